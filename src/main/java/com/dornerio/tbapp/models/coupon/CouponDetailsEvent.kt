package com.dornerio.tbapp.models.coupon

/**
 * Posted when a coupon code was checked: the code, whether it was valid (status 1) or not (0),
 * and, for passes, the item it was applied to with the passes' ids, titles and durations.
 */
data class CouponDetailsEvent(
    val couponCode: String,
    val status: Int
) {
    constructor(
        couponCode: String,
        status: Int,
        item: Any?,
        passTitleAl: ArrayList<String>,
        passIdAL: ArrayList<String>,
        passDurationAL: ArrayList<Int>
    ) : this(couponCode, status) {
        this.item = item
        this.passTitleAl = passTitleAl
        this.passIdAL = passIdAL
        this.passDurationAL = passDurationAL
    }

    val isSuccess: Boolean
        get() = status == 1

    var item: Any? = null
    var passIdAL: ArrayList<String> = arrayListOf()
    var passTitleAl: ArrayList<String> = arrayListOf()
    var passDurationAL: ArrayList<Int> = arrayListOf()
}
