package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassInfo
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.google.gson.annotations.SerializedName

/**
 * A course as the course lists, search and category pages get it: its title, logo, schedule,
 * prices and how it is sold. The counts of its classes, questions, notes, practices, videos and
 * tests, its label, where it was found (searchId, searchPage, index, position, screen) and whether
 * the student is enrolled are filled in by the app.
 */
@Keep
data class Course(
    @SerializedName("_id")
    var _id: String = "",
    @SerializedName("courseLogo")
    var courseLogo: String = "",
    @SerializedName("titles")
    var titles: String = "",
    @SerializedName("classProperties")
    var classProperties: ClassProperties = ClassProperties(),
    @SerializedName("classInfo")
    var classInfo: ClassInfo = ClassInfo(null, null, null, null, null, null, null, null, null, null),
    @SerializedName("isDemoModuleAvail")
    var isDemoModuleAvail: Boolean = false,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("numPurchased")
    var numPurchased: Int = 0,
    @SerializedName("oldCost")
    var oldCost: Int = 0,
    @SerializedName("availTill")
    var availTill: String? = null,
    @SerializedName("cost")
    var cost: Int = 0,
    @SerializedName("isFree")
    var isFree: Boolean = false,
    var searchId: String? = null,
    var searchPage: String? = null,
    var index: Int = 0,
    var liveClassCount: Int? = null,
    var questionsCount: Int? = null,
    var notesCount: Int? = null,
    var practiceModulesCount: Int? = null,
    var videosCount: Int? = null,
    var testCount: Int? = null,
    var labelData: LabelData? = null,
    var position: Int? = null,
    @SerializedName("isPremium")
    var isPremium: Boolean = false,
    var isForCompleteCourseTrue: Boolean = false,
    var screen: String? = null,
    @SerializedName("isSkillCourse")
    var isSkillCourse: Boolean = false,
    @SerializedName("features")
    var features: List<String>? = null,
    @SerializedName("colorCode")
    val colorCode: String? = null,
    @SerializedName("purchaseInfo")
    var purchaseInfo: List<PurchaseInfo> = emptyList(),
    var enrolled: Boolean = false
)
