package com.dornerio.tbapp.models.masterclassmodule

/**
 * The "view more" row at the end of a shortened list; the screen replaces it with the rest of the
 * list when tapped.
 */
class ViewMoreModel
