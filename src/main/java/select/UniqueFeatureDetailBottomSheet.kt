/*
 * newInstance copies a feature's description and image, both integer resource ids, into the
 * arguments. onViewCreated reads them back, puts the text into description_tv and has Glide load
 * the image into feature_iv.
 */
package select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.select.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The details of a select course's unique feature: its image and description. */
class UniqueFeatureDetailBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tb_select_unique_features_dialogfragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // setText with an Int treats the value as a string resource id.
        view.findViewById<TextView>(R.id.description_tv).setText(args.getInt(KEY_DESC))
        // Glide reads an Int as a drawable resource id, and with(view) ties the request to that
        // view's lifecycle.
        Glide.with(view).load(args.getInt(KEY_IMG)).into(view.findViewById<ImageView>(R.id.feature_iv))
    }

    companion object {
        const val TAG = "TBSelectUniqueFeatureDetailBottomSheetDialogFragment"
        private const val KEY_DESC = "desc"
        private const val KEY_IMG = "img"

        /**
         * The ids travel in the arguments, so the sheet can be rebuilt from them after recreation.
         */
        fun newInstance(feature: TBSelectUniqueFeatures) = UniqueFeatureDetailBottomSheet().apply {
            arguments = Bundle().apply {
                putInt(KEY_DESC, feature.desc)
                putInt(KEY_IMG, feature.img)
            }
        }
    }
}
