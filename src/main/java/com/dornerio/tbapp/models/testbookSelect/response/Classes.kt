/*
 * Holds one course or class entry that Gson fills from JSON, whether a purchasable course with
 * progress counters and pricing or one of the student's live classes, tests or webinars. Fields
 * without an explicit serialized name, such as languagesTags and the nextLiveClass values, are
 * read from JSON under their field names or set by the code that builds the object. The two
 * methods turn stored raw values into display values: one builds a status label from a string
 * resource id and an optional suffix, and the other converts the color text into an Android color
 * int.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.Instructor
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassType
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the build's shrinker from removing or renaming these fields, so Gson's reflection can
 * still match them to JSON keys.
 */
@Keep
data class Classes (
    @SerializedName("availTill") val availTill: String?,
    @SerializedName("color") var color: String?,
    @SerializedName("cost") val cost: Int?,
    @SerializedName("id") val id: String?,
    @SerializedName("incomplete") val incomplete: Int?,
    @SerializedName("liveClassCompleted") val liveClassCompleted: Int?,
    @SerializedName("totalLiveClasses") val totalLiveClasses: Int?,
    @SerializedName("moduleEmbedDisqus") val moduleEmbedDisqus : Boolean?,
    @SerializedName("oldCost") val oldCost: Int?,
    @SerializedName("practiceModuleCompleted") val practiceModuleCompleted: Int?,
    @SerializedName("totalPracticeModules") val totalPracticeModules: Int?,
    @SerializedName("totalQuizzes") val totalQuizzes: Int?,
    @SerializedName("quizzesCompleted") val quizzesCompleted: Int?,
    @SerializedName("titles") val titles: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("liveVideo") val liveVideo: Video?,
    @SerializedName("addedOn") val addedOn: String,
    @SerializedName("classType") val classType: ClassType,
    @SerializedName("courseLogo") val courseLogo: String?,
    @SerializedName("freeProdValidity") val freeProdValidity: Long?,
    @SerializedName("isFree") val isFree: Boolean,
    @SerializedName("isSkillCourse") val isSkillCourse : Boolean?,
    @SerializedName("isCoachNotAvailable") val isCoachNotAvailable: Boolean?,
    @SerializedName("canEnroll") val canEnroll: Boolean?,
    @SerializedName("completedModules") val completedModules: Int?,
    @SerializedName("totalModules") val totalModules: Int?,
    @SerializedName("totalDemoModules") val totalDemoModules: Int?,
    @SerializedName("facultiesImage") val facultiesImage: String?,
    @SerializedName("isPremium") val isPremium: Boolean?,
    @SerializedName("modules") val modules: List<DailyScheduleClass.ModuleEntity>?,
    @SerializedName("instructors")
    val instructors: List<Instructor>?,
    @SerializedName("lastActivityDate") val lastActivityDate: String,
    @SerializedName("languagesInfo")
    val languagesInfo:String?,
    val languagesTags: ArrayList<LanguageTag>? = null,
    var nextLiveClassStatusInt: Int,
    var nextLiveClassStatusValue: String = "",
    var nextLiveClassStatus: String,
    var nextLiveClassTimeLeft: Long,
    // a class of the student's live classes ("my classes"): its live class, test and webinar
    @SerializedName("className") val className: String? = null,
    @SerializedName("classTime") val classTime: String? = null,
    @SerializedName("classTimeInMlis") val classTimeInMlis: String? = null,
    @SerializedName("classEndTime") val classEndTime: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("firstCard") val firstCard: Boolean? = null,
    @SerializedName("testName") val testName: String? = null,
    @SerializedName("testId") val testId: String? = null,
    @SerializedName("testSlug") val testSlug: String? = null,
    @SerializedName("packageSlug") val packageSlug: String? = null,
    @SerializedName("packageId") val packageId: String? = null,
    @SerializedName("isPrewatchAllowed") val isPrewatchAllowed: Boolean? = null,
    @SerializedName("metaData") val metaData: Any? = null,
    @SerializedName("verificationMsg") val verificationMsg: String? = null,
    @SerializedName("isJoinDirectly") val isJoinDirectly: Boolean? = null,
    @SerializedName("isTestActive") val isTestActive: Boolean? = null,
    @SerializedName("testToBeStartsAt") val testToBeStartsAt: String? = null,
    @SerializedName("isWebinar") val isWebinar: Boolean? = null,
    @SerializedName("strToBe") val strToBe: String? = null,
    @SerializedName("label") val label: String? = null
    ) {
    // nextLiveClassStatusInt serves as a string resource id, with 0 meaning there is no resource.
    // For example, if the resource reads "Starts in " and nextLiveClassStatusValue is "5 min", the
    // result is "Starts in 5 min".
    fun getNextLiveClassStatusString(context: Context): String {
        return when {
            // This check comes first because getString with id 0 throws
            // Resources.NotFoundException, so the raw nextLiveClassStatus text is used instead.
            nextLiveClassStatusInt == 0 -> nextLiveClassStatus
            nextLiveClassStatusValue.isNotEmpty() -> {
                // The two parts are joined directly with no separator, so any spacing must come
                // from the resource text or the value.
                String.format("%s%s", context.getString(nextLiveClassStatusInt), nextLiveClassStatusValue)
            }
            else -> {
                // An empty suffix means only the resource text is returned, with nothing appended.
                context.getString(nextLiveClassStatusInt)
            }
        }
    }

    // Falls back to the default blue when the color is missing or cannot be parsed.
    fun parsedColor(): Int {
        // The default is parsed up front so that a missing color or any parse failure below
        // returns it unchanged.
        var clr = Color.parseColor("#4788f4")
        try {
            color?.let {
                if (!it.startsWith("#")) {
                    // This writes back to the color property itself, so "4788f4" is stored as
                    // "#4788f4" and later calls skip this step; the stored value changes even if
                    // parsing then fails.
                    color = "#$it"
                }
                // parseColor throws IllegalArgumentException for text it cannot read, and the
                // catch below then leaves clr at the default.
                clr = Color.parseColor(color)
            }
        } catch (ex: Exception) {
            // The error is only logged; it is not rethrown, so callers always get a color.
            ex.printStackTrace()
        }
        return clr
    }
}
