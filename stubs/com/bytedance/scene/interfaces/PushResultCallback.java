/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): receives what a pushed scene passed to setResult when it is popped. */
package com.bytedance.scene.interfaces;

import androidx.annotation.Nullable;

public interface PushResultCallback {
    void onResult(@Nullable Object result);
}
