package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.videoModule.chats.models.server.offlineReplay.chatRoomInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A chat group's room (ChatApi.getChatRoomInfo): the id its replay messages are fetched by.
 */
@Keep
data class ChatRoomInfoResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: ChatRoomInfo? = null
)

@Keep
data class ChatRoomInfo(
    @SerializedName("roomId")
    val roomId: String? = null
)
