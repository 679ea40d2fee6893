package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep

/**
 * The data of a saved-entities listing or search answer.
 */
@Keep
class SavedEntityData
