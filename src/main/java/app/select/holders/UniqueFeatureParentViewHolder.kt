package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.select.R

/** The unique-features block of the select and skill pages (its cards are in no file yet). */
class UniqueFeatureParentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Suppress("UNUSED_PARAMETER")
    fun bindFeatures(item: TBSelectUniqueFeaturesData, isSkillCourse: Boolean = item.isSkillCourse) {}

    companion object {
        val layoutRes = R.layout.item_tbselect_unique_feature_parent

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        @Suppress("UNUSED_PARAMETER")
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): UniqueFeatureParentViewHolder =
            UniqueFeatureParentViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
