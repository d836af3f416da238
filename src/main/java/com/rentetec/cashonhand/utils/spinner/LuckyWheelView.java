/*
 * Draws a wheel of coloured slices and spins it so a chosen slice stops under the cursor at the
 * top. setData and the style setters change state and redraw. startLuckyWheelWithTargetIndex
 * computes an end angle, a decelerating animator writes rotationAngle on each frame, and onDraw
 * paints the slices rotated by it. When a spin ends on its own, the slice under the cursor is
 * worked out from the final angle and passed to the listener as a 1-based number; a cancelled spin
 * reports nothing. A second spin can't start while one runs.
 */
package com.rentetec.cashonhand.utils.spinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.rentetec.cashonhand.utils.spinner.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of coloured slices with a fixed cursor at the top.
 * <p>
 * Slice layout: in the wheel's own frame, item i spans the angles
 * [i * 360 / n, (i + 1) * 360 / n), measured clockwise from the top.
 * The wheel is drawn rotated clockwise by {@code rotationAngle} degrees, so the
 * wheel angle under the top cursor is (360 - rotationAngle) mod 360.
 */
public class LuckyWheelView extends View {

    /**
     * Milliseconds, so a spin lasts six seconds.
     */
    private static final long SPIN_DURATION = 6000;

    private final List<LuckyItem> items = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF sliceRect = new RectF();

    /**
     * Whole turns added before the final offset; setRound clamps negatives to 0.
     */
    private int round = 10;
    private Drawable centerImage;
    private Drawable cursorImage;
    private LuckyRoundItemSelectedListener listener;

    /**
     * Grows past 360 during a spin; onAnimationEnd reduces it back into [0, 360).
     */
    private float rotationAngle = 0f;
    private ValueAnimator animator;
    /**
     * True from start until onAnimationEnd, which blocks a second start meanwhile.
     */
    private boolean spinning = false;

    public interface LuckyRoundItemSelectedListener {
        /**
         * Receives the landed slice's index plus one.
         */
        void LuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context) {
        super(context);
        init();
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LuckyWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setData(List<LuckyItem> data) {
        // The list is copied, and null just empties the wheel.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        invalidate();
    }

    public void setRound(int round) {
        this.round = Math.max(0, round);
    }

    public void setLuckyWheelBackgrouldColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setLuckyWheelTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setLuckyWheelCenterImage(Drawable drawable) {
        centerImage = drawable;
        invalidate();
    }

    @SuppressWarnings("deprecation")
    public void setLuckyWheelCursorImage(int drawable) {
        // 0 removes the cursor; an unknown resource id makes getDrawable throw
        // Resources.NotFoundException.
        cursorImage = drawable != 0 ? getResources().getDrawable(drawable) : null;
        invalidate();
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(int index) {
        int count = items.size();
        // Calls during a spin, with no items, or with an index out of range do nothing, and the
        // listener is never called for them.
        if (spinning || count == 0 || index < 0 || index >= count) {
            return;
        }
        float sweep = 360f / count;
        // The wheel angle (index + 0.5) * sweep must end under the cursor at the top,
        // i.e. the final rotation must be congruent to -(index + 0.5) * sweep mod 360.
        float targetMod = mod360(360f - (index + 0.5f) * sweep);
        float start = mod360(rotationAngle);
        // delta lies in [0, 360), so the wheel only turns forward: start 300 and target 225 give
        // delta 285, and end = 300 + 10 * 360 + 285 = 4185, which is 225 mod 360.
        float delta = mod360(targetMod - start);
        float end = start + round * 360f + delta;

        // Same drawn position as before, but as a small number, so the animation starts from it
        // without a visible jump.
        rotationAngle = start;
        spinning = true;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(SPIN_DURATION);
        // Factor 2 makes the turning fast at first and slowing hard toward the end.
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotationAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel too, so this flag tells a
            // cancel from a natural stop.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // State is reset before the listener runs, so the listener may start a new spin
                // straight away.
                rotationAngle = mod360(rotationAngle);
                spinning = false;
                animator = null;
                invalidate();
                if (!cancelled && listener != null) {
                    int landed = indexUnderCursor();
                    if (landed >= 0) {
                        // Converted to 1-based before reporting.
                        listener.LuckyRoundItemSelected(landed + 1);
                    }
                }
            }
        });
        animator.start();
    }

    /** 0-based index of the slice under the top cursor for the current rotation, or -1. */
    private int indexUnderCursor() {
        int count = items.size();
        if (count == 0) {
            return -1;
        }
        float sweep = 360f / count;
        // Example: rotation 225 gives wheelAngle 135, and floor(135 / 90) = 1 with 4 items.
        float wheelAngle = mod360(360f - mod360(rotationAngle));
        int index = (int) Math.floor(wheelAngle / sweep);
        // The clamp keeps an angle that rounds to exactly 360 from yielding index count.
        return Math.min(Math.max(index, 0), count - 1);
    }

    private static float mod360(float angle) {
        // Java's % keeps the dividend's sign, so -30 % 360 is -30, which is corrected to 330.
        float result = angle % 360f;
        if (result < 0) {
            result += 360f;
        }
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // cancel fires both the cancel and end callbacks, so spinning resets and the listener
            // is skipped.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn before layout gives the view room inside its padding.
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float outerRadius = Math.min(width, height) / 2f * 0.92f;
        // Slices stop at 93% of the background circle, leaving a ring of the background colour
        // around them.
        float sliceRadius = outerRadius * 0.93f;

        canvas.drawCircle(cx, cy, outerRadius, backgroundPaint);

        int count = items.size();
        if (count > 0) {
            float sweep = 360f / count;
            sliceRect.set(cx - sliceRadius, cy - sliceRadius, cx + sliceRadius, cy + sliceRadius);
            textPaint.setTextSize(sliceRadius * 0.13f);

            canvas.save();
            // A positive canvas rotation turns clockwise, which matches the slice layout in the
            // class comment.
            canvas.rotate(rotationAngle, cx, cy);
            for (int i = 0; i < count; i++) {
                LuckyItem item = items.get(i);
                // drawArc angles start at 3 o'clock; -90 is the top, clockwise is positive.
                slicePaint.setColor(item.color);
                // Example with sweep 90: slice 1 starts at 0 and ends at 90, that is from 3
                // o'clock to 6 o'clock, the wheel angles 90 to 180 measured from the top.
                canvas.drawArc(sliceRect, -90f + i * sweep, sweep, true, slicePaint);

                canvas.save();
                // Turning to the slice's centre line lets the text and icon be placed straight
                // above the centre at x = cx.
                canvas.rotate(i * sweep + sweep / 2f, cx, cy);
                if (item.text != null) {
                    // ascent is negative, so subtracting half of ascent + descent centres the
                    // glyphs vertically on the point 75% of the way out.
                    float textY = cy - sliceRadius * 0.75f - (textPaint.ascent() + textPaint.descent()) / 2f;
                    canvas.drawText(item.text, cx, textY, textPaint);
                }
                if (item.icon != 0) {
                    Drawable icon = getResources().getDrawable(item.icon);
                    // The icon is a square 18% of the slice radius wide, centred halfway out.
                    int half = (int) (sliceRadius * 0.09f);
                    int iconY = (int) (cy - sliceRadius * 0.5f);
                    icon.setBounds((int) cx - half, iconY - half, (int) cx + half, iconY + half);
                    icon.draw(canvas);
                }
                canvas.restore();
            }
            canvas.restore();
        }

        if (centerImage != null) {
            // The centre image is a square 36% of the outer radius wide.
            int half = (int) (outerRadius * 0.18f);
            centerImage.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            centerImage.draw(canvas);
        }

        if (cursorImage != null) {
            // Width is 22% of the outer radius, and height follows the drawable's own aspect ratio
            // when it has one.
            int cursorWidth = (int) (outerRadius * 0.22f);
            int cursorHeight = cursorWidth;
            int iw = cursorImage.getIntrinsicWidth();
            int ih = cursorImage.getIntrinsicHeight();
            if (iw > 0 && ih > 0) {
                // Integer maths: a 100 x 150 image drawn 44 wide becomes 44 * 150 / 100 = 66 tall.
                cursorHeight = cursorWidth * ih / iw;
            }
            // A quarter of the cursor's height rises above the circle's top edge.
            int top = (int) (cy - outerRadius - cursorHeight * 0.25f);
            cursorImage.setBounds((int) cx - cursorWidth / 2, top, (int) cx + cursorWidth / 2, top + cursorHeight);
            cursorImage.draw(canvas);
        }
    }
}
