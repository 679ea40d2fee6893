package com.dornerio.tbapp.android.selvoLia.dashboard

import android.view.View
import dashboard.recycler.SelvoLiaDashboardAdapter
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.databinding2.SelvoLiaDashboardBinding
import extensions.setThrottledClickListener
import download3.ModuleTypeKeys
import payments.PaymentSelectionHelper
import app.zenretec.SelvoLiaViewModel

class SelvoLiaDashboardFragment : BaseFragment() {

    private lateinit var binding: SelvoLiaDashboardBinding

    private lateinit var newAdapter: SelvoLiaDashboardAdapter
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    /**
     * Only this fragment can change the module type.
     */
    var moduleType: String = ""
        private set
    var sectionId:String? = null
    var sectionName:String? = null


    /**
     * This is the index of the referral card in the last submitted dashboard list. It is 0 until
     * one is found.
     */
    private var referralCardposition = 0

    private var result: MutableList<Any> = ArrayList()

    private lateinit var viewModel: SelvoLiaDashboardViewModel

    private fun onGetNextActivityData(data : CurrentActivityData){
        data.data?.let { innerData ->
            innerData.currentActivity?.let {
                // For skill courses the section id is initialised before the continue card is
                // built.
                if (getSkillCourseKey()){
                    initSectionIdForSkillCourse(it)
                }
                // Without a module id the continue card is not filled in or made visible, and its
                // CTA gets no click listener.
                if(!it.moduleId.isNullOrEmpty()) {
                    var bundle = SelvoLiaModuleBundle()
                    bundle.courseName = getCourseName()
                    bundle.moduleId = it.moduleId
                    bundle.moduleName = it.moduleName
                    bundle.premium = true
                    bundle.active = true

                    if(!it.sectionName.isNullOrEmpty()) {
                        // Assignments show the section name without the trailing separator
                        binding.dashboardContinueWhereYouLeftModule.sectionName.text =
                            truncateSectionName(it.sectionName).let { it1 ->
                                if (it.moduleType?.equals("Assignment") == true){
                                    it1
                                }else{
                                    it1 + " | "
                                }
                            }
                        binding.dashboardContinueWhereYouLeftModule.sectionName.visibility = View.VISIBLE
                    }
                    // With no isNextModule value, the CTA keeps its current label.
                    it.isNextModule?.let {  isNextModule ->
                        if(isNextModule){
                            binding.dashboardContinueWhereYouLeftModule.resumeCta.text = "Start"
                        } else {
                            binding.dashboardContinueWhereYouLeftModule.resumeCta.text = "Resume"
                        }
                    }
                    it.moduleName?.let { moduleName ->
                        binding.dashboardContinueWhereYouLeftModule.moduleNameTv.text = moduleName
                    }
                    it.sectionId?.let { id ->
                        bundle.sectionId = id
                    }
                    it.sectionName?.let { name ->
                        bundle.sectionName = name
                    }

                    // This is set before the module-type switch so the quiz branch can override
                    // it.
                    bundle.courseId = getCourseId()
                    bundle.premium = true
                    bundle.active = true

                    binding.dashboardContinueWhereYouLeftModule.root.visibility = View.VISIBLE
                    binding.dashboardContinueWhereYouLeftModule.root.visibility = View.VISIBLE

                    var entityLogo = binding.dashboardContinueWhereYouLeftModule.entityLogo

                    // moduleType is compared case-sensitively, and a null type matches no branch.
                    // An unmatched type keeps the previous logo and detail text and leaves
                    // clickTag unset.
                    binding.dashboardContinueWhereYouLeftModule.moduleDetails.let { binding ->
                        when {
                            it.moduleType.equals("Quiz")-> {
                                // For a quiz, the next course's details replace the dashboard
                                // course on the bundle, and the dashboard course id is kept in
                                // secondCourseId.
                                var currentCourse = it.nextCourse
                                currentCourse?.let { course ->
                                    course.id?.let { id ->
                                        bundle.courseId = id
                                        bundle.courseId = course.name
                                        bundle.secondCourseId = getCourseId()
                                    }
                                }
                                entityLogo.setImageResource(R.drawable.ic_quiz_outline)
                                binding.text = "${it.totalQuestions} Qs"
                                bundle.clickTag = ModuleTypeKeys.quizClickTag()
                            }
                            it.moduleType.equals("Notes") -> {
                                entityLogo.setImageResource(R.drawable.ic_notes_outline)
                                bundle.clickTag = ModuleTypeKeys.notesClickTag()
                            }
                            it.moduleType.equals("Test") -> {
                                entityLogo.setImageResource(R.drawable.ic_test_outline)
                                binding.text = "${it.totalQuestions} Qs"
                                bundle.clickTag = ModuleTypeKeys.testClickTag()
                            }
                            it.moduleType.equals("Practice") -> {
                                entityLogo.setImageResource(R.drawable.ic_practice_outline)
                                binding.text = "${it.totalQuestions} Qs"
                                bundle.clickTag = ModuleTypeKeys.practiceClickTag()
                            }
                            it.moduleType.equals("Video") -> {
                                entityLogo.setImageResource(R.drawable.ic_video_outline)
                                binding.text = ModuleTypeKeys.formatDuration(resources, it.duration).toString()
                                bundle.clickTag = ModuleTypeKeys.videoClickTag()
                            }
                            it.moduleType.equals("Live Class") -> {
                                entityLogo.setImageResource(R.drawable.ic_video_outline)
                                binding.text = ModuleTypeKeys.formatDuration(resources, it.duration).toString()
                                bundle.clickTag = ModuleTypeKeys.liveClassClickTag()
                            }
                            it.moduleType.equals("Doubt Class") -> {
                                entityLogo.setImageResource(R.drawable.ic_video_outline)
                                binding.text = ModuleTypeKeys.formatDuration(resources, it.duration).toString()
                                bundle.clickTag = ModuleTypeKeys.doubtClassClickTag()
                            }
                            it.moduleType.equals("Lesson") -> {
                                entityLogo.setImageResource(R.drawable.ic_lesson_item)
                                // Missing counts show as 0, so 3 done of 10 reads "3/10
                                // Activities" and no data reads "0/0 Activities".
                                var modulesComplete = it.modulesComplete?.toInt() ?: 0
                                var totalModules = it.totalModules?.toInt() ?: 0
                                binding.text = "$modulesComplete/$totalModules Activities"
                                bundle.clickTag = ModuleTypeKeys.lessonClickTag()
                            }
                            it.moduleType.equals("Assignment") -> {
                                entityLogo.setImageResource(R.drawable.assignment_module_icon)
                                bundle.clickTag = ModuleTypeKeys.assignmentClickTag()
                            }
                        }
                    }

                    // The bundle built on this pass is captured here, so a tap always opens the
                    // module bound by the latest call.
                    binding.dashboardContinueWhereYouLeftModule.resumeCta.setThrottledClickListener() {
                        viewModel.onModuleClicked(bundle)
                    }
                }
            }
        }
    }
    
    /**
     * States other than Loading, Success and Error are ignored.
     */
    private fun onGetPurchasedSelectDashboardData(result: RequestResult<Any>){
        if(result is RequestResult.Loading){
            ongetSelvoLiaDashboardItemsLoading()
        } else if (result is RequestResult.Success){
                onGetPurchasedSelectDashboardDataSuccess(result)
        } else if (result is RequestResult.Error){
            ongetSelvoLiaDashboardItemsError(result)
        }
    }

    /**
     * The adapter gets the whole list first, and the same list is then scanned for the items the
     * shared view model needs.
     */
    private fun onGetPurchasedSelectDashboardDataSuccess(result: RequestResult.Success<Any>) {
        newAdapter.submitList(result.a() as MutableList<*>)
        for (i in result.a() as MutableList<*>) {
            when (i) {
                is ReferralCardResponse -> {
                    // If several referral cards exist, the last one scanned decides the stored
                    // position. If none exist, the earlier value is kept.
                    referralCardposition = (result.a() as MutableList<*>).indexOf(i)
                }
            }
            when(i) {
                is InstalmentDetails -> {
                    // Instalment details and the derived unenroll-pending flag go to the shared
                    // course view model. If several instalment items exist, the last one wins.
                    selvoLiaViewModel.setInstalmentDetails(i!!)
                    selvoLiaViewModel.setUnenrollPending(PaymentSelectionHelper.isUnenrollPending(i))
                }
            }
        }
        // Loading is hidden only after the list is submitted and scanned.
        hideLoading()
    }
}
