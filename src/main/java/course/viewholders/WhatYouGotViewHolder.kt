/*
 * Wraps the inflated layout for a what-you-get row; create inflates it without attaching it to the
 * parent, and bind sets nothing, so the row shows only what the layout itself defines.
 */
package course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import course.databinding.AboutCourseWhatYouGotBinding

class WhatYouGotViewHolder(private val binding: AboutCourseWhatYouGotBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {


    fun bind() {

    }


    companion object {

        private val LAYOUT_ID: Int = R.layout.about_the_course_what_you_got_item

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }

        /**
         * The RecyclerView parent is passed so layout params come from it while the view stays
         * detached.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): WhatYouGotViewHolder {
            val binding = DataBindingUtil.inflate<AboutCourseWhatYouGotBinding>(inflater, getLayoutId(), parent, false)
            return WhatYouGotViewHolder(binding, context)
        }

    }

}
