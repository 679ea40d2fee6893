/*
 * Bundles a goal's id and title with an optional curriculum item into one value.
 */
package app.syrilin

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

data class SuperReCallBackSuccessParams(val goalId: String, val goalTitle: String,
                                        val curriculumItem: SuperCurriculumItem?)
