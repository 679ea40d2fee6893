package app.rating

/** Hears the star rating (1 to 5) that the practice rating row reports. */
interface PracticeRatingClickListener {
    fun onRatingSelected(rating: Int)
}
