// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, not served on Maven Central): only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.R;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles in a horizontal scroll view (id R.id.scroll_view) with the adapter's indicator
 * drawn under them. The selected title is told so, the indicator follows the pager's scroll offsets
 * and the row scrolls to keep the current title in the middle. In adjust mode the titles share the
 * width evenly.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private final List<PositionData> positions = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selectedIndex;
    private int scrollPosition;
    private float scrollOffset;
    private int scrollState;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setId(R.id.scroll_view);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout row = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        row.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /**
     * The new mode is applied to the titles at once here. In the library the flag is read only
     * when the navigator builds its views on attach, and adjust mode there uses a layout with no
     * scroll view.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        applyTitleParams();
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachToMagicIndicator() {
        rebuild();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        // Nothing is held for the indicator: the adapter stays, and a later attach rebuilds.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = titleContainer.getChildCount();
        if (positionOffset > 0f && position + 1 < count) {
            IPagerTitleView leaving = titleAt(position);
            IPagerTitleView entering = titleAt(position + 1);
            // The leftToRight flag is always true in this stub, whichever way the pager moves; the
            // library's navigator works out the swipe direction.
            if (leaving != null) leaving.onLeave(position, count, positionOffset, true);
            if (entering != null) entering.onEnter(position + 1, count, positionOffset, true);
        }
        follow(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        updateSelection();
        if (indicator != null) indicator.onPageSelected(position);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Selected without a scroll (e.g. setCurrentItem without smooth scroll): jump there.
            scrollPosition = position;
            scrollOffset = 0f;
            if (indicator != null) indicator.onPageScrolled(position, 0f, 0);
            follow(position, 0f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        collectPositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(scrollPosition, scrollOffset, 0);
        }
        follow(scrollPosition, scrollOffset);
    }

    private void rebuild() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        positions.clear();
        if (adapter == null) return;
        Context context = getContext();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (title instanceof View) titleContainer.addView((View) title);
        }
        applyTitleParams();
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (selectedIndex >= count) selectedIndex = Math.max(0, count - 1);
        if (scrollPosition >= count) {
            scrollPosition = selectedIndex;
            scrollOffset = 0f;
        }
        updateSelection();
        requestLayout();
    }

    private void applyTitleParams() {
        ViewGroup.LayoutParams rowParams = titleContainer.getLayoutParams();
        rowParams.width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        titleContainer.setLayoutParams(rowParams);
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            title.setLayoutParams(params);
        }
    }

    private void updateSelection() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) continue;
            if (i == selectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    private IPagerTitleView titleAt(int index) {
        View view = titleContainer.getChildAt(index);
        return view instanceof IPagerTitleView ? (IPagerTitleView) view : null;
    }

    /** Bounds of each title and of its text, in the coordinates shared by titles and indicator. */
    private void collectPositions() {
        positions.clear();
        int originX = titleContainer.getLeft();
        int originY = titleContainer.getTop();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = originX + view.getLeft();
            data.mTop = originY + view.getTop();
            data.mRight = originX + view.getRight();
            data.mBottom = originY + view.getBottom();
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                int innerLeft = data.mLeft + text.getPaddingLeft();
                int innerRight = data.mRight - text.getPaddingRight();
                int textWidth = (int) Math.min(text.getPaint().measureText(String.valueOf(text.getText())),
                        Math.max(0, innerRight - innerLeft));
                int centerX = (innerLeft + innerRight) / 2;
                Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
                int textHeight = (int) (metrics.descent - metrics.ascent);
                int centerY = (data.mTop + data.mBottom) / 2;
                data.mContentLeft = centerX - textWidth / 2;
                data.mContentRight = data.mContentLeft + textWidth;
                data.mContentTop = centerY - textHeight / 2;
                data.mContentBottom = data.mContentTop + textHeight;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positions.add(data);
        }
    }

    /** Scrolls the row so the point between the current and the next title sits in the middle. */
    private void follow(int position, float offset) {
        // This stub has no follow-touch or pivot settings, so the row always centres this point.
        // The library's navigator reads its followTouch flag and its scrollPivotX ratio, which
        // defaults to the middle.
        if (adjustMode || positions.isEmpty() || scrollView.getWidth() == 0) return;
        int last = positions.size() - 1;
        PositionData current = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }
}
