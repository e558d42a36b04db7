/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): a scene holding child scenes in container views of its own view; children follow its lifecycle, hidden ones stop. */
package com.bytedance.scene.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bytedance.scene.Scene;
import com.bytedance.scene.State;
import java.util.ArrayList;
import java.util.List;

public abstract class GroupScene extends Scene {
    private static final class Child {
        final Scene scene;
        final int containerId;
        final ViewGroup containerView;
        final String tag;
        boolean hidden;

        Child(Scene scene, int containerId, ViewGroup containerView, String tag) {
            this.scene = scene;
            this.containerId = containerId;
            this.containerView = containerView;
            this.tag = tag;
        }
    }

    private final List<Child> mChildren = new ArrayList<>();
    /** This scene is on its way below VIEW_CREATED: its children, already sent down, stay there. */
    private boolean mLeaving;

    @NonNull
    @Override
    public abstract ViewGroup onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable android.os.Bundle savedInstanceState);

    public void add(int viewId, @NonNull Scene scene, @Nullable String tag) {
        addChild(new Child(scene, viewId, null, tag));
    }

    /** Adds a child whose view goes straight into the given container (used for pager pages). */
    public void addToContainer(@NonNull ViewGroup container, @NonNull Scene scene, @Nullable String tag) {
        addChild(new Child(scene, View.NO_ID, container, tag));
    }

    private void addChild(Child child) {
        if (find(child.scene) != null) throw new IllegalArgumentException("Scene is already added");
        mChildren.add(child);
        if (getActivity() != null) child.scene.dispatchAttach(getActivity(), this);
        sync(child);
    }

    public void replace(int viewId, @NonNull Scene scene, @Nullable String tag) {
        for (Child c : new ArrayList<>(mChildren)) {
            if (c.containerId == viewId && c.scene != scene) remove(c.scene);
        }
        if (find(scene) == null) add(viewId, scene, tag);
        else show(scene);
    }

    public void remove(@NonNull Scene scene) {
        Child c = find(scene);
        if (c == null) return;
        ViewGroup container = container(c);
        if (container != null) scene.dispatchState(container, State.NONE);
        mChildren.remove(c);
    }

    public void show(@NonNull Scene scene) {
        setHidden(scene, false);
    }

    public void hide(@NonNull Scene scene) {
        setHidden(scene, true);
    }

    private void setHidden(Scene scene, boolean hidden) {
        Child c = find(scene);
        if (c == null) return;
        c.hidden = hidden;
        sync(c);
    }

    public boolean isAdded(@NonNull Scene scene) {
        return find(scene) != null;
    }

    public boolean isShow(@NonNull Scene scene) {
        Child c = find(scene);
        return c != null && !c.hidden;
    }

    @Nullable
    public <T extends Scene> T findSceneByTag(@Nullable String tag) {
        for (Child c : mChildren) {
            if (c.tag != null && c.tag.equals(tag)) return (T) c.scene;
        }
        return null;
    }

    @NonNull
    public List<Scene> getSceneList() {
        List<Scene> list = new ArrayList<>();
        for (Child c : mChildren) list.add(c.scene);
        return list;
    }

    private Child find(Scene scene) {
        for (Child c : mChildren) {
            if (c.scene == scene) return c;
        }
        return null;
    }

    private ViewGroup container(Child c) {
        if (c.containerView != null) return c.containerView;
        View v = getView() == null ? null : getView().findViewById(c.containerId);
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }

    /** The highest state a child may reach; subclasses may lower it. */
    @NonNull
    protected State childTarget(@NonNull Scene child) {
        return getState();
    }

    private void sync(Child c) {
        ViewGroup container = container(c);
        if (container == null) return;
        if (c.scene.getActivity() == null) c.scene.dispatchAttach(requireActivity(), this);
        State target = childTarget(c.scene);
        // The children get their views once this scene's own view exists.
        if (target.ordinal() < State.VIEW_CREATED.ordinal()) {
            if (c.scene.getState().ordinal() >= State.VIEW_CREATED.ordinal()) target = State.CREATED;
            else target = State.min(target, c.scene.getState());
        }
        if (c.hidden) target = State.min(target, State.ACTIVITY_CREATED);
        if (mLeaving) target = State.min(target, c.scene.getState());
        c.scene.dispatchState(container, target);
        if (c.scene.getView() != null) c.scene.getView().setVisibility(c.hidden ? View.GONE : View.VISIBLE);
    }

    /** Brings the children to this scene's state, in order going up and in reverse going down. */
    protected void syncChildren() {
        List<Child> list = new ArrayList<>(mChildren);
        boolean down = getState().ordinal() < State.STARTED.ordinal();
        for (int i = 0; i < list.size(); i++) {
            sync(list.get(down ? list.size() - 1 - i : i));
        }
    }

    @Override
    protected void onStateChanged(@NonNull State state) {
        super.onStateChanged(state);
        if (state == State.NONE) {
            mChildren.clear();
        } else if (state.ordinal() >= State.VIEW_CREATED.ordinal() || getView() != null) {
            syncChildren();
        }
    }

    @Override
    public void dispatchState(@NonNull ViewGroup container, @NonNull State target) {
        // Children leave their views before this scene's view goes away.
        if (target.ordinal() < State.VIEW_CREATED.ordinal() && getView() != null) {
            List<Child> list = new ArrayList<>(mChildren);
            for (int i = list.size() - 1; i >= 0; i--) {
                Child c = list.get(i);
                ViewGroup cc = container(c);
                if (cc != null) c.scene.dispatchState(cc, target == State.NONE ? State.NONE : State.CREATED);
            }
        }
        boolean leaving = mLeaving;
        mLeaving = target.ordinal() < State.VIEW_CREATED.ordinal();
        try {
            super.dispatchState(container, target);
        } finally {
            mLeaving = leaving;
        }
    }
}
