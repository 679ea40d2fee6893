package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Intent
import android.os.Bundle
import app.emi.EmiAccessSharedViewModel
import app.emi.access.EmiAccessBottomSheet
import app.zenretec.SelvoLiaViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import events.SelectScreenClickEvent
import download3.ModuleTypeKeys

class SelvoLiaDashboardFragment : BaseFragment() {

    /**
     * Section name and id may be null and are passed unchanged to every screen opened here.
     */
    private var sectionName: String? = null
    private var sectionId: String? = null
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var emiAccessSharedViewModel: EmiAccessSharedViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    /**
     * Starts empty and holds the label from the last branch that set it. It keeps that value
     * across clicks.
     */
    private var moduleType: String = ""

    /**
     * Routes a tapped module by its key. When the instalment gate below holds, it shows only the
     * EMI access sheet: no module screen opens and no analytics event is sent. Otherwise it opens
     * the screen for the key and then tracks the click for premium courses.
     */
    private fun onModuleClicked(key: String) {
        val bundle = Bundle()

        //Installment details exist and the course pass dialog was shown or unenrolment is pending
        if (selvoLiaViewModel.hasInstalmentDetails() &&
            (selvoLiaViewModel.getPassDialogShown() || selvoLiaViewModel.isUnenrollPending()) &&
            !emiAccessSharedViewModel.isFlagEnabled()
        ) {

            // This point is reached only when instalment details exist, the pass dialog was shown
            // or unenrolment is pending, and the shared EMI flag is off. Turning that flag on
            // skips the sheet entirely and opens the module.
            bundle.apply {
                putParcelable("installmentDetails", selvoLiaViewModel.getInstalmentDetails())
                putBoolean("isPremiumCourse", getCoursePremiumInfo())
            }
            // The shared view model gets this fragment's course data before the sheet is created
            // and shown, so anything reading it at that point sees the tapped module.
            emiAccessSharedViewModel.selvoLiaLiveData = viewModel.selvoLiaLiveData

            val instance = EmiAccessBottomSheet.newInstance(bundle)
            instance.show(childFragmentManager, "AccessEMI")

        } else {

            // Keys are compared in order and the first equal one wins. There is no else branch, so
            // an unknown key opens nothing, but the premium analytics below still fires.
            when {
                // These four video branches differ only in the moduleType label. Each one throws
                // if courseId or moduleId is null.
                key == ModuleTypeKeys.selectLiveClassKey() -> {
                    moduleType = "selectLiveClass"
                    CourseVideoActivity.start(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        startPlayingVideoId = viewModel.selvoLiaLiveData.moduleId!!,
                        isIxbeVexPurchased = true,
                        instanceFrom = "from_module_list",
                        instanceFromAction = "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        isSkillCourse = getIsSkillCourse()
                    )
                }
                key == ModuleTypeKeys.liveClassKey() -> {
                    moduleType = "liveClass"
                    CourseVideoActivity.start(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        startPlayingVideoId = viewModel.selvoLiaLiveData.moduleId!!,
                        isIxbeVexPurchased = true,
                        instanceFrom = "from_module_list",
                        instanceFromAction = "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        isSkillCourse = getIsSkillCourse()
                    )
                }

                key == ModuleTypeKeys.doubtClassKey() -> {
                    moduleType = "doubtClass"
                    CourseVideoActivity.start(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        startPlayingVideoId = viewModel.selvoLiaLiveData.moduleId!!,
                        isIxbeVexPurchased = true,
                        instanceFrom = "from_module_list",
                        instanceFromAction = "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        isSkillCourse = getIsSkillCourse()
                    )
                }

                key == ModuleTypeKeys.videoClassKey() -> {
                    moduleType = "videoClass"
                    CourseVideoActivity.start(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        startPlayingVideoId = viewModel.selvoLiaLiveData.moduleId!!,
                        isIxbeVexPurchased = true,
                        instanceFrom = "from_module_list",
                        instanceFromAction = "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        isSkillCourse = getIsSkillCourse()
                    )
                }

                key == ModuleTypeKeys.notesKey() -> {
                    moduleType = "notes"
                    // Both ids are read before the isActive check, so a null id throws whether or
                    // not the notes are active.
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!

                    // Inactive notes open the state handling screen under "Notes" rather than the
                    // notes screen.
                    if (viewModel.selvoLiaLiveData.isActive) {
                        IxbeVexNotesActivity.start(
                            context = requireContext(),
                            moduleId = moduleId,
                            moduleName = viewModel.selvoLiaLiveData.moduleName!!,
                            courseName = getCourseName(),
                            isIxbeVexPurchased = true,
                            isCourseActive = true,
                            isFromHomeScreen = null,
                            sectionId = sectionId,
                            isFromPremiumCourse = false,
                            courseId = courseId,
                            sectionName = sectionName,
                            instanceFrom = "from_module_list"
                        )
                    } else {
                        SyviRixActivity.start(
                            context = requireContext(),
                            moduleType = "Notes",
                            moduleId = moduleId,
                            courseId = courseId,
                            instanceFrom = "from_module_list",
                            sectionName = sectionName,
                            sectionId = sectionId,
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                }

                key == ModuleTypeKeys.testKey() -> {
                    moduleType = "test"
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Test",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                // Unlike the requireContext branches, this one starts the activity only if
                // getContext() is non-null when it runs. The course id goes under both
                // "test_activity_exam" and "course_id".
                key == ModuleTypeKeys.testQuestionsKey() -> {
                    moduleType = "test"
                    val testId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    context.apply {
                        var intent = Intent(this, TestQuestionsActivity::class.java)
                        intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
                        intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId!!)
                        intent.putExtra("from", "Live Courses Notes")
                        intent.putExtra("course_name", viewModel.selvoLiaLiveData.courseName!!)
                        intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)
                        intent.putExtra("should_show_next_activity", true)
                        intent.putExtra("section_id", sectionId)
                        intent.putExtra("section_name", sectionName)
                        intent.putExtra("is_from_premium_course", getCoursePremiumInfo())
                        intent.putExtra("is_demo", false)
                        intent.putExtra("instance_from", "from_module_list")

                        getContext()?.let {
                            it.startActivity(intent)
                        }
                    }
                }

                key == ModuleTypeKeys.testStateKey() -> {
                    moduleType = "test"
                    val testId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Test",
                        moduleId = testId,
                        courseId = courseId,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                // Quiz screens take secondCourseId as their course id, not courseId, and throw if
                // it is null.
                key == ModuleTypeKeys.quizKey() -> {
                    moduleType = "quiz"
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Quiz",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.secondCourseId!!,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                // These extras use no non-null assertions, so null ids are passed as null extras
                // instead of throwing. Both courseId ("course_id") and secondCourseId
                // ("tempCourseId") are sent.
                key == ModuleTypeKeys.quizAttemptKey() -> {
                    moduleType = "quiz"
                    context.apply {
                        val intent = Intent(this, TestAttemptActivity::class.java)
                        intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
                        intent.putExtra("is_quiz", true)
                        intent.putExtra("parent_type", "class")
                        intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId)
                        intent.putExtra("from", "Quiz Analysis")
                        intent.putExtra("is_from_premium_course", getCoursePremiumInfo())
                        intent.putExtra("is_demo", false)
                        intent.putExtra("sectionName", sectionName)
                        intent.putExtra("sectionId", sectionId)
                        intent.putExtra("tempCourseId", viewModel.selvoLiaLiveData.secondCourseId)

                        getContext()?.let {
                            it.startActivity(intent)
                        }
                    }
                }
                key == ModuleTypeKeys.quizModuleKey() -> {
                    moduleType = "quiz"
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Quiz",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.secondCourseId!!,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                key == ModuleTypeKeys.practiceKey() -> {
                    moduleType = "practice"
                    onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
                }

                key == ModuleTypeKeys.moduleTypeKey() -> {
                    // Here moduleType holds the key value itself, not a fixed label like the other
                    // branches.
                    moduleType = ModuleTypeKeys.moduleTypeKey()
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Practice",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                // This key only raises the pass dialog flag and opens no screen. The premium click
                // event below is still sent.
                key == ModuleTypeKeys.passDialogKey() -> {
                    selvoLiaViewModel.showValneTroDialog.value = true
                }

                // The course id comes from getCourseId() rather than the live data, and moduleId
                // is passed even if null.
                key == ModuleTypeKeys.lessonKey() -> {
                    moduleType = "lesson"
                    LessonsExploreActivity.start(
                        requireContext(),
                        getCourseId(),
                        viewModel.selvoLiaLiveData.moduleId
                    )
                }

                // moduleName and the other arguments resolve against the live data object through
                // apply. This branch leaves moduleType at whatever the previous click set.
                key == ModuleTypeKeys.assignmentKey() -> {
                    viewModel.selvoLiaLiveData.apply {
                        AssignmentModuleActivity.start(
                            requireContext(),
                            moduleName,
                            deadLineDate = deadLineDate,
                            courseId = courseId,
                            moduleId = moduleId,
                            isActive = isActive,
                            isExpired = isExpired,
                            isFinallyExpired = isFinallyExpired,
                            finallyExpiredDate = finallyExpiredDate,
                            assignmentState = assignmentStatus
                        )
                    }
                }
            }

            // Runs after every non-sheet path, including unknown keys and the pass dialog key.
            if (getCoursePremiumInfo()) {
                // This key is the event attribute set and shadows the module key parameter. A null
                // module name or id becomes the text "null" through toString().
                val key = getSelectScreenClickEventAttributes(
                    getCourseId(),
                    getCourseName(),
                    "SelectCourseEntity",
                    viewModel.selvoLiaLiveData.moduleName.toString(),
                    viewModel.selvoLiaLiveData.moduleId.toString()

                )
                Analytics.trackEvent(SelectScreenClickEvent(key), context)
            }
        }
    }
}
