package utils

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a scrolled list so that one item comes to rest in the middle. */
class RecyclerSnapHelper : LinearSnapHelper() {
    fun attachTo(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}
