package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page of a replayed class's chat (ChatApi.getReplayMessages).
 */
@Keep
data class ReplayChatResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: List<ReplayMessage>? = null
)
