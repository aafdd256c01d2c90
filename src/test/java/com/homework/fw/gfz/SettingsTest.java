/*
 * Exercises the settings tab and the collections screen by building activities with Robolectric
 * and moving the main activity through its lifecycle the way navigation would.
 * startMainWithTwoCollected seeds the stores through the UI. It collects composition 1 on its
 * detail page and an idiom from the dictionary tab, so each test starts with one saved item of
 * each kind. Taps go through click, which asserts the view had a listener and then drains the main
 * looper, so assertions see the effects of posted work. The third test reads DbController and
 * DbIdiomController directly to confirm that cancelling in the UI emptied both stores.
 */
package com.homework.fw.gfz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.homework.fw.gfz.ad.util.Tool;
import com.homework.fw.gfz.db.DbController;
import com.homework.fw.gfz.db.DbIdiomController;
import com.homework.fw.gfz.ui.activity.CollectionActivity;
import com.homework.fw.gfz.ui.activity.CompositionDetailActivity;
import com.homework.fw.gfz.ui.activity.IdiomActivity;
import com.homework.fw.gfz.ui.activity.IssueHelpActivity;
import com.homework.fw.gfz.ui.activity.MainActivity;
import com.homework.fw.gfz.ui.activity.yinsictivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings tab and the collections screen, from MainActivity as the user reaches them, with a
 * composition and an idiom collected through their own screens.
 */
public class SettingsTest extends AppTest {
    /**
     * ARGB text colours for the selected and unselected collection tabs. assertTabStyle compares
     * getCurrentTextColor against them.
     */
    private static final int COLLECTED = 0xFFFF8A00, PLAIN = 0xFF333333;

    /**
     * The count starts at 2 from the seeded items and reaches 3 after a second composition is
     * collected. showTab is called again after returning so the count is read on a freshly
     * selected tab.
     */
    @Test
    public void settingsTabCountsVersionAndOpensItsPages() throws Exception {
        ActivityController<MainActivity> main = startMainWithTwoCollected();
        MainActivity activity = main.get();
        showTab(activity, 3);
        assertEquals("共2条收藏", text(activity, R.id.tv_collCount));
        // The version label is V followed by BuildConfig.VERSION_NAME.
        assertEquals("V" + BuildConfig.VERSION_NAME, text(activity, R.id.tv_version_code));
        collectComposition(main, 2, "春天来了", "李明", "2020-05-04");
        showTab(activity, 3);
        assertEquals("共3条收藏", text(activity, R.id.tv_collCount));
        screenshot(activity, null, "settings_tab");

        // Each pair holds the title yinsictivity must show and the asset whose full text it must
        // display. rows lists the settings rows that open them, in the same order.
        String[][] docs = {{"用户协议", "yhxy.txt"}, {"隐私声明", "ysxy.txt"}};
        int[] rows = {R.id.ll_user, R.id.ll_yinsi};
        for (int i = 0; i < 2; i++) {
            Activity doc = Robolectric.buildActivity(yinsictivity.class, open(activity, rows[i], yinsictivity.class)).setup().get();
            assertEquals(docs[i][0], text(doc, R.id.tool_title));
            assertEquals(StartTest.asset(docs[i][1]), text(doc, R.id.tv_content));
        }

        Activity issue = Robolectric.buildActivity(IssueHelpActivity.class, open(activity, R.id.ll_issue, IssueHelpActivity.class)).setup().get();
        ((EditText) issue.findViewById(R.id.et_input_suggestion)).setText("收藏页很好用");
        ((EditText) issue.findViewById(R.id.et_input_contact)).setText("qq 12345");
        // The counter covers the suggestion field only. The six characters of 收藏页很好用 give 6/150,
        // and the contact text is not counted.
        assertEquals("6/150", text(issue, R.id.tv_count));
        // Lets posted work settle before the screenshot.
        idle();
        screenshot(issue, null, "feedback");
        click(issue.findViewById(R.id.btn_commit));
        // A successful submit shows a toast, clears both fields and resets the counter to 0/150.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(issue, R.id.et_input_suggestion));
        assertEquals("", text(issue, R.id.et_input_contact));
        assertEquals("0/150", text(issue, R.id.tv_count));
    }

    /**
     * Also follows each collected item back to its own screen: the composition to its detail page,
     * the idiom to IdiomActivity.
     */
    @Test
    public void collectionTabsOpenTheSavedCompositionAndIdiom() throws Exception {
        CollectionActivity coll = openCollections(startMainWithTwoCollected());
        TabLayout tabs = coll.findViewById(R.id.tab_tl_indicator);
        assertTabStyle(tabs, 0, true);
        assertTabStyle(tabs, 1, false);
        RecyclerView compositions = visibleList(coll, 0);
        View row = row(compositions, 0);
        assertEquals("我的妈妈", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("王小雨", ((TextView) row.findViewById(R.id.tv_writer)).getText().toString());
        // The expected date is the current day from Tool, not the date extra given when the item
        // was collected. The collection shows and passes on the save date.
        String saved = Tool.getYear() + "年" + Tool.getMonth() + "月" + Tool.getDay() + "日";
        assertEquals(saved, ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        screenshot(coll, null, "collection_compositions");
        click(row.findViewById(R.id.ll));
        Intent detail = shadowOf(coll).getNextStartedActivity();
        assertEquals(CompositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Id 1 matches the composition collected in startMainWithTwoCollected.
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals("我的妈妈", detail.getStringExtra("name"));
        assertEquals("王小雨", detail.getStringExtra("writer"));
        assertEquals(saved, detail.getStringExtra("date"));
        Activity shown = Robolectric.buildActivity(CompositionDetailActivity.class, detail).setup().get();
        // Opened from the collection, the detail page reads its saved state and shows 已收藏.
        assertEquals("已收藏", text(shown, R.id.tv_collection));

        // The tabs use custom views. The click goes to the custom view's parent, the TabLayout's
        // own tab view, which selects the tab.
        click((View) tabs.getTabAt(1).getCustomView().getParent());
        assertTabStyle(tabs, 0, false);
        assertTabStyle(tabs, 1, true);
        RecyclerView idioms = visibleList(coll, 1);
        View idiomRow = row(idioms, 0);
        assertEquals("守株待兔", ((TextView) idiomRow.findViewById(R.id.tv_title)).getText().toString());
        screenshot(coll, null, "collection_idioms");
        click(idiomRow.findViewById(R.id.ll));
        Intent idiom = shadowOf(coll).getNextStartedActivity();
        assertEquals(IdiomActivity.class.getName(), idiom.getComponent().getClassName());
        assertEquals("守株待兔", idiom.getStringExtra("idiom"));
        Activity idiomScreen = Robolectric.buildActivity(IdiomActivity.class, idiom).setup().get();
        // The idiom screen fills its phrase asynchronously, so the test waits for it.
        waitUntil(() -> "守株待兔".equals(text(idiomScreen, R.id.tv_phrase)));
    }

    /**
     * For each tab, the confirm dialog's no button keeps the row and yes removes it. The emptied
     * list is hidden and the page's hint appears. An empty feedback submit and an over-long
     * suggestion are then each met with a toast.
     */
    @Test
    public void cancelAsksThenEmptiesEachTabAndFeedbackRejectsEmptyInput() throws Exception {
        ActivityController<MainActivity> main = startMainWithTwoCollected();
        CollectionActivity coll = openCollections(main);
        TabLayout tabs = coll.findViewById(R.id.tab_tl_indicator);
        for (int tab = 0; tab < 2; tab++) {
            click((View) tabs.getTabAt(tab).getCustomView().getParent());
            RecyclerView list = visibleList(coll, tab);
            click(row(list, 0).findViewById(R.id.ll_cancel));
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("确定要取消收藏", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
            click(ask.findViewById(R.id.btn_no));
            // Still one item after declining, because the seed gives each tab exactly one.
            assertEquals(1, list.getAdapter().getItemCount());
            click(row(list, 0).findViewById(R.id.ll_cancel));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.GONE, list.getVisibility());
            // The hint sits under the page view alongside the list, so it is looked up from the
            // list's parent.
            View page = (View) list.getParent();
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_hint).getVisibility());
            screenshot(coll, null, "collection_empty_" + tab);
        }
        assertTrue(DbController.getInstance(coll).searchAll().isEmpty());
        assertTrue(DbIdiomController.getInstance(coll).searchAll().isEmpty());
        // Restarting the main activity rereads the count; 共0条收藏 shows it followed the deletions.
        main.restart().start().resume();
        idle();
        assertEquals("共0条收藏", text(main.get(), R.id.tv_collCount));

        // A fresh feedback screen built without an intent. Submitting with an empty suggestion
        // shows the prompt toast.
        Activity issue = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        EditText suggestion = issue.findViewById(R.id.et_input_suggestion);
        click(issue.findViewById(R.id.btn_commit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        StringBuilder text = new StringBuilder();
        // 150 characters fill the counter exactly. Appending one more leaves it at 150/150 and
        // shows the limit toast.
        for (int i = 0; i < 150; i++) text.append('字');
        suggestion.setText(text);
        assertEquals("150/150", text(issue, R.id.tv_count));
        suggestion.append("多");
        assertEquals("150/150", text(issue, R.id.tv_count));
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
    }

    /** MainActivity started as the app starts it, with composition 1 and 守株待兔 collected. */
    private ActivityController<MainActivity> startMainWithTwoCollected() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drains work posted during start-up before anything is collected.
        idle();
        collectComposition(main, 1, "我的妈妈", "王小雨", "2020-05-03");
        MainActivity activity = main.get();
        // Tab 2 holds the idiom search. Typing the idiom and tapping search looks it up, and the
        // collect icon then asks for confirmation before saving.
        showTab(activity, 2);
        ((EditText) activity.findViewById(R.id.et_book_name)).setText("守株待兔");
        click(activity.findViewById(R.id.tv_search));
        waitUntil(() -> "守株待兔".equals(text(activity, R.id.tv_phrase)));
        click(activity.findViewById(R.id.iv_dic_coll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        return main;
    }

    /** Leaves the main screen for the composition's detail page, collects it there, and comes back. */
    private void collectComposition(ActivityController<MainActivity> main, int id, String name, String writer, String date) {
        // Main is paused and stopped first so only the detail page is resumed, as when the user
        // navigates to it.
        main.pause().stop();
        Intent intent = new Intent(main.get(), CompositionDetailActivity.class)
                .putExtra("id", id).putExtra("name", name).putExtra("writer", writer).putExtra("date", date);
        ActivityController<CompositionDetailActivity> detail = Robolectric.buildActivity(CompositionDetailActivity.class, intent).setup();
        // An uncollected item shows 请收藏 until the confirm dialog's yes is tapped.
        assertEquals("请收藏", text(detail.get(), R.id.tv_collection));
        click(detail.get().findViewById(R.id.ll_collection));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要收藏吗？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        click(ask.findViewById(R.id.btn_yes));
        assertEquals("已收藏", text(detail.get(), R.id.tv_collection));
        // The detail page is destroyed and main is restarted and resumed, as after going back. The
        // looper is then drained.
        detail.pause().stop().destroy();
        main.restart().start().resume();
        idle();
    }

    /** Opens 我的收藏 from the settings tab; the main screen goes to the background meanwhile. */
    private CollectionActivity openCollections(ActivityController<MainActivity> main) {
        showTab(main.get(), 3);
        // The intent is taken before main is stopped, and CollectionActivity is then built from
        // it.
        Intent intent = open(main.get(), R.id.ll_collection, CollectionActivity.class);
        main.pause().stop();
        CollectionActivity coll = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        idle();
        return coll;
    }

    /** Clicks a row of the settings tab and returns the screen it starts. */
    private static Intent open(Activity main, int row, Class<?> expected) {
        click(main.findViewById(row));
        // getNextStartedActivity also removes the intent from the queue, so each call checks only
        // the screen started by this click.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void showTab(Activity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_tl_indicator);
        // The click goes to the parent of the custom view, which is the tab view that selects it.
        // The assertion confirms the selection took effect.
        click((View) tabs.getTabAt(index).getCustomView().getParent());
        assertEquals(index, tabs.getSelectedTabPosition());
    }

    private static void assertTabStyle(TabLayout tabs, int index, boolean selected) {
        View tab = tabs.getTabAt(index).getCustomView();
        // Selected tabs use the COLLECTED colour with a visible indicator. Unselected tabs use
        // PLAIN with the indicator INVISIBLE, not GONE.
        assertEquals(selected ? COLLECTED : PLAIN, ((TextView) tab.findViewById(R.id.tv_tab_text1)).getCurrentTextColor());
        assertEquals(selected ? View.VISIBLE : View.INVISIBLE, tab.findViewById(R.id.iv_tab).getVisibility());
    }

    /** The list of the pager page at index, checked to be the page shown. */
    private static RecyclerView visibleList(CollectionActivity coll, int index) {
        android.support.v4.view.ViewPager pager = coll.findViewById(R.id.tab_vp);
        // The pager must already show the page. The looper is drained so pages created by the
        // switch exist before they are searched.
        assertEquals(index, pager.getCurrentItem());
        idle();
        // Child order need not match page order, so the page is found by its hint text: 作文 for
        // index 0, 成语 for index 1.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            String hint = ((TextView) page.findViewById(R.id.tv_hint)).getText().toString();
            if (hint.contains(index == 0 ? "作文" : "成语")) return page.findViewById(R.id.recycler);
        }
        throw new AssertionError("page " + index + " not found");
    }

    private static View row(RecyclerView list, int position) {
        idle();
        // Null when the row is not laid out. The idle before it lets pending layout run.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static void click(View view) {
        // performClick returns false when no click listener is set, so the assertion catches taps
        // on views that do nothing.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // No trim here, so whitespace must match exactly.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
