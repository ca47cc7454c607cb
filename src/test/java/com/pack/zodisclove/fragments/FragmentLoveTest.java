/*
 * Robolectric tests of the love tab inside MainActivity. The measure helper fills both name fields
 * and clicks the measure button, returning the next started intent or null. The first test picks a
 * sign from the NormalListDialog and checks the score and the zodiac text change with it. The
 * second checks the score, the text and the partners line with the default signs, and that an
 * empty name starts nothing.
 */
package com.pack.zodisclove.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.flyco.dialog.widget.NormalListDialog;
import com.pack.zodisclove.LoveResultActivity;
import com.pack.zodisclove.MainActivity;
import com.pack.zodisclove.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class FragmentLoveTest {

    private MainActivity activity;

    @Before
    public void startLoveTab() {
        // MainActivity opens on the love tab, and the idle commits that fragment so its views can
        // be found through the activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the click started no activity, which the empty-name checks rely on.
     */
    private Intent measure(String yourName, String partnerName) {
        ((EditText) activity.findViewById(R.id.input_YourName_EditText)).setText(yourName);
        ((EditText) activity.findViewById(R.id.input_HisOrHerNmae_EditText)).setText(partnerName);
        activity.findViewById(R.id.loveMeasureButton).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The "\\A" delimiter matches only at the start of input, so next() returns the whole asset;
     * an empty file would make it throw NoSuchElementException.
     */
    private String asset(String path) throws Exception {
        try (InputStream in = activity.getAssets().open(path)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Depth-first search of the view tree that returns the first ListView found, or null when none
     * exists.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void choosingASignSetsItsNameValueAndIcon() throws Exception {
        // The user's sign icon opens the sign list as a NormalListDialog.
        activity.findViewById(R.id.user_zodiacIcon).performClick();
        NormalListDialog dialog = (NormalListDialog) ShadowDialog.getLatestDialog();
        ListView list = listIn(dialog.getWindow().getDecorView());
        assertEquals(12, list.getAdapter().getCount());

        // Row 4 is Leo; the idle lets the dialog's dismissal run before the check.
        shadowOf(list).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // The partner's sign stays at its default, Taurus.
        Intent intent = measure("Ab", "c");
        // Leo is position 4, "4" = 52: 97 + 98 + 52 + 99 + 49 = 395.
        assertEquals(95, intent.getIntExtra("LOVE_RESULT", -1));
        // The asset name holds the two signs in both orders; Taurus and Leo are now the pair.
        assertEquals(asset("result/taurusleo_leotaurus.txt"), intent.getStringExtra("ZODIAC_RESULT"));
    }

    @Test
    public void measuringStartsTheResultOnlyWithBothNames() throws Exception {
        Intent intent = measure("Ab", "c");
        assertEquals(LoveResultActivity.class.getName(), intent.getComponent().getClassName());
        // With the default signs, Aries "0" = 48 and Taurus "1" = 49, the sum is 97 + 98 + 48 + 99
        // + 49 = 391, and 91 is again its last two digits.
        assertEquals(91, intent.getIntExtra("LOVE_RESULT", -1));
        assertEquals(asset("result/ariestaurus_taurusaries.txt"), intent.getStringExtra("ZODIAC_RESULT"));
        // Both names are upper-cased and joined as "X And Y Is".
        assertEquals("AB And C Is", intent.getStringExtra("PARTNERS"));

        // With an empty first name nothing starts, and the field's hint asks for the name.
        assertNull(measure("", "c"));
        assertEquals("Enter your name", ((EditText) activity.findViewById(R.id.input_YourName_EditText)).getHint().toString());
        // The same holds for an empty partner name, with its own hint.
        assertNull(measure("Ab", ""));
        assertEquals("Enter your partner's name", ((EditText) activity.findViewById(R.id.input_HisOrHerNmae_EditText)).getHint().toString());
    }
}
