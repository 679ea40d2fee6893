/*
 * Binds each FeatureImages.Image to a FeatureImageViewHolder and diffs rows with
 * MasterclassDiffCallback. The adapter does not override getItemViewType, so every row shares one
 * view type and onCreateViewHolder ignores viewType.
 */
package app.course.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.velviRa.FeatureImages
import velvira.viewholders.FeatureImageViewHolder
import masterclass.diff.MasterclassDiffCallback

class FeatureImageAdapter :
    ListAdapter<Any, FeatureImageViewHolder>(MasterclassDiffCallback()) {

    override fun onBindViewHolder(holder: FeatureImageViewHolder, position: Int) {
        // Every item must be a FeatureImages.Image, because anything else fails this cast.
        holder.bind(getItem(position) as FeatureImages.Image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FeatureImageViewHolder.create(inflater, parent)
    }
}
