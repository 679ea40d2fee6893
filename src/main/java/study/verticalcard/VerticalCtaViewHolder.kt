/*
 * Binds a single call-to-action button. `bind` sets the button text from a VerticalCTA and
 * attaches a listener that picks a navigation bundle by the card's numeric action and posts it,
 * paired with the root context, to ChannelRegistry. Instances are made through `create`, which
 * inflates the layout with data binding without attaching it to the parent.
 */
package study.verticalcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.galveVan.bundle.LessonBundle
import com.dornerio.tbapp.models.galveVan.components.VerticalCTA
import channels.ChannelRegistry
import nz.VerticalCtaBinding

class VerticalCtaViewHolder(
    private val binding: VerticalCtaBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT = R.layout.item_vertical_cta

        private fun onActionClick(
            data: VerticalCTA,
            holder: VerticalCtaViewHolder,
            view: View
        ) {
            // Action 1 posts a UserLibraryBundle for "Lesson", and action 2 posts a new
            // LessonBundle. Any other value does nothing.
            when (data.action) {
                1 -> {
                    val bundle = UserLibraryBundle("Lesson")
                    ChannelRegistry.post(Pair(holder.binding.root.context, bundle))
                }
                2 -> {
                    ChannelRegistry.post(
                        Pair(
                            holder.binding.root.context,
                            LessonBundle()
                        )
                    )
                }
            }
        }

        /**
         * Inflates with `attachToRoot` false, leaving RecyclerView to add the view.
         */
        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): VerticalCtaViewHolder {
            return DataBindingUtil.inflate<VerticalCtaBinding>(
                layoutInflater,
                getLayoutRes(),
                parent,
                false
            )
                .let { VerticalCtaViewHolder(it, fragmentManager) }
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT
        }
    }

    fun bind(data: VerticalCTA) {
        binding.ctaButton.text = data.title

        // Despite its name, this holds the holder itself, not a Context, and is passed as the
        // holder argument.
        val _context = this
        binding.ctaButton.setOnClickListener { view -> onActionClick(data, _context, view) }
    }
}
