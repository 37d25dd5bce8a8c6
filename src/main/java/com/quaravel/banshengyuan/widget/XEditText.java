/*
 * Edit field whose right compound drawable works as a button: a finger lifted over that drawable
 * goes to the DrawableRightListener and the touch is consumed, while every other touch reaches
 * normal text editing.
 */
package com.quaravel.banshengyuan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * EditText that reports taps on its right drawable to a DrawableRightListener.
 */
public class XEditText extends AppCompatEditText {

    private DrawableRightListener mRightListener;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        mRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mRightListener != null) {
            // Index 2 of getCompoundDrawables is the right drawable, which is null when none is
            // set.
            Drawable right = getCompoundDrawables()[2];
            // The hit zone runs from the drawable's left edge to the view's right edge; for
            // example, width 300, right padding 10 and drawable width 40 give x >= 250.
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                mRightListener.onDrawableRightClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }
}
