/*
 * Supplies RewardRepo as a no-argument function, and each invoke builds a new one.
 */
package com.dornerio.tbapp.repo.repositories

object RewardRepoProvider : Function0<RewardRepo> {
    override fun invoke() = RewardRepo()
}
