/*
 * Feeds a list of items to a RecyclerView as cards. ListAdapter diffs each submitted list with
 * TargetDiffCallback. Every position gets a TargetViewHolder, and each item is cast to Target when
 * bound.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search.adapter.TargetDiffCallback
import com.dornerio.tbapp.models.common.Target

/** The exams of a previous-year-paper search, one card each, in a row. */
class CalculatorView(private val context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TargetViewHolder.create(context, LayoutInflater.from(parent.context), parent)

    /**
     * Both casts hold only while every submitted item is a Target; any other item throws
     * ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TargetViewHolder).bind(getItem(position) as Target)
    }
}
