/*
 * Abstract view of a scrollable layout that rememberSnapperFlingBehavior hands to
 * SnapperFlingBehavior, exposing the current item, neighbouring items and viewport bounds.
 */
package app.snapper

import androidx.compose.animation.core.DecayAnimationSpec

public abstract class SnapperLayoutInfo() {

    public abstract val currentItem: SnapperLayoutItemInfo?

    public abstract fun hasNextItems(): Boolean

    public abstract fun hasPreviousItems(): Boolean

    public abstract fun getAdjacentIndex(offset: Int): Int

    /**
     * Implementations pick an item index from the fling velocity, decay spec and target offset.
     */
    public abstract fun findSnapIndex(
        initialVelocity: Float,
        decayAnimationSpec: DecayAnimationSpec<Float>,
        targetOffset: Float
    ): Int

    public abstract fun getViewportStart(): Int

    public abstract fun getViewportEnd(): Int
}
