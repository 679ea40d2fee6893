package adapter

/** What the course selling page's demo rows call: the "view all" row opens the full demo list. */
interface MockTestViewHolder {
    fun onViewAll()
}
