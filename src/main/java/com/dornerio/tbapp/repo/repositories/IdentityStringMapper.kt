/*
 * Returns its String input unchanged, typed as a CharSequence function value.
 */
package com.dornerio.tbapp.repo.repositories

object IdentityStringMapper : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = it
}
