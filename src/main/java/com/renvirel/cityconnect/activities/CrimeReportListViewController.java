/*
 * Builds a scrollable list of crime incidents and sex offenders from the reports held in
 * CrimeReportsViewController's static fields, and opens a details screen for the row the user
 * taps. onCreate wires two back controls, attaches an adapter to an empty list, then appends every
 * incident in report order followed by every offender sorted by distance. The adapter inflates
 * each row from the item's incident type, address, date and miles. A tap stores the item in the
 * static listViewControllerCurrentItem and records this screen as the previous activity before
 * starting the incident or offender details activity.
 */
package com.renvirel.cityconnect.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.baseclasses.PEListActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.IncidentTypeHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.IncidentDbase;
import com.renvirel.cityconnect.model.IncidentReportListViewItem;
import com.renvirel.cityconnect.model.IncidentTypeDbase;
import com.renvirel.cityconnect.model.SexOffenderDbase;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CrimeReportListViewController extends PEListActivity implements IPEActivity {
	// Variables
	// User variables
	public static IncidentReportListViewItem listViewControllerCurrentItem;
	
	// System variables
	private final String TAG = CrimeReportListViewController.class.toString();
	/**
	 * Lets the anonymous click listeners reach the activity, since inside them `this` is the
	 * listener.
	 */
	private CrimeReportListViewController thisAct;
	private ListView lv;
	
	private ImageView btnBack;
	private ImageView btnBack2;
	
	private IncidentItemsArrayAdapter incidentItemsArrayAdapter;
	/**
	 * The adapter is built around this same list object, so the items appended later in onCreate
	 * are the rows it displays.
	 */
	private ArrayList<IncidentReportListViewItem> lstIncidentItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			thisAct = this;
			// Previous activity, used to pick the back button image.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			
			setContentView(R.layout.activity_crime_report_list_view_controller);
			
			btnBack2 = (ImageView) findViewById(R.id.buttonCRLVBackButton);
			btnBack2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			// The back-button image depends on which screen opened this one, resolved from the
			// stored previous-activity flag.
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			
			btnBack = (ImageView) findViewById(R.id.imageViewCRLVBackArrow);
			// Both the back arrow and the back button just finish the activity, returning to
			// whichever screen started it, with the same error dialog on failure.
			btnBack.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			lv = getListView();  
			lv.setTextFilterEnabled(true);  
			lv.setAdapter(incidentItemsArrayAdapter);
			
			// The list must exist before the adapter is constructed, because the adapter keeps a
			// reference to it rather than to a later replacement.
			thisAct.lstIncidentItems = new ArrayList<IncidentReportListViewItem>();
			incidentItemsArrayAdapter = new IncidentItemsArrayAdapter(thisAct, R.layout.activity_crime_report_list_view_item_controller, lstIncidentItems);
			setListAdapter(incidentItemsArrayAdapter);
			
			ArrayList<IncidentDbase> incs;
			ArrayList<SexOffenderDbase> sofs;
			// When no incidents report is present, this step is skipped and the list may stay
			// empty or hold only offenders.
			if (CrimeReportsViewController.incidentsReport != null) {
				incs = CrimeReportsViewController.incidentsReport.getIncidents();
				for (IncidentDbase incident : incs) {
					thisAct.lstIncidentItems.add(new IncidentReportListViewItem(incident));
				}
			}
			
			if (CrimeReportsViewController.sexOffendersReport != null) {				
				sofs = CrimeReportsViewController.sexOffendersReport.getSexOffenders();
				// Offenders are sorted in place, in ascending order of distance, and added after
				// all incidents; for example miles of 1.2, 0.4 and 0.9 become 0.4, 0.9, 1.2.
				Collections.sort(sofs, new Comparator<SexOffenderDbase>() {
					public int compare(SexOffenderDbase item1, SexOffenderDbase item2) {
						return item1.getMiles().compareTo(item2.getMiles());
					}
				});
			
				for (SexOffenderDbase sexOffender : sofs) {
					thisAct.lstIncidentItems.add(new IncidentReportListViewItem(sexOffender));
				}
			}
		} catch (Exception ex) {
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
	 
	/**
	 * Data Adapter for the IncidentReportListViewItem class.
	 * Used to populate the incidents list.
	 *
	 */
	public class IncidentItemsArrayAdapter extends ArrayAdapter<IncidentReportListViewItem> {

		/**
		 * The same list passed to the superclass, read directly by position when building rows.
		 */
		private ArrayList<IncidentReportListViewItem> items;

		public IncidentItemsArrayAdapter(Context context, int textViewResourceId,  ArrayList<IncidentReportListViewItem> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			try {
				// Each call inflates a fresh row layout and fills it from the item at this
				// position.
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = vi.inflate(R.layout.activity_crime_report_list_view_item_controller, null);
	            
	            TextView txtIncidentTypeName = (TextView) v.findViewById(R.id.textViewCRLVIItemDescription);
	            TextView txtIncidentAddress = (TextView) v.findViewById(R.id.textViewCRLVIItemAddress);
	            TextView txtIncidentDate = (TextView) v.findViewById(R.id.textViewCRLVIItemDate);
	            TextView txtIncidentMiles = (TextView) v.findViewById(R.id.textViewCRLVIItemMiles);
	            ImageView imgViewIncidentTypeImage = (ImageView) v.findViewById(R.id.imageCRLVIIncidentTypeImage);
	            ImageView view = (ImageView) v.findViewById(R.id.imageCRLVIViewDetails);
	            
	            IncidentReportListViewItem itm = items.get(position);
	            Drawable drawable;
	            
	            if (itm != null) {
                	// The item's type id is narrowed to a short for the lookup; offender items
                	// carry id -1, as noted in the click handler.
                	IncidentTypeDbase incType = IncidentTypeHelper.getIncidentTypeFromDbase(itm.getIncidentTypeId().shortValue());
                	txtIncidentTypeName.setText(incType.getName());
                	// The item receives the fallback text, and the result is shortened by
                	// SharedMethods.subString with bounds 0 and 23 to fit the row.
                	txtIncidentAddress.setText(SharedMethods.subString(itm.getAddress("Address Unavailable"), 0, 23));
                	// A missing date shows as an empty string; otherwise it is formatted as month,
                	// day and year, for example "Mar 05, 2014".
                	txtIncidentDate.setText((itm.getIncidentDateTime() == null) ? "" : itm.getIncidentDateTime().format("MMM dd, yyyy"));
                	// The "%s %s" pattern joins the number formatted with "0.0" to the " miles"
                	// suffix, so the two parts end up separated by a space.
                	String distance = String.format("%s %s", SharedMethods.formatNumber(itm.getMiles().doubleValue(), "0.0"), " miles");
                	txtIncidentMiles.setText(distance);
                	
                	// Set the image icon for the incident type
                	drawable = getResources().getDrawable(R.drawable.sex_offender);
                	// The sex-offender icon is the default; any type id above -1 replaces it with
                	// a bitmap loaded from the type's icon path on the file system.
                	if (incType.getIncidentTypeID() > -1) {
                		drawable = new BitmapDrawable(getResources(), ImageSupport.getBitmapFromFileSystem(getBaseContext(), (incType.getIconPath())));
                	}
                	imgViewIncidentTypeImage.setImageDrawable(drawable);
                	// The row view carries its own item, so the listener reads it back from the
                	// clicked view instead of capturing the position.
                	v.setTag(itm);
                	v.setOnClickListener(new OnClickListener() {
                		public void onClick(View v) {
                			try {
		                		IncidentReportListViewItem itm = (IncidentReportListViewItem) v.getTag();
		                		CrimeReportListViewController.listViewControllerCurrentItem = itm;
		                		// Sex offender items carry the incident type id -1
		                		if (itm.getIncidentTypeId() == -1) {
		                			launchCrimeReportSexOffenderDetailsControllerActivity();
		                		} else {
		                			launchCrimeReportIncidentDetailsControllerActivity();
		                		}
                			} catch (Exception ex) {
                				ex.printStackTrace();
								Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
							}
	                     }
                	});
                	
                }
			} catch (Exception ex) {
			}
			return v;
		}
	}
	
	public void launchCrimeReportIncidentDetailsControllerActivity() throws SQLException {
		// Records this list as the previous activity before the details screen starts, so later
		// reads of the flag see this screen; request code 300 marks incident details.
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS_LIST.getValue()));
        Intent nextActivity = new Intent(this, CrimeReportIncidentDetailsController.class);
        this.startActivityForResult(nextActivity, 300);
	}
	
	public void launchCrimeReportSexOffenderDetailsControllerActivity() throws SQLException {
		// Same flag as for incident details; request code 301 marks offender details.
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.CRIME_REPORTS_LIST.getValue()));
        Intent nextActivity = new Intent(this, CrimeReportSexOffenderDetailsController.class);
        this.startActivityForResult(nextActivity, 301);
	}

	/**
	 * The locator-service result callback required by the interface is a no-op here.
	 */
	@Override
	public void onActivateLocatorServiceFeatureResult(int requestCode, PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception {
		// CCA does not need to support this method in this activity.
		return;
	}

}
