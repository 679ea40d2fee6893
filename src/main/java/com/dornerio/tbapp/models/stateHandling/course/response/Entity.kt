package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A module of a course (video, live class, notes, practice...) as the module-details answer gives
 * it, with the state the screens keep on it while it plays (live, stream broken, released,
 * chat room) set locally.
 */
@Keep
data class Entity(
    @SerializedName("embedDisqus")
    var embedDisqus: Boolean = false,
    @SerializedName("hasAccess")
    var hasAccess: Boolean = false,
    @SerializedName("downloadUrl")
    var downloadUrl: String = "",
    @SerializedName("draroTo")
    var draroTo: DraroTo? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("learningType")
    var learningType: LearningType? = null,
    @SerializedName("aspectRatio")
    var aspectRatio: AspectRatio = AspectRatio(0, 0),
    @SerializedName("type")
    var type: String = "",
    @SerializedName("createdOn")
    var createdOn: String? = null,
    @SerializedName("availableFrom")
    var availableFrom: String = "",
    @SerializedName("completeBy")
    var completeBy: String = "",
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("duration")
    var duration: Long = 0,
    @SerializedName("totalT")
    var totalT: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("entityName")
    var entityName: String? = null,
    @SerializedName("customChat")
    var customChat: Boolean = false,
    @SerializedName("startTime")
    var startTime: String = "",
    @SerializedName("maxM")
    var maxM: Int = 0,
    @SerializedName(value = "id", alternate = ["_id"])
    var id: String = "",
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("courses")
    var courses: List<CoursesItem>? = null,
    @SerializedName("instructors")
    var instructors: List<Instructor>? = null,
    @SerializedName("languages")
    var languages: Any? = null,
    @SerializedName("availableForDownload")
    var availableForDownload: Boolean = false,
    @SerializedName("isDemoClass")
    var isDemoClass: Boolean = false,
    @SerializedName("qCount")
    var qCount: Int = 0,
    @SerializedName("watchProgress")
    var watchProgress: Long = 0,
    @SerializedName("analysisPresent")
    var analysisPresent: Boolean = false,
    @SerializedName("updatedOn")
    var updatedOn: String = "",
    @SerializedName("servesOn")
    var servesOn: String = "",
    @SerializedName("stage")
    var stage: String = "",
    @SerializedName("drmInfo")
    var drmInfo: DrmInfo? = null,
    @SerializedName("availableTill")
    var availableTill: String = "",
    @SerializedName("isOffline")
    var isOffline: Boolean = false,
    @SerializedName("endTime")
    var endTime: String = "",
    @SerializedName("isInClass")
    var isInClass: Boolean = false,
    @SerializedName("hostingMedium")
    var hostingMedium: String? = null,
    @SerializedName("target")
    var target: List<Target>? = null,
    @SerializedName("m3u8")
    var m3u8: String? = null,
    @SerializedName("videoId")
    var videoId: String? = null,
    @SerializedName("embedChat")
    var isEmbedChat: Boolean = false,
    @SerializedName("hasChatReplay")
    var hasChatReplay: Boolean = false,
    @SerializedName("isLiveNow")
    var isLiveNow: Boolean? = null,
    var isReleased: Boolean = false,
    @SerializedName("isLive")
    var isLive: Boolean? = null,
    @SerializedName("rscInfo")
    var rscInfo: RscInfo? = null,
    var hoursLeft: Long? = null,
    var timeDiff: Long? = null,
    @SerializedName("resourceUrls")
    var resourceUrls: List<List<ResourceUrl>>? = null,
    var curTime: String? = null,
    @SerializedName("drmVodObject")
    var drmVodObject: DrmInfo? = null,
    @SerializedName("streamStatus")
    var streamStatus: String? = null,
    @SerializedName("isDRMVod")
    var isDRMVod: Boolean = false,
    var isLiveStreamingVideo: Boolean = false,
    var chatIsNotGeneratedYet: Boolean = false,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("isCompleted")
    var isCompleted: Boolean? = null,
    @SerializedName("chatRoomId")
    var chatRoomId: String? = null,
    @SerializedName("skipDuration")
    var skipDuration: Long? = null,
    var pdfList: List<ResourceUrl>? = null,
    @SerializedName("isExternal")
    var isExternal: Boolean? = null,
    @SerializedName("externalUrlList")
    var externalUrlList: List<ExternalResource>? = null,
    @SerializedName("isStreamBroken")
    var isStreamBroken: Boolean? = null,
    var isBrokenCurrently: Boolean? = null,
    @SerializedName("isLiveCurrently")
    var isLiveCurrently: Boolean? = null,
    /** A lesson's modules (the class entity answer of a lesson). */
    @SerializedName("modules")
    var modules: List<Entity>? = null
) {
    /** A live class that was moved: its new state and when it was to start before. */
    @Keep
    data class RscInfo(
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("prevStartTime")
        val prevStartTime: String? = null
    )
}
