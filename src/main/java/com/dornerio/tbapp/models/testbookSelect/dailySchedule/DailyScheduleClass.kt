/*
 * Describes the shape of a daily schedule payload as Gson reads it. A schedule has an id, a title
 * string and a list of entries. Each entry is a flat record of one scheduled item's timing,
 * access, media, results, targeting and rescheduling data. JSON keys map to properties through
 * @SerializedName, and nested objects map onto the small types declared inside ModuleEntity or
 * onto imported model types. Nearly every property is nullable, so callers must treat a missing
 * key as null unless a default applies, and only the var properties can change after parsing.
 */
package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.Instructor

@Keep
data class DailyScheduleClass(
    @SerializedName("_id")
    val id: String,
    @SerializedName("titles")
    val titles: String?,
    @SerializedName("moduleEntities")
    val moduleEntities: List<ModuleEntity>?
) {
    /**
     * One scheduled item. It reads "_id" and "id" into two separate properties, so each is filled
     * only by its own key and neither falls back to the other. Properties with defaults, such as
     * isLive false, isMajor true, extraDays 0 and chatRoomId "", hold those values whenever the
     * payload omits them, because the no-argument constructor below runs the defaults.
     * resourceUrls is a list of lists, so each inner list is one group of ResourceUrl values.
     */
    @Keep
    data class ModuleEntity(
        @SerializedName("name")
        val name: String?,
        @SerializedName("analysisPresent")
        val analysisPresent: Boolean?,
        @SerializedName("aspectRatio")
        val aspectRatio: AspectRatio?,
        @SerializedName("availableForDownload")
        val availableForDownload: Boolean?,
        @SerializedName("availableFrom")
        val availableFrom: String?,
        @SerializedName("availableTill")
        val availableTill: String?,
        @SerializedName("category")
        val category: String?,

        @SerializedName("completeBy")
        val completeBy: String?,
        @SerializedName("courses")
        val courses: ArrayList<Courses>?,
        @SerializedName("createdOn")
        val createdOn: String?,
        @SerializedName("customChat")
        val customChat: Boolean?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("downloadUrl")
        val downloadUrl: String?,
        @SerializedName("drmInfo")
        val drmInfo: DrmInfo?,
        @SerializedName("duration")
        var duration: Long?,
        @SerializedName("embedChat")
        val embedChat: Boolean?,
        @SerializedName("embedDisqus")
        val embedDisqus: Boolean?,
        @SerializedName("endTime")
        val endTime: String?,
        @SerializedName("entityName")
        val entityName: String?,
        @SerializedName("hasAccess")
        val hasAccess: Boolean?,
        @SerializedName("hasChatReplay")
        val hasChatReplay: Boolean?,
        @SerializedName("hostingMedium")
        val hostingMedium: String?,
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("isDemoClass")
        val isDemoClass: Boolean?,
        @SerializedName("isInClass")
        val isInClass: Boolean?,
        @SerializedName("isOffline")
        val isOffline: Boolean?,
        @SerializedName("languages")
        val languages: List<Any>?,
        @SerializedName("learningType")
        val learningType: LearningType?,
        @SerializedName("m3u8")
        val m3u8: String?,
        @SerializedName("maxM")
        val maxM: Long?,

        @SerializedName("draroTo")
        val draroTo: DraroTo?,

        @SerializedName("order")
        val order: Int?,

        @SerializedName("qCount")
        val qCount: Int?,
        @SerializedName("qsAdded")
        val qsAdded: Int?,
        @SerializedName("resourceUrls")
        val resourceUrls: ArrayList<ArrayList<ResourceUrl>>?,

        @SerializedName("servesOn")
        val servesOn: String?,
        @SerializedName("specificExams")
        val specificExams: List<SpecificExam>?,
        @SerializedName("stage")
        val stage: String?,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("subjects")
        val subjects: List<Subject>?,
        @SerializedName("target")
        val target: List<Target>?,
        @SerializedName("targetGroup")
        val targetGroup: List<TargetGroup>?,
        @SerializedName("targetSuperGroup")
        val targetSuperGroup: List<TargetSuperGroup>?,

        @SerializedName("totalT")
        val totalT: Int?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("updatedOn")
        val updatedOn: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("sectionId")
        val sectionId: String?,
        @SerializedName("sectionName")
        val sectionName: String?,
        @SerializedName("thumbnail")
        val thumbnail: String?,

        @SerializedName("instructors")
        val instructors: List<Instructor>?,
        @SerializedName("oldStartTime")
        val oldStartTime: String?,
        @SerializedName("entityMods")
        val entityMods: ArrayList<Entity>?,
        @SerializedName("modules")
        val modules: ArrayList<Entity>?,
        @SerializedName("isLive")
        var isLive: Boolean = false,
        @SerializedName("chatRoomId")
        var chatRoomId: String? = "",
        @SerializedName("preLaunch")
        var isPrelaunch: Boolean? = false,

        @SerializedName("summary")
        var summary: ProgressModule? = null,
        @SerializedName("summaryModules")
        var summaryModules: ArrayList<ProgressModule>? = null,
        @SerializedName("isLiveCurrently")
        var isLiveCurrently: Boolean = false,
        @SerializedName("streamBroken")
        var isStreamBroken: Boolean? = false,
        val isExternal: Boolean? = false,

        var isMajor: Boolean = true,
        var totalMarks: String? = "",
        var extraDays: Int? = 0,
        var deadline: String? = null,
        var lessonResponse: LessonResponse? = null,

        @SerializedName("rscInfo")
        @Keep
        val rscInfo: RscInfo?
    ) {
        // Has no properties, so Gson creates an empty instance for an "aspectRatio" object and
        // drops whatever fields it holds; callers can only tell present from null.
        @Keep
        class AspectRatio

        // Pairs an "id" with a "name", and either may be null on its own.
        @Keep
        data class Course(
            @SerializedName("id")
            val id: String?,
            @SerializedName("name")
            val name: String?
        )

        // Playback protection details, holding the content id and the manifest URL to fetch; each
        // may be null independently of the other.
        @Keep
        data class DrmInfo(
            @SerializedName("contentId")
            val contentId: String?,
            @SerializedName("manifestUrl")
            val manifestUrl: String?
        )

        // Has the same id and name shape as Subject and SpecificExam, read from the "id" key
        // rather than the "_id" key that Target uses.
        @Keep
        data class LearningType(
            @SerializedName("id")
            val id: String?,
            @SerializedName("name")
            val name: String?
        )

        // Result figures for an attempt. Every field is Int, so a value that arrives as a fraction
        // such as 72.5 cannot be stored, and Gson fails the whole parse rather than rounding it.
        @Keep
        data class DraroTo(
            @SerializedName("accuracy")
            val accuracy: Int?,
            @SerializedName("correct")
            val correct: Int?,
            @SerializedName("incorrect")
            val incorrect: Int?,
            @SerializedName("marks")
            val marks: Int?,
            @SerializedName("partial")
            val partial: Int?,
            @SerializedName("rank")
            val rank: Int?,
            @SerializedName("skipped")
            val skipped: Int?,
            @SerializedName("speed")
            val speed: Int?,
            @SerializedName("timeTaken")
            val timeTaken: Int?,
            @SerializedName("totalMarks")
            val totalMarks: Int?,
            @SerializedName("totalStudents")
            val totalStudents: Int?
        )

        // An exam the entry is aimed at, given as an id and a name.
        @Keep
        data class SpecificExam(
            @SerializedName("id")
            val id: String?,
            @SerializedName("name")
            val name: String?
        )

        // A subject the entry covers, given as an id and a name.
        @Keep
        data class Subject(
            @SerializedName("id")
            val id: String?,
            @SerializedName("name")
            val name: String?
        )

        // Target, TargetGroup and TargetSuperGroup have the same three fields but stay distinct
        // types, so a list of one cannot be assigned to a property declared for another. isPrimary
        // is a nullable Boolean, so null has to be handled apart from false.
        @Keep
        data class Target(
            @SerializedName("_id")
            val id: String?,
            @SerializedName("isPrimary")
            val isPrimary: Boolean?,
            @SerializedName("title")
            val title: String?
        )

        @Keep
        data class TargetGroup(
            @SerializedName("_id")
            val id: String?,
            @SerializedName("isPrimary")
            val isPrimary: Boolean?,
            @SerializedName("title")
            val title: String?
        )

        @Keep
        data class TargetSuperGroup(
            @SerializedName("_id")
            val id: String?,
            @SerializedName("isPrimary")
            val isPrimary: Boolean?,
            @SerializedName("title")
            val title: String?
        )

        // Rescheduling state of an entry. oldEntityId and prevStartTime hold the earlier id and
        // start time, and status is compared against the constants below.
        @Keep
        data class RscInfo(
                @SerializedName("oldEntityId")
                val oldEntityId: String?,
                @SerializedName("prevStartTime")
                val prevStartTime: String?,
                @SerializedName("status")
                val status: String?

                ) {
            // A status string that equals none of these constants, or a null status, matches no
            // case.
            companion object {
                const val RESCHEDULED_TO_LATER_DATE = "pending"
                const val CANCELLED = "cancelled"
                const val RESCHEDULED_TO_TIME = "rescheduled"
            }
        }

        // Gson builds each entry through this no-argument constructor, so the keys a payload leaves
        // out keep the defaults declared here and in the constructor rather than false or null.
        constructor() : this(
            null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            rscInfo = null
        )

        // shouldVisible and curTime are declared in the body, not the primary constructor, so they
        // are left out of equals, hashCode, toString and copy. Two entries that differ only in
        // these compare equal, and a copy starts again with true and "".
        var shouldVisible: Boolean = true

        // Every new instance, copies included, starts with an empty curTime until a caller assigns
        // one.
        var curTime: String = ""
    }
}
