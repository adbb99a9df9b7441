package com.minodex.launcher.crash;

import android.content.Context;
import android.os.Environment;

import com.minodex.kitset.util.FileUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Wipes the app's database files and its shared preferences at two possible locations.
 */
public class DataResetter {

    private static FilenameFilter filter = new ResetFlagFilter();
    /**
     * 重置database及sharedpreferences（文件名含resetflag的preferences文件不处理）
     *
     * @return 返回是否成功
     */
    public static boolean resetData(Context ctx) {
        String packageName = ctx.getPackageName();
        // Every database file is deleted; a null filter accepts all names.
        FileUtils.deleteFiltered(Environment.getDataDirectory() + "/data/" + packageName + "/databases/", null);
        File preferFile1 = new File(Environment.getDataDirectory() + "/data/" + packageName + "/shared_prefs/");//preferences位置1
        File preferFile2 = new File("/dbdata/databases/" + packageName + "/shared_prefs/");//preferences位置2
        // A missing preferences directory is skipped, not treated as an error.
        if (preferFile1.exists()) {
            FileUtils.deleteFiltered(Environment.getDataDirectory() + "/data/" + packageName + "/shared_prefs/", filter);
        }
        if (preferFile2.exists()) {
            FileUtils.deleteFiltered("/dbdata/databases/" + packageName + "/shared_prefs/", filter);
        }

        // Always true, whatever the deletes did.
        return true;
    }

}
