package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep

/**
 * A plan's details as the pass sheet pitches it beside a goal subscription. Nothing reads its
 * fields yet.
 */
@Keep
class SuperAndTbPassPlanDetailsData
