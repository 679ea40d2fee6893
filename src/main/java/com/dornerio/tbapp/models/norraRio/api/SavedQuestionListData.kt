package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import instances.GSONInstance

/**
 * One saved question as the list answers carry it. title is mutable: the repository strips a
 * trailing separator from it in place.
 */
@Keep
data class SavedQuestionListData(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("qid")
    val qid: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("updatedOn")
    val updatedOn: String? = null,
    @SerializedName("globalConcepts")
    val globalConcepts: List<GlobalConcept>? = null,
    @SerializedName("data")
    val data: SavedQuestionData? = null,
    /** The languages the question can be read in (the page offers a switch when there are two or more). */
    @SerializedName("languages")
    val languages: List<String>? = null
) : Parcelable {
    /** Set when the question is shown among a doubt's similar results: its match score and place. */
    var score: Double? = null
    var firstElement: Boolean = false
    var lastElement: Boolean = false

    /** Handed to the saved question pages in a bundle: it travels as its JSON. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(GSONInstance.getInstance().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SavedQuestionListData> {
        override fun createFromParcel(parcel: Parcel): SavedQuestionListData =
            GSONInstance.getInstance().fromJson(parcel.readString(), SavedQuestionListData::class.java)

        override fun newArray(size: Int): Array<SavedQuestionListData?> = arrayOfNulls(size)
    }
}
