package com.dornerio.tbapp.models.blockedDetails.blockedUserDetails

/**
 * The student's login state from api/v1/students/{sid}/login-state: whether the account is
 * blocked, and the text of the blocking screen.
 */
data class BlockedUserDetails(
    val success: Boolean? = null,
    val data: Data? = null
) {
    data class Data(
        val loginState: LoginState? = null,
        val markupData: MarkupData? = null
    )

    data class LoginState(
        val firstTimeBlocked: Boolean? = null,
        val selfUnblockWait: Boolean? = null,
        val blockedUser: Boolean? = null,
        val selfUnblockAt: String? = null
    )

    data class MarkupData(
        val _id: String? = null,
        val title: String? = null,
        val type: String? = null,
        val icon: String? = null,
        val description: String? = null,
        val submitText: String? = null
    )
}
