// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator, not served on Maven Central): what MagicIndicator calls on its navigator.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
