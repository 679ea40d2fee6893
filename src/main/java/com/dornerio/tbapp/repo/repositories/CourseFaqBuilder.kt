/*
 * Appends a product's FAQs to a mixed list of overview rows: one "FAQ's" section title, then one
 * CourseFaqItem per FAQ entry, tagged with the skill flag and a fixed screen. When the product has
 * no FAQs, nothing is added, not even the title.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle
import com.dornerio.tbapp.network.BaseRepository

open class CourseFaqBuilder : BaseRepository() {
    fun addFaqItems(product: Product, items: ArrayList<Any>, skill: Boolean) {
        if (product.classInfo.faqs != null) {
            val title = CourseOverviewSectionTitle()
            title.title = "FAQ's"
            items.add(title)

            // Each entry becomes its own item, so three entries add the title followed by items at
            // positions 1, 2 and 3.
            for ((index, faqs) in product.classInfo.faqs.withIndex()) {
                val faqItem = CourseFaqItem()
                faqItem.faqs = faqs
                faqItem.skillCourse = skill
                faqItem.screen = CourseFaqItem.SCREEN_SKILL_COURSE_INDIVIDUAL_ENTITY
                // FAQ positions are numbered from 1
                faqItem.faqs[0].position = index + 1
                items.add(faqItem)
            }
        }
    }
}
