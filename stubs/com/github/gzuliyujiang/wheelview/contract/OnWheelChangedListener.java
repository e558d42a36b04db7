// Stand-in for AndroidPicker's WheelView (com.github.gzu-liyujiang.AndroidPicker, not served by
// any registry): what a WheelView reports while it turns.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    void onWheelScrolled(WheelView view, int offset);
    void onWheelSelected(WheelView view, int position);
    void onWheelScrollStateChanged(WheelView view, int state);
    void onWheelLoopFinished(WheelView view);
}
