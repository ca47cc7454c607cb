/*
 * Robolectric tests of the zodiac grid and the details screen. The first test reaches the grid
 * through MainActivity's tab and checks that a tap passes the position as "INDEX". The others
 * start ShowZodiacDetailsActivity directly at a given index through the details helper. They check
 * the arrows step through the signs with wrap-around at both ends, and that sharing sends the
 * sign's name and details.
 */
package com.pack.zodisclove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZodiacTest {

    /**
     * Skips the grid by building the intent Fragment_Zodiac would send, with setup() running the
     * full start-up.
     */
    private static ShowZodiacDetailsActivity details(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowZodiacDetailsActivity.class).putExtra("INDEX", index);
        return Robolectric.buildActivity(ShowZodiacDetailsActivity.class, intent).setup().get();
    }

    /**
     * Reads a TextView's current text as a String for assertEquals.
     */
    private static String text(ShowZodiacDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsTheTwelveSignsAndOpensTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click alone is not enough: the idle lets the fragment transaction commit, so the
        // grid exists.
        main.findViewById(R.id.tab_zodiac).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) main.findViewById(R.id.zodiac_GridView);
        // Twelve cells, one per entry in the parallel arrays.
        assertEquals(12, grid.getAdapter().getCount());
        // A null convertView makes the adapter build a new cell for position 3.
        View cell = grid.getAdapter().getView(3, null, grid);
        assertEquals("Cancer", ((TextView) cell.findViewById(R.id.grid_HeaderText)).getText().toString());
        assertEquals("Jun 21 - Jul 22", ((TextView) cell.findViewById(R.id.grid_DateText)).getText().toString());

        // Goes through the OnItemClickListener that Fragment_Zodiac set, so the started intent is
        // the one it builds.
        shadowOf(grid).performItemClick(3);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowZodiacDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("INDEX", -1));
    }

    @Test
    public void arrowsStepThroughTheSignsWithWrapAround() {
        // Index 0 is Aries, the first entry of every array.
        ShowZodiacDetailsActivity activity = details(0);
        assertEquals("Aries", text(activity, R.id.zodiacName_TextView));
        String[] details = activity.getResources().getStringArray(R.array.Zodiac_Item_Details);
        WebView webView = (WebView) activity.findViewById(R.id.zodiacDetails_WebView);
        // The page's colour rule holds a '#', which a data: URL would cut off.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(details[0]));

        // Left from index 0 wraps to 11, Pisces, rather than going below zero.
        activity.findViewById(R.id.arrow_Left_ImageButton).performClick();
        assertEquals("Pisces", text(activity, R.id.zodiacName_TextView));
        assertEquals("Feb 19 - Mar 20", text(activity, R.id.zodiacDate_TextView));
        // The page must change with the index: details[11] replaces details[0].
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(details[11]));

        // Right from 11 wraps back to 0, Aries.
        activity.findViewById(R.id.arrow_Right_ImageButton).performClick();
        assertEquals("Aries", text(activity, R.id.zodiacName_TextView));
    }

    @Test
    public void shareSendsTheSignsNameAndDetails() {
        // Index 4 is Leo.
        ShowZodiacDetailsActivity activity = details(4);
        activity.findViewById(R.id.shareButton).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The sign's name is also the chooser's title.
        assertEquals("Leo", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text is the name, a newline, then the same index's entry from
        // Zodiac_Item_Details.
        assertEquals("Leo\n" + activity.getResources().getStringArray(R.array.Zodiac_Item_Details)[4],
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
