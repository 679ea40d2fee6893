package app.navigation

/** The course module's launcher, as the curriculum rows import it: launch((context, params)). */
typealias DalteViaLauncher = launcher.SuperCourseLauncher
