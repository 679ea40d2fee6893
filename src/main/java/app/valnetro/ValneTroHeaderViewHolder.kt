/*
 * Binds a header item into its data-binding layout but sets the root to GONE, so the header never
 * shows. executePendingBindings applies the item at once instead of on the next frame.
 */
package app.valnetro

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ValneTroHeaderItemBinding
import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem

class ValneTroHeaderViewHolder(
    private val binding: ValneTroHeaderItemBinding
)
    : RecyclerView.ViewHolder(binding.root) {

    fun bindHeader(
        viewModel: ViewModel,
        valneTroHeaderItem: ValneTroHeaderItem
    ) {

        binding.root.visibility = View.GONE

        binding.headerItem = valneTroHeaderItem

        binding.executePendingBindings()

    }


}
