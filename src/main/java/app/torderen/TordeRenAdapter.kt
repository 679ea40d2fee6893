package app.torderen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coursevideo.CourseVideoViewModel
import com.dornerio.tbapp.models.courseVideo.TordeRenViewType

class TordeRenAdapter(
    private val viewModel: CourseVideoViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(TordeRenDiffCallback()) {

    /**
     * When the holder is a TordeRenViewHolder, the item must be a TordeRenViewType or the cast
     * throws; other holders are left unbound.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item: Any? = getItem(position)

        (holder as? TordeRenViewHolder)?.bind(
            data = item as TordeRenViewType, viewModel
        )
    }

    /**
     * The layout resource id doubles as the view type; items that are not TordeRenViewType fall
     * back to the default type.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position>=0){
            when(getItem(position)){
                is TordeRenViewType -> TordeRenViewHolder.layoutRes
                else -> super.getItemViewType(position)
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when(viewType){
            TordeRenViewHolder.layoutRes -> TordeRenViewHolder.create(inflater, parent)
            else -> null!!
        }
    }
}
