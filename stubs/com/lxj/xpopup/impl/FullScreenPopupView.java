// Stand-in for XPopup (not served by any registry): a popup whose content fills the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    /** The box that holds the inflated layout. */
    protected final Container contentView;

    public FullScreenPopupView(Context context) {
        super(context);
        contentView = new Container(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void addInnerContent() {
        addImplView(contentView);
        if (getPopupImplView() != null) {
            getPopupImplView().getLayoutParams().width = LayoutParams.MATCH_PARENT;
            getPopupImplView().getLayoutParams().height = LayoutParams.MATCH_PARENT;
        }
    }
}
