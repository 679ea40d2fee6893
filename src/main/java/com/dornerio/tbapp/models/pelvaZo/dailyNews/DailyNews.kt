package com.dornerio.tbapp.models.pelvaZo.dailyNews

/** The daily current affairs answer (CurrentAffairsApi2.getDailyNews); no caller reads its fields yet. */
class DailyNews
