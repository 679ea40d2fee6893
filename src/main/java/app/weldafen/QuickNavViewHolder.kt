/*
 * A single quick-nav cell showing an icon, a title and an optional live dot for one
 * QuickNavUIComponent. bind() maps the component's type to a string resource and an icon theme
 * attribute. It resolves the attribute against the current theme to find the drawable, so each
 * theme can supply its own icon. A tap passes the bound model to the listener's
 * setQuickNavComponent.
 */
package app.weldafen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemQuickNavComponentBinding
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavEnum
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.tb_super.R
import components.ComponentListener as QuickNavClickListener

class QuickNavViewHolder(
    private val context: Context,
    private val binding: ItemQuickNavComponentBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        // Note: Layout res is public to help in proper view-types creation
        val layoutRes = R.layout.item_quick_nav_component

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): QuickNavViewHolder {
            val binding = DataBindingUtil.inflate<ItemQuickNavComponentBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )

            return QuickNavViewHolder(context, binding)
        }

        /**
         * Only the model reaches the listener; the clicked view is not used.
         */
        private fun dispatchClick(quickNavClickListener: QuickNavClickListener, model: QuickNavUIComponent, it: View?) {
            quickNavClickListener.setQuickNavComponent(model)
        }

    }

    fun bind(model: QuickNavUIComponent, quickNavClickListener: QuickNavClickListener) {

        // Each known type picks a title string resource and an icon theme attribute. Any other
        // type falls back to the live-series title and icon.
        val (title, icon) = when (model.type) {
            QuickNavEnum.CaltaZa -> Pair(
                com.dornerio.tbapp.resource_module.R.string.quick_nav_live_series_title,
                com.dornerio.tbapp.resource_module.R.attr.ic_quick_nav_live_series
            )

            QuickNavEnum.Library -> Pair(
                com.dornerio.tbapp.resource_module.R.string.quick_nav_library_title,
                com.dornerio.tbapp.resource_module.R.attr.ic_quick_nav_library
            )

            QuickNavEnum.Doubts -> Pair(
                com.dornerio.tbapp.resource_module.R.string.doubts_title,
                com.dornerio.tbapp.resource_module.R.attr.ic_quick_nav_doubts
            )

            QuickNavEnum.Teachers -> Pair(
                com.dornerio.tbapp.resource_module.R.string.quick_nav_teachers_title,
                com.dornerio.tbapp.resource_module.R.attr.ic_quick_nav_teacher
            )

            QuickNavEnum.Support -> Pair(
                com.dornerio.tbapp.resource_module.R.string.quick_nav_support_title,
                com.dornerio.tbapp.resource_module.R.attr.ic_quick_nav_support
            )

            else -> {
                Pair(
                    com.dornerio.tbapp.resource_module.R.string.quick_nav_live_series_title,
                    com.dornerio.tbapp.resource_module.R.attr.ic_quick_nav_live_series
                )
            }
        }

        // The icon value is an attribute id, not a drawable id. resolveAttrResId turns it into the
        // drawable resource that the current theme assigns, and getDrawable then loads that
        // resource.
        with(binding) {
            // Icon
            val attrIconColor = ContextCompat.getDrawable(
                binding.root.context,
                DimensionUtils.resolveAttrResId(binding.root.context, icon)
            )
            this.icon.setImageDrawable(attrIconColor)

            // Text
            val text = binding.root.context.getString(title)
            this.title.text = text

            // GONE rather than INVISIBLE, so a hidden dot takes no space in the layout.
            liveDotIv.visibility = if (model.liveDot) View.VISIBLE else View.GONE

            // Click
            root.setOnClickListener {
                dispatchClick(quickNavClickListener, model, it)
            }
        }
    }
}
