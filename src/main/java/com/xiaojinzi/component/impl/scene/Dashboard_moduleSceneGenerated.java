/*
 * Registers two scene factories with SceneManager when the module starts, and removes them when it
 * ends. Each factory makes a new scene and gives it the caller's Bundle, or an empty one if that
 * is null, so the scene never gets null arguments. onDestroy unregisters only the names that
 * getSceneSet lists, so a route added in onCreate must also be added there.
 */
package com.xiaojinzi.component.impl.scene;

import android.app.Application;
import android.os.Bundle;

import com.belrelix.dollarfix.dashboard.SpeedClockReportDetailScene;
import com.belrelix.dollarfix.dashboard.SpeedClockScene;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * Registers the scenes of the dashboard under the route names that it pushes: the speed clock of
 * performance testing and its report (the first commit holds no registry for them).
 */
public final class Dashboard_moduleSceneGenerated extends ModuleSceneImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        SceneManager.register("speed_clock_scene", new Function1<Bundle, SpeedClockScene>() {
            @Override
            public SpeedClockScene apply(Bundle bundle) {
                SpeedClockScene scene = new SpeedClockScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("speed_clock_reportdetail_scene", new Function1<Bundle, SpeedClockReportDetailScene>() {
            @Override
            public SpeedClockReportDetailScene apply(Bundle bundle) {
                SpeedClockReportDetailScene scene = new SpeedClockReportDetailScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getSceneSet builds a fresh set on each call, so this loop removes exactly the names
        // listed there, in no fixed order.
        for (String name : getSceneSet()) {
            SceneManager.unregister(name);
        }
    }

    @Override
    public HashSet<String> getSceneSet() {
        HashSet<String> set = new HashSet<>();
        set.add("speed_clock_scene");
        set.add("speed_clock_reportdetail_scene");
        return set;
    }

    @Override
    public String getHost() {
        return "dashboard_module";
    }
}
