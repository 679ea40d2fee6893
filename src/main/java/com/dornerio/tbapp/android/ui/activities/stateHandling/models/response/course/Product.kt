package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.dornerio.tbapp.android.ui.activities.stateHandling.response.course.ClassProperties
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class Product(
    @`ak$f`("affiliateAttributionPaused")
    val affiliateAttributionPaused: Boolean?,
    @`ak$f`("availTill")
    val availTill: String?,
    @`ak$f`("canPurchaseThrough")
    val canPurchaseThrough: String?,
    @`ak$f`("category")
    val category: String?,
    @`ak$f`("classInfo")
    val classInfo: ClassInfo?,
    @`ak$f`("classProperties")
    val classProperties: ClassProperties?,
    @`ak$f`("classSubjects")
    val classSubjects: List<ClassSubject>?,
    @`ak$f`("coachingName")
    val coachingName: String?,
    @`ak$f`("cost")
    val cost: Int?,
    @`ak$f`("course")
    val course: Course?,
    @`ak$f`("courseLogo")
    val courseLogo: String?,
    @`ak$f`("courses")
    val courses: List<CourseX>?,
    @`ak$f`("createdOn")
    val createdOn: String?,
    @`ak$f`("createdby")
    val createdby: String?,
    @`ak$f`("description")
    val description: String?,
    @`ak$f`("descriptions")
    val descriptions: String?,
    @`ak$f`("discountText")
    val discountText: String?,
    @`ak$f`("extraFeatures")
    val extraFeatures: List<Any>?,
    @`ak$f`("features")
    val features: List<Any>?,
    @`ak$f`("freeTestCount")
    val freeTestCount: Int?,
    @`ak$f`("_id")
    val id: String?,
    @`ak$f`("isClassCombo")
    val isClassCombo: Boolean?,
    @`ak$f`("isCustom")
    val isCustom: Boolean?,
    @`ak$f`("isDemoModuleAvail")
    val isDemoModuleAvail: Boolean?,
    @`ak$f`("isHidden")
    val isHidden: Boolean?,
    @`ak$f`("isOffer")
    val isOffer: Boolean?,
    @`ak$f`("isRecommended")
    val isRecommended: Boolean?,
    @`ak$f`("items")
    val items: List<Item>?,
    @`ak$f`("lastFreezedOn")
    val lastFreezedOn: String?,
    @`ak$f`("lastUpdatedOn")
    val lastUpdatedOn: String?,
    @`ak$f`("meta")
    val meta: Meta?,
    @`ak$f`("minCost")
    val minCost: Int?,
    @`ak$f`("minPrice")
    val minPrice: Int?,
    @`ak$f`("numPurchased")
    val numPurchased: Int?,
    @`ak$f`("offerEnd")
    val offerEnd: String?,
    @`ak$f`("offerStart")
    val offerStart: String?,
    @`ak$f`("oldCost")
    val oldCost: Int?,
    @`ak$f`("postNote")
    val postNote: String?,
    @`ak$f`("publishCompleted")
    val publishCompleted: Boolean?,
    @`ak$f`("quantity")
    val quantity: Int?,
    @`ak$f`("recommendedFor")
    val recommendedFor: String?,
    @`ak$f`("releaseDate")
    val releaseDate: String?,
    @`ak$f`("showSyllabus")
    val showSyllabus: Boolean?,
    @`ak$f`("slugUrl")
    val slugUrl: String?,
    @`ak$f`("specificExams")
    val specificExams: List<SpecificExam>?,
    @`ak$f`("stage")
    val stage: String?,
    @`ak$f`("stopEvents")
    val stopEvents: Boolean?,
    @`ak$f`("summary")
    val summary: Summary?,
    @`ak$f`("title")
    val title: String?,
    @`ak$f`("titles")
    val titles: String?,
    @`ak$f`("type")
    val type: String?,
    @`ak$f`("weight")
    val weight: Int?
)
