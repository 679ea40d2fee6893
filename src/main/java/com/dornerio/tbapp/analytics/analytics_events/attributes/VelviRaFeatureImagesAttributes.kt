package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** The product a selling-page action was taken on: its ids, names, targets, type and cost. */
@Keep
class VelviRaFeatureImagesAttributes {
    var screen: String = ""
    var productID: String = ""
    var productName: String = ""
    var target: String = ""
    var targetId: String = ""
    var targetGroup: String = ""
    var targetGroupID: String = ""
    var superGroup: String = ""
    var superGroupID: String = ""
    var productType: String = ""
    var productCost: String = ""
}
