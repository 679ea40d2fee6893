package app.course.adapters2

/** The technologies list of a skill course (CuttingEdgeTechViewHolder): the Details summary cards. */
typealias AnalysisNavigationEvent = DetailsSummaryAdapter
