/*
 * Renders one vault page-title row. The Factory inflates the item layout through data binding
 * without attaching it to the parent and wraps the binding in a holder. bind then copies the
 * model's title into the title view, and getLayoutId returns the same layout id that create
 * inflates, so callers can refer to this row's layout.
 */
package vault

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.saved_module.R
import app.saved.binding.ItemDefaultPageTitleBinding

class DefaultPageTitleViewHolder(private val binding: ItemDefaultPageTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: DefaultPageTitle) {
        binding.title.text = data.title
    }

    companion object Factory {
        private val LAYOUT_ID = R.layout.item_default_page_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DefaultPageTitleViewHolder {
            val binding: ItemDefaultPageTitleBinding = DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return DefaultPageTitleViewHolder(binding)
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
