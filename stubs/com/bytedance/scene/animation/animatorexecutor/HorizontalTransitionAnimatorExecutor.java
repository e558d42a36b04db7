/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): the horizontal slide transition (not animated here). */
package com.bytedance.scene.animation.animatorexecutor;

import com.bytedance.scene.animation.NavigationAnimationExecutor;

public class HorizontalTransitionAnimatorExecutor extends NavigationAnimationExecutor {
}
