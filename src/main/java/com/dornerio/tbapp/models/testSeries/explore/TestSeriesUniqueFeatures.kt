package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** A feature card of the test series page: heading and sub heading, its image (img) and card colour. */
@Keep
class TestSeriesUniqueFeatures(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @DrawableRes icon: Int,
    @ColorRes bgColor: Int
) {
    @DrawableRes val img: Int = icon
    @ColorRes val color: Int = bgColor
}
