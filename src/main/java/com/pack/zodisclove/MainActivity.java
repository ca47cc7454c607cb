/*
 * Hosts three tab fragments in one frame layout beneath a bottom bar. It initializes the Facebook
 * SDK and app-event logging, commits the love fragment as the first screen, and on each tab
 * selection builds a fresh fragment instance and swaps it into the frame. It implements each
 * fragment's interaction listener interface so the fragments can attach to it.
 */
package com.pack.zodisclove;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.pack.zodisclove.fragments.Fragment_Love;
import com.pack.zodisclove.fragments.Fragment_Share;
import com.pack.zodisclove.fragments.Fragment_Zodiac;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

public class MainActivity extends AppCompatActivity implements
        Fragment_Share.OnFragmentInteractionListener,
        Fragment_Love.OnFragmentInteractionListener,
        Fragment_Zodiac.OnFragmentInteractionListener {

    /**
     * Holds the fragment picked by the most recent tab selection. A tab id matching no branch
     * leaves the previous value, which the replace below then commits again.
     */
    Fragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The SDK is initialized here, before any screen reached from this activity uses Facebook
        // sharing.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this.getApplication());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The love fragment is shown at once, without waiting for a tab callback, and matches the
        // default tab set below.
        fragmentTransaction.replace(R.id.main_activity_frameLayout,Fragment_Love.newInstance());
        fragmentTransaction.commit();

        BottomBar bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        bottomBar.setSelected(true);
        bottomBar.setDefaultTab(R.id.tab_love);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                if (tabId == R.id.tab_celebrity) {
                    // Every selection creates a new instance, so a fragment's on-screen state is
                    // lost when switching away and back.
                    fragment = Fragment_Share.newInstance();
                } else if (tabId == R.id.tab_love) {
                    fragment = Fragment_Love.newInstance();
                }else if (tabId == R.id.tab_zodiac) {
                    fragment = Fragment_Zodiac.newInstance();
                }

                if (fragment != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.main_activity_frameLayout,fragment);
                    fragmentTransaction.commit();
                }

            }
        });
    }
}
