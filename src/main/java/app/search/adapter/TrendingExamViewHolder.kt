/*
 * Renders one trending exam Target as a tile with a title and logo, and handles taps on it.
 * create() inflates the tile. bind() sets the title, then loads the resolved logo URL or falls
 * back to the default exam drawable. It also installs a click listener that opens the exam start
 * screen through SearchModule and posts an analytics event whose name depends on the source
 * string.
 */
package app.search.adapter

import analytics.AnalyticsEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.search.R
import de.greenrobot.event.EventBus
import searchbinding.ItemTrendingExamsBinding
import app.search.SearchModule
import utils.StringUtils
import app.ui.util.ImageUtils
import app.ui.util.setThrottledClickListener

class TrendingExamViewHolder(private val binding: ItemTrendingExamsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(target: Target, source: String?) {
        binding.title.text = target.properties.title

        val logo = target.properties.logo
        // A blank logo (including an empty string) is skipped. In that case the default logo is
        // shown in the icon.
        if (logo != null && !StringUtils.isBlank(logo) && logo.isNotEmpty()) {
            // The default exam drawable is passed to the loader along with the resolved URL, the
            // same one the else branch sets directly.
            ImageUtils.load(
                itemView.context, binding.icon,
                ImageUtils.resolveUrl(logo),
                com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam
            )
        } else {
            binding.icon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
        }

        // The listener sits on the row root, so a tap anywhere on the tile opens the exam
        // identified by target._id.
        binding.root.setThrottledClickListener {
            SearchModule.launch(
                Triple(
                    itemView.context,
                    target._id,
                    SearchModule.NavigationTarget.START_EXAM_SCREEN_ACTIVITY
                )
            )

            // Only the exact string "All Search" gives the event name "search". Any other source,
            // including null or "Trending", gives "search_target_click".
            if (source == "All Search") {
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        target,
                        "search"
                    )
                )
            } else {
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        target,
                        "search_target_click"
                    )
                )
            }
        }
    }

    companion object {

        fun create(
            inflater: LayoutInflater, parent: ViewGroup
        ): TrendingExamViewHolder {
            val binding = DataBindingUtil.inflate<ItemTrendingExamsBinding>(
                inflater, R.layout.item_trending_exams, parent, false
            )
            return TrendingExamViewHolder(binding)
        }
    }
}
