/*
 * Describes the available payment media and their partners as Gson parses them. getList turns the
 * sequence of names into an ordered list of media by reading this object's own properties by name
 * through reflection.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentPartnersDetails(
        @field:SerializedName("sequence")
        val sequence: List<String>,
        @field:SerializedName("cards")
        val cards: PaymentMedium?,
        @field:SerializedName("netbanking")
        val netbanking: PaymentMedium?,
        @field:SerializedName("upi")
        val upi: PaymentMedium?,
        @field:SerializedName("wallet")
        val wallet: PaymentMedium?,
        @field:SerializedName("payInEMI")
        val payInEMI: PaymentMedium?,
        @field:SerializedName("sharePayment")
        val sharePayment: PaymentMedium?,
        @field:SerializedName("paymentPartner")
        val paymentPartner: PaymentPartnerContainer
) {
    // Looks up each name in sequence as a field of this class and keeps the non-empty media in that order.
    fun getList(): List<PaymentMedium> {
        val list: MutableList<PaymentMedium> = ArrayList()
        for (s in sequence) {
            var o: Any? = null
            try {
                // A name must match a Kotlin property here, such as cards or upi, and not a JSON
                // key; an unknown name throws, is printed, and is skipped because o stays null.
                o = PaymentPartnersDetails::class.java.getDeclaredField(s).get(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null medium, paymentPartner or a medium with no cardItems is dropped. For example,
            // sequence [upi, cards] with empty cards gives [upi]. A repeated name adds the medium
            // twice.
            if (o is PaymentMedium && o.cardItems!!.size>0)
                list.add(o)
        }
        return list
    }
}
