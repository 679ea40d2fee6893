package app.snapper

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Remembers a [SnapperFlingBehavior] for the given layout info and animation specs.
 *
 * @param layoutInfo The current [SnapperLayoutInfo].
 * @param decayAnimationSpec The decay animation spec to use for decayed flings.
 * @param springAnimationSpec The animation spec to use when snapping.
 * @param maximumFlingDistance The maximum distance we will fling in pixels.
 *
 * @see [rememberSplineBasedDecay]
 */
@ExperimentalSnapperApi
@Composable
public fun rememberSnapperFlingBehavior(
    layoutInfo: SnapperLayoutInfo,
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    springAnimationSpec: AnimationSpec<Float> = SnapperFlingBehaviorDefaults.SpringAnimationSpec,
    maximumFlingDistance: (SnapperLayoutInfo) -> Float = SnapperFlingBehaviorDefaults.maximumFlingDistance
): SnapperFlingBehavior {
    // Keyed on all four arguments, so a new behavior is built whenever any of them changes. A
    // lambda passed as maximumFlingDistance that is created anew on each recomposition rebuilds
    // the behavior on every recomposition.
    return remember(
        layoutInfo,
        decayAnimationSpec,
        springAnimationSpec,
        maximumFlingDistance
    ) {
        // Named arguments keep the mapping explicit, since the parameter order differs from the
        // function's.
        SnapperFlingBehavior(
            layoutInfo = layoutInfo,
            maximumFlingDistance = maximumFlingDistance,
            decayAnimationSpec = decayAnimationSpec,
            springAnimationSpec = springAnimationSpec
        )
    }
}
