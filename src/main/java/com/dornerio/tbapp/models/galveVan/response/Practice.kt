/*
 * Describes the JSON shape of one practice item, which Gson builds by reflection: each
 * @SerializedName key fills the property it annotates, and the nested AccessObject and MetaData
 * types take the matching sub-objects. @Keep on every class stops code shrinking from removing or
 * renaming the types and fields that Gson reads reflectively.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields without checking Kotlin nullability, so the non-null properties
 * (completedQuestionsCount, id, quesCount, speed, studentImages, speedStage, accuracyStage, type)
 * rely on the response always carrying those keys. The JSON key "_id" fills id.
 */
@Keep
data class Practice(
        @SerializedName("accessObject")
        val accessObject: AccessObject?,
        @SerializedName("accuracy")
        val accuracy: Float?,
        @SerializedName("chapterId")
        val chapterId: String?,
        @SerializedName("completedQuestionsCount")
        val completedQuestionsCount: Int,
        @SerializedName("containMAMCQ")
        val containMAMCQ: Boolean?,
        @SerializedName("createdOn")
        val createdOn: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("displayQCount")
        val displayQCount: Int?,
        @SerializedName("_id")
        val id: String,
        @SerializedName("metaData")
        val metaData: MetaData?,
        @SerializedName("ques")
        val ques: List<String>?,
        @SerializedName("quesCount")
        val quesCount: Int,
        @SerializedName("sectionId")
        val sectionId: String?,
        @SerializedName("speed")
        val speed: Float,
        @SerializedName("stage")
        val stage: String?,
        @SerializedName("subjectId")
        val subjectId: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("updatedOn")
        val updatedOn: String?,
        @SerializedName("studentImages")
        val studentImages : List<String>,
        @SerializedName("speedStage")
        val speedStage: Int,
        @SerializedName("accuracyStage")
        val accuracyStage: Int,
        @SerializedName("iconUrl")
        val iconUrl: String?,
        @SerializedName("chapterTitle")
        val chapterTitle: String?,
        @SerializedName("languages")
        val languages: List<String>?,
        @SerializedName("type")
        val type: String,
        @SerializedName("completedStudentCount")
        val completedStudentCount: Int?,
        @SerializedName("groupTitle")
        val groupTitle: String?,
        @SerializedName("sectionTitle")
        val sectionTitle: String?
) {
    // Access rules for the practice, made of a pass flag plus lists of class and section
    // references.
    @Keep
    data class AccessObject(
            @SerializedName("access")
            val access: Access?,
            @SerializedName("classIds")
            val classIds: List<ClassId>?,
            @SerializedName("galveVanSectionIds")
            val galveVanSectionIds: List<GalveVanSectionId>?
    ) {
        /**
         * isInPass is nullable, so a missing key gives null rather than false.
         */
        @Keep
        data class Access(
                @SerializedName("isInPass")
                val isInPass: Boolean?
        )

        /**
         * Each entry pairs an id with an access value, both strings.
         */
        @Keep
        data class ClassId(
                @SerializedName("access")
                val access: String?,
                @SerializedName("id")
                val id: String?
        )

        /**
         * Holds only an id per section entry.
         */
        @Keep
        data class GalveVanSectionId(
                @SerializedName("id")
                val id: String?
        )
    }

    // Has no fields, so Gson accepts any metaData object here and drops all of its contents.
    @Keep
    class MetaData
}
