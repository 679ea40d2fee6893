package com.dornerio.tbapp.android.modulelist

import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository

/** The module list screens' name for the course's module repository. */
typealias ModuleListRepo = ModuleDownloadRepository
