/*
 * Lets the user drag the button around inside its parent, and treats a press that is released
 * close to where it began as a click. ACTION_DOWN records the press point and the offset from
 * finger to view. ACTION_MOVE places the view at finger plus offset, clamped to the parent.
 * ACTION_UP compares the release point with the press point against the system touch slop.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that the user can drag around its parent; a touch that does not move
 * is a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton {

    /**
     * downRawX/Y are screen coordinates of the press; offsetX/Y are view position minus finger, so
     * the point first touched stays under the finger while dragging.
     */
    private float downRawX, downRawY, offsetX, offsetY;

    public MovableFloatingActionButton(Context context) {
        super(context);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Example: view at x=100 pressed at raw x=300 gives offset -200; moving the finger
                // to raw 350 later puts the view at x=150.
                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (parent == null) return true;
                // Clamps between 0 and parent size minus button size: a 1000px-wide parent and
                // 150px button keep x within 0..850.
                float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), event.getRawX() + offsetX));
                float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), event.getRawY() + offsetY));
                setX(x);
                setY(y);
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Measured from the press, not the path, so a drag that returns within slop of its
                // start also counts as a click.
                if (Math.abs(event.getRawX() - downRawX) < slop && Math.abs(event.getRawY() - downRawY) < slop) {
                    return performClick();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, go to the button's default handling.
                return super.onTouchEvent(event);
        }
    }
}
