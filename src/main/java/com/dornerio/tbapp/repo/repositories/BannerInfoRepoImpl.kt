package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The banner details of the select pages. */
class BannerInfoRepoImpl : BaseRepository()
