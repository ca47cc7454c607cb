// Stand-in for the BottomBar library's BottomBar view (com.roughike.bottombar), which no registry
// here serves: only what MainActivity calls. Its tabs are the child views declared in the layout;
// a tap on one selects it and tells the listener its id.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    private static final int SELECTED_BACKGROUND = Color.parseColor("#F06292");
    private static final int NORMAL_BACKGROUND = Color.parseColor("#EEEEEE");

    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View tab) {
                    selectTab(tab.getId());
                }
            });
        }
    }

    public void setDefaultTab(@IdRes int tabId) {
        selectTab(tabId);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    private void selectTab(@IdRes int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean selected = tab.getId() == tabId;
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabId);
        }
    }
}
