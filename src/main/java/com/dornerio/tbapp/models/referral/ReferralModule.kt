package com.dornerio.tbapp.models.referral

/**
 * Sent on the referral channel to open the referral page of the dashboard's drawer.
 */
class ReferralModule
