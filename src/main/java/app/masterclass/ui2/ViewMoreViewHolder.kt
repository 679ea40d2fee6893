package app.masterclass.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.ViewMoreFlag
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import de.greenrobot.event.EventBus

/**
 * The "view more" row of the masterclass lists. A tap posts ViewMoreFlag(loadMore = true) on the
 * event bus with the list's type; the screen that shows the list (its onEventMainThread) loads or
 * opens the rest. The
 * row is hidden when the list already shows all its items.
 */
class ViewMoreViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ViewMoreModel, showAll: Boolean = false, type: String = "") {
        binding.root.visibility = if (showAll) View.GONE else View.VISIBLE
        binding.root.setOnClickListener {
            EventBus.getDefault().post(ViewMoreFlag(loadMore = true, type = type))
        }
    }

    companion object factory {
        val layoutRes: Int get() = R.layout.item_view_more_for_mc

        fun viewType(): Int = layoutRes

        /** The course list adapter's (app.adapter3) name for the same view type. */
        fun layoutId(): Int = layoutRes

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ViewMoreViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutRes, parent, false)
            return ViewMoreViewHolder(binding)
        }
    }
}
