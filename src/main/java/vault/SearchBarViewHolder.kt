/*
 * Renders the vault search-bar row and turns a tap on it into a search request. bind shows the
 * hint and installs a click listener that captures the bound model. On a tap, the holder checks
 * connectivity. If connected, it posts an OnSearchBarClick event on the default EventBus for
 * subscribers to handle; otherwise it shows a short no-internet toast.
 */
package vault

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.saved_module.R
import de.greenrobot.event.EventBus
import app.saved.binding.ItemSearchBarBinding

class SearchBarViewHolder(
    private val binding: ItemSearchBarBinding,
    private val fragmentManager: FragmentManager,
    private val activity: Activity
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LandingScreenSearch) {
        binding.hint.text = data.hint
        // Each bind replaces the previous listener, so a recycled holder always reports the model
        // it was last bound to.
        binding.searchBar.setOnClickListener { onSearchBarClick(data) }
    }

    private fun onSearchBarClick(search: LandingScreenSearch) {
        val context = binding.root.context
        // Nothing is posted while offline, so subscribers only see taps made with a connection.
        if (NetworkUtils.isConnected(context)) {
            EventBus.getDefault().post(EventVaultItem.OnSearchBarClick(search))
        }
        else {
            Toast.makeText(context, context.getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }

    companion object Factory {
        private val LAYOUT_ID = R.layout.item_search_bar

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            activity: Activity
        ): SearchBarViewHolder {
            val binding: ItemSearchBarBinding = DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return SearchBarViewHolder(binding, fragmentManager, activity)
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
