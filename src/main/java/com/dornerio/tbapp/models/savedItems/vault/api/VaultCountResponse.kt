package com.dornerio.tbapp.models.savedItems.vault.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to the vault's count request. Every field is nullable, so a missing key leaves null.
 */
@Keep
data class VaultCountResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
