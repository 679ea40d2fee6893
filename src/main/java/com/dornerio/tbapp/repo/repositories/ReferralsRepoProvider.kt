/*
 * Supplies ReferralsRepo as a no-argument function, and each invoke builds a new one.
 */
package com.dornerio.tbapp.repo.repositories

object ReferralsRepoProvider : Function0<ReferralsRepo> {
    override fun invoke() = ReferralsRepo()
}
