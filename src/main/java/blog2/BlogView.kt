/*
 * Lists what the blog screen offers its presenter: an active flag, category display, and loading
 * and error states.
 */
package blog2

import com.dornerio.tbapp.base_question.BaseView
import com.dornerio.tbapp.models.misc.BlogCategory

interface BlogView : BaseView<BlogPresenter> {

    val isActive: Boolean

    fun showCategories(list : List<BlogCategory>?)

    fun setLoading(pullToRefresh: Boolean)

    fun showError()

    fun showNoNetwork()

    /**
     * Default bodies route these calls to setLoading and showNoNetwork.
     */
    fun showLoading(show: Boolean) = setLoading(show)

    fun showNetworkError() = showNoNetwork()

}
