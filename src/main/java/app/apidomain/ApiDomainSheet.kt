/*
 * Bottom sheet that lists the stored API endpoints in a two-column vertical grid. onCreateView
 * inflates the layout and keeps its binding. onViewCreated then builds the adapter and submits
 * AppPrefs.apiEndpoints. onActivityCreated makes the sheet's parent view transparent, so only the
 * sheet layout's own background shows.
 */
package app.apidomain

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.login.R
import databinding.SheetApiListBinding
import app.prefs.AppPrefs

class ApiDomainSheet : BottomSheetDialogFragment() {
    companion object {
        fun create(): ApiDomainSheet {
            return ApiDomainSheet()
        }
    }

    private var binding: SheetApiListBinding? = null
    private var adapter: ApiDomainAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept in a field because init runs later, from onViewCreated, and reads
        // rvDomains from it.
        binding = SheetApiListBinding.bind(inflater.inflate(R.layout.sheet_api_list, container, false))

        return binding?.root
    }

    private fun init() {
        binding?.rvDomains?.let {
            it.layoutManager = GridLayoutManager(it.context, 2, GridLayoutManager.VERTICAL, false)
            adapter = ApiDomainAdapter()
            it.adapter = adapter
        }

        // The list is read and submitted once each time the view is created, so a change made
        // while the sheet is open does not show here.
        val items = AppPrefs.apiEndpoints
        adapter?.submitList(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast to View throws if the view has no parent at this point.
        val parent = (requireView().parent) as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }
}
