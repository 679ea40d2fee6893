/*
 * Fetches the EMI instalment options for a course, lists them, and starts payment from them.
 * onViewCreated reads the course, plan and coupon arguments. It then builds the toolbar and list
 * and attaches the emiResult observer before loadEmiData starts a fetch. Each result toggles the
 * loading, empty and error containers; a success with instalments fills the adapter, the price
 * views and emiData. The pay button needs emiData.courseResponse to start payment and send an
 * analytics event. Between onResume and onStop the fragment is on the EventBus, so
 * onEventMainThread can swap the GenericModel row for a new list.
 */
package course.emi

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.AlertUtils
import app.ui.util.DimensionUtils
import app.ui.util.ThrottleListeners
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.ui.ext.capitalizeFirst
import app.analytics.events.CoursePurchaseEventData
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.payment.databinding.FragmentEmiDeeplinkBinding
import events.AnalyticsEventWrapper
import app.viewmodelfactory.ViewModelProviderFactory
import repository.EmiRepository
import providers.EmiStringProvider
import models.EmiResponse
import app.events.Event2
import de.greenrobot.event.EventBus

class EmiDeeplinkFragment : BaseFragment() {

    companion object {

        const val EXTRA_COURSE_ID = "course_id"
        const val EXTRA_PLAN_ID = "plan_id"
        const val EXTRA_COUPON = "coupon_code"

        /**
         * The three arguments are read back by readArguments; any missing one becomes an empty
         * string there.
         */
        fun newInstance(courseId: String, planId: String, couponCode: String): EmiDeeplinkFragment = EmiDeeplinkFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_COURSE_ID, courseId)
                putString(EXTRA_PLAN_ID, planId)
                putString(EXTRA_COUPON, couponCode)
            }
        }
    }

    /**
     * Created in setupRecyclerView. getGenericModelList checks isInitialized before reading it.
     */
    lateinit var adapter: VelviRaAdapter

    /**
     * Built lazily on first access, which happens when initViewModelObservers runs. The factory
     * wires an EmiRepository that takes strings from this fragment's resources.
     */
    private val viewModel: EmiViewModel by viewModels {
        ViewModelProviderFactory(EmiViewModel::class) {
            val repository = EmiRepository(EmiStringProvider(resources))
            EmiViewModel(repository)
        }
    }

    private var courseId: String = ""
    private var planId: String = ""
    private var couponCode: String = ""
    private var binding: FragmentEmiDeeplinkBinding? = null

    /**
     * Set only by a successful response with at least one instalment. While null, a pay click only
     * writes a debug log.
     */
    var emiData: EmiResponse? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_emi_deeplink, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Must run before loadEmiData, because a blank planId selects the by-course request.
        readArguments()

        setupToolbar()

        setupRecyclerView()

        initViewModelObservers()

        loadEmiData()

        registerListeners()

        initNetworkContainer()
    }

    private fun readArguments() {
        courseId = arguments?.getString(EXTRA_COURSE_ID) ?: ""
        planId = arguments?.getString(EXTRA_PLAN_ID) ?: ""
        couponCode = arguments?.getString(EXTRA_COUPON) ?: ""
    }

    private fun setupToolbar() {
        // The non-null assertion relies on onCreateView having inflated the binding first.
        val toolBar: Toolbar = binding!!.toolbarContainer.findViewById(R.id.toolbar_actionbar)
        DimensionUtils.setToolbarTitle(toolBar, getString(com.dornerio.tbapp.resource_module.R.string.emi_options), "")
            .setOnClickListener {
                activity?.onBackPressed()
            }

        if (activity is BaseActivity)
            (activity as BaseActivity).setSupportActionBar(toolBar)
    }

    private fun setupRecyclerView() {
        adapter = VelviRaAdapter()
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(CourseItemDecoration())
            itemAnimator = null
            adapter = this@EmiDeeplinkFragment.adapter
        }
    }

    private fun initViewModelObservers() {
        // Loading shows only the loader. Every other result hides the loader, empty and error
        // layouts, after which an Error re-shows one of the last two.
        viewModel.emiResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Loading)
                showLoading()
            else hideLoading()

            when (result) {
                is RequestResult.Error -> handleError(result)
                is RequestResult.Success -> showEmiOptions(result.data)
                else -> {}
            }
        }
    }

    private fun showEmiOptions(response: EmiResponse) {
        // An empty instalment list only shows a toast, leaving the current list, prices and
        // emiData unchanged.
        if (response.instalments.isNotEmpty()) {
            emiData = response
            adapter.submitList(response.instalments)
            bindEmiDetails(response)
        } else {
            ToastUtils.showToast(context, "EMIs Not available at the moment")
        }
    }

    /**
     * Both retry areas call retry, which repeats the same request with the arguments read at
     * start.
     */
    private fun initNetworkContainer() {
        binding?.let {
            binding!!.emptyState.retryContainer.setOnClickListener {
                onNetworkContainerClick(this, it)
            }
            binding!!.errorState.retryContainer.setOnClickListener { onErrorContainerClick(this, it) }
        }
    }

    private fun onNetworkContainerClick(fragment: EmiDeeplinkFragment, view: View){
        fragment.retry()
    }

    private fun onErrorContainerClick(fragment: EmiDeeplinkFragment, view: View){
        fragment.retry()
    }

    private fun bindEmiDetails(response: EmiResponse) {
        binding?.let {
            // The price is truncated to a whole number, so 4999.9 shows as "₹ 4999". oldPrice is
            // appended exactly as it converts to text.
            it.priceTv.text = "\u20b9 " + response.price.toInt()
            it.oldPriceTv.text = "\u20b9 " + response.oldPrice
            it.oldPriceTv.paintFlags = it.oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            it.offTv.text = getString(com.dornerio.tbapp.resource_module.R.string.perc_off).replace(
                "{perc}",
                response.percentOff.toString()
            )
            // The off label shows only when there is a discount and a plan id. For example,
            // percentOff 20 with a blank planId hides it.
            it.offTv.visibility = if (response.percentOff > 0 && !planId.isBlank()) View.VISIBLE else View.GONE

            val frequency = response.frequency.capitalizeFirst()
            it.emiTv.text = getString(com.dornerio.tbapp.resource_module.R.string.emi).replace("{frequency}", frequency)
        }
    }

    private fun registerListeners() {

        binding?.payButton?.let {
            // Clicks go through ThrottleListeners, so rapid repeat taps are limited by that
            // helper.
            ThrottleListeners.setThrottledClickListener(it) {
                emiData?.courseResponse?.let { courseResponse ->
                    // Move ahead for payment
                    (activity as BasePaymentActivity).startPayment(courseResponse)

                    // Uses the instalment row marked TOP or ALONE as the selected instalment
                    // number, falling back to 1.
                    val number = findInstalmentNumber()
                    val numberString = "Installment-$number"
                    // countInstalments gives null when no GenericModel row exists, which makes the
                    // label read "Installments-null".
                    val count = countInstalments()
                    val countString = "Installments-$count"
                    val price = emiData?.price ?: 0.0
                    // Cost is truncated before subtracting. For example, oldCost 5000 and cost
                    // 3999.5 give a discount of 1001.0.
                    val discount: Double = ((courseResponse.data.product.oldCost - courseResponse.data.product.cost.toInt()).toDouble())

                    logEmiEvent(courseResponse, countString, price, numberString, discount)

                } ?: run {
                    Log.d("Error", "EmiDeeplinkFragment:- Data not available to proceed (courseResponse model is null)")
                }
            }
        }
    }

    /**
     * Picks the first element of the GenericModel list that is an Instalment with stroke TOP or
     * ALONE and takes its installmentNumber. When there is no list, no such element or a null
     * number, the result is 1.
     */
    private fun findInstalmentNumber(): Int = getGenericModelList()?.
            firstOrNull { model -> model is Instalment && (model.strokeDirection == Instalment.StrokeEnum.TOP ||
                    model.strokeDirection == Instalment.StrokeEnum.ALONE)}
            ?.let{ (it as? Instalment)?.installmentNumber } ?: 1

    private fun countInstalments(): Int? = getGenericModelList()?.size

    /**
     * Returns an empty list before the adapter exists and null when no row is a GenericModel.
     * Otherwise it returns the mutableList of the first GenericModel row in the adapter's current
     * list.
     */
    private fun getGenericModelList(): List<*>? {
        return if(!::adapter.isInitialized)
            mutableListOf<Any>()
        else
            adapter.currentList.firstOrNull {
                it is GenericModel<*>
            }?.let {
                (it as GenericModel<*>).mutableList
            }

    }

    private fun logEmiEvent(courseResponse: CourseResponse?, countString: String, price: Double, numberString: String, discount: Double) {
        if (courseResponse == null) return
        val courseTitle = courseResponse.data.product.titles
        val courseId = courseResponse.data.product.id
        // The prefix and the titles are joined with no separator between them.
        val paymentType = "EMI Standalone UI" + courseResponse.data.product.titles
        val coupon = courseResponse.couponCode

        Analytics.sendEvent(
                AnalyticsEventWrapper(
                        CoursePurchaseEventData(
                                courseTitle,
                                courseId,
                                paymentType,
                                countString,
                                coupon,
                                discount,
                                price,
                                numberString)
                ), context
        )
    }

    /**
     * Called for every non-loading result, clearing all three overlays before handleError may show
     * one again.
     */
    private fun hideLoading() {
        binding?.loadingContainer?.container?.visibility = View.GONE
        binding?.emptyState?.layout?.visibility = View.GONE
        binding?.errorState?.layout?.visibility = View.GONE
    }

    private fun showLoading() {
        binding?.loadingContainer?.container?.visibility = View.VISIBLE
        binding?.emptyState?.layout?.visibility = View.GONE
        binding?.errorState?.layout?.visibility = View.GONE
    }

    private fun loadEmiData() {
        // Call api to load the data
        // 1. If plan id is available, use EMI by plan api
        // 2. Otherwise use EMI By course API

        if (planId.isNullOrBlank()) {
            viewModel.fetchEmiByCourse(courseId)
        } else {
            viewModel.fetchEmiByPlan(courseId, planId, couponCode)
        }
    }

    private fun retry() {
        loadEmiData()
    }


    /**
     * With a network available, the server error shows the throwable's message, then its localized
     * message, then a generic string. Without a network, the empty-state retry view is shown
     * instead.
     */
    private fun handleError(error: RequestResult.Error<*>){
        val cause = error.throwable
        if(NetworkUtils.isNetworkAvailable(context)){
            val messageToDisplay = cause.message?:
            cause.localizedMessage?:
            getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong)
            onServerError(messageToDisplay)
        }else{
            onNetworkError()
        }
    }

    private fun onNetworkError(){
        binding?.emptyState?.layout?.visibility = View.VISIBLE
        binding?.errorState?.layout?.visibility = View.GONE
        binding?.loadingContainer?.container?.visibility = View.GONE
        // The empty-state layout doubles as the no-network screen, with its retry area wired in
        // initNetworkContainer.
        ViewUtils.animateIn(binding?.emptyState?.layout)
        AlertUtils.showAlert(requireActivity(),
                    getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
                )
    }

    private fun onServerError(error:String){
        binding?.errorState?.layout?.visibility = View.VISIBLE
        binding?.emptyState?.layout?.visibility = View.GONE
        binding?.loadingContainer?.container?.visibility = View.GONE

        // The error layout is made visible first, then animated in, then an alert repeats the
        // message.
        ViewUtils.animateIn(binding?.errorState?.layout)

        AlertUtils.showAlert(requireActivity(),
            error
        )
    }

    /**
     * EventBus delivers this handler on the main thread. It replaces the first GenericModel row
     * with a new GenericModel holding a copy of the event's list and resubmits, so the adapter
     * diffs the change in.
     */
    fun onEventMainThread(
        hideShowListModel: Event2<List<Any>>
    ) {
        val _list = adapter.currentList.toMutableList()
        _list[_list.indexOfFirst { it is GenericModel<*> }] =
            GenericModel("second", hideShowListModel.peekContent()?.toMutableList())
        if (this::adapter.isInitialized) {
            adapter.submitList(_list)
        }
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check keeps a second onResume from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onStop() {
        super.onStop()
        // Unregistering in onStop means events sent while the fragment is stopped never reach
        // onEventMainThread.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
