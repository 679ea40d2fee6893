package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The banner carousel of the select pages. */
class CarousalRepo : BaseRepository()
