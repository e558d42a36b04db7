/*
 * Registers factories for two scenes of the "app" host, keyed by string, when the module is
 * created, and removes the same keys when it is destroyed. Each factory builds a fresh scene and
 * attaches either the caller's Bundle or an empty one. onCreate, onDestroy and getSceneSet each
 * list the same two keys, so adding or renaming a scene means editing all three together.
 */
package com.xiaojinzi.component.impl.scene;

import android.app.Application;
import android.os.Bundle;

import com.belrelix.dollarfix.df51.MainScene;
import com.belrelix.dollarfix.df51.TabCustomerScene;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

public final class AppSceneGenerated extends ModuleSceneImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        SceneManager.register("m.MAIN_SCENE", new Function1<Bundle, MainScene>() {
            @Override
            public MainScene apply(Bundle _Bundle) {
                // A null Bundle is replaced with an empty one, so setArguments never receives
                // null.
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                MainScene scene = new MainScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("m.CUSTOM_SCENE", new Function1<Bundle, TabCustomerScene>() {
            @Override
            public TabCustomerScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                TabCustomerScene scene = new TabCustomerScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SceneManager.unregister("m.MAIN_SCENE");
        SceneManager.unregister("m.CUSTOM_SCENE");
    }

    @Override
    public HashSet<String> getSceneSet() {
        // A new set is built on each call, holding only the two keys registered in onCreate.
        HashSet<String> set = new HashSet<>();
        set.add("m.MAIN_SCENE");
        set.add("m.CUSTOM_SCENE");
        return set;
    }

    @Override
    public String getHost() {
        // The host is a fixed string; the scene keys do not begin with it.
        return "app";
    }

}
