/*
 * Exercises the three picker screens through their grids. A click on a free item stores the pick
 * in shared preferences and marks it selected in the adapter's thumbnail array. A click on a
 * locked position starts koisettings. Each screen's top button returns to GalleryWallpaperSettings
 * and finishes the screen. The helpers open a screen through its whole lifecycle, click a grid
 * position and return the adapter's mThumbIds, and read preference files by name.
 */
package com.zendenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static int[] click(Activity screen, int gridId, int position) {
        GridView grid = screen.findViewById(gridId);
        // With a null view, the grid's click listener receives the position as both the position
        // and the id.
        grid.performItemClick(null, position, position);
        // The array is read after the click, so it holds what the listener left in the adapter.
        return ((ImageAdapter) grid.getAdapter()).mThumbIds;
    }

    private static SharedPreferences preferences(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String startedScreen(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after it.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void frontscreenStoresTheSmallImageOfAFreeItemAndShowsItSelected() {
        int[] thumbs = click(open(frontscreen.class), R.id.gridview, 1);

        // this 320x470 screen takes the second half of smallImages
        assertEquals(R.drawable.f0001small, preferences("layout").getInt("image", -1));
        // hold1 keeps the grid position itself, 1, while image keeps a drawable id.
        assertEquals(1, preferences("layoutnum").getInt("hold1", -1));
        assertEquals(R.drawable.f0001s, thumbs[1]);
        // Position 0 keeps its plain thumbnail while another item is selected.
        assertEquals(R.drawable.blankf, thumbs[0]);
        // A freshly opened screen also shows position 1 selected, so the selection is rebuilt from
        // the stored preferences and not held by the first screen.
        assertEquals(R.drawable.f0001s, ((ImageAdapter) ((GridView) open(frontscreen.class).findViewById(R.id.gridview)).getAdapter()).mThumbIds[1]);

        click(open(frontscreen.class), R.id.gridview, 0);
        // Picking position 0 stores 0 as the image, not a drawable id.
        assertEquals(0, preferences("layout").getInt("image", -1));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void frontscreenStoresTheBigImageOnATallScreen() {
        click(open(frontscreen.class), R.id.gridview, 1);

        assertEquals(R.drawable.f0001big, preferences("layout").getInt("image", -1));
    }

    @Test
    public void lockedItemsOpenTheFullVersionScreen() {
        frontscreen front = open(frontscreen.class);
        click(front, R.id.gridview, 2);
        assertEquals(koisettings.class.getName(), startedScreen(front));

        frontscreen2 front2 = open(frontscreen2.class);
        click(front2, R.id.gridview2, 2);
        assertEquals(koisettings.class.getName(), startedScreen(front2));

        backscreen back = open(backscreen.class);
        click(back, R.id.gridviewback, 4);
        assertEquals(koisettings.class.getName(), startedScreen(back));
    }

    @Test
    public void frontscreen2StoresTheSecondImage() {
        int[] thumbs = click(open(frontscreen2.class), R.id.gridview2, 1);

        assertEquals(R.drawable.f0001small, preferences("layout").getInt("image2", -1));
        // image2 is stored without touching image, which stays absent or 0.
        assertEquals(0, preferences("layout").getInt("image", 0));
        assertEquals(1, preferences("layoutnum").getInt("hold2", -1));
        assertEquals(R.drawable.f0001s, thumbs[1]);
    }

    @Test
    public void backscreenStoresTheAnimationAndShowsItSelected() {
        click(open(backscreen.class), R.id.gridviewback, 2);

        // The animation picker stores the position, 2, not a drawable id.
        assertEquals(2, preferences("animation").getInt("anim", -1));
        int[] thumbs = ((ImageAdapter) ((GridView) open(backscreen.class).findViewById(R.id.gridviewback)).getAdapter()).mThumbIds;
        assertEquals(R.drawable.p0003s, thumbs[2]);
        // Position 0 keeps its plain thumbnail because another animation is selected.
        assertEquals(R.drawable.p0001f, thumbs[0]);
    }

    @Test
    public void overlayPickersGiveTheirImageListBackWhenClosed() {
        // a recycled list takes no more calls; the next screen may be handed the same list again
        frontscreen front = Robolectric.buildActivity(frontscreen.class).setup().destroy().get();
        // The method reference reads imageArray when this line runs, so a null field would throw
        // before assertThrows and fail the test. The expected throw must come from length on the
        // recycled list.
        assertThrows(RuntimeException.class, front.imageArray::length);
        frontscreen2 front2 = Robolectric.buildActivity(frontscreen2.class).setup().destroy().get();
        assertThrows(RuntimeException.class, front2.imageArray::length);
    }

    @Test
    public void topButtonsGoBackToTheSettings() {
        Activity[] screens = {open(frontscreen.class), open(frontscreen2.class), open(backscreen.class)};
        // Each button id belongs to the screen at the same index in screens.
        int[] buttons = {R.id.doneFront, R.id.button1backf2, R.id.button1backf};

        for (int i = 0; i < screens.length; i++) {
            screens[i].findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(screens[i]).getNextStartedActivity();
            assertEquals(GalleryWallpaperSettings.class.getName(), intent.getComponent().getClassName());
            // isFinishing shows that the screen also called finish after starting the settings.
            assertTrue(screens[i].isFinishing());
        }
    }
}
