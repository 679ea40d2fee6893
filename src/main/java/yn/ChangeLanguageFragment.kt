package yn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.selectlanguage.LanguageAdapter
import app.selectlanguage.SelectLangViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import databinding.ChangeLanguageFragmentBinding

/**
 * The change-language screen's list: the app languages the server offers, one row each, a tap
 * marking the picked one (SelectLangViewModel and its LanguageAdapter); a message when they fail to load.
 */
class ChangeLanguageFragment : Fragment() {

    companion object {
        fun newInstance(): ChangeLanguageFragment = ChangeLanguageFragment()
    }

    private val viewModel: SelectLangViewModel by viewModels()
    private lateinit var binding: ChangeLanguageFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.change_language_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = LanguageAdapter(viewModel)
        binding.languagesRv.layoutManager = LinearLayoutManager(requireContext())
        binding.languagesRv.adapter = adapter
        viewModel.languagesResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(result.data as List<Language>)
            }
            // A failed load says so above the (empty) list.
            binding.languagesErrorTv.visibility = if (result is RequestResult.Error) View.VISIBLE else View.GONE
        }
        viewModel.getLang()
    }
}
