/*
 * Carries the identifiers and counters for a test question across Android component boundaries
 * through hand-written Parcelable support. writeToParcel and CREATOR must keep the same field
 * order. The two strings are written first, then the four ints, and are read back in that same
 * sequence.
 */
package com.dornerio.tbapp.test.dialogFragment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MaxAttemptableTestDetails(
    val qId: String,
    val testId: String,
    val currSection: Int,
    val totalSection: Int,
    val attemptedCount: Int,
    val TAQ : Int,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Write order is qId, testId, currSection, totalSection, attemptedCount, TAQ, and
     * createFromParcel reads them in exactly this order. If a field is added or reordered here,
     * the reader must change the same way, or values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(qId)
        writeString(testId)
        writeInt(currSection)
        writeInt(totalSection)
        writeInt(attemptedCount)
        writeInt(TAQ)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaxAttemptableTestDetails> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                MaxAttemptableTestDetails(
                    qId = readString()!!,
                    testId = readString()!!,
                    currSection = readInt(),
                    totalSection = readInt(),
                    attemptedCount = readInt(),
                    TAQ = readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MaxAttemptableTestDetails>(size)
        }
    }
}
