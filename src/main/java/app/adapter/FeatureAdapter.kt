/*
 * Shows feature items with ProfessionalSkillViewHolder, each created with the FragmentManager and
 * fromScreen given to the adapter. FeatureDiffCallback decides the updates on submitList.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.select.holders.ProfessionalSkillViewHolder

import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.FeatureDetails

class FeatureAdapter(
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(FeatureDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // FeatureDetails items get the holder's layoutRes and others get 0. onCreateViewHolder
        // ignores viewType, so this only keeps the two kinds in separate recycling pools.
        return when (getItem(position)) {
            is FeatureDetails -> ProfessionalSkillViewHolder.factory.layoutRes
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val factory = ProfessionalSkillViewHolder.factory
        val inflater = LayoutInflater.from(parent.context)
        return factory.create(inflater, parent, fragmentManager,fromScreen)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding casts each item to TbSelectProfessionalSkills, so an item that is not one throws
        // ClassCastException.
        val item = getItem(position)

        (holder as ProfessionalSkillViewHolder).bind(item as TbSelectProfessionalSkills)
    }
}
