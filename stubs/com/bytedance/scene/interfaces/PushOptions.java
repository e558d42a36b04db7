/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): how a scene is pushed (result callback, scenes to remove, translucency). */
package com.bytedance.scene.interfaces;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Predicate;
import com.bytedance.scene.Scene;
import com.bytedance.scene.animation.NavigationAnimationExecutor;

public final class PushOptions {
    @Nullable public final PushResultCallback pushResultCallback;
    @Nullable public final Predicate<Scene> removePredicate;
    public final boolean clearCurrent;
    public final boolean clearTask;
    public final boolean translucent;

    private PushOptions(Builder b) {
        pushResultCallback = b.callback;
        removePredicate = b.predicate;
        clearCurrent = b.clearCurrent;
        clearTask = b.clearTask;
        translucent = b.translucent;
    }

    /** Matches the scenes of one class, so that class stays once in the stack. */
    public static class SingleTaskPredicate implements Predicate<Scene> {
        private final Class<? extends Scene> mClass;

        public SingleTaskPredicate(@NonNull Class<? extends Scene> clazz) {
            mClass = clazz;
        }

        @Override
        public boolean test(Scene scene) {
            return scene.getClass() == mClass;
        }
    }

    public static class Builder {
        private PushResultCallback callback;
        private Predicate<Scene> predicate;
        private boolean clearCurrent;
        private boolean clearTask;
        private boolean translucent;

        public Builder setPushResultCallback(@Nullable PushResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setRemovePredicate(@Nullable Predicate<Scene> predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder clearCurrent() {
            clearCurrent = true;
            return this;
        }

        public Builder clearTask() {
            clearTask = true;
            return this;
        }

        public Builder setTranslucent(boolean translucent) {
            this.translucent = translucent;
            return this;
        }

        /**
         * Both setAnimation overloads ignore their arguments in this stub and just return the
         * builder, so no animation ever reaches NavigationScene. In Scene, the executor or the
         * activity's enter and exit animation resources drive the push transition.
         */
        public Builder setAnimation(@Nullable NavigationAnimationExecutor executor) {
            return this;
        }

        public Builder setAnimation(@NonNull Activity activity, int enterAnim, int exitAnim) {
            return this;
        }

        public PushOptions build() {
            return new PushOptions(this);
        }
    }
}
