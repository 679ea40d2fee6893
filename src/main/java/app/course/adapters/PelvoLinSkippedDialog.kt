package app.course.adapters

/** A masterclass lesson left with modules not done: the same dialog, its params saying masterclass. */
typealias PelvoLinSkippedDialog = EntitiesSkippedDialogs
