/*
 * Renders a section title row whose styling depends on the screen name passed to bind. The title
 * always comes from the item's string resource. "Dashboard" bolds and tints it and shows a "view
 * all" link that posts an explore event on the default EventBus. "Exam" bolds and tints only,
 * "SelectPage" toggles the divider, and any other screen upper-cases the title.
 */
package app.select.holders

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.LiveSectionTitleBinding
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.select.R
import java.util.Locale
import de.greenrobot.event.EventBus

class LiveSectionTitleViewHolder(private val binding: LiveSectionTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LiveSectionTitleView, screen: String) {
        // The match is an exact, case-sensitive string comparison, so "dashboard" falls through to
        // the upper-case branch.
        when (screen) {

            "Dashboard" -> {
                with(binding.titleTv) {
                    text = binding.root.context.getString(item.titleRes)
                    // setTypeface(typeface, BOLD) builds on the view's current typeface and only
                    // adds the bold style.
                    this@with.setTypeface(typeface, Typeface.BOLD)
                    // The colour is resolved from an attribute of the current theme rather than a
                    // fixed colour value.
                    setTextColor(
                        ThemeUtils.resolveAttrColor(
                            binding.root.context,
                            com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
                        )
                    )
                }
                with(binding.viewAllTv) {
                    text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
                    visibility = View.VISIBLE

                    // The click passes the view to onExploreClick, which ignores it and only posts
                    // the event.
                    setOnClickListener {
                        onExploreClick(
                            it
                        )
                    }
                }
            }

            "Exam" -> {
                with(binding.titleTv) {
                    this@with.setTypeface(typeface, Typeface.BOLD)

                    text = binding.root.context.getString(item.titleRes)
                    setTextColor(
                        ThemeUtils.resolveAttrColor(
                            binding.root.context,
                            com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
                        )
                    )
                }
            }

            "SelectPage" -> {
                binding.titleTv.text = binding.root.context.getString(item.titleRes)
                // Both branches set the visibility explicitly, so a recycled row never keeps the
                // previous item's divider state.
                if (item.isSkillCourse) {
                    binding.dividerView.visibility = View.GONE
                } else {
                    binding.dividerView.visibility = View.VISIBLE
                }
            }
            else -> {
                // Upper-casing uses the device's default locale, so the result varies by locale;
                // for example, a Turkish locale maps "i" to a dotted capital I.
                binding.titleTv.text =
                    binding.root.context.getString(item.titleRes).uppercase(Locale.getDefault())
            }
        }
    }

    private fun onExploreClick(view: View) {
        // Posts an EventSuccess of type EXPLORE_SELECT_PAGE on the default EventBus.
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.EXPLORE_SELECT_PAGE))
    }

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        /**
         * viewType simply returns layoutRes, so the layout resource id doubles as the view type
         * number.
         */
        val viewType get() = layoutRes

        val layoutRes: Int = R.layout.item_live_title_section

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LiveSectionTitleViewHolder {
            val binding =
                DataBindingUtil.inflate<LiveSectionTitleBinding>(inflater, layoutRes, viewGroup, false)
            return LiveSectionTitleViewHolder(binding)
        }
    }
}
