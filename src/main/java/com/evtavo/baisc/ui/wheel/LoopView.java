/*
 * Draws a vertical wheel of text items around a centre band marked by two lines. The pixel offset
 * in totalScrollY is the state that drawing, measuring, selection and scrolling share. A drag
 * moves the offset directly. On release, a Scroller fling is aimed at the nearest item boundary,
 * and the settle runnable plays it out frame by frame, then snaps the wheel onto the selected
 * item. The selected index is the offset divided by the item height, and that height comes from
 * the centre text size times the line spacing. The listener hears each scroll step and the return
 * to idle.
 */
package com.evtavo.baisc.ui.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.evtavo.baisc.R;

import java.util.ArrayList;
import java.util.List;

/** A wheel picker: the items scroll vertically and the one in the middle is selected. */
public class LoopView extends View {
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final List<String> items = new ArrayList<>();
    private final int visibleCount;
    private final float lineSpace;
    private OnItemScrollListener listener;
    private VelocityTracker velocityTracker;
    private int totalScrollY;
    private float lastY;
    private int scrollState = OnItemScrollListener.SCROLL_STATE_IDLE;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoopView);
        centerPaint.setColor(a.getColor(R.styleable.LoopView_awv_centerTextColor, Color.BLACK));
        outerPaint.setColor(a.getColor(R.styleable.LoopView_awv_outerTextColor, Color.GRAY));
        linePaint.setColor(a.getColor(R.styleable.LoopView_awv_dividerTextColor, Color.LTGRAY));
        float textSize = a.getDimension(R.styleable.LoopView_awv_textsize, 16 * density);
        lineSpace = a.getFloat(R.styleable.LoopView_awv_lineSpace, 2.4f);
        int count = a.getInt(R.styleable.LoopView_awv_itemsVisibleCount, 7);
        // An even count becomes the next odd one so that a single item sits in the middle; 6
        // becomes 7.
        visibleCount = count % 2 == 0 ? count + 1 : count;
        int initial = a.getInt(R.styleable.LoopView_awv_initialPosition, 0);
        a.recycle();
        centerPaint.setTextSize(textSize);
        outerPaint.setTextSize(textSize * 0.9f);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        // The start position is kept as a pixel offset. With 16sp at density 2 and spacing 2.4, an
        // item is 76.8 px high, so position 3 gives 230.
        totalScrollY = Math.round(initial * itemHeight());
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * lineSpace;
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // Keeps the old selection while it is still in range, otherwise moves to the last item. An
        // empty list resets the offset to 0.
        setCurrentPosition(Math.min(getSelectedItem(), Math.max(items.size() - 1, 0)));
    }

    public void setOnItemScrollListener(OnItemScrollListener listener) {
        this.listener = listener;
    }

    public void setTypeface(Typeface typeface) {
        centerPaint.setTypeface(typeface);
        outerPaint.setTypeface(typeface);
        invalidate();
    }

    public Typeface getTypeface() {
        return centerPaint.getTypeface();
    }

    /** The index of the item in the middle. */
    public int getSelectedItem() {
        if (items.isEmpty()) return 0;
        // Offset 230 over a height of 76.8 is 2.99, which rounds to item 3; the result is then
        // clamped into the list.
        int index = Math.round(totalScrollY / itemHeight());
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    public int getCurrentPosition() {
        return getSelectedItem();
    }

    public void setCurrentPosition(int position) {
        // Stops a running fling so it can't carry the wheel away from the new position.
        scroller.forceFinished(true);
        int max = Math.max(items.size() - 1, 0);
        totalScrollY = Math.round(Math.max(0, Math.min(max, position)) * itemHeight());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleCount rows; 7 rows of 76.8 px give 537 px, which resolveSize fits to the
        // parent's limits.
        int height = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        // Starts one row above the top visible row and draws visibleCount + 3 rows, so items cut
        // off at either edge still appear.
        int first = (int) Math.floor(totalScrollY / h) - visibleCount / 2 - 1;
        for (int i = first; i <= first + visibleCount + 2; i++) {
            if (i < 0 || i >= items.size()) continue;
            // Item i lies i rows below item 0, shifted up by the offset, so the item whose row
            // equals the offset lands on centerY.
            float y = centerY + i * h - totalScrollY;
            boolean center = Math.abs(y - centerY) < h / 2;
            Paint p = center ? centerPaint : outerPaint;
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            float baseline = y - (p.descent() + p.ascent()) / 2;
            canvas.drawText(items.get(i), x, baseline, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                // Drops a pending settle step so an old fling can't move or snap the wheel under
                // the finger.
                removeCallbacks(settle);
                lastY = event.getY();
                setScrollState(OnItemScrollListener.SCROLL_STATE_DRAGGING);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset and brings later items to the centre.
                scrollTo(totalScrollY + Math.round(lastY - event.getY()));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Negated because an upward fling has a negative y velocity but must raise the
                // offset.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int max = (int) (Math.max(items.size() - 1, 0) * itemHeight());
                scroller.fling(0, totalScrollY, 0, velocity, 0, 0, 0, max);
                // The fling's end is moved to the nearest item boundary; a final 250 with rows of
                // 76.8 becomes 3 rows, which is 230.
                int end = Math.round(Math.round(scroller.getFinalY() / itemHeight()) * itemHeight());
                scroller.setFinalY(Math.max(0, Math.min(max, end)));
                setScrollState(OnItemScrollListener.SCROLL_STATE_SETTLING);
                postOnAnimation(settle);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(int y) {
        int max = (int) (Math.max(items.size() - 1, 0) * itemHeight());
        totalScrollY = Math.max(0, Math.min(max, y));
        // The listener gets every step, together with the current drag or settle state.
        if (listener != null) listener.onItemScrolling(this, getSelectedItem(), scrollState, totalScrollY);
        invalidate();
    }

    /** Moves the wheel on with its fling, a frame at a time, until it rests on an item. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrY());
                postOnAnimation(this);
            } else if (scrollState == OnItemScrollListener.SCROLL_STATE_SETTLING) {
                // Sets the offset exactly onto the selected item, removing any part-row left when
                // the fling ended.
                totalScrollY = Math.round(getSelectedItem() * itemHeight());
                setScrollState(OnItemScrollListener.SCROLL_STATE_IDLE);
                invalidate();
            }
        }
    };

    private void setScrollState(int state) {
        int old = scrollState;
        scrollState = state;
        // Only the change into idle is reported; dragging and settling are seen only through
        // onItemScrolling.
        if (old != state && state == OnItemScrollListener.SCROLL_STATE_IDLE && listener != null) {
            listener.onItemScrollStateChanged(this, getSelectedItem(), old, state, totalScrollY);
        }
    }
}
