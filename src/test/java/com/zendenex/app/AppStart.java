/*
 * Finds the launcher activity and the wallpaper service through the package manager instead of by
 * class name, then builds each and prints what it sees. For the launcher it prints each button's
 * resource name and text. For the wallpaper it shows the engine through WallpaperHost at the
 * display's size, then advances the main looper one millisecond at a time for a second, so every
 * frame change is caught and printed by its resource name.
 */
package com.zendenex.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host here, Robolectric, as a device would: the launcher screen that the manifest
 * names, and the live wallpaper that it declares, shown for a second. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();

        // This is null if the manifest names no launcher activity, and the next line would then
        // fail.
        Intent launch = packageManager.getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launcher " + launcher.getLocalClassName() + ", its buttons:");
        printButtons(launcher.getWindow().getDecorView());

        Intent wallpaperIntent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        // Takes the first service in this package that answers the wallpaper service action; an
        // empty list throws here.
        String serviceName = packageManager.queryIntentServices(wallpaperIntent, 0).get(0).serviceInfo.name;
        WallpaperService service = (WallpaperService) Robolectric.setupService(
                Class.forName(serviceName).asSubclass(Service.class));
        // The cast holds only for a service whose engine is a GalleryEngine, as GalleryWallpaper's
        // is.
        GalleryEngine engine = (GalleryEngine) service.onCreateEngine();
        android.util.DisplayMetrics screen = context.getResources().getDisplayMetrics();
        WallpaperHost.show(engine, screen.widthPixels, screen.heightPixels);

        System.out.println("Wallpaper " + serviceName + " on a " + engine.surfaceWidth + "x" + engine.surfaceHeight
                + " screen, the frames that it shows over a second:");
        int shown = 0;
        String frame = shownFrame(engine);
        System.out.println("  0 ms: " + frame);
        for (int ms = 1; ms <= 1000; ms++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            String next = shownFrame(engine);
            if (!next.equals(frame)) {
                frame = next;
                // All changes are counted, but only the first ten are printed.
                if (++shown <= 10) {
                    System.out.println("  " + ms + " ms: " + frame);
                }
            }
        }
        System.out.println("  ... " + shown + " frame changes in 1000 ms");
        engine.onVisibilityChanged(false);
    }

    private static String shownFrame(GalleryEngine engine) {
        // the engine moves frameIndex on to the next frame once it has drawn one
        int index = (engine.frameIndex + engine.frameCount - 1) % engine.frameCount;
        // This relies on the frame resource ids running consecutively from firstFrameId, so adding
        // the index yields the shown frame's id.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(engine.firstFrameId + index);
    }

    /**
     * Walks the view tree depth first and prints each Button it finds; a Button without a resource
     * id would make getResourceEntryName throw.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
