package app.prefs

/** The items (tests) the student saved, as kept in prefs. */
object SavedItemsStore {

    @JvmStatic
    fun isSaved(id: String?): Boolean = id != null && AppPrefs.getSavedItemIds().contains(id)
}
