package com.dornerio.tbapp.models.course.overview

/** A row of a course overview list that shows HTML rich text in a web view. */
data class WebViewItem(val richText: String?)
