/*
 * Shows a mixed list of subject lists, subjects, saved questions and their dates in a
 * RecyclerView, each kind drawn by its own view holder. A row's layout id serves as its view type:
 * getItemViewType picks it from the item's class, onCreateViewHolder maps it back to a holder, and
 * onBindViewHolder binds by holder class, casting the item to the matching model. List updates are
 * diffed by NorraRioDiffCallback, and the view model is passed only to the subject list and
 * subject holders.
 */
package app.norrario.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate
import com.dornerio.tbapp.models.norraRio.Subject
import saved.questions.adapter.SavedQuestionDateViewHolder
import saved.questions.adapter.SavedQuestionViewHolder
import saved.questions.adapter.SavedSubjectViewHolder
import saved.questions.adapter.SavedSubjectsListViewHolder

class NorraRioAdapter(private var viewModel: BaseViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(NorraRioDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val data = getItem(position)

        // Unknown item classes get -1, which matches no holder layout id, so onCreateViewHolder
        // falls through to an empty holder for them.
        return when {
            data is NorraRioSubjectList -> SavedSubjectsListViewHolder.layoutId
            data is Subject -> SavedSubjectViewHolder.layoutId
            data is SavedSubjectQuestionData -> SavedQuestionViewHolder.layoutId
            data is SavedSubjectQuestionDate -> SavedQuestionDateViewHolder.layoutId
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)

        // The casts hold because each holder class is only created for its model's view type; an
        // empty holder matches no branch and is left unbound.
        if (holder is SavedSubjectsListViewHolder) {
            holder.bind(data as NorraRioSubjectList, viewModel)

        } else if (holder is SavedSubjectViewHolder) {
            holder.bind(data as Subject, viewModel)

        } else if (holder is SavedQuestionDateViewHolder) {
            holder.bind(data as SavedSubjectQuestionDate)

        } else if (holder is SavedQuestionViewHolder) {
            holder.bind(data as SavedSubjectQuestionData, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            SavedSubjectsListViewHolder.layoutId -> SavedSubjectsListViewHolder.create(inflater, parent)
            SavedSubjectViewHolder.layoutId -> SavedSubjectViewHolder.create(inflater, parent)
            SavedQuestionViewHolder.layoutId -> SavedQuestionViewHolder.create(inflater, parent)
            SavedQuestionDateViewHolder.layoutId -> SavedQuestionDateViewHolder.create(inflater, parent)
            else -> {
                EmptyItemViewHolder.create(parent)
            }
        }

        return holder
    }
}
