/*
 * Mutable purchase attributes, mostly empty strings, with finalAmount preset to 1.0 and the two
 * payment fields preset to Razorpay values. On the Parcelable side, writeToParcel writes only the
 * int 1, and CREATOR reads that one int and returns a new default instance, so field values do not
 * pass through a Parcel.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PurchasedEventAttributes() : Parcelable {
    var transID: String = ""
    var productName: String = ""
    var productID: String = ""
    var finalAmount: Double = 1.0
    var ecard: String = ""

    /** The same flag under the name some purchase screens set it by. */
    var isEcard: String
        /**
         * The JVM names keep Java's getIsEcard and setIsEcard, and both go straight through to
         * ecard, so the two names never hold different values.
         */
        @JvmName("getIsEcard") get() = ecard
        @JvmName("setIsEcard") set(value) { ecard = value }
    var coupon: String = ""
    var currency: String = ""
    var screen: String = ""
    var productCategory: String = ""
    var productType: String = ""
    var paymentCategory: String = "Razorpay"
    var paymentType: String = "RazorpayTrans"
    var tabName: String = ""
    var subscriptionType: String = ""
    var paymentEventAttributes: PaymentEventAttributes? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchasedEventAttributes> {
        override fun createFromParcel(parcel: Parcel): PurchasedEventAttributes {
            parcel.readInt()
            return PurchasedEventAttributes()
        }

        override fun newArray(size: Int): Array<PurchasedEventAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
