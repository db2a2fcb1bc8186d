/*
 * Shows the "More" list. MoreAdapter draws fixed rows by position, and the item click listener
 * maps the same positions to actions. Position 0 opens About, 1 shares a download address read
 * from "recharge_product_list", 2 shares a fixed address, 3 downloads a fixed APK through
 * AppUtils, 4 opens the VIP or grant screen depending on the stored user type, and 5 compares the
 * server version with the local one. When HomePageActivity.appMode is 1 only four rows exist, so
 * positions 4 and 5 cannot be reached. Rows and actions both key on raw position numbers, so their
 * order must be changed together.
 */
package com.beltetix.app.exercise.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetix.app.exercise.util.AppUtils;
import com.beltetix.app.exercise.util.DialogUtils;
import com.beltetix.app.exercise.activity.AboutActivity;
import com.beltetix.app.exercise.activity.GrantActivity;
import com.beltetix.app.exercise.activity.HomePageActivity;
import com.beltetix.app.exercise.activity.UpdateDialog;
import com.beltetix.app.exercise.activity.VIPActivity;
import com.beltetix.kmf.android.data.bean.DaoResult;
import com.beltetix.kmf.android.data.context.DataContext;

import info.ishared.xfgcs.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MoreFragment extends Fragment {

    public MoreFragment() {
        super();
    }

    public View rootView;
    ListView listView;

    /**
     * Holds this fragment so the anonymous click listener can reach its context.
     */
    private Fragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        fragment = this;

        TextView textView = (TextView) rootView.findViewById(R.id.title_text);
        textView.setText("更多");

        ImageView backBtn = (ImageView) rootView.findViewById(R.id.left_btn);
        backBtn.setVisibility(View.INVISIBLE);

        listView = (ListView) rootView.findViewById(R.id.list_view);

        listView.setAdapter(new MoreAdapter(getContext()));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Branches key on raw positions, which must match the labels MoreAdapter.getView
                // draws for the same numbers.
                if (position == 0) {
                    Intent intent = new Intent(getContext(), AboutActivity.class);
                    // The "param" extra is present but carries null.
                    intent.putExtra("param", (Serializable) null);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                } else if (4 == position) {
                    // Reads the "user" preferences. A stored type of "2" opens VIPActivity and "1"
                    // opens GrantActivity. A missing or any other value shows a prompt to log in
                    // first.
                    SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                    String userType = sp.getString("com.beltetix.app.exercise.activity.User_type", "");
                    if ("2".equals(userType)) {
                        Intent intent = new Intent(getContext(), VIPActivity.class);
                        intent.putExtra("param", (Serializable) null);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    } else if ("1".equals(userType)) {
                        Intent intent = new Intent(getContext(), GrantActivity.class);
                        intent.putExtra("param", (Serializable) null);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    } else {
                        DialogUtils.showMessage(getActivity(), "提示", "请先在个人中心登录");
                    }
                } else if (position == 1) {
                    // The query runs with an empty parameter map, and only a flag of exactly 1
                    // proceeds; any other flag leaves the tap with no visible effect. The first
                    // row's "update_address" is appended to the share text.
                    DaoResult daoResult = DataContext.getContext().doBexById("recharge_product_list", new HashMap());
                    if (daoResult.getFlag() == 1) {
                        Map map = daoResult.getItems().get(0);
                        String shareAddress = (String) map.get("update_address");
                        //分享
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在使用这个一级消防题库软件,觉得真不错,推荐给你哦~ 地址:" + shareAddress);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The chooser wraps the plain-text send intent so the user picks which app
                        // receives it.
                        startActivity(Intent.createChooser(shareIntent, "share"));
                    }
                } else if (position == 2) {
                    //app store分享
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在使用这个一级消防题库软件,觉得真不错,推荐给你哦~ 地址:https://itunes.apple.com/cn/app/idYOUR_APP_ID?mt=8");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(shareIntent, "share"));
                } else if (position == 3) {
                    // The download address is fixed in code rather than taken from the product
                    // query.
                    AppUtils.download(fragment.getContext(), "http://203.0.113.1:9090/qs/qb/xfgcs.apk");
                } else if (position == 5) {
                    // Reuses the same product query as sharing; its first row carries the version
                    // fields.
                    DaoResult daoResult = DataContext.getContext().doBexById("recharge_product_list", new HashMap());
                    if (daoResult.getFlag() == 1) {
                        Map map = daoResult.getItems().get(0);
                        // versioncode arrives as a String and is parsed. Only a strictly greater
                        // value counts as newer: server "12" against local 11 opens the dialog,
                        // while 11 against 11 shows the up-to-date toast.
                        int versionCode = Integer.parseInt((String) map.get("versioncode"));
                        int localVersionCode = AppUtils.getVersionCode(fragment.getContext());
                        if (versionCode > localVersionCode) {
                            String versionName = (String) map.get("versionname");
                            String updateRemark = (String) map.get("update_remark");
                            String updateAddress = (String) map.get("update_address");

                            // Literal backslash-n pairs in the stored remark become real line
                            // breaks for the dialog text.
                            updateRemark = updateRemark.replace("\\n", "\n");
                            //弹出窗口
                            UpdateDialog.show(localVersionCode, versionCode, versionName, updateRemark, updateAddress, fragment.getContext());
                        } else {
                            Toast.makeText(getActivity(), "您使用的已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class MoreAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MoreAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // appMode 1 limits the list to positions 0 to 3, which hides authorization and the
            // version check. Every other mode shows all six rows.
            if (HomePageActivity.appMode == 1) {

                return 4;
            } else {
                return 6;
            }
        }

        @Override
        public Object getItem(int position) {
            // Every row returns the same empty string; the row content comes only from its
            // position in getView.
            return "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. Every position from 0 to 5 sets both icon and name, so a
            // reused row keeps no stale content.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.more_list_item, null);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.image_icon);
            TextView nameText = (TextView) convertView.findViewById(R.id.item_name);
            TextView valueText = (TextView) convertView.findViewById(R.id.item_value);

            // Rows are not drawn in numeric order of their labels' meaning; each position must
            // stay paired with the same branch in the click listener.
            if (position == 0) { //关于
                image.setImageResource(R.drawable.about);
                nameText.setText("关于");
            } else if (4 == position) {
                image.setImageResource(R.drawable.money);
                nameText.setText("授权");
            } else if (1 == position) {//分享
                image.setImageResource(R.drawable.share);
                nameText.setText("分享");
            } else if (2 == position) {//apple store分享
                image.setImageResource(R.drawable.share);
                nameText.setText("苹果版本分享");
            } else if (3 == position) {
                image.setImageResource(R.drawable.lock);
                nameText.setText("老版本下载");
            } else if (5 == position) {//检查
                image.setImageResource(R.drawable.update);
                nameText.setText("检查新版本");
            }

            return convertView;
        }
    }
}
