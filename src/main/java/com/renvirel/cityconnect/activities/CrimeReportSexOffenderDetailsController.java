/*
 * Shows the detail screen for one offender record chosen on an earlier list screen, reading that
 * record and the map's reference point from static fields of other controllers. onCreate fills
 * text views from the record, computes the distance from the map centre, wires the back,
 * registry-link and tip buttons, and starts a photo load. The photo load runs in
 * DownloadSexOffenderPhoto, which first looks in a local database cache keyed by photo URL and
 * otherwise downloads and caches the image. When there is no connection, onCreate and the photo
 * tap prompt the user, and the two callbacks start the load again once a connection is reported.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.AppBuildType;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.IncidentReportListViewItem;
import com.renvirel.cityconnect.model.MilesCalculationReferencePoint;
import com.renvirel.cityconnect.model.SexOffenderPhotoDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.MapSupport;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;
import java.util.List;

public class CrimeReportSexOffenderDetailsController extends PEActivity implements IPEActivity {
	private final String TAG = CrimeReportSexOffenderDetailsController.class.toString();
	
	/**
	 * Holds the activity itself so the anonymous listeners and the inner task can reach it; it is
	 * set first in onCreate, before any listener or task that uses it is created.
	 */
	private CrimeReportSexOffenderDetailsController thisAct;
	private ImageView btnBack2;
	
	private ImageView btnBack;
	private ImageView imgViewSexOffender;
	private TextView txtViewDistance;
	private TextView txtViewSexOffndrName;
	private TextView txtViewAge;
	private TextView txtViewSex;
	private TextView txtViewHeight;
	private TextView txtViewWeight;
	private TextView txtViewEyes;
	private TextView txtViewHair;
	private TextView txtViewRace;
	private TextView txtViewRegistry;
	private TextView txtViewLocation;
	private IncidentReportListViewItem currItem;
	private String photoURL;
	private Button btnSubmitTip;
	
	
	/**
	 * The Wi-Fi and connection-recheck codes share the value 100 because their answers come back
	 * through separate callbacks; both "_1" codes belong to a tap on the photo.
	 */
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	private final int requestCodes_inetConn_DwnldData_1 = 100;
	
	/**
	 * The "_2" codes belong to the automatic load at the end of onCreate and are handled exactly
	 * like the "_1" codes.
	 */
	private final int requestCodes_wifiEnbld_DwnldData_2 = 101;
	private final int requestCodes_inetConn_DwnldData_2 = 101;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			thisAct = this;
			// The stored previous-activity flag selects which image the back button shows, so the
			// icon matches the screen the user came from.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			
			setContentView(R.layout.activity_crime_report_sexoffenders_details_controller);
	        
	        btnBack2 = (ImageView) findViewById(R.id.buttonCRSODTLSBackButton);
			btnBack2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.finish();
					}catch(Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			
			
			super.onCreate(savedInstanceState);
			
			// The record comes from a static field of the list controller; if it is null, the
			// first getter throws, the outer catch shows a toast, and the views after this point
			// are left unbound.
			currItem = CrimeReportListViewController.listViewControllerCurrentItem;
			photoURL = currItem.getSexOffenderPhotoURL();
			
			imgViewSexOffender = (ImageView) findViewById(R.id.imageCRSODTLSSexOffenderImage);
			// Tapping the photo retries the load, so a user can recover after an earlier failure
			// or after declining a connection prompt.
			imgViewSexOffender.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if(thisAct.isConnected())
							new DownloadSexOffenderPhoto().execute();
						else {
							if(! thisAct.isWiFiEnabled())
								thisAct.promptToEnableWifi(requestCodes_wifiEnbld_DwnldData_1, thisAct.getDefaultEnableWifiPromptInstruction());
							else
								thisAct.promptToRecheckInternetConnection(requestCodes_inetConn_DwnldData_1);			
						}
					}catch(Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			txtViewLocation = (TextView) findViewById(R.id.textViewCRSODTLSLocationValue);
			txtViewLocation.setText(currItem.getAddress("Unavailable"));
			
			txtViewSexOffndrName = (TextView) findViewById(R.id.textViewCRSODTLSSexOffenderName);
			txtViewSexOffndrName.setText(currItem.getSexOffenderName("Name Unavailable"));
			
			txtViewDistance = (TextView) findViewById(R.id.textViewCRSODTLSMilesValue);
			// The distance runs from the centre of the map's current viewport to the record's
			// coordinates, so the same record can show different distances depending on where the
			// map was centred.
			double distanceMiles = MapSupport.getDistanceInMilesBetweenTwoGeoPoints(
																CrimeReportsViewController.currentViewPort.getRefPoint_Center_Latitude(),
																CrimeReportsViewController.currentViewPort.getRefPoint_Center_Longitude(),
																currItem.getLatitude(),
																currItem.getLongitude());
			
			// The number is formatted with the "0.0" pattern and followed by the reference-point
			// wording that matches the viewport's centre type, separated by one space.
			String distance = String.format("%s %s", SharedMethods.formatNumber(distanceMiles,"0.0"), MilesCalculationReferencePoint.getMilesFromDescription(CrimeReportsViewController.currentViewPort.getRefPoint_Center_Type()));			
			txtViewDistance.setText(distance);
			
     
			txtViewAge = (TextView) findViewById(R.id.textViewCRSODTLSAgeValue);
			// Age is an object that may be null; a missing age shows as an empty string rather
			// than the text "null".
			txtViewAge.setText(currItem.getAge() == null ? "" : currItem.getAge().toString());
			
			txtViewSex = (TextView) findViewById(R.id.textViewCRSODTLSSexValue);
			txtViewSex.setText(currItem.getSex(""));
			
			txtViewHeight = (TextView) findViewById(R.id.textViewCRSODTLSHeightValue);
			txtViewHeight.setText(currItem.getHeight(""));
			
			txtViewWeight = (TextView) findViewById(R.id.textViewCRSODTLSWeightValue);
			txtViewWeight.setText(currItem.getWeight(""));
			
			txtViewEyes = (TextView) findViewById(R.id.textViewCRSODTLSEyesValue);
			txtViewEyes.setText(currItem.getEyes(""));
			
			txtViewHair = (TextView) findViewById(R.id.textViewCRSODTLSHairValue);
			txtViewHair.setText(currItem.getHair(""));
			
			txtViewRace = (TextView) findViewById(R.id.textViewCRSODTLSRaceValue);
			txtViewRace.setText(currItem.getRace(""));
			
			txtViewRegistry = (TextView) findViewById(R.id.textViewCRSODTLViewRegistry);
			
			txtViewRegistry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
				       // Any exception while parsing the registry URL or starting the browser is
				       // caught and ignored, so a failing tap leaves the screen unchanged.
				       String strUri = currItem.getSexOffenderURL();
				        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
				        startActivity(browserIntent);
				    } catch (Exception e) {}
				}
			});
			
						
			
			// The underline span covers the whole existing label, from index 0 to its length, so
			// the plain text reads as a link.
			SpannableString content = new SpannableString(txtViewRegistry.getText());
			content.setSpan(new UnderlineSpan(), 0, txtViewRegistry.getText().length(), 0);
			txtViewRegistry.setText(content);
			
			btnBack = (ImageView) findViewById(R.id.imageViewCRSODTLSBackArrow);
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.finish();
					}catch(Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});

			btnSubmitTip = (Button) findViewById(R.id.buttonCRSODTLSSubmitTipButton);
			// In the CRIME_REPORTS build the tip button is made INVISIBLE rather than GONE, so it
			// still takes up its space in the layout.
			btnSubmitTip.setVisibility(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS ? View.INVISIBLE : View.VISIBLE);
			btnSubmitTip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchAnonymousTipActivity();
					}catch(Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});

			// This load starts as soon as the screen opens. Without a connection, the user is
			// prompted to enable Wi-Fi if it is off, or to recheck the connection if it is on, and
			// the outcome arrives in one of the callbacks below.
			if (thisAct.isConnected())
				new DownloadSexOffenderPhoto().execute();
			else {
				if (!thisAct.isWiFiEnabled())
					thisAct.promptToEnableWifi(requestCodes_wifiEnbld_DwnldData_2, thisAct.getDefaultEnableWifiPromptInstruction());
				else
					thisAct.promptToRecheckInternetConnection(requestCodes_inetConn_DwnldData_2);
			}

		}catch(Exception ex) {
			// Any failure during setup ends in a toast of the exception message, and the screen
			// stays open with whatever views were set up before the failure.
			String ex_msg   = ex.getMessage();
			ex.printStackTrace();
			Toast toast     = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG );
			toast.show();
		}
	}

	
	 @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        try {
	            super.onConfigurationChanged(newConfig);
	            
	        }catch(Exception ex) {
	            String ex_msg   = ex.getMessage();
	            ex.printStackTrace();
	            Toast toast     = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG );
	            toast.show();
	        }
	    }
	 
	 
	/**
	 * Stores this screen as the previous activity so that the tip screen can read it back, then
	 * opens the tip screen for a result with request code 13.
	 */
	public void launchAnonymousTipActivity() throws SQLException {
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.SEX_OFFENDER_DETAILS.getValue()));
		
		// Clearing the static tip request makes the tip screen begin a fresh request instead of
		// reusing one left over from an earlier visit.
		AnonymousTipV2ViewController.tipRequest   = null; 	// start a new tipRequest instance
		
		Intent nextActivity = new Intent(this, AnonymousTipV2ViewController.class);
		startActivityForResult(nextActivity, 13);
	}
	 
	
	@Override
	public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) {
		// Only a CONNECTED result starts the photo load; a cancel or any other result type leaves
		// the screen as it is, and codes that are not listed are ignored.
		switch(requestCode) {
			case requestCodes_wifiEnbld_DwnldData_1:
			case requestCodes_wifiEnbld_DwnldData_2:
				// Nothing to do if the user cancelled
				if(resultsCode != PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
					
					// Download the photo once connected
					if(resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
						new DownloadSexOffenderPhoto().execute();
					}
				}
				break;
			}
	}
	
	@Override
	public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) {
		// Mirrors the Wi-Fi handler for the connection-recheck prompt: only a CONNECTED result
		// restarts the download.
		switch(requestCode) {
		case requestCodes_inetConn_DwnldData_1:
		case requestCodes_inetConn_DwnldData_2:
			// Nothing to do if the user cancelled
			if(resultsCode != PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
				
				// Download the photo once connected
				if(resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
					new DownloadSexOffenderPhoto().execute();
				}
			}
			break;
		}
	}
	
	/**
	 * Loads the photo off the UI thread and reports back through a composite message string, which
	 * onPostExecute parses with AsyncTaskResultsMsgInfo; the bitmap itself is handed over in the
	 * btMap field.
	 */
	private class DownloadSexOffenderPhoto extends AsyncTask<String, String, String> {
		/**
		 * The dialog is built from thisAct when the task object is created, so a task may only be
		 * created after onCreate has assigned thisAct.
		 */
		final private ProgressDialog progressDialog = new ProgressDialog(thisAct);
		final private String loadingListCompletedMsg 		= "Photo Download Completed";
		final private String loadingListFailedMsg 			= "Photo download failed.";
		final private String loadingListPhotoURLMissingMsg	= "PhotoURL missing.";
		
		private SexOffenderPhotoDbase item;
		private Bitmap btMap;

        @Override
        protected void onPreExecute() {
            try {
                progressDialog.setMessage("Retrieving photo...");
                progressDialog.show();
            }catch(Exception ex) {
                String ex_msg   = ex.getMessage();
                ex.printStackTrace();
                Toast toast     = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG );
                toast.show();
            }
        }

		@Override
		protected String doInBackground(String... args) {
			try {
				String rtnValue = loadingListCompletedMsg;
				
				// A null or blank URL returns an error carrying the "PhotoURL missing." text,
				// which onPostExecute recognises and does not show to the user.
				if((thisAct.photoURL == null) || (thisAct.photoURL.toString().trim().length() == 0)) {
					rtnValue = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), loadingListPhotoURLMissingMsg).getCompositeMessage();
					return rtnValue;
				}

			
				thisAct.imgViewSexOffender = (ImageView) findViewById(R.id.imageCRSODTLSSexOffenderImage);			
				
				
				/* Search the database for the image */
				Log.i(TAG, "Searching database for copy of image: " + thisAct.photoURL);
				
				// Looks for cached rows whose photo_url column equals this record's photo URL.
				QueryBuilder<SexOffenderPhotoDbase, Integer> queryBldr = DatabaseHelperService.dbaseHelper.getSexOffenderPhotoDao().queryBuilder(); 
				queryBldr.where().eq("photo_url", thisAct.photoURL);
				
				PreparedQuery<SexOffenderPhotoDbase> preparedQuery = queryBldr.prepare();
				List<SexOffenderPhotoDbase> list = DatabaseHelperService.dbaseHelper.getSexOffenderPhotoDao().query(preparedQuery); 
				
				// Only exactly one match counts as a cache hit; zero matches, or more than one,
				// both lead to a fresh download that adds another row.
				if(list.size() == 1) {
					/* Get copy of image from from database */
					item = list.get(0);
					
					/* update the "lastUsedDate" to current date */
					UpdateBuilder<SexOffenderPhotoDbase, Integer> updateBldr = DatabaseHelperService.dbaseHelper.getSexOffenderPhotoDao().updateBuilder();
					// Setting last_used_date to now on every hit keeps images that are used often
					// out of reach of the six-hour pruning below.
					updateBldr.updateColumnValue("last_used_date", PECalendar.createPECalendar().getTimeInMillis());
					updateBldr.where().eq("photo_url", thisAct.photoURL);
					PreparedUpdate<SexOffenderPhotoDbase> preparedUpdate = updateBldr.prepare();
					DatabaseHelperService.dbaseHelper.getSexOffenderPhotoDao().update(preparedUpdate);
							
					btMap = item.getImage();
				}
				else {
					/* Download image from web site */
					btMap = ImageSupport.downloadImageFromWebSite(currItem.getSexOffenderPhotoURL(), 5000, 30000);
					
					if(btMap == null) {
						rtnValue = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), "Unable to retrieve image from web site: " + thisAct.photoURL).getCompositeMessage();
						return rtnValue;
					}
					else {
						/* Store copy of image to database */
						SexOffenderPhotoDbase newItem = new SexOffenderPhotoDbase(thisAct.photoURL, PECalendar.createPECalendar().getTimeInMillis(), btMap);
						DatabaseHelperService.dbaseHelper.getSexOffenderPhotoDao().create(newItem);
						System.gc();
					}
				}
				
				/*remove records older than 6 hours */
				DeleteBuilder<SexOffenderPhotoDbase, Integer> deleteBldr = DatabaseHelperService.dbaseHelper.getSexOffenderPhotoDao().deleteBuilder();
				// Deletes every row not used within the last six hours. Example: at 14:00 the
				// cutoff is 08:00, so a row last used at 07:59 goes and one used at 08:01 stays; a
				// row saved during this run is dated now and always survives.
				deleteBldr.where().le("last_used_date", PECalendar.createPECalendar().addHours(-6).getTimeInMillis());
				PreparedDelete<SexOffenderPhotoDbase> preparedDelete = deleteBldr.prepare();
				DatabaseHelperService.dbaseHelper.getSexOffenderPhotoDao().delete(preparedDelete);
				
				rtnValue = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, loadingListCompletedMsg).getCompositeMessage();
				return rtnValue;
			}catch(Exception ex) {
				String ex_msg   = ex.getMessage();
				ex.printStackTrace();
				// Any database or download exception ends in an error message that joins the
				// failure text and the exception message with ": ".
				return new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), loadingListFailedMsg + ": " + ex_msg).getCompositeMessage();
			}
			
		}
		
		/**
		 * After completing the background task, dismisses the progress dialog
		 * and shows the photo in the UI thread.
		 * @param msg composite result message
		 */
		@Override
		protected void onPostExecute(String msg) {
			try {
				// dismiss the progress dialog
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				
				// The composite string built in doInBackground is parsed back here, on the UI
				// thread, where it is safe to update views.
				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
				if(results.isSuccessful()) {
					// The bitmap is set only on success, and only if one was obtained; otherwise
					// the image view keeps its previous content.
					if(btMap != null)
						thisAct.imgViewSexOffender.setImageBitmap(btMap);
				}
				else {
					String msg2 = results.getMessage();
					// Hiding the missing-URL case depends on the parsed message matching
					// loadingListPhotoURLMissingMsg exactly; every other failure opens the error
					// report dialog.
					if(! msg2.equals(loadingListPhotoURLMissingMsg)) {
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), msg2);
					}
				}
			}catch(Exception ex) {
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
		}
	
	}
}
