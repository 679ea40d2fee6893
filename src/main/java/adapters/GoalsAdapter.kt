package adapters

/** The goals sheet's list: the goal lists' common adapter (headings, the student's goals, goal cards). */
typealias GoalsAdapter = goals.GoalsAdapter
