/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the members this app
   calls, written from its callers. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one title sits in the title row, in px: its bounds, and the horizontal span of its text. */
public class PositionData {

    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;
}
