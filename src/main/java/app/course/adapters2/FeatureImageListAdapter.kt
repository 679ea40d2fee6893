/*
 * Shows FeatureImages.Image rows through FeatureImageViewHolder2 and diffs them with
 * MasterclassDiffCallback. Unlike FeatureImageAdapter, each bind also gets the adapter's whole
 * current list, so a row can work with every image and not just its own.
 */
package app.course.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.velviRa.FeatureImages
import velvira.viewholders.FeatureImageViewHolder2
import masterclass.diff.MasterclassDiffCallback

class FeatureImageListAdapter :
    ListAdapter<Any, FeatureImageViewHolder2>(MasterclassDiffCallback()) {

    override fun onBindViewHolder(holder: FeatureImageViewHolder2, position: Int) {
        val image = getItem(position) as FeatureImages.Image
        // The cast only changes the static type of the list ListAdapter already holds, and the
        // element types are not checked here.
        val currentList = currentList as MutableList<FeatureImages.Image>
        holder.bind(image, currentList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureImageViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        return FeatureImageViewHolder2.create(inflater, parent)
    }
}
