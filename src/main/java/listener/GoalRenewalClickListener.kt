package listener

import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import kotlinx.coroutines.flow.StateFlow

/** What a goal's renewal card asks of its screen: a countdown to expiry, and renewing. */
interface GoalRenewalClickListener {
    fun startTimer(timeDifference: Long, expiryStatus: String)
    fun timerText(): StateFlow<String>
    fun onRenewClicked(item: GoalRenewalUIState)
}
