/*
 * Builds the personality skills card by inflating one child row per skill into a container,
 * clearing the container first on every bind.
 */
package personalityskills

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTestAnalysis2PersonalityTestBinding
import app.ui.binding.ItemTestAnalysis2PersonalityTestSkillItemBinding
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.test.R

/** The personality skills card: a row a skill, with its title, tag and description. */
class PersonalitySkillViewHolder(private val binding: ItemTestAnalysis2PersonalityTestBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PersonalitySkillData) {
        val container = binding.skillsContainer
        // The holder is reused for other items, so old rows are removed; without this, each bind
        // would append to the previous item's rows.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        // Rows follow the list's order; an empty list leaves the card with no rows.
        item.items.forEach { skill ->
            val row = DataBindingUtil.inflate<ItemTestAnalysis2PersonalityTestSkillItemBinding>(
                inflater, R.layout.item_test_analysis2_personality_test_skill_item, container, false
            )
            row.skillTitle.text = skill.title
            row.skillTag.text = skill.tag
            // A null or empty tag hides the tag view, e.g. tag "" gives GONE, so a blank tag takes
            // no space.
            row.skillTag.visibility = if (skill.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
            row.skillDescription.text = skill.description
            container.addView(row.root)
        }
    }

    /**
     * Named factory, so create can be called as PersonalitySkillViewHolder.create or through
     * factory.
     */
    companion object factory {
        fun getLayoutId(): Int = R.layout.item_test_analysis2_personality_test

        fun create(inflater: LayoutInflater, parent: ViewGroup): PersonalitySkillViewHolder =
            PersonalitySkillViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
    }
}
