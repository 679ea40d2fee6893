/*
 * Describes the JSON body of a practice-sections reply so Gson can turn it into Kotlin objects: a
 * top-level list of sections, each with ids, counts, practices and tagging properties. Gson fills
 * the nested classes by reflection, matching each JSON key to the field that carries the same
 * @SerializedName, so Kotlin property names may differ from the wire keys. The types hold no logic
 * and no shared state; being data classes, they get equals, hashCode and copy from their
 * constructor fields.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PracticeSectionResponse(
    @SerializedName("sections")
    val sections: List<Section>?
) {
    /**
     * The id field reads the "_id" key, not "id". The lessons field is typed Any, so Gson hands
     * back its generic shapes: a map for an object, a list for an array, a Double for any number.
     * The createdOn and updatedOn fields stay raw strings, with no date parsing here.
     */
    @Keep
    data class Section(
        @SerializedName("chapId")
        val chapId: String?,
        @SerializedName("createdOn")
        val createdOn: String?,
        @SerializedName("_id")
        val id: String?,
        @SerializedName("lessons")
        val lessons: Any?,
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("practices")
        val practices: List<Practice>?,
        @SerializedName("properties")
        val properties: Properties?,
        @SerializedName("stage")
        val stage: String?,
        @SerializedName("subId")
        val subId: String?,
        @SerializedName("updatedOn")
        val updatedOn: String?
    ) {
        /**
         * Every count here is a nullable Int, so a missing or null key reads as null. The order
         * value is kept as sent, and nothing in this class sorts by it.
         */
        @Keep
        data class Meta(
            @SerializedName("lessonCount")
            val lessonCount: Int?,
            @SerializedName("order")
            val order: Int?,
            @SerializedName("questionCount")
            val questionCount: Int?
        )

        /**
         * The accuracy, completedQuestionsCount and quesCount fields are plain Int, so an absent
         * key reads as 0 rather than null. A reply with "quesCount": 10 and no
         * "completedQuestionsCount" therefore yields 10 and 0.
         */
        @Keep
        data class Practice(
            @SerializedName("accessObject")
            val accessObject: AccessObject?,
            @SerializedName("accuracy")
            val accuracy: Int,
            @SerializedName("chapterId")
            val chapterId: String,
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
            val id: String?,
            @SerializedName("metaData")
            val metaData: MetaData?,
            @SerializedName("ques")
            val ques: List<String>?,
            @SerializedName("quesCount")
            val quesCount: Int,
            @SerializedName("sectionId")
            val sectionId: String?,
            @SerializedName("speed")
            val speed: Int?,
            @SerializedName("stage")
            val stage: String?,
            @SerializedName("subjectId")
            val subjectId: String?,
            @SerializedName("title")
            val title: String,
            @SerializedName("updatedOn")
            val updatedOn: String?
        ) {
            // Groups three kinds of access data: one isInPass flag, a list of class entries that
            // each pair an id with an access string, and a list of section entries that carry only
            // an id.
            @Keep
            data class AccessObject(
                @SerializedName("access")
                val access: Access?,
                @SerializedName("classIds")
                val classIds: List<ClassId>?,
                @SerializedName("galveVanSectionIds")
                val galveVanSectionIds: List<GalveVanSectionId>?
            ) {
                @Keep
                data class Access(
                    @SerializedName("isInPass")
                    val isInPass: Boolean?
                )

                @Keep
                data class ClassId(
                    @SerializedName("access")
                    val access: String?,
                    @SerializedName("id")
                    val id: String?
                )

                @Keep
                data class GalveVanSectionId(
                    @SerializedName("id")
                    val id: String?
                )
            }

            // MetaData has no fields, so Gson reads the "metaData" object and drops every key
            // inside it. Only whether the field is null survives.
            @Keep
            class MetaData
        }

        /**
         * Each list here is null, not empty, when its key is missing from the reply.
         */
        @Keep
        data class Properties(
            @SerializedName("globalConcepts")
            val globalConcepts: List<GlobalConcept>?,
            @SerializedName("target")
            val target: List<Target>?,
            @SerializedName("targetGroup")
            val targetGroup: List<TargetGroup>?,
            @SerializedName("targetSuperGroup")
            val targetSuperGroup: List<TargetSuperGroup>?,
            @SerializedName("title")
            val title: String?
        ) {
            /**
             * Reads the short keys c, s, st, st1 to st4 and t, each into its own class. A key that
             * is absent leaves its field null.
             */
            @Keep
            data class GlobalConcept(
                @SerializedName("c")
                val c: C?,
                @SerializedName("s")
                val s: S?,
                @SerializedName("st")
                val st: St?,
                @SerializedName("st1")
                val st1: St1?,
                @SerializedName("st2")
                val st2: St2?,
                @SerializedName("st3")
                val st3: St3?,
                @SerializedName("st4")
                val st4: St4?,
                @SerializedName("t")
                val t: T?
            ) {
                @Keep
                data class C(
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("title")
                    val title: String?
                )

                @Keep
                data class S(
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("title")
                    val title: String?
                )

                @Keep
                data class St(
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("title")
                    val title: String?
                )

                /**
                 * St1 and St2 to St4 below read only "id", so any title sent under these keys is
                 * dropped.
                 */
                @Keep
                data class St1(
                    @SerializedName("id")
                    val id: String?
                )

                @Keep
                data class St2(
                    @SerializedName("id")
                    val id: String?
                )

                @Keep
                data class St3(
                    @SerializedName("id")
                    val id: String?
                )

                @Keep
                data class St4(
                    @SerializedName("id")
                    val id: String?
                )

                @Keep
                data class T(
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("title")
                    val title: String?
                )
            }

            /**
             * Target, TargetGroup and TargetSuperGroup read "_id", while ClassId,
             * GalveVanSectionId and the GlobalConcept children read "id". Each class must keep its
             * own key as written.
             */
            @Keep
            data class Target(
                @SerializedName("_id")
                val id: String?,
                @SerializedName("title")
                val title: String?
            )

            /**
             * TargetGroup has the same shape as Target, but data-class equals also compares the
             * class. A Target and a TargetGroup with the same id and title are therefore never
             * equal.
             */
            @Keep
            data class TargetGroup(
                @SerializedName("_id")
                val id: String?,
                @SerializedName("title")
                val title: String?
            )

            /**
             * TargetSuperGroup has the same shape, with its own separate "_id" key, so a key
             * change in one of the three target classes does not carry over to the others.
             */
            @Keep
            data class TargetSuperGroup(
                @SerializedName("_id")
                val id: String?,
                @SerializedName("title")
                val title: String?
            )
        }
    }
}
