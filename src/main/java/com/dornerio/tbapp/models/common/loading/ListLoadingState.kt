package com.dornerio.tbapp.models.common.loading

/** The placeholder row of a list whose items are still loading. */
class ListLoadingState
