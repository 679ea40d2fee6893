package app.sources

/** The course module launcher under the name the curriculum rows import. */
typealias DalteViaLauncher = launcher.SuperCourseLauncher
