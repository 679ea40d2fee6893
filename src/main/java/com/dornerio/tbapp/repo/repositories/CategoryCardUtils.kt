package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContentData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.google.gson.JsonElement
import instances.SharedServiceHolder

/** The parts of a category content answer that the all-programs card shows. */
object CategoryCardUtils {

    /** The answer's labels, products and data, or null for an answer without data. */
    class NormalizedContent(
        val labelData: JsonElement?,
        val feed: List<Course?>,
        val metaContent: CourseCategoriesContentData
    )

    fun normalizeCourseCategoriesContent(content: CourseCategoriesContent?): NormalizedContent? =
        content?.data?.let { NormalizedContent(it.labels, it.products.orEmpty(), it) }

    /** The labels keyed by product id; null when the answer sent none. */
    fun getLabelData(labels: JsonElement?): Map<String, LabelData>? =
        labels?.takeIf { it.isJsonObject }?.let {
            SharedServiceHolder.service.fromJson<Map<String, LabelData>>(it, SuggestedCourseLabelsTypeToken().type)
        }

    /** The products of the feed that carry an id. */
    fun filterPackageFeedBySectionId(feed: List<Course?>): List<Course> =
        feed.filterNotNull().filter { !it._id.isNullOrEmpty() }

    /** The cards of the content: its products. */
    fun getMetaContent(metaContent: CourseCategoriesContentData): List<Course> =
        metaContent.products.orEmpty().filterNotNull()
}
