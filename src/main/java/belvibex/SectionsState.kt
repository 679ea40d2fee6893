/*
 * Holds a mutable set of lateinit collections describing sections, their pages, submitted tests
 * and enabled or completed flags. Each property must be assigned before it is read, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package belvibex

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest

class SectionsState {
    lateinit var sectionItems:ArrayList<Any>
    /**
     * Two-level lookup: an outer string key gives a map whose string keys each give a list of
     * untyped items.
     */
    lateinit var sectionsPagesHashMap:HashMap<String,HashMap<String,ArrayList<Any>>>
    lateinit var subSectionTestsAvailableHashMap:HashMap<String,Boolean>
    lateinit var submittedTests:HashMap<String, SubmittedTest>
    lateinit var sectionEnabledHashMap:HashMap<String,Boolean>
    lateinit var sectionCompletedHashMap:HashMap<String,Boolean>
}
