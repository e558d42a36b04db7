/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): an activity whose content is a NavigationScene started with the home scene; back presses and activity results go to the scenes. */
package com.bytedance.scene.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.bytedance.scene.Scene;
import com.bytedance.scene.State;
import com.bytedance.scene.navigation.NavigationScene;

public abstract class SceneActivity extends AppCompatActivity {
    private NavigationScene mNavigationScene;
    private FrameLayout mRoot;

    @NonNull
    protected abstract Class<? extends Scene> getHomeSceneClass();

    protected abstract boolean supportRestore();

    @Nullable
    protected Bundle getHomeSceneArguments() {
        return null;
    }

    @Nullable
    public NavigationScene getNavigationScene() {
        return mNavigationScene;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(supportRestore() ? savedInstanceState : null);
        mRoot = new FrameLayout(this);
        mRoot.setId(android.R.id.widget_frame);
        setContentView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNavigationScene = new NavigationScene();
        mNavigationScene.dispatchAttach(this, null);
        mNavigationScene.dispatchState(mRoot, State.ACTIVITY_CREATED);
        // This stub always pushes a fresh home scene, even when supportRestore() is true and a
        // saved state exists; the scene stack is never saved or rebuilt. Scene restores the saved
        // stack when restore is supported.
        mNavigationScene.push(getHomeSceneClass(), getHomeSceneArguments());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mNavigationScene.dispatchState(mRoot, State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNavigationScene.dispatchState(mRoot, State.RESUMED);
    }

    @Override
    protected void onPause() {
        mNavigationScene.dispatchState(mRoot, State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mNavigationScene.dispatchState(mRoot, State.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mNavigationScene.dispatchState(mRoot, State.NONE);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!mNavigationScene.onBackPressed()) super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mNavigationScene.dispatchActivityResult(requestCode, resultCode, data);
    }
}
