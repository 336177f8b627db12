package com.zendenex.app;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;

/**
 * Plays the wallpaper host's part for an engine here, where no window attaches it: the host's record of
 * the engine with its desired size, then creating the engine and its surface, ready to draw on, and showing it.
 */
final class WallpaperHost {

    private WallpaperHost() {
    }

    static void show(WallpaperService.Engine engine, int width, int height) throws Exception {
        // Unsafe has no public constructor, so its single instance is read by reflection; a JVM
        // without sun.misc.Unsafe fails here.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        // the host's wrapper is made without its constructor, which would attach a window
        Class<?> wrapperClass = Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper");
        // allocateInstance leaves every field at its default, so only the desired size is set
        // below.
        Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
        set(wrapperClass, wrapper, "mReqWidth", width);
        set(wrapperClass, wrapper, "mReqHeight", height);
        set(WallpaperService.Engine.class, engine, "mIWallpaperEngine", wrapper);

        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        // the host's window is shown and its surface ready to draw on
        set(WallpaperService.Engine.class, engine, "mDrawingAllowed", true);
        set(WallpaperService.Engine.class, engine, "mReportedVisible", true);
        // This comes last, so the engine is told it is visible only once its size, surface and
        // drawing flags are in place.
        engine.onVisibilityChanged(true);
    }

    private static void set(Class<?> type, Object object, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on type, not inherited ones, and throws
        // NoSuchFieldException if the class has no such field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }
}
