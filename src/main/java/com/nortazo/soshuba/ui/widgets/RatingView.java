package com.nortazo.soshuba.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars in a row showing a score from 0 to 5; a star is filled from the left in proportion
 * to its part of the score (3.5 fills three stars and half of the fourth).
 */
public class RatingView extends View {

    private static final int STAR_COUNT = 5;

    /** Colour of the filled part (amber). */
    private static final int COLOR_FILLED = 0xFFFFA000;

    /** Colour of the empty part (light grey). */
    private static final int COLOR_EMPTY = 0xFFE0E0E0;

    /** Star size in dp when the view wraps its content. */
    private static final int DEFAULT_STAR_SIZE_DP = 14;

    /** Gap between two stars, as a part of the star size. */
    private static final float GAP_RATIO = 0.25f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mStarPath = new Path();

    /** The score shown, kept within 0..5. */
    private float mStar = 0;

    public RatingView(Context context) {
        super(context);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a score from 0 to 5; values outside are drawn as 0 or 5.
     */
    public void setStar(float star) {
        mStar = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = DEFAULT_STAR_SIZE_DP * getResources().getDisplayMetrics().density;
        int width = (int) (size * (STAR_COUNT + (STAR_COUNT - 1) * GAP_RATIO) + 0.5f) + getPaddingLeft() + getPaddingRight();
        int height = (int) (size + 0.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stars take the largest size that fits both the height and the row width.
        float size = Math.min(contentHeight, contentWidth / (STAR_COUNT + (STAR_COUNT - 1) * GAP_RATIO));
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (contentHeight - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size * (1 + GAP_RATIO);
            buildStarPath(left, top, size);
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mStarPath, mPaint);

            float fill = Math.min(1f, mStar - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(COLOR_FILLED);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Makes mStarPath a five-pointed star, point up, inside the square at left/top of the given size.
     */
    private void buildStarPath(float left, float top, float size) {
        float outer = size / 2f;
        float inner = outer * 0.382f;
        float cx = left + outer;
        // The star reaches outer above the centre but only 0.81 * outer below it: centre it.
        float cy = top + outer + outer * 0.095f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = (i % 2 == 0) ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
