/*
 * Checks that BlogCategory.createTreeFromMap turns a flat map of categories keyed by term id into
 * a tree. Entries with parent "0" become the top level, and each other entry goes under the top
 * category whose term id matches its parent.
 */
package com.dornerio.tbapp.models.misc

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class BlogCategoryTreeTest {

    @Test
    fun theFlatCategoryMapBecomesATreeUnderItsTopCategories() {
        // Exams (3) has SSC (7) and Banking (9) under it. Quiz (5) has no children.
        val json = """{"data": {
            "7": {"term_id": "7", "name": "SSC", "parent": "3", "term_taxonomy_id": "70"},
            "3": {"term_id": "3", "name": "Exams", "parent": "0", "term_taxonomy_id": "30"},
            "9": {"term_id": "9", "name": "Banking", "parent": "3", "term_taxonomy_id": "90"},
            "5": {"term_id": "5", "name": "Quiz", "parent": "0", "term_taxonomy_id": "50"}}}"""

        val tree = BlogCategory.createTreeFromMap(Gson().fromJson(json, EventGsonBlogCategories::class.java).data)

        // The expected order matches both the order in the JSON and ascending term id, so this
        // test does not tell those two apart.
        assertEquals(listOf("Exams", "Quiz"), tree.map { it.name })
        assertEquals(listOf("SSC", "Banking"), tree[0].children.map { it.name })
        // ttid holds the term_taxonomy_id, which is 70 for SSC.
        assertEquals("70", tree[0].children[0].ttid)
        assertEquals(0, tree[1].children.size)
    }
}
