/*
 * Carries one saved question's content, mapped by Gson from JSON and made Parcelable so it can
 * cross Android component boundaries. writeToParcel and the Parcel constructor form a matched
 * pair: each field is written and read in declaration order. Each nested Parcelable object and
 * list is preceded by an int flag, 0 for null or 1 for present, and each list also carries its
 * size before its elements. Strings and the mco list rely on Parcel's own null handling. Any
 * change to the fields or their order must be mirrored in both methods.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedQuestionData(
    @SerializedName("author") 
    val author: Author?,
    @SerializedName("co") 
    val co: String?,
    @SerializedName("hint") 
    val hint: Hint?,
    @SerializedName("options") 
    val options: List<Option>?,
    @SerializedName("range") 
    val range: Range?,
    @SerializedName("sol") 
    val sol: List<Sol>?,
    @SerializedName("typist") 
    val typist: Typist?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("mco")
    val mco:ArrayList<String>?,
    @SerializedName("tipSolutions")
    val tipSolutions: List<TipSolution>?,
    @SerializedName("comp")
    val comp: String?
):Parcelable{
    /**
     * Reads fields in the exact order writeToParcel wrote them; a 0 flag yields null and reads no
     * further data for that field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Author.createFromParcel(
            parcel
        ),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Hint.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else ArrayList<Option>().apply {
            // The size comes before the elements; for an empty list, no elements are read and the
            // result is an empty list, not null.
            val size = parcel.readInt()
            for (i in 0 until size) {
               add(Option.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else Range.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else ArrayList<Sol>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Sol.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else Typist.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else ArrayList<TipSolution>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(TipSolution.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(author == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        if(co == null){
            parcel.writeString(null)
        }else{
            parcel.writeString(co)
        }
        if(hint == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            hint.writeToParcel(parcel, flags)
        }
        if(options == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The size is written after the presence flag so the reader knows how many Option
            // entries follow.
            parcel.writeInt(options.size)
            options.forEach {
               it.writeToParcel(parcel,flags)
            }
        }
        if(range == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            range.writeToParcel(parcel, flags)
        }
        if(sol == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(sol.size)
            sol.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if(typist == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            typist.writeToParcel(parcel, flags)
        }
        if(value == null){
            parcel.writeString(null)
        }else{
            parcel.writeString(value)
        }
        // writeStringList handles null itself without a separate flag; createStringArrayList in
        // the constructor reads it back.
        parcel.writeStringList(mco)
        if(tipSolutions == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Example: two tip solutions write 1, then 2, then each entry's own fields in turn.
            parcel.writeInt(tipSolutions.size)
            tipSolutions.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if(comp == null){
            parcel.writeString(null)
        }else{
            parcel.writeString(comp)
        }

    }

    /**
     * Returns 0 because no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild single instances and typed arrays when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SavedQuestionData> {
        override fun createFromParcel(parcel: Parcel): SavedQuestionData {
            return SavedQuestionData(parcel)
        }

        override fun newArray(size: Int): Array<SavedQuestionData?> {
            return arrayOfNulls(size)
        }
    }

}
