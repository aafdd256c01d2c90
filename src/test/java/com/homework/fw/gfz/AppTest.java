package com.homework.fw.gfz;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.homework.fw.gfz.entity.CompositionKind;
import com.homework.fw.gfz.https.RequestManager;
import com.homework.fw.gfz.https.Urls;
import com.homework.fw.gfz.https.listener.OnCompositionKindListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import dataservice.DataService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the data service runs on a free port of this machine, and Urls points
 * the app at it. Helpers wait for the app's background requests and save what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static DataService service;

    @BeforeClass
    public static void startService() {
        service = DataService.start(0);
    }

    @AfterClass
    public static void stopService() {
        if (service != null) service.stop();
        service = null;
    }

    @org.junit.Before
    public void pointAppAtService() {
        Urls.BASE_URL = service == null ? "http://localhost:1/" : "http://localhost:" + service.getPort() + "/";
    }

    /**
     * Lets the last posted work run: ButterKnife's click listeners ignore clicks until a runnable
     * they post has run, and a looper reset would drop it for the next test.
     */
    @org.junit.After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stops the data service, so that requests fail as with no network. */
    protected static void stopServiceNow() {
        service.stop();
        service = null;
        Urls.BASE_URL = "http://localhost:1/";
    }

    /**
     * Asks for the list's next page with the service down, then again once it is back: the rows
     * stay shown after the failure, and the page that failed is the one that loads.
     */
    protected static void failedNextPageIsAskedAgain(RecyclerView list) {
        int rows = list.getAdapter().getItemCount();
        stopServiceNow();
        nextPage(list);
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(rows, list.getAdapter().getItemCount());
        service = DataService.start(0);
        Urls.BASE_URL = "http://localhost:" + service.getPort() + "/";
        nextPage(list);
        waitUntil(() -> list.getAdapter().getItemCount() > rows && list.getVisibility() == View.VISIBLE);
    }

    /** Scrolls up a little and then to the end, as a user asks for more rows. */
    private static void nextPage(RecyclerView list) {
        waitUntil(() -> true);
        idleFor(50);
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
    }

    /** Loads the composition categories into Urls, as LaunchActivity does at start. */
    protected static void loadCategories() {
        RequestManager.getInstance().compositionKind(new OnCompositionKindListener() {
            @Override
            public void onCompositionKindSuccess(CompositionKind kind) {
                Urls.Grade = kind.getData().getGrade();
                Urls.Type = kind.getData().getType();
                Urls.Level = kind.getData().getLevel();
                Urls.Word = kind.getData().getWord();
            }

            @Override
            public void onCompositionKindFail(int code, String msg) {
            }
        });
        waitUntil(() -> Urls.Grade != null);
    }

    /** Runs the main looper, letting background requests land, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Runs the main looper's delayed messages up to the given time. */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Saves the activity's window, and the dialog over it if one is given, as target/screens/NAME.png. */
    protected static File screenshot(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
