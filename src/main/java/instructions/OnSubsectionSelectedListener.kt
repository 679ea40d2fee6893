package instructions

import com.dornerio.tbapp.models.tests.instructions.Subsection

/**
 * Told which subsection the student chose for an optional section of a test's instructions.
 */
interface OnSubsectionSelectedListener {

    fun onSubsectionSelected(subsection: Subsection)
}
