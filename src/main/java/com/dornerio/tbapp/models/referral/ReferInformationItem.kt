/*
 * Holds one referral entry that Gson fills from JSON fields and that can be passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the seven
 * properties in the same order, because a Parcel is read back sequentially with no field names.
 * The three nullable Ints each take a presence flag plus an optional value, while the Strings are
 * written directly.
 */
package com.dornerio.tbapp.models.referral

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferInformationItem(
    @SerializedName("discount")
    var discount: Int?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("mode")
    var mode: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("paytmAmount")
    var paytmAmount: Int?,
    @SerializedName("sid")
    var sid: String?,
    @SerializedName("stage")
    var stage: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is discount, image, mode, name, paytmAmount, sid, stage, and
     * createFromParcel reads them back in that order, so adding or reordering a property means
     * changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag (0 = null, 1 = present) followed by the value
        val discount = this.discount
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discount)
        }
        parcel.writeString(image)
        val mode = this.mode
        if (mode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mode)
        }
        parcel.writeString(name)
        val paytmAmount = this.paytmAmount
        if (paytmAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paytmAmount)
        }
        parcel.writeString(sid)
        parcel.writeString(stage)
    }

    class Creator : Parcelable.Creator<ReferInformationItem> {
        override fun createFromParcel(parcel: Parcel): ReferInformationItem {
            // Each nullable Int reads a flag first and reads a value only when the flag is not 0.
            // For example, a null discount was written as just 0, so the flag read yields null and
            // the next read is image.
            return ReferInformationItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReferInformationItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferInformationItem> = Creator()
    }
}
