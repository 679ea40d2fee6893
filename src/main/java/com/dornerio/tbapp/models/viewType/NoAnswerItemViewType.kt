package com.dornerio.tbapp.models.viewType

/** The row a doubt's page shows in place of answers while it has none. */
class NoAnswerItemViewType
