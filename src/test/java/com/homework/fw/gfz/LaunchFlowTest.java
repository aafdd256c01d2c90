/*
 * Walks the launch sequence under Robolectric. It covers LaunchActivity's policy and permission
 * dialogs and a permission answer handed back by hand. It checks the category lists and ad
 * switches that the launch leaves in static fields, then the delayed move to GuideActivity and on
 * to MainActivity's four tabs. Because these results live in static fields of Urls, Constants and
 * AD, the @Before method resets them. That way a value left by one test cannot satisfy another's
 * checks. Other tests cover a later launch, a failed category load with the service stopped, and
 * Back-press timing on the main screen.
 */
package com.homework.fw.gfz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.by.zhangying.adhelper.util.AD;
import com.homework.fw.gfz.ad.activity.GuideActivity;
import com.homework.fw.gfz.ad.activity.LaunchActivity;
import com.homework.fw.gfz.ad.util.Constants;
import com.homework.fw.gfz.ad.util.SharedPreUtils;
import com.homework.fw.gfz.https.Urls;
import com.homework.fw.gfz.ui.activity.MainActivity;
import com.homework.fw.gfz.ui.activity.yinsictivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dataservice.DataService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch flow: LaunchActivity's dialogs, the categories, the ad switches, the guide, and
 * MainActivity's tabs and Back handling.
 */
public class LaunchFlowTest extends AppTest {

    /**
     * Static fields outlive each activity; without this reset, a waitUntil on AD.context or a
     * list-size check could pass on an earlier test's values.
     */
    @Before
    public void clearStartState() {
        Urls.Grade = null;
        Urls.Type = null;
        Urls.Level = null;
        Urls.Word = null;
        Constants.AD_JRTT_OFF = false;
        Constants.AD_Tencent_OFF = false;
        AD.AD_JRTT_OFF = false;
        AD.AD_Tencent_OFF = false;
        AD.context = null;
    }

    @Test
    public void firstLaunchGoesThroughDialogsCategoriesAndGuideToMain() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowActivity shadowLaunch = shadowOf(launch);
        // On a fresh start the first dialog shown is the policy dialog.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());

        // Both links open the text screen with its title and its own text.
        policy.findViewById(R.id.tv_yonghu).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // second link's intent.
        assertDocument(shadowLaunch.getNextStartedActivity(), "用户协议", "yhxy.txt");
        policy.findViewById(R.id.tv_yinsi).performClick();
        assertDocument(shadowLaunch.getNextStartedActivity(), "隐私声明", "ysxy.txt");
        // Opening either document must leave the policy dialog up.
        assertTrue(policy.isShowing());

        policy.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(policy.isShowing());
        Dialog permission = ShadowDialog.getLatestDialog();
        // permission != policy proves a second dialog was created rather than the first one shown
        // again.
        assertTrue(permission != policy && permission.isShowing());
        permission.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(permission.isShowing());

        // The system asks the user; the user allows all, and the answer comes back to the activity.
        ShadowActivity.PermissionsRequest request = shadowLaunch.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
        // Robolectric grants nothing by itself. Granting here and then calling
        // onRequestPermissionsResult plays the system's part.
        shadowLaunch.grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Results come from checkSelfPermission, so they match what was actually granted.
            results[i] = launch.checkSelfPermission(request.requestedPermissions[i]);
            assertEquals(PackageManager.PERMISSION_GRANTED, results[i]);
        }
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The first queued intent is the permission request itself; consuming it empties the queue
        // for the null check before the guide starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowLaunch.getNextStartedActivity().getAction());

        // AD.context was cleared in @Before, so a non-null value shows the startup work ran before
        // the static lists are read.
        waitUntil(() -> AD.context != null);
        // The service's categories: 15 grades from 一年级 at index 0 to 高考 at index 14, then 9 types.
        assertEquals(15, Urls.Grade.size());
        assertEquals("一年级", Urls.Grade.get(0).getName());
        assertEquals("高考", Urls.Grade.get(14).getName());
        assertEquals(9, Urls.Type.size());
        assertEquals("高中", Urls.Level.get(2).getName());
        assertEquals("800字", Urls.Word.get(6).getName());
        // A successful load leaves both ad switches set in Constants and in AD.
        assertTrue(Constants.AD_JRTT_OFF && Constants.AD_Tencent_OFF);
        assertTrue(AD.AD_JRTT_OFF && AD.AD_Tencent_OFF);
        assertEquals(BuildConfig.AD_SHOW_ORDER, AD.AD_SHOW_ORDER);
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));

        // The guide comes two seconds later, and the launch screen closes.
        assertNull(shadowLaunch.getNextStartedActivity());
        // No activity starts before the delay; after 2000 ms the guide intent appears and the
        // launch screen is finishing.
        idleFor(2000);
        Intent toGuide = shadowLaunch.getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // The guide is built from the received intent, as the system would start it.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // false switches the page at once, with no scroll animation, before each screenshot.
            pager.setCurrentItem(i, false);
            idleFor(100);
            screenshot(guide, null, "guide" + (i + 1));
        }
        guide.findViewById(R.id.cl_enter).performClick();
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_tl_indicator);
        ViewPager pages = main.findViewById(R.id.tab_vp);
        String[] labels = {"拍照搜索", "作文练习", "汉字词典", "我的设置"};
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pages.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], tabText(tabs, i).getText().toString());
            // Only the selected tab's label is colorBlue1; the others use color_tab_default.
            assertEquals(i == 0 ? blue(main) : grey(main), tabText(tabs, i).getCurrentTextColor());
        }
        idleFor(500);
        screenshot(main, null, "main_tab1");
        for (int sel : new int[]{2, 1}) {
            ((android.view.View) tabs.getTabAt(sel).getCustomView().getParent()).performClick();
            idleFor(100);
            assertEquals(sel, pages.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == sel ? blue(main) : grey(main), tabText(tabs, i).getCurrentTextColor());
            }
        }
        screenshot(main, null, "main_tab2");
    }

    @Test
    public void laterLaunchSkipsDialogsAndGuide() {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // peekNextStartedActivity leaves the intent queued for the check below.
        waitUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        assertEquals("一年级", Urls.Grade.get(0).getName());
        // AD.context holds the application context, not the activity.
        assertSame(launch.getApplicationContext(), AD.context);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertFalse(launch.isFinishing());
        idleFor(2000);
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    /**
     * With the service stopped, the category load fails: it shows a toast and leaves Grade null.
     * AD.context is still set, and the guide still follows after two seconds.
     */
    @Test
    public void failedCategoryLoadToastsAndStillReachesGuide() {
        stopServiceNow();
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
            // Refusing the permission dialog goes on without asking the system.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_disagree).performClick();
            assertNull(shadowOf(launch).getLastRequestedPermission());
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("数据初始化失败，请检查当前网络状态", ShadowToast.getTextOfLatestToast());
            // The failed load leaves the Grade list as @Before set it.
            assertNull(Urls.Grade);
            idleFor(2000);
            assertNotNull(AD.context);
            assertEquals(GuideActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
            assertTrue(launch.isFinishing());
        } finally {
            // Restores the shared service even if an assertion fails, so later tests find one
            // running.
            service = DataService.start(0);
        }
    }

    @Test
    public void backOnceToastsBackTwiceWithinTwoSecondsAsksToExit() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows a toast; no dialog opens and the activity keeps running.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());

        // A second press after more than 2 s counts as a first press again (the app reads the
        // wall clock, so real time has to pass).
        Thread.sleep(2100);
        back(main);
        // A toast count of 2 proves the late press toasted again instead of opening the exit
        // dialog.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        // This press comes within two seconds of the previous one, so it opens the exit dialog.
        back(main);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("确定要退出登录吗？", ((TextView) exit.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(main.isFinishing());
        // btn_no closes only the dialog; the activity keeps running.
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }

    /** Opens the started text screen as the system would, and checks its title and text. */
    private static void assertDocument(Intent intent, String title, String asset) throws Exception {
        // Both links must start yinsictivity. The intent then builds that screen, whose text is
        // compared with the named asset read through StartTest.asset.
        assertEquals(yinsictivity.class.getName(), intent.getComponent().getClassName());
        Activity doc = Robolectric.buildActivity(yinsictivity.class, intent).setup().get();
        assertEquals(title, ((TextView) doc.findViewById(R.id.tool_title)).getText().toString());
        assertEquals(StartTest.asset(asset), ((TextView) doc.findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * Sends a down then an up event, the pair a real key press produces.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Reads the label from each tab's custom view, where tv_tab_text holds the shown name and
     * colour.
     */
    private static TextView tabText(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_text);
    }

    /**
     * The colour of the selected tab's label.
     */
    private static int blue(Activity a) {
        return a.getResources().getColor(R.color.colorBlue1);
    }

    /**
     * The colour of every unselected tab's label.
     */
    private static int grey(Activity a) {
        return a.getResources().getColor(R.color.color_tab_default);
    }
}
