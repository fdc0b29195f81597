/*
 * Builds IntiativeActivity under Robolectric with native graphics at a 360×640 dp xhdpi
 * configuration, draws its decor view into a bitmap and writes it as a PNG.
 */
package com.ixvelio.qecodereader.qrcodegenertator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: builds the launcher activity as Android would and
 * writes a PNG of its window to target/start.png. Not a test; run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() runs the create, start and resume steps, so the layout exists and the ad load
        // has been started before drawing.
        Activity activity = Robolectric.buildActivity(IntiativeActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // At xhdpi (density 2) the configured screen is 720×1280 pixels, and the laid-out decor
        // view has that size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode is what makes this draw produce real pixels rather than an empty
        // bitmap.
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument has no effect; the target directory must
            // already exist or the stream fails to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
