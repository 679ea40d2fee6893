package com.dornerio.tbapp.models.pelvaZo.dailyNews

import androidx.annotation.Keep
import com.dornerio.tbapp.base.LanguageHelper
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.google.gson.annotations.SerializedName

/**
 * A bookmarked current-affairs note: the day it is served on, the languages it is published in,
 * and its text in each of them (caNote).
 */
@Keep
data class BookmarkNote(
    @SerializedName("_id") val id: String = "",
    @SerializedName("type") val type: String? = null,
    @SerializedName("servesOn") val servesOn: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("languages") val languages: List<String>? = null,
    @SerializedName("caNote") val caNote: List<CaNote>? = null
) {
    /** The note in one language. */
    @Keep
    data class CaNote(
        @SerializedName("language") val language: String? = null,
        @SerializedName("value") val value: Value? = null
    )

    @Keep
    data class Value(
        @SerializedName("title") val title: String? = null,
        @SerializedName("caValue") val caValue: String? = null
    )
}

/**
 * The note as a news card in [language] (a language name, stored as its code); a note published
 * only in other languages shows as not translated.
 */
fun BookmarkNote.toNewsCard(language: String?, title: String?, caValue: String?, translationAvailable: Boolean) = NewsCard(
    _id = id,
    type = type,
    title = title,
    value = caValue.orEmpty(),
    servesOn = servesOn.orEmpty(),
    image = image,
    lang = LanguageHelper.getLanguageCode(language),
    translationAvailable = translationAvailable
)
