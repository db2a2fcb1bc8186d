/*
 * Shows the about page, a title and the app name with its version code, through showText, the
 * one-text page helper that the grant and VIP screens reuse.
 */
package com.beltetix.app.exercise.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltetix.app.exercise.util.AppUtils;

import info.ishared.xfgcs.R;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The version code shown is 0 when the package manager cannot find this package, as
        // AppUtils.getVersionCode returns.
        showText(this, "关于", "一级消防题库\n版本号 " + AppUtils.getVersionCode(this));
    }

    /** Shows a screen of the title bar and one text; left_btn goes back. */
    static void showText(final Activity activity, String title, String text) {
        activity.setContentView(R.layout.activity_text);
        ((TextView) activity.findViewById(R.id.title_text)).setText(title);
        ((TextView) activity.findViewById(R.id.text)).setText(text);
        activity.findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }
}
