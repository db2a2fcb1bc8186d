/*
 * Uses AboutActivity.showText to show one fixed authorisation message under the shared title bar,
 * where left_btn closes the screen.
 */
package com.beltetix.app.exercise.activity;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for buying authorisation: nothing here sells, so it grants nothing. */
public class GrantActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutActivity.showText(this, "授权", "本版本不提供购买授权");
    }
}
