/*
 * Binds one unique-feature card: a description from a string resource, an image loaded by Glide,
 * and a badge whose visibility follows the remote config flag isTestbookPassIncluded. Tapping the
 * card opens UniqueFeatureDetailBottomSheet for the same feature. The bottom sheet is shown
 * through the FragmentManager that was passed to create and kept by the holder.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import databinding3.PersonalMentorBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.select.R
import select.UniqueFeatureDetailBottomSheet

class PersonalMentorViewHolder(
    private val binding: PersonalMentorBinding,
    private val fm: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {
    companion object {

        /**
         * The FragmentManager is stored in the holder because onClick needs it to show the bottom
         * sheet.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager): PersonalMentorViewHolder {
            return PersonalMentorViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup,  false), fragmentManager)
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.personal_mentor
        }

        fun onClick(personalMentor: TBSelectUniqueFeatures, holder: PersonalMentorViewHolder, it: View) {
            UniqueFeatureDetailBottomSheet.newInstance(personalMentor).show(holder.fm, "TBSelectUniqueFeatureDetailBottomSheetDialogFragment")
        }
    }

    fun bind(personalMentor: TBSelectUniqueFeatures) {
        // desc is a string resource id, resolved with the row's context.
        binding.descriptionTv.text = binding.root.context.getString(personalMentor.desc)
        Glide.with(binding.root.context).load(personalMentor.img).into(binding.featureIv)
        binding.root.setOnClickListener { onClick(personalMentor, this@PersonalMentorViewHolder,it) }

        // The flag is read on each bind, so a change in remote config shows up when rows are bound
        // again.
        if (!RemoteConfigHelper.getInstance().isTestbookPassIncluded) {
            binding.passIncludedView.visibility = View.GONE
        }else{
            binding.passIncludedView.visibility = View.VISIBLE
        }
    }
}
