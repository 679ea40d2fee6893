/*
 * Wraps the payment endpoints of PaymentApi and parses two kinds of JSON arrays into lookup maps.
 * Every public method is a suspend function that runs its work inside withContext(ioDispatcher),
 * so callers may invoke it from any coroutine context and receive the result after the switch
 * back. Network calls go through one lazily built service. Several calls also send a fixed JSON
 * string from the private field helpers at the end of the class. The methods share no mutable
 * state, so they need no particular call order.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.PaymentApi
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.PaymentPartnerInfoResponse
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.ProductOrderResponse
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.models.payment.instalment.EMICreateResponse
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayAuthResponse
import com.dornerio.tbapp.models.payment.upi.AvailableUPIApp
import com.dornerio.tbapp.models.payment.wallet.WalletStatus
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import utils.DeviceUtils

class AllPaymentsRepo : BaseRepository() {

    companion object

    /**
     * Built from the inherited retrofit instance on first access and then reused by every call;
     * lazy's default mode synchronizes that first creation across threads.
     */
    private val service: PaymentApi by lazy {
        retrofit.create(PaymentApi::class.java)
    }

    suspend fun getJusPayAuthDetails(): JusPayAuthResponse {
        return withContext(ioDispatcher) {
            service.getJusPayAuthDetails()
        }
    }

    suspend fun getPaymentPartnerInfo(paymentMode: String, productType: String, productId: String, paymentProvider: String): PaymentPartnerInfoResponse {
        return withContext(ioDispatcher) {
            service.getPartnerInfo(paymentMode, productType, productId, paymentProvider)
        }
    }

    /**
     * Keys each app by its package name, so a later array entry with the same package name
     * replaces an earlier one.
     */
    suspend fun parseAvailableUPIAppList(availableUpiStr: JSONArray): HashMap<String, AvailableUPIApp> {
        return withContext(ioDispatcher) {
            val availableAppList: HashMap<String, AvailableUPIApp> = hashMapOf<String, AvailableUPIApp>()
            // An empty array returns an empty map.
            for (i in 0..availableUpiStr.length() - 1) {
                // getJSONObject and getString throw JSONException when an element is not an object
                // or a key is missing, which aborts the whole parse and propagates out of
                // withContext.
                val jsonObject: JSONObject = availableUpiStr.getJSONObject(i)
                val newElem = AvailableUPIApp(
                    jsonObject.getString("packageName"),
                    jsonObject.getString("appName")
                )
                availableAppList.put(newElem.packageName, newElem)
            }
            return@withContext availableAppList
        }
    }

    /**
     * Keys each status by its wallet name, so duplicate wallet entries keep only the last one.
     */
    suspend fun parseWalletStatusList(walletStatusStr: JSONArray): HashMap<String, WalletStatus> {
        return withContext(ioDispatcher) {
            val walletStatusList: HashMap<String, WalletStatus> = hashMapOf<String, WalletStatus>()
            // An empty array gives the range 0..-1, so no element is read and an empty map is
            // returned.
            for (i in 0..walletStatusStr.length() - 1) {
                val jsonObject: JSONObject = walletStatusStr.getJSONObject(i)
                // Balance may arrive as a number of any width or as a string; anything else counts as 0
                val balance = when (val acc = jsonObject.get("currentBalance")) {
                    is Int -> acc
                    is String -> if (!acc.isBlank()) acc.toDouble().toInt() else 0
                    is Float -> acc.toInt()
                    is Double -> acc.toInt()
                    is Long -> acc.toInt()
                    else -> 0
                }
                val newElem = WalletStatus(
                    jsonObject.getString("wallet"),
                    jsonObject.getString("token"),
                    jsonObject.getBoolean("linked"),
                    balance,
                    jsonObject.getString("id")
                )
                walletStatusList.put(newElem.wallet, newElem)
            }
            return@withContext walletStatusList
        }
    }

    suspend fun postPaymentStatus(transactionId: String, product_type: String, product_id: String): PaymentStatusResponse {
        return withContext(ioDispatcher) {
            // The status field string is sent with the transaction and product identifiers.
            service.postJusPayPaymentStatus(transactionId, product_type, product_id, statusFieldsJson())
        }
    }

    suspend fun validateUPI(vpa: String): ValidateUPIResponse {
        return withContext(ioDispatcher) {
            service.validateUpi(vpa, vpaFieldsJson())
        }
    }

    suspend fun createEMIBeforePayment(emiRequestBody: EMIRequestBody): EMICreateResponse {
        return withContext(ioDispatcher) {
            service.postEmi(emiRequestBody)
        }
    }

    // Orders
    suspend fun createFreeProductOrder(productType: String, productId: String, paymentProvider: String): FreeProductOrderResponse {
        return withContext(ioDispatcher) {
            service.logFreeProductOrder(
                productType,
                productId,
                paymentProvider,
                "7",
                DeviceUtils.getIpAddress(),
                DeviceUtils.getGoogleAdvertisingId(),
                true
            )
        }
    }

    suspend fun createProductOrder(
        amount: String,
        phoneNumber: String,
        paymentProvider: String,
        productType: String,
        paymentType: String,
        partnerToken: String,
        productId: String,
        couponCodes: ArrayList<String>
    ): ProductOrderResponse {
        // Joined before switching dispatchers, for example ["A","B"] becomes "A,B" and an empty
        // list becomes an empty string.
        val couponCodesJoined = couponCodes.joinToString(",")
        return withContext(ioDispatcher) {
            // Uses the same literal "7", the same device fields and the same true flag as the free
            // order. The fixed order field string goes last.
            service.logProductOrder(
                amount,
                phoneNumber,
                paymentProvider,
                "7",
                DeviceUtils.getIpAddress(),
                DeviceUtils.getGoogleAdvertisingId(),
                true,
                productType,
                paymentType,
                partnerToken,
                productId,
                couponCodesJoined,
                orderFieldsJson()
            )
        }
    }

    suspend fun getCardDetails(cardNumber: String): CardMetaResponse {
        return withContext(ioDispatcher) {
            service.getCardDetails(cardNumber, cardFieldsJson())
        }
    }

    /**
     * Each of these helpers returns a constant JSON object in which every key, including the
     * nested juspay keys here, maps to 1. The helpers build a new string on each call but always
     * return the same content.
     */
    private fun orderFieldsJson(): String =
        "{\"id\":1,\"order_id\":1,\"customer_id\":1,\"sid\":1,\"currency\":1,\"amount\":1,\"payment_links\":1,\"deep_link\":1,\"juspay\":{\"client_auth_token_expiry\":1,\"client_auth_token\":1},\"error_code\":1}"

    private fun statusFieldsJson(): String =
        "{\"status\":1,\"transaction\":1,\"firsttimepaid\":1}"

    private fun vpaFieldsJson(): String =
        "{\"vpa\":1,\"status\":1,\"customer_name\":1}"

    /**
     * Passed with the card number in getCardDetails.
     */
    private fun cardFieldsJson(): String =
        "{\"bank\":1,\"brand\":1,\"country\":1,\"id\":1,\"type\":1,\"img\":1}"

}
