package accessinfo

/**
 * The student's access state for one goal's request-callback flow: whether a request is being sent,
 * whether they have subscribed (asked for a callback) and with which number, and whether the
 * callback popup may still show for the goal, whether the brochure popup is open and for which page.
 */
data class GoalAccessInfo(
    val isLoading: Boolean = false,
    val isSubscribed: Boolean = false,
    val mobileNumber: String? = null,
    val isEnabled: Boolean = false,
    val isPopupVisible: Boolean = false,
    val pageInfoId: String? = null
)
