/*
 * Checks the answer sheet's backgrounds as the adapter draws them, reaching the sheet through a
 * home module tap as a user would. Records are inserted before openModule, so the activity's
 * single topic_list query sees them.
 */
package com.beltetix.app.exercise.activity.testdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.beltetix.app.exercise.TestData;
import com.beltetix.app.exercise.activity.HomePageActivity;

import info.ishared.xfgcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestTopicActivityTest {
    private RecyclerView topics;

    /** Taps the home grid's module and opens the answer sheet that its tap starts. */
    private void openModule(int module) {
        HomePageActivity home = Robolectric.setupActivity(HomePageActivity.class);
        ((GridView) home.findViewById(R.id.gridview)).performItemClick(null, module, module);
        // Builds the activity from the intent the tap started, so param1 and param2 come from the
        // home grid.
        TestTopicActivity activity = Robolectric.buildActivity(TestTopicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        topics = (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private View topic(int position) {
        // Idles first so the RecyclerView has laid out; a position that is not laid out would give
        // a null holder.
        shadowOf(Looper.getMainLooper()).idle();
        return topics.findViewHolderForAdapterPosition(position).itemView;
    }

    private int background(int position) {
        // Compares backgrounds by the drawable resource they were inflated from.
        return shadowOf(topic(position).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsResultsOfTheChapterWhenResultsAreShown() {
        TestData.sql("userdb", "insert into record values (2, '1'), (3, '0'), (6, '1')");
        openModule(0);
        assertEquals(5, topics.getAdapter().getItemCount());
        // Position 0 shows the current mark before any tap, and positions 1 to 3 then show the
        // right, wrong and unanswered looks.
        assertEquals(R.drawable.bg_topic_ok, background(0));
        assertEquals(R.drawable.bg_topic_true, background(1));
        assertEquals(R.drawable.bg_topic_false, background(2));
        assertEquals(R.drawable.bg_topic_no, background(3));
    }

    @Test
    public void showsDoneTopicsWhenResultsAreHidden() {
        TestData.sql("userdb", "insert into record values (11, '1'), (12, '0')");
        openModule(2);
        assertEquals(4, topics.getAdapter().getItemCount());
        // Module 2 hides results, so the right and the wrong record both look done.
        assertEquals(R.drawable.bg_topic_over, background(1));
        assertEquals(R.drawable.bg_topic_over, background(2));
        assertEquals(R.drawable.bg_topic_no, background(3));
    }

    @Test
    public void tapMovesTheCurrentMark() {
        openModule(1);
        // The first tap moves the mark off position 0, the initial current position.
        topic(3).performClick();
        assertEquals(R.drawable.bg_topic_ok, background(3));
        assertEquals(R.drawable.bg_topic_no, background(0));
        topic(2).performClick();
        // The mark follows the latest tap, and the previously marked topic returns to the
        // unanswered look.
        assertEquals(R.drawable.bg_topic_ok, background(2));
        assertEquals(R.drawable.bg_topic_no, background(3));
    }
}
