// Stand-in for MagicIndicator (not served by any registry): a (rounded) line under the selected
// title that follows the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import java.util.Collections;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float xOffset;
    private float yOffset;
    private int[] colors = {0xFFFFFFFF};
    private List<PositionData> positions = Collections.emptyList();
    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; invalidate(); }
    public float getLineHeight() { return lineHeight; }
    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; invalidate(); }
    public float getRoundRadius() { return roundRadius; }
    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; invalidate(); }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float yOffset) { this.yOffset = yOffset; invalidate(); }

    /** One colour per page, repeating. */
    public void setColors(int... colors) {
        if (colors.length > 0) this.colors = colors;
        invalidate();
    }

    private float start(PositionData p) {
        if (mode == MODE_WRAP_CONTENT) return p.contentLeft + xOffset;
        if (mode == MODE_EXACTLY) return (p.left + p.right - lineWidth) / 2f + xOffset;
        return p.left + xOffset;
    }

    private float end(PositionData p) {
        if (mode == MODE_WRAP_CONTENT) return p.contentRight - xOffset;
        if (mode == MODE_EXACTLY) return (p.left + p.right + lineWidth) / 2f + xOffset;
        return p.right - xOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) return;
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float left = start(current) + (start(next) - start(current)) * positionOffset;
        float right = end(current) + (end(next) - end(current)) * positionOffset;
        rect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        // The colour is taken whole from the current position, with no blend. MagicIndicator's
        // LinePagerIndicator blends the current page's colour into the next one's by
        // positionOffset while swiping.
        paint.setColor(colors[Math.max(position, 0) % colors.length]);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (positionOffset == 0f) this.position = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> positions) {
        this.positions = positions;
        invalidate();
    }
}
