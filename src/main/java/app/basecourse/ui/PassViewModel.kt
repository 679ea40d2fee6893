package app.basecourse.ui

import androidx.recyclerview.widget.RecyclerView

/** The rich-text rows' holder base, as they name it: a plain RecyclerView.ViewHolder. */
typealias PassViewModel = RecyclerView.ViewHolder
