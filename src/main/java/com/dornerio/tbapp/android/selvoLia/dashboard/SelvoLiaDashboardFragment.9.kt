package com.dornerio.tbapp.android.selvoLia.dashboard

import analytics.AnalyticsDispatcher
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import checkout.CourseDetailsCheckoutViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import app.databinding2.SelvoLiaDashboardBinding
import app.ui.util.DownloadPermissions
import app.holders.Pair2

class SelvoLiaDashboardFragment : BaseFragment() {

    lateinit var adapter: SelvoLiaDashboardAdapter
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var binding: SelvoLiaDashboardBinding
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel
    private var referralCardposition: Int = 0

    var product: Product? = null

    var result: List<Any> = ArrayList()

    var languageInfo: List<String> = ArrayList()

    var sectionId: String? = null
    var sectionName: String? = null
    var moduleType: String = ""

    private fun showWeldeZoPopUp(triple: WhatsappTextTriple?) {
        triple?.let {
            if (it.shouldShowPopUp || it.directlySendText) {
                val bundle = OptInConfirmationFragmentBundle (
                    screen = "SelvoLiaDashboardFragment",
                    entityType = "master_class",
                    courseName = it.assetName,
                    directlySendTextToWhatsApp = it.directlySendText)
                context?.let { context ->
                    AnalyticsDispatcher.dispatch(
                        Pair2(context, bundle)
                    )
                }
                // Cleared after handling so the same pending pop-up is not acted on again. This
                // happens even when no context was available to dispatch.
                viewModel.showPopUp.value = null
            }
        }
    }

    private fun submitAdapterList(list: ArrayList<Any>?) {
        if (!::adapter.isInitialized) {
            initAdapter()
        }
        // Checked again so nothing is submitted unless initAdapter actually set the adapter.
        if (::adapter.isInitialized) {
            adapter.submitList(list)
        }
        // Remember where the first referral card sits in the list
        if (list != null) {
            for ((index, item) in list.withIndex()) {
                when (item) {
                    is ReferralCardResponse -> {
                        referralCardposition = index
                        // Stop at the first match so the index is that of the earliest referral
                        // card. If the list has none, the previous position is kept (0 at first).
                        break
                    }
                }
            }
        }

        // Learning pass items need checkout details; without them the section is hidden
        list?.filterIsInstance<LearningPassViewType>()?.let { learningPassItems ->
            if (learningPassItems.isNotEmpty()) {
                courseDetailsCheckoutViewModel.getCourseDetails(
                    courseId = getCourseId()
                )
            } else {
                binding.learningPassContainer.visibility = View.GONE
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {

    }

    private fun onStartInstalmentPaymentOfCourseError() {

    }

    private fun onGetCourseDetailsLoading() {

    }

    private fun onGetCourseDetailsError(e: Throwable) {

    }

    private fun truncateSectionName(sectionName: String?): String {
        return if (sectionName != null) {
            if (sectionName.length < 23) {
                sectionName
            } else {
                // Names of 23 or more characters become their first 13 characters plus "...", so a
                // 30-character name shows as 16 characters. Names of 13 to 22 characters are kept
                // whole. The length check guarantees at least 13 characters to cut.
                sectionName.subSequence(0, 13).toString()
                    .plus("...")
            }
        } else {
            ""
        }
    }

    fun downloadFile(url: String, name: String) {
        DownloadPermissions.fileDownloadClient(
            url,
            name,
            requireContext(),
            courseModuleListener = DownloadPermissions.getInstance()
        )
    }

    fun downloadFileDenied() {
        DownloadPermissions.downloadFileDenied(
            requireContext()
        )
    }

    fun downloadFileNeverAskAgain() {
        DownloadPermissions.downloadFileNeverAskAgain(
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.purchased_course_dashboard_fragment,
                container,
                false
            )
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to the two-argument overload, which takes only the request code and
        // grant results.
        this@SelvoLiaDashboardFragment.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so the dashboard is refreshed when the user comes back to it.
        getSelvoLiaDashboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so the binding inflated in onCreateView is ready.
        init()
    }

    companion object {
        fun newInstance(
            courseId: String,
            courseName: String,
            isPremium: Boolean,
            isSkillCourse: Boolean,
            isDalteVia: Boolean = false,
            isFreeCourse: Boolean
        ): SelvoLiaDashboardFragment {
            // These keys are the fragment's arguments. isDalteVia falls back to false when not
            // given.
            val bundle = Bundle()

            bundle.putString("course_id", courseId)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("is_premium", isPremium)
            bundle.putBoolean("is_skill_course", isSkillCourse)
            bundle.putBoolean("is_super_course", isDalteVia)
            bundle.putBoolean("is_free_course", isFreeCourse)

            val fragment = SelvoLiaDashboardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
