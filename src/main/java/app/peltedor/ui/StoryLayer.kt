package app.peltedor.ui

/** A layer of the story on screen, as the stories presenter (CouponService) keeps it. */
data class StoryLayer(val id: String)
