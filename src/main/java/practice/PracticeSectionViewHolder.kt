/*
 * A RecyclerView row holder for an exam's practice section: create inflates the section layout
 * into the parent and wraps the view together with the given context.
 */
package practice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examEntitiesResponse.PracticeSection

/** The practice entry row of an exam's lists. */
class PracticeSectionViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    fun bind(section: PracticeSection) {
    }

    companion object {
        @LayoutRes
        fun getLayoutRes(): Int = R.layout.exam_practice_section

        /**
         * Inflated with attachToRoot false because RecyclerView attaches the row itself; attaching
         * here would add the view to the parent twice.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PracticeSectionViewHolder =
            PracticeSectionViewHolder(context, inflater.inflate(getLayoutRes(), parent, false))
    }
}
