/*
 * Holds the partner entries for each payment medium, filled by Gson from the JSON keys netbanking,
 * upi, wallet and payInEMI, each as a map keyed by string; PaymentPartnersDetails carries it as
 * paymentPartner.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.payment.netbanking.NetbankingPartner
import com.dornerio.tbapp.models.payment.payInEMI.PayInEMIPartner
import com.dornerio.tbapp.models.payment.upi.UpiPartner
import com.dornerio.tbapp.models.payment.wallet.WalletPartner

/**
 * Both keys and values are typed nullable, so readers must allow for null entries.
 */
data class PaymentPartnerContainer(
        @field:SerializedName("netbanking")
        val netbankingMap: Map<String?, NetbankingPartner?>,
        @field:SerializedName("upi")
        val upiMap: Map<String?, UpiPartner?>,
        @field:SerializedName("wallet")
        val walletMap: Map<String?, WalletPartner?>,
        @field:SerializedName("payInEMI")
        val payInEMIMap: Map<String?, PayInEMIPartner?>)
