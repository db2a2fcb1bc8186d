/*
 * Hosts the home and more tabs, swapping a newly built fragment into the content container on each
 * tab tap.
 */
package com.beltetix.app.exercise.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.beltetix.app.exercise.fragment.MainFragment;
import com.beltetix.app.exercise.fragment.MoreFragment;

import info.ishared.xfgcs.R;

public class HomePageActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static, so a value outlives any one activity; the more-list tests expect four rows when it
     * is 1 and six when it is 0.
     */
    public static int appMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_more).setOnClickListener(this);
        // Only on a fresh start: after recreation the fragment manager restores the shown
        // fragment, and replacing it again would reset the tab.
        if (savedInstanceState == null) {
            showFragment(new MainFragment());
        }
    }

    @Override
    public void onClick(View view) {
        // Any id other than tab_home shows the more tab; tapping the current tab still builds a
        // new fragment, which reloads its data.
        showFragment(view.getId() == R.id.tab_home ? new MainFragment() : new MoreFragment());
    }

    private void showFragment(Fragment fragment) {
        // commit is asynchronous, so the swap runs on a later main-looper pass, which is why the
        // tests idle the looper after each tap.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
