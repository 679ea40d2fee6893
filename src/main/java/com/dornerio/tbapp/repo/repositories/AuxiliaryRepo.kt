package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The side requests of the select pages. */
class AuxiliaryRepo : BaseRepository()
