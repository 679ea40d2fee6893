package com.dornerio.tbapp.models.nps

/** The data of the answer to marking an NPS form seen or dismissed. */
class DataDismiss
