/*
 * Registers eight scene factories for the "home_bbs_module" host on create, unregisters the same
 * eight keys on destroy, and reports them again through getSceneSet. Every factory has the same
 * shape: it replaces a null Bundle with an empty one, constructs a new scene, attaches the Bundle
 * through setArguments and returns the scene. The keys mix styles, such as "community_scene",
 * "m_HOT_COMMUNITY" and "b.bbs_publish", and are plain exact strings, so callers must use these
 * spellings verbatim. The three key lists must stay in step, because a key left out of onDestroy
 * would not be unregistered here.
 */
package com.xiaojinzi.component.impl.scene;

import android.app.Application;
import android.os.Bundle;

import com.example.home_bbs_module.CommunityManagerScene;
import com.example.home_bbs_module.CommunityTaskScene;
import com.example.home_bbs_module.CreateCommunalScene;
import com.example.home_bbs_module.DynamicDetailsScene;
import com.example.home_bbs_module.DynamicRichEditorDetailsScene;
import com.example.home_bbs_module.DynamicVideoDetailsScene;
import com.example.home_bbs_module.PublishRichEditorScene;
import com.example.home_bbs_module.PublishScene;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

public final class Home_bbs_moduleSceneGenerated extends ModuleSceneImpl {

    @Override
    public void onCreate(Application application) {
        // The base onCreate runs before any of the eight registrations below.
        super.onCreate(application);
        SceneManager.register("community_scene", new Function1<Bundle, CommunityManagerScene>() {
            @Override
            public CommunityManagerScene apply(Bundle _Bundle) {
                // Substituting an empty Bundle means the scene always gets a non-null arguments
                // Bundle, whether or not the caller supplied one.
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                // Each call to apply constructs a new CommunityManagerScene rather than reusing
                // one, so two lookups of "community_scene" yield two separate instances.
                CommunityManagerScene scene = new CommunityManagerScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // This key uses an underscore, "m_HOT_COMMUNITY", unlike the dotted keys below, and must
        // be requested in exactly this form.
        SceneManager.register("m_HOT_COMMUNITY", new Function1<Bundle, CommunityTaskScene>() {
            @Override
            public CommunityTaskScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                CommunityTaskScene scene = new CommunityTaskScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("b.create_communal", new Function1<Bundle, CreateCommunalScene>() {
            @Override
            public CreateCommunalScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                CreateCommunalScene scene = new CreateCommunalScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // The plain, rich-editor and video detail scenes sit under three separate keys, so the
        // caller picks one by key alone; nothing here reads the Bundle to choose between them.
        SceneManager.register("dy_details", new Function1<Bundle, DynamicDetailsScene>() {
            @Override
            public DynamicDetailsScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                DynamicDetailsScene scene = new DynamicDetailsScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("dy_rich_details", new Function1<Bundle, DynamicRichEditorDetailsScene>() {
            @Override
            public DynamicRichEditorDetailsScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                DynamicRichEditorDetailsScene scene = new DynamicRichEditorDetailsScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("dy_video_details", new Function1<Bundle, DynamicVideoDetailsScene>() {
            @Override
            public DynamicVideoDetailsScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                DynamicVideoDetailsScene scene = new DynamicVideoDetailsScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        // "b.bbs_publish_rich_editor" and "b.bbs_publish" are distinct whole keys; the shorter one
        // is not treated as a prefix of the longer one.
        SceneManager.register("b.bbs_publish_rich_editor", new Function1<Bundle, PublishRichEditorScene>() {
            @Override
            public PublishRichEditorScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                PublishRichEditorScene scene = new PublishRichEditorScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
        SceneManager.register("b.bbs_publish", new Function1<Bundle, PublishScene>() {
            @Override
            public PublishScene apply(Bundle _Bundle) {
                if (_Bundle == null) {
                    _Bundle = new Bundle();
                }
                Bundle bundle = _Bundle;
                PublishScene scene = new PublishScene();
                scene.setArguments(bundle);
                return scene;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base onDestroy runs first, then each key registered in onCreate is removed with one
        // call, in the same order as registration.
        super.onDestroy();
        SceneManager.unregister("community_scene");
        SceneManager.unregister("m_HOT_COMMUNITY");
        SceneManager.unregister("b.create_communal");
        SceneManager.unregister("dy_details");
        SceneManager.unregister("dy_rich_details");
        SceneManager.unregister("dy_video_details");
        SceneManager.unregister("b.bbs_publish_rich_editor");
        SceneManager.unregister("b.bbs_publish");
    }

    @Override
    public HashSet<String> getSceneSet() {
        // A fresh HashSet is built on each call and holds exactly the eight keys from onCreate; a
        // repeated add of an existing key would not raise the count.
        HashSet<String> set = new HashSet<>();
        set.add("community_scene");
        set.add("m_HOT_COMMUNITY");
        set.add("b.create_communal");
        set.add("dy_details");
        set.add("dy_rich_details");
        set.add("dy_video_details");
        set.add("b.bbs_publish_rich_editor");
        set.add("b.bbs_publish");
        return set;
    }

    @Override
    public String getHost() {
        // The host name is independent of the scene keys, none of which start with
        // "home_bbs_module".
        return "home_bbs_module";
    }

}
