/*
 * Small static helpers over the platform: opening a URL through a view intent and reading the
 * installed version code.
 */
package com.beltetix.app.exercise.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppUtils {
    /** Hands the URL to the system (a browser or download manager); the app itself connects nowhere. */
    public static void download(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if this package is not found under its own name; callers then show
            // version 0.
            return 0;
        }
    }
}
