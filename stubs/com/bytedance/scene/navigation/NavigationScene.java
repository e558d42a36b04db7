/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): the stack of screens of an activity. The top scene follows the host's lifecycle, the ones below are stopped and hidden; popped scenes are destroyed and hand their result to the push callback. */
package com.bytedance.scene.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.bytedance.scene.Scene;
import com.bytedance.scene.State;
import com.bytedance.scene.interfaces.PopOptions;
import com.bytedance.scene.interfaces.PushOptions;
import com.bytedance.scene.interfaces.PushResultCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NavigationScene extends Scene {
    /** Receives an activity result asked for with startActivityForResult. */
    public interface ActivityResultCallback {
        void onResult(int resultCode, @Nullable Intent data);
    }

    private static final class Record {
        final Scene scene;
        final PushOptions options;
        Object result;

        Record(Scene scene, PushOptions options) {
            this.scene = scene;
            this.options = options;
        }
    }

    private final List<Record> mStack = new ArrayList<>();
    private final List<OnBackPressedListener> mBackListeners = new ArrayList<>();
    private final Map<Integer, ActivityResultCallback> mResultCallbacks = new HashMap<>();
    private boolean mSyncing;
    private boolean mDirty;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(requireSceneContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void push(@NonNull Class<? extends Scene> clazz) {
        push(clazz, null, null);
    }

    public void push(@NonNull Class<? extends Scene> clazz, @Nullable Bundle arguments) {
        push(clazz, arguments, null);
    }

    public void push(@NonNull Class<? extends Scene> clazz, @Nullable Bundle arguments, @Nullable PushOptions options) {
        Scene scene;
        try {
            java.lang.reflect.Constructor<? extends Scene> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            scene = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName() + ": it needs a public no-argument constructor", e);
        }
        if (arguments != null) scene.setArguments(arguments);
        push(scene, options);
    }

    public void push(@NonNull Scene scene) {
        push(scene, null);
    }

    public void push(@NonNull Scene scene, @Nullable PushOptions options) {
        if (options == null) options = new PushOptions.Builder().build();
        List<Record> old = new ArrayList<>(mStack);
        Record current = old.isEmpty() ? null : old.get(old.size() - 1);
        // The new scene is put on top and the old views are switched at once, with no transition.
        // This stub never reads an animation from PushOptions, while Scene can animate a push or
        // pop with the animation set in the options.
        mStack.add(new Record(scene, options));
        scene.dispatchAttach(requireActivity(), this);
        for (Record r : old) {
            boolean drop = options.clearTask
                    || (options.clearCurrent && r == current)
                    || (options.removePredicate != null && options.removePredicate.test(r.scene));
            if (drop) destroy(r);
        }
        sync();
    }

    public void pop() {
        pop((PopOptions) null);
    }

    public void pop(@Nullable PopOptions options) {
        if (mStack.size() > 1) destroy(mStack.get(mStack.size() - 1));
        sync();
        if (options != null && options.resultCallback != null) options.resultCallback.run();
    }

    /** Pops the given scene and everything above it. */
    public void pop(@NonNull Scene scene, @Nullable PopOptions options) {
        int i = indexOf(scene);
        while (i >= 0 && mStack.size() > i && mStack.size() > 1) destroy(mStack.get(mStack.size() - 1));
        sync();
        if (options != null && options.resultCallback != null) options.resultCallback.run();
    }

    public void popTo(@NonNull Class<? extends Scene> clazz) {
        int i = mStack.size() - 1;
        while (i >= 0 && mStack.get(i).scene.getClass() != clazz) i--;
        if (i < 0) return;
        while (mStack.size() > i + 1) destroy(mStack.get(mStack.size() - 1));
        sync();
    }

    public void popToRoot() {
        while (mStack.size() > 1) destroy(mStack.get(mStack.size() - 1));
        sync();
    }

    public void remove(@NonNull Scene scene) {
        int i = indexOf(scene);
        if (i < 0) return;
        destroy(mStack.get(i));
        sync();
    }

    /** Remembers what the scene hands back; its push callback gets it when the scene is popped. */
    public void setResult(@NonNull Scene scene, @Nullable Object result) {
        int i = indexOf(scene);
        if (i >= 0) mStack.get(i).result = result;
    }

    @NonNull
    public List<Scene> getSceneList() {
        List<Scene> list = new ArrayList<>();
        for (Record r : mStack) list.add(r.scene);
        return list;
    }

    @Nullable
    public Scene getCurrentScene() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).scene;
    }

    @NonNull
    public String getStackHistory() {
        StringBuilder sb = new StringBuilder();
        for (Record r : mStack) sb.append(r.scene.getClass().getSimpleName()).append(' ');
        return sb.toString().trim();
    }

    /** The listener is active while its owner is at least started, and dropped when it is destroyed. */
    public void addOnBackPressedListener(@NonNull LifecycleOwner owner, @NonNull OnBackPressedListener listener) {
        BackEntry entry = new BackEntry(owner, listener);
        mBackListeners.add(entry);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) mBackListeners.remove(entry);
        });
    }

    public void addOnBackPressedListener(@NonNull OnBackPressedListener listener) {
        mBackListeners.add(listener);
    }

    public void removeOnBackPressedListener(@NonNull OnBackPressedListener listener) {
        for (OnBackPressedListener l : new ArrayList<>(mBackListeners)) {
            if (l == listener || (l instanceof BackEntry && ((BackEntry) l).listener == listener)) mBackListeners.remove(l);
        }
    }

    private static final class BackEntry implements OnBackPressedListener {
        final LifecycleOwner owner;
        final OnBackPressedListener listener;

        BackEntry(LifecycleOwner owner, OnBackPressedListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public boolean onBackPressed() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && listener.onBackPressed();
        }
    }

    /** Offers the press to the listeners, newest first, then pops; false when the stack has only the root. */
    public boolean onBackPressed() {
        List<OnBackPressedListener> list = new ArrayList<>(mBackListeners);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).onBackPressed()) return true;
        }
        if (mStack.size() > 1) {
            pop();
            return true;
        }
        return false;
    }

    public void startActivity(@NonNull Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(@NonNull Intent intent, int requestCode, @NonNull ActivityResultCallback callback) {
        mResultCallbacks.put(requestCode, callback);
        requireActivity().startActivityForResult(intent, requestCode);
    }

    /** Called by the host activity; true when a scene asked for this request code. */
    public boolean dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityResultCallback callback = mResultCallbacks.remove(requestCode);
        if (callback == null) return false;
        callback.onResult(resultCode, data);
        return true;
    }

    private int indexOf(Scene scene) {
        for (int i = 0; i < mStack.size(); i++) {
            if (mStack.get(i).scene == scene) return i;
        }
        return -1;
    }

    private void destroy(Record r) {
        mStack.remove(r);
        ViewGroup container = (ViewGroup) getView();
        if (container != null) r.scene.dispatchState(container, State.NONE);
        PushResultCallback callback = r.options.pushResultCallback;
        if (callback != null) callback.onResult(r.result);
    }

    /** The top scene gets this scene's state; those below stop, and show only under a translucent one. */
    private void sync() {
        ViewGroup container = (ViewGroup) getView();
        if (container == null) return;
        if (mSyncing) {
            mDirty = true;
            return;
        }
        mSyncing = true;
        try {
            do {
                mDirty = false;
                List<Record> stack = new ArrayList<>(mStack);
                int top = stack.size() - 1;
                for (int i = top - 1; i >= 0; i--) {
                    stack.get(i).scene.dispatchState(container, State.min(getState(), State.ACTIVITY_CREATED));
                }
                if (top >= 0) stack.get(top).scene.dispatchState(container, getState());
                for (int i = 0; i <= top; i++) {
                    View v = stack.get(i).scene.getView();
                    if (v == null) continue;
                    boolean shown = true;
                    for (int j = i + 1; j <= top; j++) shown &= stack.get(j).options.translucent;
                    v.setVisibility(shown ? View.VISIBLE : View.GONE);
                    v.bringToFront();
                }
            } while (mDirty);
        } finally {
            mSyncing = false;
        }
    }

    @Override
    protected void onStateChanged(@NonNull State state) {
        super.onStateChanged(state);
        if (getView() != null) sync();
    }

    @Override
    public void dispatchState(@NonNull ViewGroup container, @NonNull State target) {
        if (target.ordinal() < State.VIEW_CREATED.ordinal() && getView() != null) {
            for (int i = mStack.size() - 1; i >= 0; i--) {
                mStack.get(i).scene.dispatchState((ViewGroup) getView(), target == State.NONE ? State.NONE : State.CREATED);
            }
            if (target == State.NONE) mStack.clear();
        }
        super.dispatchState(container, target);
    }
}
