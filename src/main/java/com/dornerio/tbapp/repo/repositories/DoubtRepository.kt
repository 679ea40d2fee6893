package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The repository of the doubt screens; the test analysis keeps one beside its own. */
class DoubtRepository : BaseRepository()
