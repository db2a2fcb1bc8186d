/*
 * Shows a titled message with one confirm button, whose null listener only dismisses the dialog.
 */
package com.beltetix.app.exercise.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {
    public static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }
}
