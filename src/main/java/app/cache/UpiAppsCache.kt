package app.cache

/**
 * The UPI apps the payment SDK last reported (its availableApps JSON array as text), kept for the
 * app's run so the next payment screen can list them before the SDK answers again.
 */
object UpiAppsCache {
    @Volatile
    private var upiApps: String? = null

    fun getUpiApps(): String? = upiApps

    fun setUpiApps(value: String?) {
        upiApps = value
    }
}
