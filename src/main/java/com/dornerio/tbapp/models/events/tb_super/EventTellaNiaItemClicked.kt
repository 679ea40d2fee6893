package com.dornerio.tbapp.models.events.tb_super

import com.dornerio.tbapp.models.tb_super.goalpage.Goal

/** A goal was chosen in the goal lists. */
class EventTellaNiaItemClicked(val goal: Goal)
