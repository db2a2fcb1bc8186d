/*
 * Builds the home screen. Each onCreateView runs three synchronous DataContext queries by id: the
 * module list, the total question count, and the answer record counts from the user database. It
 * then fills the statistics views and a grid of modules. The unanswered count is derived as total
 * minus answered. Each grid cell is a module map whose "iphone_icon" names a drawable, which is
 * resolved by reflection. Tapping a cell loads the class named in "iphone_classname" and starts it
 * with the module's "param1" and "param2" extras.
 */
package com.beltetix.app.exercise.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetix.app.exercise.util.DialogUtils;
import com.beltetix.kmf.android.data.bean.DaoResult;
import com.beltetix.kmf.android.data.context.DataContext;

import info.ishared.xfgcs.R;

import java.util.List;
import java.util.Map;

public class MainFragment extends Fragment {
    /**
     * The counts stay at their default 0 unless the matching query succeeds.
     */
    private int rightCount;
    private int errorCount;
    private int totalCount;
    private int answeredCount;
    private int favoriteCount;
    private List<Map> modules;

    public MainFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String bexId = "module_list";
        String param = "type=1";
        // Queries are run by string id with a "key=value" parameter string; a getFlag() below 1 is
        // treated as failure and shown in a message dialog.
        DaoResult daoResult = DataContext.getContext().doBexById(bexId, param);

        if (daoResult.getFlag() < 1) {
            DialogUtils.showMessage(getActivity(), "", bexId + "查询错误");
        }
        // Kept as a field because the click listener looks up a module by grid position, which is
        // the same index ModuleAdapter uses.
        modules = daoResult.getItems();

        DaoResult totalResult;
        bexId = "test_count";
        if ((totalResult = DataContext.getContext().doBexById(bexId, "")).getFlag() < 1) {
            DialogUtils.showMessage(getActivity(), "", bexId + "查询错误");
        } else {
            // Only the first row is read, and its "count" value is cast straight to int, so it
            // must be an Integer.
            Map tempMap = totalResult.getItems().get(0);
            totalCount = (int) tempMap.get("count");
        }

        DaoResult answeredDaoResult;
        bexId = "record_count";
        // This query names the user database, and its first row supplies the answered, right,
        // error and favorite counts together.
        param = "dataBaseName=userdb";
        if ((answeredDaoResult = DataContext.getContext().doBexById(bexId, param)).getFlag() < 1) {
            DialogUtils.showMessage(getActivity(), "", bexId + "查询错误");
        } else {
            Map tempMap = answeredDaoResult.getItems().get(0);
            answeredCount = (int) tempMap.get("count");
            rightCount = (int) tempMap.get("rightCount");
            errorCount = (int) tempMap.get("errorCount");
            favoriteCount = (int) tempMap.get("favoriteCount");
        }

        final View view = inflater.inflate(R.layout.fragment_main, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        TextView textView = (TextView) view.findViewById(R.id.title_text);
        textView.setText("一级消防题库");
        final ImageView backBtn = (ImageView) view.findViewById(R.id.left_btn);
        // INVISIBLE hides the back button but keeps its space in the title bar.
        backBtn.setVisibility(View.INVISIBLE);

        final TextView rightCountTextView = (TextView) view.findViewById(R.id.rightCountTextView);
        rightCountTextView.setText(rightCount + "");

        final TextView errorCountTextView = (TextView) view.findViewById(R.id.errorCountTextView);
        errorCountTextView.setText(errorCount + "");

        final TextView noneCountTextView = (TextView) view.findViewById(R.id.noneCountTextView);
        // Example: a total of 500 with 120 answered shows 380 unanswered.
        int countNone = totalCount - answeredCount;
        noneCountTextView.setText(countNone + "");

        final TextView favoriteCountTextView = (TextView) view.findViewById(R.id.favoriteCountTextView);
        favoriteCountTextView.setText(favoriteCount + "");

        gridView.setAdapter(new ModuleAdapter(getActivity(), modules));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map map = modules.get(position);
                String className = (String) map.get("iphone_classname");
                Class c = null;
                try {
                    // The module map stores the Activity to open as a fully qualified class name.
                    c = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(getContext(), c);

                intent.putExtra("param1", (String) map.get("param1"));
                intent.putExtra("param2", (String) map.get("param2"));

                startActivity(intent);
                // The slide transition is applied right after startActivity so it animates this
                // launch.
                getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
            }
        });
        return view;
    }

    /**
     * Looks up a public static field of R.drawable by name and returns its int value, which is the
     * drawable's resource id. A name with no matching field returns -1. For example, "about"
     * returns the id of R.drawable.about.
     */
    protected static int getDrawableId(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (SecurityException | NoSuchFieldException | IllegalAccessException e) {
            return -1;
        }
    }

    private static class ModuleAdapter extends BaseAdapter {
        private List items;
        private LayoutInflater inflater;

        public ModuleAdapter(Context context, List<Map> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A fresh row view is inflated on every call; the passed convertView is not reused.
            convertView = this.inflater.inflate(R.layout.home_gridview_item, null);
            ImageView image = (ImageView) convertView.findViewById(R.id.img_shoukuan);
            TextView textView = (TextView) convertView.findViewById(R.id.txt_shoukuan);
            Map map = (Map) this.items.get(position);
            // A module whose name is the empty string gets the line background, and its icon and
            // text are still set.
            if ("".equals(map.get("name"))) {
                convertView.setBackgroundResource(R.drawable.home_gridview_item_line);
            }
            image.setImageResource(getDrawableId((String) map.get("iphone_icon")));
            textView.setText((String) map.get("name"));
            return convertView;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
