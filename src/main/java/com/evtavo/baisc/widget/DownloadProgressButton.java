/*
 * Draws a download button as a rounded box behind its centred label: in states 1 and 2 a back box
 * with a fill clipped to the progress width, in any other state a full fill. setProgressText
 * clamps the progress and sets the label, setState picks the drawing mode, and both invalidate so
 * that onDraw repaints. The colours and corner radius come from styled attributes, with defaults
 * when the layout sets none.
 */
package com.evtavo.baisc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evtavo.baisc.R;

/**
 * A download button: a rounded box with a label that fills from the left while a download runs.
 * The state is the caller's download state (0 idle, 1 downloading, 2 paused, 4 installing).
 */
public class DownloadProgressButton extends AppCompatTextView {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float radius;
    private float progress;
    private int state;
    private Object associatedObject;

    public DownloadProgressButton(@NonNull Context context) {
        this(context, null);
    }

    public DownloadProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressButton);
        backPaint.setColor(a.getColor(R.styleable.DownloadProgressButton_progress_btn_background_second_color, Color.parseColor("#E0E0E0")));
        fillPaint.setColor(a.getColor(R.styleable.DownloadProgressButton_progress_btn_background_color, Color.parseColor("#FFC107")));
        // The default radius is 8 dp turned into pixels by the screen density; at density 2.0 that
        // is 16 px.
        radius = a.getDimension(R.styleable.DownloadProgressButton_progress_btn_radius, 8 * getResources().getDisplayMetrics().density);
        // The attributes must be recycled once read; every value needed is already copied into the
        // paints and radius.
        a.recycle();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public CharSequence getCurrentText() {
        return getText();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /** Whatever the caller keeps with the button (the package that it downloads). */
    public Object getAssociatedObject() {
        return associatedObject;
    }

    public void setAssociatedObject(Object associatedObject) {
        this.associatedObject = associatedObject;
    }

    /** Shows text (the percentage when empty) and fills the box to progress percent. */
    public void setProgressText(String text, float progress) {
        // Clamps to 0..100, so 130 draws a full bar and -5 draws an empty one.
        this.progress = Math.max(0f, Math.min(100f, progress));
        // An empty or null text shows the truncated percentage, so 42.7 becomes "42%".
        setText(text == null || text.isEmpty() ? ((int) this.progress) + "%" : text);
        invalidate();
    }

    public void setProgressText(String text, int progress) {
        setProgressText(text, (float) progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(0, 0, getWidth(), getHeight());
        // States 1 and 2 show partial progress; any other value draws the box fully filled.
        if (state == 1 || state == 2) {
            canvas.drawRoundRect(box, radius, radius, backPaint);
            canvas.save();
            // Clips the fill to the progress share of the width: a 200 px wide button at 25 shows
            // the fill only over its left 50 px, still inside the rounded shape.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(box, radius, radius, fillPaint);
            canvas.restore();
        } else {
            canvas.drawRoundRect(box, radius, radius, fillPaint);
        }
        // Called last so the label is drawn on top of the box.
        super.onDraw(canvas);
    }
}
