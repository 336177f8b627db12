/*
 * Serves the live wallpaper, returning a new GalleryEngine built on this service on each
 * onCreateEngine call, and provides two static bitmap helpers. getAlphaImage copies an image into
 * a fresh ARGB_8888 bitmap at a given alpha, and mergeImages draws a second image over such a
 * copy.
 */
package com.zendenex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;

public class GalleryWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GalleryEngine(this);
    }

    //the first image at firstAlpha with the second drawn over it at secondAlpha
    public static Bitmap mergeImages(Bitmap first, Bitmap second, int firstAlpha, int secondAlpha) {
        Bitmap merged = getAlphaImage(first, firstAlpha);
        Paint paint = new Paint();
        paint.setAlpha(secondAlpha);
        // The second image is drawn unscaled from the top-left corner, so a smaller one covers
        // only part of the result: a 2x2 image over a 4x4 one leaves pixel (3, 3) untouched.
        // Anything beyond the first image's size is clipped.
        new Canvas(merged).drawBitmap(second, 0, 0, paint);
        return merged;
    }

    public static Bitmap getAlphaImage(Bitmap image, int alpha) {
        // The new bitmap starts fully transparent, so drawing red at alpha 128 yields argb(128,
        // 255, 0, 0) rather than a blend with some background.
        Bitmap alphaImage = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(alphaImage).drawBitmap(image, 0, 0, paint);
        return alphaImage;
    }
}
