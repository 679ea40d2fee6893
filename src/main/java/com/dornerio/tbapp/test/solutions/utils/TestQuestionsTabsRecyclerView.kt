package com.dornerio.tbapp.test.solutions.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * The question-number strip above a question pager: a tab a page, drawn from the layout the
 * binder names and filled by it; a tap opens that page, and the strip follows the page shown.
 */
class TestQuestionsTabsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /** Draws the tabs: the layout of one tab, and what a tab of a position shows. */
    interface TabViewBinder {
        fun bindView(view: View?, position: Int): Boolean
        fun getLayoutResId(): Int
    }

    private var binder: TabViewBinder? = null
    private var pager: ViewPager? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setCustomLayout(binder: TabViewBinder) {
        this.binder = binder
        adapter?.notifyDataSetChanged()
    }

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        adapter = TabsAdapter()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                adapter?.notifyDataSetChanged()
                smoothScrollToPosition(position)
            }
        })
    }

    private inner class TabsAdapter : Adapter<ViewHolder>() {
        override fun getItemCount(): Int = pager?.adapter?.count ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(binder!!.getLayoutResId(), parent, false)
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemView.isSelected = pager?.currentItem == position
            binder?.bindView(holder.itemView, position)
            holder.itemView.setOnClickListener { pager?.currentItem = holder.bindingAdapterPosition }
        }
    }
}
