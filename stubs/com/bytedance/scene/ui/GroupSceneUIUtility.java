/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): shows child scenes as the pages of a ViewPager; only the current page gets the user visible hint. */
package com.bytedance.scene.ui;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.bytedance.scene.group.GroupScene;
import com.bytedance.scene.group.UserVisibleHintGroupScene;
import java.util.List;

public final class GroupSceneUIUtility {
    private GroupSceneUIUtility() {
    }

    public static void setupWithViewPager(@NonNull final ViewPager viewPager, @NonNull final GroupScene groupScene,
                                          @NonNull final List<? extends UserVisibleHintGroupScene> scenes) {
        viewPager.setOffscreenPageLimit(Math.max(1, scenes.size()));
        viewPager.setAdapter(new PagerAdapter() {
            private UserVisibleHintGroupScene mPrimary;

            @Override
            public int getCount() {
                return scenes.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return ((UserVisibleHintGroupScene) object).getView() == view;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                UserVisibleHintGroupScene scene = scenes.get(position);
                if (!groupScene.isAdded(scene)) {
                    scene.setUserVisibleHint(mPrimary == scene);
                    groupScene.addToContainer(container, scene, "page" + position);
                } else if (scene.getView() != null && scene.getView().getParent() == null) {
                    container.addView(scene.getView());
                }
                return scene;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages keep their scene; the view stays until the group goes away.
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (mPrimary == object) return;
                mPrimary = (UserVisibleHintGroupScene) object;
                for (UserVisibleHintGroupScene s : scenes) s.setUserVisibleHint(s == mPrimary);
            }
        });
    }
}
