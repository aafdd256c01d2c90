/*
 * Reaches screens the app does not navigate to by starting them directly or by hosting their
 * fragments in the small Host activity. Expected data is fetched from Urls.BASE_URL plus a path
 * and decoded with Gson, so the on-screen lists are compared with what that address serves.
 * RecyclerViews are measured and laid out by hand to 1080x1920 so view holders exist for the
 * positions checked. The ad switch and the Urls category lists that a test changes are put back in
 * finally blocks.
 */
package com.homework.fw.gfz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.homework.fw.gfz.ad.activity.GuideActivity;
import com.homework.fw.gfz.ad.activity.LaunchActivity;
import com.homework.fw.gfz.ad.activity.StartActivity;
import com.homework.fw.gfz.ad.util.Constants;
import com.homework.fw.gfz.ad.util.SharedPreUtils;
import com.homework.fw.gfz.entity.CompositionKind;
import com.homework.fw.gfz.entity.CompostionList;
import com.homework.fw.gfz.https.Urls;
import com.homework.fw.gfz.ui.activity.AdActivity;
import com.homework.fw.gfz.ui.activity.Demo2Activity;
import com.homework.fw.gfz.ui.activity.PhraseActivity;
import com.homework.fw.gfz.ui.adapter.CustomAdapter;
import com.homework.fw.gfz.ui.fragment.NewsFragment;
import com.homework.fw.gfz.ui.fragment.composition.CXGradeSchoolFragment;
import com.homework.fw.gfz.ui.fragment.news.activity.WebNewsActivity;
import com.homework.fw.gfz.ui.fragment.news.entity.News;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens nothing in the app opens, started or hosted on their own: the news pages, the old
 * start screen, the phrase screen, the two list demos and the primary composition page.
 */
public class NewsTest extends AppTest {
    /** The category key each tab label stands for. */
    private static final String[][] LABEL_KEYS = {{"头条", "top"}, {"军事", "junshi"}, {"财经", "caijing"},
            {"国际", "guoji"}, {"国内", "guonei"}, {"科技", "keji"}, {"社会", "shehui"}, {"时尚", "shishang"},
            {"体育", "tiyu"}, {"娱乐", "yule"}};

    /** A plain activity hosting one fragment, as MainActivity hosts its pages. */
    public static class Host extends AppCompatActivity {
        /**
         * Sets the theme before super.onCreate, so AppCompat views inflate against an AppCompat
         * theme without an action bar.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * commitNow attaches the fragment at once, so its view exists when host returns.
     */
    private static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void newsPagesListTheirCategoriesAndOpenTheArticle() throws Exception {
        NewsFragment news = new NewsFragment();
        Host host = host(news);
        ViewGroup tabs = news.getView().findViewById(R.id.tab_tl_indicator);
        ViewPager pager = news.getView().findViewById(R.id.viewPager);
        // One page per label pair; tab i and page i share index i in LABEL_KEYS.
        assertEquals(LABEL_KEYS.length, pager.getAdapter().getCount());
        for (int i = 0; i < LABEL_KEYS.length; i++) {
            String label = LABEL_KEYS[i][0];
            // Tab views sit in the strip that is the tab layout's first child.
            View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
            assertEquals(label, ((TextView) tab.findViewById(R.id.text1)).getText().toString());
            int index = i;
            // A page's fragment view and list adapter may appear only later, so each page is
            // waited on before it is read.
            waitUntil(() -> page(pager, index) != null && page(pager, index).getAdapter() != null);
            RecyclerView list = page(pager, i);
            List<News.ResultBean.Data> expected = newsOf(LABEL_KEYS[i][1]);
            // The label is the failure message, naming the category whose count differs.
            assertEquals(label, expected.size(), list.getAdapter().getItemCount());
            // Laying out binds rows, so findViewHolderForAdapterPosition returns holders rather
            // than null.
            layout(list);
            for (int j = 0; j < expected.size(); j++) {
                View row = list.findViewHolderForAdapterPosition(j).itemView;
                assertEquals(label, expected.get(j).getTitle(), text(row, R.id.tv_news_title));
                assertEquals(expected.get(j).getAuthor_name(), text(row, R.id.tv_author_name));
                // The third thumbnail is visible exactly when the item has a thumbnail_pic_s03
                // URL.
                assertEquals(expected.get(j).getThumbnail_pic_s03() != null,
                        row.findViewById(R.id.iv_news_3).getVisibility() == View.VISIBLE);
            }
        }

        // The first page shows its thumbnails once they arrive; a row opens its article.
        RecyclerView first = page(pager, 0);
        ImageView thumb = first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_news_1);
        // Each poll advances 50 ms so the image load can proceed until a drawable is set.
        waitUntil(() -> {
            idleFor(50);
            return thumb.getDrawable() != null;
        });
        screenshot(host, null, "news");

        first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_news).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), open.getComponent().getClassName());
        String url = newsOf("top").get(0).getUrl();
        // The article URL travels in the "url" extra and is the address the WebView loads.
        assertEquals(url, open.getStringExtra("url"));
        WebNewsActivity article = Robolectric.buildActivity(WebNewsActivity.class, open).setup().get();
        assertEquals(url, shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void otherUnopenedScreensRun() throws Exception {
        // StartActivity: the guide on a first start, the launch screen after.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // On a first start, StartActivity opens the guide after the 3000 ms wait and finishes.
        idleFor(3000);
        assertEquals(GuideActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        // With the first start marked done, the launch screen is found after 1000 ms instead.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleFor(1000);
        assertEquals(LaunchActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // PhraseActivity asks the service about its phrase and shows the answer's message.
        PhraseActivity phrase = Robolectric.buildActivity(PhraseActivity.class,
                new Intent().putExtra("phrase", "没有这个词")).setup().get();
        TextView hint = phrase.findViewById(R.id.tv_hint);
        // The hint takes the message from the service's answer for a phrase it does not know.
        waitUntil(() -> "没有找到该成语".equals(hint.getText().toString()));

        // The ad demos, with the ad switches on as the start leaves them: no ad is filled.
        Constants.AD_Tencent_OFF = true;
        try {
            AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
            idleFor(100);
            RecyclerView adList = ad.findViewById(R.id.recycler_view);
            // AdActivity fills MAX_ITEMS plain rows, and row 0's title is 第一条0 数据.
            assertEquals(AdActivity.MAX_ITEMS, adList.getAdapter().getItemCount());
            layout(adList);
            assertEquals("第一条0 数据", text(adList.findViewHolderForAdapterPosition(0).itemView, R.id.title));
            // Its adapter with two ads, the second in the last row: removing the first moves the
            // second's recorded position up.
            NativeExpressADView first = new NativeExpressADView(ad, null), last = new NativeExpressADView(ad, null);
            // Maps each ad view to its adapter index; the adapter fills and updates it as rows are
            // laid out and removed.
            HashMap<NativeExpressADView, Integer> positions = new HashMap<>();
            CustomAdapter adapter = new CustomAdapter(new ArrayList<>(asList(ad.new NormalItem("a"), first, ad.new NormalItem("b"), last)), positions);
            adList.setAdapter(adapter);
            layout(adList);
            // last sits at index 3 of [a, first, b, last]; removing first at index 1 leaves [a, b,
            // last], so it moves to 2.
            assertEquals(3, (int) positions.get(last));
            adapter.removeADView(1, first);
            layout(adList);
            assertEquals(2, (int) positions.get(last));
        } finally {
            // Puts the ad switch back even if an assertion fails.
            Constants.AD_Tencent_OFF = false;
        }
        Demo2Activity demo = Robolectric.buildActivity(Demo2Activity.class).setup().get();
        idleFor(100);
        assertNotNull(((RecyclerView) demo.findViewById(R.id.recycler)).getAdapter());

        // CXGradeSchoolFragment: with no categories its arrow still turns; then with the categories
        // loaded as LaunchActivity loads them.
        Urls.Grade = null;
        CXGradeSchoolFragment bare = new CXGradeSchoolFragment();
        host(bare);
        View grid = bare.getView().findViewById(R.id.recycleView_hint);
        // Only the change matters, not which visibility the grid starts with.
        int shown = grid.getVisibility();
        bare.getView().findViewById(R.id.ll_point_layout).performClick();
        assertNotEquals(shown, grid.getVisibility());
        // Fills the Urls category lists; the finally block clears them again.
        loadCategories();
        try {
            CXGradeSchoolFragment cx = new CXGradeSchoolFragment();
            host(cx);
            RecyclerView list = cx.getView().findViewById(R.id.recycler);
            waitUntil(() -> list.getAdapter().getItemCount() > 0);
            // With the categories loaded, the hint grid holds 7 entries.
            assertEquals(7, ((RecyclerView) cx.getView().findViewById(R.id.recycleView_hint)).getAdapter().getItemCount());
            // Checks the next-page behaviour on this list before row 0 is compared.
            failedNextPageIsAskedAgain(list);
            // The expected first page for the first grade, fetched with page=1 and that grade's
            // id.
            CompostionList expected = get("composition/list?page=1&gradeId=" + Urls.Grade.get(0).getId(), CompostionList.class);
            layout(list);
            assertEquals(expected.getData().getList().get(0).getName(),
                    text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        } finally {
            Urls.Grade = null;
            Urls.Type = null;
            Urls.Level = null;
            Urls.Word = null;
        }
    }

    /** The list of the pager's page i. */
    private static RecyclerView page(ViewPager pager, int i) {
        // The cast requires each page's root view to be a RecyclerView, and getItem to return the
        // fragment the pager shows, since a fresh one would have no view yet.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static List<News.ResultBean.Data> newsOf(String key) throws Exception {
        // Reads result.data from the news answer for a category key such as top.
        return get("news?type=" + key, News.class).getResult().getData();
    }

    private static <T> T get(String path, Class<T> type) throws Exception {
        // Opens the URL directly, outside the app's own client, and decodes the UTF-8 JSON into
        // type with Gson; the reader closes even if parsing fails.
        try (Reader in = new InputStreamReader(new URL(Urls.BASE_URL + path).openStream(), "UTF-8")) {
            return new Gson().fromJson(in, type);
        }
    }

    private static void layout(View view) {
        // EXACTLY specs fix the size at 1080x1920 whatever the content, and layout places the view
        // at that size so the list creates its holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Reads the text of the child view with the given id inside one row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
