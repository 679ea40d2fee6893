/*
 * Animates the value to 0.7 over 800 ms with the overshoot easing, holds it for 2 s, and then
 * clears mobileVerifyResult. The steps run in order because animateTo and delay both suspend.
 */
package app.userprofile.edit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal class ShowMobileVerifiedToastJob(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val fragment: EditProfileFragment
) {
    suspend fun run() {
        animatable.animateTo(
            0.7f,
            animationSpec = tween(durationMillis = 800, easing = OvershootEasing)
        )
        delay(2000)
        // If the animation or delay is cancelled, execution stops before this line, and the result
        // is not cleared.
        fragment.getViewModel().mobileVerifyResult.value = null
    }
}
