package com.dornerio.tbapp.models.galveVan.bundle

/**
 * The group picker's content: its title and the rows (the groups' radio rows). The list is kept,
 * not copied, so rows refilled into it later reach the picker.
 */
data class GroupBundle(
    val title: String,
    val items: List<Any>,
) {
    val list: List<Any> get() = items
}
