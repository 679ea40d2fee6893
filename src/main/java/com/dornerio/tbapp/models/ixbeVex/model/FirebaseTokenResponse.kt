package com.dornerio.tbapp.models.ixbeVex.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer with a custom token for signing in to Firebase.
 */
data class FirebaseTokenResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: String? = null
)
