/*
 * Fills the pass page heading card: bind writes exam, previous paper, mock test and active-user
 * counts as HTML text, sets the student images, and shows or hides the upgrade button. Each helper
 * builds one HTML string from a PassPageTitle field and hands it to setHtmlText. lifecycleOwner is
 * typed Any? and only affects the button, and only when it is a PassesViewModel.
 */
package app.passes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.PassPageTitle
import app.databinding2.PassPageHeadingBinding
import html.HtmlUtils.setHtmlText
import download3.DateFormatter
import app.prefs.AppPrefs
import app.viewholders.PassesViewModel

class PassHeadingViewHolder(private val binding: PassPageHeadingBinding, private val lifecycleOwner: Any?)
    : RecyclerView.ViewHolder(binding.root) {
    companion object PassHeadingViewHolderFactory {

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, lifecycleOwner: Any?)
                : PassHeadingViewHolder {

            val binding = DataBindingUtil.inflate<PassPageHeadingBinding>(inflater, R.layout.item_pass_page_heading,
                viewGroup, false)

            return PassHeadingViewHolder(binding, lifecycleOwner)
        }
    }

    /**
     * Keeps only the first space-separated token of examCount, so "250 exams" gives "• <b>250</b>
     * Exams"; an empty string gives an empty bold part.
     */
    private fun bindExamCount(heading: PassPageTitle) {
        setHtmlText(
            binding.examCounts,
            "• <b>" + heading.examCount.split(" ")[0] + "</b> Exams"
        )
    }

    private fun bindTitle() {
        setHtmlText(
            binding.titleHeadingTv,
            "<b>One Pass</b> to ace <b>All Exams</b>"
        )
    }

    /**
     * A count of 5000 with title "students" gives "<b>5000+</b> students"; a null count leaves
     * just the leading space and the title.
     */
    private fun bindActivePasses(heading: PassPageTitle) {
        val text = formatCount(heading.activeGlobalPasses.countInt) + " " +
            heading.activeGlobalPasses.title

        setHtmlText(binding.activePassUser.passText, text)
    }

    private fun bindPyps(heading: PassPageTitle) {
        setHtmlText(
            binding.pypCount,
            "• " + heading.pypCount.count + " " + heading.pypCount.title
        )
    }

    private fun bindMockTests(heading: PassPageTitle) {
        setHtmlText(
            binding.mockTestCount,
            "• " + heading.mockTests.count + " " + heading.mockTests.title
        )
    }

    private fun formatCount(count: Int?): String {
        return if (count != null) "<b>" + count + "+</b>" else ""
    }

    /**
     * Returns null when the goal id is non-empty and DateFormatter.isJalvoZa accepts it; otherwise
     * it returns "upgrade_to_super" if a global pass is active, and "super_include_pass" if not.
     */
    private fun resolveSourceTag(goalId: String): String? {
        return when {
            goalId.isNotEmpty() && DateFormatter.isJalvoZa(goalId) -> {
                null
            }
            AppPrefs.hasActiveGlobalPass() -> {
                "upgrade_to_super"
            }
            else -> {
                "super_include_pass"
            }
        }
    }


    fun bind(heading: PassPageTitle) {
        bindMockTests(heading)
        bindExamCount(heading)
        bindPyps(heading)
        bindActivePasses(heading)
        bindTitle()

        binding.activePassUser.students.setImages(heading.students)
        // Reads the goal id from preferences, not from the heading data.
        val goalId = AppPrefs.getSelectedGoalId()
        resolveSourceTag(goalId)

        // Sets visibility both ways because recycled holders keep the previous row's state; the
        // button is hidden only for a PassesViewModel reporting passes.
        if(lifecycleOwner is PassesViewModel && lifecycleOwner.hasPasses){
            binding.upgradeButton.visibility = View.GONE
        }else{
            binding.upgradeButton.visibility = View.VISIBLE
        }

    }

}
