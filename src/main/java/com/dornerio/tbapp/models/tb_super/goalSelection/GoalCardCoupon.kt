package com.dornerio.tbapp.models.tb_super.goalSelection

/** The coupon a goal card offers. */
class GoalCardCoupon
