package app.zaltetia

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.prefs.AppPrefs
import com.customerglu.sdk.Modal.RegisterModal

/**
 * Process-wide state with no synchronization. The flags below are read and written from whatever
 * thread calls in.
 */
object CustomerGluManager {

    // Store Instance of CustomerGlu
    private var customerGlu: cb.a_2? = null

    // Customer Glu events receiver object
    private var cgEventsReceiver: CustomerGluReceiver? = null

    /**
     * Stays false until the registration callback in sendUserProfile succeeds. Until then
     * trackCampaign does nothing.
     */
    private var sdkEnabled = false

    private var isTestbookEmployee = false
    private var goalsEnabled = false
    private var practiceEnabled = false
    private var employeeOnlyEnabled = false

    private var couponCode: String? = null

    private var goalId = ""
    private var goalName = ""
    private var courseType = ""
    /**
     * Starts true. Only disable() changes it, and nothing here sets it back.
     */
    private var enabled = true

    // Set from the CustomerGlu registration callback; gates campaign tracking
    @JvmStatic
    fun setSdkEnabled(flag: Boolean) {
        sdkEnabled = flag
    }

    // Resume the SDK
    fun resumeSdk(context: Context) {
        try {
            // Does nothing before initSdk has created the instance.
            customerGlu?.s(context)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setFeatureFlags(
        goalsEnabled: Boolean,
        practiceEnabled: Boolean,
        employeeOnlyEnabled: Boolean,
    ) {
        this.goalsEnabled = goalsEnabled
        this.practiceEnabled = practiceEnabled
        this.employeeOnlyEnabled = employeeOnlyEnabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isEmployeeFeatureEnabled(): Boolean {
        // True only when sendUserProfile has matched the employee domain and the flag is also set.
        return isTestbookEmployee && employeeOnlyEnabled
    }

    fun isPracticeEnabled(): Boolean {
        return practiceEnabled
    }

    fun isGoalsEnabled(): Boolean {
        return goalsEnabled
    }

    fun disable() {
        enabled = false
    }

    /** Set once the campaign's back popup has been put on screen in this process. */
    private var backPopupShown = false

    fun markBackPopupShown() {
        backPopupShown = true
    }

    fun setCouponCode(coupon: String) {
        couponCode = coupon
    }

    fun getCouponCode() = couponCode

    fun setGoalDetails(gId: String, gName: String, cType: String) {
        goalId = gId
        goalName = gName
        courseType = cType
    }

    fun getGoalId() = goalId
    fun getGoalName() = goalName
    fun getCourseType() = courseType

    fun initSdk(context: Context) {
        try {
            // Only the first successful call creates the instance and the receiver. Later calls do
            // nothing.
            if (customerGlu == null) {
                // Get the Instance of CustomerGlu from the SDK
                customerGlu = cb.a_2.E()

                // Initializing The SDK
                cb.a_2.H(context)
                // registerReceivers dereferences cgEventsReceiver, which is only set at the end of
                // this block, so initSdk has to run first.
                customerGlu!!.x(true)

                // Initialize broadcast receiver to receive sdk's events
                cgEventsReceiver = CustomerGluReceiver()
            }
        } catch (ex: Exception) {
            if (cgEventsReceiver == null) customerGlu = null
            ex.printStackTrace()
        }
    }

    // Track any campaign
    fun trackCampaign(context: Context, campaignIdOrTag: String) {
        try {
            // Both conditions are required. Before registration succeeds, calls are silently
            // dropped.
            if (sdkEnabled && isEnabled()) {
                // Throws if initSdk never ran; the catch below swallows it.
                customerGlu!!.K(context, campaignIdOrTag, true)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Register receiver to receive required events from sdk
    fun registerReceivers(context: Context) {
        // One receiver instance is registered under two filters. Not exported, so only broadcasts
        // from this app reach it.
        try {

            // Deeplink events sent by CustomerGlu
            ContextCompat.registerReceiver(
                context,
                cgEventsReceiver!!,
                IntentFilter("CUSTOMERGLU_DEEPLINK_EVENT"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            // Analytics events sent by CustomerGlu
            ContextCompat.registerReceiver(
                context,
                cgEventsReceiver!!,
                IntentFilter("CUSTOMERGLU_ANALYTICS_EVENT"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun sendUserProfile(context: Context) {
        try {

            // Get user data from the app
            val userId = AppPrefs.getUserId()
            // With no user id, nothing is sent and sdkEnabled keeps its previous value.
            if (userId.isNullOrEmpty()) {
                return
            }
            val userEmail = AppPrefs.getEmail()
            // A missing email becomes the text "null", which never matches the domain, so the user
            // counts as a non-employee.
            val email = userEmail ?: "null"

            // Check if user is TB employee
            isTestbookEmployee = email.endsWith("@acme.example", true)

            // User data map to be sent to CustomerGlu
            val userDetailsMap: MutableMap<String, Any> = HashMap()

            val customeAttrs: MutableMap<String, Any> = HashMap()
            customeAttrs["currentGoal"] = AppPrefs.getSelectedGoalId()
            customeAttrs["primaryGoal"] = AppPrefs.getNorveRaPrimaryGoalId() ?: ""
            // Sent as the text "true" or "false", not as a boolean.
            customeAttrs["isTestbookEmployee"] = isTestbookEmployee.toString()
            userDetailsMap["userId"] = userId
            userDetailsMap["customAttributes"] = customeAttrs

            // Send user profile to CustomerGlu
            customerGlu!!.R(context, userDetailsMap, object : fb.a_2 {
                override fun a(modal: RegisterModal) {
                    setSdkEnabled(true)
                }

                override fun b(s: String?) {
                    setSdkEnabled(false)
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
