/*
 * Keeps per-gesture state in fields, so one instance follows one gesture at a time. ACTION_DOWN
 * starts a drag from raw screen coordinates. A second finger switches to pinching by recording the
 * finger spacing and the current scale. Moves then either scale relative to those values or
 * translate by the raw delta, and lifting the second finger ends the pinch without resuming the
 * drag.
 */
package com.melnetor.sai.ffapframes;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view it is set on; two fingers pinch to scale it.
 */
public class PF_MultiTouchListener implements View.OnTouchListener {
    private boolean dragging;
    private float lastX, lastY, startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because translating the view also shifts its local
                // coordinates under the finger.
                dragging = true;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Dragging stays off until the next ACTION_DOWN, so the finger left after a pinch
                // does not move the view.
                dragging = false;
                startSpacing = spacing(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A startSpacing of 0 means the pinch has ended or both fingers started on one
                // spot, and the check also prevents a division by zero.
                if (event.getPointerCount() > 1 && startSpacing > 0) {
                    // Scale is relative to the gesture's start: fingers 100 apart at scale 1 that
                    // are now 200 apart give 1 * 200 / 100 = 2.
                    float scale = startScale * spacing(view, event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (dragging) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startSpacing = 0;
                break;
        }
        // Claiming every event keeps the MOVE and UP events that follow a DOWN coming to this
        // listener.
        return true;
    }

    /** The distance between the first two fingers on screen: the view's own coordinates are scaled. */
    private static float spacing(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
