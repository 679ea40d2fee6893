package com.dornerio.tbapp.models.blockedDetails

/**
 * The server's answer to a reset of the account block.
 */
data class PostUserBlockedResponse(
    val success: Boolean? = null,
    val message: String? = null
)
