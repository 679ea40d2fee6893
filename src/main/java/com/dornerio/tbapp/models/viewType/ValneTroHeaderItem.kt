package com.dornerio.tbapp.models.viewType

/**
 * The header row above the passes of a course category.
 */
class ValneTroHeaderItem
