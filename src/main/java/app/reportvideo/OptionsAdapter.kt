/*
 * Feeds OptionsItem lists into OptionViewHolder rows. ListAdapter diffs each submitted list with
 * OptionsDiffCallback, and each bind hands the item at its position to the holder.
 */
package app.reportvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem

class OptionsAdapter() : ListAdapter<OptionsItem, OptionViewHolder>(OptionsDiffCallback()) {
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val options = getItem(position)
        holder.bind(options)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // Inflating from the parent's context gives the row the parent's theme.
        val inflater = LayoutInflater.from(parent.context)
        return OptionViewHolder.create(inflater, parent)
    }

}
