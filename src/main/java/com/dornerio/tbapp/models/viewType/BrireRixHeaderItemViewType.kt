package com.dornerio.tbapp.models.viewType

/**
 * The introduction row above a course's free demo modules.
 */
class BrireRixHeaderItemViewType
