/*
 * Models one chapter entry that Gson reads from JSON and that Android passes between components as
 * a Parcelable. writeToParcel and the Parcel constructor must use the same order: count flag,
 * count, Id, title, type, isSelected. isSelected has no JSON key and defaults to false, so it
 * holds state kept only in the app.
 */
package com.dornerio.tbapp.models.dnd

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DoubtChapterItem(

        @SerializedName("count")
        val count: Int? = 0,

        @SerializedName("_id")
        val Id:String="",

        @SerializedName("title")
        val title: String? = "",

        @SerializedName("type")
        val type: String? = "",

        var isSelected : Boolean = false
):Parcelable, Cloneable{
    /**
     * Object.clone makes a shallow, field-by-field copy, so changing isSelected on the copy leaves
     * the original unchanged.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    // A leading flag int tells whether count is present
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
    ) {
    }

    /**
     * A null count is written as 0 alone; otherwise 1 is written, then the value. For count 5 this
     * gives 1, 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeString(Id)
        parcel.writeString(title)
        parcel.writeString(type)
        // A Boolean is written as an int, and the constructor reads any nonzero value back as
        // true.
        parcel.writeInt(if (isSelected)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild single items and arrays.
     */
    companion object CREATOR : Parcelable.Creator<DoubtChapterItem> {
        override fun createFromParcel(parcel: Parcel): DoubtChapterItem {
            return DoubtChapterItem(parcel)
        }

        override fun newArray(size: Int): Array<DoubtChapterItem?> {
            return arrayOfNulls(size)
        }
    }
}
