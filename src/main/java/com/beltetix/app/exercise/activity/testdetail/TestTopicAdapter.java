/*
 * Draws a numbered cell for each question in a test and styles it by answer state. setData
 * supplies the list of topic maps and a result map, and it fixes the item count. onBindViewHolder
 * first resets each cell to the unanswered style, then applies the wrong and correct highlight
 * positions, then overrides these with the topic's "myIsRight" state. Right and wrong drawables
 * appear only when resultInfo's "isShowResult" is "1". A click passes the holder and position to
 * the registered TopicClickListener.
 */
package com.beltetix.app.exercise.activity.testdetail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.ishared.xfgcs.R;

import java.util.List;
import java.util.Map;

public class TestTopicAdapter extends RecyclerView.Adapter<TestTopicAdapter.TopicViewHolder> {

    private final LayoutInflater inflater;
    private final Resources resources;
    private Context context;

    private TopicClickListener clickListener;
    private List topics;

    /**
     * Cached from topics.size() in setData, so getItemCount reports 0 until setData has run.
     */
    private int itemCount;//题目数量
    /**
     * correctPosition and wrongPosition both start at 0, so until a setter runs, position 0
     * matches both checks in onBindViewHolder.
     */
    private int correctPosition;
    private int wrongPosition;
    private Map resultInfo;

    public TestTopicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, final int position) {
        // Each topic must be a Map or this cast throws.
        final Map topic = (Map) topics.get(position);
        // Numbering is 1-based: position 0 shows "1".
        holder.indexText.setText(position + 1 + "");

        // The cell is reset first because holders are recycled and may still carry another cell's
        // colour or background.
        holder.indexText.setTextColor(Color.parseColor("#b3afaf"));//未做
        holder.indexText.setBackgroundResource(R.drawable.bg_topic_no);

        if (wrongPosition == position) {
            holder.indexText.setBackgroundResource(R.drawable.bg_topic_no);
            holder.indexText.setTextColor(Color.parseColor("#b3afaf"));
        }

        if (correctPosition == position) {
            holder.indexText.setBackgroundResource(R.drawable.bg_topic_ok);
        }

        // The listener field is read only when a click happens, so setOnTopicClickListener must
        // have run by then; position is the value captured when the cell was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onTopicClick(holder, position);
            }
        });

        // The last setBackgroundResource call wins, so the answered state overrides the correct or
        // wrong highlight. For example, with myIsRight "0" and isShowResult "1" the cell ends as
        // bg_topic_false even if it is correctPosition. With any other isShowResult it ends as
        // bg_topic_over. Any other myIsRight keeps the earlier styling.
        if ("1".equals(resultInfo.get("isShowResult"))) {
            if ("0".equals(topic.get("myIsRight"))) {
                holder.indexText.setBackgroundResource(R.drawable.bg_topic_false);
            }
            if ("1".equals(topic.get("myIsRight"))) {
                holder.indexText.setBackgroundResource(R.drawable.bg_topic_true);
            }
        } else {
            if ("0".equals(topic.get("myIsRight")) || "1".equals(topic.get("myIsRight"))) {
                holder.indexText.setBackgroundResource(R.drawable.bg_topic_over);
            }
        }

    }

    public void setOnTopicClickListener(TopicClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only the newly given position is rebound.
     */
    public void setCorrectPosition(int correctPosition) {
        this.correctPosition = correctPosition;
        notifyItemChanged(correctPosition);
    }

    public void setWrongPosition(int wrongPosition) {
        this.wrongPosition = wrongPosition;
        notifyItemChanged(wrongPosition);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Must run before the list shows any items, because binding reads both topics and resultInfo.
     */
    public void setData(List topics, Map resultInfo) {
        this.topics = topics;
        this.resultInfo = resultInfo;
        itemCount = topics.size();
        notifyDataSetChanged();
    }

    public interface TopicClickListener {
        void onTopicClick(TopicViewHolder holder, int position);
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;

        public TopicViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.tv_id);
        }
    }
}
