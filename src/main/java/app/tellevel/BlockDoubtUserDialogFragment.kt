/*
 * Confirms blocking a user. newInstance stores an entity id and a LorbeFenBundle in the arguments.
 * Once the view exists, the title is filled with the bundle's user name, the buttons are wired,
 * and the view model's loadingLiveData is observed. Confirm sends a BlockDoubtUserBody through the
 * view model. A successful response posts a "doubt_user_blocked" event on the default EventBus,
 * dismisses the dialog and shows a toast; an error shows a generic toast.
 */
package app.tellevel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.util.ToastUtils
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.telleVel.BlockDoubtUserBody
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import doubtbinding.TelleVelDialogFragmentBinding
import lorbefen.LorbeFenEvent
import de.greenrobot.event.EventBus
import tellevel.TelleVelViewModel
import tellevel.TelleVelViewModelFactory

class BlockDoubtUserDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(entityId: String, doubtBundle: LorbeFenBundle): BlockDoubtUserDialogFragment {
            val frag = BlockDoubtUserDialogFragment()
            val args = Bundle()
            // This key must match the one entityId reads back.
            args.putString("ENTITY_IT", entityId)
            args.putParcelable("block_doubt_user", doubtBundle)
            frag.arguments = args
            return frag
        }

    }

    private lateinit var binding: TelleVelDialogFragmentBinding
    private lateinit var viewModel: TelleVelViewModel
    /**
     * Precondition: the arguments must carry this bundle, because readDoubtBundle sets it only
     * when found and initViews reads it unconditionally.
     */
    private lateinit var doubtBundle: LorbeFenBundle
    /**
     * Read fresh from the arguments on each access; it is null when there are no arguments or no
     * value under the key.
     */
    private val entityId: String? get() = arguments?.getString("ENTITY_IT")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_doubt.R.layout.report_doubt_dialog_fragment, container, false)
        // This runs during inflation, before DialogFragment makes the returned view the dialog's
        // content; requestFeature must precede that.
        configureDialogWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after the dialog window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun readDoubtBundle() {
        arguments?.getParcelable<LorbeFenBundle>("block_doubt_user")?.let {
            this.doubtBundle = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onBlockClicked(view: View) {
        val bundle = arguments?.getParcelable<LorbeFenBundle>("block_doubt_user")
        // A missing bundle or type gives an empty type; with no entity id, nothing is sent.
        val type = bundle?.type ?: ""
        entityId?.let {
            // The outcome comes back through loadingLiveData into handleResult.
            viewModel.blockDoubtUser(BlockDoubtUserBody(it, type, ""))
        }
    }

    private fun initClickListeners() {
        binding.btnCancel.setOnClickListener(::onCancelClicked)
        binding.btnConfirm.setOnClickListener(::onBlockClicked)
    }

    private fun setUp() {
        // Order matters: initViews reads doubtBundle, and observeViewModel uses the view model
        // created by initViewModels.
        readDoubtBundle()
        initViews()
        initViewModels()
        observeViewModel()
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(this, TelleVelViewModelFactory()).get(TelleVelViewModel::class.java)
    }


    private fun initViews() {
        binding.tvReportTitle.text = getString(R.string.block_user_confirmation_title)
            .replace("{name}", doubtBundle.userName)
        binding.btnConfirm.text = getString(R.string.block_user)
        initClickListeners()
    }

    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(this, Observer { result -> handleResult(result) })
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                showError()
            }
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        (result.data as TelleVelResponse).run {
            if (success) {
                val bundle = arguments?.getParcelable<LorbeFenBundle>("block_doubt_user")
                bundle?.let {
                    // Listeners receive the same bundle given to newInstance, tagged with the
                    // action name.
                    EventBus.getDefault().post(LorbeFenEvent("doubt_user_blocked", it))
                }
                dismiss()
                ToastUtils.show(activity, "User Blocked")
            }
        }
    }

    private fun showError() {
        ToastUtils.show(activity, getString(R.string.something_went_wrong))
    }

    private fun showLoading() {
    }

    /**
     * Configure the dialog window properties
     */
    private fun configureDialogWindow() {
        // When there is no dialog, the window is left unconfigured.
        val win = dialog?.window
        win?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)// dismiss title line
        }
    }
}
