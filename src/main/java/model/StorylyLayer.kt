package model

/**
 * A layer of a story: its kind and its thumbnail, a whole address (iconUrl) or, for coupon layers,
 * the end of an address that the group's iconPrefix starts.
 */
class StorylyLayer(val type: Type, val iconUrl: String? = null, val iconSuffix: String? = null) {
    enum class Type { Video, Coupon }
}
