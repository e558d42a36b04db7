/*
 * Builds one horizontal row of equal-width text buttons, created on first use and rebuilt whole by
 * refresh. btns and mBottomBarRecycleView grow in step, so a button sits at the same position in
 * both, and find locates buttons by their current text. Clicks read the listener field when they
 * happen, so a listener set later still receives them. Title-bar calls act on the same row; the
 * title is only stored and the back arrow is ignored.
 */
package com.evtavo.toolbar.bar;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * The bottom button bar of the diagnosis screens: a row of text buttons; a click reports the
 * button's text and index through onItemClick, a button of the diagnosis its text and command
 * through onDiagItemClick.
 */
public class BottomBarFunction implements ITitleBarInterface {
    /**
     * Replaced by setTheme_2; only views made afterwards use the wrapped context.
     */
    private Context context;
    private LinearLayout root;
    private CharSequence title;
    private final List<CommonBtn> btns = new ArrayList<>();
    private ITitleBarResultCallBack listener;
    /** The button views, in order. */
    public final List<View> mBottomBarRecycleView = new ArrayList<>();

    public BottomBarFunction(Context context) {
        this(context, 0);
    }

    /** type picks a bar style; this stand-in draws one style. */
    public BottomBarFunction(Context context, int type) {
        this.context = context;
    }

    /**
     * Views already built keep their old style, so call this before the first initBottomToolBar or
     * refresh.
     */
    public BottomBarFunction setTheme_2(int styleRes) {
        context = new ContextThemeWrapper(context, styleRes);
        return this;
    }

    @Override
    public View initBottomToolBar(List<CommonBtn> newBtns, ITitleBarResultCallBack listener, boolean show) {
        this.listener = listener;
        // The row is created once and reused; later calls only swap the buttons and the
        // visibility.
        if (root == null) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (newBtns != null) refresh(newBtns);
        root.setVisibility(show ? View.VISIBLE : View.GONE);
        // Detached from any former parent so the caller can add the returned view to a new
        // container without addView throwing.
        if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
        return root;
    }

    @Override
    public void refresh(List<CommonBtn> newBtns) {
        // Clearing all three first makes the index restart at 0; e.g. after a refresh with two
        // buttons, their clicks report 0 and 1.
        btns.clear();
        mBottomBarRecycleView.clear();
        if (root != null) root.removeAllViews();
        for (CommonBtn btn : newBtns) add(btn);
    }

    @Override
    public void addBtn(String text) {
        // The tag is the next position, so a third button added this way gets tag 2.
        add(new CommonBtn(0, 0, 0, text, btns.size(), 0));
    }

    private void add(final CommonBtn btn) {
        if (root == null) initBottomToolBar(null, listener, true);
        TextView tv = new TextView(context);
        tv.setText(btn.getTextStr() != null ? btn.getTextStr() : btn.getText() != 0 ? context.getString(btn.getText()) : "");
        tv.setGravity(Gravity.CENTER);
        // 12dp of padding in pixels, e.g. 24 at density 2.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // The index is fixed when the button is added, but the click reports the view's current
        // text, so a rename by setText shows in callbacks.
        final int index = btns.size();
        tv.setOnClickListener(v -> {
            if (listener == null) return;
            // A button with a cmd goes to onDiagItemClick and never to onItemClick.
            if (btn.getCmd() != null) listener.onDiagItemClick(((TextView) v).getText().toString(), btn.getCmd());
            else listener.onItemClick(((TextView) v).getText().toString(), index);
        });
        btn.setView(tv);
        btns.add(btn);
        mBottomBarRecycleView.add(tv);
        // Width 0 with weight 1 shares the row equally; e.g. four buttons get a quarter each.
        root.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private View find(String text) {
        for (View v : mBottomBarRecycleView) {
            // Returns the first view whose current text equals text, so after setText only the new
            // text finds it; a null text matches nothing.
            if (text != null && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    @Override
    public void setEnable(String text, boolean enable) {
        View v = find(text);
        if (v != null) {
            v.setEnabled(enable);
            v.setAlpha(enable ? 1f : 0.4f);
        }
    }

    @Override
    public void setBottomToolBarVisable(int visibility) {
        if (root != null) root.setVisibility(visibility);
    }

    @Override
    public void setText(String text, String newText) {
        View v = find(text);
        if (v != null) ((TextView) v).setText(newText);
    }

    @Override
    public void setVisible(String text, boolean visible) {
        View v = find(text);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence text) {
        title = text;
    }

    @Override
    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    /**
     * The bottom row has no back arrow, so this call is ignored.
     */
    @Override
    public void isNeedback(boolean need) {
    }

    @Override
    public void addRightBtns(CommonBtn... newBtns) {
        for (CommonBtn btn : newBtns) add(btn);
    }

    @Override
    public void setRightVisible(int tagOrRes, boolean visible) {
        for (CommonBtn btn : btns) {
            if ((btn.getTag() == tagOrRes || btn.getRes() == tagOrRes) && btn.getView() != null) {
                btn.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void addToolbarView(ToolbarPosition position, View view) {
        if (root == null) initBottomToolBar(null, listener, true);
        // LEFT inserts at position 0 and anything else appends. These views are not in
        // mBottomBarRecycleView, so find and setEnable never see them.
        if (position == ToolbarPosition.LEFT) root.addView(view, 0);
        else root.addView(view);
    }

    @Override
    public void removeToolbarView(String tag) {
        if (root == null) return;
        View v = root.findViewWithTag(tag);
        if (v != null) root.removeView(v);
    }

    @Override
    public View getToolbarView() {
        return root;
    }

    @Override
    public void setBarClickListener(ITitleBarResultCallBack listener) {
        this.listener = listener;
    }
}
