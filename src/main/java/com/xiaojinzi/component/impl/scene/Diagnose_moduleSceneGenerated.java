package com.xiaojinzi.component.impl.scene;

import android.app.Application;
import android.os.Bundle;

import com.evtavo.diagnosebase.ui.FirmwareFixScene;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * Registers the diagnostic module's firmware repair under "d.fix", the route that the settings, the
 * device list and the diagnosis tab push (the first commit holds no registry for it).
 */
public final class Diagnose_moduleSceneGenerated extends ModuleSceneImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        SceneManager.register("d.fix", new Function1<Bundle, FirmwareFixScene>() {
            @Override
            public FirmwareFixScene apply(Bundle bundle) {
                FirmwareFixScene scene = new FirmwareFixScene();
                scene.setArguments(bundle == null ? new Bundle() : bundle);
                return scene;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (String name : getSceneSet()) {
            SceneManager.unregister(name);
        }
    }

    @Override
    public HashSet<String> getSceneSet() {
        HashSet<String> set = new HashSet<>();
        set.add("d.fix");
        return set;
    }

    @Override
    public String getHost() {
        return "diagnose_module";
    }
}
