/*
 * Holds a nullable star count, which RatingViewHolder sets from 1 to 5.
 */
package drariro.ui

class Rating {
    var rating: Int? = null
}
