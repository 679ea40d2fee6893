package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The chat room of a replayed class, kept in the roomInfo table: its name (the session key the
 * replay looks it up by) and id.
 */
@Entity(tableName = "roomInfo")
data class RoomInfo(
    @PrimaryKey
    val roomName: String = "",
    val roomId: String? = null
)
