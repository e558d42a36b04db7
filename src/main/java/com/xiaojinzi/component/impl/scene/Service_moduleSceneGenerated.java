/*
 * Registers five scene factories with SceneManager when the service module starts, and unregisters
 * them when it ends. Each route maps to one scene class: DtcLibScene, ELMDTCDetailScene,
 * EVAPTestScene, DiagnoseReportScene and OilPriceScene. Each scene gets the caller's Bundle, or an
 * empty one for null. getSceneSet is what onDestroy walks, so its five names must match the ones
 * registered in onCreate.
 */
package com.xiaojinzi.component.impl.scene;

import android.app.Application;
import android.os.Bundle;

import com.belrelix.dollarfix.df51.home.scene.ELMDTCDetailScene;
import com.belrelix.dollarfix.df51.service.scene.DiagnoseReportScene;
import com.belrelix.dollarfix.df51.service.scene.DtcLibScene;
import com.belrelix.dollarfix.df51.service.scene.EVAPTestScene;
import com.belrelix.dollarfix.df51.service.scene.OilPriceScene;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * Registers the scenes of the service and diagnosis-tab screens under the route names that the tabs,
 * the settings and the fault code library push (the first commit holds no registry for them).
 */
public final class Service_moduleSceneGenerated extends ModuleSceneImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        SceneManager.register("m.DTC_LIB", new Function1<Bundle, DtcLibScene>() {
            @Override
            public DtcLibScene apply(Bundle bundle) {
                DtcLibScene scene = new DtcLibScene();
                // Null arguments become an empty Bundle, so this scene always has arguments to
                // read.
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        // ELMDTCDetailScene comes from the home package, not the service one, yet it is registered
        // under this module.
        SceneManager.register("s.DTC", new Function1<Bundle, ELMDTCDetailScene>() {
            @Override
            public ELMDTCDetailScene apply(Bundle bundle) {
                ELMDTCDetailScene scene = new ELMDTCDetailScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("evap_test_scene", new Function1<Bundle, EVAPTestScene>() {
            @Override
            public EVAPTestScene apply(Bundle bundle) {
                EVAPTestScene scene = new EVAPTestScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("m.diagnose", new Function1<Bundle, DiagnoseReportScene>() {
            @Override
            public DiagnoseReportScene apply(Bundle bundle) {
                DiagnoseReportScene scene = new DiagnoseReportScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
        SceneManager.register("s.OIL_PRICE", new Function1<Bundle, OilPriceScene>() {
            @Override
            public OilPriceScene apply(Bundle bundle) {
                OilPriceScene scene = new OilPriceScene();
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
        // Five names, matching the five register calls in onCreate, their mixed prefixes included.
        HashSet<String> set = new HashSet<>();
        set.add("m.DTC_LIB");
        set.add("s.DTC");
        set.add("evap_test_scene");
        set.add("m.diagnose");
        set.add("s.OIL_PRICE");
        return set;
    }

    @Override
    public String getHost() {
        return "service_module";
    }
}
