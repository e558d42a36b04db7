/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): a screen with its own view and lifecycle, hosted by a GroupScene or a NavigationScene inside an Activity. */
package com.bytedance.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import com.bytedance.scene.navigation.NavigationScene;

public abstract class Scene implements LifecycleOwner, ViewModelStoreOwner {
    private Activity mActivity;
    private Context mSceneContext;
    private LayoutInflater mInflater;
    private Scene mParentScene;
    private View mView;
    private Bundle mArguments;
    private State mState = State.NONE;
    private boolean mCalled;
    private State mTarget = State.NONE;
    private boolean mMoving;
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private ViewModelStore mViewModelStore;
    private Scope mScope;

    @NonNull
    public final Scope getScope() {
        if (mScope == null) mScope = new Scope(this);
        return mScope;
    }

    public void setArguments(@Nullable Bundle arguments) {
        mArguments = arguments;
    }

    @Nullable
    public final Bundle getArguments() {
        return mArguments;
    }

    @NonNull
    public final Bundle requireArguments() {
        if (mArguments == null) throw new IllegalStateException("Scene " + this + " has no arguments");
        return mArguments;
    }

    @Nullable
    public final Activity getActivity() {
        return mActivity;
    }

    @NonNull
    public final Activity requireActivity() {
        if (mActivity == null) throw new IllegalStateException("Scene " + this + " is not attached to an activity");
        return mActivity;
    }

    @Nullable
    public final Context getSceneContext() {
        return mSceneContext;
    }

    @NonNull
    public final Context requireSceneContext() {
        if (mSceneContext == null) throw new IllegalStateException("Scene " + this + " is not attached");
        return mSceneContext;
    }

    @Nullable
    public final Context getApplicationContext() {
        return mActivity == null ? null : mActivity.getApplicationContext();
    }

    @NonNull
    public final Context requireApplicationContext() {
        return requireActivity().getApplicationContext();
    }

    /** The scene's own theme: it wraps the activity, so it applies to the views inflated afterwards. */
    public void setTheme(int resId) {
        mSceneContext = new ContextThemeWrapper(requireActivity(), resId);
        mInflater = null;
    }

    @NonNull
    public final Resources.Theme getTheme() {
        return requireSceneContext().getTheme();
    }

    @NonNull
    public final LayoutInflater getLayoutInflater() {
        if (mInflater == null) mInflater = LayoutInflater.from(requireSceneContext()).cloneInContext(requireSceneContext());
        return mInflater;
    }

    @NonNull
    public final Resources getResources() {
        return requireSceneContext().getResources();
    }

    @NonNull
    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    @NonNull
    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    @NonNull
    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    @Nullable
    public final View getView() {
        return mView;
    }

    @NonNull
    public final View requireView() {
        if (mView == null) throw new IllegalStateException("Scene " + this + " has no view");
        return mView;
    }

    public final <T extends View> T findViewById(int id) {
        return mView == null ? null : mView.<T>findViewById(id);
    }

    @Nullable
    public final Scene getParentScene() {
        return mParentScene;
    }

    @NonNull
    public final Scene requireParentScene() {
        if (mParentScene == null) throw new IllegalStateException("Scene " + this + " has no parent");
        return mParentScene;
    }

    /** The nearest NavigationScene above this scene (itself when it is one). */
    @Nullable
    public final NavigationScene getNavigationScene() {
        for (Scene s = this; s != null; s = s.mParentScene) {
            if (s instanceof NavigationScene) return (NavigationScene) s;
        }
        return null;
    }

    @NonNull
    public final State getState() {
        return mState;
    }

    public boolean isVisible() {
        return mState.ordinal() >= State.STARTED.ordinal() && mView != null && mView.getVisibility() == View.VISIBLE;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        if (mViewModelStore == null) mViewModelStore = new ViewModelStore();
        return mViewModelStore;
    }

    public void startActivity(@NonNull Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mCalled = true;
    }

    @NonNull
    public abstract View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState);

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPostResume() {
    }

    public void onPause() {
        mCalled = true;
    }

    /** The scene became visible (started) or stopped being visible. */
    public void onVisibleChanged(boolean visible) {
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    /** Hosts call this before the scene is created. */
    public void dispatchAttach(@NonNull Activity activity, @Nullable Scene parent) {
        mActivity = activity;
        mParentScene = parent;
        if (mSceneContext == null) mSceneContext = activity;
    }

    /** Moves the scene one state at a time up or down to target; the view goes into container. A call made
     *  while the scene is moving (from one of its callbacks) only changes where it stops. */
    public void dispatchState(@NonNull ViewGroup container, @NonNull State target) {
        mTarget = target;
        if (mMoving) return;
        mMoving = true;
        try {
            while (mState != mTarget) {
                if (mState.ordinal() < mTarget.ordinal()) moveUp(container);
                else moveDown(container);
            }
        } finally {
            mMoving = false;
        }
    }

    protected void onStateChanged(@NonNull State state) {
    }

    private void setState(State state, Lifecycle.Event event) {
        mState = state;
        if (event != null) mLifecycle.handleLifecycleEvent(event);
        onStateChanged(state);
    }

    private void check(String what) {
        if (!mCalled) throw new IllegalStateException(getClass().getName() + " did not call through to super." + what + "()");
        mCalled = false;
    }

    private void moveUp(ViewGroup container) {
        mCalled = false;
        switch (mState) {
            case NONE:
                // Every callback in this stub gets null for savedInstanceState, since it neither
                // saves nor restores scene state, unlike the library, which passes the saved
                // bundle when it restores a scene.
                onCreate(null);
                check("onCreate");
                setState(State.CREATED, Lifecycle.Event.ON_CREATE);
                break;
            case CREATED:
                View view = onCreateView(getLayoutInflater(), container, null);
                if (view == null) throw new IllegalStateException(getClass().getName() + ".onCreateView returned null");
                if (view.getParent() == null) container.addView(view);
                mView = view;
                onViewCreated(view, null);
                check("onViewCreated");
                setState(State.VIEW_CREATED, null);
                break;
            case VIEW_CREATED:
                onActivityCreated(null);
                check("onActivityCreated");
                setState(State.ACTIVITY_CREATED, null);
                break;
            case ACTIVITY_CREATED:
                onStart();
                check("onStart");
                setState(State.STARTED, Lifecycle.Event.ON_START);
                onVisibleChanged(true);
                break;
            case STARTED:
                onResume();
                check("onResume");
                setState(State.RESUMED, Lifecycle.Event.ON_RESUME);
                onPostResume();
                break;
            default:
                break;
        }
    }

    private void moveDown(ViewGroup container) {
        mCalled = false;
        switch (mState) {
            case RESUMED:
                setState(State.STARTED, Lifecycle.Event.ON_PAUSE);
                onPause();
                check("onPause");
                break;
            case STARTED:
                setState(State.ACTIVITY_CREATED, Lifecycle.Event.ON_STOP);
                onStop();
                check("onStop");
                onVisibleChanged(false);
                break;
            case ACTIVITY_CREATED:
            case VIEW_CREATED:
                onDestroyView();
                check("onDestroyView");
                if (mView != null && mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
                mView = null;
                setState(State.CREATED, null);
                break;
            case CREATED:
                setState(State.NONE, Lifecycle.Event.ON_DESTROY);
                onDestroy();
                check("onDestroy");
                if (mViewModelStore != null) mViewModelStore.clear();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " " + mState + "}";
    }
}
