package listeners

/**
 * A tap on a row's button, handed the id of the item it belongs to (a series id, or "" where the
 * row has none).
 */
interface ClickCallback {
    fun onClick(itemID: String)
}
