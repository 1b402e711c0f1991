/*
 * Turns touches on a view into changes of its translation, scale and rotation. Between events it
 * keeps the dragging finger's position and the distance and angle between pointer indices 0 and 1.
 * Each move applies only the change since the previous event, then stores the new values.
 */
package com.belbetec.kartik.aaryan.celebrity.selfiewithkartikaaryan.wallpapers.bollywood.photoeditor.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and rotates it with two. Screen (raw)
 * coordinates (per pointer: API 29) are used, so the view's own movement does not feed back into the
 * gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastDistance, lastAngle;

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                remember(event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger sets the baseline for pinch and twist, so the next move has
                // something to compare with.
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                remember(event, event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // With one finger, the translation grows by the raw movement: down at
                    // (100,100), then a move to (130,80), gives (30,-20).
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    remember(event, 0);
                } else {
                    float distance = distance(event);
                    float angle = angle(event);
                    // When both fingers sit on one point the distance is zero, so scaling is
                    // skipped. Fingers at (130,80) and (230,80), then at (130,80) and (130,280),
                    // go from distance 100 and angle 0 to distance 200 and angle 90. That doubles
                    // the scale and adds a quarter turn.
                    if (lastDistance > 0) {
                        view.setScaleX(view.getScaleX() * distance / lastDistance);
                        view.setScaleY(view.getScaleY() * distance / lastDistance);
                    }
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener.
        return true;
    }

    private void remember(MotionEvent event, int pointerIndex) {
        lastX = event.getRawX(pointerIndex);
        lastY = event.getRawY(pointerIndex);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getRawX(1) - event.getRawX(0), event.getRawY(1) - event.getRawY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY(1) - event.getRawY(0), event.getRawX(1) - event.getRawX(0)));
    }
}
