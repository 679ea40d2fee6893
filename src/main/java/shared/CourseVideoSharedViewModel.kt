package shared

import app.emi.PrinoVexViewModel

/** The view model the course-video screen shares with its pages (poll state, the module shown). */
typealias CourseVideoSharedViewModel = PrinoVexViewModel
