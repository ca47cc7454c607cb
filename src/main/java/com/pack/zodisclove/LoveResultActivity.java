/*
 * Shows a love-percentage result screen, but only after a fixed wait that gives a full-screen ad
 * the chance to appear first. onCreate starts loading the ad in enableAdd and starts
 * WaitForAdTask, which sleeps 3000 ms off the UI thread. After the wait, onPostExecute shows the
 * ad if the ad listener has set shouldShowAdd, and onAdClosed then calls loadView. Otherwise
 * onPostExecute calls loadView directly. In both paths isActivityRunning, which the lifecycle
 * methods keep up to date, must be true before loadView runs. loadView fills the headers and
 * WebView from intent extras, animates the percentage up from 0, and wires the share button to
 * capture screenShot_lLayout as a bitmap and post it through Facebook's ShareDialog, whose results
 * arrive through onActivityResult and the callbackManager.
 */
package com.pack.zodisclove;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoveResultActivity extends AppCompatActivity {

    Typeface custom_font;
    Button bShare;
    TextView header1;
    TextView loveResult_TextView;
    LinearLayout screenShot_lLayout;
    ShareDialog shareDialog;
    CallbackManager callbackManager;

    //variables to handle add
    //##############################################
    InterstitialAd fullScreenAdd;
    AdRequest fullScreenAdRequest;
    /**
     * Starts true, is set true again in onResume and false in onDestroy. Both loadView call sites
     * check it, so a destroyed activity never has its views populated.
     */
    boolean isActivityRunning = true;
    /**
     * Written only by the ad listener (true on load, false on failure) and reset after the ad is
     * shown. It is read once, when the 3000 ms wait ends, so an ad that loads later than that is
     * never shown.
     */
    boolean shouldShowAdd = false;
    //##############################################

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_result);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Chewy.ttf");
        header1 = (TextView) findViewById(R.id.header1);
        header1.setTypeface(custom_font);

        // Loading starts before the wait task, so the full 3 s window counts toward the ad's load
        // time.
        enableAdd();
        new WaitForAdTask().execute();

    }

    private void loadView() {

        //register facebook callback
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);


        // A missing extra yields 0, so the animation simply ends at "0%".
        int loveInteger = getIntent().getIntExtra("LOVE_RESULT", 0);
        screenShot_lLayout = (LinearLayout)findViewById(R.id.screenShot_lLayout);
        loveResult_TextView = (TextView)findViewById(R.id.loveResult_TextView);
        TextView header2;
        WebView header3;
        header2 = (TextView) findViewById(R.id.header2);
        header3 = (WebView)findViewById(R.id.header3);
        bShare = (Button)findViewById(R.id.loveStatusShareButton);
        bShare.setVisibility(View.VISIBLE);
        header2.setTypeface(custom_font);
        header1.setText("The Love Between");
        header2.setText(getIntent().getStringExtra("PARTNERS"));
        String styleString = "";
        String str = "";
        str = "<html><body >";
        str = str + "<p align=\"justify\">";

        //custom font is loaded from assets
        styleString = "<html>" +
                "<head>" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/Chewy.ttf\")" +
                "}" +
                "body {" +
                "font-family: MyFont;" +
                "font-size: medium;" +
                "text-align: justify;" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>";

        // The zodiac text comes right after the style header, so it picks up the Chewy font face
        // defined there. A missing ZODIAC_RESULT extra is concatenated as the literal text "null".
        str = styleString + getIntent().getStringExtra("ZODIAC_RESULT") + str;

        header3.loadDataWithBaseURL(null,str,"text/html","UTF-8",null);
        // The int goes through a String and back again, so Integer.parseInt inside the animation
        // method always gets a valid number.
        setLoveResultWithAnimation(String.valueOf(loveInteger));
        final Button loveStatusShareButton = (Button)findViewById(R.id.loveStatusShareButton);
        loveStatusShareButton.setTypeface(custom_font);

        //register callback with shareDialog() for toast notification after screenshot has been shared to facebook
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(LoveResultActivity.this,"Screenshot Shared",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onError(FacebookException error) {

            }
        });


        loveStatusShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture reflects whatever is drawn at tap time, so a tap during the 3 s
                // count-up shares an intermediate value, for example 40% on the way to 80%.
                Bitmap image = takeScreenShot();
                SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
                // When the dialog can't show photo content, the tap builds the bitmap and then
                // does nothing else.
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo).build();
                    shareDialog.show(content);
                }
            }
        });
    }

    //#########################  All Add related methods  ###########################
    private void enableAdd(){

        fullScreenAdd = new InterstitialAd(this);
        fullScreenAdd.setAdUnitId(getResources().getString(R.string.admob_interstitial_app_id));
        //implement ad request
        fullScreenAdRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device_id))
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        // Load ads into Interstitial Ads
        fullScreenAdd.loadAd(fullScreenAdRequest);
        // These callbacks only set the flag read by WaitForAdTask, or take over the deferred
        // loadView once the ad is dismissed.
        fullScreenAdd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                Log.i("FullScreenAdd","Loaded successfully");
                shouldShowAdd = true;
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("FullScreenAdd","failed to Load");
                shouldShowAdd = false;
            }
            @Override
            public void onAdClosed(){
                // This is the second path to loadView: onPostExecute skipped it because the ad was
                // being shown.
                super.onAdClosed();
                if(isActivityRunning){
                    loadView();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityRunning = false;
    }

    /**
     * Sleeps a fixed 3000 ms in the background and returns nothing. Its only role is to delay the
     * choice made in onPostExecute without blocking the UI.
     */
    private class WaitForAdTask extends AsyncTask<Void,Void,Void> {
        @Override
        protected Void doInBackground(Void... params) {

            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // after 3000 ms of buffer time,
            //either display ad or load the view
            if(shouldShowAdd){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fullScreenAdd.show();
                        // Clearing the flag after showing means a loaded ad is displayed at most
                        // once per wait.
                        shouldShowAdd = false;
                    }
                });
                //if displaying add, the view is loaded when the ad is closed
            }else{
                if(isActivityRunning){
                    loadView();
                }
                //if activity is destroyed, no need load view
            }
        }
    }


    //#########################  End All Add related methods  ###########################

    private void setLoveResultWithAnimation(String Amount) {

        ValueAnimator va;

        // This cannot fail here, because the only caller passes String.valueOf of an int.
        int value = Integer.parseInt(Amount);

        va = new ValueAnimator();
        // The start and end values are boxed Integers, which is why the custom Integer evaluator
        // below is needed.
        va.setObjectValues(0, value);

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                loveResult_TextView.setText(animation.getAnimatedValue() + "%");
                loveResult_TextView.setTypeface(custom_font);


            }
        });

        va.setEvaluator(new TypeEvaluator<Integer>() {

            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                // Linear interpolation rounded to a whole percent. With end 80 and fraction 0.33:
                // 0 + 80 × 0.33 = 26.4, which rounds to 26, so the text shows "26%".
                return Math.round((startValue + (endValue - startValue) * fraction));
            }
        });

        //set duration to show animation
        va.setDuration(3000);//3 s
        va.start();
    }

    private Bitmap takeScreenShot(){
        View rootView = screenShot_lLayout;
        // The bitmap is exactly the layout's current size in ARGB_8888. The layout must already be
        // laid out with a non-zero width and height.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is required so the Facebook share dialog's result reaches the callback
        // registered in loadView.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
