package com.evtavo.baisc.base.core.scene;

import androidx.annotation.Nullable;
import com.bytedance.scene.Scene;

/**
 * Makes the scene registered under a route name through the component router
 * (com.xiaojinzi.component.impl.Router.with(route).navigateScene()).
 * TODO(lead): the router is written on another branch; once merged, replace the lookup below
 * with the direct call.
 */
final class SceneRoutes {
    private SceneRoutes() {
    }

    @Nullable
    static Scene create(String route) {
        try {
            Class<?> router = Class.forName("com.xiaojinzi.component.impl.Router");
            Object instance = router.getField("INSTANCE").get(null);
            Object navigator = router.getMethod("with", String.class).invoke(instance, route);
            return (Scene) navigator.getClass().getMethod("navigateScene").invoke(navigator);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No router for route " + route, e);
        }
    }
}
