/*
 * Callbacks for module actions, each receiving the acted-on item untyped.
 */
package app.basecourse.ui

interface ModuleActionListener {
    fun onPrimaryAction(item: Any)
    fun onCtaClicked(item: Any)
    fun onPlayClicked(item: Any)
    fun onWatchClicked(item: Any)
    fun onDownloadRequested(item: Any)
    fun onDetailsRequested(item: Any)
}
