package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.content.Intent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import en.SelectScreenClickEvent
import app.zenretec.SelvoLiaViewModel
import download3.ModuleTypeKeys

@Suppress("DEPRECATION")
class SelvoLiaDashboardFragment : BaseFragment() {

    private lateinit var viewModel: SelvoLiaDashboardViewModel

    /**
     * Records the kind of module last opened. Course pass and assignment taps leave it unchanged,
     * and it starts as an empty string rather than null.
     */
    private var moduleType: String? = ""

    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    /**
     * Both section fields stay null unless assigned, and are forwarded to every launched screen as
     * they are.
     */
    private var sectionId: String? = null
    private var sectionName: String? = null

    /**
     * Opens the screen for the tapped module, or registers a reminder instead. The premium
     * analytics event at the end fires in every case, including reminder registration and a key
     * that matches no branch.
     */
    private fun handleModuleType(moduleType: String?) {
        // A pending reminder request registers the module instead of opening it
        if (viewModel.selvoLiaLiveData.isSetReminderClicked) {
            // The registration body is always built with "Video", whatever the module type.
            val registerModuleBody = getRegisterModuleBody(viewModel.selvoLiaLiveData, "Video")
            viewModel.postRegisterModule(registerModuleBody, viewModel.selvoLiaLiveData.moduleName)
        } else {
            when (moduleType) {
                ModuleTypeKeys.CardActionHelper.selectLiveClassKey() -> {
                    // The four class keys start CourseVideoActivity with identical arguments. Only
                    // the recorded moduleType differs between them.
                    this.moduleType = "selectLiveClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        showNotesButton = getIsSkillCourse()
                    )
                }

                ModuleTypeKeys.CardActionHelper.liveClassKey() -> {
                    this.moduleType = "liveClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        showNotesButton = getIsSkillCourse()
                    )
                }

                ModuleTypeKeys.CardActionHelper.doubtClassKey() -> {
                    this.moduleType = "doubtClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        showNotesButton = getIsSkillCourse()
                    )
                }

                ModuleTypeKeys.CardActionHelper.videoClassKey() -> {
                    this.moduleType = "videoClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        showNotesButton = getIsSkillCourse()
                    )
                }

                ModuleTypeKeys.CardActionHelper.notesKey() -> {
                    this.moduleType = "notes"

                    // Both ids are asserted before isActive is checked, so a null id throws even
                    // when the inactive path is taken.
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    // Only an active module opens the notes directly. An inactive one goes to
                    // SyviRixActivity with the "Notes" state.
                    if (viewModel.selvoLiaLiveData.isActive) {
                        IxbeVexNotesActivity.start(
                            requireContext(),
                            moduleId,
                            viewModel.selvoLiaLiveData.moduleName!!,
                            courseName = this.courseName,
                            isFree = true,
                            showNext = true,
                            type = null,
                            sectionId = sectionId,
                            shouldGiveNextCallBack = false,
                            courseId = courseId,
                            sectionName = sectionName,
                            instanceFrom = "from_module_list"
                        )
                    } else {
                        SyviRixActivity.start(
                            requireContext(),
                            "Notes",
                            moduleId,
                            courseId,
                            "from_module_list",
                            sectionName,
                            sectionId,
                            viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                }

                ModuleTypeKeys.CardActionHelper.testKey() -> {
                    // testKey, testActivityKey and testModuleStateKey all record "test". Only
                    // testActivityKey skips the state-handling screen.
                    this.moduleType = "test"
                    SyviRixActivity.start(
                        requireContext(),
                        "Test",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                ModuleTypeKeys.CardActionHelper.testActivityKey() -> {
                    this.moduleType = "test"
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId: String = viewModel.selvoLiaLiveData.courseId!!
                    val intent = Intent(context, TestQuestionsActivity::class.java)
                    intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
                    // The same course id is sent under both "test_activity_exam" and "course_id".
                    intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId!!)
                    intent.putExtra("from", "Live Courses Notes")
                    intent.putExtra("course_name", viewModel.selvoLiaLiveData.courseName!!)
                    intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)
                    intent.putExtra("should_show_next_activity", true)
                    intent.putExtra("section_id", this.sectionId)
                    intent.putExtra("section_name", this.sectionName)
                    // coursePremiumInfo also gates the analytics event at the end of this method.
                    intent.putExtra("is_from_premium_course", coursePremiumInfo)
                    intent.putExtra("is_demo", false)
                    intent.putExtra("instance_from", "from_module_list")
                    // Unlike requireContext() in the other branches, this does nothing when the
                    // fragment has no context instead of throwing.
                    context?.startActivity(intent)
                }

                ModuleTypeKeys.CardActionHelper.testModuleStateKey() -> {
                    this.moduleType = "test"
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId: String = viewModel.selvoLiaLiveData.courseId!!
                    //start Test Course Class
                    SyviRixActivity.start(
                        requireContext(),
                        "Test",
                        moduleId,
                        courseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                ModuleTypeKeys.CardActionHelper.quizKey() -> {
                    this.moduleType = "quiz"
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    // Quizzes are keyed by secondCourseId rather than courseId. A null
                    // secondCourseId throws here.
                    val secondCourseId: String = viewModel.selvoLiaLiveData.secondCourseId!!
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        moduleId,
                        secondCourseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                ModuleTypeKeys.CardActionHelper.quizAnalysisKey() -> {
                    this.moduleType = "quiz"
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    // Nothing here is asserted non-null, so null ids reach TestAttemptActivity as
                    // null extras. The section extras use camelCase keys, unlike the snake_case
                    // keys of the test intent.
                    intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("is_from_premium_course", coursePremiumInfo)
                    intent.putExtra("is_demo", false)
                    intent.putExtra("sectionName", sectionName)
                    intent.putExtra("sectionId", sectionId)
                    // secondCourseId travels as "tempCourseId", while courseId keeps the
                    // "course_id" key.
                    intent.putExtra("tempCourseId", viewModel.selvoLiaLiveData.secondCourseId)
                    context?.startActivity(intent)
                }

                ModuleTypeKeys.CardActionHelper.quizModuleStateKey() -> {
                    this.moduleType = "quiz"
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    val secondCourseId: String = viewModel.selvoLiaLiveData.secondCourseId!!
                    //start Quiz Course Class
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        moduleId,
                        secondCourseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                ModuleTypeKeys.CardActionHelper.practiceKey() -> {
                    this.moduleType = "practice"
                    // Practice opening is left to onCytaNoModuleClicked, which gets the
                    // whole live data object.
                    viewModel.selvoLiaLiveData.let { onCytaNoModuleClicked(it) }
                }

                ModuleTypeKeys.CardActionHelper.practiceTypeKey() -> {
                    // Unlike the other branches, this stores the key itself rather than a fixed
                    // label.
                    this.moduleType = ModuleTypeKeys.CardActionHelper.practiceTypeKey()
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId: String = viewModel.selvoLiaLiveData.courseId!!
                    //start Practice Course Class
                    SyviRixActivity.start(
                        requireContext(),
                        "Practice",
                        moduleId,
                        courseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                ModuleTypeKeys.CardActionHelper.valneTroKey() -> {
                    // This only flags the shared SelvoLiaViewModel to show the dialog. No
                    // screen is started, and moduleType is not updated.
                    selvoLiaViewModel.showValneTroDialog.value = true
                }

                ModuleTypeKeys.CardActionHelper.lessonKey() -> {
                    this.moduleType = "lesson"
                    // courseId here is the fragment's own value, not the live data's courseId. The
                    // module id is passed without a non-null assertion.
                    LessonsExploreActivity.start(
                        requireContext(),
                        courseId,
                        viewModel.selvoLiaLiveData.moduleId,
                        getIsSkillCourse()
                    )
                }

                ModuleTypeKeys.CardActionHelper.assignmentKey() -> {
                    // Expiry and status fields are passed straight through, and moduleType is not
                    // updated.
                    AssignmentModuleActivity.start(
                        context = requireContext(),
                        moduleName = viewModel.selvoLiaLiveData.moduleName,
                        deadLineDate = viewModel.selvoLiaLiveData.deadLineDate,
                        courseId = viewModel.selvoLiaLiveData.courseId,
                        moduleId = viewModel.selvoLiaLiveData.moduleId,
                        isActive = viewModel.selvoLiaLiveData.isActive,
                        isExpired = viewModel.selvoLiaLiveData.isExpired,
                        finallyExpired = viewModel.selvoLiaLiveData.isFinallyExpired,
                        finallyExpiredDate = viewModel.selvoLiaLiveData.finallyExpiredDate,
                        assignmentStatus = viewModel.selvoLiaLiveData.assignmentStatus
                    )
                }
            }
        }
        // Only premium courses are tracked. toString() turns a null module name or id into the
        // text "null".
        if (coursePremiumInfo) {
            Analytics.trackEvent(
                SelectScreenClickEvent(
                    getSelectScreenClickEventAttributes(
                        courseId = courseId,
                        courseName = courseName,
                        entityType = "SelectCourseEntity",
                        entityName = viewModel.selvoLiaLiveData.moduleName.toString(),
                        entityId = viewModel.selvoLiaLiveData.moduleId.toString()
                    )
                ),
                context
            )
        }
    }

}
