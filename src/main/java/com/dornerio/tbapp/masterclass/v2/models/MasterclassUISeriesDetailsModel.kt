/*
 * Holds one series' display data as a Parcelable so it can travel in bundles.
 * isSeriesEnrolledByUser and isExpanded are var, so holders can flip them in place.
 */
package com.dornerio.tbapp.masterclass.v2.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MasterclassUISeriesDetailsModel(
    val seriesID: String?,
    val seriesName: String?,
    val uspItems: List<String>?,
    val scheduleDays: List<String>?,
    var isSeriesEnrolledByUser: Boolean?,
    val labelTag: MasterclassUISeriesActivityTagProperties?,
    val startTime:String?,
    val endTime: String?,
    var isExpanded: Boolean? = null
) : Parcelable
