/*
 * Shows a bottom sheet where the user pays for a course in full or picks one EMI plan, then hands
 * the course response to whichever host starts payment and logs a purchase event. The course
 * response and a preselected emiId arrive as fragment arguments. onViewCreated wires the clicks
 * and the selection observer, then reads the arguments and builds the list. Selection is shared
 * through an activity-scoped EmiAccessSharedViewModel, which the adapter also receives. Each value
 * it emits re-marks the isSelected flags on the course's emis and redraws the list, and the sheet
 * writes "-1" to it when it stops.
 */
package app.velvira

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emi.EmiAccessSharedViewModel
import app.payment.partners.EmiOptionsAdapter
import ext.liveDataOf
import app.ui.util.setThrottledClickListener
import app.viewmodelfactory.ViewModelProviderFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.R
import events.AnalyticsEventWrapper
import app.analytics.events.CoursePurchaseEventData
import databinding.EmiOptionsBinding

class EmiOptionsBottomSheet : BottomSheetDialogFragment() {


    /**
     * Holds the product whose emis list is marked in place for selection, set from the
     * "courseResponse" argument.
     */
    var courseResponse: CourseResponse? = null

    /**
     * The plan id to preselect; null or blank makes the first plan the default in initAdapter.
     */
    private var emiId: String? = null

    companion object {
        /**
         * The bundle is read by readArguments under the keys "courseResponse" and "emiId".
         */
        fun newInstance(bundle: Bundle): EmiOptionsBottomSheet {
            val emiOptionsBottomSheet = EmiOptionsBottomSheet()
            emiOptionsBottomSheet.arguments = bundle
            return emiOptionsBottomSheet
        }
    }

    lateinit var binding: EmiOptionsBinding

    /**
     * Scoped to the activity rather than the fragment, so the selected value is shared with the
     * host activity and its other fragments; the factory builds it with this fragment's resources.
     */
    val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            }
        ).get(EmiAccessSharedViewModel::class.java)
    }

    private lateinit var adapter: EmiOptionsAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.emi_options_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The root view's parent is the dialog's sheet container; clearing its colour leaves only
        // the layout's own background drawn.
        val parent = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        observeSelection()
        readArguments()
        setupRecyclerView()
        initAdapter()
    }

    override fun onStart() {
        super.onStart()
        //expand the bottom sheet by default
        val vto = view?.viewTreeObserver
        if (vto != null) {
            // Runs on every layout pass, keeping the sheet expanded and setting peekHeight to its
            // full measured height so the collapsed state is as tall as the expanded one.
            vto.addOnGlobalLayoutListener {
                val dialog: BottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = bottomSheet.height
            }
        }
    }

    /**
     * Writing "-1" clears the shared selection, so the next time the sheet opens the EMI button
     * treats it as no choice and defaults to the first plan.
     */
    override fun onStop() {
        //reset selection state
        viewModel.setTextValue("-1")
        super.onStop()
    }

    fun init() {
        setupClickListeners()
    }

    private fun initAdapter() {
        adapter = EmiOptionsAdapter(requireContext(), viewModel)

        binding.emisRecyclerView.adapter = adapter
        // For emis [A, B, C] with emiId "B", only B is flagged and "B" is pushed to the view
        // model. With a null or blank emiId, only A at index 0 is flagged. With an unmatched id
        // such as "Z", none is flagged.
        courseResponse?.data?.product?.emis?.withIndex()?.forEach {
            if (emiId == it.value.emiId) {
                it.value.isSelected = true
                viewModel.setTextValue(emiId)
            } else if (it.index == 0 && (emiId.isNullOrEmpty() || emiId.isNullOrBlank())) {
                it.value.isSelected = true
            } else {
                it.value.isSelected = false
            }
        }
        courseResponse?.data?.product?.emis =
            courseResponse?.data?.product?.emis
        // The same Emi objects are submitted, so later in-place flag changes need the
        // notifyDataSetChanged call in observeSelection to appear.
        adapter.submitList(
            courseResponse?.data?.product?.emis
        )
    }

    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("courseResponse")) {
                // If the key is present but holds null, the non-null assertion throws
                // NullPointerException.
                courseResponse = it.getParcelable<CourseResponse>("courseResponse")!!
            }
            if (it.containsKey("emiId")) {
                emiId = it.getString("emiId")
            }
        }
    }

    private fun setupClickListeners() {
        binding.closeIv.setThrottledClickListener {
            this.dismiss()
        }

        binding.payInFullCl.setThrottledClickListener {
            // set isSelected to false for all
            val emis = mutableListOf<Emi>()
            courseResponse?.data?.product?.emis?.forEach {
                emis.add(it.copy(isSelected = false))
            }
            courseResponse?.data?.product?.emis = emis


            this.deliverResponse(this.courseResponse)

            this.trackPayment(
                this.courseResponse,
                "FullPayment",
                this.courseResponse?.data?.product?.cost?.toDouble() ?: 0.0,
                "FullPayment"
            )
        }

        binding.payInEmiCl.setThrottledClickListener {

            val courseResp = this.courseResponse
            // This is the last id pushed through the view model, which the observer has already
            // applied to the flags.
            val emiText: String? = this.viewModel.textLiveData.value

            // A null or "-1" value means no row was chosen through the view model, so the first EMI
            // is taken as the default.
            if (emiText == null || emiText == "-1") {
                // Only the first plan's flag is set; the flags on the other plans keep whatever
                // markSelectedEmi left.
                this.courseResponse?.data?.product?.emis?.firstOrNull()?.isSelected = true
            }

            // deliverResponse also dismisses the sheet once a host has been tried.
            this.deliverResponse(courseResp)

            var amount: Double = 0.0
            var menuSize: Int = 1

            // To Track Menu Size
            this.courseResponse?.data?.product?.emis?.forEach {
                if (it.isSelected) {
                    amount = it.totalAmount
                    menuSize = it.emiPaymentStructures.size
                }
            }
            this.trackPayment(
                courseResp,
                "Installments-$menuSize",
                amount,
                "Installment-1"
            )
        }
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.emisRecyclerView.layoutManager = linearLayoutManager
    }

    private fun observeSelection() {
        // Every value re-marks the flags and redraws all rows, because several rows can change
        // state at once.
        liveDataOf(viewModel.textLiveData).observe(viewLifecycleOwner) { emiId ->
            markSelectedEmi(emiId)
            //here we will update the view therefore refresh the adapter
            adapter.notifyDataSetChanged()
        }
    }

    private fun markSelectedEmi(emiId: String?) {
        courseResponse?.data?.product?.emis?.forEach {
            // Exact id match, so null or "-1" clears every flag.
            it.isSelected = (it.emiId == emiId)
        }
    }

    private fun trackPayment(
        courseResponse: CourseResponse?,
        menuSize: String,
        amount: Double,
        planDetails: String
    ) {
        // Without a response nothing is logged.
        if (courseResponse == null) {
            return
        }

        // The discount is oldCost minus cost converted to Int; for example, oldCost 5000 and cost
        // 4000 give 1000.0. The screen name puts the product title in place of the placeholder.
        with(courseResponse.data.product) {
            Analytics.logEvent(
                AnalyticsEventWrapper(
                    CoursePurchaseEventData(
                        title = this.titles,
                        productId = this.id,
                        screen = "Specific Select Course - {courseName}".replace("{courseName}", this.titles),
                        coupon = courseResponse.couponCode ?: "",
                        discount = (this.oldCost - this.cost.toInt()).toDouble(),
                        totalAmount = amount,
                        totalInstalments = menuSize,
                        selectedId = planDetails
                    )
                ),
                context
            )
        }
    }

    private fun deliverResponse(courseResponse: CourseResponse?) {
        // Branches are tried in order: a parent VelviRaEnrollDialog, then a parent
        // VelviRaFragment, then a BasePaymentActivity only when there is no parent fragment. When
        // nothing matches, no payment starts but the sheet is still dismissed, while a null
        // response returns before dismissing.
        when {
            courseResponse == null -> return
            this.parentFragment is VelviRaEnrollDialog -> {
                (this.parentFragment as VelviRaEnrollDialog).startPaymentFlow(courseResponse)
            }
            this.parentFragment is VelviRaFragment -> {
                (this.parentFragment as VelviRaFragment).startPayment2(courseResponse)
            }
            this.parentFragment == null && this.context is BasePaymentActivity -> {
                (this.context as BasePaymentActivity).startPayment(courseResponse)
            }

            else -> {
            }
        }
        dismiss()
    }
}
