/*
 * Shows a support image in a list row and opens it in a zoom screen on tap. bind loads the item's
 * imageLink, or clears the image when there is none, and wires the click to onImageClick. That
 * method turns the link into a full URL with ImageUtils.getImageUrl and launches
 * SuperCourseLauncher with the context and a ZoomImageParam.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ImageSupportBinding
import app.ui.ext.loadImage
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.params.ZoomImageParam
import com.dornerio.tbapp.select.R
import launcher.SuperCourseLauncher

class ImageSupportViewHolder(
    private val binding: ImageSupportBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = getLayoutId()


        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ImageSupportViewHolder {
            return ImageSupportViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false))
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_image_support
        }

        fun onImageClick(item: SupportImageItem, holder: ImageSupportViewHolder, v: View) {
            // A null link cannot be zoomed, so the user gets a short "Not Supported" toast
            // instead.
            if (item.imageLink != null) {
                val imageUrl = ImageUtils.getImageUrl(item.imageLink!!)
                SuperCourseLauncher.launch(
                    Pair(
                        holder.itemView.context,
                        ZoomImageParam(
                            imageUrl
                        )
                    )
                )
            } else {
                Toast.makeText(holder.itemView.context, "Not Supported", Toast.LENGTH_SHORT).show()
            }
            return

        }
    }

    fun bind(item: SupportImageItem) {

        val link = item.imageLink
        if (link != null) {
            binding.image.loadImage(link)
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous item's
            // image.
            binding.image.setImageDrawable(null)
        }

        // The listener captures this item, so it is replaced on every bind.
        binding.image.setOnClickListener { it -> onImageClick(item, this, it) }
    }


}
