package com.dornerio.tbapp.android.ui.common.dialog.velroTia

import com.airbnb.lottie.LottieAnimationView

// The animation calls of the payment dialog, in the short forms it uses.

/** Whether the animation repeats. */
internal fun LottieAnimationView.r(loop: Boolean) = loop(loop)

/** Starts the animation. */
internal fun LottieAnimationView.t() = playAnimation()
