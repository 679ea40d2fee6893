/*
 * A RecyclerView row with the student's practice attempt count: create inflates the row, and bind
 * fills the title from a string template and hides the subtitle.
 */
package practicesummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary

/** The student's practice summary on the study landing: how many attempts so far. */
class PracticeSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title_text)
    private val subTitle: TextView = view.findViewById(R.id.sub_title_text)

    fun bind(data: PracticeSummary) {
        // The {attempted} placeholder in the string resource is replaced by the total, so 12
        // attempts put 12 in its place.
        title.text = itemView.context.getString(R.string.attempts_count)
            .replace("{attempted}", data.summary.totalAttempts.toString())
        // The subtitle is hidden on every bind, so a recycled row never shows one.
        subTitle.visibility = View.GONE
    }

    companion object factory {
        fun getLayoutId() = R.layout.item_practice_summary

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            PracticeSummaryViewHolder(inflater.inflate(getLayoutId(), parent, false))
    }
}
