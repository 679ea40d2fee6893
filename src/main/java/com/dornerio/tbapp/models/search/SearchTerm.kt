package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A term the student searched for, with when and from which tabs; kept in the searchTerms table
 * for the recent-search list.
 */
@Keep
@Entity(tableName = "searchTerms")
data class SearchTerm(
    @PrimaryKey
    var timeStamp: Long = 0L,
    var term: String? = null,
    var category: List<String?>? = null
)
