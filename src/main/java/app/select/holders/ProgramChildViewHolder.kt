/*
 * Binds one program card and turns a tap on the whole card into analytics plus a course launch.
 * The card shows the logo, the title, up to three feature rows, the skill level, the duration and
 * the expected salary. bind fills the views in a fixed order: logo if present, title, features,
 * then details. Last, it installs a click listener that captures the bound program. A click first
 * tracks a SelectScreenClickEvent built by buildAnalyticsEvent and posts a SelectExploreEvent on
 * the default EventBus. Only then does it launch the course through VelviRaActivity.launcher with
 * the holder's fromScreen.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import events.SelectScreenClickEvent
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ProgramFeature
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import databinding3.ItemProgramChildBinding
import app.analytics.events.BannerTextState
import app.ui.ext.loadImage

class ProgramChildViewHolder(
    private val binding: ItemProgramChildBinding,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutRes = R.layout.item_program_child
        val factory get() = this

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            fromScreen: String
        ): ProgramChildViewHolder {
            val binding = DataBindingUtil.inflate<ItemProgramChildBinding>(inflater, layoutRes, viewGroup, false)

            return ProgramChildViewHolder(binding, fragmentManager, fromScreen)
        }
    }

    fun bind(program: Program) {
        // A null logo skips the load entirely, so the image view is not touched on that bind.
        program.courseLogo?.let {
            binding.courseLogoIV.loadImage(it)
        }

        binding.titleText.text = program.titles

        // Features are bound before the details; the two methods write to separate views, so their
        // order does not change the result.
        bindFeatures(program.classInfo.programFeatures)
        bindProgramDetails(program)

        binding.root.setOnClickListener { view ->
            onProgramClick(this, program, view)
        }
    }

    private fun bindProgramDetails(program: Program) {
        // If skillInfo, skillLevel, image or bannerApp is null, an empty URL is passed along with
        // the ic_program_level placeholder.
        binding.programLevelIv.loadImage(
            program.classInfo.skillInfo?.skillLevel?.image?.bannerApp ?: "",
            placeHolderResId = com.dornerio.tbapp.resource_module.R.drawable.ic_program_level
        )

        // A missing skill level leaves the level text blank instead of showing null.
        val skillText = program.classInfo.skillInfo?.skillLevel?.text ?: ""

        binding.programLevelText.text = skillText
        // The duration text is computed from the class type with this view's context, which gives
        // access to resources.
        binding.durationText.text = program.classProperties.classType
            .getTotalProgramDuration(binding.root.context)

        // Both null and empty salary hide the label and the divider. INVISIBLE, unlike GONE, keeps
        // their space, so the card's layout stays the same whether a salary is shown or not.
        if (program.classInfo.expectedSalary.isNullOrEmpty()) {
            binding.salaryLabel.visibility = View.INVISIBLE
            binding.salaryDivider.visibility = View.INVISIBLE
            binding.salaryText.text = ""
        } else {
            binding.salaryLabel.visibility = View.VISIBLE
            binding.salaryDivider.visibility = View.VISIBLE
            binding.salaryText.text = program.classInfo.expectedSalary ?: ""
        }
    }

    /**
     * Only the first three features are shown, so index 3 and above is ignored and a null list
     * binds nothing. All rows are hidden first, then each feature shown makes its row visible.
     */
    private fun bindFeatures(programFeatures: ArrayList<ProgramFeature>?) {
        // The benefit image views are nullable binding fields, so every access uses ?. and a
        // missing view is simply skipped.
        binding.benefits1Iv?.visibility = View.GONE
        binding.benefits1Text.visibility = View.GONE
        binding.benefits2Iv?.visibility = View.GONE
        binding.benefits2Text.visibility = View.GONE
        binding.benefits3Iv?.visibility = View.GONE
        binding.benefits3Text.visibility = View.GONE
        // For example, a list of two features makes rows 1 and 2 visible, and row 3 stays gone
        // from the reset above.
        programFeatures?.forEachIndexed { index, feature ->
            when(index) {
                0 -> {
                    binding.benefits1Text.text = feature.text
                    // A feature without an image gets an empty URL along with the check-mark
                    // placeholder.
                    binding.benefits1Iv?.loadImage(
                        feature.image?.bannerApp ?: "",
                        placeHolderResId = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked
                    )
                    binding.benefits1Iv?.visibility = View.VISIBLE
                    binding.benefits1Text.visibility = View.VISIBLE
                }
                1 -> {
                    binding.benefits2Text.text = feature.text
                    binding.benefits2Iv?.loadImage(
                        feature.image?.bannerApp ?: "",
                        placeHolderResId = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked
                    )
                    binding.benefits2Iv?.visibility = View.VISIBLE
                    binding.benefits2Text.visibility = View.VISIBLE
                }
                2 -> {
                    binding.benefits3Text.text = feature.text
                    binding.benefits3Iv?.loadImage(
                        feature.image?.bannerApp ?: "",
                        placeHolderResId = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked
                    )
                    binding.benefits3Iv?.visibility = View.VISIBLE
                    binding.benefits3Text.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * The analytics calls run before the activity is started.
     */
    private fun onProgramClick(holder: ProgramChildViewHolder, program: Program, view: View) {
        holder.trackProgramClick(program)
        VelviRaActivity.launcher.launchCourse(
            holder.binding.root.context, program._id, fromScreen = holder.fromScreen
        )
    }

    /**
     * The click event carries the program id as the card id and the title as both card name and
     * title, with type "SelectVelviRa". The explore event pairs "UpcomingLiveCoaching" with the
     * same title.
     */
    private fun trackProgramClick(program: Program) {
        Analytics.track(
            SelectScreenClickEvent(
                buildAnalyticsEvent(
                    program._id,
                    program.titles,
                    "SelectVelviRa",
                    program.titles
                )
            ),
            itemView.context
        )
        EventBus.getDefault().post(
            SelectExploreEvent("UpcomingLiveCoaching", program.titles)
        )
    }

    /**
     * For example, cardId "p1" with type "SelectVelviRa" gives eventName
     * "SelectCourseGlobal~p1" and action "SelectVelviRa~p1". Source is always
     * "SelectCourseGlobal".
     */
    private fun buildAnalyticsEvent(
        cardId: String,
        cardName: String,
        type: String,
        title: String?
    ): BannerTextState {
        val rv = BannerTextState()
        rv.source = "SelectCourseGlobal"
        rv.eventName = "SelectCourseGlobal~$cardId"
        rv.title = title
        rv.type = type
        // The action joins type and card id with "~", the same separator used in eventName.
        val action = "$type~$cardId"
        rv.action = action
        return rv
    }
}
