package com.dornerio.tbapp.models.bundles

/**
 * Opens the user's library; type "Lesson" opens the saved lessons, any other type the vault.
 */
class UserLibraryBundle(val type: String)
