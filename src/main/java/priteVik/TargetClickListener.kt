package priteVik

/** A target row's enroll (true) or not-interested (false) tap, with the target's id and name. */
interface TargetClickListener {
    fun onTargetToggled(enroll: Boolean, targetId: String, targetName: String)
}
