// Stand-in for XPopup (not served by any registry): the options a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean isMoveUpToKeyboard = true;
    public boolean isRequestFocus = true;
    public boolean isViewMode = false;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public int offsetX;
    public int offsetY;
    public int popupWidth;
    public int popupHeight;
    public int maxWidth;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
}
