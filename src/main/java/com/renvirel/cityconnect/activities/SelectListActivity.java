/*
 * Shows the rows of the spinner that launched it as a full-screen list and writes the tapped
 * choice back to that spinner. onCreate reads the shared static PESpinner2.currentSpinnerInfo,
 * takes its spinner's DropDownDataTable and hands that table's row collection to an inner
 * ArrayAdapter. Each row view carries its DropDownDataRow as a tag. A tap on the row, its text or
 * its check image finds the row's index in its own table, sets the spinner's selection to it and
 * closes the activity. The spinner info must be set before this activity starts.
 */
package com.renvirel.cityconnect.activities;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.arrayadapters.DropDownDataRow;
import com.renvirel.cityconnect.arrayadapters.DropDownDataTable;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.guicontrols.PESpinner2;
import com.renvirel.cityconnect.model.PECurrentSpinnerInfo;

import java.util.ArrayList;

public class SelectListActivity extends ListActivity {

	private final String TAG = SelectListActivity.class.toString();
	private SelectListActivity thisAct;
	private ArrayList<DropDownDataRow> dataSourceList = new ArrayList<DropDownDataRow>();
	
	private ItemListArrayAdapter itemListArrayAdapter;

	private ListView lv = null;
	
	private PECurrentSpinnerInfo currentSpinnerInfo;
	private PESpinner2 spinner;
	private DropDownDataTable adapter;
	private Intent currIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Any failure here, such as currentSpinnerInfo not being set, is caught and shown as a
		// toast, and the list is left without an adapter.
		try {
			
			short previousActivity = FlagHelper.getPreviousActivityFlag();
			thisAct = this;
			setContentView(R.layout.spinner_drop_down_list);

			lv = getListView();
			// Typing while the list has focus filters the rows through the ArrayAdapter's built-in
			// filter.
			lv.setTextFilterEnabled(true);
			lv.setOnItemClickListener(ListViewItemClickListener);

			currIntent = getIntent();
			currentSpinnerInfo = PESpinner2.currentSpinnerInfo;

			spinner = currentSpinnerInfo.currentSpinner;

			adapter = spinner.getAdapter();
			
			dataSourceList = adapter.getDataRowCollection();

			itemListArrayAdapter = new ItemListArrayAdapter(thisAct, R.layout.spinner_drop_down_list, dataSourceList);

			setListAdapter(itemListArrayAdapter);

		} catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		try {
			super.onConfigurationChanged(newConfig);
		} catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}
	
	private AdapterView.OnItemClickListener ListViewItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {

				// The tag set in getView holds the row itself, so the index comes from the row's
				// own table rather than from the clicked list position.
				DropDownDataRow itm = (DropDownDataRow) view.getTag();
				
				thisAct.spinner.setSelection(itm.getAdapter().getDataRowIndex(itm));
				
				finishActivity();

			} catch (Exception ex) {
				ex.getMessage();
				ex.printStackTrace();
			}
		}
	};

	private class ItemListArrayAdapter extends ArrayAdapter<DropDownDataRow> {

		public ItemListArrayAdapter(Context context, int textViewResourceId, ArrayList<DropDownDataRow> items) {
			super(context, textViewResourceId, items);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View v = convertView;

			try {

				final DropDownDataRow itm = getItem(position);

				if (itm != null) {

					LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
					// A new row view is inflated on every call, so convertView is returned
					// unchanged only when the item is null or an exception is thrown before this
					// line.
					v = vi.inflate(R.layout.spinner_drop_down_list_item, null);

					TextView textView = (TextView) v.findViewById(R.id.textViewSDRLIItem);
					ImageView imgViewChecked = (ImageView) v.findViewById(R.id.imageViewSDRLIItemSelected);
					
					textView.setText(itm.getDataRowValue());
					
					// The check mark shows only on the row whose position equals the table's
					// current position. For example, with current position 2 only the third row is
					// marked, and the other rows keep the image's space but hide it.
					imgViewChecked.setVisibility((position == thisAct.adapter.getCurrentPosition()) ? View.VISIBLE : View.INVISIBLE);
					
					textView.setTag(itm);
					// The text and the image each get a click handler with the same effect as the
					// row's, because a child view with its own click listener takes the touch
					// instead of the row.
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DropDownDataRow itm = (DropDownDataRow) v.getTag();
							thisAct.spinner.setSelection(itm.getAdapter().getDataRowIndex(itm));
							finishActivity();
						}
					});

					imgViewChecked.setTag(itm);
					imgViewChecked.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DropDownDataRow itm = (DropDownDataRow) v.getTag();
							thisAct.spinner.setSelection(itm.getAdapter().getDataRowIndex(itm));
							finishActivity();
						}
					});

					v.setTag(itm);
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DropDownDataRow itm = (DropDownDataRow) v.getTag();
							thisAct.spinner.setSelection(itm.getAdapter().getDataRowIndex(itm));
							finishActivity();
						}
					});
				}

			} catch (Exception ex) {

			}

			return v;
		}
	}
	
	
	/**
	 * Only closes this activity; the caller has already set the spinner's new selection.
	 */
	private void finishActivity(){
		finish();
	}
	
}
