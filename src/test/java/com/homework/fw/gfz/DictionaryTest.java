/*
 * Drives the idiom dictionary through Robolectric. Each MainActivity test opens the third tab and
 * types into the search field. It then starts a lookup by the search button, by an editor action
 * or by a suggestion cell, and waits for the result card to show that idiom. Expected card values
 * come from the idioms.json resource beside DataService, so the card is compared field by field
 * with the service's records. The activity controller is kept in a field so the @After method can
 * tear down what each test opened. Tests that stop the service assign a newly started one back to
 * the shared service field in a finally block.
 */
package com.homework.fw.gfz;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.homework.fw.gfz.db.DbIdiomController;
import com.homework.fw.gfz.entity.db.IdiomCollection;
import com.homework.fw.gfz.ui.activity.IdiomActivity;
import com.homework.fw.gfz.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dataservice.DataService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Tab 3 (idiom dictionary) of the main screen, and IdiomActivity: search, suggestions, not found,
 * collect once.
 */
public class DictionaryTest extends AppTest {
    /**
     * Set only by openDictionaryTab; stays null in the IdiomActivity test, which is why closeMain
     * checks it.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The screen every helper types into and reads from; valid only after openDictionaryTab has
     * run.
     */
    private MainActivity main;

    /**
     * Runs pause, stop and destroy in lifecycle order; a test that built no MainActivity through
     * openDictionaryTab skips teardown.
     */
    @After
    public void closeMain() {
        // Destroying the activity unregisters the settings tab from EventBus.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Covers the three ways a lookup starts: the search button, the field's editor-action listener
     * called with two action codes, and a tap on each of the eight suggestion cells.
     */
    @Test
    public void searchFieldKeyboardAndSuggestionsShowTheCard() throws Exception {
        openDictionaryTab();
        // Keyed by idiom name, so each shown card can be checked against its own record.
        Map<String, JsonObject> data = idiomData();

        type("拔苗助长");
        click(R.id.tv_search);
        waitForCard("拔苗助长");
        assertCard(data.get("拔苗助长"));
        // Spells the joined form out once: three synonyms, each followed by two spaces, the last
        // one too.
        assertEquals("揠苗助长  急于求成  欲速不达  ", text(R.id.tv_tongyi));
        screenshot(main, null, "dictionary_result");

        // The keyboard action the field listens to; 瓜田李下 has no antonyms.
        type("瓜田李下");
        ((EditText) main.findViewById(R.id.et_book_name)).onEditorAction(EditorInfo.IME_ACTION_UNSPECIFIED);
        waitForCard("瓜田李下");
        assertCard(data.get("瓜田李下"));
        // joined gives the same value for an empty array; asserting the literal fixes the
        // placeholder the card uses.
        assertEquals("无", text(R.id.tv_fanyi));
        // The send key, the action the field asks the keyboard for.
        type("拔苗助长");
        ((EditText) main.findViewById(R.id.et_book_name)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForCard("拔苗助长");

        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_hint);
        // Once a result is shown the grid holds eight idioms; the loop below depends on positions
        // 0 to 7 all being present.
        assertEquals(8, grid.getAdapter().getItemCount());
        // Last to first, so that each tap asks for another idiom than the one on the card.
        for (int i = 7; i >= 0; i--) {
            // findViewHolderForAdapterPosition returns null for a row not laid out, so this needs
            // all eight cells bound in the grid.
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            TextView cell = (TextView) holder.itemView.findViewById(R.id.tv);
            String name = cell.getText().toString();
            cell.performClick();
            // Waiting on the tapped name, not just a visible card, keeps the previous card from
            // passing the check.
            waitForCard(name);
            assertCard(data.get(name));
        }
    }

    /**
     * After a good lookup, an empty query must only toast and leave the card up; an unknown idiom
     * then hides the card and shows the not-found hint.
     */
    @Test
    public void emptyInputSendsNothingAndUnknownIdiomShowsNotFound() throws Exception {
        openDictionaryTab();
        type("对牛弹琴");
        click(R.id.tv_search);
        waitForCard("对牛弹琴");

        // Clears the field so the next button press sends an empty query.
        type("");
        click(R.id.tv_search);
        assertEquals("请输入要查询的成语", ShadowToast.getTextOfLatestToast());
        // A request for "" would come back as not found and hide the card.
        long end = System.currentTimeMillis() + 500;
        // Half a second of wall-clock time passes while waitUntil keeps polling, giving any
        // request time to answer before the card is checked.
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_container).getVisibility());

        type("画蛇添足");
        click(R.id.tv_search);
        TextView hint = (TextView) main.findViewById(R.id.tv_hint);
        // The hint turns visible only once the not-found answer arrives, so the test waits for it
        // rather than checking at once.
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.ll_container).getVisibility());
        assertEquals("没有找到该成语", hint.getText().toString());
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon drawn
        // above the hint text.
        assertTrue(sameImage(hint.getCompoundDrawables()[1], R.drawable.dictionary_no_hint));
        screenshot(main, null, "dictionary_not_found");
    }

    /**
     * Collecting goes through a confirm dialog. No stores nothing; Yes stores one row dated today,
     * swaps the icon and updates the count. An idiom already collected keeps its icon, and a tap
     * on it opens no dialog.
     */
    @Test
    public void collectAsksOnceSavesWithTodayAndCountsUp() throws Exception {
        openDictionaryTab();
        TextView count = (TextView) main.findViewById(R.id.tv_collCount);
        assertEquals("共0条收藏", count.getText().toString());
        type("守株待兔");
        click(R.id.tv_search);
        waitForCard("守株待兔");
        ImageView coll = (ImageView) main.findViewById(R.id.iv_dic_coll);
        // icon_check is the icon for an idiom not yet collected.
        assertTrue(sameImage(coll.getDrawable(), R.drawable.icon_check));

        coll.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("确定要收藏吗？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.btn_no).performClick();
        assertTrue(DbIdiomController.getInstance(main).searchAll().isEmpty());

        coll.performClick();
        Dialog yes = ShadowDialog.getLatestDialog();
        yes.findViewById(R.id.btn_yes).performClick();
        // Waiting for the dialog to close before reading the database keeps the check from running
        // ahead of the save.
        waitUntil(() -> !yes.isShowing());
        List<IdiomCollection> saved = DbIdiomController.getInstance(main).searchAll();
        assertEquals(1, saved.size());
        assertEquals("守株待兔", saved.get(0).getName());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; fields are not zero-padded, so a MONTH of
        // 2 is written as 3月.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月"
                + now.get(Calendar.DAY_OF_MONTH) + "日", saved.get(0).getDate());
        assertTrue(sameImage(coll.getDrawable(), R.drawable.icon_coll));
        assertEquals("共1条收藏", count.getText().toString());

        // Another idiom resets the icon; the saved one, searched again, shows icon_coll and asks nothing.
        type("亡羊补牢");
        click(R.id.tv_search);
        waitForCard("亡羊补牢");
        // A different idiom brings back icon_check even though the previous one was collected.
        assertTrue(sameImage(coll.getDrawable(), R.drawable.icon_check));
        type("守株待兔");
        click(R.id.tv_search);
        waitForCard("守株待兔");
        assertTrue(sameImage(coll.getDrawable(), R.drawable.icon_coll));
        coll.performClick();
        // assertSame on the latest dialog proves that this tap on a collected idiom opened no new
        // dialog.
        assertSame(yes, ShadowDialog.getLatestDialog());
        assertEquals(1, DbIdiomController.getInstance(main).searchAll().size());
        assertEquals("共1条收藏", count.getText().toString());
    }

    /**
     * IdiomActivity reads its idiom from the "idiom" extra and fills its card from the service.
     * With the service stopped it must toast 网络错误 and leave the phrase empty.
     */
    @Test
    public void idiomActivityShowsServiceCardOrToastsNetworkError() throws Exception {
        Intent intent = new Intent().putExtra("idiom", "井底之蛙");
        IdiomActivity activity = Robolectric.buildActivity(IdiomActivity.class, intent).setup().get();
        TextView phrase = (TextView) activity.findViewById(R.id.tv_phrase);
        // The phrase is filled after the service answers, so the test waits on it before reading
        // the other fields.
        waitUntil(() -> "井底之蛙".equals(phrase.getText().toString()));
        JsonObject expected = idiomData().get("井底之蛙");
        assertEquals(expected.get("pinyin").getAsString(), ((TextView) activity.findViewById(R.id.tv_pinyin)).getText().toString());
        assertEquals("坐井观天  孤陋寡闻  ", ((TextView) activity.findViewById(R.id.tv_tongyi)).getText().toString());

        stopServiceNow();
        try {
            IdiomActivity offline = Robolectric.buildActivity(IdiomActivity.class, intent).setup().get();
            waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
            // An empty phrase shows the failed request put nothing on the card.
            assertEquals("", ((TextView) offline.findViewById(R.id.tv_phrase)).getText().toString());
        } finally {
            // Restores the shared service even when an assertion above fails, so later tests find
            // one running.
            service = DataService.start(0);
        }
    }

    /** Starts the main screen and clicks the third tab, as the user does. */
    private void openDictionaryTab() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_tl_indicator);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        waitUntil(() -> tabs.getSelectedTabPosition() == 2);
        // The ViewPager must follow the tab selection to page 2.
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.tab_vp)).getCurrentItem());
    }

    /**
     * Only sets the text; a search starts only through click or an editor action.
     */
    private void type(String s) {
        ((EditText) main.findViewById(R.id.et_book_name)).setText(s);
    }

    private void click(int id) {
        // Let the debounced search button enable itself again first.
        waitUntil(() -> true);
        main.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Needs both a visible card and the given name on it, then checks that the not-found hint is
     * hidden at the same moment.
     */
    private void waitForCard(String name) {
        waitUntil(() -> main.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE
                && name.equals(text(R.id.tv_phrase)));
        assertEquals(View.GONE, main.findViewById(R.id.tv_hint).getVisibility());
    }

    /** The card shows the service's fields; synonyms and antonyms each followed by two spaces, or 无. */
    private void assertCard(JsonObject e) {
        // A null record means the idiom is not in idioms.json; the test fails here instead of in a
        // field read.
        assertNotNull(e);
        assertEquals(e.get("pinyin").getAsString(), text(R.id.tv_pinyin));
        assertEquals(e.get("chengyujs").getAsString(), text(R.id.tv_jieshi));
        assertEquals(e.get("bushou").getAsString(), text(R.id.tv_bushou));
        assertEquals(e.get("head").getAsString(), text(R.id.tv_kaitou));
        assertEquals(e.get("example").getAsString(), text(R.id.tv_juli));
        assertEquals(e.get("from_").getAsString(), text(R.id.tv_chuchu));
        assertEquals(e.get("yinzhengjs").getAsString(), text(R.id.tv_yinzheng));
        assertEquals(e.get("yufa").getAsString(), text(R.id.tv_yufa));
        // Synonyms and antonyms are compared in joined form, so the order of words must match the
        // service's array order.
        assertEquals(joined(e.getAsJsonArray("tongyi")), text(R.id.tv_tongyi));
        assertEquals(joined(e.getAsJsonArray("fanyi")), text(R.id.tv_fanyi));
    }

    /**
     * Builds the expected text: each word plus two spaces, so [a, b] gives "a  b  ". An empty
     * array gives 无.
     */
    private static String joined(JsonArray words) {
        StringBuilder s = new StringBuilder();
        for (JsonElement w : words) s.append(w.getAsString()).append("  ");
        return s.length() == 0 ? "无" : s.toString();
    }

    /**
     * Parses the resource's top-level JSON array as UTF-8. A later record with a name already in
     * the map replaces the earlier one.
     */
    private static Map<String, JsonObject> idiomData() throws Exception {
        Map<String, JsonObject> map = new HashMap<>();
        // try-with-resources closes the reader even if parsing throws.
        try (InputStreamReader in = new InputStreamReader(
                DataService.class.getResourceAsStream("/dataservice/idioms.json"), "UTF-8")) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonArray()) {
                map.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject());
            }
        }
        return map;
    }

    /**
     * Compares bitmaps with sameAs, so two separate drawable objects decoded from the same image
     * count as equal. A drawable that is not a BitmapDrawable gives false. The cast of expected
     * requires the resource itself to be a bitmap.
     */
    private boolean sameImage(Drawable d, int resId) {
        Drawable expected = main.getResources().getDrawable(resId);
        return d instanceof BitmapDrawable
                && ((BitmapDrawable) d).getBitmap().sameAs(((BitmapDrawable) expected).getBitmap());
    }
}
