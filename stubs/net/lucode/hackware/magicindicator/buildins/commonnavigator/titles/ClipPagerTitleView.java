// Stand-in for MagicIndicator (not served by any registry): a drawn text title, in clipColor when
// its page is selected and in textColor otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {
    private String text = "";
    private int textColor;
    private int clipColor;
    private boolean selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        paint.setTextSize(UIUtil.dip2px(context, 16));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text == null ? "" : text; requestLayout(); invalidate(); }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; invalidate(); }
    public int getClipColor() { return clipColor; }
    public void setClipColor(int clipColor) { this.clipColor = clipColor; invalidate(); }
    public float getTextSize() { return paint.getTextSize(); }
    public void setTextSize(float textSize) { paint.setTextSize(textSize); requestLayout(); invalidate(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int) (fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole text takes clipColor or textColor depending on the selection. MagicIndicator's
        // ClipPagerTitleView instead draws clipColor text clipped to a part that grows and shrinks
        // with the swipe.
        paint.setColor(selected ? clipColor : textColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2f;
        float y = (getHeight() - fm.bottom - fm.top) / 2f;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        invalidate();
    }
}
