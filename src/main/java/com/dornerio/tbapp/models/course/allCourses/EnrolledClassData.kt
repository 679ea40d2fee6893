/*
 * Holds one enrolled class with its live video, progress and next live class status. equals and
 * hashCode compare the class, video, progress and percentage fields. They leave out the status
 * resource id and suffix. getNextLiveClassStatusString builds display text either from a plain
 * string or from a string resource looked up through a Context.
 */
package com.dornerio.tbapp.models.course.allCourses

import android.content.Context
import kotlin.math.roundToInt
import com.google.gson.annotations.SerializedName

data class EnrolledClassData(
    @SerializedName("class")
    val classes: Classes,
    val liveVideo: VideoData,
    val progress: ClassProgress,
    var progressPercentage: Int,
    var nextLiveClassStatus: String,
    var nextLiveClassTimeLeft: Long,
    var nextLiveClassStatusInt: Int,
    var nextLiveClassStatusValue: String = ""
) {
    /**
     * Replaces the data class equals, so nextLiveClassStatusInt and nextLiveClassStatusValue do
     * not change equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EnrolledClassData

        if (classes != other.classes) return false
        if (liveVideo != other.liveVideo) return false
        if (progress != other.progress) return false
        if (progressPercentage != other.progressPercentage) return false
        if (nextLiveClassStatus != other.nextLiveClassStatus) return false
        if (nextLiveClassTimeLeft != other.nextLiveClassTimeLeft) return false

        return true
    }

    /**
     * Leaves out nextLiveClassStatus, which equals does compare. Equal objects still get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = classes.hashCode()
        result = 31 * result + liveVideo.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + progressPercentage
        result = 31 * result + nextLiveClassTimeLeft.hashCode()

        return result
    }

    fun getPercentage() : Int {
        // Also overwrites progressPercentage, which changes equals and hashCode. Example: count 3
        // of totalCount 4 gives 75. A totalCount of 0 gives 0.
        progressPercentage = if (progress.totalCount == 0) 0 else ((progress.count.toFloat() / progress.totalCount.toFloat()) * 100).roundToInt()
        return progressPercentage
    }
    fun getNextLiveClassStatusString(context : Context) : String{
        // 0 means no status string resource is set
        if(nextLiveClassStatusInt == 0){
            return nextLiveClassStatus
        }
        else{
            // Example: resource text "Starts in " with value "5 min" gives "Starts in 5 min".
            return if(nextLiveClassStatusValue.isNotEmpty()){
                String.format("%s%s", context.getString(nextLiveClassStatusInt), nextLiveClassStatusValue)
            }else{

                context.getString(nextLiveClassStatusInt)
            }
        }
    }
}
