/*
 * Renders a pass page's FAQ section as one holder that builds a LinearLayout with one inflated row
 * per FAQ entry. bind loads the entries, clears the container and adds the rows in order. Each
 * row's expanded state lives on its FaqItem, not on the view. Click handlers flip that flag while
 * animating the content and arrow, and bindFaqItem reads it back, so a rebind redraws each row as
 * it was left.
 */
package app.passes.ui

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.FaqBinding
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.ui.R
import faq.FaqDefaults
import passactions.FaqSectionData
import app.ui.util.ViewUtils

class FaqViewHolder(binding: FaqBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object FaqViewHolderFactory {

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): FaqViewHolder {
            val binding = DataBindingUtil.inflate<FaqBinding>(inflater, BaseCourseR.layout.passes_faq, viewGroup, false)
            return FaqViewHolder(binding)
        }

        /**
         * Toggles one row: when collapsed it expands the content, sets the flag and turns the
         * arrow from 0 to 180 degrees; otherwise it collapses, clears the flag and turns it back.
         */
        private fun onFaqHeaderClick(
            faq: FaqItem,
            faqContentTv: TextView,
            faqDownButton: ImageView,
            holder: FaqViewHolder,
            v: View
        ) {
            if (!faq.isExpanded) {
                ViewUtils.expand(faqContentTv)
                faq.isExpanded = true
                ViewUtils.rotate(faqDownButton, 0, 180)
            } else {
                holder.collapseFaqContent(faqContentTv)
                faq.isExpanded = false
                ViewUtils.rotate(faqDownButton, 180, 0)
            }
        }

        /**
         * Performs the same toggle as the header handler, for taps on the arrow icon.
         */
        private fun onFaqButtonClick(
            faq: FaqItem,
            faqContentTv: TextView,
            faqDownButton: ImageView,
            holder: FaqViewHolder,
            v: View
        ) {
            if (!faq.isExpanded) {
                ViewUtils.expand(faqContentTv)
                faq.isExpanded = true
                ViewUtils.rotate(faqDownButton, 0, 180)
            } else {
                holder.collapseFaqContent(faqContentTv)
                faq.isExpanded = false
                ViewUtils.rotate(faqDownButton, 180, 0)
            }
        }
    }

    fun bind(sectionData: FaqSectionData?, passFAQs: PassFAQs) {
        val llHolder = itemView.findViewById<LinearLayout>(BaseCourseR.id.faq_list_ll)
        val faqList = loadFaqs(passFAQs)
        // Holders are reused across positions, so old rows must go before new ones are added, or
        // rows would pile up on each rebind.
        llHolder.removeAllViews()
        addFaqItems(faqList, llHolder)
    }

    private fun addFaqItems(faqList: List<FaqItem?>, llHolder: LinearLayout) {
        // size counts down as entries pass, reaching 0 only on the last entry; for three entries
        // the flags are false, false, true. A null last entry is skipped, so then no row hides its
        // divider.
        var size = faqList.size
        for (faq in faqList) {
            size = size.dec()
            val isDivider = size == 0
            faq?.let { bindFaqItem(it, llHolder, isDivider) }
        }
    }


    private fun bindFaqItem(
        faq: FaqItem,
        llHolder: LinearLayout,
        isDivider: Boolean
    ) {
        val faqView = LayoutInflater.from(llHolder.context)
            .inflate(R.layout.passes_faq_items, llHolder, false)
        val faqHeadingTv = faqView.findViewById<View>(R.id.faqs_heading_tv) as TextView
        val faqContentTv = faqView.findViewById<View>(R.id.faq_content_tv) as TextView
        val faqItemCL = faqView.findViewById<View>(R.id.faq_item_cl) as ConstraintLayout
        val faqDownButton = faqView.findViewById<View>(R.id.faq_down_button_iv) as ImageView
        faqHeadingTv.text = faq.header
        // From API 24 onward the compact HTML mode is passed; older versions only offer the
        // one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            faqContentTv.setText(Html.fromHtml(faq.content, Html.FROM_HTML_MODE_COMPACT))
        else
            faqContentTv.text = Html.fromHtml(faq.content)
        // Makes links inside the HTML content respond to taps.
        faqContentTv.movementMethod = LinkMovementMethod.getInstance()
        // A true flag marks the last row, whose trailing divider is hidden.
        if (isDivider) {
            faqView.findViewById<View>(R.id.passes_faq_item_divider).visibility = View.GONE
        }

        // Restores a row expanded before a rebind, since the inflated layout starts in its own
        // default state.
        if (faq.isExpanded) {
            faqContentTv.visibility = View.VISIBLE
            faqDownButton.rotation = 180F
            faqDownButton.rotation = 180F
        }

        faqHeadingTv.setOnClickListener {
            onFaqHeaderClick(faq, faqContentTv, faqDownButton, this, it)
        }

        faqDownButton.setOnClickListener {
            onFaqButtonClick(faq, faqContentTv, faqDownButton, this, it)
        }

        llHolder.addView(faqView)
    }

    private fun collapseFaqContent(faqContentTv: View) {
        // The collapse helper takes a listener, so a no-op one is passed; nothing runs when the
        // animation ends.
        ViewUtils.collapse(faqContentTv, EmptyAnimationListener(), 3)
    }

    private fun loadFaqs(faql: PassFAQs): List<FaqItem?> {
        val faqList = ArrayList<FaqItem?>()

        // With no items from the pass, local defaults are built from the first two elements of
        // each entry, starting collapsed. They are not stored back, so they come up collapsed
        // again on each bind.
        if (faql.faqItems.isEmpty()) {
            FaqDefaults.getLocalFaqs(itemView.context).forEach {
                faqList.add(
                    FaqItem(
                        it[0],
                        it[1],
                        false
                    )
                )
            }
        } else {
            faql.faqItems.forEach {
                if (it != null) {
                    faqList.add(it)
                }
            }
            // Storing the null-free list back on the model keeps the same FaqItem objects across
            // binds, so their expanded flags persist.
            faql.faqItems = faqList
        }
        return faqList
    }

    /**
     * Supplies the listener argument that the collapse call requires.
     */
    private class EmptyAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {

        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }
}
