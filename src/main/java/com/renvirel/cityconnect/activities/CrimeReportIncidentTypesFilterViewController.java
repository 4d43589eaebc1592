/*
 * Lets the user choose which incident types filter crime reports, then stores the choice in the
 * crime report filter of whichever screen opened it. onCreate builds one item list: for US builds,
 * two header rows and a synthetic sex offender entry come first, followed by the top-level
 * incident types from the database. Rows are pre-checked from the comma-separated IDs saved in
 * that filter. The adapter draws header rows or checkbox rows, and each checkbox writes its state
 * back onto its item. Apply gathers the checked IDs, requires at least one, saves only if the set
 * differs from the loaded one, then closes the screen.
 */
package com.renvirel.cityconnect.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.baseclasses.PEListActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.CrimeReportFilterDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.IncidentTypeHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.ApplicationBuildCountryCodes;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.CrimeReportFilterDbase;
import com.renvirel.cityconnect.model.IncidentType;
import com.renvirel.cityconnect.model.IncidentTypeDbase;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class CrimeReportIncidentTypesFilterViewController extends PEListActivity implements IPEActivity
{
	private final String TAG = CrimeReportIncidentTypesFilterViewController.class.toString();
	/**
	 * Holds the activity so the anonymous listeners below can reach it.
	 */
	private CrimeReportIncidentTypesFilterViewController thisAct;
	public ListView lv;
	private IncidentTypesArrayAdapter _ilistAdapter;
	private ArrayList<IncidentTypeDbase> lstIncidentTypeItems;
	private ImageView btnBack;
	private ImageView btnBack2;	
	private Button btnApply;
	private CheckBox chckBoxSexOffender;
	private ComponentName callingActivity;
	/**
	 * Keyed by incident type ID, with the ID text as value; only the keys are compared. It is
	 * loaded in onCreate and reloaded after each save, so it always mirrors what is stored.
	 */
	private Hashtable<Integer, String> userSelectedIncidentTypes = new Hashtable<Integer, String>();
	/**
	 * Passed to every filter lookup, so it must be set before getCurrentFilter runs; onCreate
	 * assigns it before loading the selection.
	 */
	private AgencyDbase _agency;

	@SuppressWarnings("rawtypes")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
			thisAct = this;
			// The previous activity decides which back button image is shown.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			setContentView(R.layout.activity_crime_report_incident_types_filter_view_controller);
			btnBack2 = (ImageView)findViewById(R.id.buttonCRITSOBackButton);
			btnBack2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try
					{			
						thisAct.finish();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			super.onCreate(savedInstanceState);
			_agency = AgencyDataHelper.getActiveAgencyInfo();
			// Both back controls close the screen without saving, so unsaved checkbox changes are
			// dropped.
			btnBack = (ImageView)findViewById(R.id.imageViewCRITSOBackArrow);
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try
					{			
						
						thisAct.finish();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});

			btnApply = (Button)findViewById(R.id.buttonCRITSOApplyButton);
			btnApply.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					try
					{
						// Builds a string such as "-1,4,7" from the checked rows, in adapter
						// order.
						String incidentTypeIDs = "";
						int selectedCount = 0;
						IncidentTypeDbase dr;
						Hashtable<Integer, String> newlySelectedItems = new Hashtable<Integer, String>();
						IncidentTypesArrayAdapter adapter = (IncidentTypesArrayAdapter)thisAct.getListAdapter();
						for (int index = 0; index < adapter.getCount(); index++)
						{
							dr = (IncidentTypeDbase)adapter.getItem(index);

							// Only the sex offender entry (-1) or real IDs above 0 count. Header
							// rows (-2, -3) and ID 0 are skipped even if checked. A null ID reads
							// as -999 and fails both tests.
							if ((dr.getIncidentTypeID(-999) == -1 || dr.getIncidentTypeID(-999) > 0) &&
										dr.getRowCheckboxIsChecked(false) == true)
							{
								// Adds a comma before every ID except the first, so the string has
								// no leading or trailing comma.
								if (selectedCount >= 1)
								{
									incidentTypeIDs = incidentTypeIDs + ",";
								}
								
								incidentTypeIDs = incidentTypeIDs + dr.getIncidentTypeID().toString();
								
								// Collects the checked IDs for the change test against the loaded
								// selection.
								newlySelectedItems.put(dr.getIncidentTypeID(), dr.getIncidentTypeID().toString());
								
								selectedCount++;
							}
						}

						// Validation stops here before anything is saved, and the screen stays
						// open so the user can fix the choice.
						if (selectedCount == 0)
						{
							Global.openReportDialog(	thisAct, 
														thisAct.getResources().getString(R.string.validation_failed), 
														"At least 1 incident type required.");
							return;
						}
						
						if (incidentTypeIDs.trim().length() == 0)
						{
							incidentTypeIDs = null;
						}
						
						// check if selected items have changed
						if (selectedItemsChanged(newlySelectedItems))
						{
							storeSelectedIncidentTypeIDs(incidentTypeIDs);
						}
						
						thisAct.finish();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
				
				// Fetches the calling screen's filter, stores the IDs, marks it modified (1),
				// stamps the current date and persists it. It then reloads the selection from
				// storage, so later comparisons use the saved state.
				private void storeSelectedIncidentTypeIDs (String incidentTypeIDs) throws Exception
				{
					// Fill in the fields in the crime report filter so it can be saved in the crime report database
					CrimeReportFilterDbase filter = getCurrentFilter();
					filter.setIncidentTypeIds(incidentTypeIDs);
					filter.setModified((short)1);
					filter.setFilterCreateDate(new Date());
					CrimeReportFilterDataHelper.putCrimeReportFilter(filter);
					
					thisAct.userSelectedIncidentTypes = getUserSelectedIncidentTypes();
				}

				@SuppressWarnings("rawtypes")
				private boolean selectedItemsChanged (Hashtable<Integer, String> newlySelectedItems)
				{
					// Compares key sets only, ignoring order and values. Example: loaded {4,7} and
					// new {4,9} are the same size, but 7 is missing from the new set, so the
					// result is true.
					Set<Integer> keysOrig = thisAct.userSelectedIncidentTypes.keySet();
					Set<Integer> keysNew = newlySelectedItems.keySet();
					
					if (keysOrig.size() != keysNew.size())
					{
						return true;
					}
					
					for (Integer key : keysOrig)
					{
						if (newlySelectedItems.containsKey(key) == false)
						{
							return true;
						}
					}
					
					// Checks the other direction, so any ID added to the new set is also reported.
					for (Integer key : keysNew)
					{
						if (thisAct.userSelectedIncidentTypes.containsKey(key) == false)
						{
							return true;
						}
					}
					
					return false;
				}
			});

			// Turns on type-to-filter for the list view.
			lv = getListView();
			lv.setTextFilterEnabled(true);	
			lv.setAdapter(_ilistAdapter);

			// The order items are added here fixes row positions. In US builds, headers land at 0
			// and 2, which getView relies on.
			lstIncidentTypeItems = new ArrayList<IncidentTypeDbase>();
			
			// Add the list of top-level Incident Types to the ArrayList
			// The sex offender entries are only shown for US builds
			if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US)
			{
				// define incident type category header for "SEX OFFENDER"
				IncidentType incidentTypeSexOffenderCategory = new IncidentType();
				// Negative IDs mark rows that are not in the database. -2 and -3 are headers, and
				// -1 is the selectable sex offender entry that Apply accepts.
				incidentTypeSexOffenderCategory.setIncidentTypeID(-2);
				incidentTypeSexOffenderCategory.setName("SEX OFFENDER");	
				
				// define incident type for "Sex Offender"
				IncidentType incidentTypeSexOffender = new IncidentType();
				incidentTypeSexOffender.setIncidentTypeID(-1);
				incidentTypeSexOffender.setName("Sex Offender");
	
				// define incident type category header for "INCIDENT TYPES"
				IncidentType incidentTypeTopLevelCategory = new IncidentType();
				incidentTypeTopLevelCategory.setIncidentTypeID(-3);
				incidentTypeTopLevelCategory.setName("INCIDENT TYPES");

				// add the header, sex offender item, and incident type header to the list
				lstIncidentTypeItems.add(new IncidentTypeDbase(incidentTypeSexOffenderCategory, null, null));
				lstIncidentTypeItems.add(new IncidentTypeDbase(incidentTypeSexOffender, null, null));
				lstIncidentTypeItems.add(new IncidentTypeDbase(incidentTypeTopLevelCategory, null, null));
			}
			
			// Database incident types follow any synthetic rows.
			lstIncidentTypeItems.addAll(IncidentTypeHelper.getTopLevelIncidentTypesFromDbase());

			// Get any previously selected Incident Types from the Crime Report Filter database by user
			userSelectedIncidentTypes = getUserSelectedIncidentTypes();
			
			// Check the selected items in this activity that were previously selected by the user
			checkUserSelectedListItems(userSelectedIncidentTypes, lstIncidentTypeItems);

			// The adapter wraps this same list, so checkbox changes made on items are what Apply
			// reads through getListAdapter.
			_ilistAdapter = new IncidentTypesArrayAdapter(thisAct, R.layout.incident_types_filter_list_item, lstIncidentTypeItems);
			setListAdapter(_ilistAdapter);

		}
		catch (Exception ex)
		{
			// Any setup failure shows as a toast, and the activity stays open with whatever was
			// built.
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		try
		{
			// Only delegates to the base class; a failure is shown as a toast instead of thrown.
			super.onConfigurationChanged(newConfig);
		}
		catch (Exception ex)
		{
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Overwrites every item's flag: true if its ID is in the selection, false otherwise. Header
	 * rows get a flag too, but Apply ignores them.
	 */
	private void checkUserSelectedListItems (Hashtable<Integer, String> usrSelectedIncidentTypes, ArrayList<IncidentTypeDbase> listIncidentTypeItems)
	{
		for (IncidentTypeDbase incidentType : listIncidentTypeItems)
		{
			incidentType.setRowCheckboxIsChecked(usrSelectedIncidentTypes.containsKey(incidentType.getIncidentTypeID()));
		}
	}
	
	private void checkSexOffenderItem (Hashtable<Integer, String> usrSelectedIncidentTypes)
	{
		// -1 is the sex offender entry's ID, so the checkbox follows whether it was selected.
		if (usrSelectedIncidentTypes.containsKey(-1))
		{
			chckBoxSexOffender.setChecked(true);
		}
		else
		{
			chckBoxSexOffender.setChecked(false);
		}
	}

	/**
	 * Renders the incident type list. It keeps its own reference to the same list given to the
	 * base adapter, so positions match getItem.
	 */
	public class IncidentTypesArrayAdapter extends ArrayAdapter<IncidentTypeDbase>
	{
		private ArrayList<IncidentTypeDbase> items;
		private Context context;

		public IncidentTypesArrayAdapter(Context context, int textViewResourceId, ArrayList<IncidentTypeDbase> items)
		{
			super(context, textViewResourceId, items);
			this.items = items;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// convertView is not reused; every call inflates a fresh row.
			View v = convertView;
			
			try
			{
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				IncidentTypeDbase itm = items.get(position);
				// row type 0 is a header row, 1 is a selectable incident type row
				int rowType = 1;
				
				// US builds show header rows at positions 0 and 2
				if (Constants.CONST_APPLICATION_BUILD_COUNTRY_CODE == ApplicationBuildCountryCodes.APPLICATION_BUILD_COUNTRY_CODES_US)
				{
					// Matches the insertion order in onCreate. In other builds no headers are
					// added, so every row is a selectable row.
					if (position == 2 || position == 0)
					{
						rowType = 0;
					}
				}

				switch (rowType)
				{

				case 0:
					v = vi.inflate(R.layout.incident_types_filter_list_header, null);
					TextView txtView = (TextView)v.findViewById(R.id.textViewCRITFLHlabel);
					txtView.setText(itm.getName());
					// Header rows are disabled and not clickable, so they cannot be selected.
					txtView.setEnabled(false);
					txtView.setClickable(false);
					break;

				default:
					v = vi.inflate(R.layout.incident_types_filter_list_item, null);
					CheckBox chckBox = (CheckBox)v.findViewById(R.id.cboxCRITFIncidentTypeItemSelected);					
					TextView txtIncidentTypeName = (TextView)v.findViewById(R.id.txtCRITFIncidentTypeName);
					ImageView imgIncidentTypeImage = (ImageView)v.findViewById(R.id.imgViewCRITFIncidentTypeImage);

					if (itm != null)
					{
						txtIncidentTypeName.setText(itm.getName("Unavailable"));
    	  
						// Starts with the bundled sex offender icon. Only IDs above -1 replace it
						// with an icon loaded from the file system, so the -1 entry keeps the
						// bundled one.
						Drawable drawable = getResources().getDrawable(R.drawable.sex_offender);
					  
						if (itm.getIncidentTypeID() > -1)
						{
							drawable = new BitmapDrawable(getResources(),
															ImageSupport.getBitmapFromFileSystem(getBaseContext(), 
																									itm.getIconPath()));
						}

						// Forces full opacity on the drawable.
						drawable.setAlpha(255);
						imgIncidentTypeImage.setImageDrawable(drawable);
						
						// The checked state lives on the item, not the view, so a freshly inflated
						// row shows the current choice.
						chckBox.setChecked(itm.getRowCheckboxIsChecked());
						// The tag links the checkbox to its item so the click listener can update
						// that item's flag.
						chckBox.setTag(itm);
						
						chckBox.setOnClickListener(new View.OnClickListener () 
						{
							public void onClick(View v) 
							{
								try
								{
									CheckBox chckBox = (CheckBox)v;
									IncidentTypeDbase itm = (IncidentTypeDbase) v.getTag();
									itm.setRowCheckboxIsChecked(chckBox.isChecked());
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
									Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
								}
							}
						});

						v.setTag(itm);

						// Row clicks do nothing; only the checkbox changes the selection.
						v.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								// row clicks are ignored; selection is done through the checkbox
							}
						});
					}
				}
			}
			catch (Exception ex)
			{
				// A render error shows as a toast, and the method returns the view as far as it
				// was built, or convertView if inflation failed.
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
			}
			
			return v;
		}

	}

	/**
	 * Parses the filter's comma-separated IDs into a table. Empty pieces are skipped and
	 * duplicates are kept once, so "4,,7,4" gives {4,7}. A null filter or null or blank IDs give
	 * an empty table. Only SQLException is caught here, so a non-numeric piece makes parseInt
	 * throw to the caller.
	 */
	private Hashtable<Integer, String> getUserSelectedIncidentTypes () throws Exception
	{
		Hashtable<Integer, String> hash = new Hashtable<Integer, String>();
		
		try
		{
			CrimeReportFilterDbase filter = getCurrentFilter();

			if (filter != null && filter.getIncidentTypeIds() != null)
			{
				String ids = filter.getIncidentTypeIds();

				if (ids.trim().length() > 0)
				{
					String[] values = ids.split(",");
					
					for (int i = 0 ; i < values.length; i++)
					{
						if (values[i].length() > 0)
						{
							Integer incidentTypeID = Integer.parseInt(values[i]);

							if (hash.containsKey(incidentTypeID) == false)
							{
								hash.put(incidentTypeID, incidentTypeID.toString());
							}
						}
					}
					
					return hash;
				}
			}
		}
		catch (SQLException e1)
		{
			e1.printStackTrace();
		}
		
		return hash;	
	}

	/**
	 * This method returns the crime report filter for the current calling activity.
	 *
	 * Note: The calling activity could be the standard Crime Reports activity, or it could be the Crime Report Add Alert activity.
	 * @return CrimeReportFilterDbase object.
	 * @exception Exception
	 */
	private CrimeReportFilterDbase getCurrentFilter () throws Exception
	{
		// Chooses the filter type from the caller's class name: the report type for the crime
		// reports screen, the update type for the add alert screen. Any other caller gets null.
		CrimeReportFilterDbase filter = null;
		String callingActivity = SharedMethods.getCallingActivityClassName(this);
		String   crimereportsActivity = CrimeReportsViewController.class.getName();
		String addAlertActivity = CrimeReportAddAlertViewController.class.getName();   

		if (callingActivity.equals(crimereportsActivity)) { // get crime report filter for calling activity
			filter = CrimeReportFilterDataHelper.getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_REPORT, this, _agency); 
		}
		else if (callingActivity.equals(addAlertActivity)) {
			filter = CrimeReportFilterDataHelper.getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_UPDATE, this, _agency); 	   	      
		}
		
		return filter;
	}

	/**
	 * Method from IPEActivity
	 * 
	 * @return image drawable to be used for the navigation bar at the top of the activity.
	 */
	public Drawable getNavigationImage () { return null; }
	
	/**
	 * Method from IPEActivity
	 * 
	 * @return ImageView to the back navigation button at the top of the activity screen.
	 */
	public ImageView getNavBackImageView () { return btnBack2; }

	/**
	 * Method from IPEActivity
	 * 
	 * @param requestCode request code of the locator service request.
	 * @param resultsCode Resulting status code.
	 */
	@Override
	public void onActivateLocatorServiceFeatureResult (int requestCode, PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception { return; }
}
