package app.repository

/** The course resource page's module repository (its sections by filter, subject and type; its tabs). */
typealias LayoutTagMap = com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
