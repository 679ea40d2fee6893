package app.snapper

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

/** Marks the snapping fling API (rememberSnapperFlingBehavior and its parts) as one to opt in to. */
@RequiresOptIn(message = "The snapping fling API may change.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalSnapperApi

/** The defaults of [rememberSnapperFlingBehavior]: a medium spring, and no limit on a fling's distance. */
@ExperimentalSnapperApi
object SnapperFlingBehaviorDefaults {
    val SpringAnimationSpec: AnimationSpec<Float> = spring(stiffness = 400f)

    val maximumFlingDistance: (SnapperLayoutInfo) -> Float = { Float.MAX_VALUE }
}

/**
 * A fling that ends with an item at the start of the viewport: the layout picks the item the
 * fling's velocity reaches (no further than maximumFlingDistance), and a spring scrolls to it.
 * Returns the velocity left when the scroll stops (at the item, or at the end of the list).
 */
@ExperimentalSnapperApi
class SnapperFlingBehavior(
    private val layoutInfo: SnapperLayoutInfo,
    private val decayAnimationSpec: DecayAnimationSpec<Float>,
    private val springAnimationSpec: AnimationSpec<Float> = SnapperFlingBehaviorDefaults.SpringAnimationSpec,
    private val maximumFlingDistance: (SnapperLayoutInfo) -> Float = SnapperFlingBehaviorDefaults.maximumFlingDistance,
) : FlingBehavior {

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        val current = layoutInfo.currentItem ?: return initialVelocity
        // Nothing to snap to in the fling's direction: the velocity goes back unused.
        if ((initialVelocity < 0 && !layoutInfo.hasPreviousItems()) ||
            (initialVelocity > 0 && !layoutInfo.hasNextItems())
        ) return initialVelocity

        val maxDistance = maximumFlingDistance(layoutInfo)
        val targetIndex = layoutInfo.findSnapIndex(initialVelocity, decayAnimationSpec, maxDistance)
        val distance = ((targetIndex - current.index) * current.size + current.offset - layoutInfo.getViewportStart())
            .toFloat()
            .coerceIn(-maxDistance, maxDistance)
        if (distance == 0f) return initialVelocity

        var scrolled = 0f
        var velocityLeft = initialVelocity
        AnimationState(initialValue = 0f, initialVelocity = initialVelocity).animateTo(
            targetValue = distance,
            animationSpec = springAnimationSpec,
        ) {
            val delta = value - scrolled
            val consumed = scrollBy(delta)
            scrolled += consumed
            velocityLeft = velocity
            // The list could not scroll the whole step: it reached its end.
            if (abs(delta - consumed) > 0.5f) cancelAnimation()
        }
        return velocityLeft
    }
}
