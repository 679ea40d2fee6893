/*
 * Carries a practice's entry parameters between screens. Every constructor property goes through
 * the generated parcel code. The chapter name is kept apart, set only through setChapterName and
 * skipped when parceling, so it is lost each time the bundle is rebuilt from a parcel.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens a practice from outside a course list (search, goal pages, lessons): the practice module,
 * the class it belongs to, and the entry point.
 */
@Parcelize
data class CytaNoBundle(
    var classId: String? = null,
    var moduleId: String? = null,
    var courseName: String? = null,
    var className: String? = null,
    var isSaved: Boolean = false,
    var moduleName: String? = null,
    var isFromLesson: Boolean = false,
    var parentId: String? = null,
    var parentType: String? = null,
    var examName: String? = null,
    var screen: String? = null,
    var category: String? = null,
    var goalId: String? = null,
    var isSuper: Boolean = false,
    var goalTitle: String? = null,
    var isFromBottomNavbar: Boolean = false,
    var searchText: String? = null,
    var request: String? = null,
    var isFromMasterclass: Boolean = false,
    var isModuleAvailable: Boolean = true,
    var sectionName: String? = null,
    var chapterId: String? = null,
    var isFromExamScreen: Boolean = false,
    var reattemptMode: Boolean = false
) : Parcelable {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy leave it out. Two bundles
     * that differ only by chapter compare equal.
     */
    @IgnoredOnParcel
    private var chapter: String? = null

    /**
     * An alias: reading courseId returns classId, so changing classId changes both.
     */
    val courseId: String?
        get() = classId

    fun setChapterName(chapterName: String) {
        chapter = chapterName
    }

    fun getChapterName(): String? = chapter
}
