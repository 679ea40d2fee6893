package com.dornerio.tbapp.models.emoji

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A reaction emoji of the live chat, kept in the emojis table; offlineEmojiPath is where its image
 * was saved on the device.
 */
@Entity(tableName = "emojis")
data class Emoji(
    @PrimaryKey
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("unicode")
    var unicode: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @ColumnInfo(name = "offlineEmoji")
    var offlineEmojiPath: String? = null
)
