package saved.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import saved.viewholders.SubjectGridViewHolder

/** The cells of the saved items' subject grid: one SubjectGridViewHolder per subject. */
class SubjectGridAdapter(
    private val viewModel: BaseViewModel,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<SubjectGridViewHolder>() {

    private var items: List<SubjectGridItem> = emptyList()

    /** Shows [list]'s subjects (the grid parent hands a part or all of its subject list). */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<*>) {
        items = list.filterIsInstance<SubjectGridItem>()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubjectGridViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: SubjectGridViewHolder, position: Int) =
        holder.bind(items[position], viewModel)

    override fun getItemCount() = items.size
}
