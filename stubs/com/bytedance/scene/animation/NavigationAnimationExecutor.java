/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): a push/pop transition; this stand-in switches screens without animating. */
package com.bytedance.scene.animation;

public abstract class NavigationAnimationExecutor {
}
