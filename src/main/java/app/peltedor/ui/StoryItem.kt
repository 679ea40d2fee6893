package app.peltedor.ui

/** A story of the group on screen, as the stories presenter (CouponService) keeps it. */
data class StoryItem(val id: String)
