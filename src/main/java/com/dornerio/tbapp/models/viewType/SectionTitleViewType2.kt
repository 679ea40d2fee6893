package com.dornerio.tbapp.models.viewType

import android.content.Context
import androidx.annotation.Keep

/**
 * A section title row: the text comes from the app's strings (titleRes) when source is
 * SOURCE_APP_STRINGS, else from title; textStyle is the text appearance, cta an optional string
 * resource for the row's action (null or -1 for none).
 */
@Keep
data class SectionTitleViewType2(
    val title: String?,
    val titleRes: Int?,
    val textStyle: Int,
    val source: String,
    var cta: Int?,
    val summary: String?
) {
    var type: String? = null

    /** What the section lists, handed on when its title is tapped. */
    var any: Any? = null

    fun getTitle(context: Context): String =
        if (source == SOURCE_APP_STRINGS && titleRes != null) context.getString(titleRes) else title ?: ""

    companion object {
        const val SOURCE_APP_STRINGS = "source_app_strings"
    }
}
