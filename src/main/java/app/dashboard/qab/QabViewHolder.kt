/*
 * Shows a Qab response as a Compose list inside a RecyclerView row. The companion create inflates
 * a binding that holds a ComposeView, and bind sets that view's themed content. Each action the
 * list reports is forwarded to the listener.
 */
package app.dashboard.qab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemeWrapper
import ui.binding.ComposeBaseBinding
import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import com.dornerio.tbapp.ui.R
import qab.ui.showQabList

class QabViewHolder(
    private val binding: ComposeBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        dashboardViewModel: QabActionListener,
        qabResponse: QABResponse
    ) {
        // setContent replaces any earlier content, so rebinding a recycled holder shows the new
        // response instead of the old one.
        binding.composeView.setContent {
            ThemeWrapper.ThemedContent {
                showQabList(qabResponse) {
                    dashboardViewModel.onActionSelected(it)
                }
            }
        }
    }

    companion object {
        val layoutId = R.layout.item_qab_compose_view_holder

        fun create(inflater: LayoutInflater, parent: ViewGroup): QabViewHolder {
            val binding: ComposeBaseBinding = DataBindingUtil.inflate(
                inflater,
                layoutId,
                parent,
                false
            )

            return QabViewHolder(binding)
        }
    }
}
