/*
 * Displays one saved question as a RecyclerView row and wires up its actions. create inflates the
 * data-bound card, and bind fills in the icon, source title and HTML question text. bind then sets
 * three throttled click handlers. The options button shows a menu that hides itself after five
 * seconds, and the menu's remove entry opens a removal dialog from the host activity. Tapping the
 * card opens NorraRioActivity on the question pager and sends an analytics event when the source
 * is "search".
 */
package app.savedquestion

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import app.saved.binding.QuestionCardBinding
import dialogs.RemoveSavedItemDialog
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.navdrawer.vault.search.UserLibrarySearchActivity
import com.dornerio.tbapp.models.norraRio.SavedQuestionActivityParams
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import de.greenrobot.event.EventBus

class SavedQuestionViewHolder(
    val binding: QuestionCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES_ID = R.layout.item_saved_question_list

        val layoutId
            get() = LAYOUT_RES_ID

        fun create(inflater: LayoutInflater, parent: ViewGroup): SavedQuestionViewHolder {
            val binding = DataBindingUtil.inflate<QuestionCardBinding>(inflater, layoutId, parent, false)
            return SavedQuestionViewHolder(binding)
        }
    }

    /**
     * position is not read here. source defaults to null, so only an explicit "search" value sends
     * the analytics event.
     */
    fun bind(savedSubjectQuestionData: SavedSubjectQuestionData, position: Int, source:String ?= null ) {

        if (savedSubjectQuestionData.showIcon) binding.itemIv.visibility = View.VISIBLE
        else binding.itemIv.visibility = View.GONE

        // INVISIBLE rather than GONE keeps the title's space, so rows with and without a title
        // stay the same height.
        if (savedSubjectQuestionData.title.isNullOrEmpty()) binding.sourceTv.visibility = View.INVISIBLE
        else {
            binding.sourceTv.text = savedSubjectQuestionData.title
            binding.sourceTv.visibility = View.VISIBLE
        }

        binding.questionDataTv.text = savedSubjectQuestionData.question.toSpanned()

        binding.options.setThrottledClickListener {
            binding.optionsMenu.root.visibility = View.VISIBLE
            // Each tap posts its own hide 5000 ms later without removing earlier ones, so the
            // first pending hide closes the menu.
            binding.optionsMenu.root.postDelayed(Runnable {
                binding.optionsMenu.root.visibility = View.GONE
            }, 5000)
        }

        binding.optionsMenu.removeQuestionLl.setThrottledClickListener {
            // The dialog needs a supportFragmentManager, so the row's context must be one of these
            // three activities. Any other context fails the NorraRioActivity cast.
            val activity = when(itemView.context){
                is UserLibrarySearchActivity->{itemView.context as UserLibrarySearchActivity}
                is VaultActivity->{itemView.context as VaultActivity}
                else->{itemView.context as NorraRioActivity}
            }
            RemoveSavedItemDialog.newInstance(savedSubjectQuestionData.qid,savedSubjectQuestionData.subjectIdsList, "saved_question", true).show(activity.supportFragmentManager, "RemoveSavedItemDialogFragment")
            // The menu is hidden as soon as the dialog is shown, without waiting for the delayed
            // hide.
            binding.optionsMenu.root.visibility = View.GONE
        }

        binding.root.setThrottledClickListener {
            // The opened screen receives both the tapped question and the list it belongs to.
            val norraRioActivityParams = SavedQuestionActivityParams()
            norraRioActivityParams.openQuestionViewPager = true
            norraRioActivityParams.savedSubjectQuestionData = savedSubjectQuestionData
            norraRioActivityParams.savedQuestionListData = savedSubjectQuestionData.savedQuestionListData
            NorraRioActivity.Launcher.start(binding.root.context, norraRioActivityParams)
            if(source == "search"){
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        savedSubjectQuestionData,
                        "search_library_question_click"
                    )
                )
            }
        }
    }

    private fun String.toSpanned(): Spanned {
        // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the
        // single-argument fromHtml.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(this)
        }
    }

}
