/*
 * Forwards the intent that started this screen to another activity and then closes itself.
 * onCreate copies the incoming intent and clears the copy's explicit component. It then asks the
 * package manager which activities accept the copy. The first system-app match, or the only match,
 * is started by explicit class name. Otherwise the copy itself is started and the platform picks
 * the target.
 */
package com.minodex.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.kitset.util.ApkInstaller;
import com.minodex.launcher.activity.BaseActivity;

import java.util.List;

public class AppResolverSelectActivity extends BaseActivity {
    private Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityContext = this;
        // 268435456 is the value shown as flg=0x10000000 in both strings below; it is set before
        // the copy and before toString, so the copy carries it and the comparisons can match.
        getIntent().setFlags(268435456);
        Intent intent = new Intent(getIntent());
        String sms = "Intent { act=android.intent.action.MAIN dat=content://mms-sms/ flg=0x10000000 cmp=com.minodex.launcher/AppResolverSelectActivity (has extras) }";
        if (sms.equalsIgnoreCase(getIntent().toString()) || "Intent { act=android.intent.action.MAIN dat=content flg=0x10000000 cmp=com.minodex.launcher/AppResolverSelectActivity (has extras) }".equalsIgnoreCase(getIntent().toString())) {
            // setType also clears any data URI already on the copy, leaving only action and type
            // to match.
            intent.setType("vnd.android-dir/mms-sms");
        }
        // With a null component, both the query and the fallback start resolve by action, data and
        // type instead of by class.
        intent.setComponent(null);
        isGoogleUrl(getIntent().toUri(0));
        try {
            List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, 65600);
            // Launch the first system app, or the only candidate directly
            for (int i = 0; i < apps.size(); i++) {
                ResolveInfo resolveInfo = apps.get(i);
                if (ApkInstaller.isSystemApp(resolveInfo.activityInfo.applicationInfo) || apps.size() == 1) {
                    Intent intent2 = new Intent();
                    intent2.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    ActivityLauncher.startActivity(this.activityContext, intent2);
                    finish();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached when the list is empty, when it holds several entries and none is a
        // system app, or when the query threw.
        ActivityLauncher.startActivity(this.activityContext, intent);
        finish();
    }


    /**
     * Returns true only for a non-empty url that contains the given substring; a null or empty url
     * gives false.
     */
    public boolean isGoogleUrl(String url) {
        return (TextUtils.isEmpty(url) || !url.contains("http://www.google.com")) ? false : true;
    }
}
