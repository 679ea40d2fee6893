package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A chat message of a class replay, kept in the replayChat table: when it appears in the video
 * (appearTime), who sent it (userId, userName, role, rank), what it is (msgType: text, emoji or a
 * doubt image) and the room it belongs to. memberInfo, emojiUrl, roomName and the blocked/reported
 * marks are carried along in memory only.
 */
@Entity(tableName = "replayChat")
data class ReplayMessage(
    @SerializedName("appearTime")
    val appearTime: Long = 0,
    @PrimaryKey
    @SerializedName("id")
    val id: String = "",
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("emojiId")
    var emojiId: String? = null,
    @SerializedName("msgType")
    val msgType: String? = null,
    @SerializedName("dbtImg")
    val dbtImg: String? = null,
    @SerializedName("roomId")
    val roomId: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("userName")
    val userName: String? = null
) {
    @Ignore
    @SerializedName("memberInfo")
    var memberInfo: Any? = null

    @Ignore
    var emojiUrl: String? = null

    @Ignore
    var roomName: String? = null

    /** Set on a copy shown in place of a blocked user's or a reported message. */
    @Ignore
    var blocked: Boolean = false

    @Ignore
    var reported: Boolean = false
}
