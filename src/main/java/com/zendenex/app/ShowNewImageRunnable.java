package com.zendenex.app;

final class ShowNewImageRunnable implements Runnable {

	@Override
	public final void run() {
	    engine.showNewImage();
	}

	ShowNewImageRunnable(GalleryWallpaper$GalleryEngine galleryengine) {
	    engine = galleryengine;
	}

	final GalleryWallpaper$GalleryEngine engine;
}
