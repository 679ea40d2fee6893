/*
 * Returns the negated argument; Int.MIN_VALUE negates to itself through overflow.
 */
package unnamed

object NegateInt : (Int) -> Int? {
    override fun invoke(i: Int): Int? = -i
}
