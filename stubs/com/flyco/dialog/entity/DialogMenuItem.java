// Stand-in for FlycoDialog's DialogMenuItem (com.flyco.dialog), which no registry here serves:
// one row of a NormalListDialog, its name and its icon.
package com.flyco.dialog.entity;

import android.support.annotation.DrawableRes;

public class DialogMenuItem {
    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, @DrawableRes int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
