/*
 * Offers an update in an alert dialog, where only the positive button acts; the caller decides
 * beforehand that the offered version is newer.
 */
package com.beltetix.app.exercise.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.beltetix.app.exercise.util.AppUtils;

public class UpdateDialog {
    public static void show(int localVersion, int versionCode, String versionName, String remark,
                            final String address, final Context context) {
        // Both version numbers are only shown, never compared here, and the remark follows on its
        // own line.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage("当前版本号 " + localVersion + ", 新版本号 " + versionCode + "\n" + remark)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the address to AppUtils.download, which starts a view intent; the
                        // negative button's null listener just dismisses.
                        AppUtils.download(context, address);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
