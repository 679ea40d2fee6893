package com.dornerio.tbapp.android.home.dashboard

/** The home dashboard's suggested exams row: the exams it lists. */
class SuggestedTargets(val suggestedItemLists: List<Any> = emptyList())
