/*
 * Shows today's live-class entries in a RecyclerView, using one of four view holders per item.
 * getItemViewType picks a holder constant from each TodayLiveClasses item's flags,
 * onCreateViewHolder inflates the matching holder for that constant, and onBindViewHolder hands
 * each holder its slice of the item. The same flag logic must stay in step across all three
 * methods: a type returned by getItemViewType that onCreateViewHolder does not recognise ends in a
 * NullPointerException. List changes are diffed through LiveClassDiffCallback.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveClassViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveLessonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelectLiveClassViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelectVideoViewHolder
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses

class TodayLiveClassAdapter(val clickListener: CourseModuleListener) : ListAdapter<Any, RecyclerView.ViewHolder>(LiveClassDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Any item that is not a TodayLiveClasses gets type 0. Such an item only gets a holder if
        // one of the four holder constants is 0.
        return when (val item = getItem(position)) {
            is TodayLiveClasses -> {
                // For Select items, the lesson flags are checked before the recorded-video flag.
                // An item marked both isLesson and isRecordedVideo therefore goes to
                // LiveLessonViewHolder, and one with none of these flags goes to
                // SelectLiveClassViewHolder. Items not from Select always use LiveClassViewHolder.
                if (item.isFromSelect) {
                    if (item.isLesson || item.isLiveLesson) {
                        LiveLessonViewHolder.TODAY_LIVE_CLASSES
                    } else if (item.isRecordedVideo) {
                        SelectVideoViewHolder.TODAY_LIVE_CLASSES
                    } else {
                        SelectLiveClassViewHolder.TODAY_LIVE_CLASSES
                    }
                } else {
                    LiveClassViewHolder.TODAY_LIVE_CLASSES
                }
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every branch casts the item to TodayLiveClasses, so another item type in the list throws
        // ClassCastException here. The Select holders get one sub-object of the item plus the
        // click listener. LiveClassViewHolder gets the whole item and no listener.
        val item = getItem(position)
        when (holder) {
            is SelectLiveClassViewHolder -> {
                holder.bind((item as TodayLiveClasses).liveClassItem, clickListener)
            }
            is SelectVideoViewHolder -> {
                holder.bind((item as TodayLiveClasses).videoItem, clickListener)
            }
            is LiveLessonViewHolder -> {
                holder.bind((item as TodayLiveClasses).liveLessonItem, clickListener)
            }
            is LiveClassViewHolder -> {
                holder.bind(item as TodayLiveClasses)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The viewType must be one of the four holder constants. Any other value leaves this null,
        // and the !! below throws NullPointerException.
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            LiveClassViewHolder.TODAY_LIVE_CLASSES -> {
                LiveClassViewHolder.create(layoutInflater, parent)
            }
            SelectVideoViewHolder.TODAY_LIVE_CLASSES -> {
                SelectVideoViewHolder.create(layoutInflater, parent)
            }
            LiveLessonViewHolder.TODAY_LIVE_CLASSES -> {
                LiveLessonViewHolder.create(layoutInflater, parent)
            }
            SelectLiveClassViewHolder.TODAY_LIVE_CLASSES -> {
                SelectLiveClassViewHolder.create(layoutInflater, parent)
            }
            else -> null
        }
        return viewHolder!!
    }
}
