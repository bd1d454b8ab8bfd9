/*
 * Turns two-finger pinch movement into steps of field-of-view change. The constructor fixes a
 * ratio of MaxFOV per pixel, using the screen's shorter side. On each move, the change in finger
 * distance since the previous event is multiplied by that ratio, stored in scaledFOV and reported
 * to the listener, which reads it back through getScaledFOV. Spreading the fingers gives a
 * negative value and pinching them together gives a positive one.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

public class APPCommonPlayerScaleGestureDetector {

    public interface OnAPPCommonPlayerScaleGestureListener {
        public abstract void OnScale(APPCommonPlayerScaleGestureDetector scaleDetector);
    }

    private Context mContext;

    private OnAPPCommonPlayerScaleGestureListener mListener;

    private float mMaxFOV;


    private float scaledFOV = 0;
    private float distEnd = 0;
    private float distStart = 0;
    private float FOVPerDist = 0;

    public APPCommonPlayerScaleGestureDetector(Context context, float MaxFOV, OnAPPCommonPlayerScaleGestureListener lis){
        this.mContext = context;
        this.mListener = lis;
        this.mMaxFOV = MaxFOV;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // For example, MaxFOV 90 on a 1080x1920 screen gives 90/1080, about 0.0833 per pixel, so a
        // pinch across the whole short side equals MaxFOV.
        FOVPerDist = mMaxFOV / Math.min(screenHeight, screenWidth);

    }

    public float getScaledFOV(){
        return scaledFOV;
    }

    public void onTouchEvent(MotionEvent event){
        // Events with fewer than two pointers are ignored, and only pointers 0 and 1 are measured.
        if(event.getPointerCount() < 2)
            return;

        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_MOVE:
            {
                float dx = Math.abs(event.getX(0) - event.getX(1));
                float dy = Math.abs(event.getY(0) - event.getY(1));
                distEnd = (float) Math.sqrt(dx * dx + dy * dy);
                // For example, at 0.0833 per pixel, going from a distance of 200 to 260 gives -5,
                // and going from 260 back to 200 gives +5.
                if(distEnd > distStart) {
                    scaledFOV = FOVPerDist * -1.0f * (distEnd - distStart);
                } else {
                    scaledFOV = FOVPerDist * (distStart - distEnd);
                }
                // The baseline moves to the current distance, so each scaledFOV is the step since
                // the last move, not the total since the gesture began.
                distStart = distEnd;
                if(this.mListener != null)
                    mListener.OnScale(this);
                break;
            }

            // The second finger touching down sets the starting distance, so the first move is
            // measured from the real gap instead of an earlier gesture's or zero.
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                float dx = Math.abs(event.getX(0) - event.getX(1));
                float dy = Math.abs(event.getY(0) - event.getY(1));
                distStart = (float) Math.sqrt(dx * dx + dy * dy);
                break;
            }

            default:
            {
                break;
            }
        }
    }
}
