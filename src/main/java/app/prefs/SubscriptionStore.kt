package app.prefs

import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData

/**
 * The purchase state of each goal the user already holds a subscription to, kept for the session
 * once a goal page has fetched it (under the subscription's goal), so that the goal's other pages
 * skip the coupon offer without asking the server again.
 */
object SubscriptionStore {

    private val states = HashMap<String, TalsaLiaStateData>()

    fun saveSubscriptionData(data: TalsaLiaStateData) {
        val goalId = data.subscription?.goalId ?: return
        states[goalId] = data
    }

    fun savePurchaseState(data: TalsaLiaStateData) = saveSubscriptionData(data)

    fun getSubscriptionData(goalId: String): TalsaLiaStateData? = states[goalId]

    fun getPurchaseState(goalId: String): TalsaLiaStateData? = getSubscriptionData(goalId)
}
