package exam.targets.ui

/** The exam (target) card of the target list: the search results' target card. */
typealias TargetViewHolder = app.search.TargetViewHolder
