package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A term searched on the previous year paper pages (pypSearchTerms table): the time, the term and
 * the pages it was searched from.
 */
@Keep
@Entity(tableName = "pypSearchTerms")
data class PypSearchTerm(
    @PrimaryKey
    var curTime: Long = 0L,
    var term: String? = null,
    var pages: ArrayList<String>? = null
)
