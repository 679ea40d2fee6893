package navigation

import android.content.Context

/** A screen to open: the context to open it from and the params that say which screen. */
class NavigationArgs(val context: Context, val params: Any)
