package dashboard

/** The location sheet's name for the home's shared view model. */
typealias DashboardSharedViewModel = app.shared.DashboardSharedViewModel
