/*
 * Stores the set of newly installed package names as one ';'-joined string under
 * "new_installed_packages" in the private "allapps_preferences" SharedPreferences. getInstance
 * builds the single instance on first use. Its constructor fetches the prefs through
 * StorageUtils.getContext(), so that context must exist before the first call. Adding skips a name
 * already present, and removing rebuilds the string without the given name.
 */
package com.minodex.launcher.appslist.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.minodex.storage.StorageUtils;

public class NewInstalledStore {
    private static NewInstalledStore instance;
    /**
     * Static, but only assigned when the instance is constructed.
     */
    private static SharedPreferences prefs;

    private NewInstalledStore() {
        prefs = StorageUtils.getContext().getSharedPreferences(
                "allapps_preferences", Context.MODE_PRIVATE);
    }

    public synchronized static NewInstalledStore getInstance() {
        if (instance == null) {
            instance = new NewInstalledStore();
        }

        return instance;
    }

    public void addNewPackage(String pkg) {
        if (pkg == null) {
            return;
        }

        StringBuilder temp = new StringBuilder();
        temp.append(pkg);

        String packages = prefs.getString("new_installed_packages", "");
        // A duplicate is found by exact match against each ';' piece, so adding the same name
        // twice leaves one entry.
        String[] check = packages.split(";");
        for (int i = 0; i < check.length; i++) {
            if (check[i].equals(temp.toString())) {
                return;
            }
        }

        // The first stored name gets no leading ';'.
        if ("".equals(packages)) {
            packages = temp.toString();
        } else {
            packages += ";" + temp.toString();
        }

        // commit() writes to disk synchronously on the calling thread before it returns.
        prefs.edit().putString("new_installed_packages", packages).commit();
    }

    public void removeNewPackage(String pkg) {
        if (pkg == null) {
            return;
        }

        StringBuilder temp = new StringBuilder();
        temp.append(pkg);

        String packages = prefs.getString("new_installed_packages", "");
        StringBuilder newPackages = new StringBuilder();
        String[] check = packages.split(";");
        for (int i = 0; i < check.length; i++) {
            if (!check[i].equals(temp.toString())) {
                // A ';' goes in front of each kept name except the first one written.
                if (!"".equals(newPackages.toString())) {
                    newPackages.append(';');
                }
                newPackages.append(check[i]);
            }
        }

        prefs.edit().putString("new_installed_packages", newPackages.toString()).commit();
    }

    public String[] getNewPackages() {
        String packages = prefs.getString("new_installed_packages", "");
        // When nothing is stored, "".split(";") gives a one-element array holding "", not an empty
        // array.
        return packages.split(";");
    }
}
