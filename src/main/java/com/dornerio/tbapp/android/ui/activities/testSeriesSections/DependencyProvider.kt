/*
 * Builds a fresh ApplyCouponUseCase on each call, wiring a DynamicCouponRepository with a
 * PassUseCase that wraps a new SuperCommonRepo.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import coupon.ApplyCouponUseCase
import coupon.apply.PassUseCase
import app.obredex.landing2.SuperCommonRepo

object DependencyProvider : () -> ApplyCouponUseCase {
    override fun invoke(): ApplyCouponUseCase {
        val repo = DynamicCouponRepository()
        val superRepo = SuperCommonRepo()
        // Nothing is cached, so every invoke creates new repository instances instead of sharing
        // them.
        val passUseCase = PassUseCase(superRepo)
        return ApplyCouponUseCase(repo, passUseCase)
    }
}
