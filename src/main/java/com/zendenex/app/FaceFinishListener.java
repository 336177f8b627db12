/*
 * Closes the face activity it was built with when the attached view is clicked.
 */
package com.zendenex.app;

import android.view.View;

final class FaceFinishListener implements View.OnClickListener{
	FaceFinishListener (face f){face=f;}
final face face;
        @Override
        public final void onClick(View v) {
		face.finish();
           }
   }
