/*
 * Serves as the base for bottom-anchored dialogs with up to three action buttons, a title, a
 * message area and a frame for custom content. The constructor styles the window first. onCreate
 * then asks the subclass for a content view, falling back to a check view, and adds whichever
 * comes back into the custom frame. Each button setter stores a listener and an auto-dismiss flag,
 * which the doning*Click methods read to run the listener and then close the dialog. A static
 * counter shared by all instances follows show and dismiss, so hasDialogShow can tell whether any
 * dialog is open.
 */
package com.belrelix.dollarfix.df51.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseDialog extends Dialog implements  View.OnClickListener {
    /**
     * Shared by every instance; it counts dialogs currently open, not dialogs created.
     */
    private static int showDialogNumber = 0;
    /**
     * Button identifiers passed to setButtonBackground.
     */
    public static final int BUTTON_ALPHA = 1;
    public static final int BUTTON_BETA = 2;
    public static final int BUTTON_GAMMA = 3;
    private View.OnClickListener mAlphaClickListener;
    private View.OnClickListener mBetaClickListener;
    private View.OnClickListener mGammaClickListener;
    private Button btnAlpha, btnBeta, btnGamma;
    private FrameLayout mContentCustom;
    private TextView tvTitle;
    protected TextView mContentMessage;
    protected TextView img_msg;
    /**
     * 是否包含语音功能
     */
    private boolean isSupportSpeech = false;

    public static boolean hasDialogShow() {
        return showDialogNumber != 0;
    }

    public void setIconIndicator(int resource){

    }

    private ImageView dialog_warnning;

    /**
     * init runs before onCreate, so window styling is set before any content is built.
     */
    public BaseDialog(Context context) {
        super(context);
        init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null content view hides the message panel and goes into the custom frame through
        // the overridden setContentView.
        View contentView = createContentView();
        if (null != contentView) {
            mMessagePanle.setVisibility(View.GONE);
            setContentView(contentView);
        } else {
            // Used only when createContentView returns null; if both return null, the custom frame
            // is hidden.
            contentView = createCheckView();
            if (null != contentView) {
                mContentCustom.setVisibility(View.VISIBLE);
                setContentView(contentView);
            } else {
                mContentCustom.setVisibility(View.GONE);
            }
        }
    }

    public abstract View createContentView();


    public View createCheckView() {
        return null;
    }

    private void init() {
        // 配置全局属性，Window 全局属性，外围灰度，遮罩实现
        Window mWindow = getWindow();
        if (null != mWindow) {
            // Anchors the dialog to the bottom of the screen, full width and as tall as its
            // content.
            mWindow.setGravity(Gravity.BOTTOM);// 设置显示的位置

            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置dialog的宽度为当前手机屏幕的宽度
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置dialog的高度为自适应内容
            mWindow.setAttributes(params);
            View decorView = mWindow.getDecorView();
            Drawable background = decorView.getBackground();
            // Making the decor background fully transparent leaves only the dialog's own content
            // visible.
            background.setAlpha(0);
        }
    }

    public void showDialog_warnning() {
        dialog_warnning.setVisibility(View.VISIBLE);
    }

    public void showDialog_warnning(int icSuccess, String msg) {
        dialog_warnning.setVisibility(View.VISIBLE);
        dialog_warnning.setBackgroundResource(icSuccess);
        img_msg.setVisibility(View.VISIBLE);
        img_msg.setText(msg);
        mContentCustom.setVisibility(View.GONE);
        mMessagePanle.setVisibility(View.GONE);

    }


    public void setTitle(String msg) {
        // A null or empty title is ignored and the previous text stays.
        if (!TextUtils.isEmpty(msg)) {
            tvTitle.setText(msg);
        }
    }

    @Override
    public void setTitle(int resourceId) {
        // Delegates, so an empty string resource is ignored the same way.
        String msg = getContext().getResources().getString(resourceId);
        setTitle(msg);
    }

    @Override
    public void setContentView(View contentView) {
        // Instead of replacing the window content, the view is added to the custom frame at full
        // size. Each call adds another child.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mContentCustom.addView(contentView);
    }


    protected View mMessagePanle;

    public void setMessage(int resourceId) {
        this.mContentMessage.setText(resourceId);
    }
    public TextView getmContentMessage(){
        return  mContentMessage;
    }

    public void setMessage(CharSequence msg) {
        this.mContentMessage.setText(msg);
    }

    public void setDialogHtmlMessage(int resourceId) {
        String mesId = getContext().getResources().getString(resourceId);
        setDialogHtmlMessage(mesId);
    }
    public void setDialogHtmlMessage(String content) {
        // Below API 24 the one-argument fromHtml is used; from API 24 on, compact mode is used.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)
        {
            mContentMessage.setText(Html.fromHtml(content));
        }else{
            mContentMessage.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        }
        // Makes links in the HTML message clickable.
        mContentMessage.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Empty hook that the int-id Beta setters call with BUTTON_BETA.
     */
    public void setButtonBackground(int which) {
    }

    public void setTitleLyoutVisiable(boolean visiable) {
    }

    public void setAlphaOnClickListener(String txt,
                                        boolean autoDismiss, View.OnClickListener listener) {
        btnAlpha.setText(txt);
        btnAlpha.setVisibility(View.VISIBLE);
        isAlphaAutoDismiss = autoDismiss;
        mAlphaClickListener = listener;
    }

    /**
     * Defaults to true, so a click closes the dialog unless a setter passes false.
     */
    private boolean isAlphaAutoDismiss = true;
    private boolean isBetaAutoDismiss = true;
    private boolean isGammaAutoDismiss = true;

    public void setAlphaOnClickListener(int id, boolean autoDismiss,
                                        View.OnClickListener listener) {
        btnAlpha.setText(id);
        btnAlpha.setVisibility(View.VISIBLE);
        isAlphaAutoDismiss = autoDismiss;
        mAlphaClickListener = listener;
    }


    public void setAlphaOnClickListener(int id, boolean autoDismiss, int color,
                                        View.OnClickListener listener) {
        btnAlpha.setText(id);
        // A color of 0 keeps the current text color. As a side effect, a fully transparent color
        // cannot be set through this overload.
        if (color != 0) {
            btnAlpha.setTextColor(color);
        }
        btnAlpha.setVisibility(View.VISIBLE);
        isAlphaAutoDismiss = autoDismiss;
        mAlphaClickListener = listener;
    }

    public void setBetaOnClickListener(String txt,
                                       boolean autoDismiss, View.OnClickListener listener) {
        btnBeta.setText(txt);
        isBetaAutoDismiss = autoDismiss;
        btnBeta.setVisibility(View.VISIBLE);
        mBetaClickListener = listener;
    }

    public void hindBeta() {
        btnBeta.setVisibility(View.GONE);
    }


    public void setBetaOnClickListener(int id, boolean autoDismiss,
                                       android.view.View.OnClickListener listener) {
        btnBeta.setText(id);
        isBetaAutoDismiss = autoDismiss;
        btnBeta.setVisibility(View.VISIBLE);
        mBetaClickListener = listener;
        setButtonBackground(BUTTON_BETA);
    }

    /**
     * Unlike the Alpha overload, this applies any color, including 0.
     */
    public void setBetaOnClickListener(int id, boolean autoDismiss,
                                       android.view.View.OnClickListener listener, int color) {
        btnBeta.setText(id);
        btnBeta.setTextColor(color);
        isBetaAutoDismiss = autoDismiss;
        btnBeta.setVisibility(View.VISIBLE);
        mBetaClickListener = listener;
        setButtonBackground(BUTTON_BETA);
    }

    public void setGammaOnClickListener(String txt,
                                        boolean autoDismiss, View.OnClickListener listener) {
        btnGamma.setText(txt);
        isGammaAutoDismiss = autoDismiss;
        btnGamma.setVisibility(View.VISIBLE);
        mGammaClickListener = listener;
    }

    public void setGammaOnClickListener(int id, boolean autoDismiss,
                                        View.OnClickListener listener) {
        btnGamma.setText(id);

        isGammaAutoDismiss = autoDismiss;
        btnGamma.setVisibility(View.VISIBLE);
        mGammaClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * The listener runs before dismissal, so it still sees the dialog showing. A null listener
     * still allows the auto-dismiss.
     */
    public void doningAlphaClick(View v, int stepIndex) {
        if (null != mAlphaClickListener) {
            mAlphaClickListener.onClick(v);
        }
        if (isAlphaAutoDismiss) {
            dismiss();

        }

    }


    public void doningBetaClick(View v, int stepIndex) {
        if (null != mBetaClickListener) {
            mBetaClickListener.onClick(v);
        }
        if (isBetaAutoDismiss) {
            dismiss();
        }

    }

    public void doningGammaClick(View v, int stepIndex) {
        if (null != mGammaClickListener) {
            mGammaClickListener.onClick(v);
        }
        if (isGammaAutoDismiss) {
            dismiss();
        }

    }

    public void setTitleGravity(int gravity) {
        // CENTER_VERTICAL is always ORed in. For example, Gravity.START becomes START |
        // CENTER_VERTICAL.
        tvTitle.setGravity(Gravity.CENTER_VERTICAL | gravity);
    }

    public void setBottomLayoutGone() {
    }

    public void setBottomLayoutVisible() {

    }


    public Button getBtnAlpha() {
        return btnAlpha;
    }

    public Button getBtnBeta() {
        return btnBeta;
    }

    /**
     * Goes through dismiss so the shared counter is updated.
     */
    public void finish() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Decrements only for a dialog that is actually showing and only while the count is
        // positive. For example, showing A and B gives 2; dismissing A gives 1; dismissing A again
        // leaves 1.
        if (showDialogNumber > 0 && isShowing()) {
            showDialogNumber--;
        }
        super.dismiss();
    }

    public boolean onSpeechDataSuccess(int index, Object resultArg) {
        return false;
    }

    @Override
    public void show() {
        Context dialogContext = getContext();
        // Without a context, or when the owning Activity is finishing, the call returns without
        // showing anything or changing the count.
        if (dialogContext == null) {
            return;
        }
        if (dialogContext instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }
        try {
            // Counts only a hidden-to-shown change. Calling show on an already visible dialog
            // leaves the count alone.
            if (!this.isShowing()) {
                showDialogNumber++;
            }
            super.show();

        } catch (Exception e) {
            // Exceptions from showing are printed and swallowed, so callers get no signal that the
            // dialog did not appear.
            e.printStackTrace();
        }
    }


}
