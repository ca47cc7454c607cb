/*
 * Robolectric tests for LoveResultActivity, started alone with the three extras the love tab
 * sends. The @Before method initialises the Facebook SDK, builds the activity and polls until the
 * result header appears. The tests then check the shown result and the ad unit id. They also check
 * the screenshot share, which needs a Facebook access token, goes to FacebookActivity and toasts
 * on success.
 */
package com.pack.zodisclove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.NativeProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoveResultActivityTest {

    private LoveResultActivity activity;

    /** Starts the result screen as Fragment_Love does, after MainActivity set up the Facebook SDK, and waits out its 3 s. */
    @Before
    public void startAndWait() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // The SDK must be initialised before the activity is built, because this test skips
        // MainActivity, where that normally happens.
        FacebookSdk.sdkInitialize(application);
        // Granted on the shadow application before the activity is built, so any permission check
        // made during setup already sees it.
        shadowOf(application).grantPermissions(Manifest.permission.INTERNET);
        // Expected on screen: 85 becomes "85%", PARTNERS is shown as given, and the zodiac text
        // goes into a WebView.
        Intent intent = new Intent(application, LoveResultActivity.class)
                .putExtra("LOVE_RESULT", 85)
                .putExtra("ZODIAC_RESULT", "Fire meets earth.")
                .putExtra("PARTNERS", "ANN And BOB Is");
        // setup() drives create, start, resume and visible in order, as a device would.
        activity = Robolectric.buildActivity(LoveResultActivity.class, intent).setup().get();
        TextView header1 = (TextView) activity.findViewById(R.id.header1);
        // The loop waits up to 15 s of wall-clock time in 50 ms steps, running whatever the main
        // looper has posted after each sleep. It stops once header1 reads "The Love Between". Past
        // the deadline it gives up, and the tests' assertions then fail instead of hanging.
        long deadline = System.currentTimeMillis() + 15000;
        while (!"The Love Between".contentEquals(header1.getText()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultIsShownAfterTheWaitWithoutAnAd() {
        // Moves the looper's clock on 4 s so that any work delayed up to then has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Checks the interstitial was given the ad unit id from the admob_interstitial_app_id
        // string.
        assertEquals(activity.getString(R.string.admob_interstitial_app_id), activity.fullScreenAdd.getAdUnitId());
        assertEquals("The Love Between", ((TextView) activity.findViewById(R.id.header1)).getText().toString());
        assertEquals("ANN And BOB Is", ((TextView) activity.findViewById(R.id.header2)).getText().toString());
        assertEquals("85%", ((TextView) activity.findViewById(R.id.loveResult_TextView)).getText().toString());
        // header3 is a WebView, so its content is read from the last loadDataWithBaseURL call.
        String page = shadowOf((WebView) activity.findViewById(R.id.header3)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Fire meets earth."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loveStatusShareButton).getVisibility());
    }

    @Test
    public void shareHandsTheScreenshotToFacebookAndToastsItsSuccess() {
        // Without Facebook's app or a login only links can be shared, not this photo.
        AccessToken.setCurrentAccessToken(null);
        activity.findViewById(R.id.loveStatusShareButton).performClick();
        // With no token, the click must not start any activity for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A token carrying the SDK's own application id; the remaining fields are left null.
        AccessToken.setCurrentAccessToken(new AccessToken("token", FacebookSdk.getApplicationId(), "1", null, null, null, null, null));
        activity.findViewById(R.id.loveStatusShareButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // With a token present, the share request goes to FacebookActivity.
        assertEquals(FacebookActivity.class.getName(), request.intent.getComponent().getClassName());

        // What Facebook's app answers once the photo is posted.
        Intent answer = NativeProtocol.createProtocolResultIntent(request.intent, new Bundle(), null);
        // Feeding RESULT_OK back through onActivityResult must end in the "Screenshot Shared"
        // toast.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        assertEquals("Screenshot Shared", ShadowToast.getTextOfLatestToast());
    }
}
