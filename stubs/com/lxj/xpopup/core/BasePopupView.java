// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by any registry): a popup is a
// full-window FrameLayout added over the activity's decor view, its subclass's layout inflated
// into a container that the subclass places (centre, bottom, drawer, attached, full screen).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.XPopupUtils;
import java.util.ArrayList;
import java.util.List;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    public boolean hasMoveUp;
    private View implView;
    private boolean created;
    private boolean showing;
    private final DefaultLifecycleObserver hostObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(LifecycleOwner owner) {
            destroy();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The layout that the subclass shows; 0 when it builds its views itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected void addInnerContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** Inflates the subclass's layout into container, sized by the popup's width and heights. */
    protected View addImplView(Container container) {
        container.maxWidth = getMaxWidth();
        container.maxHeight = getMaxHeight();
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
            ViewGroup.LayoutParams lp = implView.getLayoutParams();
            if (getPopupWidth() > 0) lp.width = getPopupWidth();
            if (getPopupHeight() > 0) lp.height = getPopupHeight();
            container.addView(implView, lp);
        }
        return implView;
    }

    public View getPopupImplView() {
        return implView;
    }

    /** The box that holds the content; touches outside it are outside the popup. */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public Window getHostWindow() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || activity == null || activity.isFinishing()) return this;
        XPopupCallback cb = popupInfo.xPopupCallback;
        if (getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(hostObserver);
            }
            if (cb != null) cb.onCreated(this);
        }
        if (cb != null) cb.beforeShow(this);
        showing = true;
        // The shadow colour is set at once, and onShow runs on the next frame; the real popup
        // fades the shadow in and plays its popupAnimation, which this class never reads.
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : 0);
        if (popupInfo.isRequestFocus) requestFocus();
        post(() -> {
            if (!showing) return;
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
            if (popupInfo.autoOpenSoftInput) openSoftInput();
        });
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        XPopupCallback cb = popupInfo.xPopupCallback;
        if (cb != null) cb.beforeDismiss(this);
        showing = false;
        hideSoftInput();
        // The view is removed at once and onDismiss follows straight away; the real popup first
        // plays its dismiss animation and runs these steps only when it ends.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (cb != null) cb.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    public void toggle() {
        if (showing) dismiss(); else show();
    }

    /** Hides the keyboard when it is up, else dismisses the popup. */
    public void dismissOrHideSoftInput() {
        View focus = findFocus();
        if (focus instanceof EditText) {
            hideSoftInput();
            focus.clearFocus();
            requestFocus();
        } else {
            dismiss();
        }
    }

    public void destroy() {
        if (showing) dismiss();
        if (!created) return;
        created = false;
        Activity activity = getActivity();
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(hostObserver);
        }
        onDestroy();
        removeAllViews();
        implView = null;
    }

    private void openSoftInput() {
        if (!popupInfo.autoFocusEditText) return;
        List<EditText> edits = new ArrayList<>();
        XPopupUtils.findAllEditText(edits, this);
        if (edits.isEmpty()) return;
        edits.get(0).requestFocus();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) imm.showSoftInput(edits.get(0), 0);
    }

    private void hideSoftInput() {
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            View content = getPopupContentView();
            content.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
                if (popupInfo.isDismissOnTouchOutside) dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !showing) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP) {
            XPopupCallback cb = popupInfo.xPopupCallback;
            if ((cb == null || !cb.onBackPressed(this)) && popupInfo.isDismissOnBackPressed) {
                dismissOrHideSoftInput();
            }
        }
        return true;
    }

    /** The box a subclass puts its content in; it keeps to the popup's maximum sizes. */
    public static class Container extends FrameLayout {
        int maxWidth;
        int maxHeight;

        public Container(Context context) {
            super(context);
            setClickable(true);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(clamp(widthSpec, maxWidth), clamp(heightSpec, maxHeight));
        }

        private static int clamp(int spec, int max) {
            if (max <= 0 || MeasureSpec.getSize(spec) <= max && MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED) return spec;
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
    }
}
