package app.velvira

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.CourseAttributes
import app.ui.util.DownloadPermissions
import app.ui.util.OfferCountdown
import app.velvira.adapter.VelviRaAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import de.greenrobot.event.EventBus
import events.ErrorStateAnalyticsEvent
import velvira.VelviRaListener

/**
 * The course selling page (VelviRaActivity's): the course (course_id, from its launchers' extras)
 * loaded by VelviRaViewModel, its rows (VelviRaAdapter: the course, its features, its curriculum),
 * its price with the offer's countdown, and the buttons that open the enroll sheet
 * (VelviRaEnrollDialog, with the coupon it was opened with) and the EMI options. The sheets it
 * opens hand it the payment to start and the server errors to report.
 */
class VelviRaFragment : Fragment(), VelviRaListener {

    companion object {
        fun newInstance(args: Bundle): VelviRaFragment = VelviRaFragment().apply { arguments = args }
    }

    private val viewModel: VelviRaViewModel by viewModels()
    private val sharedViewModel: ObreDexLandingSharedViewModel by activityViewModels()
    private var adapter: VelviRaAdapter? = null
    private var offerTimer: FinishCountdownTimer? = null

    private val courseId get() = arguments?.getString("course_id").orEmpty()
    private val isSkillCourse get() = arguments?.getBoolean("is_skill_course") ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.course_selling_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.course_details_rv).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        listOf(R.id.no_network_state, R.id.error_state).forEach {
            view.findViewById<View>(it).findViewById<View>(R.id.retry).setOnClickListener { load() }
        }
        view.findViewById<View>(R.id.enroll_button).setOnClickListener { openEnrollDialog() }
        viewModel.velviRaLiveData.observe(viewLifecycleOwner) { onResult(it) }
        offerTimeLeft.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.offer_time_tv).visibility = View.GONE }
        if (viewModel.velviRaLiveData.value == null) load()
    }

    private fun load() {
        viewModel.fetchVelviRaResponse(courseId, isSkillCourse)
    }

    private fun onResult(result: RequestResult<Any>) {
        val state = when (result) {
            is RequestResult.Loading -> R.id.loading_state
            is RequestResult.Success -> R.id.content
            is RequestResult.Error ->
                if (NetworkUtils.isNetworkAvailable(requireContext())) R.id.error_state else R.id.no_network_state
        }
        listOf(R.id.loading_state, R.id.content, R.id.no_network_state, R.id.error_state).forEach {
            requireView().findViewById<View>(it).visibility = if (it == state) View.VISIBLE else View.GONE
        }
        (result as? RequestResult.Success)?.data?.let { if (it is VelviRaResponse) showCourse(it) }
    }

    private fun showCourse(response: VelviRaResponse) {
        val view = requireView()
        val product = response.courseResponse.data.product
        view.findViewById<TextView>(R.id.course_title_tv).text = product.titles
        view.findViewById<TextView>(R.id.offer_price_tv).text = "\u20B9" + product.cost.toInt()
        val attributes = CourseAttributes().apply {
            productId = product.id
            productName = product.titles
            sourceName = arguments?.getString("from")
        }
        adapter = VelviRaAdapter(
            this, requireContext(), courseId, product.titles.orEmpty(),
            arguments?.getBoolean("is_course_bought") ?: false, attributes, sharedViewModel
        )
        view.findViewById<RecyclerView>(R.id.course_details_rv).adapter = adapter
        adapter?.submitList(response.itemList)

        // The EMI button shows only for a paid course with EMIs, as on the enroll sheet.
        val emiButton = view.findViewById<Button>(R.id.emi_button)
        val emis = product.emis
        emiButton.visibility = if (!emis.isNullOrEmpty() && product.cost != 0) View.VISIBLE else View.GONE
        if (!emis.isNullOrEmpty()) {
            emiButton.setText(if (emis.any { it.raisePercentage <= 0 }) R.string.no_cost_emi_available else R.string.emi_available)
        }
        emiButton.setOnClickListener {
            EmiOptionsBottomSheet.newInstance(bundleOf("courseResponse" to response.courseResponse))
                .show(childFragmentManager, "EmiOptions")
        }
        bindOffer(response.courseResponse, view.findViewById(R.id.offer_time_tv))
    }

    /** A running offer counts down to its end (OfferCountdown); when it ends its line goes. */
    private fun bindOffer(courseResponse: CourseResponse, offerTimeTv: TextView) {
        val curTime = DateUtils3.parseServerTime(courseResponse.curTime)
        val offer = courseResponse.data?.offers
        val start = DateUtils3.parseServerTime(offer?.offerStartTime)
        val end = DateUtils3.parseServerTime(offer?.offerEndTime)
        offerTimer?.cancel()
        if (curTime == null || start == null || end == null || !curTime.after(start) || !end.after(curTime)) {
            offerTimeTv.visibility = View.GONE
            return
        }
        offerTimeTv.visibility = View.VISIBLE
        OfferCountdown().startCountdown(offerTimeTv, end, curTime)
        offerTimer = FinishCountdownTimer(end.time - curTime.time, this, 0L).also { it.start() }
    }

    private fun openEnrollDialog() {
        val response = viewModel.velviRaResponse ?: return
        VelviRaEnrollDialog.newInstance(
            bundleOf(
                "courseResponse" to response.courseResponse,
                "courseId" to courseId,
                "pre_filled_coupon_code" to arguments?.getString("coupon_code").orEmpty(),
                "isSkilledCourse" to isSkillCourse,
                "from_screen" to arguments?.getString("from").orEmpty()
            )
        ).show(childFragmentManager, "VelviRaEnrollDialog")
    }

    /** The course row's image: the course is bought from the enroll sheet. */
    override fun onItemClick() {
        openEnrollDialog()
    }

    /** The page's curriculum row; while the enroll sheet is open, the sheet downloads its own. */
    fun onEventMainThread(event: CurriculumDownloadClickEvent) {
        if (childFragmentManager.findFragmentByTag("VelviRaEnrollDialog") != null) return
        val url = event.curriculum?.url
        val fileName = event.curriculum?.downloadFileName
        if (url != null && fileName != null) DownloadPermissionHelper.requestDownload(this, url, fileName)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DownloadPermissionHelper.onPermissionResult(this, requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        offerTimer?.cancel()
        super.onDestroyView()
    }

    /** The host activity must be a BasePaymentActivity, or the cast throws. */
    fun startPayment2(courseResponse: CourseResponse) {
        (activity as BasePaymentActivity).startPayment(courseResponse)
    }

    fun postErrorEvent(attributes: ErrorStateEventAttributes, error: Throwable) {
        error.printStackTrace()
        Analytics.trackEvent(ErrorStateAnalyticsEvent(attributes), context)
    }

    /** Saves the file at [url] as [fileName] in the downloads folder (DownloadPermissionHelper, once storage may be written). */
    fun downloadFile(url: String, fileName: String) {
        DownloadPermissions.downloadFiles(url, fileName, requireContext(), DownloadPermissions.getDownloadPath())
    }

    /** Storage was refused for good (DownloadPermissionHelper): tells the student to allow it in the settings. */
    fun openSupportChat() {
        DownloadPermissions.showNeverAskAgain(requireContext())
    }

    /** Storage was refused this time (DownloadPermissionHelper): says the download needs it. */
    fun openHelpPage() {
        DownloadPermissions.showPermissionDenied(requireContext())
    }

    /** What is left of the offer's countdown (FinishCountdownTimer gives its last value when it ends). */
    val offerTimeLeft = androidx.lifecycle.MutableLiveData<Long>()

    fun onCountdownTick(timeLeft: Long) {
        offerTimeLeft.value = timeLeft
    }
}
