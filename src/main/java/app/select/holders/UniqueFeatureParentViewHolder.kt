/*
 * Holds one UniqueFeaturesAdapter per row, attached to the inner horizontal RecyclerView once at
 * construction; each bindFeatures only passes the item's feature list to it.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.UniqueFeaturesAdapter
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.select.R

/** The unique-features row of the select and skill pages: the row's feature cards side by side. */
class UniqueFeatureParentViewHolder(view: View, fragmentManager: FragmentManager) : RecyclerView.ViewHolder(view) {

    /**
     * Kept for the holder's whole life, so a recycled row reuses the same adapter and inner list
     * instead of building new ones.
     */
    private val adapter = UniqueFeaturesAdapter(fragmentManager)

    init {
        // Setting the layout manager and adapter in init rather than in bind means they are set
        // once per holder, not on every scroll.
        view.findViewById<RecyclerView>(R.id.unique_features_rv).let {
            it.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun bindFeatures(item: TBSelectUniqueFeaturesData, isSkillCourse: Boolean = item.isSkillCourse) {
        adapter.submitList(item.features)
    }

    companion object {
        val layoutRes = R.layout.item_tbselect_unique_feature_parent

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        /**
         * The fragment manager goes straight into the row's adapter.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): UniqueFeatureParentViewHolder =
            UniqueFeatureParentViewHolder(inflater.inflate(layoutRes, parent, false), fragmentManager)
    }
}
