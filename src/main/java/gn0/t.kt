package gn0

/** List helpers the course announcements call by these names. */
object t {
    /** Turns the list round in place (the server's oldest-first order becomes newest first). */
    @JvmStatic
    fun O(list: MutableList<*>) {
        list.reverse()
    }
}
