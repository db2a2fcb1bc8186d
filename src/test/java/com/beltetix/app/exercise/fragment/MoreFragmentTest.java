/*
 * Exercises the more tab's rows under Robolectric by tapping them and reading the next started
 * intent, dialog or toast. Each helper call builds a fresh home activity and opens the more tab,
 * so appMode or the stored user type take effect on the list it creates.
 */
package com.beltetix.app.exercise.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.beltetix.app.exercise.TestData;
import com.beltetix.app.exercise.activity.AboutActivity;
import com.beltetix.app.exercise.activity.GrantActivity;
import com.beltetix.app.exercise.activity.HomePageActivity;
import com.beltetix.app.exercise.activity.VIPActivity;

import info.ishared.xfgcs.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    /**
     * The tests expect this address in row 1's share text, as row 3's download path and behind the
     * update button.
     */
    private static final String UPDATE_ADDRESS = "http://localhost/qs/qb/xfgcs.apk";

    /** Opens the more tab from the start and returns its list. */
    private ListView moreList() {
        HomePageActivity activity = Robolectric.setupActivity(HomePageActivity.class);
        activity.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(R.id.list_view);
    }

    private Intent tapRow(int row) {
        moreList().performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started no activity, as for an empty user type or an up-to-date
        // version.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String sharedText(int row) {
        // The started intent wraps the share intent under EXTRA_INTENT, as a chooser does, and the
        // text is read from that inner intent.
        return ((Intent) tapRow(row).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private Intent tapAuthorisation(String userType) {
        // commit writes synchronously, so the type is stored before the row is tapped.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("com.beltetix.app.exercise.activity.User_type", userType).commit();
        return tapRow(4);
    }

    @After
    public void resetAppMode() {
        // appMode is static, so a value left by one test would change the row count in the next.
        HomePageActivity.appMode = 0;
    }

    @Test
    public void listsSixRowsOrFourInAppModeOne() {
        assertEquals(6, moreList().getCount());
        HomePageActivity.appMode = 1;
        assertEquals(4, moreList().getCount());
    }

    @Test
    public void rowsOpenAboutSharesAndDownload() {
        assertEquals(AboutActivity.class.getName(), tapRow(0).getComponent().getClassName());
        assertTrue(sharedText(1).endsWith("地址:" + UPDATE_ADDRESS));
        assertTrue(sharedText(2).endsWith("?mt=8"));
        Intent download = tapRow(3);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("/qs/qb/xfgcs.apk", download.getData().getPath());
    }

    @Test
    public void authorisationFollowsUserType() {
        // Row 4 opens the VIP page for type "2" and the grant page for "1", but for an empty type
        // it starts nothing and shows a login prompt.
        assertEquals(VIPActivity.class.getName(), tapAuthorisation("2").getComponent().getClassName());
        assertEquals(GrantActivity.class.getName(), tapAuthorisation("1").getComponent().getClassName());
        assertEquals(null, tapAuthorisation(""));
        assertEquals("请先在个人中心登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void versionCheckOffersANewerVersionOnly() {
        assertEquals(null, tapRow(5));
        assertEquals("您使用的已是最新版本", ShadowToast.getTextOfLatestToast());

        // Once the product row's versioncode is '2', the test expects the update dialog with a
        // message ending in the stored remark.
        TestData.sql("xfgcs", "update product set versioncode = '2'");
        tapRow(5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("首个版本\n题库按章节练习"));
        // The positive button passes the address to AppUtils.download, which starts a view intent
        // carrying it as data.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UPDATE_ADDRESS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
