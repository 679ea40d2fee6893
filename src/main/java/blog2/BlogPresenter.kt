/*
 * Blog presenter contract, adding nothing beyond BaseViewModel.
 */
package blog2

import com.dornerio.tbapp.base_question.BaseViewModel

interface BlogPresenter : BaseViewModel
