/*
 * Drives GalleryEngine through WallpaperHost on Robolectric's default screen or a qualified one.
 * It checks which frame range and overlay the engine loads from the pickers' stored choices, that
 * frames advance as the main looper runs, that a saved speed survives another surface change, that
 * an out-of-memory decode is skipped, and that the frame lists are recycled. The last two tests
 * draw real pixels in native graphics mode, for GalleryWallpaper's merge helpers and for izgled's
 * preview.
 */
package com.zendenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The service goes through its create lifecycle first, so the engine comes from a started
     * service.
     */
    private GalleryEngine shownEngine() throws Exception {
        return shownEngine(Robolectric.setupService(GalleryWallpaper.class));
    }

    private GalleryEngine shownEngine(GalleryWallpaper service) throws Exception {
        GalleryEngine engine = (GalleryEngine) service.onCreateEngine();
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        // The display's own size serves as the requested wallpaper size and the surface size.
        WallpaperHost.show(engine, screen.widthPixels, screen.heightPixels);
        return engine;
    }

    @Test
    public void playsTheAnimationAndOverlaysPickedOnTheScreens() throws Exception {
        pick(backscreen.class, R.id.gridviewback, 2);
        pick(frontscreen.class, R.id.gridview, 1);
        // The picks go through the real screens, so the engine reads exactly what they store:
        // animation 2, and position 1 on both overlay pickers.
        pick(frontscreen2.class, R.id.gridview2, 1);

        GalleryEngine engine = shownEngine();

        // sunce2's small frames on this 320x470 screen
        assertEquals(R.drawable.fs0005, engine.firstFrameId);
        assertEquals(R.drawable.fs0007, engine.lastFrameId);
        // the overlay that it draws is the two images merged
        String overlay = shadowOf(engine.frontBitmap).getDescription();
        // Splitting the recorded drawing history with limit -1 keeps trailing empty parts, so the
        // part count minus one is the number of times the small image appears: 2 when two images
        // are merged.
        assertEquals(overlay, 2, overlay.split("drawable/f0001small", -1).length - 1);
        int frame = engine.frameIndex;
        // With no saved speed, two milliseconds of looper time must bring at least one frame step.
        ShadowLooper.idleMainLooper(2, TimeUnit.MILLISECONDS);
        assertNotEquals(frame, engine.frameIndex);
    }

    @Test
    public void keepsTheSavedSpeedWhenTheSurfaceChangesAgain() throws Exception {
        // commit writes synchronously, so the engine created next already sees 100.
        context.getSharedPreferences("myPrefsSpeed", Context.MODE_PRIVATE).edit().putInt("someValue", 100).commit();
        GalleryEngine engine = shownEngine();

        // a rotation: the saved 100 ms above 90 gives 1100 ms between frames, however often the surface changes
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 320, 470);
        int frame = engine.frameIndex;
        // Exactly 1100 ms must bring a step, so a longer delay after the surface change fails the
        // test.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertNotEquals(frame, engine.frameIndex);
    }

    /** The wallpaper as it is when memory runs out: no frame can be decoded while outOfMemory is set. */
    public static class OutOfMemoryWallpaper extends GalleryWallpaper {
        /**
         * The test flips this while the engine runs; false lets decoding go through.
         */
        boolean outOfMemory;
        /**
         * Created once on first use and then reused, sharing the base resources' assets, metrics
         * and configuration.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id, TypedValue value) {
                        if (outOfMemory) {
                            throw new OutOfMemoryError();
                        }
                        return super.openRawResource(id, value);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void skipsAFrameThatRunsOutOfMemoryAndGoesOn() throws Exception {
        OutOfMemoryWallpaper service = Robolectric.setupService(OutOfMemoryWallpaper.class);
        GalleryEngine engine = shownEngine(service);

        // From here on, every frame decode throws OutOfMemoryError, yet the frame index must still
        // move on.
        service.outOfMemory = true;
        int frame = engine.frameIndex;
        ShadowLooper.idleMainLooper(2, TimeUnit.MILLISECONDS);
        assertNotEquals(frame, engine.frameIndex);
        // With decoding restored, frames must keep advancing past the skipped ones.
        service.outOfMemory = false;
        frame = engine.frameIndex;
        ShadowLooper.idleMainLooper(2, TimeUnit.MILLISECONDS);
        assertNotEquals(frame, engine.frameIndex);
    }

    private static void pick(Class<? extends Activity> screen, int gridId, int position) {
        // Each pick builds a fresh screen; afterwards only the preferences it stored matter.
        GridView grid = Robolectric.buildActivity(screen).setup().get().findViewById(gridId);
        grid.performItemClick(null, position, position);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void takesTheBigFramesWithoutOverlayOnABigScreen() throws Exception {
        GalleryEngine engine = shownEngine();

        assertEquals(R.drawable.fb0001, engine.firstFrameId);
        assertEquals(R.drawable.fb0003, engine.lastFrameId);
        // No overlay was picked, so frontBitmap stays null.
        assertNull(engine.frontBitmap);
    }

    @Test
    public void givesTheAnimationsFrameListsBackOnceRead() throws Exception {
        GalleryEngine engine = shownEngine();

        // a recycled list takes no more calls
        assertThrows(RuntimeException.class, engine.animationArray::length);
        // Both frame lists must already be recycled once the engine is shown.
        assertThrows(RuntimeException.class, engine.visibleAnimationArray::length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mergesBySecondAlphaOverTheFirst() {
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap blue = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);

        // Blue at alpha 128 over red at 255 gives red 255 × 127/255 ≈ 127 and blue ≈ 128 where
        // they overlap, that is argb(255, 127, 0, 128); pixel (3, 3), outside the 2x2 blue, stays
        // red.
        Bitmap merged = GalleryWallpaper.mergeImages(red, blue, 255, 128);

        assertEquals(4, merged.getWidth());
        assertColor(Color.argb(255, 127, 0, 128), merged.getPixel(0, 0));
        assertColor(Color.RED, merged.getPixel(3, 3));
        // Over the transparent new bitmap the colour keeps its full value and only the alpha drops
        // to 128.
        assertColor(Color.argb(128, 255, 0, 0), GalleryWallpaper.getAlphaImage(red, 128).getPixel(0, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewCoversTheScreenWithTheBackgroundAndCentresTheOverlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap background = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.RED);
        Bitmap overlay = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.BLUE);
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);

        new izgled(activity, background, overlay, 128).draw(new Canvas(screen));

        // the background scaled by 470/32 covers the screen, the overlay is scaled alike and centred
        assertColor(Color.RED, screen.getPixel(0, 0));
        assertColor(Color.RED, screen.getPixel(319, 469));
        assertColor(Color.argb(255, 127, 0, 128), screen.getPixel(160, 235));
        // The 10 px overlay scaled by 14.6875 is about 147 px. Centred on (160, 235), it spans x
        // from about 87 to 233 and y from about 162 to 308, so (90, 165) falls inside it while
        // (80, 235) and (160, 155) fall just outside. Inside, the overlay is blended at 128 like
        // the merge above.
        assertColor(Color.argb(255, 127, 0, 128), screen.getPixel(90, 165));
        assertColor(Color.RED, screen.getPixel(80, 235));
        assertColor(Color.RED, screen.getPixel(160, 155));
    }

    private static void assertColor(int expected, int actual) {
        // Each of the four 8-bit channels, alpha first, may differ by up to 2 to allow for
        // rounding in blending and scaling.
        int[] shifts = {24, 16, 8, 0};
        for (int shift : shifts) {
            int difference = Math.abs(((expected >>> shift) & 0xff) - ((actual >>> shift) & 0xff));
            // The failure message shows both colours in hex.
            assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), difference <= 2);
        }
    }
}
