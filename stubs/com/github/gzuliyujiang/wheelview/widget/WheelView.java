// Stand-in for AndroidPicker's WheelView (not served by any registry): a vertical picker that
// draws its items in rows around the selected one (between two indicator lines) and turns by
// dragging, one row per row height; letting go selects the centred item.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * Fixed at five rows in this stub; the real WheelView lets the number of visible rows be
     * changed with setVisibleItemCount or an XML attribute.
     */
    private static final int VISIBLE_ROWS = 5;

    private List<?> data = new ArrayList<>();
    private WheelFormatter formatter;
    private OnWheelChangedListener listener;
    private int currentPosition;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF000000;
    private int indicatorColor = 0xFFDDDDDD;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // Only View reads attrs in this stub; the real WheelView also reads its own wheel styling
        // attributes from XML.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        currentPosition = Math.max(0, Math.min(currentPosition, this.data.size() - 1));
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) { textColor = color; invalidate(); }
    public void setSelectedTextColor(int color) { selectedTextColor = color; invalidate(); }
    public void setIndicatorColor(int color) { indicatorColor = color; invalidate(); }
    public void setTextSize(float size) { paint.setTextSize(size); requestLayout(); invalidate(); }

    private String format(Object item) {
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    /** The rows share the view's height; before layout, a row is a little over two lines of text. */
    private float rowHeight() {
        int inner = getHeight() - getPaddingTop() - getPaddingBottom();
        return inner > 0 ? inner / (float) VISIBLE_ROWS : paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2.2f * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(indicatorColor);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = -VISIBLE_ROWS / 2; i <= VISIBLE_ROWS / 2; i++) {
            int index = currentPosition + i;
            if (index < 0 || index >= data.size()) continue;
            paint.setColor(i == 0 ? selectedTextColor : textColor);
            float baseline = centerY + i * row - (fm.ascent + fm.descent) / 2;
            canvas.drawText(format(data.get(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                if (listener != null) listener.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) (downY - event.getY());
                int position = Math.max(0, Math.min(data.size() - 1, downPosition + Math.round(offset / rowHeight())));
                if (position != currentPosition) {
                    currentPosition = position;
                    invalidate();
                }
                if (listener != null) listener.onWheelScrolled(this, offset);
                return true;
            // Letting go stops on the row already reached, with no fling or settling animation;
            // the real WheelView flings and settles with a scroller before it reports the
            // selection.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
                    listener.onWheelSelected(this, currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
