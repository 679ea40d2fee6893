/*
 * A RecyclerView holder for the practice heading. create inflates item_practice_title through data
 * binding, and bind sets the title and shows or hides the icon each time the row is reused.
 */
package cytano.reattempt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.loadImage
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.PracticeTitleDashboard
import databinding.ItemPracticeTitleBinding

/**
 * The heading above the practice card; the icon shows only when the title has one.
 */
class PracticeTitleViewHolder(private val binding: ItemPracticeTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(title: PracticeTitleDashboard) {
        binding.titleTv.setText(title.title)
        // Both branches set visibility, so a recycled row that hid its icon for an empty URL shows
        // it again for the next title that has one.
        if (title.iconUrl.isEmpty()) {
            binding.iconIv.visibility = View.GONE
        } else {
            binding.iconIv.visibility = View.VISIBLE
            binding.iconIv.loadImage(title.iconUrl)
        }
    }

    companion object {
        val layoutId: Int = R.layout.item_practice_title

        fun create(inflater: LayoutInflater, parent: ViewGroup): PracticeTitleViewHolder =
            PracticeTitleViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }
}
