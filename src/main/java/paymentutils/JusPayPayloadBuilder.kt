/*
 * Builds the JSON requests given to the payment SDK. Every public method nests its action object
 * inside request(), which adds a fresh request id and the service name. Actions on an existing
 * order start from orderAction(), which adds the order id to action()'s client auth token, so the
 * order and token must be in hand before those requests can be built. Initiation and the UPI app
 * lookup carry no token.
 */
package paymentutils

import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.payment.card.NewCardDetails
import org.json.JSONObject
import java.util.UUID

/**
 * The requests the payment SDK is started and driven with: each one names the SDK's service and
 * carries an action with its fields; order actions carry the order id and the client auth token
 * the server issued with it.
 */
object JusPayPayloadBuilder {
    /**
     * The service name that every request is addressed to.
     */
    private const val SERVICE = "in.juspay.hyperapi"

    /**
     * A new random UUID per call, so two requests built from the same arguments still differ in
     * requestId.
     */
    private fun request(payload: JSONObject): JSONObject = JSONObject()
        .put("requestId", UUID.randomUUID().toString())
        .put("service", SERVICE)
        .put("payload", payload)

    private fun action(action: String, clientAuthToken: String): JSONObject = JSONObject()
        .put("action", action)
        .put("clientAuthToken", clientAuthToken)

    /**
     * JSONObject.put returns the same object, so each builder chains further fields onto this one
     * action object.
     */
    private fun orderAction(action: String, orderId: String, clientAuthToken: String): JSONObject =
        action(action, clientAuthToken).put("orderId", orderId)

    /** Starts the SDK for the student, with the app's client and merchant ids from remote config. */
    fun getInitiatePayload(customerId: String): JSONObject = request(
        JSONObject()
            .put("action", "initiate")
            .put("clientId", RemoteConfigHelper.getInstance().juspayClientId)
            .put("merchantId", RemoteConfigHelper.getInstance().juspayMerchantId)
            .put("customerId", customerId)
            .put("environment", "production")
    )

    /**
     * Needs only the client auth token, not an order.
     */
    fun getRefreshWalletBalancesPayload(clientAuthToken: String): JSONObject =
        request(action("refreshWalletBalances", clientAuthToken))

    /** Asks which UPI apps the device has. */
    fun getUpiAppsPayload(): JSONObject = request(
        JSONObject()
            .put("action", "upiTxn")
            .put("getAvailableApps", true)
            .put("showLoader", false)
    )

    fun getCreateWalletPayload(walletName: String, clientAuthToken: String): JSONObject =
        request(action("createWallet", clientAuthToken).put("walletName", walletName))

    /**
     * paymentMethod is sent as given; nothing here checks it.
     */
    fun getNetbankingPayload(paymentMethod: String, orderId: String, clientAuthToken: String): JSONObject =
        request(orderAction("nbTxn", orderId, clientAuthToken).put("paymentMethod", paymentMethod))

    /**
     * cardType fills paymentMethod; the card's number, expiry month and year and security code are
     * copied from card as they are.
     */
    fun getCardPayload(
        card: NewCardDetails,
        orderId: String,
        clientAuthToken: String,
        cardType: String
    ): JSONObject = request(
        orderAction("cardTxn", orderId, clientAuthToken)
            .put("paymentMethod", cardType)
            .put("cardNumber", card.number)
            .put("cardExpMonth", card.mm)
            .put("cardExpYear", card.yy)
            .put("cardSecurityCode", card.cvc)
    )

    /**
     * Collect flow: names the customer's VPA and sets upiSdkPresent to false, unlike
     * getUpiIntentPayload, which names an app and sets it to true.
     */
    fun getUpiCollectPayload(
        orderId: String,
        clientAuthToken: String,
        custVpa: String,
        displayNote: String
    ): JSONObject = request(
        orderAction("upiTxn", orderId, clientAuthToken)
            .put("custVpa", custVpa)
            .put("displayNote", displayNote)
            .put("upiSdkPresent", false)
    )

    fun getUpiIntentPayload(
        orderId: String,
        clientAuthToken: String,
        payWithApp: String,
        displayNote: String
    ): JSONObject = request(
        orderAction("upiTxn", orderId, clientAuthToken)
            .put("payWithApp", payWithApp)
            .put("displayNote", displayNote)
            .put("upiSdkPresent", true)
    )

    /**
     * sdkPresent is sent as the string given, whereas the UPI payloads use a boolean flag.
     */
    fun getWalletDirectDebitPayload(
        orderId: String,
        clientAuthToken: String,
        paymentMethod: String,
        sdkPresent: String,
        directWalletToken: String
    ): JSONObject = request(
        orderAction("walletTxn", orderId, clientAuthToken)
            .put("paymentMethod", paymentMethod)
            .put("sdkPresent", sdkPresent)
            .put("directWalletToken", directWalletToken)
    )

    /**
     * Same walletTxn action as direct debit, but without sdkPresent or a wallet token.
     */
    fun getWalletRedirectPayload(paymentMethod: String, orderId: String, clientAuthToken: String): JSONObject =
        request(orderAction("walletTxn", orderId, clientAuthToken).put("paymentMethod", paymentMethod))
}
