package items

/** The kinds of extra rows a list adds after its own items. */
enum class ItemType {
    RATING
}
