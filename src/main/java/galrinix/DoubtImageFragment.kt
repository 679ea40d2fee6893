package galrinix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ui.util.ImageUtils

/** One page of the image preview (and the zoomed notes page): the image at its URL or path, fitted to the screen. */
class DoubtImageFragment : Fragment() {
    companion object {
        fun newInstance(imageUrl: String?) = DoubtImageFragment().apply {
            arguments = Bundle().apply { putString("image_url", imageUrl) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(inflater.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        ImageUtils.loadImage(inflater.context, imageView, arguments?.getString("image_url"))
        return imageView
    }
}
