/*
 * Registers ten scene factories with SceneManager under route names when the module starts, and
 * unregisters the same names when it ends. Two routes lead to TabServiceScene: "full_model_scene"
 * sets its FULL_MODEL flag, while "diag.service" passes the caller's arguments as they are. Every
 * other route maps to one scene class and hands it the caller's Bundle, or an empty one for null.
 * getSceneSet is the list onDestroy walks, so it has to name exactly the routes registered in
 * onCreate.
 */
package com.xiaojinzi.component.impl.scene;

import android.app.Application;
import android.os.Bundle;

import com.belrelix.dollarfix.df51.home.scene.DeviceFoundScene;
import com.belrelix.dollarfix.df51.home.scene.FreezeFrameScene;
import com.belrelix.dollarfix.df51.home.scene.ImReadinessScene;
import com.belrelix.dollarfix.df51.home.scene.MilStatusScene;
import com.belrelix.dollarfix.df51.home.scene.MonitorTestScene;
import com.belrelix.dollarfix.df51.home.scene.O2TestScene;
import com.belrelix.dollarfix.df51.home.scene.VehicleInfoScene;
import com.belrelix.dollarfix.df51.service.scene.FaultCodeSearchScene;
import com.belrelix.dollarfix.df51.service.scene.TabServiceScene;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * Registers the scenes of the ELM327 OBD functions under the route names that the diagnosis tab
 * pushes (the first commit holds no registry for them): the function list ("Read codes"), the
 * maintenance list of an ELM327 device, each function's screen, a code's web search and the search
 * for an adapter to connect (My devices).
 */
public final class Elm327_moduleSceneGenerated extends ModuleSceneImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // This route and diag.service both build a TabServiceScene; only this one marks it.
        SceneManager.register("full_model_scene", new Function1<Bundle, TabServiceScene>() {
            @Override
            public TabServiceScene apply(Bundle bundle) {
                TabServiceScene scene = new TabServiceScene();
                Bundle args = bundle == null ? new Bundle() : bundle;
                // When a bundle is given, args is the caller's Bundle itself, so the flag is
                // written into it as well. A null bundle gives a fresh one that holds only the
                // flag.
                args.putBoolean(TabServiceScene.FULL_MODEL, true);
                scene.setArguments(args);
                return scene;
            }
        });
        // The same scene with no flag added: any FULL_MODEL value the caller put stays as it was.
        SceneManager.register("diag.service", new Function1<Bundle, TabServiceScene>() {
            @Override
            public TabServiceScene apply(Bundle bundle) {
                TabServiceScene scene = new TabServiceScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        // From here on, each route builds its scene with the caller's arguments unchanged.
        SceneManager.register("mil_scene", new Function1<Bundle, MilStatusScene>() {
            @Override
            public MilStatusScene apply(Bundle bundle) {
                MilStatusScene scene = new MilStatusScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("im_scene", new Function1<Bundle, ImReadinessScene>() {
            @Override
            public ImReadinessScene apply(Bundle bundle) {
                ImReadinessScene scene = new ImReadinessScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("freeze_frame_scene", new Function1<Bundle, FreezeFrameScene>() {
            @Override
            public FreezeFrameScene apply(Bundle bundle) {
                FreezeFrameScene scene = new FreezeFrameScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("vehicle_infor_scene", new Function1<Bundle, VehicleInfoScene>() {
            @Override
            public VehicleInfoScene apply(Bundle bundle) {
                VehicleInfoScene scene = new VehicleInfoScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("monitor_test_scene", new Function1<Bundle, MonitorTestScene>() {
            @Override
            public MonitorTestScene apply(Bundle bundle) {
                MonitorTestScene scene = new MonitorTestScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("o2_scene", new Function1<Bundle, O2TestScene>() {
            @Override
            public O2TestScene apply(Bundle bundle) {
                O2TestScene scene = new O2TestScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("device_found_scene", new Function1<Bundle, DeviceFoundScene>() {
            @Override
            public DeviceFoundScene apply(Bundle bundle) {
                DeviceFoundScene scene = new DeviceFoundScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        // A route name in the "d." form, unlike the "_scene" names above; getSceneSet must spell
        // it the same way.
        SceneManager.register("d.code", new Function1<Bundle, FaultCodeSearchScene>() {
            @Override
            public FaultCodeSearchScene apply(Bundle bundle) {
                FaultCodeSearchScene scene = new FaultCodeSearchScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getSceneSet returns a new set on each call; a name left out of it would not be
        // unregistered here.
        for (String name : getSceneSet()) {
            SceneManager.unregister(name);
        }
    }

    @Override
    public HashSet<String> getSceneSet() {
        // Ten names, one for each register call in onCreate, including both TabServiceScene
        // routes.
        HashSet<String> set = new HashSet<>();
        set.add("full_model_scene");
        set.add("diag.service");
        set.add("mil_scene");
        set.add("im_scene");
        set.add("freeze_frame_scene");
        set.add("vehicle_infor_scene");
        set.add("monitor_test_scene");
        set.add("o2_scene");
        set.add("device_found_scene");
        set.add("d.code");
        return set;
    }

    @Override
    public String getHost() {
        return "elm327_module";
    }
}
