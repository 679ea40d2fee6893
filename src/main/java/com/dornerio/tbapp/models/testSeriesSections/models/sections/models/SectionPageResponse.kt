package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

/**
 * One page of a sub-section's tests as the section screen caches it: which page of which
 * sub-section, the skip and limit it was asked with, the rows it shows and the tests among them.
 */
class SectionPageResponse {
    var pageNumber: Int = 0
    var subsection: Subsection? = null
    var skip: Int = 0
    var limit: Int = 0
    var pageItems: ArrayList<Any> = ArrayList()
    var tests: ArrayList<TestSeriesSectionTest> = ArrayList()

    /** The sub-section this page was loaded for. */
    val selectedSubSection: Subsection?
        get() = subsection
}
