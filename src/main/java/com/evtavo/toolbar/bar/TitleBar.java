/*
 * Builds a title bar in code as a FrameLayout holding three gravity-placed children: a left group
 * that starts with the back arrow, a centred title, and a right group of buttons. Right buttons
 * are kept in btns together with their views, so setRightVisible can find them by tag or icon.
 * Bottom-bar calls go to a BottomBarFunction created on the first initBottomToolBar. Before that,
 * refresh, setEnable and setText do nothing, and the bottom-bar calls not overridden here fall to
 * the interface's empty defaults.
 */
package com.evtavo.toolbar.bar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evtavo.toolbar.R;
import java.util.ArrayList;
import java.util.List;

/**
 * The title bar of the app's scenes: back arrow at the left (title_bar_back), centred title
 * (tv_title) and buttons at the right (ll_right_option). Clicks go to the bar click listener;
 * the back arrow reports the back icon's resource and a button with tag 0. As the bottom bar of
 * its page it builds a button row (a BottomBarFunction) that the page adds below itself.
 */
public class TitleBar implements ITitleBarInterface {
    private final FrameLayout root;
    private final ImageView back;
    private final TextView title;
    private final LinearLayout left;
    private final LinearLayout right;
    private final List<CommonBtn> btns = new ArrayList<>();
    private ITitleBarResultCallBack listener;
    private BottomBarFunction bottom;

    public TitleBar(Context context) {
        root = new FrameLayout(context);
        root.setId(R.id.rl_bg);
        // Uses toolbar_height, or 48dp if that dimension is missing; both the bar and the square
        // back arrow take this height.
        int height = dimen(context, R.dimen.toolbar_height, 48);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        left = new LinearLayout(context);
        left.setId(R.id.left);
        left.setGravity(Gravity.CENTER_VERTICAL);
        back = new ImageView(context);
        back.setId(R.id.title_bar_back);
        back.setImageResource(R.drawable.ic_back_arrow_black);
        back.setScaleType(ImageView.ScaleType.CENTER);
        left.addView(back, new LinearLayout.LayoutParams(height, height));
        root.addView(left, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.START));
        title = new TextView(context);
        title.setId(R.id.tv_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        // The title is centred on the whole bar, not between the side groups, so wide side groups
        // can overlap it.
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        right = new LinearLayout(context);
        right.setId(R.id.ll_right_option);
        right.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        root.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.END));
        back.setOnClickListener(v -> {
            if (listener != null) listener.onCommonClick(R.drawable.ic_back_arrow_black, new CommonBtn(R.drawable.ic_back_arrow_black));
        });
    }

    /**
     * getDimensionPixelSize throws Resources.NotFoundException, a RuntimeException, for a missing
     * id. The fallback is dp times density; e.g. 48 at density 3 gives 144 px.
     */
    private static int dimen(Context context, int id, int dpFallback) {
        try {
            return context.getResources().getDimensionPixelSize(id);
        } catch (RuntimeException e) {
            return (int) (dpFallback * context.getResources().getDisplayMetrics().density);
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    @Override
    public void setTitle(int resId) {
        title.setText(resId);
    }

    @Override
    public CharSequence getTitle() {
        return title.getText();
    }

    @Override
    public void isNeedback(boolean need) {
        back.setVisibility(need ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addRightBtns(CommonBtn... newBtns) {
        Context context = root.getContext();
        // Uses toolbar_right_btn_height or 40dp: icons get a square of this size, and text buttons
        // get this height.
        int size = dimen(context, R.dimen.toolbar_right_btn_height, 40);
        for (final CommonBtn btn : newBtns) {
            View view;
            // A non-zero res makes an icon button, and any text is then ignored.
            if (btn.getRes() != 0) {
                ImageView iv = new ImageView(context);
                iv.setImageResource(btn.getRes());
                iv.setScaleType(ImageView.ScaleType.CENTER);
                view = iv;
                right.addView(view, new LinearLayout.LayoutParams(size, size));
            } else {
                TextView tv = new TextView(context);
                if (btn.getTextStr() != null) tv.setText(btn.getTextStr());
                else if (btn.getText() != 0) tv.setText(btn.getText());
                // textColor is a colour resource id, read with getColor(id, null), which needs API
                // 23 or later.
                if (btn.getTextColor() != 0) tv.setTextColor(context.getResources().getColor(btn.getTextColor(), null));
                tv.setGravity(Gravity.CENTER);
                // The side padding is a quarter of the height; e.g. 40 px tall gives 10 px on each
                // side.
                int pad = size / 4;
                tv.setPadding(pad, 0, pad, 0);
                view = tv;
                right.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
            }
            // The extra icon sits after the button. It has no click listener and is not the
            // button's view, so setRightVisible leaves it shown.
            if (btn.getRightRes() != 0) {
                ImageView extra = new ImageView(context);
                extra.setImageResource(btn.getRightRes());
                right.addView(extra);
            }
            btn.setView(view);
            btns.add(btn);
            view.setOnClickListener(v -> {
                // Reports btn.getRes(), which is 0 for text buttons, so listeners tell those apart
                // by the CommonBtn's tag.
                if (listener != null) listener.onCommonClick(btn.getRes(), btn);
            });
        }
    }

    @Override
    public void setRightVisible(int tagOrRes, boolean visible) {
        for (CommonBtn btn : btns) {
            // A tagOrRes of 0 matches every button whose tag or icon is 0, e.g. all text buttons
            // made with the default tag.
            if ((btn.getTag() == tagOrRes || btn.getRes() == tagOrRes) && btn.getView() != null) {
                btn.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * LEFT appends after the back arrow; RIGHT, or any other value, appends after the right
     * buttons.
     */
    @Override
    public void addToolbarView(ToolbarPosition position, View view) {
        (position == ToolbarPosition.LEFT ? left : right).addView(view);
    }

    @Override
    public void removeToolbarView(String tag) {
        for (LinearLayout group : new LinearLayout[]{left, right}) {
            View v = group.findViewWithTag(tag);
            if (v != null) group.removeView(v);
        }
    }

    @Override
    public View getToolbarView() {
        return root;
    }

    @Override
    public void setBarClickListener(ITitleBarResultCallBack listener) {
        this.listener = listener;
    }

    @Override
    public View initBottomToolBar(List<CommonBtn> btns, ITitleBarResultCallBack listener, boolean show) {
        // Made once with the bar's context and then reused; the returned row is a separate view
        // that the caller places, not part of root.
        if (bottom == null) bottom = new BottomBarFunction(root.getContext());
        return bottom.initBottomToolBar(btns, listener, show);
    }

    @Override
    public void refresh(List<CommonBtn> btns) {
        if (bottom != null) bottom.refresh(btns);
    }

    @Override
    public void setEnable(String text, boolean enable) {
        if (bottom != null) bottom.setEnable(text, enable);
    }

    @Override
    public void setText(String text, String newText) {
        if (bottom != null) bottom.setText(text, newText);
    }
}
