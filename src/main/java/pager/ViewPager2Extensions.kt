package pager

import androidx.viewpager2.widget.ViewPager2

/** Turns off swiping between pages; the pager then moves only when the code sets its page. */
fun ViewPager2.disableSensitivity() {
    isUserInputEnabled = false
}
