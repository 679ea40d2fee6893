package app.network.api

import com.dornerio.tbapp.network.BaseRepository

/** The content requests of the select pages. */
class ContentApi : BaseRepository()
