/*
 * Shows one feature image and reports taps on it through the default EventBus. bind loads the
 * image and builds a FeaturesClickModel holding the holder's position, the tapped image and the
 * whole list. A click posts that model to any subscriber.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding3.ItemFeatureSingleImageBinding
import de.greenrobot.event.EventBus
import app.ui.ext.loadImage
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import com.dornerio.tbapp.select.R

class FeatureImageViewHolder2(private val binding : ItemFeatureSingleImageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(image: FeatureImages.Image, currentList: List<FeatureImages.Image>) {
        binding.imageIv.loadImage(image.image)

        // The position is read when bind runs, not when the user taps.
        val model = FeaturesClickModel(adapterPosition, image, currentList)
        itemView.setOnClickListener { onFeatureClicked(model, it) }
    }

    private fun onFeatureClicked(feature: FeaturesClickModel, view: View) {
        // The view argument is not used; only the model is posted.
        EventBus.getDefault().post(feature)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): FeatureImageViewHolder2 {
            val binding : ItemFeatureSingleImageBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_feautre_single_image, parent, false)
            return FeatureImageViewHolder2(binding)
        }
    }

}
