package com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes

import androidx.annotation.Keep

/**
 * The attributes of leaving a masterclass series: the series and where it was shown (screen,
 * scroll, streak, position, series type, selected group), the asset it was left from and its
 * referral. The fields keep MasterclassSeriesJoinedEventAttributes' order.
 */
@Keep
data class MasterclassSeriesUnjoinedEventAttributes(
    var seriesId: String? = null,
    var seriesName: String? = null,
    var screen: String? = null,
    var scroll: String? = null,
    var streak: String? = null,
    var itemPosition: String? = null,
    var seriesType: String? = null,
    var selectedGroupTitle: String? = null,
    var selectedGroupCode: String? = null,
    var assetType: String? = null,
    var assetName: String? = null,
    var assetId: String? = null,
    var referralName: String? = null,
    var referralId: String? = null
)
