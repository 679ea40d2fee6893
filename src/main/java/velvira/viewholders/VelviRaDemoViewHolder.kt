/*
 * Shows a horizontally scrolling strip of feature images inside one list row. The nested adapter
 * is built on the first bind and reused for later binds of the same holder.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters2.FeatureImageListAdapter
import app.databinding3.PrinoVexQuestionBinding
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.select.R

class VelviRaDemoViewHolder(
    private val binding: PrinoVexQuestionBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        private val layoutRes = R.layout.course_selling_demo_items

        fun create(inflater: LayoutInflater, parent: ViewGroup): VelviRaDemoViewHolder {
            val binding = DataBindingUtil.inflate<PrinoVexQuestionBinding>(
                inflater, layoutRes, parent, false
            )
            return VelviRaDemoViewHolder(binding)
        }
    }

    /**
     * Set up by setupRecycler; reading it before the first bind throws.
     */
    lateinit var adapter: FeatureImageListAdapter

    fun bind(featureImages: FeatureImages) {
        if (!::adapter.isInitialized) setupRecycler()
        // An empty image list skips submitList, which leaves any list the adapter already holds on
        // screen.
        if (featureImages.images.isNotEmpty()) {
            adapter.submitList(featureImages.images)
        }
    }

    private fun setupRecycler() {
        adapter = FeatureImageListAdapter()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The qualifier is needed because, inside apply, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@VelviRaDemoViewHolder.adapter
        }
    }
}
