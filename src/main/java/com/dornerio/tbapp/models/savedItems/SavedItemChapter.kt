package com.dornerio.tbapp.models.savedItems

import androidx.annotation.Keep

/**
 * A chapter row of the saved lessons' and videos' chapter filter.
 */
@Keep
class SavedItemChapter {
    var count: String? = null
    var id: String? = null
    var title: String? = null
    var isSelected: Boolean = false
}
