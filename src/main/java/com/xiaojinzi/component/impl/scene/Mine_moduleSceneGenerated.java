/*
 * Registers seventeen scene factories for the "mine_module" host when the module is created,
 * unregisters the same seventeen keys when it is destroyed, and reports them from getSceneSet.
 * Every factory has the same shape: a null Bundle is swapped for an empty one, a new scene object
 * is constructed, the Bundle is attached through setArguments and the scene is returned. The keys
 * are exact, case-sensitive strings with no single pattern: most start with "m.", one starts with
 * "m_", and three start with "b.". Adding or removing a scene means changing onCreate, onDestroy
 * and getSceneSet together so that the three lists keep matching.
 */
package com.xiaojinzi.component.impl.scene;

import android.app.Application;
import android.os.Bundle;

import com.belrelix.dollarfix.df51.mine.scene.AccountSecutiryScene;
import com.belrelix.dollarfix.df51.mine.scene.AccountSettingsScene;
import com.belrelix.dollarfix.df51.mine.scene.ActivityDeviceScene;
import com.belrelix.dollarfix.df51.mine.scene.AddVehicleScene;
import com.belrelix.dollarfix.df51.mine.scene.AlarmManagementScene;
import com.belrelix.dollarfix.df51.mine.scene.ChangeLanguageScene;
import com.belrelix.dollarfix.df51.mine.scene.DemoScene;
import com.belrelix.dollarfix.df51.mine.scene.FeedbackSubmitScene;
import com.belrelix.dollarfix.df51.mine.scene.LoginScene;
import com.belrelix.dollarfix.df51.mine.scene.MineCommunityScene;
import com.belrelix.dollarfix.df51.mine.scene.MineDownloadSoftScene;
import com.belrelix.dollarfix.df51.mine.scene.MineDraftsScene;
import com.belrelix.dollarfix.df51.mine.scene.MineDynamicScene;
import com.belrelix.dollarfix.df51.mine.scene.MineSystemMsgScene;
import com.belrelix.dollarfix.df51.mine.scene.MyDeviceScene;
import com.belrelix.dollarfix.df51.mine.scene.MyVehicleScene;
import com.belrelix.dollarfix.df51.mine.scene.ShopScene;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

public final class Mine_moduleSceneGenerated extends ModuleSceneImpl {

    @Override
    public void onCreate(Application application) {
        // The base onCreate runs before any of the seventeen registrations below.
        super.onCreate(application);
        // The key is spelled "m_ACCOUNT_SECUTIRY" with an underscore; a request for
        // "m.ACCOUNT_SECUTIRY" matches none of this module's keys.
        SceneManager.register("m_ACCOUNT_SECUTIRY", new Function1<Bundle, AccountSecutiryScene>() {
            @Override
            public AccountSecutiryScene apply(Bundle _Bundle) {
                // Replacing null with an empty Bundle guarantees the scene a non-null arguments
                // Bundle, whether or not the caller supplied one.
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                // A new instance is built on every apply call, with nothing cached, so opening
                // this key twice yields two separate scenes.
                AccountSecutiryScene scene = new AccountSecutiryScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // Key case varies: "m.ACCOUNT_SETTINGS" is upper case while "m.activity_device" below is
        // lower case, and the set from getSceneSet treats "m.account_settings" as a different
        // string.
        SceneManager.register("m.ACCOUNT_SETTINGS", new Function1<Bundle, AccountSettingsScene>() {
            @Override
            public AccountSettingsScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                AccountSettingsScene scene = new AccountSettingsScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("m.activity_device", new Function1<Bundle, ActivityDeviceScene>() {
            @Override
            public ActivityDeviceScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                ActivityDeviceScene scene = new ActivityDeviceScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // "m.ADD_VEHICLE" opens AddVehicleScene, while "m.VEHICLE" further down opens
        // MyVehicleScene; they are two separate entries.
        SceneManager.register("m.ADD_VEHICLE", new Function1<Bundle, AddVehicleScene>() {
            @Override
            public AddVehicleScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                AddVehicleScene scene = new AddVehicleScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("m.alarm_manager", new Function1<Bundle, AlarmManagementScene>() {
            @Override
            public AlarmManagementScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                AlarmManagementScene scene = new AlarmManagementScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("m.language_change", new Function1<Bundle, ChangeLanguageScene>() {
            @Override
            public ChangeLanguageScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                ChangeLanguageScene scene = new ChangeLanguageScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // "m.Demo" is registered unconditionally alongside the others, so it is available whenever
        // this onCreate runs.
        SceneManager.register("m.Demo", new Function1<Bundle, DemoScene>() {
            @Override
            public DemoScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                DemoScene scene = new DemoScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("m.FEEDBACK", new Function1<Bundle, FeedbackSubmitScene>() {
            @Override
            public FeedbackSubmitScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                FeedbackSubmitScene scene = new FeedbackSubmitScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // "m.Login" is mixed case, and only this exact spelling is among the keys.
        SceneManager.register("m.Login", new Function1<Bundle, LoginScene>() {
            @Override
            public LoginScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                LoginScene scene = new LoginScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("m.MINE_COMMUNITY_SCENE", new Function1<Bundle, MineCommunityScene>() {
            @Override
            public MineCommunityScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                MineCommunityScene scene = new MineCommunityScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // "m.CAR_DOWNLOAD" maps to MineDownloadSoftScene; the key and the class name share no
        // word, so this mapping is the place to check which scene the key opens.
        SceneManager.register("m.CAR_DOWNLOAD", new Function1<Bundle, MineDownloadSoftScene>() {
            @Override
            public MineDownloadSoftScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                MineDownloadSoftScene scene = new MineDownloadSoftScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // "b.bbs_drafts", "b.bbs_mine_dynamic" and "b.shop_scene" carry the "b." prefix even
        // though this module registers them, so the prefix does not show which module owns a key.
        SceneManager.register("b.bbs_drafts", new Function1<Bundle, MineDraftsScene>() {
            @Override
            public MineDraftsScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                MineDraftsScene scene = new MineDraftsScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("b.bbs_mine_dynamic", new Function1<Bundle, MineDynamicScene>() {
            @Override
            public MineDynamicScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                MineDynamicScene scene = new MineDynamicScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // The key is exactly "m.SYSTEN_MSG" and must be used as spelled.
        SceneManager.register("m.SYSTEN_MSG", new Function1<Bundle, MineSystemMsgScene>() {
            @Override
            public MineSystemMsgScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                MineSystemMsgScene scene = new MineSystemMsgScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // "m.DEVICES" and "m.activity_device" are distinct keys that lead to MyDeviceScene and
        // ActivityDeviceScene respectively.
        SceneManager.register("m.DEVICES", new Function1<Bundle, MyDeviceScene>() {
            @Override
            public MyDeviceScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                MyDeviceScene scene = new MyDeviceScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("m.VEHICLE", new Function1<Bundle, MyVehicleScene>() {
            @Override
            public MyVehicleScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                MyVehicleScene scene = new MyVehicleScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("b.shop_scene", new Function1<Bundle, ShopScene>() {
            @Override
            public ShopScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                ShopScene scene = new ShopScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base onDestroy runs first, then each of the seventeen keys is removed with one call,
        // in the order of registration.
        super.onDestroy();
        // Every key registered in onCreate needs a matching line here; a key left off this list
        // would not be unregistered when the module is destroyed.
        SceneManager.unregister("m_ACCOUNT_SECUTIRY");
        SceneManager.unregister("m.ACCOUNT_SETTINGS");
        SceneManager.unregister("m.activity_device");
        SceneManager.unregister("m.ADD_VEHICLE");
        SceneManager.unregister("m.alarm_manager");
        SceneManager.unregister("m.language_change");
        SceneManager.unregister("m.Demo");
        SceneManager.unregister("m.FEEDBACK");
        SceneManager.unregister("m.Login");
        SceneManager.unregister("m.MINE_COMMUNITY_SCENE");
        SceneManager.unregister("m.CAR_DOWNLOAD");
        SceneManager.unregister("b.bbs_drafts");
        SceneManager.unregister("b.bbs_mine_dynamic");
        SceneManager.unregister("m.SYSTEN_MSG");
        SceneManager.unregister("m.DEVICES");
        SceneManager.unregister("m.VEHICLE");
        SceneManager.unregister("b.shop_scene");
    }

    @Override
    public HashSet<String> getSceneSet() {
        // The set is rebuilt on each call; all seventeen keys are distinct, so its size is 17, and
        // a repeated key would leave that count lower than the number of registrations.
        HashSet<String> set = new HashSet<>();
        set.add("m_ACCOUNT_SECUTIRY");
        set.add("m.ACCOUNT_SETTINGS");
        set.add("m.activity_device");
        set.add("m.ADD_VEHICLE");
        set.add("m.alarm_manager");
        set.add("m.language_change");
        set.add("m.Demo");
        set.add("m.FEEDBACK");
        set.add("m.Login");
        set.add("m.MINE_COMMUNITY_SCENE");
        set.add("m.CAR_DOWNLOAD");
        set.add("b.bbs_drafts");
        set.add("b.bbs_mine_dynamic");
        set.add("m.SYSTEN_MSG");
        set.add("m.DEVICES");
        set.add("m.VEHICLE");
        set.add("b.shop_scene");
        return set;
    }

    @Override
    public String getHost() {
        // The host string identifies the module and is not a prefix of any key it registers.
        return "mine_module";
    }

}
