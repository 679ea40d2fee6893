package com.dornerio.tbapp.models.practice.models

/** The heading row on top of the practice courses list. */
class PracticeHeaderViewType
