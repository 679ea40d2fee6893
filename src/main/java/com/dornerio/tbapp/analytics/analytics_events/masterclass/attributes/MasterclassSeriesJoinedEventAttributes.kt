package com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes

import androidx.annotation.Keep

/**
 * The attributes of joining (or leaving) a masterclass series: the series and where it was shown
 * (screen, scroll, streak, position, selected group), the asset it was joined from and its
 * referral, and the product and exam it belongs to.
 */
@Keep
data class MasterclassSeriesJoinedEventAttributes(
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
    var referralId: String? = null,
    var productID: String? = null,
    var productName: String? = null,
    var target: String? = null,
    var targetID: String? = null,
    var superGroupID: String? = null,
    var superGroup: String? = null
)
