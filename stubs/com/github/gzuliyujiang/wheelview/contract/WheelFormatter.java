// Stand-in for AndroidPicker's WheelView (not served by any registry): the text shown for an item.
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
