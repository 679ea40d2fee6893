/*
 * Binds one question into a recycler row's WebView and opens a zoom dialog when the question is
 * tapped briefly and its raw data mentions a PNG. Text without a "<" is converted to HTML first,
 * then wrapped and loaded. On Android Q and later, a stored pref can force dark rendering. The
 * touch listener only watches timing and always lets the WebView handle the event as well.
 */
package dalvabex

import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import databinding.SinglePageQuestionBinding
import zoom.TestContentDialogs as ContentDialogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import app.prefs.AppPrefs
import app.ui.util.DimensionUtils

class SinglePageQuestionViewHolder(private val binding: SinglePageQuestionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindQuestion(item: CompTestQuestion) {
        var questionSt = item.question
        // Text containing a "<" is taken as markup already; anything else goes through toHtmlText
        // so that it renders as HTML.
        if (questionSt.contains("<")) {
            questionSt = item.question
        } else {
            questionSt = DimensionUtils.toHtmlText(item.question).toString()
        }
        binding.questionWebView.loadDataWithBaseURL("", DimensionUtils.wrapHtml(itemView.context, questionSt), "text/html", "UTF-8", "")
        // forceDark exists only from Android Q on, so older versions skip it; here it is only ever
        // turned on, when the pref returns 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (AppPrefs.getDegrees() == 1)
                binding.questionWebView.settings.forceDark = WebSettings.FORCE_DARK_ON
        }
        binding.questionWebView.setOnTouchListener(object : View.OnTouchListener {
            private var lastDownTime: Long = 0
            // A tap is an up that comes less than 200 ms after the last down. A down at 1000 and
            // an up at 1150 give 150 and open the zoom; an up at 1250 gives 250 and does nothing.
            private val tapTimeout = 200

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> lastDownTime =
                        Calendar.getInstance().timeInMillis
                    MotionEvent.ACTION_UP -> {
                        val now = Calendar.getInstance().timeInMillis
                        // a short tap on a question that contains a PNG image opens it zoomed
                        if ((now - lastDownTime < tapTimeout) && (item.rawData.contains(
                                ".png"
                            ) || item.rawData.contains(".PNG"))
                        ) {
                            CoroutineScope(Dispatchers.Main).launch {
                                val data =
                                    ContentDialogs.showZoom(item.rawData.replace("https:",""), true)
                                // Showing the dialog needs the row's context to be an
                                // ASMTestQuestionActivity so its fragment manager can be used; any
                                // other context makes the cast throw.
                                data.show(
                                    (itemView.context as ASMTestQuestionActivity).supportFragmentManager,
                                    "ZoomTestContentDialogFragment"
                                )
                            }
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles its own touches.
                return false
            }
        })
    }

    companion object {
        private val LAYOUT_RES_ID: Int = R.layout.asm_test_single_page_comp_question

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SinglePageQuestionViewHolder {
            val binding = DataBindingUtil.inflate<SinglePageQuestionBinding>(
                inflater, getLayoutRes(), viewGroup, false
            )
            return SinglePageQuestionViewHolder(binding)
        }

        fun getLayoutRes() = LAYOUT_RES_ID

    }
}
