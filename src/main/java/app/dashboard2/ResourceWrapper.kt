package app.dashboard2

/** The course screens' repository, built from the app's resources: the one course repo. */
typealias ResourceWrapper = com.dornerio.tbapp.repo.repositories.CourseService
