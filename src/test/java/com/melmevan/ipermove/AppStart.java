/*
 * Launches LauncherActivity under Robolectric with native graphics and draws its window into one
 * bitmap. When a dialog is showing, the dialog is drawn on top of the window. It then prints the
 * visible texts and writes the bitmap as a PNG. Tests.server() is called first, so its base URL is
 * printed before the launch.
 */
package com.melmevan.ipermove;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melmevan.ipermove.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the app against the backend stand-in, prints the screen it
 * reaches and saves target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + Tests.server().baseUrl());
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Waits on a condition that is already true, so the only effect is whatever waitFor runs
        // before its first check.
        Tests.waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        String texts = Tests.texts(root);
        Dialog dialog = Tests.dialog();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            // Centres the dialog on the window: for a 1080 px window and a 900 px dialog the shift
            // is (1080 - 900) / 2 = 90 px, and dividing by 2f keeps odd differences exact.
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
            // While a dialog shows, only its texts are printed, not the activity's.
            texts = Tests.texts(decor);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (dialog != null && dialog.isShowing() ? " with a dialog" : "") + "\n" + texts);
        // FileOutputStream does not create the target directory, so this fails with
        // FileNotFoundException unless target exists under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
