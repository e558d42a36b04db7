/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): how a scene is popped; the result callback runs once it is gone. */
package com.bytedance.scene.interfaces;

import androidx.annotation.Nullable;

public final class PopOptions {
    @Nullable public final Runnable resultCallback;

    private PopOptions(Builder b) {
        resultCallback = b.callback;
    }

    public static class Builder {
        private Runnable callback;

        public Builder setResultCallback(@Nullable Runnable callback) {
            this.callback = callback;
            return this;
        }

        public PopOptions build() {
            return new PopOptions(this);
        }
    }
}
