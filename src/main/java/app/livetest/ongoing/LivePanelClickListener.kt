/*
 * Callbacks the live panel's views raise: dismiss, a title tap and category taps.
 */
package app.livetest.ongoing

interface LivePanelClickListener {
    fun onDismiss()
    fun onTitleClicked(
        countDownText: String
    )
    fun categoriesClicked(categoryName: String, keyCode: Int, categoryCode: String? = null)
}
