package gn0

/** List helpers the course announcements and the exam categories call by these names. */
object t {
    /** Turns the list round in place (the server's oldest-first order becomes newest first). */
    @JvmStatic
    fun O(list: MutableList<*>) {
        list.reverse()
    }

    /** Removes the list's last element and returns it; the list must not be empty. */
    @JvmStatic
    fun <T> I(list: MutableList<T>): T = list.removeAt(list.lastIndex)
}
