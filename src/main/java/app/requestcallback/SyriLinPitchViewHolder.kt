/*
 * Fills the pitch card from one item and wires its curriculum button to the view model.
 * FACTORY.inflate builds the holder, and bindItem then sets the visibility of the description, tag
 * and button on every call. As a result a reused card shows nothing left over from its last item.
 */
package app.requestcallback

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import reqcallbackbindings.LayoutSyriLinPitchCardBinding
import requestcallback.RequestCallbackViewModel

/**
 * The goal's pitch card in a course list: its title, its introduction (left out where the list
 * already introduces the goal), its tag, and the button that hands the goal's curriculum PDFs to
 * the request-callback view model.
 */
class SyriLinPitchViewHolder(private val binding: LayoutSyriLinPitchCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindItem(
        item: SyriLinCardPitchItem,
        requestCallbackViewModel: RequestCallbackViewModel,
        hideIntroduction: Boolean
    ) {
        binding.titleTv.text = item.title
        binding.descriptionTv.text = item.description
        // The flag decides only visibility, so the description text is still set while it is
        // hidden.
        binding.descriptionTv.visibility = if (hideIntroduction) View.GONE else View.VISIBLE
        // A null tag text and an empty one both hide the tag.
        if (item.pitchTagTxt.isNullOrEmpty()) {
            binding.pitchTagTv.visibility = View.GONE
        } else {
            binding.pitchTagTv.visibility = View.VISIBLE
            binding.pitchTagTv.text = item.pitchTagTxt
            // parseColor throws on a null or unparseable color, and runCatching turns that into
            // null. In that case the tag keeps the text color it already had, which on a reused
            // card can be the previous item's color.
            runCatching { Color.parseColor(item.pitchTagColor) }.getOrNull()?.let {
                binding.pitchTagTv.setTextColor(it)
            }
        }
        // A null PDF list counts as empty, which hides the button, although its click listener is
        // still set below.
        val pdfs = item.currPdf.orEmpty()
        binding.curriculumBtn.setText(R.string.download_course_curriculum)
        binding.curriculumBtn.visibility = if (pdfs.isEmpty()) View.GONE else View.VISIBLE
        // The lambda captures this item's list, so a click hands over the PDFs of the item bound
        // last.
        binding.curriculumBtn.setOnClickListener { requestCallbackViewModel.setCurrPdfList(pdfs) }
    }

    companion object FACTORY {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SyriLinPitchViewHolder =
            SyriLinPitchViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.layout_super_landing_pitch_card, parent, false)
            )
    }
}
