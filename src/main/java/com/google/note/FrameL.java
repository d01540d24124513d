package com.google.note;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FrameL extends FrameLayout{
    static final String TAG = "McMusic";
    private static final String APP_ID = "MTY5NjE4Mg==";
    private static final String POP = Config.ID_UNITY;

    private OnTouchListener mOnTouchListener;

    public FrameL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getID(){
        return APP_ID;
    }

    public FrameL(Context context) {
        super(context);
    }

    public FrameL(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Calls the stored listener first and ignores its return value, then runs normal dispatch, so
     * children still get every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if(this.mOnTouchListener != null){
            this.mOnTouchListener.onTouch(this, ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps the listener here instead of passing it to the superclass, so View's own touch
     * handling never calls it; only dispatchTouchEvent does.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.mOnTouchListener = l;
    }

    public static String getPop() {
        return POP;
    }
}
