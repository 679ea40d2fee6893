package com.dornerio.tbapp.models.misc

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * The server's answer to a checkout: whether the order is free, and otherwise the parameters that
 * open Razorpay's checkout. The fields after those are set on the device: what is being bought,
 * the free tests of a free order, and the group purchase info of a group pass.
 */
class PaymentResponse {
    @SerializedName("isFree")
    var isFree: Boolean = false

    @SerializedName("razorpayClientParams")
    var razorpayClientParams: RazorpayClientParams? = null

    @Transient
    var freeTestIds: Array<out String?>? = null

    @Transient
    var groupPurchaseInfo: JSONObject? = null

    @Transient
    var tbPass: TBPass? = null

    @Transient
    var valneTro: ValneTro? = null

    @Transient
    var testSeries: TestSeries? = null

    @Transient
    var courseResponse: CourseResponse? = null

    @Transient
    var goalSubscription: GoalSubscription? = null

    /** Razorpay's checkout options for the order, as the server gives them (amount in paise). */
    class RazorpayClientParams {
        @SerializedName("key")
        var key: String? = null

        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("amount")
        var amount: Int = 0

        @SerializedName("currency")
        var currency: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("description")
        var description: String? = null
    }
}
