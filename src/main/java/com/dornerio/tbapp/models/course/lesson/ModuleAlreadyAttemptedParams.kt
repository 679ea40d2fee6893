package com.dornerio.tbapp.models.course.lesson

/**
 * Tells the lesson screen that a module of it was already attempted.
 */
data class ModuleAlreadyAttemptedParams(val moduleId: String?)
