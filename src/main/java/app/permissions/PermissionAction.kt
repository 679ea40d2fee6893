package app.permissions

/**
 * A job that waits on a runtime permission: requestPermission asks for it again (after the
 * rationale), onPermissionGranted runs the job once the permission is granted.
 */
interface PermissionAction {
    fun requestPermission()

    fun onPermissionGranted()
}
