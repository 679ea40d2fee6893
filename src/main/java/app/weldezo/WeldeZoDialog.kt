/*
 * Shows a full-screen dialog fragment hosting a Compose confirmation screen and can open WhatsApp
 * with a prefilled message. The dialog's cancel listener hands screenType to
 * WeldeZoViewModel.saveToken, which sets screenTypeLiveData. The observer registered in
 * onViewCreated reacts to that value by calling sendWhatsappMessage with the current testName.
 * screenType and testName are written in onSaveInstanceState and read back in onCreate, so they
 * survive recreation.
 */
package app.weldezo

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.compose.ThemedContent
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.dialog_fragments_module.R
import java.net.URLEncoder

class WeldeZoDialog(
    private val from: String = "",
    screenType: String = "",
    private var testName: String? = null
) : DialogFragment() {

    /**
     * Only the class can set this, so onCreate can restore it from saved state.
     */
    var screenType: String = screenType
        private set

    /**
     * Assigned in onCreateView before the Compose content, which receives it, is built.
     */
    private lateinit var  dialogFragment: Dialog;
    private val viewModel: WeldeZoViewModel by lazy { WeldeZoViewModel() }

    companion object {
        /**
         * Does nothing when context is null. The three known screen types each fill a
         * remote-config template, replacing its placeholder with the name wrapped in asterisks. A
         * null name becomes "**". Any other type uses the default prompt string. For example,
         * "live_test_register" with name "Mock 1" turns {testName} into *Mock 1*.
         */
        fun sendWhatsappMessage(screenType: String, name: String?, context: Context?) {
            context?.let {
                val tbWhatsappBusinessNumber =
                    RemoteConfigHelper.getInstance().tbWhatsappBusinessNumber
                val testReportCardText =
                    RemoteConfigHelper.getInstance().whatsappTextTestReportCard
                val testRegisterText =
                    RemoteConfigHelper.getInstance().whatsappTextTestRegister
                val masterclassReminderText =
                    RemoteConfigHelper.getInstance().whatsappTextMasterclass

                val text: String = when (screenType) {
                    "live_test_report_card" -> testReportCardText.replace(
                        "{testName}",
                        "*" + (name ?: "") + "*"
                    )
                    "live_test_register" -> testRegisterText.replace(
                        "{testName}",
                        "*" + (name ?: "") + "*"
                    )
                    "master_class_v2" -> masterclassReminderText.replace(
                        "{className}",
                        "*" + (name ?: "") + "*"
                    )
                    else -> it.getString(R.string.whatsapp_prompt_default)
                }


                // The {phone} placeholder is filled with the remote-config number. The message is
                // URL-encoded as UTF-8 and appended straight to the end of the template.
                val url = (it.getString(R.string.whatsapp_send_text_url)
                    .replace("{phone}", tbWhatsappBusinessNumber.toString())
                        + URLEncoder.encode(text, "UTF-8"))
                val sendIntent = Intent(Intent.ACTION_VIEW)
                sendIntent.type = "text/plain"
                // Because the intent is limited to the WhatsApp package, startActivity throws
                // ActivityNotFoundException when no matching app exists. The catch below turns
                // that into a short toast.
                sendIntent.setPackage("com.whatsapp")
                sendIntent.data = Uri.parse(url)

                try {
                    it.startActivity(sendIntent)
                } catch (exception: ActivityNotFoundException) {
                    Toast.makeText(
                        it.applicationContext,
                        it.getString(R.string.whatsapp_not_installed_text),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values saved in onSaveInstanceState win. The current fields are only fallbacks when a
        // key is absent.
        savedInstanceState?.let {
            screenType = it.getString("screenType", screenType)
            testName = it.getString("testName", testName)
        }
        setStyle(DialogFragment.STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a dialog, null is returned. No view exists, so onViewCreated and its observer
        // never run.
        if (dialog != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Requesting no title works here because the dialog's content view has not been set
            // yet.
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogFragment = dialog as Dialog;
            dialog!!.setCanceledOnTouchOutside(true)
            // Cancelling, by back press or an outside touch, posts screenType through saveToken.
            // The observer set in onViewCreated then opens WhatsApp.
            dialog!!.setOnCancelListener {
                viewModel.saveToken(screenType)
            }
            return ComposeView(requireContext()).apply {
                // Ties disposal of the composition to destruction of the fragment's view tree
                // lifecycle.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ThemedContent {
                        Column(
                            modifier = Modifier.fillMaxWidth().fillMaxHeight()
                        ) {
                            WeldeZoConfirmationDialog(dialogFragment, screenType, viewModel)
                        }
                    }
                }
            }
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("screenType", screenType)
        outState.putString("testName", testName)
    }


    override fun onStart() {
        super.onStart()
        // Matching the parent in both directions, together with the transparent background, lets
        // the Compose column fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed. Each value
        // delivered starts one send attempt using testName as it is at that moment.
        viewModel.screenTypeLiveData.observe(viewLifecycleOwner) { screenType ->
            sendWhatsappMessage(screenType, testName, context)
        }
    }

}
