/*
 * Shows a dialog where the user picks one of the given categories from a list and confirms with a
 * save button. The constructor reads the stored category from AppPrefs once. It uses that value to
 * choose the title and subtitle texts and as the first selection. onCreate binds those texts and a
 * CategoryListAdapter whose callback writes the shared selectedCategory field. The save button
 * hands that field to the subclass through onCategorySaved.
 */
package com.dornerio.tbapp.test;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import callbacks.Callback;
import categories.CategoryListAdapter;
import app.prefs.AppPrefs;

public abstract class CategorySaveDialog extends Dialog {

	TextView titleView;
	TextView subtitleView;
	View saveButton;
	private ArrayList<String> categories;
	private String titleText;
	private String subtitleText;
	private String selectedCategory;

	public CategorySaveDialog(Context context, ArrayList<String> categories) {
		super(context);
		this.categories = categories;
		// With no stored category, the title asks to add one and the subtitle asks to select one;
		// with a stored category, the title asks to select and the subtitle uses the analysis
		// text.
		this.titleText = TextUtils.isEmpty(AppPrefs.getCategory()) ? getContext().getString(com.dornerio.tbapp.resource_module.R.string.add_category) : getContext().getString(com.dornerio.tbapp.resource_module.R.string.select_category);
		this.subtitleText = TextUtils.isEmpty(AppPrefs.getCategory()) ? getContext().getString(com.dornerio.tbapp.resource_module.R.string.select_category) : getContext().getString(com.dornerio.tbapp.resource_module.R.string.select_category_analysis);
		// May start empty, in which case save does nothing until the list reports a non-empty
		// choice.
		this.selectedCategory = AppPrefs.getCategory();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_category_save);
		titleView = (TextView) findViewById(R.id.tv_select_category_title);
		subtitleView = (TextView) findViewById(R.id.tv_select_category_subtitle);
		saveButton = findViewById(R.id.save_button);
		titleView.setText(titleText);
		subtitleView.setText(subtitleText);

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_recycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(1);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(new CategoryListAdapter(selectedCategory, true, new Callback<String, ArrayList<String>>("", categories) {
			@Override
			public void onSelected(String category) {
				// Empty selections are ignored, so the previous choice survives.
				if (TextUtils.isEmpty(category)) return;
				selectedCategory = category;
			}
		}));

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!TextUtils.isEmpty(selectedCategory)) {
					// The index comes from indexOf, so it is -1 when the stored category is absent
					// from the list, and for duplicate names it is the first match.
					onCategorySaved(categories.indexOf(selectedCategory), selectedCategory);
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Receives only non-empty categories; the click handler does not dismiss the dialog, so the
	 * implementation decides whether to close it.
	 */
	public abstract void onCategorySaved(int index, String selectedCategory);
}
