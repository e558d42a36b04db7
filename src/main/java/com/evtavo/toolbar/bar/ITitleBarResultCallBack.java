package com.evtavo.toolbar.bar;

/** Clicks from a title bar or bottom bar. */
public interface ITitleBarResultCallBack {
    void onCommonClick(int res, CommonBtn btn);

    default void onTouch(String title, String cmd, int event) {
    }

    default void onDiagItemClick(String title, String cmd) {
    }

    default void onItemClick(String title, int index) {
    }
}
