/*
 * Gson fills both levels from the reply; a missing "data" or "notes" key leaves that field null
 * rather than empty.
 */
package com.dornerio.tbapp.models.pelvaZo

import androidx.annotation.Keep
import com.dornerio.tbapp.models.pelvaZo.dailyNews.BookmarkNote
import com.google.gson.annotations.SerializedName

/**
 * The student's bookmarked current-affairs notes.
 */
@Keep
data class BookmarkResponse(
    @SerializedName("data") val data: Data? = null
) {
    /**
     * Callers must null-check notes before reading it.
     */
    @Keep
    data class Data(
        @SerializedName("notes") val notes: ArrayList<BookmarkNote>? = null
    )
}
