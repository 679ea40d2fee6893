/*
 * Binds one ResourceUrl into a PDF row. With a non-empty URL the row shows the name at full
 * opacity and sends taps to the listener. Otherwise it is dimmed, cannot be tapped, and is
 * labelled with the resource language plus a message that the notes are unavailable. After either
 * branch, bind sets the background, a theme-dependent notes icon capped at 32dp, and fixed
 * download and lock icon visibility.
 */
package drariro.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemPdfBinding
import app.prefs.AppPrefs
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

class PdfViewHolder(
    private val binding: ItemPdfBinding,
    private val listener: DrariRoAdapter.ResourceClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(resourceObjects: ResourceUrl , enabled: Boolean) {

        binding.nameText.text = resourceObjects.name

        // A null or empty URL counts as unavailable.
        if (resourceObjects.url?.isNotEmpty() == true) {
            binding.nameText.alpha = 1f
            binding.pdfIcon.alpha = 1f
            binding.notesUnavailableText.visibility = View.GONE
            itemView.setOnClickListener {
                listener.onResourceUrlClick(resourceObjects)
            }
        } else {

            itemView.setOnClickListener(null)
            // Overwrites the name set above: language "Hindi" gives "Hindi " followed by the notes
            // string, and a null language is joined as the text "null".
            binding.nameText.text = resourceObjects.language + " " +
                itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.notes)
            binding.nameText.alpha = 0.5f
            binding.pdfIcon.alpha = 0.5f

            // The let discards GONE and evaluates to View.VISIBLE.
            binding.notesUnavailableText.visibility = View.GONE.let { View.VISIBLE }
            // The {lang} placeholder takes the language, or an empty string when the language is
            // null.
            binding.notesUnavailableText.text =
                itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.notes_unavailable)
                    .replace("{lang}",
                        resourceObjects.language ?: "")
        }

        // background
        itemView.background = ContextCompat.getDrawable(
            itemView.context,
            ThemeUtils.resolveBackgroundResId(itemView.context, resourceObjects.drawable),
        )

        // icon
        binding.pdfIcon.maxWidth = DimensionUtils.dpToPx(32)
        binding.pdfIcon.maxHeight = DimensionUtils.dpToPx(32)
        // A theme value of 1 picks the dark notes icon, and every other value picks the light one.
        if (AppPrefs.getTheme() == 1) {
            binding.pdfIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notes_dark)
        } else {
            binding.pdfIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notes_light)
        }

        // icons
        binding.downloadIcon.visibility = View.VISIBLE
        // Both icon states are set on every bind whatever the URL, so a recycled row always shows
        // download and never lock.
        binding.lockIcon.visibility = View.GONE

    }


    companion object {

        private val LAYOUT_RES = R.layout.item_study_notes_module_pdf_download

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: DrariRoAdapter.ResourceClickListener,
        ): PdfViewHolder {
            val binding = DataBindingUtil.inflate<ItemPdfBinding>(
                inflater, layoutRes,
                parent, false)
            // 4 pixels of elevation, since setElevation takes px.
            ViewCompat.setElevation(binding.root, 4f)
            return PdfViewHolder(binding, listener)
        }

        val layoutRes: Int
            get() = LAYOUT_RES
    }
}
