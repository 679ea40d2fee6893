package com.dornerio.tbapp.models.masterclassmodule

/**
 * The image row of a skill-academy course list. It carries no data: its holder
 * (CalveDexImageViewHolder) shows only what its layout defines.
 */
class CalveDexIVModel
