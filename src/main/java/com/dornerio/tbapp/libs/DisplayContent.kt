package com.dornerio.tbapp.libs

/**
 * A question's HTML as it is put into a page: content that is missing adds nothing (never the
 * text "null").
 */
fun String?.toDisplayContent(): String = this ?: ""
