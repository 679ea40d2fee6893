package com.dornerio.tbapp.models.search

/**
 * The row shown in the recent-terms list when there is no term yet.
 */
class NoTermViewType
