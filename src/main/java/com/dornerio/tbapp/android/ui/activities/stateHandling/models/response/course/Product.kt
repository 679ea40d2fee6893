/*
 * Holds one product entry from a course response as Gson maps it from JSON, with no logic of its
 * own. Each property is tied to its JSON key by @SerializedName, so the Kotlin name can differ
 * from the key, as with "_id" becoming id. Nested objects and lists (ClassInfo, ClassProperties,
 * Course, Item, Meta, Summary and the rest) are filled the same way, key by key. Every property is
 * nullable, so a key absent from the payload is left null rather than failing the parse. Date-like
 * values such as availTill, offerStart and releaseDate stay raw strings and are never parsed here.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.dornerio.tbapp.android.ui.activities.stateHandling.response.course.ClassProperties
import com.google.gson.annotations.SerializedName

@Keep
data class Product(
    @SerializedName("affiliateAttributionPaused")
    val affiliateAttributionPaused: Boolean?,
    @SerializedName("availTill")
    val availTill: String?,
    @SerializedName("canPurchaseThrough")
    val canPurchaseThrough: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("classInfo")
    val classInfo: ClassInfo?,
    @SerializedName("classProperties")
    val classProperties: ClassProperties?,
    @SerializedName("classSubjects")
    val classSubjects: List<ClassSubject>?,
    @SerializedName("coachingName")
    val coachingName: String?,
    @SerializedName("cost")
    val cost: Int?,
    @SerializedName("course")
    val course: Course?,
    @SerializedName("courseLogo")
    val courseLogo: String?,
    @SerializedName("courses")
    val courses: List<CourseX>?,
    @SerializedName("createdOn")
    val createdOn: String?,
    @SerializedName("createdby")
    val createdby: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("descriptions")
    val descriptions: String?,
    @SerializedName("discountText")
    val discountText: String?,
    @SerializedName("extraFeatures")
    val extraFeatures: List<Any>?,
    @SerializedName("features")
    val features: List<Any>?,
    @SerializedName("freeTestCount")
    val freeTestCount: Int?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isClassCombo")
    val isClassCombo: Boolean?,
    @SerializedName("isCustom")
    val isCustom: Boolean?,
    @SerializedName("isDemoModuleAvail")
    val isDemoModuleAvail: Boolean?,
    @SerializedName("isHidden")
    val isHidden: Boolean?,
    @SerializedName("isOffer")
    val isOffer: Boolean?,
    @SerializedName("isRecommended")
    val isRecommended: Boolean?,
    @SerializedName("items")
    val items: List<Item>?,
    @SerializedName("lastFreezedOn")
    val lastFreezedOn: String?,
    @SerializedName("lastUpdatedOn")
    val lastUpdatedOn: String?,
    @SerializedName("meta")
    val meta: Meta?,
    @SerializedName("minCost")
    val minCost: Int?,
    @SerializedName("minPrice")
    val minPrice: Int?,
    @SerializedName("numPurchased")
    val numPurchased: Int?,
    @SerializedName("offerEnd")
    val offerEnd: String?,
    @SerializedName("offerStart")
    val offerStart: String?,
    @SerializedName("oldCost")
    val oldCost: Int?,
    @SerializedName("postNote")
    val postNote: String?,
    @SerializedName("publishCompleted")
    val publishCompleted: Boolean?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("recommendedFor")
    val recommendedFor: String?,
    @SerializedName("releaseDate")
    val releaseDate: String?,
    @SerializedName("showSyllabus")
    val showSyllabus: Boolean?,
    @SerializedName("slugUrl")
    val slugUrl: String?,
    @SerializedName("specificExams")
    val specificExams: List<SpecificExam>?,
    @SerializedName("stage")
    val stage: String?,
    @SerializedName("stopEvents")
    val stopEvents: Boolean?,
    @SerializedName("summary")
    val summary: Summary?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("titles")
    val titles: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("weight")
    val weight: Int?
)
