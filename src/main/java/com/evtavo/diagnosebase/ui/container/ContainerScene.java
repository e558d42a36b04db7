/*
 * Builds a vertical page with a TitleBar over a frame. The child scene is added into that frame
 * once the activity exists, and both the back key and the bar's clicks go through onBack. onBack
 * asks ContainerBackManager first and removes this page from the navigation only when no bound
 * scene took the press. setChildScene must be called before onActivityCreated for the child to be
 * added, and containerToolbar is null until onCreateView has run.
 */
package com.evtavo.diagnosebase.ui.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.scene.Scene;
import com.bytedance.scene.group.GroupScene;
import com.bytedance.scene.navigation.NavigationScene;
import com.evtavo.toolbar.bar.CommonBtn;
import com.evtavo.toolbar.bar.ITitleBarInterface;
import com.evtavo.toolbar.bar.ITitleBarResultCallBack;
import com.evtavo.toolbar.bar.TitleBar;

/**
 * A page of its own for one diagnosis screen (its child scene): a title bar above the child. The
 * back arrow and the back key go first to the scenes bound to {@link ContainerBackManager}, then
 * leave the page.
 */
public class ContainerScene extends GroupScene implements ITitleBarResultCallBack {
    private Scene childScene;
    private TitleBar containerToolbar;
    /**
     * The generated id gives the content frame an id of its own, which add() in onActivityCreated
     * uses to place the child.
     */
    private final int containerId = View.generateViewId();

    public Scene getChildScene() {
        return childScene;
    }

    public void setChildScene(Scene childScene) {
        this.childScene = childScene;
    }

    public ITitleBarInterface getContainerToolbar() {
        return containerToolbar;
    }

    @NonNull
    @Override
    public ViewGroup onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireSceneContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        containerToolbar = new TitleBar(requireSceneContext());
        containerToolbar.setBarClickListener(this);
        root.addView(containerToolbar.getToolbarView());
        FrameLayout content = new FrameLayout(requireSceneContext());
        content.setId(containerId);
        // A height of 0 with weight 1 lets the frame take all the height left under the title bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isAdded check keeps a repeated call from adding the same child a second time.
        if (childScene != null && !isAdded(childScene)) add(containerId, childScene, "container_child");
        NavigationScene navigation = getNavigationScene();
        if (navigation != null) navigation.addOnBackPressedListener(this, this::onBack);
    }

    private boolean onBack() {
        if (ContainerBackManager.INSTANCE.dispatchBack()) return true;
        NavigationScene navigation = getNavigationScene();
        if (navigation != null) navigation.remove(this);
        // onBack returns true in both branches, so the press is always reported as handled.
        return true;
    }

    @Override
    public void onCommonClick(int res, @NonNull CommonBtn btn) {
        // Every title bar button leaves through onBack, not only the back arrow; res and btn are
        // not read.
        onBack();
    }
}
