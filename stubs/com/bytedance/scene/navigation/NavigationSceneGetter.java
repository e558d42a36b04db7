/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): finds the NavigationScene that hosts a scene. */
package com.bytedance.scene.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bytedance.scene.Scene;

public final class NavigationSceneGetter {
    private NavigationSceneGetter() {
    }

    @Nullable
    public static NavigationScene getNavigationScene(@NonNull Scene scene) {
        return scene.getNavigationScene();
    }

    @NonNull
    public static NavigationScene requireNavigationScene(@NonNull Scene scene) {
        NavigationScene nav = scene.getNavigationScene();
        if (nav == null) throw new IllegalStateException("Scene " + scene + " is not inside a NavigationScene");
        return nav;
    }
}
