package com.dornerio.tbapp.models.courseVideo

/** The picture-in-picture settings of the video player, read from Remote Config as JSON. */
class PIPConfiguration
