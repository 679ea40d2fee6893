package com.dornerio.tbapp.models.norraRio

import android.os.Parcel
import android.os.Parcelable
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import instances.GSONInstance

/**
 * Opens the saved questions screen (NorraRioActivity): on its subject list, or, with
 * openQuestionViewPager, straight on the question that was tapped (savedQuestionListData, with
 * its row savedSubjectQuestionData). The row travels as JSON, as the server sent it.
 */
class SavedQuestionActivityParams() : Parcelable {
    var openQuestionViewPager: Boolean = false
    var savedQuestionListData: SavedQuestionListData? = null
    var savedSubjectQuestionData: SavedSubjectQuestionData? = null

    private constructor(parcel: Parcel) : this() {
        openQuestionViewPager = parcel.readByte() != 0.toByte()
        savedQuestionListData = parcel.readParcelable(SavedQuestionListData::class.java.classLoader)
        savedSubjectQuestionData = parcel.readString()?.let {
            GSONInstance.getInstance().fromJson(it, SavedSubjectQuestionData::class.java)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (openQuestionViewPager) 1 else 0)
        parcel.writeParcelable(savedQuestionListData, flags)
        parcel.writeString(savedSubjectQuestionData?.let { GSONInstance.getInstance().toJson(it) })
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SavedQuestionActivityParams> {
        override fun createFromParcel(parcel: Parcel) = SavedQuestionActivityParams(parcel)
        override fun newArray(size: Int): Array<SavedQuestionActivityParams?> = arrayOfNulls(size)
    }
}
