/*
 * Shows a bottom sheet describing a pass, with its prize image, a list of rules and a buy button.
 * The pass travels in the fragment arguments under "tb_pass". In onViewCreated the view model is
 * fetched from the parent fragment and setupUi then reads the pass, sets up the rules list and
 * binds the views. A buy click refreshes the shared view model with the pass id, signals the
 * purchase, then closes the sheet. Because the sheet is not cancelable, only the two buttons close
 * it.
 */
package app.payment.card

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.resource_module.R
import pass.bottomsheet.TBPassBottomSheetViewModel
import l70.PassPromotionKnowMoreBinding
import app.ui.ext.loadImage
import app.payment.partners.PassRulesAdapter
import app.ui.spacing.ItemSpacingDecoration

class PassPromotionBottomSheet: BottomSheetDialogFragment() {
    companion object {
        /**
         * The pass is stored as a Parcelable in the arguments, so a re-created fragment gets the
         * same pass back.
         */
        fun newInstance(pass: TBPass): PassPromotionBottomSheet {
            val args = Bundle().apply {
                putParcelable("tb_pass", pass)
            }
            return PassPromotionBottomSheet().apply {
                arguments = args
            }
        }
    }

    lateinit var binding: PassPromotionKnowMoreBinding
    lateinit var adapter: PassRulesAdapter
    lateinit var viewModel: TBPassBottomSheetViewModel
    lateinit var passInfo: TBPass

    private fun initAdapter() {
        adapter = PassRulesAdapter()
    }

    private fun initViewModel() {
        // Scoped to the parent fragment, so this sheet and the fragment that shows it share one
        // model; requireParentFragment throws if the sheet is not hosted under a fragment.
        viewModel = ViewModelProvider(requireParentFragment()).get(TBPassBottomSheetViewModel::class.java)
    }

    private fun readArguments() {
        val args = arguments
        // passInfo is assigned only here, so the sheet must be built through newInstance; without
        // the argument, the later reads of passInfo throw.
        if(args != null && args.get("tb_pass") != null) {
            passInfo = args.getParcelable<Parcelable>("tb_pass")!! as TBPass
        }
    }

    private fun bindPassDetails() {
        // The prize image loads only when both the icon and its max value are non-null; otherwise
        // the view keeps its layout default.
        passInfo.testPassOffersMetadata.prizeIcon?.max?.also {
            binding.prizeMax.loadImage(it)
        }

        // The {pass_name} placeholder in the resource text is replaced by the title; for a title
        // "Gold", the button shows "Gold" where the placeholder stood.
        binding.buyPassBtn.text = getString(R.string.buy_pass_cta).replace("{pass_name}", passInfo.title)
        binding.buyPassBtn.setOnClickListener(this::onBuyPassClicked)
        binding.backButton.setOnClickListener(this::onCloseClicked)
    }

    private fun onBuyPassClicked(view: View) {
        // Both calls go to the parent-scoped model, so the parent can act on them after this sheet
        // closes.
        viewModel.refreshItems(passInfo._id)
        viewModel.onKnowMoreBuyPass()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun setupRecyclerView() {
        binding.rulesRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.rulesRecyclerView.adapter = adapter
        // The spacing decoration is added only when a context is available.
        context?.let {
            val itemDecoration: ItemDecoration = ItemSpacingDecoration(it)
            binding.rulesRecyclerView.addItemDecoration(itemDecoration)
        }
    }

    private fun setupUi() {
        // readArguments must run first because bindRules and bindPassDetails read passInfo, and
        // the adapter must exist before the list is attached and filled.
        readArguments()
        initAdapter()
        setupRecyclerView()
        bindRules()
        bindPassDetails()
    }

    private fun bindRules() {
        adapter.submitList(passInfo.testPassOffersMetadata.rules)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AllPaymentSheetDialog)
        // Back presses and outside touches no longer dismiss the sheet.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.payment.R.layout.pass_promotion_know_more_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        setupUi()
    }
}
