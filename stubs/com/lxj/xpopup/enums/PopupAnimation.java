// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by any registry): the popup animations.
package com.lxj.xpopup.enums;

public enum PopupAnimation { ScaleAlphaFromCenter, TranslateFromBottom, TranslateFromLeft, TranslateFromRight, NoAnimation }
