// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator, not served on Maven Central): what CommonNavigator calls on a title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** The title's page became the selected one. */
    void onSelected(int index, int totalCount);

    /** Another page became the selected one. */
    void onDeselected(int index, int totalCount);

    /** The pager is scrolling away from this title's page; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The pager is scrolling towards this title's page; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
