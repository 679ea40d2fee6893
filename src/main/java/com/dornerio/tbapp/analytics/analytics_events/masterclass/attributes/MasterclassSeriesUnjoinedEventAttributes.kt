package com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes

import androidx.annotation.Keep

/** The attributes of leaving a masterclass series: the series, the asset it was left from and its referral. */
@Keep
data class MasterclassSeriesUnjoinedEventAttributes(
    var seriesId: String? = null,
    var seriesType: String? = null,
    var assetType: String? = null,
    var assetName: String? = null,
    var assetId: String? = null,
    var referralName: String? = null,
    var referralId: String? = null
)
