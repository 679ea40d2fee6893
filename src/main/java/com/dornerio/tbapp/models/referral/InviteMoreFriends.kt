package com.dornerio.tbapp.models.referral

/** The referral page's closing row: the student's code to share with more friends, and the cashback. */
data class InviteMoreFriends(val referralCode: String, val cashbackAmount: Int)
