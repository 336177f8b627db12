/*
 * Custom view that draws a background bitmap scaled to cover the whole screen, with a second
 * bitmap drawn over it, centred and with a given alpha. All geometry is computed once in the
 * constructor from the display size. scaleMatrix places the background, a copy of the overlay is
 * built with that same transform, and centerMatrix centres the copy. On landscape screens both
 * bitmaps are also turned by 90 degrees, and onDraw only replays the stored matrices.
 */
package com.zendenex.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

public class izgled extends View {

	   public static final String TAG = "decode u izgledu";
	    Bitmap background, scaledBitmap;
	    int screenWidth, screenHeight;
	    Paint paint;
	    boolean initialized = false;

		private Matrix scaleMatrix = new Matrix();
		private Matrix centerMatrix= new Matrix();
	   
	    public izgled(Context context, Bitmap background, Bitmap scaledBitmap, int intAlpha) {
		       super(context);
		   Log.v(TAG, "izgled");
		       this.background = background;
		       // The context must be an Activity, since it is cast to reach the window manager.
		       WindowManager wm = ((Activity) getContext()).getWindowManager();
		       DisplayMetrics metrics = new DisplayMetrics();
		       wm.getDefaultDisplay().getMetrics(metrics);
		       screenWidth = metrics.widthPixels;
		       screenHeight = metrics.heightPixels;
		       Log.v(TAG, "izgled1");
		       this.paint = new Paint();
		       this.paint.setAlpha(intAlpha);
		       Log.v(TAG, "izgled2");
		       
		       float scaleX = ((float)screenWidth) / background.getWidth();
	            float scaleY = ((float)screenHeight) / background.getHeight();
	            // Taking the larger factor makes the background cover both dimensions and crop the
	            // other. Example: a 480x800 screen and a 600x600 background give 0.8 and 1.33, so
	            // scale is 1.33, the background becomes 800x800, dx is -160 and dy is 0.
	            float scale = (scaleX >= scaleY ? scaleX : scaleY);
	            scaleMatrix.reset();
	           
	            Log.v(TAG, "izgled3");
	            float dx = (screenWidth - background.getWidth()*scale) / 2;
	            float dy = (screenHeight - background.getHeight()*scale) / 2;
	            //landscape screen: rotate the overlay by 90 degrees
	            if (screenWidth>screenHeight){
	            Log.v(TAG, "izgled4");
	            // Width and height are swapped in the ratios because the background is turned a
	            // quarter turn.
	            scaleX = ((float)screenWidth) / background.getHeight();
	            scaleY = ((float)screenHeight) / background.getWidth();
	            scale = (scaleX >= scaleY ? scaleX : scaleY);
	            
	        	this.scaleMatrix.postScale(scale, scale);
	        	
	            // Rotating 90 degrees about the origin moves the image into negative x.
	            // Translating by screenWidth then puts its right edge on the screen's right edge.
	            this.scaleMatrix.postRotate(90,0,0);
	            Log.v(TAG, "izgled5");
	            this.scaleMatrix.postTranslate(screenWidth, 0);
	            // The overlay is transformed with the background's scale factor, not one computed
	            // from its own size, so it keeps its size relative to the background.
	            this.scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), scaleMatrix, true);
	            Log.v(TAG, "izgled6");
 
	            
	           dx = (screenWidth - this.scaledBitmap.getWidth()) / 2.0f;
	            dy = (screenHeight - this.scaledBitmap.getHeight()) / 2.0f;
				centerMatrix.reset();
				centerMatrix.postTranslate(dx, dy);
	       
	            
	 } else{
	            Log.v(TAG, "izgled7");
				// In portrait, the background is scaled to cover the screen and then shifted by dx
				// and dy to centre it.
				this.scaleMatrix.postScale(scale, scale);
	            this.scaleMatrix.postTranslate(dx, dy);
	            dx=Math.round(dx);
	            dy=Math.round(dy);
	            Log.v(TAG, "izgled8");

	            this.scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), scaleMatrix, true);
	          
	            Log.v(TAG, "izgled9");
	           
				}
	           
	 
	           Log.v(TAG, "izgled10");
	            // Centres the transformed overlay whatever its final size. A 480x800 screen with
	            // an 800x800 overlay gives -160 and 0.
	            float centerdx = (screenWidth - this.scaledBitmap.getWidth()) / 2.0f;
	            float centerdy = (screenHeight - this.scaledBitmap.getHeight()) / 2.0f;
	           
				this.centerMatrix.reset();
				centerMatrix.postTranslate(centerdx, centerdy);
	            Log.v(TAG, "izgled11");
		   }

	    
	    @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	        Log.v(TAG, "izgled12");
	        // The background is drawn first without a paint, then the overlay with the alpha
	        // paint, so the overlay blends over the background.
	        canvas.drawBitmap(background, scaleMatrix, null);
	        canvas.drawBitmap(scaledBitmap, centerMatrix, paint);
	    
	}
}
