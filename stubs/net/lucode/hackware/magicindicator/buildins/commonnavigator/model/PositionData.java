// Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator, not served on Maven Central): where a title and its text lie.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** A title's bounds and its content's (text's) bounds, in the navigator's coordinates. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int contentWidth() {
        return mContentRight - mContentLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
