/*
 * Builds a six-column grid of one chapter's topics from the topic_list query and moves a
 * current-topic mark on each tap. Both intent extras reach the adapter unchanged: param1 binds the
 * query's chapter parameter, and param2 travels as the isShowResult entry of a separate map.
 */
package com.beltetix.app.exercise.activity.testdetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetix.kmf.android.data.context.DataContext;

import info.ishared.xfgcs.R;

import java.util.HashMap;
import java.util.Map;

/** The answer sheet: the numbered topics of chapter param1; param2 says whether results are shown. */
public class TestTopicActivity extends Activity implements TestTopicAdapter.TopicClickListener {
    private TestTopicAdapter adapter;
    /**
     * Starts at 0, the first topic, which the tests expect to carry the current mark before any
     * tap.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_topic);
        ((TextView) findViewById(R.id.title_text)).setText("答题卡");
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Map<String, String> param = new HashMap<>();
        param.put("chapter", getIntent().getStringExtra("param1"));
        Map<String, String> resultInfo = new HashMap<>();
        resultInfo.put("isShowResult", getIntent().getStringExtra("param2"));

        adapter = new TestTopicAdapter(this);
        adapter.setOnTopicClickListener(this);
        // No dataBaseName is given, so the query runs on the question bank; a failed query yields
        // an empty list and an empty grid, not an error.
        adapter.setData(DataContext.getContext().doBexById("topic_list", param).getItems(), resultInfo);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTopicClick(TestTopicAdapter.TopicViewHolder holder, int position) {
        // The previous position goes to setWrongPosition and the tapped one to setCorrectPosition;
        // tapping 3 then 2 leaves only 2 marked, as tapMovesTheCurrentMark expects.
        adapter.setWrongPosition(currentPosition);
        adapter.setCorrectPosition(position);
        currentPosition = position;
    }
}
