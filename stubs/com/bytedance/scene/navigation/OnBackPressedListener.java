/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): a back press handler; true means it was handled. */
package com.bytedance.scene.navigation;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
