/*
 * Parcels the server-computed tag colours, nesting ActivityTagColorTheme's own parcel format after
 * a presence marker.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.common.ActivityTagColorTheme

/** What the server works out for a masterclass series: the colours of its tag. */
@Keep
data class MasterclassSeriesCalcProperties(
    val colorTheme: ActivityTagColorTheme?
) : Parcelable {
    /**
     * Reads a marker int first. A 0 gives a null colorTheme, and anything else hands the parcel to
     * ActivityTagColorTheme.CREATOR, which must read exactly what its writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ActivityTagColorTheme.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for null, or 1 followed by the theme's own fields, matching the order the
        // constructor reads.
        if (colorTheme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            colorTheme.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MasterclassSeriesCalcProperties> {
        override fun createFromParcel(parcel: Parcel): MasterclassSeriesCalcProperties {
            return MasterclassSeriesCalcProperties(parcel)
        }

        override fun newArray(size: Int): Array<MasterclassSeriesCalcProperties?> {
            return arrayOfNulls(size)
        }
    }
}
