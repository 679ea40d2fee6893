/*
 * Holds one masterclass lesson for display and derives its class type, schedule text, live state
 * and a group id from the raw fields, using ClassScheduleHelper for all time checks. The class
 * implements Parcelable by hand, so writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order. Each nullable Boolean, labelTag and modulesSize is preceded by a
 * presence int, while the non-null Booleans take a single int each.
 */
package com.dornerio.tbapp.masterclass.v2.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import classtype.MasterclassClassType
import schedule.ClassScheduleHelper
import java.util.UUID

@Keep
data class MasterclassUILessonItem(
    val lessonId: String?,
    val lessonName: String?,
    val startTime: String?,
    val endTime: String?,
    val scheduleDays: List<String>?,
    val mcSeriesId: String?,
    val mcSeriesName: String?,
    var reminderFlag: Boolean?,
    var isSeriesEnrolledByUser: Boolean?,
    val isForYou: Boolean? = null,
    val instructorImage: String?,
    val instructorName: String?,
    val labelTag: MasterclassUISeriesActivityTagProperties?,
    val pitchCID: String? = null,
    val isVideoModuleLive: Boolean = false,
    val videoID: String? = null,
    val modulesSize: Int? = null,
    val isYoutubeVideo: Boolean = false,
    val ytVideoLink: String? = null
) : Parcelable {

    /**
     * Computed on every read, because isLive and the past check depend on the current time. The
     * YouTube flag is tested first, so a YouTube lesson never yields LIVE_CLASS, PAST_CLASS or
     * FUTURE_CLASS.
     */
    val classType: MasterclassClassType
        get() {
            return when {
                // For example, isYoutubeVideo true with isLive true gives LIVE_YOUTUBE_CLASS; with
                // isLive false it gives YOUTUBE_CLASS whatever startTime holds.
                isYoutubeVideo -> {
                    if (isLive) {
                        MasterclassClassType.LIVE_YOUTUBE_CLASS
                    } else {
                        MasterclassClassType.YOUTUBE_CLASS
                    }
                }
                // Reached only for non-YouTube lessons. isLive passes empty strings for missing
                // times, so the helper decides what a null startTime or endTime means.
                isLive -> {
                    MasterclassClassType.LIVE_CLASS
                }
                // A null or empty startTime that is not live falls through to DEFAULT.
                !startTime.isNullOrEmpty() -> {
                    // Only an explicit false marks a future class; an unknown result counts as past
                    if (ClassScheduleHelper.isPast(startTime) != false) {
                        MasterclassClassType.PAST_CLASS
                    } else {
                        MasterclassClassType.FUTURE_CLASS
                    }
                }
                else -> {
                    MasterclassClassType.DEFAULT
                }
            }
        }

    /**
     * A fresh random UUID is drawn on each access, so two reads of groupID on the same item never
     * return the same string.
     */
    val groupID: String
        get() {
            val uid = UUID.randomUUID()
            // Both ids must be non-empty to be prefixed. For example, lessonId "a" and mcSeriesId
            // "b" give "a-b-<uuid>"; if either is missing, only the bare UUID is returned.
            return if (!lessonId.isNullOrEmpty() && !mcSeriesId.isNullOrEmpty())
                "${this.lessonId}-${this.mcSeriesId}-$uid"
            else
                uid.toString()
        }

    /**
     * A null scheduleDays is passed as an empty list and a null startTime as an empty string, so
     * the helper always receives non-null arguments.
     */
    val scheduleString: String
        get() {
            val scheduleList = this.scheduleDays ?: emptyList()
            return ClassScheduleHelper.formatSchedule(scheduleList, this.startTime ?: "")
        }

    val isLive: Boolean
        get() {
            return ClassScheduleHelper.isLiveNow(startTime = this.startTime ?: "", endTime = this.endTime ?: "")
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format, and createFromParcel reads it back positionally.
     * Adding, removing or reordering a write without matching the reader shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lessonId)
        out.writeString(lessonName)
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeStringList(scheduleDays)
        out.writeString(mcSeriesId)
        out.writeString(mcSeriesName)
        // A nullable Boolean becomes two ints, 1 then 0 or 1, when present, or a single 0 when
        // null. For example, false writes 1,0 and null writes 0.
        reminderFlag?.also {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        isSeriesEnrolledByUser?.also {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        isForYou?.also {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        out.writeString(instructorImage)
        out.writeString(instructorName)
        // When present, the tag writes its own fields right after the 1 marker, and the reader
        // hands the parcel to the tag's CREATOR at the same point.
        labelTag?.also {
            out.writeInt(1)
            labelTag.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(pitchCID)
        // Non-null Booleans take one int with no presence marker.
        out.writeInt(if (isVideoModuleLive) 1 else 0)
        out.writeString(videoID)
        // An Int takes the same presence scheme as the Booleans, so a null modulesSize writes 0
        // and 5 writes 1,5.
        modulesSize?.also {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeInt(if (isYoutubeVideo) 1 else 0)
        out.writeString(ytVideoLink)
    }

    /**
     * The companion is named CREATOR, which is the static field Android looks up to rebuild
     * Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<MasterclassUILessonItem> {
        override fun createFromParcel(parcel: Parcel): MasterclassUILessonItem {
            return MasterclassUILessonItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                with(parcel.readInt()) {
                    // A presence of 0 yields null without reading further. Any other presence
                    // reads one more int, where 0 means false and any nonzero value means true.
                    when (this) {
                        0 -> null
                        else -> {
                            val flag = parcel.readInt()
                            when (flag) {
                                0 -> false
                                else -> true
                            }
                        }
                    }
                },
                with(parcel.readInt()) {
                    when (this) {
                        0 -> null
                        else -> {
                            val flag = parcel.readInt()
                            when (flag) {
                                0 -> false
                                else -> true
                            }
                        }
                    }
                },
                with(parcel.readInt()) {
                    when (this) {
                        0 -> null
                        else -> {
                            val flag = parcel.readInt()
                            when (flag) {
                                0 -> false
                                else -> true
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                with(parcel.readInt()) {
                    // The tag is read only when the marker is nonzero, matching the conditional
                    // write.
                    when (this) {
                        0 -> null
                        else -> MasterclassUISeriesActivityTagProperties.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                with(parcel.readInt()) {
                    // The second int is consumed only when the presence marker is nonzero. Reading
                    // it unconditionally would misalign isYoutubeVideo and ytVideoLink.
                    when (this) {
                        0 -> null
                        else -> {
                            parcel.readInt()
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<MasterclassUILessonItem?> {
            return arrayOfNulls(size)
        }
    }
}
