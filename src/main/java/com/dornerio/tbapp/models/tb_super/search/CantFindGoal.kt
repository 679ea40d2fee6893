package com.dornerio.tbapp.models.tb_super.search

/** The "can't find your goal?" row that ends the goal-selection list. */
class CantFindGoal
