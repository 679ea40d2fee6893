/*
 * Returns its argument unchanged, never null despite the Int? type.
 */
package unnamed

object IdentityInt : (Int) -> Int? {
    override fun invoke(i: Int): Int = i
}
