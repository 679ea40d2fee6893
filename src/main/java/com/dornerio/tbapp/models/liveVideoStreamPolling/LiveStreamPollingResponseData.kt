/*
 * Polled stream state with the m3u8 value, status, chat room id and live flag.
 */
package com.dornerio.tbapp.models.liveVideoStreamPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveStreamPollingResponseData(
        @SerializedName("m3u8") var m3u8: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("chatRoomId") var chatRoomId : String?,
        @SerializedName("isLiveCurrently") var isLiveCurrently : Boolean?)
