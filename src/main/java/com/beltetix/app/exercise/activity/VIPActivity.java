/*
 * Shows a fixed VIP message on the shared one-text page built by AboutActivity.showText.
 */
package com.beltetix.app.exercise.activity;

import android.app.Activity;
import android.os.Bundle;

public class VIPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutActivity.showText(this, "授权", "您已是VIP用户");
    }
}
