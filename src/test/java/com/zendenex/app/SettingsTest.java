/*
 * Checks the settings screen and the help dialog. Five buttons each start their own screen, and
 * button1backf2 finishes the settings. The dialog's text view shows help_text, and its OK button
 * finishes the dialog.
 */
package com.zendenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void eachButtonOpensItsScreenAndCloseFinishes() {
        GalleryWallpaperSettings settings = Robolectric.buildActivity(GalleryWallpaperSettings.class).setup().get();
        int[] buttons = {R.id.butt1, R.id.butt2, R.id.butt3, R.id.butt4, R.id.butt7};
        // Matched to buttons by index, so the two arrays must stay in the same order.
        Class<?>[] screens = {frontscreen.class, frontscreen2.class, backscreen.class, DialogActivity.class, koisettings.class};

        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            // Each intent is popped before the next click, so one click is checked against exactly
            // one started screen.
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        settings.findViewById(R.id.button1backf2).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void helpDialogShowsItsTextAndOkFinishes() {
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        // The content frame's first child is the inflated layout, and the test expects the text
        // view to be that layout's first child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(dialog.getString(R.string.help_text), ((TextView) layout.getChildAt(0)).getText().toString());
        dialog.findViewById(R.id.button1ok).performClick();
        assertTrue(dialog.isFinishing());
    }
}
