package com.dornerio.tbapp.ca_module.model

/**
 * What the news reader is playing, handed from the reader to the screen with each change; the
 * screen passes it on without reading it.
 */
class MediaPlayerData
