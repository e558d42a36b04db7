// Stand-in for MagicIndicator (not served by any registry): a title's box and its text's box.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
