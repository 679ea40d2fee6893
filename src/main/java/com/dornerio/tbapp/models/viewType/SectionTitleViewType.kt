package com.dornerio.tbapp.models.viewType

/**
 * A section title row whose text is one of the app's strings.
 */
data class SectionTitleViewType(val stringResId: Int)
