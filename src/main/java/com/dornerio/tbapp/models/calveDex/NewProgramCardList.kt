package com.dornerio.tbapp.models.calveDex

/** The new program cards row; changeBackgroundColor draws it on the coloured background. */
data class NewProgramCardList(
    val list: ArrayList<NewProgramCardDataModel>,
    var changeBackgroundColor: Boolean
)
