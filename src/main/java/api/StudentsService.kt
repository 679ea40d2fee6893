package api

/** The students API under the name the students repository uses. */
typealias StudentsService = app.network.api.StudentApi2
