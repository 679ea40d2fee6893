/*
 * Fills one quick navigation tile with a title, a themed icon, a live badge, a new tag and a click
 * handler. bind runs these steps in order, and each step writes to its own view from the given
 * QuickNavItem. The icon step reads the current theme from AppPrefs and picks a light or dark
 * drawable for the item's type. Taps anywhere on the tile container go to the listener's
 * onQuickNavItemClick.
 */
package app.quicknav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.testseries.binding.TestSeriesFeatureBinding
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.explore.QuickNavItem

class QuickNavViewHolder(private val binding: TestSeriesFeatureBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun getLayoutRes(): Int = R.layout.item_test_series_explore_quick_nav

        /**
         * The view is inflated unattached, because the RecyclerView attaches it when it lays the
         * row out.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): QuickNavViewHolder {
            val binding = DataBindingUtil.inflate<TestSeriesFeatureBinding>(
                inflater, Companion.getLayoutRes(), parent, false
            )

            return QuickNavViewHolder(binding)
        }
    }

    /**
     * The steps touch separate views, so their order does not change the result.
     */
    fun bind(item: QuickNavItem, clickListener: QuickNavClickListener) {
        bindName(item)
        bindIcon(item)
        bindLiveBadge(item)
        bindNewTag(item)
        bindClick(item, clickListener)
    }

    // Theme values: 0 = light, 1 = dark
    private fun setAttemptedIcon(
        quickNavItem: QuickNavItem,
        currentTheme: Int
    ) = when (currentTheme) {
        // A theme of 0 selects the light drawable. Any value other than 0 or 1 sets no image here,
        // and this holds in each of the five icon helpers.
        0 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_test_series_explore_quick_nav_attempted_light
            )
        1 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_test_series_explore_quick_nav_attempted_dark
            )
        else -> {
        }
    }

    /**
     * Same light and dark choice as the other helpers, applied to the ebooks drawables.
     */
    private fun setEbooksIcon(
        quickNavItem: QuickNavItem,
        currentTheme: Int
    ) = when (currentTheme) {
        0 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_test_series_explore_quick_nav_ebooks_smartbooks_light
            )
        1 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_test_series_explore_quick_nav_ebooks_smartbooks_dark
            )
        else -> {
        }
    }

    /**
     * Same light and dark choice, applied to the live test drawables.
     */
    private fun setLiveTestIcon(
        quickNavItem: QuickNavItem,
        currentTheme: Int
    ) = when (currentTheme) {
        0 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_test_series_explore_quick_nav_livetest_light
            )
        1 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_test_series_explore_quick_nav_livetest_dark
            )
        else -> {
        }
    }

    /**
     * Same light and dark choice, applied to the practice drawables.
     */
    private fun setPracticeIcon(
        quickNavItem: QuickNavItem,
        currentTheme: Int
    ) = when (currentTheme) {
        0 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_test_series_explore_quick_nav_practice_light
            )
        1 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_test_series_explore_quick_nav_practice_dark
            )
        else -> {
        }
    }

    /**
     * Same light and dark choice, applied to the previous paper drawables, whose light and dark
     * resource names follow different patterns.
     */
    private fun setPrevPaperIcon(
        quickNavItem: QuickNavItem,
        currentTheme: Int
    ) = when (currentTheme) {
        0 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_prev__ic_test_series_explore_quick_nav_prevpaper_light
            )
        1 ->
            binding.quickNavIcon.setImageResource(
                R.drawable.ic_test_series_explore_quick_nav_prevpaper_dark
            )
        else -> {
        }
    }

    private fun bindClick(
        item: QuickNavItem,
        clickListener: QuickNavClickListener
    ) {
        // The listener goes on the container so the whole tile is tappable. Setting it on each
        // bind replaces the old listener, so a recycled holder reports its current item.
        binding.quickNavItemContainer.setOnClickListener {
            onItemClick(clickListener, item, it)
        }
    }

    /**
     * Only the item is forwarded. The tapped view is received but not passed on.
     */
    private fun onItemClick(
        clickListener: QuickNavClickListener,
        item: QuickNavItem,
        view: View
    ) {
        clickListener.onQuickNavItemClick(item)
    }

    private fun bindIcon(item: QuickNavItem) {
        // The theme is read at bind time, so a theme change reaches a tile only when that tile is
        // bound again.
        val currentTheme = AppPrefs.getTheme()
        // Types not listed here fall into the empty branch, and no image is set for them.
        when (item.type) {
            QuickNavItem.Type.EBOOKS -> setEbooksIcon(item, currentTheme)
            QuickNavItem.Type.ATTEMPTED -> setAttemptedIcon(item, currentTheme)
            QuickNavItem.Type.PRACTICE -> setPracticeIcon(item, currentTheme)
            QuickNavItem.Type.PREV_PAPER -> setPrevPaperIcon(item, currentTheme)
            QuickNavItem.Type.LIVE_TEST -> setLiveTestIcon(item, currentTheme)
            else -> {
            }
        }
    }

    private fun bindLiveBadge(item: QuickNavItem) {
        val liveView = binding.liveIndicator
        // INVISIBLE keeps the badge's space, so a tile's layout stays the same whether or not it
        // is live.
        liveView.visibility = if (item.isLive) View.VISIBLE else View.INVISIBLE
    }

    private fun bindName(item: QuickNavItem) {
        binding.quickNavTitle.text = item.name
    }

    private fun bindNewTag(item: QuickNavItem) {
        val newTagView = binding.newTag
        // Only EBOOKS tiles show the new tag. GONE removes the tag's space for every other type,
        // unlike the live badge.
        when (item.type) {
            QuickNavItem.Type.EBOOKS -> {
                newTagView.visibility = View.VISIBLE
                // The tag text is read from a string resource on each bind, so it follows the
                // device locale.
                newTagView.text = binding.root.context.getString(R.string.new_tag)
            }
            else -> newTagView.visibility = View.GONE
        }
    }
}
