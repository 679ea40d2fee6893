/*
 * Shows one image from a URL in a dialog: newInstance stores the URL in the arguments, and
 * onViewCreated reads it back, loads it into the preview view and closes the dialog on a tap
 * anywhere on its view.
 */
package imagepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.ui.ext.loadImage
import com.dornerio.tbapp.R

/** Shows an image (a chat doubt's picture) on its own; a tap closes it. */
class ImagePreviewDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.image_preview_dialogfragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = view.findViewById<ImageView>(R.id.preview_image)
        // With no URL argument, nothing is loaded and the view stays empty.
        arguments?.getString(IMAGE_URL)?.let { image.loadImage(url = it) }
        view.setOnClickListener { dismiss() }
    }

    companion object {
        private const val IMAGE_URL = "image_url"

        /**
         * Passing the URL through the arguments lets it survive the fragment being recreated.
         */
        fun newInstance(imageUrl: String) = ImagePreviewDialogFragment().apply {
            arguments = Bundle().apply { putString(IMAGE_URL, imageUrl) }
        }
    }
}
