/*
 * Shows a details dialog whose title, description and rows travel in the fragment arguments.
 * newInstance writes the rows as Gson JSON beside two plain strings, and onCreateView reads them
 * back, passes them to the view model's YunoLunarDetailsViewModel and attaches a recycler view
 * adapter whose listener is the model's detailsItemsHolder. The fragment also serves as the
 * details callback: close dismisses it, and info opens an AlertDialog with an OK button.
 */
package com.velrobex.chineselunarcalendar.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ThemedDialogBindingFragment
import app.databinding.DialogFragmentDetailsBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.almanac.ui.details.DetailsItem
import com.velrobex.almanac.ui.details.YunoLunarDetailsViewModel
import com.velrobex.almanac.ui.details.adapter.DetailsItemAdapter

/**
 * Bottom sheet of details rows (title, optional description behind the info icon, a list of
 * header / sub-header / description rows). Its arguments carry the rows as Gson JSON.
 */
class DetailsDialogFragment :
    ThemedDialogBindingFragment<DialogFragmentDetailsBinding, DetailsViewModel>(),
    YunoLunarDetailsViewModel.YunoLunarDetailsCallback {

    /**
     * Scoped to this fragment through viewModels but built by the activity factory below;
     * createViewModel gives the base class this same instance.
     */
    private val detailsViewModel by viewModels<DetailsViewModel>()

    override fun createViewModel(): DetailsViewModel = detailsViewModel

    // The sheet's view model comes from the host activity's Hilt view-model factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val args = requireArguments()
        // getString with a default returns the default both when the key is missing and when
        // newInstance stored a null title or description.
        val title = args.getString(ARG_TITLE, "")
        val description = args.getString(ARG_DESCRIPTION, "")
        // Gson returns null for a null JSON string, so missing rows fall back to an empty list
        // instead of failing.
        val items: ArrayList<DetailsItem> =
            Gson().fromJson(args.getString(ARG_ITEMS), object : TypeToken<ArrayList<DetailsItem>>() {}.type)
                ?: ArrayList()
        val model = detailsViewModel
        model.tag = this
        // The same parsed list goes first to unpdateUi, together with the title, the description
        // and this fragment, and then to addDetailsItemToList.
        model.yunoLunarDetailsViewModel.unpdateUi(title, description, items, this)
        model.yunoLunarDetailsViewModel.addDetailsItemToList(items)
        // The adapter keeps its own list, which the binding refills from the model's list.
        val adapter = DetailsItemAdapter(ArrayList())
        adapter.setListener(model.detailsItemsHolder)
        val list = (binding as DialogFragmentDetailsBinding).toolbarLayout.recyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        return root
    }

    override fun onCloseClicked() {
        dismiss()
    }

    override fun onInfoClicked(title: String?, description: String?) {
        showExplanation(title, description)
    }

    fun showExplanation(title: String?, text: String?) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_ITEMS = "items"

        fun newInstance(title: String?, description: String?, items: ArrayList<DetailsItem>): DetailsDialogFragment {
            // Written with the same TypeToken type that onCreateView reads with, so the rows come
            // back as an ArrayList<DetailsItem>; because they are a string argument, they are
            // restored along with the fragment.
            val json = Gson().toJson(items, object : TypeToken<ArrayList<DetailsItem>>() {}.type)
            val fragment = DetailsDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_DESCRIPTION, description)
                putString(ARG_ITEMS, json)
            }
            return fragment
        }
    }
}
