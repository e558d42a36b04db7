// Stand-in for XPopup (not served by any registry): a popup placed against the Builder's atView,
// below it (or above it for PopupPosition.Top), moved by offsetX/offsetY and kept on screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new Container(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void addInnerContent() {
        addImplView((Container) attachPopupContainer);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo.atView;
        if (at == null) return;
        int[] self = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(self);
        at.getLocationOnScreen(target);
        int x = target[0] - self[0] + popupInfo.offsetX;
        // Only PopupPosition.Top places the popup above the anchor; the real AttachPopupView also
        // switches above by itself when there is too little room below.
        int y = popupInfo.popupPosition == PopupPosition.Top
                ? target[1] - self[1] - attachPopupContainer.getMeasuredHeight() - popupInfo.offsetY
                : target[1] - self[1] + at.getHeight() + popupInfo.offsetY;
        x = Math.max(0, Math.min(x, getWidth() - attachPopupContainer.getMeasuredWidth()));
        y = Math.max(0, Math.min(y, getHeight() - attachPopupContainer.getMeasuredHeight()));
        attachPopupContainer.setTranslationX(x);
        attachPopupContainer.setTranslationY(y);
    }
}
