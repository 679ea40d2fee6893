/*
 * Feeds items into TrendingExamViewHolder tiles. It diffs them with TargetDiffCallback and hands
 * each tile the source string given at construction.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.common.Target

class TrendingTargetAdapter(private val source: String?) : ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is TrendingExamViewHolder -> {
                // The cast requires every submitted item to be a Target; any other type throws
                // ClassCastException here.
                holder.bind(data as Target, source)
            }
        }
    }

    /**
     * viewType is ignored, so every row is a TrendingExamViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrendingExamViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
