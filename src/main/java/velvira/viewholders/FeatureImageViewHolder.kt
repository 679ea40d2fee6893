/*
 * Shows one feature image as a full-width RecyclerView row. create inflates
 * item_feautre_single_full_image through data binding without attaching it to the parent, since
 * RecyclerView adds the view itself. bind passes the image's image value to the loadImage
 * extension on imageIv, which does the actual fetching and display.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding3.ItemFeautreSingleFullImageBinding
import app.ui.ext.loadImage
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.select.R

class FeatureImageViewHolder(private val binding: ItemFeautreSingleFullImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(image: FeatureImages.Image) {
        binding.imageIv.loadImage(image.image)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): FeatureImageViewHolder {
            val binding: ItemFeautreSingleFullImageBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_feautre_single_full_image,
                parent,
                false
            )
            return FeatureImageViewHolder(binding)
        }
    }
}
