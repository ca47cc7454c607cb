/*
 * Robolectric tests for MainActivity's bottom bar and fragment switching. Each test gets a freshly
 * set-up activity. The tap helper clicks a tab, runs the main looper so the fragment transaction
 * commits, and returns whatever fragment then fills main_activity_frameLayout. The last test
 * follows the Share tab's button into the chooser and unwraps the plain-text send intent it
 * carries.
 */
package com.pack.zodisclove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.FacebookSdk;
import com.pack.zodisclove.fragments.Fragment_Love;
import com.pack.zodisclove.fragments.Fragment_Share;
import com.pack.zodisclove.fragments.Fragment_Zodiac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts from its own
     * activity, already through create, start, resume and visible.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Without the idle the transaction may not have run yet, and findFragmentById would still
     * return the previous fragment.
     */
    private Fragment tap(int tabId) {
        activity.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_frameLayout);
    }

    @Test
    public void startShowsTheLoveTabAndTheBottomBar() {
        // Flushes pending transactions so the first fragment is in place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FacebookSdk.isInitialized());
        // The Love fragment is the one shown at start, and its tab is the selected one.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_frameLayout) instanceof Fragment_Love);
        for (int tab : new int[]{R.id.tab_love, R.id.tab_celebrity, R.id.tab_zodiac}) {
            assertTrue(activity.findViewById(tab).isShown());
        }
        assertTrue(activity.findViewById(R.id.tab_love).isSelected());
    }

    @Test
    public void tappingATabReplacesTheFragment() {
        assertTrue(tap(R.id.tab_zodiac) instanceof Fragment_Zodiac);
        assertTrue(activity.findViewById(R.id.tab_zodiac).isSelected());
        // The tab with id tab_celebrity holds Fragment_Share, not a separate screen.
        assertTrue(tap(R.id.tab_celebrity) instanceof Fragment_Share);
        assertTrue(tap(R.id.tab_love) instanceof Fragment_Love);
    }

    @Test
    public void shareTabSharesTheAppThroughAChooser() {
        View shareTab = tap(R.id.tab_celebrity).getView();
        shareTab.findViewById(R.id.shareAppButton).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent under EXTRA_INTENT, so its type and text
        // are read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Zodiac Love\nhttps://play.google.com/store/apps/details?id=com.pack.zodisclove",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
