/* Stand-in for the Scene library, com.bytedance.scene (not served by any registry): a group scene that only starts and resumes while its user visible hint is set (pager pages). */
package com.bytedance.scene.group;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.bytedance.scene.State;

public abstract class UserVisibleHintGroupScene extends GroupScene {
    private boolean mUserVisibleHint = true;
    private State mHostTarget = State.NONE;
    private ViewGroup mContainer;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mUserVisibleHint == isVisibleToUser) return;
        mUserVisibleHint = isVisibleToUser;
        if (mContainer != null) dispatchState(mContainer, mHostTarget);
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    @Override
    public void dispatchState(@NonNull ViewGroup container, @NonNull State target) {
        mContainer = container;
        mHostTarget = target;
        State own = mUserVisibleHint ? target : State.min(target, State.ACTIVITY_CREATED);
        super.dispatchState(container, own);
    }
}
