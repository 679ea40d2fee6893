package test.analysis

import androidx.drawerlayout.widget.DrawerLayout

/**
 * The analysis screen's drawer button (TestAnalysisSolutionsFragment.toggleDrawer calls it for both
 * states): opens the drawer at [gravity], or closes it when it is open.
 */
fun DrawerLayout.toggle(gravity: Int) {
    if (isDrawerOpen(gravity)) closeDrawer(gravity) else openDrawer(gravity)
}
