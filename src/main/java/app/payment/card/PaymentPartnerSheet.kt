/*
 * A bottom sheet that lists the payment cards of either a netbanking or a wallet medium, with a
 * search field that filters them by title. create stores the type in the arguments, and onCreate
 * reads it back. onViewCreated builds the adapter, wires the search and close controls, then
 * observes the LiveData that matches the type on the activity-scoped view model. The type string
 * also decides which LiveData search reads from. Every list shown skips the items before
 * PaymentMediumHelper.getCardsStartIndex.
 */
package app.payment.card

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModelFactory
import app.payment.partners.PaymentAdapter
import app.ui.util.KeyboardHelper
import paymentmedium.PaymentMediumHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.PaymentUI
import bindings.MorePaymentPartnerSheetBinding

class PaymentPartnerSheet:BottomSheetDialogFragment(), DialogInterface.OnShowListener {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: MorePaymentPartnerSheetBinding
    /**
     * Only "netbanking" and "wallet" pick a data source; any other value leaves the list empty and
     * makes search do nothing.
     */
    private lateinit var paymentUiType: String
    /**
     * Created in setUpViews; the isInitialized checks below guard the search paths that can run
     * before that.
     */
    lateinit var extraPPAdapter:PaymentAdapter

    companion object {

        /**
         * The key must match the one onCreate reads.
         */
        fun create(paymentUiType: String): PaymentPartnerSheet {
            val fragment = PaymentPartnerSheet()
            val args = Bundle()
            args.putString("payment_ui_type", paymentUiType)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Lazy, so requireActivity runs only once the fragment is attached; the view model is scoped
     * to the activity and shared with it, and the cast throws if the host is not
     * AllPaymentsActivity.
     */
    private val viewModel by lazy {
        val factory = AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity)
        ViewModelProvider(requireActivity(), factory).get(AllPaymentsViewModel::class.java)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpViews() {

        KeyboardHelper.hideKeyboard(this)

        val paymentPartnerRecyclerView = binding.paymentPartnersRecyclerView
        paymentPartnerRecyclerView.layoutManager = LinearLayoutManager(paymentPartnerRecyclerView.context)
        // Must exist before observeMedium runs, because submitCards uses it without checking.
        extraPPAdapter = PaymentAdapter(viewModel,paymentUiType,viewLifecycleOwner)
        paymentPartnerRecyclerView.setHasFixedSize(true)
        paymentPartnerRecyclerView.adapter = extraPPAdapter

        // Touching the search field expands the sheet
        binding.searchEditText.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_DOWN) {
                // Both the cast and the !! throw if the dialog is not a BottomSheetDialog or lacks
                // design_bottom_sheet.
                val dialog = dialog as com.google.android.material.bottomsheet.BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                binding.searchEditText.requestFocus()
            }
            // Returning false lets the EditText still handle the touch itself, so the cursor and
            // keyboard work as usual.
            false
        }

        binding.searchEditText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // An empty query shows all remaining cards again
                if(s == null || s.isEmpty()){
                    // searchCards below also runs for an empty query; every title contains "", so
                    // it resubmits the same list and hides the no-result view unless there are no
                    // cards.
                    if(paymentUiType == "netbanking"){
                        val paymentMedium = viewModel.paymentMediumLiveData.value
                        if(paymentMedium != null) {
                            extraPPAdapter.submitList(paymentMedium.cardItems.toMutableList<Any>()
                                .subList(PaymentMediumHelper.getCardsStartIndex(paymentMedium), paymentMedium.cardItems.size))
                        }
                    }else if(paymentUiType == "wallet"){
                        val paymentMedium = viewModel.selectedMediumLiveData.value
                        if(paymentMedium != null) {
                            extraPPAdapter.submitList(paymentMedium.cardItems.toMutableList<Any>()
                                .subList(PaymentMediumHelper.getCardsStartIndex(paymentMedium), paymentMedium.cardItems.size))
                        }
                    }
                }

                if(::extraPPAdapter.isInitialized){
                    searchCards(s.toString())
                }
            }
        })

        binding.closeButton.setOnClickListener{
            dismiss()
            KeyboardHelper.hideKeyboard(this)
        }
    }

    /**
     * Each new non-null medium replaces the list with all its cards, which also drops any active
     * search filter.
     */
    private fun observeMedium() {
        if(paymentUiType == "netbanking") {
            viewModel.paymentMediumLiveData.observe(this@PaymentPartnerSheet) { paymentMedium ->
                paymentMedium?.let {
                  submitCards(it)
                }
            }
        }
        if(paymentUiType == "wallet") {
            viewModel.selectedMediumLiveData.observe(this@PaymentPartnerSheet) { paymentMedium ->
                paymentMedium?.let {
                    submitCards(it)
                }
            }
        }

    }

    /**
     * An empty cardItems leaves the current list unchanged. With 5 items and a start index of 2,
     * the list shows items 2 to 4. The start index must not exceed the size, or subList throws.
     */
    private fun submitCards(paymentMedium: PaymentMedium){

            if(paymentMedium.cardItems.size > 0){
                val mediumSize = PaymentMediumHelper.getCardsStartIndex(paymentMedium)
                extraPPAdapter.submitList(paymentMedium.cardItems.toMutableList<Any>().subList(mediumSize,paymentMedium.cardItems.size))
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            com.dornerio.tbapp.resource_module.R.style.AllPaymentSheetDialog
        )

        arguments?.let {
            // Throws when arguments exist but lack the key; if arguments are null, the type stays
            // unset and the first read of it throws.
            paymentUiType = it.getString("payment_ui_type")?:throw IllegalArgumentException("More Payment partner payment UI type missing, either netbanking or wallet required")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.more_payment_partner_sheet,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpViews must run first, since it creates the adapter that the observers feed.
        setUpViews()
        observeMedium()
    }

    override fun onShow(dialog: DialogInterface?) {

    }

    fun searchCards(query:String){
        if(paymentUiType == "netbanking") {
            // Returns without changing the list while no medium has arrived yet.
            val paymentMedium = viewModel.paymentMediumLiveData.value ?: return
            filterCards(query,paymentMedium)

        }else if(paymentUiType == "wallet"){
            val paymentMedium = viewModel.selectedMediumLiveData.value ?: return
            filterCards(query,paymentMedium)
        }
    }

    fun filterCards(query:String,paymentMedium:PaymentMedium){
        // Matching is case-insensitive on title or shortTitle, so "ax" matches "Max Pay". Every
        // item is cast to PaymentUI, and any other item type throws.
        val cardItems = paymentMedium.cardItems.subList(
            PaymentMediumHelper.getCardsStartIndex(paymentMedium),
            paymentMedium.cardItems.size
        ).filter { cards ->
            val card = cards as PaymentUI
            card.title.contains(query,true) or card.shortTitle.contains(query,true)}

        // The no-result view is toggled even when the adapter is not ready yet.
        if(cardItems.isEmpty()){
            binding.noResultView.visibility = View.VISIBLE
        }else{
            binding.noResultView.visibility = View.GONE
        }

        if(::extraPPAdapter.isInitialized) {
            extraPPAdapter.submitList(cardItems)
        }
    }

}
