/*
 * Shows the offense types stored in the database as a list and hands the tapped type's name back
 * to the activity that opened this screen. onCreate loads the types through TipsoftDataHelper,
 * wraps them in the inner adapter and installs it as the list adapter. The adapter builds each row
 * with the type's name and a click handler. Tapping a row puts that name under "offense_type" in a
 * result Intent, sets RESULT_OK and finishes. The caller only receives it if it started this
 * activity for a result. Exceptions during setup are caught and dropped.
 */
package com.renvirel.cityconnect.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.baseclasses.PEListActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.IncidentReportListViewItem;
import com.renvirel.cityconnect.model.TipSoftOffenseTypeDbase;

import java.util.ArrayList;

/*
 * Show tip soft offense types
 */
public class TipSoftOffenseTypesListViewController extends PEListActivity implements IPEActivity {
	private final String TAG = TipSoftOffenseTypesListViewController.class.toString();
	private ArrayList<TipSoftOffenseTypeDbase> lstOffenseTypes;
	private OffenseTypesArrayAdapter offenseTypesArrayAdapter;
	private ListView lv;
	private TipSoftOffenseTypesListViewController thisAct;
	public static IncidentReportListViewItem listViewControllerCurrentItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			thisAct = this;
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			setContentView(R.layout.activity_tipsoft_offensetypes_list_view_controller);
			lv = getListView();
			// This turns on the ListView's type-to-filter behaviour, which works through the
			// adapter's Filter.
			lv.setTextFilterEnabled(true);
			
			// set custom adapter
			lv.setAdapter(offenseTypesArrayAdapter);

			// Create ArrayAdapter using the offense types list.
			thisAct.lstOffenseTypes=TipsoftDataHelper.getTipSoftOffenseTypesFromDbase();
			// The same list object is handed to the base ArrayAdapter and kept in the adapter's
			// items field, and getView reads items by row position.
			offenseTypesArrayAdapter = new OffenseTypesArrayAdapter(thisAct,R.layout.activity_tipsoft_offensetypes_list_view_item_controller, lstOffenseTypes);
           
			// Set the ListActivity to use the ListAdapter
			setListAdapter(offenseTypesArrayAdapter);
		} catch (Exception e) {
		}
	}
	
	/**
	 * This only delegates to the base class; any exception is shown as a long Toast with its
	 * message.
	 */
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
	 * The method is left empty, so locator service results cause no action on this screen.
	 */
	@Override
	public void onActivateLocatorServiceFeatureResult(int requestCode,
			PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception {
	}

	/**Custom Adapter**/
 public class OffenseTypesArrayAdapter extends ArrayAdapter<TipSoftOffenseTypeDbase> {
     private ArrayList<TipSoftOffenseTypeDbase> items;
     public OffenseTypesArrayAdapter(Context context, int textViewResourceId, ArrayList<TipSoftOffenseTypeDbase> items) {
             super(context, textViewResourceId, items);
             this.items = items;
     }
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
             // convertView is never reused, because a fresh row is inflated on every call. If
             // inflation or lookup throws, the exception is swallowed and v is returned as it
             // stands.
             View v = convertView;
             try{
      LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = vi.inflate(R.layout.activity_tipsoft_offensetypes_list_view_item_controller, null);
      TextView tvItem = (TextView)v.findViewById(R.id.tv_TSOT_item);
      final TipSoftOffenseTypeDbase itm = items.get(position);
      // A null entry leaves the row with its layout's default text and no click handler.
      if (itm != null) {
              tvItem.setText(itm.getName());
              // set tag for navigation
              v.setTag(itm);
              
              v.setOnClickListener(new View.OnClickListener() {
                 	@Override
                  public void onClick(View v) {
                 		try {
                     		Bundle info = new Bundle();
                     		// Only the name travels back to the caller, not the whole record.
                     		info.putString("offense_type", itm.getName());
                     			
                     		Intent intent = new Intent();
                     		intent.putExtras(info);
                    		
                     		// The result must be set before finish so it reaches the caller.
                     		thisAct.setResult(RESULT_OK, intent);
                			thisAct.finish();
                     	}catch(Exception ex){
                    		ex.printStackTrace();
                    		Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
                    	}
                  }
              });
      }
	
             }catch (Exception e) {
             }
             return v;
     }
 }
}
