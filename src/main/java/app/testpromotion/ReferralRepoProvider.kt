/*
 * Provider function object; each invoke builds a new ReferralRepository.
 */
package app.testpromotion

import com.dornerio.tbapp.repo.repositories.ReferralRepository

internal object ReferralRepoProvider : () -> ReferralRepository {
    override fun invoke(): ReferralRepository {
        return ReferralRepository()
    }
}
