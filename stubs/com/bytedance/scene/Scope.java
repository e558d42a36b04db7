/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): the services a scene registers for itself and its child scenes. */
package com.bytedance.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.HashMap;
import java.util.Map;

public final class Scope {
    private final Scene mScene;
    private final Map<Object, Object> mServices = new HashMap<>();

    Scope(@NonNull Scene scene) {
        mScene = scene;
    }

    public void register(@NonNull Object key, @NonNull Object service) {
        mServices.put(key, service);
    }

    /** The service registered under key by this scene or the nearest parent scene that has one. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getService(@NonNull Object key) {
        Object service = mServices.get(key);
        if (service != null) return (T) service;
        Scene parent = mScene.getParentScene();
        return parent != null ? parent.getScope().<T>getService(key) : null;
    }
}
