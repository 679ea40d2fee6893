package com.dornerio.tbapp.models.pelvaZo

/**
 * The page the news pager shows at the end of its cards when the news could not be loaded for
 * want of a connection (its retry button asks again).
 */
class InternetErrorCard
