package com.nortazo.soshuba.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A clickable RelativeLayout that draws a short ripple when clicked. A plain OnClickListener is
 * called at once; the OnRippleCompleteListener is called when the ripple has ended (~250 ms).
 */
public class RippleView extends RelativeLayout {

    /** Length of the ripple in milliseconds. */
    private static final int RIPPLE_DURATION = 250;

    /** Translucent grey of the ripple circle. */
    private static final int RIPPLE_COLOR = 0x33000000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ValueAnimator mAnimator = null;

    private OnRippleCompleteListener mOnRippleCompleteListener = null;

    /** Last touch-down point; negative when the next click does not come from a touch. */
    private float mTouchX = -1;
    private float mTouchY = -1;

    /** Centre and current radius of the ripple being drawn. */
    private float mCenterX = 0;
    private float mCenterY = 0;
    private float mRadius = 0;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        mPaint.setColor(RIPPLE_COLOR);
    }

    /**
     * Called when the ripple of a click has ended.
     */
    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mOnRippleCompleteListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        startRipple();
        return handled;
    }

    /**
     * Grows a circle from the touch point (the centre for clicks without a touch) until it covers
     * the view, then reports completion. A click during a running ripple starts no second one.
     */
    private void startRipple() {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mCenterX = mTouchX >= 0 ? mTouchX : getWidth() / 2f;
        mCenterY = mTouchY >= 0 ? mTouchY : getHeight() / 2f;
        mTouchX = -1;
        mTouchY = -1;
        final float maxRadius = (float) Math.hypot(Math.max(mCenterX, getWidth() - mCenterX),
                Math.max(mCenterY, getHeight() - mCenterY));

        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(RIPPLE_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRadius = maxRadius * animation.getAnimatedFraction();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRadius = 0;
                invalidate();
                if (mOnRippleCompleteListener != null) {
                    mOnRippleCompleteListener.onComplete(RippleView.this);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRadius > 0) {
            canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        }
    }
}
