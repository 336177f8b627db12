/*
 * Tests the screens that lead out of the app: koisettings, the menuicon launcher, the face web
 * page screen and allaps. Where something can open a page, each test checks the intent a button or
 * screen starts, with its action and data drawn from string resources. After noAppOpensPages,
 * nothing can open such intents, so those tests check for a toast or for the screen staying open
 * instead.
 */
package com.zendenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static Intent click(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        // This returns null if the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void noAppOpensPages() {
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so these tests pass only where the screens catch it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void fullVersionScreenOpensTheStoreOrCloses() {
        koisettings koi = open(koisettings.class);

        Intent store = click(koi, R.id.firstKoi);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is the linkOnGoogle string, opened with ACTION_VIEW.
        assertEquals(koi.getString(R.string.linkOnGoogle), store.getDataString());
        click(koi, R.id.secondKoi);
        assertTrue(koi.isFinishing());
    }

    @Test
    public void launcherButtonsDoWhatTheirListenersSay() {
        menuicon menu = open(menuicon.class);

        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(menu, R.id.teaser).getAction());
        // The hint toast is built around the app_name string.
        assertEquals("Set " + menu.getString(R.string.app_name) + " as your live wallpaper", ShadowToast.getTextOfLatestToast());
        assertEquals(menu.getString(R.string.linkOnGoogle), click(menu, R.id.buygplay).getDataString());
        assertEquals(GalleryWallpaperSettings.class.getName(), click(menu, R.id.seegalery).getComponent().getClassName());
        Intent chooser = click(menu, R.id.email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT, and its text must include the
        // store link for this package.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message shows the whole share text if the check fails.
        assertTrue(text, text.contains("http://play.google.com/store/apps/details?id=com.zendenex.app"));
        assertEquals(menu.getString(R.string.googleplaylinkcurrentapp), click(menu, R.id.othersit).getDataString());
    }

    @Test
    public void launcherAsksForABrowserWhereNoneOpensTheStore() {
        noAppOpensPages();
        menuicon menu = open(menuicon.class);

        click(menu, R.id.buygplay);
        assertEquals(menu.getString(R.string.error_install_browser), ShadowToast.getTextOfLatestToast());
        // rating, where nothing opens the store, leaves the menu as it is
        click(menu, R.id.othersit);
        assertFalse(menu.isFinishing());
    }

    @Test
    public void fullVersionScreenStaysWhereNothingOpensTheStore() {
        noAppOpensPages();
        koisettings koi = open(koisettings.class);

        click(koi, R.id.firstKoi);
        // Not finishing shows that the failed start was caught before the screen could close.
        assertFalse(koi.isFinishing());
    }

    @Test
    public void webPageScreenLoadsItsPageInsideAndCloses() {
        face page = open(face.class);
        WebView webView = page.findViewById(R.id.webView);

        // The page loads inside the screen's own WebView, with JavaScript enabled and an
        // ourViewClient set as its client.
        assertEquals(page.getString(R.string.facelink), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof ourViewClient);
        click(page, R.id.faceback);
        assertTrue(page.isFinishing());
    }

    @Test
    public void moreAppsOpensThePublishersPage() {
        allaps apps = open(allaps.class);

        // allaps starts the page while it is being set up, without any click.
        Intent page = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(apps.getString(R.string.googleplaylinkallapp), page.getDataString());
    }

    @Test
    public void moreAppsSaysSoWhereNothingOpensIt() {
        noAppOpensPages();
        allaps apps = open(allaps.class);

        // Where nothing can open the page, the service_out toast is shown instead.
        assertEquals(apps.getString(R.string.service_out), ShadowToast.getTextOfLatestToast());
    }
}
