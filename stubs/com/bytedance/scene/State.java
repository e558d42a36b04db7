/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): lifecycle states of a scene, in order. */
package com.bytedance.scene;

public enum State {
    NONE, CREATED, VIEW_CREATED, ACTIVITY_CREATED, STARTED, RESUMED;

    public static State min(State a, State b) {
        return a.ordinal() <= b.ordinal() ? a : b;
    }
}
