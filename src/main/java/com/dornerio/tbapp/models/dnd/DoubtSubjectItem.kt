package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A subject of the doubt filter with its chapters; kept in the doubtSubject table so the filter
 * remembers which subjects are expanded and selected.
 */
@Keep
@Entity(tableName = "doubtSubject")
data class DoubtSubjectItem(
    @SerializedName("children")
    var children: ArrayList<DoubtChapterItem>? = arrayListOf(),
    @SerializedName("count")
    var count: Int? = 0,
    @PrimaryKey
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("type")
    var type: String? = "",
    var childrenCount: Int = 0,
    var isExpanded: Boolean = false,
    var isSelected: Boolean = false,
    @SerializedName("searchType")
    var searchType: String? = ""
)
