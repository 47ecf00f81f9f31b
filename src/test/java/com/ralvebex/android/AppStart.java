/*
 * Follows the same launch path as StartAppTest. It waits for StartApp to queue its next activity,
 * builds AppGuide from that intent, then builds MainNavTab from the intent the guide queues after
 * the last swipe. Each screen is drawn from its activity's decor view into an ARGB bitmap. The
 * NATIVE graphics mode and the fixed dp qualifier give it real pixels and a fixed size.
 */
package com.ralvebex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralvebex.android.activity.MainNavTab;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches StartApp in its host, Robolectric, on a first start (the host's
 * preferences begin empty): writes the usage tips it opens to target/start.png, swipes through them
 * to the main tabs and writes those to target/tabs.png. Not part of the test run.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        final StartApp start = Robolectric.buildActivity(StartApp.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        AppGuide guide = Robolectric.buildActivity(AppGuide.class, next).setup().visible().get();
        write(guide, "target/start.png");
        // Two swipes move across the three tips, and the third leaves the guide.
        for (int tip = 0; tip < 3; tip++) {
            StartAppTest.swipeLeft(guide);
        }
        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class, shadowOf(guide).getNextStartedActivity())
                .setup().visible().get();
        write(tabs, "target/tabs.png");
    }

    private static void write(Activity screenOf, String path) throws Exception {
        TestSupport.waitFor(() -> true);
        View root = screenOf.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the activity must already be visible and
        // laid out, which is why each one is built with visible().
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory. FileOutputStream does not
        // create missing directories, so target must already exist.
        File png = new File(path);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screenOf.getLocalClassName() + ": " + png.getAbsolutePath());
    }
}
