package com.dornerio.tbapp.models.tbpass

import org.json.JSONObject

/**
 * A pass bought for a group: the product it is bought under, its cost, and the group purchase
 * info (the members and their discount) that is sent as the body of the checkout request.
 */
class GroupPass(
    var id: String = "",
    var cost: Int = 0,
    var groupPurchaseInfo: JSONObject? = null
)
