// Stand-in for MagicIndicator's WrapPagerIndicator (net.lucode.hackware.magicindicator, not served on Maven Central): only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/** A filled pill behind the current title's text that slides to the next title while scrolling. */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pillRect = new RectF();
    private final float horizontalPadding;
    private final float verticalPadding;
    private List<PositionData> positions = new ArrayList<>();
    private int fillColor;

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalPadding = 10 * density;
        verticalPadding = 5 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) return;
        int last = positions.size() - 1;
        // An index past the last title reuses the last title here, so the pill stops there;
        // MagicIndicator instead builds an imagined title beyond that edge, so its pill can slide
        // out past the end.
        PositionData current = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));
        pillRect.left = current.mContentLeft - horizontalPadding
                + (next.mContentLeft - current.mContentLeft) * positionOffset;
        pillRect.right = current.mContentRight + horizontalPadding
                + (next.mContentRight - current.mContentRight) * positionOffset;
        pillRect.top = current.mContentTop - verticalPadding;
        pillRect.bottom = current.mContentBottom + verticalPadding;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The pill follows onPageScrolled, which the navigator also sends on a jump.
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The pill follows onPageScrolled only.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(fillColor);
        float radius = pillRect.height() / 2f;
        canvas.drawRoundRect(pillRect, radius, radius, paint);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }
}
