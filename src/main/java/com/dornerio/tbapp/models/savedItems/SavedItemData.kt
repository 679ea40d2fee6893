package com.dornerio.tbapp.models.savedItems

import androidx.annotation.Keep

/**
 * A row of the saved lessons', videos', notes' and articles' lists. subcategory holds the subject
 * ids the item belongs to; savedItemsCount is its position in the listing; the blog fields are
 * set for articles (isBlogContent); previousActivity is the screen an opened article goes back to.
 */
@Keep
data class SavedItemData(
    val id: String = "",
    val parentId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val subcategory: List<String> = emptyList(),
    val parentName: String = "",
    val savedItemsCount: Int = 0,
    val type: String? = "",
    val subType: String? = "",
    val isBlogContent: Boolean = false,
    val lessonId: String? = "",
    val duration: Long? = null,
    val categoryId: String = "",
    val description: String = "",
    val wordCount: String = "",
    val publishedDate: String = "",
    val blogCategoryId: String = "",
    val blogCategoryName: String = "",
    val blogTitle: String = "",
    val streamId: String = "",
    val previousActivity: String = ""
) {
    // The saved rows' and the library search's names for the same fields.
    val itemType: String? get() = type
    val subTitle: String get() = subtitle
    val subjectIdsList: List<String> get() = subcategory
    val subjectName: String get() = parentName
    val parentEntityType: String? get() = subType
    val content: String get() = description
    val date: String get() = publishedDate
    val ttId: String get() = blogCategoryId
    val categoryName: String get() = blogCategoryName
    val slug: String get() = blogTitle

    /** Set by the lists that show the row without its remove menu. */
    var hideOptionMenu: Boolean = false
}
