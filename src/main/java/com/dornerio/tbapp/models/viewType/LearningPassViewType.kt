package com.dornerio.tbapp.models.viewType

/** The learning pass ribbon's row of a course dashboard. */
class LearningPassViewType
