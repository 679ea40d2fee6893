/*
 * Parcels the list of super groups offered for selection together with the id of the chosen one.
 * The list is written as a presence marker, its size and each SuperGroup in order, and the
 * selected id comes last. Parcel reads are positional, so createFromParcel must consume exactly
 * this sequence.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SuperGroupSelectionBundle(
    var listOfSuperGroups: List<SuperGroup>?,
    var selectedSuperGroupID: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SuperGroupSelectionBundle> {
        override fun createFromParcel(parcel: Parcel): SuperGroupSelectionBundle {
            val listOfSuperGroups =
                if (parcel.readInt() == 0) null
                else {
                    // The count both sizes the list and bounds the loop: a written size of 3 reads
                    // three SuperGroup records back to back before the selected id.
                    val count = parcel.readInt()
                    ArrayList<SuperGroup>(count)
                        .apply {
                            (0 until count).forEach { i ->
                                add(
                                    SuperGroup.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        }
                }
            return SuperGroupSelectionBundle(
                listOfSuperGroups,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SuperGroupSelectionBundle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        listOfSuperGroups?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: run {
            // Reached only for a null list; an empty list takes the branch above and writes 1 then
            // 0, so it comes back as an empty list, not null.
            writeInt(0)
        }
        writeString(selectedSuperGroupID)
    }
}
