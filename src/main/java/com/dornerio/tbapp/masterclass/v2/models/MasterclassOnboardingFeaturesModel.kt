/*
 * Immutable data holder pairing a feature icon resource and description with a background colour.
 */
package com.dornerio.tbapp.masterclass.v2.models

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color

@Keep
data class MasterclassOnboardingFeaturesModel(
    val featureIconRes: Int,
    val description: String,
    val backgroundColor: Color
)
