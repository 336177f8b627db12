/*
 * A Runnable that asks the given GalleryEngine to show a new image each time it runs.
 */
package com.zendenex.app;

final class ShowNewImageRunnable implements Runnable {

	@Override
	public final void run() {
	    engine.showNewImage();
	}

	ShowNewImageRunnable(GalleryEngine galleryengine) {
	    engine = galleryengine;
	}

	final GalleryEngine engine;
}
