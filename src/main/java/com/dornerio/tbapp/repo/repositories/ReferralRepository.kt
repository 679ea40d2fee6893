package com.dornerio.tbapp.repo.repositories

/** The referral repository the test-promotion and educator pages build with no arguments. */
class ReferralRepository
