// Stand-in for MagicIndicator (not served by any registry): the mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
    /** Where each title lies, in the navigator's coordinates. */
    void onPositionDataProvide(List<PositionData> positions);
}
