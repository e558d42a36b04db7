// Stand-in for XPopup (not served by any registry): a full-height drawer at the left, or at the
// right when the Builder says PopupPosition.Right.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;
    /** The whole drawer popup, its shadow included: a tap on it outside the content lands here. */
    protected android.view.View drawerLayout;

    public DrawerPopupView(Context context) {
        super(context);
        drawerLayout = this;
        drawerContentContainer = new Container(context);
        addView(drawerContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void addInnerContent() {
        LayoutParams lp = (LayoutParams) drawerContentContainer.getLayoutParams();
        lp.gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
        addImplView((Container) drawerContentContainer);
        if (getPopupImplView() != null) getPopupImplView().getLayoutParams().height = LayoutParams.MATCH_PARENT;
    }
}
