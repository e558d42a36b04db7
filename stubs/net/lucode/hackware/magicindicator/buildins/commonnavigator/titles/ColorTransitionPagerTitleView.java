// Stand-in for MagicIndicator (not served by any registry): a text title that changes colour with
// the selection (without the blend while swiping).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
