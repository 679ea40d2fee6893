/*
 * Renders one super group as a titled radio row and turns a tap into a selection on the shared
 * view model. create inflates the row without attaching it, leaving that to the RecyclerView, and
 * bind fills it on every reuse.
 */
package app.masterclass.supergroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup

import q50.ItemSuperGroupSelectionBinding

class SuperGroupViewHolder(
    private val binding: ItemSuperGroupSelectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SuperGroupViewHolder {
            val binding = DataBindingUtil.inflate<ItemSuperGroupSelectionBinding>(
                inflater,
                R.layout.item_super_group_selection,
                parent,
                false
            )
            return SuperGroupViewHolder(binding)
        }
    }

    fun bind(
        superGroup: SuperGroup,
        masterclassLandingSharedViewModel: MasterclassLandingSharedViewModel
    ) {
        // The check reflects the id stored through setSuperGroupsAndSelection, not later taps.
        binding.radioButton.isChecked = superGroup.id == masterclassLandingSharedViewModel.selectedSuperGroupID
        binding.titleText.text = superGroup.title
        // The listener is replaced on each bind, so a recycled row reports the group it currently
        // shows.
        binding.root.setOnClickListener {
            onItemClicked(this, masterclassLandingSharedViewModel, superGroup, it)
        }
    }

    private fun onItemClicked(
        viewHolder: SuperGroupViewHolder,
        masterclassLandingSharedViewModel: MasterclassLandingSharedViewModel,
        superGroup: SuperGroup,
        view: View
    ) {
        // Checks the tapped row at once, since its bound state reads an id that selecting does not
        // change.
        viewHolder.binding.radioButton.isChecked = true
        masterclassLandingSharedViewModel.selectSuperGroup(superGroup)
    }
}
