/*
 * Drives the home activity under Robolectric: tab switching, home counts from user records, error
 * dialogs from broken tables, and module taps. Each test gets a new activity because JUnit builds
 * a new instance per test, and after each tap the main looper is idled so the fragment transaction
 * commits.
 */
package com.beltetix.app.exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.beltetix.app.exercise.TestData;
import com.beltetix.app.exercise.activity.testdetail.TestTopicActivity;

import info.ishared.xfgcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    private final HomePageActivity activity = Robolectric.setupActivity(HomePageActivity.class);

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnHomeTabAndSwitchesTabs() {
        assertEquals("一级消防题库", text(R.id.title_text));
        activity.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("更多", text(R.id.title_text));
        activity.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一级消防题库", text(R.id.title_text));
    }

    @Test
    public void homeCountsFollowUserRecords() {
        // Record rows pair a question id with '1' or '0', and the expected counts split these
        // three into two right and one error.
        TestData.sql("userdb", "insert into record values (1, '1'), (2, '1'), (6, '0')");
        TestData.sql("userdb", "insert into favorite values (3)");
        // Tapping home again builds a new MainFragment, which re-reads the counts inserted after
        // the activity started.
        activity.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(R.id.rightCountTextView));
        assertEquals("1", text(R.id.errorCountTextView));
        assertEquals("10", text(R.id.noneCountTextView));
        assertEquals("1", text(R.id.favoriteCountTextView));
    }

    @Test
    public void failedQueryShowsItsBexId() {
        // Dropped through TestData's own connection, so the next module_list query fails.
        TestData.sql("xfgcs", "drop table module");
        activity.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog message is the failing bex id followed by a fixed suffix.
        assertEquals("module_list查询错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void failedCountQueriesShowDialogAndKeepHomeScreen() {
        TestData.sql("xfgcs", "drop table question");
        TestData.sql("userdb", "drop table record");
        activity.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With two broken tables the latest dialog names record_count, and the right count shows 0
        // rather than the screen going away.
        assertEquals("record_count查询错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("0", text(R.id.rightCountTextView));
    }

    @Test
    public void moduleTapStartsItsActivityWithParams() {
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // Three modules, the same count module_list returns for type=1 in DataContextTest.
        assertEquals(3, grid.getCount());
        grid.performItemClick(null, 2, 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestTopicActivity.class.getName(), intent.getComponent().getClassName());
        // Position 2 starts TestTopicActivity with chapter "3" in param1 and "0" in param2.
        assertEquals("3", intent.getStringExtra("param1"));
        assertEquals("0", intent.getStringExtra("param2"));
    }
}
