// Stand-in for the BottomBar library's OnTabSelectListener (com.roughike.bottombar), which no
// registry here serves: only what MainActivity calls.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
