package language

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.question.webview.TestAttemptSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.greenrobot.event.EventBus

/**
 * Lists the languages passed under "LanguageInfo", the current one ("SelectedLanguage") in bold.
 * A tap posts Pair(language, "ScreenName") on EventBus for the screen that opened the sheet and,
 * opened from a fragment of a test or quiz attempt (whose screens share the activity's
 * TestAttemptSharedViewModel), sets the attempt's selected language, which the quiz overview, the
 * attempt pages and the instructions read; then it closes. With "HideNavigation" the sheet keeps the system bars hidden, as in the full-screen
 * test screens.
 */
class LanguageBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val languages = arguments?.getStringArrayList("LanguageInfo").orEmpty()
        val selected = arguments?.getString("SelectedLanguage")
        val screenName = arguments?.getString("ScreenName").orEmpty()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        languages.forEach { language ->
            list.addView(TextView(context).apply {
                text = language
                textSize = 16f
                setPadding(padding, padding, padding, padding)
                if (language == selected) setTypeface(typeface, Typeface.BOLD)
                setOnClickListener {
                    EventBus.getDefault().post(Pair(language, screenName))
                    if (parentFragment != null) {
                        ViewModelProvider(requireActivity())[TestAttemptSharedViewModel::class.java]
                            .selectedLangLiveData.value = language
                    }
                    dismiss()
                }
            })
        }
        return list
    }

    override fun onStart() {
        super.onStart()
        if (arguments?.getBoolean("HideNavigation") == true) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    companion object {
        fun newInstance(bundle: Bundle): LanguageBottomSheet =
            LanguageBottomSheet().apply { arguments = bundle }
    }
}
