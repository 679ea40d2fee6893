package com.dornerio.tbapp.models.passes.models

/** The passes page's "advance preparation" row (its content is in its layout). */
class AdvancePreparationClass
