/*
 * One count entry: the number of saved items for one item type string; either field is null when
 * its key is absent.
 */
package com.dornerio.tbapp.models.vault.getSavedNotesCount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedNotesModuleCountData(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("itemType")
    val itemType: String?
)
