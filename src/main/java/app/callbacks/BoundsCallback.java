/*
 * Receives a computed bounds rectangle once it is ready.
 */
package app.callbacks;

import android.graphics.RectF;

public interface BoundsCallback {

    void onBoundsReady(RectF bounds);
}
