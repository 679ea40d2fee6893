package com.dornerio.tbapp.models.tb_super.goalSelection

/** The properties of a goal shown on its card. */
class GoalCardProperties
