/*
 * Finds the launcher activity through the package manager instead of naming it, builds it with
 * Robolectric, and checks the first dialog it shows. That dialog must hold the two policy assets
 * joined by a newline. asset reads a whole asset as UTF-8 and is also used by SettingsTest for its
 * document screens.
 */
package com.homework.fw.gfz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start, as the README's start command runs it: the launcher that the manifest names is
 * launched with the data service running; the screen it reaches is printed and saved as a PNG.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsUserPolicyWithBothTexts() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Exactly one launcher entry must exist. Its class name is loaded and must be an Activity
        // subclass.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
        // For example, assets holding A and B must display as A, a newline, then B.
        assertEquals(asset("yhxy.txt") + "\n" + asset("ysxy.txt"), text);

        File png = screenshot(activity, dialog, "start");
        System.out.println("Start reached " + activity.getClass().getSimpleName()
                + " showing the user-policy dialog; picture: " + png.getAbsolutePath());
    }

    static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name);
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // An empty asset has no token, and hasNext keeps next() from throwing.
            return s.hasNext() ? s.next() : "";
        }
    }
}
