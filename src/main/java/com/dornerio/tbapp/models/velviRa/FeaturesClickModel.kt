package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A tap on a course's feature image: its position, the image and the whole list it came from. */
@Parcelize
data class FeaturesClickModel(
    val selectedPosition: Int,
    val image: FeatureImages.Image,
    val allFeatureImages: List<FeatureImages.Image>
) : Parcelable
