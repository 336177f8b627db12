/*
 * Animates a live wallpaper by drawing a contiguous run of drawable resource ids one after another
 * on a timer, with an optional blended overlay drawn on top. Three setup paths, onCreate,
 * initFrames (run from onSurfaceChanged) and onVisibilityChanged, all read SharedPreferences files
 * to fill frameIds, choose the overlay and build backMatrix from a sample frame. The "animation"
 * file picks the typed array that holds the id range, "layout" picks the overlay resources, and
 * "myPrefsSpeed" and "myPrefsAlpha" supply the delay and the alpha values. showNewImage decodes
 * frameIds[frameIndex], hands it to drawFrame, advances the index and reposts frameTicker while
 * the wallpaper is visible. Hiding the wallpaper, destroying the surface and destroying the engine
 * each remove the pending tick.
 */
package com.zendenex.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.Leadbolt.AdController;
import com.airpush.android.Airpush;

import java.io.File;

/**
 * Engine bound to a GalleryWallpaper service; it keeps all frame, overlay and timing state in
 * fields that the setup paths overwrite and showNewImage and drawFrame read on each tick.
 */
public class GalleryEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Tag used by every Log.v call in this engine.
     */
    public static final String TAG = "decode u enginu";
    /**
     * The engine registers as a listener on this preferences file, but the listener reads no
     * values from it and only resets flags.
     */
    public static final String SHARED_PREFS_NAME = "com.infolivewall:gallerywallpaper";
    /**
     * Consecutive resource ids from firstFrameId up to but not including lastFrameId; rebuilt by
     * each setup path.
     */
    private int[] frameIds;
    /**
     * Equals lastFrameId minus firstFrameId; for example, ids 100 and 110 give 10 frames, 100
     * through 109.
     */
    int frameCount;
    /**
     * Milliseconds between ticks, passed to postDelayed. It is read from "someValue" with a
     * default of 2, and each path that reads it adds 1000 to values above 90, so 100 becomes 1100
     * while 90 stays 90.
     */
    private long frameDelay;
    SharedPreferences speedPrefs;
    SharedPreferences alphaPrefs;

    /**
     * Set to 1 by onCreate and by every call of onSharedPreferenceChanged.
     */
    int loadState;


    /**
     * Applied to the "image" layout resource, while frontAlpha applies to "image2"; both default
     * to 255 and are reread on every visibility change.
     */
    private int backAlpha;    //from preferences
    private int frontAlpha;
    /**
     * Typed array chosen by the "anim" preference; onCreate and initFrames recycle it before they
     * return, so it is only valid during setup.
     */
    TypedArray animationArray;
    /**
     * Index into frameIds of the frame the next tick decodes; every visibility change resets it to
     * 0.
     */
    int frameIndex;
    /**
     * Millisecond timestamp taken from System.nanoTime() when the last tick was posted;
     * onVisibilityChanged compares it to the current time to resume a partly elapsed delay.
     */
    private long lastFrameTime;
    /**
     * Starts at 0; showNewImage moves frameIndex forward only while it is 0.
     */
    int reverseFlag;
    /**
     * When 1, showNewImage decodes a frame without drawing it; any other value draws.
     */
    private int animationMode;
    /**
     * Backed by the "animation" file, whose "anim" key takes values 0 to 3 to choose among the
     * mario2, pacman2, sunce2 and fish2 arrays.
     */
    SharedPreferences animationPrefs;
    /**
     * Both bounds come from the chosen typed array: entries 0 and 1 on displays larger than 470
     * pixels in both dimensions, entries 2 and 3 otherwise. getResourceId falls back to 1 for an
     * entry that is not a resource.
     */
    int firstFrameId;
    int lastFrameId;
    /**
     * Holds the display metrics captured by onCreate or initFrames; onVisibilityChanged sizes its
     * matrices from these fields instead of querying the display again.
     */
    int surfaceWidth;
    int surfaceHeight;
    Paint framePaint;
    Paint clearPaint;
    /**
     * True after currentBitmap is re-decoded from cacheFile in onVisibilityChanged, and false
     * after each fresh decode in showNewImage.
     */
    private boolean bitmapRecycled;
    /**
     * Set in onSurfaceChanged: false for rotations 0 and 2, true for 1 and 3.
     */
    private boolean isRotated;
    /**
     * Holds the overlay composite built from the "layout" resources, not an animation frame;
     * frontBitmap is produced from it. The setup methods declare local variables with the same
     * name for the sample frame.
     */
    Bitmap backBitmap;
    /**
     * Overlay after the scale and rotation in backMatrix have been applied; drawFrame draws it
     * over each frame using frontMatrix.
     */
    Bitmap frontBitmap;

    /**
     * Maps a frame bitmap onto the screen. In portrait it scales the frame to cover the display
     * and centers it; when the display is wider than it is tall, it scales, rotates by 90 degrees
     * and shifts the frame.
     */
    private Matrix backMatrix;
    /**
     * Pure translation that centers frontBitmap on the display.
     */
    private Matrix frontMatrix;




    /**
     * Created on the thread that constructs the engine, so frameTicker runs on that thread's
     * looper.
     */
    private final Handler handler = new Handler();
    /**
     * The single runnable that is posted for every tick; removeCallbacks on it cancels the pending
     * tick.
     */
    private final Runnable frameTicker = new ShowNewImageRunnable(this);

    private Rect surfaceFrame = getSurfaceHolder().getSurfaceFrame();
    /**
     * Frame currently on screen; showNewImage recycles it before decoding the next one.
     */
    private Bitmap currentBitmap = null;
    /**
     * When non-null, onVisibilityChanged may re-decode currentBitmap from this file instead of
     * moving to a new frame.
     */
    private File cacheFile = null;
    /**
     * Returned by allowClickToChange; every preference change sets it back to false.
     */
    private boolean clickToChange;
    /**
     * Stored in portrait terms: in landscape the constructor swaps the metrics, so a 1280x720
     * landscape display gives displayWidth 720 and displayHeight 1280.
     */
    private int displayHeight;
    private int displayWidth;

    private boolean hasFrontImage;  //  Flag to indicate state of front image
    private boolean frontFlagCopy;  //  Copy of frontEnabled
    /**
     * This flag, prefsDirty and reloadPending are all cleared on each preference change.
     */
    private boolean reloadRequested;
    private boolean prefsDirty;
    private boolean reloadPending;
    /**
     * onSharedPreferenceChanged copies this value into frontFlagCopy.
     */
    private boolean frontEnabled;
    /**
     * Cached result of getDesiredMinimumWidth, refreshed by onCreate and initFrames.
     */
    private int desiredMinWidth;
    TypedArray visibleAnimationArray; //for storing currently visible image array
    /**
     * Owning service; it supplies the preferences, resources and system services used throughout
     * the engine.
     */
    final GalleryWallpaper wallpaper;

    public GalleryEngine(GalleryWallpaper wallpaper) {
        // Engine is an inner class of WallpaperService, so its superclass constructor has to be
        // invoked on the owning service instance.
        wallpaper.super();
        this.wallpaper = wallpaper;

        speedPrefs = wallpaper.getSharedPreferences("myPrefsSpeed", Context.MODE_PRIVATE);
        alphaPrefs = wallpaper.getSharedPreferences("myPrefsAlpha", Context.MODE_PRIVATE);
        // Read once here so a delay exists before any setup method runs; onCreate, initFrames and
        // onVisibilityChanged read it again.
        frameDelay = speedPrefs.getInt("someValue", 2);
        backAlpha = alphaPrefs.getInt("someAlpha", 255);
        frontAlpha = alphaPrefs.getInt("someAlpha2", 255);


        lastFrameTime = 0;
        loadState = 0;
        frameIndex = 0; //first we start with first image in array
        firstFrameId = 0;
        lastFrameId = 0;
        reverseFlag = 0;
        isRotated = false;
        bitmapRecycled = false;
        backMatrix = new Matrix();
        frontMatrix = new Matrix();
        Log.v(TAG, "timerrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrr je =" + frameDelay);

        Log.v(TAG, "timer pre" + frameDelay);
        // Same adjustment as in the setup paths: 91 becomes 1091 milliseconds.
        if (frameDelay > 90)
            frameDelay = frameDelay + 1000;
        clickToChange = false;
        animationPrefs = wallpaper.getSharedPreferences("animation", Context.MODE_PRIVATE);


        final SharedPreferences mySharedPreferences = wallpaper.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // Registering first and then calling the listener with a null key applies the flag resets
        // once at construction, before any real change arrives.
        mySharedPreferences.registerOnSharedPreferenceChangeListener(this);
        this.onSharedPreferenceChanged(mySharedPreferences, null);  //pokrenem ta shared preferencu
        // Delivers MotionEvents to onTouchEvent, which only forwards them to the superclass.
        setTouchEventsEnabled(true);
        DisplayMetrics display = new DisplayMetrics();

        WindowManager wm = (WindowManager) this.wallpaper.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();

        d.getMetrics(display);

        displayHeight = display.heightPixels;
        displayWidth = display.widthPixels;

        // In landscape, heightPixels is the shorter side, so the swap keeps displayWidth as the
        // shorter dimension.
        if (this.wallpaper.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            displayWidth = display.heightPixels;
            displayHeight = display.widthPixels;


        }


    }

    /**
     * Left empty, so home-screen scrolling does not pan the wallpaper.
     */
    @Override
    public void onOffsetsChanged(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {

    }

    /**
     * Records the rotation, then rebuilds all frame and overlay state through initFrames, which
     * also draws a frame and restarts the timer.
     */
    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        DisplayMetrics display = new DisplayMetrics();

        WindowManager wm = (WindowManager) this.wallpaper.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        d.getMetrics(display);
        final int orientation = d.getOrientation();

        // Rotations 0 and 2 are the natural orientation and its upside-down form; 1 and 3 are the
        // sideways ones.
        if (orientation == 0 || orientation == 2)
            isRotated = false;
        else isRotated = true;
        initFrames();
    }

    @Override
    public void onSurfaceDestroyed(final SurfaceHolder holder) {
        // Removing the pending tick keeps showNewImage from trying to lock a surface that no
        // longer exists.
        super.onSurfaceDestroyed(holder);
        handler.removeCallbacks(frameTicker);
    }

    /**
     * Repeats the setup in onCreate with fresh display metrics and the current preferences,
     * without the ad setup or loadState; it ends by drawing a frame and scheduling the next tick.
     */
    private void initFrames() {

        framePaint = new Paint();
        clearPaint = new Paint();
        frameDelay = speedPrefs.getInt("someValue", 2);
        Log.v(TAG, "timer pre" + frameDelay);
        if (frameDelay > 90)
            frameDelay = frameDelay + 1000;
        Log.v(TAG, "timer posle=" + frameDelay);

        desiredMinWidth = getDesiredMinimumWidth();
        // Values 0 to 3 select one of four typed arrays; any other value leaves animationArray as
        // it was.
        int animationPref = animationPrefs.getInt("anim", 0);
        switch (animationPref) {
            case 0:
                animationArray = wallpaper.getResources().obtainTypedArray(R.array.mario2);
                break;
            case 1:
                animationArray = wallpaper.getResources().obtainTypedArray(R.array.pacman2);
                break;
            case 2:
                animationArray = wallpaper.getResources().obtainTypedArray(R.array.sunce2);
                break;
            case 3:
                animationArray = wallpaper.getResources().obtainTypedArray(R.array.fish2);
                break;
            default:
                break;
        }

        DisplayMetrics display = new DisplayMetrics();
        WindowManager wm = (WindowManager) wallpaper.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(display);
        int heightOfDisplay = display.heightPixels;
        int widthofDisplay = display.widthPixels;
        surfaceHeight = heightOfDisplay;
        surfaceWidth = widthofDisplay;
        SharedPreferences layoutPref = wallpaper.getSharedPreferences("layout", Context.MODE_PRIVATE);
        int imageTip1 = layoutPref.getInt("image", 0);
        int imageTip2 = layoutPref.getInt("image2", 0);


        // The size test uses the raw current metrics, so the same device can pick different id
        // ranges in portrait and landscape only if one side is 470 pixels or fewer.
        if ((heightOfDisplay > 470) && (widthofDisplay > 470)) {

            firstFrameId = animationArray.getResourceId(0, 1);
            lastFrameId = animationArray.getResourceId(1, 1);

            Log.v(TAG, "pocetak je:" + firstFrameId + "kraj je:" + lastFrameId);
            // Overlay cases: with both layout ids set, the two images are merged with both alpha
            // values; with only "image2", it gets frontAlpha; with only "image", it gets
            // backAlpha. With neither set, hasFrontImage is false and the backBitmap field keeps
            // whatever it held.
            if (imageTip1 != 0 || imageTip2 != 0) {

                hasFrontImage = true;
                Log.v(TAG, "poce 2q");
                if (imageTip1 != 0 && imageTip2 != 0) {

                    Bitmap backBitmap1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);

                    Bitmap frontBitmap1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);

                    backBitmap = GalleryWallpaper.mergeImages(backBitmap1, frontBitmap1, backAlpha, frontAlpha);


                } else if (imageTip1 != 0 || imageTip2 != 0) {

                    if (imageTip1 == 0) {

                        Bitmap frontBitmap2 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);

                        backBitmap = GalleryWallpaper.getAlphaImage(frontBitmap2, frontAlpha);


                    } else if (imageTip2 == 0) {

                        Bitmap canonic = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);

                        backBitmap = GalleryWallpaper.getAlphaImage(canonic, backAlpha);

                    }
                }

            } else {
                hasFrontImage = false;
                Log.v(TAG, "poce 1");

            }


        } else {
            firstFrameId = animationArray.getResourceId(2, 1);
            lastFrameId = animationArray.getResourceId(3, 1);

            Log.v(TAG, "pocetak je:" + firstFrameId + "kraj je:" + lastFrameId);
            if (imageTip1 != 0 || imageTip2 != 0) {

                hasFrontImage = true;
                Log.v(TAG, "poce 2f");
                if (imageTip1 != 0 && imageTip2 != 0) {

                    Bitmap backBitmap1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);

                    Bitmap backBitmap2 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);

                    backBitmap = GalleryWallpaper.mergeImages(backBitmap1, backBitmap2, backAlpha, frontAlpha);


                } else if (imageTip1 != 0 || imageTip2 != 0) {

                    if (imageTip1 == 0) {

                        Bitmap backBitmapcann2 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);

                        backBitmap = GalleryWallpaper.getAlphaImage(backBitmapcann2, frontAlpha);


                    } else if (imageTip2 == 0) {

                        Bitmap backBitmapcann1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);

                        backBitmap = GalleryWallpaper.getAlphaImage(backBitmapcann1, backAlpha);

                    }
                }

            } else {
                hasFrontImage = false;
            }


        }
        // Recycling is safe at this point because firstFrameId and lastFrameId were already copied
        // out as plain ints.
        animationArray.recycle();
        int firstFrameIdCopy;
        firstFrameIdCopy = firstFrameId;
        // The loop below fills ids by incrementing a copy, so the firstFrameId field keeps the
        // start of the range.
        frameCount = lastFrameId - firstFrameId;
        frameIds = new int[frameCount];
        //napravim niz za default = logic
        for (int m = 0; m < frameCount; m++) {
            frameIds[m] = firstFrameIdCopy; //assign position + value
            firstFrameIdCopy++;

        }
        // This local shadows the overlay field. The frame at index 1 is decoded only to measure
        // frame size for the matrix, while this.backBitmap still refers to the overlay.
        Bitmap backBitmap = BitmapFactory.decodeResource(wallpaper.getResources(), frameIds[1]);
        float xScale = (float) widthofDisplay / backBitmap.getWidth();
        float yScale = (float) heightOfDisplay / backBitmap.getHeight();
        Log.v(TAG, "xcale=" + xScale + "yScalesirina" + backBitmap.getWidth() + "visina" + backBitmap.getHeight());
        // Taking the larger ratio makes the frame cover the whole display and crops the overflow.
        // For example, a 720x1280 display and a 480x800 frame give ratios of 1.5 and 1.6, so the
        // scale is 1.6 and the scaled frame is 768x1280, with left at (720-768)/2 = -24 and top at
        // 0.
        float scale2 = xScale >= yScale ? xScale : yScale; //retruns the bigger of two fileds
        backMatrix.reset();
        float left2;       //the rectangle are montually centered after scallin
        float top2;


        float left = (widthofDisplay - backBitmap.getWidth() * scale2) / 2;
        float top = (heightOfDisplay - backBitmap.getHeight() * scale2) / 2;
        Log.v(TAG, "Scale factor is=" + scale2 + "left trim is=" + left + "top trim is=" + top);


        // The frame will be turned sideways, so the ratios pair the display width with the bitmap
        // height. For a 1280x720 display and a 480x800 frame, the ratios are 1.6 and 1.5, giving a
        // scale of 1.6 and a 768x1280 frame. Rotating 90 degrees about the origin puts it at x
        // from -1280 to 0, and the shift by the display width moves it to x from 0 to 1280 and y
        // from 0 to 768.
        if (widthofDisplay > heightOfDisplay) { //rotacija
            Log.v(TAG, "rotacija");

            float xScale3 = (float) widthofDisplay / backBitmap.getHeight();
            float yScale3 = (float) heightOfDisplay / backBitmap.getWidth();
            Log.v(TAG, "visina slike je=" + backBitmap.getHeight() + "sirina slike je=" + backBitmap.getWidth());
            float scale3 = xScale3 >= yScale3 ? xScale3 : yScale3; //retruns the bigger of two fileds
            left2 = (widthofDisplay - backBitmap.getHeight() * scale3) / 2;
            top2 = (heightOfDisplay - backBitmap.getWidth() * scale3) / 2;
            Log.v(TAG, "lefta a =" + left2 + "topa = " + top2);
            Log.v(TAG, "scale3 je=" + scale3);
            Log.v(TAG, "nova dimezija slike sirina= " + backBitmap.getHeight() * scale3 + "visina=" + backBitmap.getWidth() * scale3);
            backMatrix.postScale(scale3, scale3);
            backMatrix.postRotate(90, 0, 0);
            backMatrix.postTranslate(widthofDisplay, 0);
            if (hasFrontImage == true) {
                // createBitmap bakes the scale and rotation into a new bitmap sized to the
                // transformed bounds, so the overlay is resized by the factor computed from the
                // frame, and frontMatrix then supplies its position.
                frontBitmap = Bitmap.createBitmap(this.backBitmap, 0, 0, this.backBitmap.getWidth(), this.backBitmap.getHeight(), backMatrix, true);
                float left3 = (widthofDisplay - frontBitmap.getWidth()) / 2f;
                float top3 = (heightOfDisplay - frontBitmap.getHeight()) / 2f;
                frontMatrix.reset();
                frontMatrix.postTranslate(left3, top3);

            }


        } else {

            Log.v(TAG, "scale 2");

            // Scale first, then translate, so left and top are applied in screen pixels after
            // scaling.
            backMatrix.postScale(scale2, scale2);
            backMatrix.postTranslate(left, top);

            Log.v(TAG, "scale 2 0");
            Log.v(TAG, "scale 21");
            if (hasFrontImage == true)

            {
                frontBitmap = Bitmap.createBitmap(this.backBitmap, 0, 0, this.backBitmap.getWidth(), this.backBitmap.getHeight(), backMatrix, true);


            }

        }


        // Runs for both orientations, so in the portrait branch this is where frontMatrix is set.
        // A 768x1280 frontBitmap on a 720x1280 display is centered at left -24 and top 0.
        if (hasFrontImage == true) {

            float left3 = (widthofDisplay - frontBitmap.getWidth()) / 2f;

            float top3 = (heightOfDisplay - frontBitmap.getHeight()) / 2f;
            frontMatrix.reset();
            frontMatrix.postTranslate(left3, top3);
            Log.v(TAG, "sirina fronta je=" + frontBitmap.getWidth() + "visina fronta je=" + frontBitmap.getHeight() + "left je=" + left3 + "top je=" + top3);
        }


        // Draws the first frame and starts the tick loop.
        this.showNewImage();

    }

    /**
     * Performs the same frame and overlay setup as initFrames, and also starts the ad libraries
     * and sets loadState before drawing the first frame.
     */
    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);

        framePaint = new Paint();
        clearPaint = new Paint();
        frameDelay = speedPrefs.getInt("someValue", 2);
        Log.v(TAG, "timer pre" + frameDelay);
        if (frameDelay > 90)
            frameDelay = frameDelay + 1000;
        Log.v(TAG, "timer posle=" + frameDelay);

        desiredMinWidth = getDesiredMinimumWidth();
        int animationPref = animationPrefs.getInt("anim", 0);
        switch (animationPref) {
            case 0:
                animationArray = wallpaper.getResources().obtainTypedArray(R.array.mario2);
                break;
            case 1:
                animationArray = wallpaper.getResources().obtainTypedArray(R.array.pacman2);
                break;
            case 2:
                animationArray = wallpaper.getResources().obtainTypedArray(R.array.sunce2);
                break;
            case 3:
                animationArray = wallpaper.getResources().obtainTypedArray(R.array.fish2);
                break;
            default:
                break;
        }

        String appId = wallpaper.getResources().getString(R.string.appid);
        String apiKey = wallpaper.getResources().getString(R.string.appkey);

        // The application id and key come from string resources; the engine keeps no reference to
        // the created instance.
        new Airpush(wallpaper.getApplicationContext(), appId, apiKey, false, true, true);

        String recurringSectionId, onDemandSectionId;



        recurringSectionId = wallpaper.getResources().getString(R.string.section_id_recurring);
		// Each ad controller is created only when its section id resource is at least two
		// characters long.
		if (recurringSectionId.length() > 1) {
			AdController myController = new AdController(wallpaper.getApplicationContext(),
					recurringSectionId);
			myController.setAsynchTask(true);
			myController.loadNotification();
		}
		onDemandSectionId = wallpaper.getResources().getString(R.string.section_id_on_demand);
		if (onDemandSectionId.length() > 1) {
			AdController ad = new AdController(wallpaper.getApplicationContext(),
					onDemandSectionId);
			ad.setAsynchTask(true);
			ad.loadNotification();
		}

        DisplayMetrics display = new DisplayMetrics();
        WindowManager wm = (WindowManager) wallpaper.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(display);
        int heightOfDisplay = display.heightPixels;
        int widthofDisplay = display.widthPixels;
        surfaceHeight = heightOfDisplay;
        surfaceWidth = widthofDisplay;
        SharedPreferences layoutPref = wallpaper.getSharedPreferences("layout", Context.MODE_PRIVATE);
        int imageTip1 = layoutPref.getInt("image", 0);
        int imageTip2 = layoutPref.getInt("image2", 0);
        Log.v(TAG, "image is selected from pref=" + imageTip1);
        // Set before the frame setup, so it is 1 even if that setup throws.
        loadState=1;
        if ((heightOfDisplay > 470) && (widthofDisplay > 470)) {

            firstFrameId = animationArray.getResourceId(0, 1);
            lastFrameId = animationArray.getResourceId(1, 1);

            Log.v(TAG, "pocetak je:" + firstFrameId + "kraj je:" + lastFrameId);
            if (imageTip1 != 0 || imageTip2 != 0) {

                hasFrontImage = true;
                Log.v(TAG, "poce 2q");
                if (imageTip1 != 0 && imageTip2 != 0) {

                    Bitmap backBitmap1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);

                    Bitmap frontBitmap1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);

                    backBitmap = GalleryWallpaper.mergeImages(backBitmap1, frontBitmap1, backAlpha, frontAlpha);


                } else if (imageTip1 != 0 || imageTip2 != 0) {

                    if (imageTip1 == 0) {

                        Bitmap frontBitmap2 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);

                        backBitmap = GalleryWallpaper.getAlphaImage(frontBitmap2, frontAlpha);


                    } else if (imageTip2 == 0) {

                        Bitmap canonic = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);

                        backBitmap = GalleryWallpaper.getAlphaImage(canonic, backAlpha);

                    }
                }

            } else {
                hasFrontImage = false;
                Log.v(TAG, "poce 1");

            }


        } else {
            firstFrameId = animationArray.getResourceId(2, 1);
            lastFrameId = animationArray.getResourceId(3, 1);

            Log.v(TAG, "pocetak je:" + firstFrameId + "kraj je:" + lastFrameId);
            if (imageTip1 != 0 || imageTip2 != 0) {

                hasFrontImage = true;
                Log.v(TAG, "poce 2f");
                if (imageTip1 != 0 && imageTip2 != 0) {

                    Bitmap backBitmap1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);

                    Bitmap backBitmap2 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);

                    backBitmap = GalleryWallpaper.mergeImages(backBitmap1, backBitmap2, backAlpha, frontAlpha);


                } else if (imageTip1 != 0 || imageTip2 != 0) {

                    if (imageTip1 == 0) {

                        Bitmap backBitmapcann2 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);

                        backBitmap = GalleryWallpaper.getAlphaImage(backBitmapcann2, frontAlpha);


                    } else if (imageTip2 == 0) {

                        Bitmap backBitmapcann1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);

                        backBitmap = GalleryWallpaper.getAlphaImage(backBitmapcann1, backAlpha);

                    }
                }

            } else {
                hasFrontImage = false;
            }


        }
        // The ids are already held in ints, so the typed array can be released here as in
        // initFrames.
        animationArray.recycle();
        int firstFrameIdCopy;
        firstFrameIdCopy = firstFrameId;
        frameCount = lastFrameId - firstFrameId;
        frameIds = new int[frameCount];
        //napravim niz za default = logic
        for (int m = 0; m < frameCount; m++) {
            frameIds[m] = firstFrameIdCopy; //assign position + value
            firstFrameIdCopy++;

        }




        // A shadowing local again: it measures the second frame, while the field this.backBitmap
        // stays the overlay source used below.
        Bitmap backBitmap = BitmapFactory.decodeResource(wallpaper.getResources(), frameIds[1]);
        float xScale = (float) widthofDisplay / backBitmap.getWidth();
        float yScale = (float) heightOfDisplay / backBitmap.getHeight();
        Log.v(TAG, "xcale=" + xScale + "yScalesirina" + backBitmap.getWidth() + "visina" + backBitmap.getHeight());
        float scale2 = xScale >= yScale ? xScale : yScale; //retruns the bigger of two fileds
        backMatrix.reset();
        float left2;       //the rectangle are montually centered after scallin
        float top2;





        float left = (widthofDisplay - backBitmap.getWidth() * scale2) / 2;
        float top = (heightOfDisplay - backBitmap.getHeight() * scale2) / 2;
        Log.v(TAG, "Scale factor is=" + scale2 + "left trim is=" + left + "top trim is=" + top);





// Landscape placement matches initFrames: the frame is scaled by the larger cross ratio, rotated
// 90 degrees and shifted right by the display width.
if (widthofDisplay>heightOfDisplay) { //rotacija
    Log.v(TAG, "rotacija");

    float xScale3 = (float) widthofDisplay / backBitmap.getHeight();
    float yScale3 = (float) heightOfDisplay / backBitmap.getWidth();
    Log.v(TAG, "visina slike je="+backBitmap.getHeight()+"sirina slike je="+backBitmap.getWidth());
    float scale3 = xScale3 >= yScale3 ? xScale3 : yScale3; //retruns the bigger of two fileds
      left2 = (widthofDisplay - backBitmap.getHeight() * scale3) / 2;
     top2 = (heightOfDisplay - backBitmap.getWidth() * scale3) / 2;
    Log.v(TAG, "lefta a ="+left2+"topa = "+top2);
    Log.v(TAG, "scale3 je="+scale3);
    Log.v(TAG, "nova dimezija slike sirina= "+backBitmap.getHeight()*scale3+"visina="+backBitmap.getWidth()*scale3);
    backMatrix.postScale(scale3,scale3);
    backMatrix.postRotate(90, 0, 0);
    backMatrix.postTranslate(widthofDisplay,0);
    if (hasFrontImage == true){
        frontBitmap = Bitmap.createBitmap(this.backBitmap, 0, 0, this.backBitmap.getWidth(), this.backBitmap.getHeight(), backMatrix, true);
        float left3 = (widthofDisplay - frontBitmap.getWidth()) / 2f;
        float top3 = (heightOfDisplay - frontBitmap.getHeight()) / 2f;
        frontMatrix.reset();
        frontMatrix.postTranslate(left3,top3);

    }



    }else {

    Log.v(TAG, "scale 2");

    backMatrix.postScale(scale2, scale2);
    backMatrix.postTranslate(left, top);

    Log.v(TAG, "scale 2 0");
    Log.v(TAG, "scale 21");
    if (hasFrontImage == true)

    {
        frontBitmap = Bitmap.createBitmap(this.backBitmap, 0, 0, this.backBitmap.getWidth(), this.backBitmap.getHeight(), backMatrix, true);


    }

}


        // Centers the overlay for both orientations, using the same arithmetic as initFrames.
        if (hasFrontImage == true)  {

            float left3 = (widthofDisplay - frontBitmap.getWidth()) / 2f;

            float top3 = (heightOfDisplay - frontBitmap.getHeight()) / 2f;
            frontMatrix.reset();
            frontMatrix.postTranslate(left3,top3);
            Log.v(TAG, "sirina fronta je="+frontBitmap.getWidth()+"visina fronta je="+frontBitmap.getHeight()+"left je="+left3+"top je="+top3);
        }


        this.showNewImage();

    }

    /**
     * Cancels the pending tick so the handler stops posting to an engine that is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(frameTicker);
    }

    /**
     * Reads no values from the changed file; it only resets the reload and click flags. New speed
     * or animation choices take effect on the next visibility change or surface change.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        this.loadState = 1;

        reloadPending = false;
        this.reloadRequested = false;
        // frontFlagCopy mirrors frontEnabled at the time of the change.
        if (this.frontEnabled) this.frontFlagCopy = true;
        else this.frontFlagCopy = false;
        this.prefsDirty = false;

        this.clickToChange = false;
    }

    /**
     * Rebuilds frames, overlay and matrices from the preferences on every visibility change,
     * whether the wallpaper is shown or hidden. It then either resumes ticking or cancels the
     * pending tick.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // The raw preference value is stored here; the adjustment above 90 is applied further
        // down, before the delay is used.
        frameDelay = wallpaper.getSharedPreferences("myPrefsSpeed", Context.MODE_PRIVATE).getInt("someValue", 2);

        int animationPref = wallpaper.getSharedPreferences("animation", Context.MODE_PRIVATE).getInt("anim", 0);
        // Each time the wallpaper becomes visible or hidden, the animation restarts from the first
        // frame.
        this.frameIndex = 0;
        switch (animationPref) {
            case 0:
                visibleAnimationArray = wallpaper.getResources().obtainTypedArray(R.array.mario2);
                break;
            case 1:
                visibleAnimationArray = wallpaper.getResources().obtainTypedArray(R.array.pacman2);
                break;
            case 2:
                visibleAnimationArray = wallpaper.getResources().obtainTypedArray(R.array.sunce2);
                break;
            case 3:
                visibleAnimationArray = wallpaper.getResources().obtainTypedArray(R.array.fish2);
                break;
            default:
                break;
        }
        SharedPreferences alphaValuePrefs = wallpaper.getSharedPreferences("myPrefsAlpha", Context.MODE_PRIVATE);

        backAlpha = alphaValuePrefs.getInt("someAlpha", 255);
        frontAlpha = alphaValuePrefs.getInt("someAlpha2", 255);

        Log.v(TAG, "image is selected from pref=" + 1);


        firstFrameId = 0;
        lastFrameId = 0;
        frameCount = 0;

        // Uses the metrics stored by onCreate or initFrames rather than querying the display, so
        // the range matches the last setup.
        if ((this.surfaceHeight > 470) && (this.surfaceWidth > 470)) {

            firstFrameId = visibleAnimationArray.getResourceId(0, 1);
            lastFrameId = visibleAnimationArray.getResourceId(1, 1);



        } else {
            firstFrameId = visibleAnimationArray.getResourceId(2, 1);
            lastFrameId = visibleAnimationArray.getResourceId(3, 1);

        }
        visibleAnimationArray.recycle();
        int firstFrameIdCopy;
        // The loop below advances the firstFrameId field itself. Restoring it from this copy
        // afterwards keeps it at the start of the range; without the restore it would end equal to
        // lastFrameId.
        firstFrameIdCopy = this.firstFrameId;
        frameCount = lastFrameId - firstFrameId;
        frameIds = null;
        frameIds = new int[frameCount];
        //niz pocne od nule
        for (int i = 0; i < frameCount; i++) {
            frameIds[i] = this.firstFrameId; //assign position + value
            this.firstFrameId++;
        }
        this.firstFrameId=firstFrameIdCopy;

        SharedPreferences layoutPref = wallpaper.getSharedPreferences("layout", Context.MODE_PRIVATE);
        int imageTip1 = layoutPref.getInt("image", 0);
        int imageTip2 = layoutPref.getInt("image2", 0);
        Log.v(TAG, "image is selected from pref=" + imageTip1 + "image tip2=" + imageTip2);

        //creation of alpha or merged image
        if (imageTip1 !=0||imageTip2!= 0) {

            this.hasFrontImage = true;
            Log.v(TAG, "poce 2f");
            if (imageTip1 != 0&&imageTip2!= 0) {

                Bitmap backBitmap1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);
                Log.v(TAG, "poce 2f1");
                Bitmap backBitmap2 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);
                Log.v(TAG, "poce 2f2");
                this.backBitmap = GalleryWallpaper.mergeImages(backBitmap1, backBitmap2, this.backAlpha, this.frontAlpha);


            } else if (imageTip1 != 0||imageTip2 != 0) {

                if (imageTip1 == 0) {

                    Bitmap backBitmapcann2 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip2);

                    backBitmap = GalleryWallpaper.getAlphaImage(backBitmapcann2, this.frontAlpha);


                } else if (imageTip2 == 0) {

                    Bitmap backBitmapcann1 = BitmapFactory.decodeResource(wallpaper.getResources(), imageTip1);

                    backBitmap = GalleryWallpaper.getAlphaImage(backBitmapcann1, this.backAlpha);

                }
            }

        } else {
            this.hasFrontImage = false;

        }



        // A shadowing local holding the second frame, used only for its size; overlay work below
        // goes through this.backBitmap.
        Bitmap backBitmap = BitmapFactory.decodeResource(wallpaper.getResources(), frameIds[1]);
            float xScale = (float) this.surfaceWidth / backBitmap.getWidth();

            float yScale = (float) this.surfaceHeight / backBitmap.getHeight();


            float scale2 = xScale >= yScale ? xScale : yScale; //retruns the bigger of two fileds

            backMatrix.reset();
            float left = (this.surfaceWidth - backBitmap.getWidth() * scale2) / 2;
            float top = (this.surfaceHeight - backBitmap.getHeight() * scale2) / 2;
            // The portrait branch here does not set frontMatrix, so the overlay keeps the offset
            // from the last onCreate or initFrames.
            if (this.surfaceWidth > this.surfaceHeight) { //rotacija

                float xScale3 = (float) this.surfaceWidth / backBitmap.getHeight();
                float yScale3 = (float) this.surfaceHeight / backBitmap.getWidth();


                float scale3 = xScale3 >= yScale3 ? xScale3 : yScale3; //retruns the bigger of two fileds
                backMatrix.postScale(scale3,scale3);
                backMatrix.postRotate(90, 0, 0);
                backMatrix.postTranslate(this.surfaceWidth,0);
                if (hasFrontImage == true){
                    frontBitmap = Bitmap.createBitmap(this.backBitmap, 0, 0, this.backBitmap.getWidth(), this.backBitmap.getHeight(), backMatrix, true);
                    float left3 = (this.surfaceWidth - frontBitmap.getWidth()) / 2f;
                    float top3 = (this.surfaceHeight - frontBitmap.getHeight()) / 2f;
                    frontMatrix.reset();
                    frontMatrix.postTranslate(left3,top3);

                }



            }else {
                Log.v(TAG, "scale 2");
                backMatrix.postScale(scale2, scale2);
                Log.v(TAG, "scale 2 i");
                backMatrix.postTranslate(left, top);
                Log.v(TAG, "scale 2 t");
                if (hasFrontImage == true) {
                    Log.v(TAG, "scale 2 g");
                    frontBitmap = Bitmap.createBitmap(this.backBitmap, 0, 0, this.backBitmap.getWidth(), this.backBitmap.getHeight(), backMatrix, true);

                }

            }

// Applies the same adjustment as the other paths, so for example 95 becomes 1095.
Log.v(TAG, "timer pre" + frameDelay);
if (frameDelay > 90)
    frameDelay = frameDelay + 1000;
                Log.v(TAG, "timerrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrr je =" + frameDelay);

        if (visible) {
            Log.v(TAG, "puca u visible");


            // Resumes without skipping a frame when less than one delay has passed since the last
            // tick: it redraws the current bitmap, re-decoding it from cacheFile if it was
            // recycled, and posts only the remaining time. With a delay of 1100 and 400
            // milliseconds elapsed, the next tick comes after 700. Otherwise showNewImage decodes
            // a frame at once.
            if ((cacheFile != null) && (System.nanoTime() / 1000000 - lastFrameTime < frameDelay)) { //lastframetime je u stvari poslednsjii momenat frejma a sada je trenutno vreme
                if (this.currentBitmap.isRecycled() == true) {
                    this.currentBitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                    this.bitmapRecycled = true;
                }
                this.drawFrame(this.currentBitmap);
                Log.v(TAG, "puca u visible2");

                handler.postDelayed(frameTicker, frameDelay - (System.nanoTime() / 1000000 - lastFrameTime));
            } else {
                Log.v(TAG, "puca u show next");
                this.showNewImage();
            }
        } else {
            Log.v(TAG, "puca u animate");
            // Only the timer stops; the decoded bitmaps stay in memory until the next setup or
            // tick.
            handler.removeCallbacks(frameTicker);

        }
    }

    /**
     * Only logs; the matrices are rebuilt on the next surface change or visibility change.
     */
    @Override
    public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
        super.onDesiredSizeChanged(desiredWidth, desiredHeight);
        Log.v(TAG,"promenila se dimenzija ekrana");
    }

    /**
     * Draws the frame through backMatrix and, when an overlay exists, frontBitmap through
     * frontMatrix on top, both without a Paint. A null bitmap logs a stack trace and returns
     * without touching the surface.
     */
    private void drawFrame(Bitmap currentBitmap) {
        Log.v(TAG, "pozvan draw 1");
        if (currentBitmap == null) {
            try {
           // The exception is thrown and caught at once so the log shows the stack that called
           // with a null bitmap.
           throw new RuntimeException();
       } catch (Exception e){
          e.printStackTrace();
           Log.v(TAG, "pozvan draw 2");
       }
            return;
        }

        SurfaceHolder surfaceHolder = getSurfaceHolder();
        Log.v(TAG, "pozvan draw 3");
        Canvas canvas = null;

        try
       {
            // lockCanvas can return null while the surface is not ready, which is why drawing and
            // unlocking both check the canvas.
            canvas = surfaceHolder.lockCanvas();

            if ((canvas != null) && (currentBitmap != null)) {

                canvas.drawBitmap(currentBitmap, backMatrix, null);
                if (hasFrontImage == true)  {
                    canvas.drawBitmap(frontBitmap,frontMatrix,null);

                }
            }
        } finally {
            // Unlocking only a canvas that was actually locked keeps the surface usable for the
            // next tick, even if a draw call throws.
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }

    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
    }

    /**
     * Only reports the flag; every preference change resets it to false.
     */
    public boolean allowClickToChange() {
        return this.clickToChange;
    }

    /**
     * Decodes and draws frameIds[frameIndex], then reschedules itself while visible. When frameIds
     * is null or empty, the decode is skipped but the index update and the rescheduling still run.
     */
    protected void showNewImage() {

        if (frameIds != null && frameIds.length != 0) {

            Log.v(TAG, "show next1");
            if (currentBitmap != null) {
                // The previous frame is recycled before the next decode so that two full-screen
                // bitmaps are not held at once.
                currentBitmap.recycle();

            }
            currentBitmap = null;
            Log.v(TAG, "show next2");
            System.gc();
            try{
                Log.v(TAG, "show next3");
                this.currentBitmap = BitmapFactory.decodeResource(this.wallpaper.getResources(),frameIds[this.frameIndex]);
                this.bitmapRecycled = false;
                // With animationMode 1 the frame is decoded but not drawn in this attempt; the
                // out-of-memory retry below always draws.
                switch (animationMode) {

                    case 1:
                        break;
                    default:
                        drawFrame(this.currentBitmap);

                        break;

                }

            } catch (OutOfMemoryError ex) {
                // One garbage-collection hint and a single retry; if the retry fails too,
                // currentBitmap stays null.
                try{
                    System.gc();
                    this.currentBitmap = BitmapFactory.decodeResource(this.wallpaper.getResources(),frameIds[this.frameIndex]);
                    drawFrame(this.currentBitmap);

                } catch (OutOfMemoryError ex2) {
                    //this frame is skipped, the next tick decodes the next one
                }

            }

        }
        // Cancelling first keeps at most one tick queued, even when this method is called outside
        // the timer by a setup path.
        handler.removeCallbacks(frameTicker);



        // With reverseFlag at 0 and frameCount 10, the index goes 0, 1 … 9 and wraps from 9 back
        // to 0. With frameCount 1 it stays at 0. When the wallpaper is not visible, nothing is
        // reposted, so ticking stops.
        if (isVisible()) {
            if ((frameIndex < frameCount-1)&&(reverseFlag==0)){
                this.frameIndex++;
            }
            else if(frameIndex==frameCount-1){
                reverseFlag = 0;
                frameIndex = 0;
            }

            else if (reverseFlag == 1 && frameIndex > 1) {
                frameIndex=0;
            }
            else reverseFlag=0;
            handler.postDelayed(frameTicker, frameDelay);
            // Taken after posting, so onVisibilityChanged measures elapsed time from the moment
            // this tick was scheduled.
            lastFrameTime = System.nanoTime() / 1000000;

        }
    }
}
