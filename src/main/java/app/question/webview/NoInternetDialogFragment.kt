/*
 * Shows a full-screen, transparent-backed dialog saying the network is down. Three arguments
 * control it. newInstance packs the id and two flags into a Bundle. onViewCreated then runs init,
 * which reads them back, sets which buttons show and what the message says, and wires the buttons.
 * Retry checks connectivity and, when online, opens PauseTestDialog on top of this dialog; close
 * just dismisses it.
 */
package app.question.webview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.ItemNoInternetBinding
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.test.R
import pausetest.dialog.PauseTestDialog

class NoInternetDialogFragment : DialogFragment() {

    private lateinit var binding: ItemNoInternetBinding

    /**
     * Read from the "id" argument; it stays empty when the key is absent or holds null.
     */
    private var itemId: String = ""

    /**
     * When true the dialog cannot be left: there is no close button and no cancel by back press or
     * outside touch.
     */
    private var isTimeCompleted: Boolean = false

    /**
     * When true the retry button is hidden and the message no longer asks to submit again.
     */
    private var isPause: Boolean = false

    companion object {
        fun newInstance(
            id: String,
            isTimeCompleted: Boolean,
            isPause: Boolean
        ): NoInternetDialogFragment {
            val dialogFragment = NoInternetDialogFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putBoolean("is_time_completed", isTimeCompleted)
            args.putBoolean("is_pause", isPause)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.item_no_internet, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sized after super.onStart, which shows the dialog, so the full-screen size applies to
        // the live window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun readArguments() {
        this.arguments?.let {
            if (it.containsKey("id")) {
                // getString still yields null for a key stored with a null value, so an empty id
                // replaces it.
                itemId = it.getString("id") ?: ""
            }
            if (it.containsKey("is_time_completed")) {
                isTimeCompleted = it.getBoolean("is_time_completed")
            }
            if (it.containsKey("is_pause")) {
                isPause = it.getBoolean("is_pause")
            }
        }
    }

    private fun dismissOnClick(view: View) {
        this.dismiss()
    }

    private fun onRetryClicked(view: View) {
        retryIfConnected()
    }

    private fun updateNetworkMessage() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Once time is up the user must not leave, so the dialog is made modal with no close path.
        if (isTimeCompleted) {
            binding.closeBtn.visibility = View.GONE
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        } else {
            binding.closeBtn.visibility = View.VISIBLE
        }
        if (isPause) {
            binding.retryBtn.visibility = View.GONE
            binding.messageText.text = "Please check your network connection."
        } else {
            binding.retryBtn.visibility = View.VISIBLE
            binding.messageText.text = "Please check your network connection and submit again."
        }
    }

    private fun retryIfConnected() {
        if (NetworkUtils.isConnected(requireContext())) {
            // Shown on this fragment's child manager, so the pause dialog lives inside this one,
            // which is not dismissed.
            PauseTestDialog.newInstance(1, true).show(childFragmentManager, "SubmitTestFromNoInternetAvailable")
        } else {
            Toast.makeText(context, "Internet Not Connected!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun init() {
        // Arguments are read first because updateNetworkMessage branches on the flags they set.
        readArguments()
        updateNetworkMessage()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.closeBtn.setOnClickListener(this::dismissOnClick)
        binding.retryBtn.setOnClickListener(this::onRetryClicked)
    }
}
