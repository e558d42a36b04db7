package com.evtavo.toolbar.bar;

import android.view.View;
import java.util.List;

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

    /** Bottom bars: builds the bar with these buttons (null keeps the current ones) and returns its view. */
    default View initBottomToolBar(List<CommonBtn> btns, ITitleBarResultCallBack listener) {
        return initBottomToolBar(btns, listener, true);
    }

    default View initBottomToolBar(List<CommonBtn> btns, ITitleBarResultCallBack listener, boolean show) {
        return null;
    }

    /** Bottom bars: replaces the buttons. */
    default void refresh(List<CommonBtn> btns) {
    }

    /** Bottom bars: adds a text button. */
    default void addBtn(String text) {
    }

    /** Bottom bars: enables or disables the button with this text. */
    default void setEnable(String text, boolean enable) {
    }

    /** Bottom bars: renames the button showing text to newText. */
    default void setText(String text, String newText) {
    }

    /** Bottom bars: shows (View.VISIBLE) or hides the whole bar. */
    default void setBottomToolBarVisable(int visibility) {
    }

    /** The bar's view. */
    default View getToolBar() {
        return getToolbarView();
    }

    /** Bottom bars: shows or hides the button with this text. */
    default void setVisible(String text, boolean visible) {
    }
}
