package com.dornerio.tbapp.models.dashboard

/** The home feed's daily current-affairs card: its row shows fixed content, so it carries no data. */
class CANewsLaunchCard
