package com.dornerio.tbapp.repo.repositories

/** The course dashboard view model's name for the class dashboard repository. */
typealias SelectDashboardRepo = SelvoLiaSelectDashboardRepo
