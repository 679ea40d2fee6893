package com.dornerio.tbapp.models.testbookSelect.OnBoarding

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * One onboarding card of the select course pages: a heading, a sub heading and an image, all
 * resources of the app.
 */
@Keep
data class OnBoarding(
    @StringRes val heading: Int,
    @StringRes val sub_heading: Int,
    @DrawableRes val image: Int
)
