package com.dornerio.tbapp.models.tests.attempt

import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.tests.asm.Target
import com.dornerio.tbapp.models.tests.asm.TargetGroup
import com.dornerio.tbapp.models.tests.asm.TargetSuperGroup

/**
 * Everything the attempt screens share about one test attempt: what was launched (the intent's
 * extras), what the test is (loaded with its questions), its state on the server (time left,
 * resume, last language), and its sections and questions as they are being answered.
 */
class TestAttemptDetails {
    // From the launching screen
    var testId: String = ""
    var isTest: Boolean = false
    var isQuiz: Boolean = false
    var lessonId: String = ""
    var parentId: String = ""
    var parentType: String = ""
    var isFromPYP: Boolean = false
    var isPYPPDFAvailable: Boolean = false
    var pdfId: String = ""
    var isPYPTestAccessible: Boolean = false
    var isFromLesson: Boolean = false
    var isFromModuleListActivity: Boolean = false
    var isDemo: Boolean = false
    var isFromPremiumCourse: Boolean = false
    var isFromMasterClass: Boolean = false
    var isFromCourse: Boolean = false
    var isLessonFromNonCourseEntity: Boolean = false
    var targetId: String = ""
    var targetName: String = ""
    var courseId: String = ""
    var examName: String = ""
    var isFromExamScreen: Boolean = false
    var chapterTitle: String = ""
    var label: String = ""
    var isFree: Boolean = false
    var tempCourseId: String = ""
    var from: String = ""
    var category: String = ""
    var courseName: String = ""
    var testName: String? = null
    var targetGroupName: String = ""
    var targetSuperGroupName: String = ""
    var endTime: String = ""
    var startTime: String = ""
    var isScholarshipTest: Boolean = false
    var scholarshipTestId: String = ""
    var isSuper: Boolean = false
    var goalId: String = ""
    var goalTitle: String = ""
    var groupTagID: String? = null
    var groupTag: String = ""

    // From the test's questions
    var totalDuration: Int = 0
    var isLiveTest: Boolean = false
    var timeShared: Boolean = true
    var sectionalSubmit: Boolean = false
    var hasSectionWithOptionalQuestions: Boolean = false
    var testInstructions: List<String> = ArrayList()
    var testLanguages: ArrayList<String> = ArrayList()
    var showCalculator: Boolean = false
    var showNormalCalculator: Boolean = false
    var chooseOptionalSecInTest: Boolean = false
    var maxMarks: Float = 0f
    var specificExams: MutableList<SpecificExam> = ArrayList()
    var servesOn: String = ""
    var target: MutableList<Target> = ArrayList()
    var targetGroup: MutableList<TargetGroup> = ArrayList()
    var targetSuperGroup: MutableList<TargetSuperGroup> = ArrayList()

    // From the test's state
    var isRefresh: Boolean = false
    var isAsm: Boolean = false
    var remTime: Int = 0
    var showPassPitch: Boolean = false
    var pypLimitReached: Boolean = false
    var currentQuestion: String = ""
    var lastAttemptedTestLang: String = ""
    var hasChosenSections: Boolean = false
    var studentActivityCount: Int = 0

    // Sections by number (1, 2, ...), sibling sections by SSNo, questions by id
    val sectionDetailsHashMap: HashMap<Int, GenericSectionDetails> = LinkedHashMap()
    val ssNoSiblingHashMap: HashMap<Int, ArrayList<GenericSectionDetails>> = HashMap()
    val questionsMap: HashMap<String, QuestionDetails> = LinkedHashMap()
}
