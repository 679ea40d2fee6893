/*
 * A row that hosts a nested horizontal RecyclerView of quick-nav items. On the first bind it
 * creates a GridLayoutManager with one column per item, a QuickNavAdapter, a spacing decoration
 * and a themed background. Later binds reuse that adapter, update the column count and submit the
 * new list.
 */
package app.weldafen

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.ThemeUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TestAttemptBinding
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.tb_super.R
import components.ComponentListener as QuickNavClickListener

class QuickNavHorizontalViewHolder(
    private val context: Context,
    private val binding: TestAttemptBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object factory {

        // Note: Layout res is public to help in proper view-types creation
        val layoutRes = R.layout.item_quick_nav_horizontal

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): QuickNavHorizontalViewHolder {
            val binding = DataBindingUtil.inflate<TestAttemptBinding>(inflater, layoutRes, parent, false)

            return QuickNavHorizontalViewHolder(context, binding)
        }
    }

    /**
     * Created lazily by setupRecyclerView on the first bind, and reused for the lifetime of this
     * holder.
     */
    lateinit var mAdapter: QuickNavAdapter

    /**
     * The span count equals the list size, so all items share one row. For example, 4 items give 4
     * equal columns. On later binds the count is changed only for non-empty lists, since
     * GridLayoutManager needs a span count of at least 1.
     */
    fun bind(
        list: List<ResourceEntityModel>,
        quickNavClickListener: QuickNavClickListener
    ) = if (::mAdapter.isInitialized) {
        if (list.isNotEmpty()) (binding.recyclerView.layoutManager as GridLayoutManager).spanCount = list.size
        mAdapter.submitList(list)
    } else {
        setupRecyclerView(quickNavClickListener, list.size)
        mAdapter.submitList(list)
    }

    /**
     * Runs once per holder, so the decoration is added only once and spacing is not stacked on
     * rebinds.
     */
    @SuppressLint("RestrictedApi")
    private fun setupRecyclerView(
        quickNavClickListener: QuickNavClickListener,
        size: Int,

        ) {
        binding.recyclerView.let {
            it.layoutManager = GridLayoutManager(
                binding.root.context,
                size
            )

            // Removing the animator stops change animations, which would otherwise play whenever a
            // resubmitted list replaces edited items.
            it.itemAnimator = null

            // Adapter assignment
            mAdapter = QuickNavAdapter(quickNavClickListener)

            // Adding spacing decoration
            it.addItemDecoration(QuickNavSpacingDecoration())

            it.adapter = mAdapter

            // Setting background color
            it.setBackgroundColor(
                ThemeUtils.getThemeAttrColor(
                    it.context,
                    com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground
                )
            )
        }
    }
}
