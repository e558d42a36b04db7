package com.evtavo.baisc.base.core.scene;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModel;
import com.belrelix.dollarfix.basic.util.ViewFitUtil;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.scene.Scene;
import com.bytedance.scene.State;
import com.bytedance.scene.group.UserVisibleHintGroupScene;
import com.bytedance.scene.interfaces.PushOptions;
import com.bytedance.scene.navigation.NavigationScene;
import com.bytedance.scene.navigation.NavigationSceneGetter;
import com.evtavo.baisc.base.mvvm.common.ViewModelScope;
import com.evtavo.toolbar.bar.CommonBtn;
import com.evtavo.toolbar.bar.ITitleBarInterface;
import com.evtavo.toolbar.bar.ITitleBarResultCallBack;
import com.evtavo.toolbar.bar.TitleBar;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's scenes: a status bar holder, an optional title bar, then the content of
 * onCreateContentView. Back presses and the title bar's back arrow go to onKeyBack/onToolbarBack.
 */
public abstract class BaseScene extends UserVisibleHintGroupScene implements ITitleBarResultCallBack {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ViewModelScope mViewModelScope = new ViewModelScope();
    private ITitleBarInterface mToolbar;
    private View mStatusHolder;
    private View mNavigationHolder;
    private ViewFitUtil.FitCallback mFitCallback;
    private final boolean[] mFitSides = new boolean[4];
    private final int[] mInsets = new int[4];

    /** Paints the navigation bar of a popup's or screen's window white with dark buttons. */
    public static void setDefaultNavigatorBarColor(@Nullable Context context, @Nullable Window window) {
        if (window == null) return;
        window.setNavigationBarColor(Color.WHITE);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(true);
    }

    @NonNull
    public abstract View onCreateContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState);

    public boolean isShowToolbar() {
        return true;
    }

    /** True: the content starts below the status bar and ends above the navigation bar. */
    public boolean isFitsSystemWindows() {
        return true;
    }

    public boolean isNeedEventBus() {
        return false;
    }

    public boolean isNeedAlarm() {
        return true;
    }

    public boolean isNeedListenSystemKeyBack() {
        return true;
    }

    /** The title bar; it exists only when isShowToolbar() is true. */
    public ITitleBarInterface getToolbar() {
        return mToolbar;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public ViewGroup onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireSceneContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStatusHolder = new View(requireSceneContext());
        root.addView(mStatusHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        if (isShowToolbar()) {
            TitleBar bar = new TitleBar(requireSceneContext());
            bar.setBarClickListener(this);
            mToolbar = bar;
            root.addView(bar.getToolbarView());
        }
        View content = onCreateContentView(inflater, root, savedInstanceState);
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mNavigationHolder = new View(requireSceneContext());
        root.addView(mNavigationHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setFitSides(isFitsSystemWindows());
        mFitCallback = new ViewFitUtil.FitCallback(null, false, false, false, false) {
            @Override
            public void callback(int left, int top, int right, int bottom) {
                mInsets[0] = left;
                mInsets[1] = top;
                mInsets[2] = right;
                mInsets[3] = bottom;
                applyInsets();
            }
        };
        ViewFitUtil.Helper.INSTANCE.addCallback(requireActivity(), mFitCallback);
        return root;
    }

    private void setFitSides(boolean fits) {
        mFitSides[0] = false;
        mFitSides[1] = fits;
        mFitSides[2] = false;
        mFitSides[3] = fits;
    }

    /** Status bar inset on the status holder, navigation bar inset on the navigation holder. */
    private void applyInsets() {
        View root = getView();
        if (root == null || mStatusHolder == null) return;
        root.setPadding(mFitSides[0] ? mInsets[0] : 0, 0, mFitSides[2] ? mInsets[2] : 0, 0);
        ViewFitUtil.Helper.INSTANCE.fitHolderHeight(mStatusHolder, mFitSides[1] ? mInsets[1] : 0);
        ViewFitUtil.Helper.INSTANCE.fitHolderHeight(mNavigationHolder, mFitSides[3] ? mInsets[3] : 0);
    }

    /** Back to the sides that isFitsSystemWindows() asks for. */
    public void fitsSystemWindows() {
        setFitSides(isFitsSystemWindows());
        applyInsets();
    }

    /** Chooses the sides whose system bar insets this scene keeps clear. */
    public void fitsSystemWindows(boolean left, boolean top, boolean right, boolean bottom) {
        mFitSides[0] = left;
        mFitSides[1] = top;
        mFitSides[2] = right;
        mFitSides[3] = bottom;
        applyInsets();
    }

    /** The view behind the status bar. */
    @Nullable
    public View getSbholder() {
        return mStatusHolder;
    }

    /** The view behind the navigation bar. */
    @Nullable
    public View getNbholder() {
        return mNavigationHolder;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyInsets();
        if (isNeedListenSystemKeyBack()) {
            NavigationSceneGetter.requireNavigationScene(this).addOnBackPressedListener(this, this::onKeyBack);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibleChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibleChanged(false);
    }

    /** Called when the scene comes to the front (true) or leaves it (false). */
    public void onVisibleChanged(boolean visible) {
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFitCallback != null) ViewFitUtil.Helper.INSTANCE.removeCallback(requireActivity(), mFitCallback);
        mFitCallback = null;
        mToolbar = null;
        mStatusHolder = null;
        mNavigationHolder = null;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /** A back press; true when handled. By default the top scene of a stack pops itself. */
    public boolean onKeyBack() {
        NavigationScene nav = getNavigationScene();
        if (nav == null || nav.getSceneList().size() < 2) return false;
        onToolbarBack();
        return true;
    }

    /** The title bar's back arrow. */
    public void onToolbarBack() {
        NavigationScene nav = getNavigationScene();
        if (nav != null) nav.pop();
    }

    @Override
    public void onCommonClick(int res, @NonNull CommonBtn btn) {
        if (res == com.evtavo.toolbar.R.drawable.ic_back_arrow_black) onToolbarBack();
    }

    public void pop() {
        NavigationSceneGetter.requireNavigationScene(this).pop();
    }

    public void pushScene(@NonNull Scene scene) {
        NavigationSceneGetter.requireNavigationScene(this).push(scene);
    }

    public void pushScene(@NonNull Scene scene, @Nullable PushOptions options) {
        NavigationSceneGetter.requireNavigationScene(this).push(scene, options);
    }

    public void pushScene(@NonNull Class<? extends Scene> clazz) {
        NavigationSceneGetter.requireNavigationScene(this).push(clazz);
    }

    public void pushScene(@NonNull Class<? extends Scene> clazz, @Nullable Bundle bundle) {
        NavigationSceneGetter.requireNavigationScene(this).push(clazz, bundle);
    }

    /** Pushes the scene registered under a route name (for example "m.Login"). */
    public void pushScene(@NonNull String route) {
        pushScene(route, null);
    }

    public void pushScene(@NonNull String route, @Nullable Bundle bundle) {
        Scene scene = SceneRoutes.create(route);
        if (scene == null) return;
        if (bundle != null) scene.setArguments(bundle);
        NavigationSceneGetter.requireNavigationScene(this).push(scene);
    }

    /** True when a user is logged in; otherwise opens the login scene. */
    public boolean checkIsLogin() {
        if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) return true;
        pushScene("m.Login");
        return false;
    }

    public <T extends ViewModel> T getSceneScopeViewModel(@NonNull Class<T> modelClass) {
        return mViewModelScope.getSceneScopeViewModel(this, modelClass);
    }

    public <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> modelClass) {
        return mViewModelScope.getApplicationScopeViewModel(modelClass);
    }

    public void postEvent(@NonNull Object event) {
        EventBus.getDefault().post(event);
    }

    public void logEvent(@NonNull String name) {
        logEvent(name, null);
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        FirebaseAnalytics.getInstance(requireApplicationContext()).logEvent(name, params);
    }

    public void showShortToast(int resId) {
        showShortToast(getString(resId));
    }

    public void showShortToast(@Nullable String msg) {
        safeRunMain(() -> Toast.makeText(requireApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public void showLongToast(@Nullable String msg) {
        safeRunMain(() -> Toast.makeText(requireApplicationContext(), msg, Toast.LENGTH_LONG).show());
    }

    /** Runs the action on the main thread while the scene is alive; dropped once it is destroyed. */
    public void safeRunMain(@NonNull Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (getState() != State.NONE) action.run();
        } else {
            MAIN.post(() -> {
                if (getState() != State.NONE) action.run();
            });
        }
    }

    /** Paints the area behind the status bar. */
    public void noun(@Nullable Drawable drawable) {
        if (mStatusHolder != null) mStatusHolder.setBackground(drawable);
    }

    /** Paints the area behind the navigation bar. */
    public void setNavigatorBarBackground(@Nullable Drawable drawable) {
        if (mNavigationHolder != null) mNavigationHolder.setBackground(drawable);
    }

    public void setDefaultNavigatorBarColor() {
        setDefaultNavigatorBarColor(requireActivity(), requireActivity().getWindow());
        setNavigatorBarBackground(new ColorDrawable(Color.WHITE));
    }

    /** The child scene added under tag, or a new one from creator when there is none. */
    @NonNull
    public Scene createOrReuse(@NonNull String tag, @NonNull Function0<? extends Scene> creator) {
        Scene scene = findSceneByTag(tag);
        return scene != null ? scene : creator.invoke();
    }

    /** A centred message for empty lists. */
    @NonNull
    public View getEmptyView(int stringRes) {
        TextView tv = new TextView(requireSceneContext());
        tv.setText(stringRes);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        int pad = (int) (32 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public void setAppearanceLightStatusBars(boolean light) {
        Window window = requireActivity().getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    public void setNavigatorBarColor(int colorRes) {
        Activity activity = requireActivity();
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(colorRes, null));
    }
}
