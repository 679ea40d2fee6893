/*
 * Shows a full-screen, transparent, untitled confirmation dialog that closes itself after a delay,
 * or when its icon or content is tapped. show2 adds a fresh instance under a fixed tag. The
 * auto-close runnable is posted on a main-looper Handler when the view is created and again on
 * each start, and it is removed on stop, so the countdown does not run while the fragment is
 * stopped and each restart begins a new delay.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.resource_module.R
import app.databinding2.MaterialCardBinding

class ReportSubmittedDialogFragment() : DialogFragment() {
    companion object {

        fun show2(fm: FragmentManager) {
            ReportSubmittedDialogFragment().show(fm, "ReportSubmittedDialogFragment")
        }
    }

    private lateinit var binding: MaterialCardBinding

    private val dismissHandler = Handler(Looper.getMainLooper())

    private val dismissRunnable = Runnable { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to come before the dialog is created, which DialogFragment does after
        // onCreate, so that DialogStyle themes that dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.report_video_success_dialog_fragment,
                container,
                false
            )

        // requestFeature works only before the window's content is set, so it runs here, while the
        // inflated view is not yet placed in the dialog.
        applyDialogWindowStyle()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This is set after super.onStart, which shows the dialog, so the window fills the screen
        // in both dimensions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Since onStart follows onViewCreated, this replaces the earlier post, and after a stop it
        // restarts the countdown.
        scheduleDismiss()
    }

    override fun onStop() {
        // Cancels the pending auto-close so that dismiss does not run while the fragment is
        // stopped.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()

        scheduleDismiss()
    }

    // closes the dialog on its own after a short delay
    private fun scheduleDismiss() {
        // Uses the main looper. The dialog closes 1600 ms after it is last scheduled while started
        // unless it is closed sooner.
        dismissHandler.removeCallbacks(dismissRunnable)
        dismissHandler.postDelayed(dismissRunnable, 1600L)
    }

    private fun initClickListeners() {
        binding.iconOne.setOnClickListener {
            dismiss()
        }
        binding.contentLayout.setOnClickListener {
            // Sends taps on the content to the icon's listener, so both share one dismiss path.
            binding.iconOne.performClick()
        }
    }

    private fun applyDialogWindowStyle() {
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }
}
