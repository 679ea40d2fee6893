/*
 * Shows a "book now" row whose request button opens a LeadGenerationFragment dialog through the
 * FragmentManager passed to create. The dialog is created on the first click and kept in the
 * holder for reuse. It is shown again only if it is not already added.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import databinding3.SkillBookNowBinding
import com.dornerio.tbapp.select.R
import app.melnevan.LeadGenerationFragment
import app.ui.util.DimensionUtils

class SkillBookNowViewHolder (
    private val binding: SkillBookNowBinding,
    val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(
    binding.root
) {

    /**
     * Lives as long as the holder, so every click and every rebind reuses one dialog.
     */
    var leadGenFragment: LeadGenerationFragment? = null

    fun bind(item: Any, isSkillCourse: Boolean) {
        binding.bookNowTv.text =  binding.root.context.getString(R.string.book_now_text)
        binding.requestButton.text = binding.root.context.getString(R.string.request_now)
        with(DimensionUtils) {
            // debounceClick comes from the DimensionUtils scope opened by with.
            binding.requestButton.debounceClick {
                if (leadGenFragment == null) {
                    // isSkillCourse is read only when the dialog is first built, so a later bind
                    // with a different value still shows the first dialog.
                    leadGenFragment = LeadGenerationFragment.newInstance(isSkillCourse)
                }
                leadGenFragment?.let {
                    // Without this check, a second click while the dialog is open would show it
                    // again under the same tag.
                    if (!it.isAdded) {
                        leadGenFragment?.show(fragmentManager, "LeadGenerationFragment")
                    }
                }
            }
        }
    }

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = getLayoutRes()

        private val LAYOUT_RES = R.layout.skill_book_now

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager): SkillBookNowViewHolder {
            return SkillBookNowViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                ),
                fragmentManager
            )
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }

}
