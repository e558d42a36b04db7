package com.evtavo.toolbar.bar;

import android.view.View;

/** A title bar: back arrow, title, right-hand buttons and custom views. */
public interface ITitleBarInterface {
    void setTitle(CharSequence title);

    void setTitle(int resId);

    CharSequence getTitle();

    /** Shows or hides the back arrow. */
    void isNeedback(boolean need);

    void addRightBtns(CommonBtn... btns);

    /** Shows or hides the right-hand button whose tag or icon is tagOrRes. */
    void setRightVisible(int tagOrRes, boolean visible);

    void addToolbarView(ToolbarPosition position, View view);

    /** Removes the custom view whose view tag is tag. */
    void removeToolbarView(String tag);

    View getToolbarView();

    void setBarClickListener(ITitleBarResultCallBack listener);
}
