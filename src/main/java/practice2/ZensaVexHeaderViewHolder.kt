/*
 * Fills the header row of the practice analysis with a greeting, the obtained and total marks, and
 * a toggleable panel explaining the marking scheme. bind sets every text on each call and
 * re-registers the two throttled click handlers, which show, hide or close that panel.
 */
package practice2

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import app.databinding2.CytaNoAnalysisItemHeaderBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType
import com.dornerio.tbapp.resource_module.R

class ZensaVexHeaderViewHolder(
    private var context: Context,
    val binding: CytaNoAnalysisItemHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindMarksInfo(
        binding: CytaNoAnalysisItemHeaderBinding,
        type: CytaNoAnalysisHeaderViewType
    ) {
        // Example: posM 2 and negM 1 give two bullet lines, "1 correct question equals 2 mark" and
        // "1 incorrect question equals 1 mark". A null negM, or null marks, replaces the second
        // line with "No Negative Marking".
        val correctMarks = "\u2022 1 correct question equals ${type.marks?.posM} mark\n"
        val wrongMarks = type.marks?.negM?.let { "\u2022 1 incorrect question equals $it mark" } ?: "\u2022 No Negative Marking"
        binding.marksInfoText.text = correctMarks + wrongMarks
    }

    fun bind(viewModel: CytaNoAnalysisViewModel?, type: CytaNoAnalysisHeaderViewType) {
        val userName = type.name
        val goodWork = "${context.getString(R.string.good_work)} $userName"
        val keepPracticing = context.getString(R.string.keep_practicing_improving)

        binding.greetingText.text = goodWork
        binding.keepPracticingText.text = keepPracticing

        // Total marks get a leading slash, so a total of 10 shows as "/10".
        binding.totalMarksText.text = "/${type.marks?.total}"
        binding.obtainedMarksText.text = type.marks?.obtained.toString()

        bindMarksInfo(binding, type)

        // Tapping info toggles the panel, while close only hides it.
        binding.imgInfo.setThrottledClickListener {
            binding.infoLayout.visibility = if (binding.infoLayout.isVisible) View.GONE else View.VISIBLE
        }

        binding.imgClose.setThrottledClickListener {
            binding.infoLayout.visibility = View.GONE
        }
    }
}
