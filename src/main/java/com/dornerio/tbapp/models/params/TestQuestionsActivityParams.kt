/*
 * Plain mutable holder of options for showing test questions; callers assign fields after
 * construction, with strings empty and both test objects null by default.
 */
package com.dornerio.tbapp.models.params

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

@Keep
class TestQuestionsActivityParams {
    var isDemo: Boolean = false
    /**
     * The Boolean type is inferred from the default value.
     */
    var isFromPremiumCourse = false
    var showInstructions: Boolean = false
    var test: Test? = null
    var testSeriesSectionTest: TestSeriesSectionTest? = null
    var moduleId: String = ""
    var courseId: String = ""
    var screenName: String = ""
    var isModuleAvailable: Boolean = true
    var sectionName: String? = ""
    var sectionId: String? = ""
    var courseName: String? = ""
    var testId: String = ""
    var category: String = ""
}
