/*
 * Drives the photo-search flow end to end under Robolectric. openSearchTab builds a MainActivity
 * into the shared controller field, and the @After method tears it down. capture writes a
 * generated PNG to the path named in the camera intent the app started, then builds the
 * SearchResultActivity that the reply launches. Assertions then follow the views while the
 * background search completes. textPhoto draws readable lines and noisePhoto fills a large image
 * with random colours, so the search gets controlled input. The second test stops the data service
 * and restarts it in a finally block, so later tests find it running.
 */
package com.homework.fw.gfz;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.homework.fw.gfz.ui.activity.MainActivity;
import com.homework.fw.gfz.ui.activity.SearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import dataservice.DataService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 1 (photo search): the capture through the camera app, SearchResultActivity scanning the photo,
 * the question search by the data service (tesseract), the answer behind a video, and the no-match,
 * service-down and cancel paths.
 */
public class PhotoSearchTest extends AppTest {
    /**
     * The capture path asks for both permissions. The second test grants them before opening the
     * tab. The first test grants them only after it has seen the request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set by openSearchTab. It stays null when a test fails before opening, and the teardown
     * checks for that.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void closeMain() {
        // Moves the main activity through pause, stop and destroy so no test leaves a live
        // activity behind. It is skipped when no activity was opened.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Happy path. The first tap raises the permission request. While scanning, the screen shows an
     * animated line and a dialog that a back press does not close. Once the search returns, the
     * question, analysis and point appear, and the answer stays hidden behind the video until that
     * is tapped.
     */
    @Test
    public void questionPhotoShowsQuestionAndTheVideoRevealsTheAnswer() throws Exception {
        openSearchTab();
        screenshot(main, null, "search_tab");

        // A topic cell starts the capture; the permissions are asked first and answered as the user would.
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycleView);
        // Measured at a fixed 1080-pixel width with unbounded height and laid out by hand, so the
        // view holders get bound. findViewHolderForAdapterPosition returns null for positions that
        // are not laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Position 2 is the topic cell used here. The click goes to its tv child view.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        // Robolectric records the system permission dialog as a started activity with this action.
        // getNextStartedActivity also removes it from the queue, so the camera intent that capture
        // reads later is the next one.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Granting in the shadow application before onRequestPermissionsResult means later
        // permission checks in the app pass as well.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // If the grant already started the camera intent, capture uses that pending intent instead
        // of tapping the button again. Two lines give a 900 by 200 photo.
        SearchResultActivity result = capture(textPhoto("Solve the equation 3x + 5 = 20", "and find the value of x."));
        ImageView photo = (ImageView) result.findViewById(R.id.iv_photo);
        TextView hint = (TextView) result.findViewById(R.id.tv_hint);
        assertEquals(result.getString(R.string.scan), hint.getText().toString());
        assertNotNull(result.findViewById(R.id.scan_line).getAnimation());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screenshot(result, ShadowDialog.getLatestDialog(), "search_result_scanning");
        // A back press during the scan must not finish the activity; the search keeps running.
        result.onBackPressed();
        assertFalse(result.isFinishing());
        // The search counts as done once the photo drawable is set and the hint is hidden.
        waitUntil(() -> photo.getDrawable() != null && hint.getVisibility() == View.GONE);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(result.findViewById(R.id.scan_line).getAnimation());
        // text trims, and the two drawn lines come back joined by a single space.
        assertEquals("Solve the equation 3x + 5 = 20 and find the value of x.", text(result, R.id.tv_timu));
        assertTrue(text(result, R.id.tv_anal).startsWith("Subtract 5 from both sides: 3x = 15."));
        assertEquals("一元一次方程的解法（移项、系数化为 1）", text(result, R.id.tv_point));
        View answerBlock = result.findViewById(R.id.rl);
        View video = result.findViewById(R.id.iv);
        // Before the video is tapped, the answer block is hidden and the video cover is shown.
        assertEquals(View.GONE, answerBlock.getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());
        screenshot(result, null, "search_result_found");

        // The video: the ad SDKs have none to give, so it closes and the answer block shows.
        video.performClick();
        // The answer block becomes visible asynchronously after the tap, hence the wait.
        waitUntil(() -> answerBlock.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, video.getVisibility());
        assertEquals("x = 5", text(result, R.id.tv_answ));
        screenshot(result, null, "search_result_answer");

        Button retry = (Button) result.findViewById(R.id.bt_afresh);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("再搜一题", retry.getText().toString());
        // The retry button finishes the result screen.
        retry.performClick();
        assertTrue(result.isFinishing());
    }

    /**
     * Covers three failure paths in order: cancel, no match, and service down. The blank photo
     * file is reused for the service-down capture.
     */
    @Test
    public void cancelNoMatchAndServiceDown() throws Exception {
        // Granted before opening, so the camera button starts the capture intent directly with no
        // permission round trip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        openSearchTab();

        // A cancelled capture opens nothing.
        main.findViewById(R.id.iv_camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A RESULT_CANCELED reply must not start SearchResultActivity, so the started-activity
        // queue stays empty.
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        // A photo with no bank question on it.
        File blank = textPhoto("Rivers flow quietly past", "the old stone bridge.");
        // The drawn text matches no question, so the service answers but finds nothing.
        SearchResultActivity result = capture(blank);
        // A failed search puts scan_fail1 in the hint, keeps retry visible and hides the video
        // cover.
        waitUntil(() -> result.getString(R.string.scan_fail1).equals(text(result, R.id.tv_hint)));
        assertEquals(View.VISIBLE, result.findViewById(R.id.bt_afresh).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.iv).getVisibility());
        assertEquals("对不起，没有搜到这道题", ShadowToast.getTextOfLatestToast());
        screenshot(result, null, "search_result_not_found");
        result.onBackPressed();
        assertTrue(result.isFinishing());

        // The service is down: the error toast carries its code.
        stopServiceNow();
        try {
            SearchResultActivity down = capture(blank);
            waitUntil(() -> down.getString(R.string.scan_fail1).equals(text(down, R.id.tv_hint)));
            assertEquals("1无法连接题库服务", ShadowToast.getTextOfLatestToast());
            // A photo too detailed to fit the size limit even at the lowest quality is sent as it is.
            SearchResultActivity noisy = capture(noisePhoto());
            waitUntil(() -> noisy.getString(R.string.scan_fail1).equals(text(noisy, R.id.tv_hint)));
        } finally {
            // Stores the newly started service in the shared service field so tests that follow
            // have one running.
            service = DataService.start(0);
        }
    }

    private void openSearchTab() {
        // setup runs create, start, post-create, resume and visible. The check below confirms the
        // camera button is in the view tree before any tap.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        assertNotNull(main.findViewById(R.id.iv_camera));
    }

    /** Taps the camera (unless a capture is already pending), writes the photo where the camera app would, returns RESULT_OK. */
    private SearchResultActivity capture(File photo) throws Exception {
        // An intent already pending, as after the permission grant, is reused. Otherwise the queue
        // is empty and the button is tapped.
        Intent camera = shadowOf(main).getNextStartedActivity();
        if (camera == null) {
            idleFor(0); // the camera button's debounce ends on the next loop turn
            main.findViewById(R.id.iv_camera).performClick();
            camera = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app names its output file in EXTRA_OUTPUT, so writing the photo to that path plays
        // the camera app's part.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        copy(photo, new File(out.getPath()));
        // An empty result Intent is enough here, because the next screen gets the photo by the
        // path the app chose, as the check below shows.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen receives the same path as a string extra named path.
        assertEquals(out.getPath(), next.getStringExtra("path"));
        return Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
    }

    /** Black text lines on a white bitmap, saved as a PNG file. */
    private static File textPhoto(String... lines) throws Exception {
        // Height is an 80-pixel margin plus 60 per line. For two lines that is 80 + 120 = 200, and
        // the baselines fall at 80 and 140.
        Bitmap bitmap = Bitmap.createBitmap(900, 80 + 60 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 40, 80 + 60 * i, paint);
        // Temporary file, deleted when the JVM exits, so repeated runs do not pile up photos.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality argument is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Random black and white dots of each colour, 2048 pixels a side. */
    private static File noisePhoto() throws Exception {
        // Fixed seed 1 makes the same noise every run.
        java.util.Random random = new java.util.Random(1);
        int[] pixels = new int[2048 * 2048];
        for (int i = 0; i < pixels.length; i++) {
            // Three random bits switch red, green and blue fully on or off, giving one of 8
            // colours. For example, bits 5 (binary 101) sets red and blue: 0xffff00ff.
            int bits = random.nextInt(8);
            pixels[i] = 0xff000000 | ((bits & 4) != 0 ? 0xff0000 : 0) | ((bits & 2) != 0 ? 0xff00 : 0) | ((bits & 1) != 0 ? 0xff : 0);
        }
        // 2048 by 2048 ARGB pixels take 16 MiB in memory.
        Bitmap bitmap = Bitmap.createBitmap(pixels, 2048, 2048, Bitmap.Config.ARGB_8888);
        File file = File.createTempFile("noise", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 0 is ignored for PNG, so the file size comes from the noise itself, which
            // compresses poorly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
        }
        return file;
    }

    private static void copy(File from, File to) throws Exception {
        // Without REPLACE_EXISTING, Files.copy throws FileAlreadyExistsException when the camera
        // output file already exists.
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static String text(Activity activity, int id) {
        // Trims, so padding whitespace around result text does not break equality checks.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }
}
