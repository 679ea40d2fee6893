package app.permissions

/** A permission request waiting behind its rationale: onRationaleAccepted asks for it again. */
interface PermissionCallback {
    fun onRationaleAccepted()
}
