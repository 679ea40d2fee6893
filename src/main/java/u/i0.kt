package u

import app.masterclass.supergroup.MasterclassLandingSharedViewModel

/** The landing lesson list's view model: the landing screen's activity-scoped shared one. */
typealias i0 = MasterclassLandingSharedViewModel
