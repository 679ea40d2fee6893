package com.dornerio.tbapp.models.course.cytaNoInfo

/**
 * The video progress a module summary carries; nothing reads its fields.
 */
class VideoEvent
