/*
 * Drives the real activities against the data service that AppTest starts, and reads what the
 * screens show. List rows are compared with the service's compositions.json by title. Each test
 * loads the categories afresh, opens MainActivity at most once through openCompositionTab, and
 * records every activity it starts in opened, so closeAll can tear them all down. Most waits go
 * through waitSettled: once a condition holds, it lets 400 ms of late answers land and then checks
 * the condition again, so a stray request that overwrites the list fails the test.
 */
package com.homework.fw.gfz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.homework.fw.gfz.db.DbController;
import com.homework.fw.gfz.entity.CompositionKind;
import com.homework.fw.gfz.https.Urls;
import com.homework.fw.gfz.ui.activity.CompositionActivity;
import com.homework.fw.gfz.ui.activity.CompositionDetailActivity;
import com.homework.fw.gfz.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import dataservice.DataService;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 2, compositions: the level rows open CompositionActivity (filters, ad rows, refresh, paging),
 * a row opens CompositionDetailActivity (HTML body, collect), and the tab's three level pages.
 */
public class CompositionTest extends AppTest {
    /**
     * Ids of page 1 of 一年级 in the service data; with ad rows at 1, 5 and 9 the adapter counts 13
     * items.
     */
    private static final List<Integer> PAGE1 = asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
    /**
     * Controllers of every activity started through start, in start order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Created on first use by openCompositionTab; a test sets it to null to get a fresh
     * MainActivity.
     */
    private MainActivity main;

    @Before
    public void loadCategoriesFirst() {
        // Cleared first because Urls is static and a test may leave a shortened or null grade list
        // behind; loadCategories waits until it is set again.
        Urls.Grade = null;
        loadCategories();
    }

    @After
    public void closeAll() {
        // Newest first, so a detail activity is destroyed before the list screen that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void levelRowOpensListWithFiltersAdRowsRefreshAndPaging() throws Exception {
        // Each level row: its title, only its grades in the dropdown, the first grade's list.
        CompositionActivity junior = openLevel(R.id.composition_zhong, "初中");
        assertEquals(asList("初一", "初二", "初三", "中考"), grades(junior.getWindow().getDecorView()));
        // ids binds each row through the adapter, so the check does not depend on which rows are
        // laid out on screen.
        waitSettled(() -> ids(list(junior)).equals(asList(24, 25, 26)));
        CompositionActivity senior = openLevel(R.id.composition_gao, "高中");
        assertEquals(asList("高一", "高二", "高三", "高考"), grades(senior.getWindow().getDecorView()));
        waitSettled(() -> ids(list(senior)).equals(asList(31, 32, 33)));
        CompositionActivity a = openLevel(R.id.composition_xiao, "小学");
        assertEquals(asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "小升初"), grades(a.getWindow().getDecorView()));
        screenshot(a, null, "composition_grades");
        // A second tap on the grade header, after grades opened its dropdown for the screenshot.
        click(a.findViewById(R.id.ll_iv_gradle_layout));

        // Page 1 of 一年级 with an ad row at 1, then every 4 positions of the growing list.
        RecyclerView list = list(a);
        // 13 = the 10 compositions of PAGE1 plus ad rows at positions 1, 5 and 9.
        waitSettled(() -> list.getAdapter().getItemCount() == 13);
        assertRows(list, PAGE1, 1, 5, 9);
        screenshot(a, null, "composition_list");
        // The end of the list loads page 2 (11, 12, an ad after 11); then nothing more (a page 3
        // request would be answered "none" and hide the list).
        scrollToEnd(list);
        // 16 = 12 compositions plus four ads: 10 sits at 12, 11 at 13, the new ad at 14 and 12 at
        // 15.
        waitSettled(() -> list.getAdapter().getItemCount() == 16);
        assertRows(list, asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), 1, 5, 9, 14);
        scrollToEnd(list);
        // Still 16 and still visible after the settle delay, so a further page request neither
        // adds rows nor hides the list.
        waitSettled(() -> list.getAdapter().getItemCount() == 16 && list.getVisibility() == View.VISIBLE);
        // Pull-to-refresh reloads page 1, and paging starts again.
        pull(a);
        // Back to 13: the refresh replaces the rows rather than appending page 1 again.
        waitSettled(() -> list.getAdapter().getItemCount() == 13);
        assertRows(list, PAGE1, 1, 5, 9);
        scrollToEnd(list);
        // Scrolling reaches page 2 again, so the refresh also reset the page count.
        waitSettled(() -> list.getAdapter().getItemCount() == 16);

        // Filters: the grade 二年级 (13, 14); back to 一年级, the genre 写景 (3, 4) at once.
        choose(a.getWindow().getDecorView(), R.id.ll_iv_gradle_layout, 1);
        assertEquals("二年级", text(a, R.id.tv_gradle));
        // Equality of the whole id list also shows that no 一年级 rows were left over.
        waitSettled(() -> ids(list).equals(asList(13, 14)));
        choose(a.getWindow().getDecorView(), R.id.ll_iv_gradle_layout, 0);
        // 一年级 again brings back PAGE1, so the genre choice below applies to grade 一年级.
        waitSettled(() -> ids(list).equals(PAGE1));
        choose(a.getWindow().getDecorView(), R.id.ll_genre_layout, 2);
        assertEquals("写景", text(a, R.id.tv_genre));
        waitSettled(() -> ids(list).equals(asList(3, 4)));
        // A genre after index 3 (日记) asks for a video: turned down, the genre stays; once the
        // video closes, it loads (11, 12).
        choose(a.getWindow().getDecorView(), R.id.ll_genre_layout, 7);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertEquals("写景", text(a, R.id.tv_genre));
        choose(a.getWindow().getDecorView(), R.id.ll_genre_layout, 7);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("看视频解锁更多作文", text(ask, R.id.tv_title));
        // While the ask is open the list keeps 写景; nothing loads before yes.
        waitSettled(() -> ids(list).equals(asList(3, 4)));
        ask.findViewById(R.id.btn_yes).performClick();
        // Tapping yes is taken here as the video ending; 11 and 12 are the only rows of that genre
        // for 一年级.
        waitSettled(() -> ids(list).equals(asList(11, 12)));
    }

    @Test
    public void rowOpensDetailWithServiceBodyAndCollectsAfterConfirming() throws Exception {
        CompositionActivity a = openLevel(R.id.composition_xiao, "小学");
        // Started through start, so closeAll destroys the detail as well.
        CompositionDetailActivity d = start(CompositionDetailActivity.class, rowIntent(a));
        // tv_hint turns GONE once the detail's answer is shown.
        waitUntil(() -> d.findViewById(R.id.tv_hint).getVisibility() == View.GONE);
        assertEquals("我的妈妈", text(d, R.id.tv_name));
        assertEquals("作者：王小雨", text(d, R.id.tv_writer));
        assertEquals("日期：2020-05-03", text(d, R.id.tv_date));
        // The expected body is read straight from the running service, so the test follows its
        // data file.
        String body = new JsonParser().parse(new InputStreamReader(new URL(Urls.BASE_URL + "composition/detail?id=1")
                .openStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data").get("content").getAsString();
        // Checks that the body really is HTML, so the next assertion tests the rendering rather
        // than plain text passing through.
        assertTrue(body.startsWith("<p>"));
        assertEquals(Html.fromHtml(body).toString(), text(d, R.id.tv_content));

        // The collect icon asks first ("no" keeps 请收藏); "yes" from the 请收藏 row saves it.
        assertEquals("请收藏", text(d, R.id.tv_collection));
        click(d.findViewById(R.id.skip));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要收藏吗？", text(ask, R.id.tv_title));
        ask.findViewById(R.id.btn_no).performClick();
        assertEquals("请收藏", text(d, R.id.tv_collection));
        // No is checked against the database too, not just the label.
        assertTrue(DbController.getInstance(d).searchAll().isEmpty());
        click(d.findViewById(R.id.ll_collection));
        Dialog yes = ShadowDialog.getLatestDialog();
        // A different dialog object, so the row opened a new ask rather than reusing the one
        // closed above.
        assertNotSame(ask, yes);
        yes.findViewById(R.id.btn_yes).performClick();
        assertEquals("已收藏", text(d, R.id.tv_collection));
        // Exactly one saved row after a single yes.
        assertEquals(1, DbController.getInstance(d).searchAll().size());
        screenshot(d, null, "composition_detail");
        // Saved: a tap asks nothing more, and the detail opened again shows 已收藏 at once.
        click(d.findViewById(R.id.skip));
        // The latest dialog is still the one answered yes, so the tap after saving opened none.
        assertSame(yes, ShadowDialog.getLatestDialog());
        // Read right after setup, without waiting, so the saved state must already be shown when
        // the activity opens.
        assertEquals("已收藏", text(start(CompositionDetailActivity.class, rowIntent(a)), R.id.tv_collection));
        // Left before its answer arrives, the detail takes none.
        Intent row = rowIntent(a);
        // A bound socket that is never read: a request to it connects and then hangs until the
        // socket is closed.
        try (ServerSocket silent = new ServerSocket(0)) {
            // pointAppAtService resets BASE_URL before the next test.
            Urls.BASE_URL = "http://localhost:" + silent.getLocalPort() + "/";
            // setup followed at once by pause, stop and destroy, so the activity is gone before
            // any answer can come.
            Robolectric.buildActivity(CompositionDetailActivity.class, row).setup().pause().stop().destroy();
            // Blocks until the detail's request reaches the socket, then drops it, so the request
            // fails only after the activity is destroyed.
            silent.accept().close();
        }
        // Runs the main looper while the failure callback lands; waitUntil turns an error raised
        // there into a test failure.
        waitSettled(() -> true);
    }

    @Test
    public void failedNextPageKeepsTheRowsAndIsAskedAgain() throws Exception {
        CompositionActivity a = openLevel(R.id.composition_xiao, "小学");
        RecyclerView list = list(a);
        // Page 1 must be in place before the service goes down.
        waitSettled(() -> list.getAdapter().getItemCount() == 13);
        // The helper stops the service, restarts it on a new port and points BASE_URL at it.
        failedNextPageIsAskedAgain(list);
        // The retried page is page 2, laid out as in the paging test, with ads at 1, 5, 9 and 14.
        assertRows(list, asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), 1, 5, 9, 14);

        // main was opened by openLevel, so the tab's pager already exists.
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        RecyclerView page = (RecyclerView) levelPage(pager, 0, "小学", asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "小升初"), PAGE1)
                .findViewById(R.id.recycler);
        // The tab's level page pages the same way; only its ids are compared, not its ad
        // positions.
        failedNextPageIsAskedAgain(page);
        assertEquals(asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), ids(page));
    }

    @Test
    public void filterArrowsTurnWithTooFewGrades() throws Exception {
        // Eleven grades: none for the 高中 page, which stays empty.
        Urls.Grade = new ArrayList<>(Urls.Grade.subList(0, 11));
        // Each page's arrow must still toggle its dropdown, even an empty one.
        turnEachPagesArrow();
        // None at all: no page has grades, nor has CompositionActivity.
        Urls.Grade = null;
        // Dropping main makes openCompositionTab build a new MainActivity, which then sees the
        // null grade list.
        main = null;
        turnEachPagesArrow();
        CompositionActivity a = openLevel(R.id.composition_xiao, "小学");
        click(a.findViewById(R.id.ll_iv_gradle_layout));
        // With no grades, the header still opens the dropdown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycleView_hint).getVisibility());
    }

    /**
     * For each of the three tab pages, selects its tab, waits for the pager to reach it, taps
     * ll_point_layout and checks that the dropdown grid's visibility changed either way.
     */
    private void turnEachPagesArrow() {
        openCompositionTab();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        for (int p = 0; p < 3; p++) {
            // Effectively final copy of p for the lambda below.
            int current = p;
            ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(p).select();
            waitUntil(() -> pager.getCurrentItem() == current);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(p).getView();
            View grid = page.findViewById(R.id.recycleView_hint);
            int shown = grid.getVisibility();
            click(page.findViewById(R.id.ll_point_layout));
            assertNotEquals(shown, grid.getVisibility());
        }
    }

    @Test
    public void emptyFilterNoNetworkAndFailedDetailShowTheirHints() throws Exception {
        CompositionActivity a = openLevel(R.id.composition_xiao, "小学");
        RecyclerView list = list(a);
        View hintBox = a.findViewById(R.id.ll_data_hint);
        Intent row = rowIntent(a);
        // 一年级 书信 (a locked genre) has none.
        choose(a.getWindow().getDecorView(), R.id.ll_genre_layout, 6);
        // Position 6 is 书信; yes on the unlock ask applies it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // waitUntil rather than waitSettled: the hint is the end state, and its parts are checked
        // one by one below.
        waitUntil(() -> hintBox.getVisibility() == View.VISIBLE);
        assertEquals("该年级暂未收录此类文章", text(a, R.id.tv_data_hint));
        assertTrue(hintImage(a, R.drawable.no_data));
        // An empty filter hides the list as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());

        choose(a.getWindow().getDecorView(), R.id.ll_genre_layout, 0);
        // Genre 0 brings rows back and hides the hint before the network is cut.
        waitSettled(() -> list.getVisibility() == View.VISIBLE && hintBox.getVisibility() == View.GONE);
        stopServiceNow();
        try {
            // A refresh with the service down shows the no-network hint instead of the empty-data
            // one.
            pull(a);
            waitUntil(() -> "暂无网络".equals(text(a, R.id.tv_data_hint)));
            assertEquals(View.VISIBLE, hintBox.getVisibility());
            assertTrue(hintImage(a, R.drawable.no_net));
            screenshot(a, null, "composition_no_net");
            // The row tapped while online opens now.
            CompositionDetailActivity d = start(CompositionDetailActivity.class, row);
            waitUntil(() -> "数据加载失败,请重试".equals(text(d, R.id.tv_hint)));
            assertEquals(View.VISIBLE, d.findViewById(R.id.tv_hint).getVisibility());
            // No body arrives, so the content stays empty.
            assertEquals("", text(d, R.id.tv_content));
        } finally {
            // Restarted in finally so that AfterClass has a service to stop and later tests a port
            // to point at.
            service = DataService.start(0);
        }
    }

    @Test
    public void tabPagerShowsTheThreeLevelPagesWithFilters() throws Exception {
        openCompositionTab();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // One page per level.
        assertEquals(3, pager.getAdapter().getCount());
        // Each page: its level's grades, the first grade's list, then one filter (word count,
        // grade, genre).
        View page = levelPage(pager, 0, "小学", asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "小升初"), PAGE1);
        // Word-count position 1 is 200字, which narrows the 小学 list to 4, 7 and 10.
        chooseOnPage(page, R.id.ll_words_layout, 1, R.id.tv_words, "200字", asList(4, 7, 10));
        page = levelPage(pager, 1, "初中", asList("初一", "初二", "初三", "中考"), asList(24, 25, 26));
        chooseOnPage(page, R.id.ll_iv_gradle_layout, 1, R.id.tv_gradle, "初二", asList(27, 28));
        // A locked genre turned down leaves the genre and the list as they were.
        String genre = ((TextView) page.findViewById(R.id.tv_genre)).getText().toString();
        // The genre label was read just above, before the choice, so a declined unlock can be
        // compared with it.
        choose(page, R.id.ll_genre_layout, 7);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertEquals(genre, ((TextView) page.findViewById(R.id.tv_genre)).getText().toString());
        page = levelPage(pager, 2, "高中", asList("高一", "高二", "高三", "高考"), asList(31, 32, 33));
        screenshot(main, null, "composition_tab_pages");
        // On the 高中 page, 写景 holds only 32.
        chooseOnPage(page, R.id.ll_genre_layout, 2, R.id.tv_genre, "写景", asList(32));
    }

    /**
     * Selects tab p and checks that its label is name, then waits until the pager shows that page.
     * It checks the page's grade choices and waits for its list to settle on the given ids, and
     * returns the page's view for further filters.
     */
    private View levelPage(ViewPager pager, int p, String name, List<String> grades, List<Integer> ids) throws Exception {
        TabLayout.Tab tab = ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(p);
        assertEquals(name, ((TextView) tab.getCustomView().findViewById(R.id.text1)).getText().toString());
        tab.select();
        waitUntil(() -> pager.getCurrentItem() == p);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(p).getView();
        assertEquals(grades, grades(page));
        waitSettled(() -> ids((RecyclerView) page.findViewById(R.id.recycler)).equals(ids));
        return page;
    }

    /**
     * Applies one dropdown choice on a tab page, checks that the label shows chosen, and waits for
     * the page's list to settle on ids.
     */
    private static void chooseOnPage(View page, int header, int pos, int label, String chosen, List<Integer> ids) throws Exception {
        choose(page, header, pos);
        assertEquals(chosen, ((TextView) page.findViewById(label)).getText().toString());
        waitSettled(() -> ids((RecyclerView) page.findViewById(R.id.recycler)).equals(ids));
    }

    // ---- helpers

    private <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup creates, starts, resumes and shows the activity, so its views get laid out.
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        // Recorded so that closeAll destroys it after the test.
        opened.add(controller);
        return controller.get();
    }

    private void openCompositionTab() {
        // Reuses the test's one MainActivity unless a test cleared main.
        if (main != null) return;
        main = start(MainActivity.class, new Intent());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_tl_indicator);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The tapped child at index 1 is the second tab's own view; the selection shows only after
        // the looper runs.
        waitUntil(() -> tabs.getSelectedTabPosition() == 1);
    }

    /** From the main screen's tab 2, taps a level row and starts the screen it asks for. */
    private CompositionActivity openLevel(int rowId, String title) {
        openCompositionTab();
        main.findViewById(rowId).performClick();
        // The level row only asks for an activity; Robolectric records the intent, and the test
        // starts it itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CompositionActivity.class.getName(), next.getComponent().getClassName());
        CompositionActivity a = start(CompositionActivity.class, next);
        assertEquals(title, text(a, R.id.tool_title));
        return a;
    }

    /** Taps the list's first row (我的妈妈) and returns what it starts. */
    private static Intent rowIntent(CompositionActivity a) {
        // Rows must exist and be laid out before a view holder can be found for position 0.
        waitUntil(() -> list(a).getAdapter().getItemCount() > 0);
        frames();
        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompositionDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens a dropdown by its header and taps its choice at the position. */
    private static void choose(View root, int headerId, int position) {
        // Tapped through click, so the debounce has passed.
        click(root.findViewById(headerId));
        RecyclerView grid = (RecyclerView) root.findViewById(R.id.recycleView_hint);
        // The dropdown must be open before its choice can be tapped.
        assertEquals(View.VISIBLE, grid.getVisibility());
        frames();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv).performClick();
    }

    /** The grade choices of the dropdown, opened by its header. */
    private static List<String> grades(View root) {
        click(root.findViewById(R.id.ll_iv_gradle_layout));
        frames();
        return texts((RecyclerView) root.findViewById(R.id.recycleView_hint), R.id.tv);
    }

    /** Clicks once the debounced click listeners take clicks again. */
    private static void click(View v) {
        // A condition that is already true makes waitUntil a single idle of the main looper, which
        // runs the runnable that re-enables clicks.
        waitUntil(() -> true);
        v.performClick();
    }

    /** Runs the pending frames, so that lists lay out their rows. */
    private static void frames() {
        // One idle for posted work, then 50 ms of delayed messages.
        waitUntil(() -> true);
        idleFor(50);
    }

    private static void scrollToEnd(RecyclerView list) {
        frames();
        // 100000 px is far beyond any list height, so the scroll stops at the last row.
        list.scrollBy(0, 100000);
    }

    /** Scrolls the list to its top, then drags it down by far more than the refresh header's height. */
    private static void pull(Activity a) {
        frames();
        list(a).scrollBy(0, -100000);
        View layout = a.findViewById(R.id.refreshLayout);
        // All events share the down time t, and their event times grow with the distance, so they
        // form one steady gesture.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down at y 10, moves every 20 px from 30 to 390, up at 400: a 390 px drag in all.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** Waits for the condition, lets requests still in flight land, and checks it again. */
    private static void waitSettled(Callable<Boolean> condition) throws Exception {
        waitUntil(condition);
        long end = System.currentTimeMillis() + 400;
        waitUntil(() -> System.currentTimeMillis() > end);
        // Fails if a late answer changed the screen after the condition first held.
        assertTrue(condition.call());
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler);
    }

    /** The rows: compositions (by id) and ad rows at the given positions, nothing else. */
    private static void assertRows(RecyclerView list, List<Integer> ids, int... ads) throws Exception {
        assertEquals(ids, ids(list));
        // Count = compositions + ads, so no unexpected row hides among them.
        assertEquals(ids.size() + ads.length, list.getAdapter().getItemCount());
        // View type 0 is the composition row; any other type counts as an ad.
        for (int ad : ads) assertTrue("ad at " + ad, list.getAdapter().getItemViewType(ad) != 0);
    }

    /** The ids of the compositions the list's rows show, in order, by their titles in the service's data. */
    private static List<Integer> ids(RecyclerView list) throws Exception {
        // Maps titles in the service's data file to ids; a title missing from the file gives a
        // null id, so the list comparison fails.
        Map<String, Integer> byTitle = new HashMap<>();
        try (InputStreamReader in = new InputStreamReader(
                DataService.class.getResourceAsStream("/dataservice/compositions.json"), "UTF-8")) {
            // With duplicate titles the last id would win.
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("list")) {
                byTitle.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("id").getAsInt());
            }
        }
        List<Integer> ids = new ArrayList<>();
        for (String title : texts(list, R.id.tv_name)) ids.add(byTitle.get(title));
        return ids;
    }

    /** The text of one view in each (non-ad) row, each row bound by the list's own adapter. */
    private static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Ad rows are skipped, so only compositions are read.
            if (adapter.getItemViewType(i) != 0) continue;
            // A fresh holder for each row, bound off screen, so rows that are not laid out are
            // read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static boolean hintImage(Activity a, int resId) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_data_hint)).getDrawable();
        // sameAs compares pixels, since the view may hold a different Bitmap object decoded from
        // the same resource.
        return shown.getBitmap().sameAs(((BitmapDrawable) a.getResources().getDrawable(resId)).getBitmap());
    }
}
