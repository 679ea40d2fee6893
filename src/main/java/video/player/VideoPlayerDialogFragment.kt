/*
 * Shows a dialog that hosts a SimpleExoPlayerFragment in its child fragment manager and passes its
 * own arguments on to it. onViewCreated reads the bundle, wires the close button, then adds the
 * player once. When the player fragment already exists under its tag, for example after
 * recreation, it is reused instead of being added again. Dismissing the dialog puts the host
 * activity back into portrait.
 */
package video.player

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.resource_module.R
import com.dornerio.video_module.R.id as ViewIds
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import databinding.DialogVideoPlayerBinding
import app.ui.ext.setScreenOrientation

class VideoPlayerDialogFragment : DialogFragment() {

    private var playerBundle: SimpleExoBundle? = null
    private var playerFragment: SimpleExoPlayerFragment? = null
    private lateinit var binding: DialogVideoPlayerBinding

    companion object{
        /**
         * The same Bundle is later handed unchanged to the player fragment.
         */
        fun newInstance(bundleExtra: Bundle):VideoPlayerDialogFragment{
            return VideoPlayerDialogFragment().apply {
                arguments = bundleExtra
            }
        }
    }

    override fun getTheme(): Int = R.style.ExoDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Gives the dialog window a solid listprimary_black background.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.listprimary_black
                )
            )
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogVideoPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every dismissal, including the close button's dismiss call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity?.apply {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupCloseButton()
        showPlayerFragment()
    }


    private fun readArguments() {
        arguments?.apply {
            // A missing "video_player_bundle_new" entry leaves playerBundle null.
            getParcelable<SimpleExoBundle>("video_player_bundle_new")?.let { playerBundle = it }
        }
    }

    private fun setupCloseButton(){
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }


    private fun onCloseClicked(view: View) {
        childFragmentManager.popBackStack()
        dismiss()
    }

    private fun showPlayerFragment(){
        (childFragmentManager.findFragmentByTag("exo_player_dialog_fragment") as? SimpleExoPlayerFragment)?.let {
            playerFragment = it
            return
        }
        // Without arguments no player is added. The fragment goes into the exo_player_FCV
        // container under the same tag that the lookup above searches for.
        arguments?.apply {
            playerFragment = SimpleExoPlayerFragment.newInstance(this)
            childFragmentManager.beginTransaction()?.let {
                it.add(
                    ViewIds.exo_player_FCV,
                    playerFragment!!,
                    "exo_player_dialog_fragment"
                )?.commit()
            }
        }

    }



}
