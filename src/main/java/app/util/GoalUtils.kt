package app.util

/** The goal helpers under the package the pitch row imports. */
typealias GoalUtils = goal.GoalUtils
