// Stand-in for the looping view pager library's adapter (com.asksira:loopingviewpager, not served
// here), under the shrunk names its callers use: k inflates a page, a binds it, h is its view type,
// d() the context and f() the items. Each item is one page; the pages do not wrap around.
package com.asksira.loopingviewpager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class a_2<T>(
    private val context: Context,
    private val itemList: ArrayList<T>?,
    private val isInfinite: Boolean
) : PagerAdapter() {

    fun d(): Context = context

    fun f(): ArrayList<T>? = itemList

    abstract fun k(position: Int, container: ViewGroup, viewType: Int): View

    abstract fun a(convertView: View, position: Int, viewType: Int)

    open fun h(position: Int): Int = 0

    override fun getCount(): Int = itemList?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewType = h(position)
        val view = k(position, container, viewType)
        a(view, position, viewType)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
