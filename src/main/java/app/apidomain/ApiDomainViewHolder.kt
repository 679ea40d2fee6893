/*
 * One row of the endpoint list. bind writes the endpoint's name and URL and shows a check mark
 * when that URL equals the endpoint selected in AppPrefs. It sets a click listener only when
 * DateUtils3.isDomainSwitchEnabled() is true. On a click, the endpoint is posted on the default
 * EventBus if ApiDomainManager.canSwitchDomain() allows it. Otherwise a toast shows the URL that
 * was selected when the row was bound.
 */
package app.apidomain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.network.ApiDomainManager
import databinding.ItemApiDomainBinding
import model.ApiEndpoint
import app.prefs.AppPrefs
import de.greenrobot.event.EventBus
import app.ui.util.ToastUtils

class ApiDomainViewHolder(private val binding: ItemApiDomainBinding)
    : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        fun getLayoutRes(): Int {
            return R.layout.item_api_domain
        }

        /**
         * attachToParent is false because RecyclerView adds the row view to its parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ApiDomainViewHolder {
            return ApiDomainViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    parent,
                    false,
                )
            )
        }

        private fun onDomainClicked(
            data: ApiEndpoint,
            holder: ApiDomainViewHolder,
            currentServerUrl: String?,
            view: View,
        ) {
            if (ApiDomainManager.canSwitchDomain()) {
                // Publishes the chosen endpoint so the domain gets switched
                EventBus.getDefault().post(data)
            } else {
                ToastUtils.showToast(
                    holder.itemView.context,
                    "Error switching domain, current is $currentServerUrl"
                )
            }
        }
    }

    fun bind(item: ApiEndpoint?) {
        // A null item leaves the text, check mark and any listener from an earlier bind of this
        // recycled holder unchanged.
        item?.let { endpoint ->
            binding.tvName.text = endpoint.name
            binding.tvUrl.text = endpoint.url

            // The value is captured at bind time, so the toast reports this URL even if the
            // selection changed later.
            val currentServerUrl = AppPrefs.selectedApiEndPoints
            binding.checkIv.visibility = if (
                endpoint.url == currentServerUrl
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (DateUtils3.isDomainSwitchEnabled()) {
                binding.root.setOnClickListener {
                    Companion.onDomainClicked(
                        data = endpoint,
                        holder = this,
                        currentServerUrl = currentServerUrl,
                        view = it
                    )
                }
            }
        }
    }
}
