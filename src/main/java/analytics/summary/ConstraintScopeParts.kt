package analytics.summary

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** The hash of the scope's helpers, which changes when a pass adds or changes one (StudyStreakContent). */
internal val ConstraintLayoutBaseScope.helpersHashCode: Int
    get() = ConstraintScopeHashes.helpersHashCode(this)
