/*
 * Shows the card that invites users to upload a previous-year paper, inflated through data
 * binding. The create factory inflates the layout without attaching it to the parent, as
 * RecyclerView requires. bind then sets the card's margins and wires the upload button to the view
 * model.
 */
package pyp.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PypUploadCardBinding
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.test.R
import app.pyp.PreviousYearPaperViewModel

/**
 * The view model may be null, and in that case tapping the button does nothing.
 */
class PypUploadViewHolder(
    private val context: Context,
    private val binding: PypUploadCardBinding,
    private val viewModel: PreviousYearPaperViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel?
        ): PypUploadViewHolder {
            val binding = DataBindingUtil.inflate<PypUploadCardBinding>(
                inflater,
                R.layout.pyp_upload_pyp_card,
                parent,
                false
            )
            return PypUploadViewHolder(context, binding, viewModel)
        }
    }

    fun bind(
        previousYearPaperUpload: PreviousYearPaperUploadViewType,
        withSideMargins: Boolean
    ) {
        // The margins are set on the existing layout params, and the params are then assigned
        // back, which is what makes the view lay itself out again. The values are raw pixels. With
        // side margins the card gets 32 on the left and right, otherwise 0, and it gets 16 at the
        // top and bottom either way.
        if (!withSideMargins) {
            val params = binding.cardLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 16, 0, 16)
            binding.cardLayout.layoutParams = params
        } else if (withSideMargins) {
            val params = binding.cardLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(32, 16, 32, 16)
            binding.cardLayout.layoutParams = params
        }

        // The listener is replaced on every bind, so a recycled holder never keeps more than one.
        binding.uploadButton.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        viewModel?.loadUploadFormLink()
    }
}
