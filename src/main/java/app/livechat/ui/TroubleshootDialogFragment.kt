/*
 * Dialog showing a troubleshooting image and a help link for chat issues. Both URLs are read from
 * remote config in onCreate, before any view exists. onViewCreated loads the image, wires the help
 * and close buttons, and logs an analytics view event each time the view is created.
 */
package app.livechat.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.events.AnalyticsEvent2
import app.livechat.databinding.TroubleshootDialogBinding
import app.ui.ext.loadImage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.LiveChatTroubleShootDialogAttrs

class TroubleshootDialogFragment : DialogFragment() {

    lateinit var binding: TroubleshootDialogBinding

    private var imageUrl: String? = null
    private var helpUrl: String? = null

    private fun logTroubleshootView() {
        Analytics.logEvent(
            AnalyticsEvent2(LiveChatTroubleShootDialogAttrs(), "live_chat_troubleshoot_dialog"), context
        )
    }

    private fun openHelpLink(view: View) {
        // With no help URL configured, the tap does nothing; otherwise the link is opened by
        // whichever app handles ACTION_VIEW for it.
        if (helpUrl != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(helpUrl)
            startActivity(intent)
        }

    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    companion object Factory {
        fun newInstance(): TroubleshootDialogFragment {
            return TroubleshootDialogFragment()
        }
    }

    /**
     * By this point the dialog content is attached, so its parent container is made transparent to
     * leave only the layout's own background visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view: View = requireView()
        val parent = view.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style is set here in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)

        imageUrl = RemoteConfigHelper.getInstance().firebaseChatIssueTroubleshootingImage

        helpUrl = RemoteConfigHelper.getInstance().firebaseChatIssueTroubleshootingLink
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TroubleshootDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgInstructions.loadImage(imageUrl ?: "")
        binding.helpLink.setOnClickListener {
            openHelpLink(it)
        }

        binding.closeButton.setOnClickListener {
            dismissOnClick(it)
        }

        // Logged on every view creation, so a recreated view logs the event again.
        logTroubleshootView()
    }

}
