/*
 * Shows one card in a horizontal list of skill course features. bind hands the feature to the
 * layout's data binding and loads its image with Glide. It then picks a card background, a number
 * badge background and a number text colour. With theme 0 the choice cycles by the feature's
 * position in steps of five; any other theme gets one fixed style. The three resource ids are
 * resolved against the card's context and set on the views.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TbSkillFeatureBinding
import app.prefs.AppPrefs
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures
import com.dornerio.tbapp.select.R

class TbSkillFeatureViewHolder(
        private val binding: TbSkillFeatureBinding,
        private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The select feed's names for the same row. */
        val factory get() = this
        val layoutId = R.layout.item_tbskill_unique_feature_horizontal

        fun inflate(inflater: LayoutInflater,
                    viewGroup: ViewGroup,
                    fragmentManager: FragmentManager
        ): TbSkillFeatureViewHolder {
            val binding = DataBindingUtil.inflate<TbSkillFeatureBinding>(
                    inflater,
                    layoutId,
                    viewGroup,
                    false
            )
            return TbSkillFeatureViewHolder(binding, fragmentManager)
        }
    }

    fun bind(uniqueFeature: TBSkillUniqueFeatures) {
        // Passes the feature to the layout's binding variable; the styling below is set on the
        // views directly in code.
        binding.uniqueFeature = uniqueFeature

        Glide.with(binding.root.context).load(uniqueFeature.img).into(binding.featureIv)

        // All three start at 0, and a resource id of 0 makes the ContextCompat calls below fail.
        // Every path that reaches them must therefore assign all three.
        var bgDrawablePath = 0
        var bgDrawableNumber = 0
        var numberTextcolor = 0

        // Light theme cycles through five styles by position; dark theme uses a single style
        if (AppPrefs.theme== 0) {
            // Position 7 gives 7 % 5 = 2, so the card uses rounded_2_light, number_holder_2_light
            // and green_479E7B. Only a non-negative position matches a branch, because Kotlin's %
            // keeps the sign of the dividend.
            when (uniqueFeature.position % 5) {
                0 -> {
                    bgDrawablePath = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_rounded_5_light
                    bgDrawableNumber = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_number_holder_5_light
                    numberTextcolor = com.dornerio.tbapp.resource_module.R.color.green_15AB60
                }
                1 -> {
                    bgDrawablePath = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_rounded_light
                    bgDrawableNumber = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_number_holder_light
                    numberTextcolor = com.dornerio.tbapp.resource_module.R.color.blue_5065DF
                }
                2 -> {
                    bgDrawablePath = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_rounded_2_light
                    bgDrawableNumber = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_number_holder_2_light
                    numberTextcolor = com.dornerio.tbapp.resource_module.R.color.green_479E7B
                }
                3 -> {
                    bgDrawablePath = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_rounded_3_light
                    bgDrawableNumber = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_number_holder_3_light
                    numberTextcolor = com.dornerio.tbapp.resource_module.R.color.red_FC9292
                }
                4 -> {
                    bgDrawablePath = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_rounded_4_light
                    bgDrawableNumber = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_number_holder_4_light
                    numberTextcolor = com.dornerio.tbapp.resource_module.R.color.blue_1571E8
                }
            }
        } else {
            // Every position shares this style, so cards in this theme are not told apart by
            // colour.
            bgDrawablePath = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_rounded_dark
            bgDrawableNumber = com.dornerio.tbapp.resource_module.R.drawable.bg_unique_skill_feature_number_holder_dark
            numberTextcolor = com.dornerio.tbapp.resource_module.R.color.white
        }

        // Resolving through the card's context lets the drawables and colour pick up that
        // context's resources and theme.
        binding.featureContainer.setBackgroundDrawable(ContextCompat.getDrawable(binding.root.context,bgDrawablePath))
        binding.numberTv.setBackgroundDrawable(ContextCompat.getDrawable(binding.root.context,bgDrawableNumber))
        binding.numberTv.setTextColor(ContextCompat.getColor(binding.root.context,numberTextcolor))
    }
}
