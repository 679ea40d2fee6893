package app.removetarget

/**
 * Event posted after a target has been removed.
 * @param id : ID of the removed target.
 * */
class TargetKey(private val id : String)
