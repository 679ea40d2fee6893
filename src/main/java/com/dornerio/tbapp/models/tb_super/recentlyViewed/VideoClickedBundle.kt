package com.dornerio.tbapp.models.tb_super.recentlyViewed

/** A tap on a recently viewed video of a goal's page; no built screen posts or reads one yet. */
class VideoClickedBundle
