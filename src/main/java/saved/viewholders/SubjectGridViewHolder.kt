/*
 * Binds one subject tile with its title and subtitle, and decides from the host context what a tap
 * does. Inside ZalsaTixActivity, a tap starts a subject search and pushes a ZalsaTixSubjectContent
 * fragment that carries the subject id and name. From any other host, the item is posted on
 * EventBus for a subscriber to handle.
 */
package saved.viewholders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.events.vault.EventSubjectGridItemClick
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import app.saved.binding.SubjectGridItemBinding
import app.ui.util.setThrottledClickListener
import de.greenrobot.event.EventBus
import zalsatix.viewmodel.ZalsaTixSubjectContent

class SubjectGridViewHolder(private val binding: SubjectGridItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SubjectGridItem, viewModel: BaseViewModel) {
        binding.tvTitle.text = item.title
        binding.tvSubTitle.text = item.subTitle

        binding.root.setThrottledClickListener {
            // Inside ZalsaTixActivity the subject opens in place; from any other host the
            // click is broadcast on EventBus.
            if (itemView.context is ZalsaTixActivity) {
                // When id is null the search is skipped, but the fragment below is still added,
                // with a null "subject_id".
                item.id?.let { id ->
                    (itemView.context as ZalsaTixActivity).apply {
                        startSearchForSubject(id)
                    }
                }
                val bundle = Bundle().apply {
                    // ZalsaTixSubjectContent has to read these same keys from its arguments.
                    putString("subject_id", item.id)
                    putString("subject_name", item.title)
                }
                val zalsaTixListFragment = ZalsaTixSubjectContent().apply { arguments = bundle }

                (itemView.context as ZalsaTixActivity).let {
                    it.supportFragmentManager.beginTransaction().apply {
                        // add, unlike replace, keeps the earlier fragment in the container
                        // underneath. addToBackStack lets Back pop only this one.
                        add(R.id.saved_notes_fragment_container, zalsaTixListFragment)
                        addToBackStack("ZalsaTixListFragment")
                        // commit schedules the transaction, so the fragment is attached after this
                        // click handler returns.
                        commit()
                    }
                }
            } else {
                EventBus.getDefault().post(EventSubjectGridItemClick(item))
            }
        }
    }

    companion object {
        val layoutRes = R.layout.item_subject_grid

        fun create(inflater: LayoutInflater, parent: ViewGroup) = SubjectGridViewHolder(
            DataBindingUtil.inflate(inflater, layoutRes, parent, false)
        )
    }
}
