/*
 * Shows the dialog entries of one tip, whose id and password arrive as intent extras, as a
 * scrolling list of HTML messages. onCreate wires the buttons, and onResume and configuration
 * changes start a GetTipDetails task. The task pulls entries from the web service into the local
 * database, reads them back into lstItems, and then installs a fresh TipDialogItemsArrayAdapter.
 * Each row is laid out on the left or the right depending on whether the entry came from the
 * tipster, and is marked as viewed once drawn. Connectivity prompts report back through the two
 * result callbacks, which re-click the update button; delete asks for confirmation, clears the tip
 * locally and closes the screen.
 */
package com.renvirel.cityconnect.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.baseclasses.PEListActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.data.download.TipSoftHTTPUtility;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.IncidentReportListViewItem;
import com.renvirel.cityconnect.model.TipDbase;
import com.renvirel.cityconnect.model.TipDialogEntryDbase;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;
import java.util.ArrayList;

public class TipDialogViewController extends PEListActivity implements IPEActivity {
	private final String TAG = TipDialogViewController.class.toString();

	/**
	 * Held so that anonymous listeners and the inner classes can reach the activity, because
	 * `this` inside them refers to the listener or task itself.
	 */
	private TipDialogViewController thisAct;
	private Button btnViewNewDialog;
	private ListView lv;
	/**
	 * Replaced wholesale by the background task, then handed to a new adapter in onPostExecute;
	 * the empty list built in onCreate is only a placeholder until then.
	 */
	private ArrayList<TipDialogEntryDbase> lstItems;
	private TipDialogItemsArrayAdapter itemsArrayAdapter;
	public static IncidentReportListViewItem listViewControllerCurrentItem;
	private DisplayMetrics displayMetrics;

	private double latitude = 0.0;
	private double longitude = 0.0;
	private ImageView btnBack;
	private ImageView btnBack2;
	private Button btnViewUpdate;
	private Button btnViewDeleteTip;
	private TextView txtViewTipId;
	/**
	 * tipId and tipPassword are copied from the intent once in onCreate and are reused for every
	 * web request and for launching the new-entry screen.
	 */
	private String tipId;
	/**
	 * Set by confirmItemRemoval and read later by the Delete button handler, since the dialog
	 * callback runs after that method has returned.
	 */
	private String tipIdForRemoval;
	private String tipPassword;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			thisAct = this;

			// Read before the layout is set so that the back button image can match the screen the
			// user came from.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			setContentView(R.layout.activity_tip_dialog_view_controller);

			btnBack2 = (ImageView) findViewById(R.id.buttonTPDLGBackButton);
			btnBack2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						thisAct.finish();
					} catch (Exception ex) {
						// Display error
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});

			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));

			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			// If the intent has no extras, bundle is null and this call throws; the outer catch
			// then shows the exception message as a Toast.
			thisAct.tipId = bundle.getString("tipid");
			thisAct.tipPassword = bundle.getString("tippassword");

			// When either value is missing, only an error report is shown, and none of the
			// remaining buttons or the list adapter are set up.
			if (SharedMethods.isNullOrEmpty(thisAct.tipId) || SharedMethods.isNullOrEmpty(thisAct.tipPassword)) {
				Global.openReportDialog(thisAct, getString(R.string.error), "TipID or TipPassword is not set within activities Intent.", true);
			} else {
				btnBack = (ImageView) findViewById(R.id.imageViewTPDLGBackArrow);
				btnBack.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							thisAct.finish();
						} catch (Exception ex) {
							// Display error
							ex.printStackTrace();
							Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
						}
					}
				});

				btnViewUpdate = (Button) findViewById(R.id.buttonViewTPDLGUpdateData);
				btnViewUpdate.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							// When online, does a full refresh of every entry; otherwise it asks
							// the user to enable Wi-Fi or to recheck the connection, and the
							// answer comes back through the callbacks below using the request code
							// passed here.
							if (thisAct.isConnected()) {
								thisAct.getData(true);
							} else {
								if (!thisAct.isWiFiEnabled()) {
									thisAct.promptToEnableWifi(requestCodes_wifiEnbld_DwnldData_1, thisAct.getDefaultEnableWifiPromptInstruction());
								} else {
									thisAct.promptToRecheckInternetConnection(requestCodes_inetConn_DwnldData_1);
								}
							}
						} catch (Exception ex) {
							// Display error
							ex.printStackTrace();
							Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
						}
					}
				});

				btnViewNewDialog = (Button) findViewById(R.id.buttonViewTPDLGNewDialogEntry);
				btnViewNewDialog.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							thisAct.launchTipDialogEntryViewController();
						} catch (Exception ex) {
							// Display error
							ex.printStackTrace();
							Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
						}
					}
				});

				btnViewDeleteTip = (Button) findViewById(R.id.buttonViewTPDLGDeleteTip);
				btnViewDeleteTip.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							// Passes the tip currently shown; the dialog stores it for its Delete
							// handler.
							thisAct.confirmItemRemoval(thisAct.tipId);
						} catch (Exception ex) {
							// Display error
							ex.printStackTrace();
							Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
						}
					}
				});

				txtViewTipId = (TextView) findViewById(R.id.TextViewTPDLGTipIdField);
				txtViewTipId.setText(thisAct.tipId);

				lv = getListView();

				lv.setTextFilterEnabled(true);
				lv.setAdapter(itemsArrayAdapter);

				// Starts with an empty list so the screen shows no rows until the first
				// GetTipDetails run replaces the adapter.
				lstItems = new ArrayList<TipDialogEntryDbase>();
				itemsArrayAdapter = new TipDialogItemsArrayAdapter(thisAct, R.layout.activity_tip_dialog_header_entry_view_controller, lstItems);
				setListAdapter(itemsArrayAdapter);
			}
		} catch (Exception ex) {
			// Display error
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reloads with an incremental fetch (false) rather than a full refresh.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			thisAct.getData(false);
			super.onConfigurationChanged(newConfig);
		} catch (Exception ex) {
			// Display error
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onResume() {
		try {
			// Runs after onCreate and again on each return to this screen, such as after posting a
			// new entry, so entries newer than the last query are fetched each time.
			thisAct.getData(false);
			super.onResume();
		} catch (Exception ex) {
			// Display error
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * true asks the web service for the whole dialog; false asks only for entries after the tip's
	 * last queried date. Either way, the list is then read in full from the database.
	 */
	private void getData(boolean refreshAllDialogEntries) throws Exception {
		new GetTipDetails(refreshAllDialogEntries).execute();
	}

	/**
	 * onPreExecute shows a progress dialog on the UI thread, and doInBackground does the network
	 * and database work. It returns a composite string built by AsyncTaskResultsMsgInfo, which
	 * onPostExecute decodes to choose between success and error handling.
	 */
	private class GetTipDetails extends AsyncTask<String, String, String> {
		/**
		 * Built when the task object is constructed, which happens in getData on the calling
		 * thread, before execute.
		 */
		private final ProgressDialog loadingDialog = new ProgressDialog(thisAct);
		private final String loadSucceededMessage = "Successfully Obtained Tip Data";
		private final String loadFailedMessage = "Failed To Obtain Tip Data";
		private boolean refreshAllData = false;

		public GetTipDetails() {
			refreshAllData = false;
		}

		public GetTipDetails(boolean refreshAllDialogEntries) {
			refreshAllData = refreshAllDialogEntries;
		}

		@Override
		protected void onPreExecute() {
			try {
				loadingDialog.setMessage("Loading tip details ...");
				loadingDialog.show();
			} catch (Exception ex) {
				// Display error
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected String doInBackground(String... args) {
			String compositeMessage;
			try {
				ArrayList<TipDialogEntryDbase> tipDialogEntries;

				if (refreshAllData) { // Refresh all the dialog entries within this Tip.
					// Passes null instead of a date, unlike the incremental branch below, which
					// passes the tip's last query date.
					TipSoftHTTPUtility.getTipDialogEntiresFromWebService(thisAct, thisAct.tipId, thisAct.tipPassword, null);
					tipDialogEntries = TipsoftDataHelper.getTipDialogEntriesFromDbase(thisAct.tipId);
					if (tipDialogEntries == null) {
						return (new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error),
								"getIncidentData.ReportDate object returned as NULL.")).getCompositeMessage();
					}

				} else { // Fetch only entries newer than the last query, then read all from the dbase.
					// The incremental path needs the locally stored tip header to know its last
					// query date; if that header is missing, the task ends with an error message
					// and lstItems is left unchanged.
					TipDbase tip = TipsoftDataHelper.getTipFromDbase(thisAct.tipId);
					if (tip == null) {
						return (new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error),
								"Tip object header returned as NULL.")).getCompositeMessage();
					}

					TipSoftHTTPUtility.getTipDialogEntiresFromWebService(thisAct, thisAct.tipId, thisAct.tipPassword,
							tip.getLastDateQueried());
					tipDialogEntries = TipsoftDataHelper.getTipDialogEntriesFromDbase(thisAct.tipId);
					if (tipDialogEntries == null) {
						return (new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error),
								"getIncidentData.ReportDate object returned as NULL.")).getCompositeMessage();
					}
				}

				// Written on the background thread and read in onPostExecute, which runs on the UI
				// thread after doInBackground returns.
				thisAct.lstItems = tipDialogEntries;
				compositeMessage = (new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, loadSucceededMessage)).getCompositeMessage();
			} catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				compositeMessage = (new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error),
						loadFailedMessage + ": " + ex_msg)).getCompositeMessage();
			}
			return compositeMessage;
		}

		protected void onPostExecute(final String msg) {
			try {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// Rebuilds the result object from the composite string produced by doInBackground.
				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
				if (results.isSuccessful()) {

					thisAct.itemsArrayAdapter = new TipDialogItemsArrayAdapter(thisAct, R.layout.activity_tip_dialog_header_entry_view_controller, thisAct.lstItems);
					setListAdapter(thisAct.itemsArrayAdapter);

				} else {
					thisAct.itemsArrayAdapter = new TipDialogItemsArrayAdapter(thisAct, R.layout.activity_tip_dialog_header_entry_view_controller, thisAct.lstItems);
					setListAdapter(thisAct.itemsArrayAdapter);

					// Display error
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), results.getMessage("Reason Unknown"));
				}
			} catch (Exception ex) {
				// Display error
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
		}
	}

	/**
	 * Returns a fixed 12, which is inserted as the CSS font-size of every memo page in getView.
	 */
	private int findFontSize() {
		return 12;
	}

	/**
	 * Inflates a new row view for every call instead of reusing convertView, because the layout
	 * chosen depends on each entry's source.
	 */
	public class TipDialogItemsArrayAdapter extends ArrayAdapter<TipDialogEntryDbase> {

		private ArrayList<TipDialogEntryDbase> items;

		public TipDialogItemsArrayAdapter(Context context, int textViewResourceId, ArrayList<TipDialogEntryDbase> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			try {
				// Uses the enclosing activity's system service, since this adapter is an inner
				// class of the activity.
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				TipDialogEntryDbase itm = items.get(position);

				if (itm != null) {
					String memo = itm.getMemo("");
					// Wraps the memo in an HTML page with helvetica at size 12; the memo is
					// inserted as is, so any markup it contains is rendered by the WebView rather
					// than shown as text.
					memo = String.format("<html>\n<head>\n<style type=\"text/css\"> \nbody {font-family: \"%s\"; font-size: %s; }\n</style> \n</head> \n<body>%s</body> \n</html>", "helvetica", findFontSize(), memo);
					Log.i(TAG, memo);
					itm.getImageUrl("");
					getMemoType(memo);

					if (position >= 0) {
						WebView webView;
						TextView txtViewSubmittedDate;
						TextView txtViewSource;
						ImageView imgViewImage;

						String source = itm.getSource();
						// A source equal to "Tipster", ignoring case, gets the left-hand layout
						// and its LFT view ids; any other source gets the right-hand layout with
						// RGHT ids.
						if (source.compareToIgnoreCase("Tipster") == 0) { // A
																			// submission
																			// from
																			// the
																			// tipster.
							v = vi.inflate(R.layout.activity_tip_dialog_header_entry_view_controller, null);

							webView = (WebView) v.findViewById(R.id.webViewTPDLGITMHDRLFTWeb);
							txtViewSubmittedDate = (TextView) v.findViewById(R.id.textViewTPDLGITMHDRLFTSubmittedField);
							txtViewSource = (TextView) v.findViewById(R.id.textViewTPDLGITMHDRLFTSourceField);
							imgViewImage = (ImageView) v.findViewById(R.id.imageTPDLGITMHDRLFTDialogEntryImage);
						} else {
							v = vi.inflate(R.layout.activity_tip_dialog_header_entry_right_view_controller, null);

							webView = (WebView) v.findViewById(R.id.webViewTPDLGITMHDRRGHTWeb);
							txtViewSubmittedDate = (TextView) v.findViewById(R.id.textViewTPDLGITMHDRRGHTSubmittedField);
							txtViewSource = (TextView) v.findViewById(R.id.textViewTPDLGITMHDRRGHTSourceField);
							imgViewImage = (ImageView) v.findViewById(R.id.imageTPDLGITMHDRRGHTDialogEntryImage);
						}

						// Formats the date as abbreviated month, day, year and 12-hour time with
						// AM/PM; a null date leaves the field empty.
						txtViewSubmittedDate.setText(itm.getDateEntered() == null ? "" : itm.getDateEntered().format("MMM dd, yyyy hh:mm:ss a"));

						imgViewImage.setImageBitmap(itm.getImage());
						// Shows the source in upper case, so "Tipster" displays as "TIPSTER".
						txtViewSource.setText(source.toUpperCase());

						webView.getSettings().setJavaScriptEnabled(true);
						webView.getSettings().setDomStorageEnabled(true);
						webView.getSettings().setSupportZoom(true);
						webView.getSettings().setLoadWithOverviewMode(true);
						webView.getSettings().setUseWideViewPort(false);
						webView.setPadding(0, 0, 0, 0);
						// A scale of 0 leaves the initial zoom to the WebView's default, which
						// works together with the overview mode set above.
						webView.setInitialScale(0);

						webView.getSettings().setBuiltInZoomControls(true);

						webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
						webView.setScrollbarFadingEnabled(false);

						webView.getSettings().setPluginState(WebSettings.PluginState.ON);
						// A null base URL and null history URL load the memo page directly as
						// UTF-8 HTML.
						webView.loadDataWithBaseURL(null, memo, "text/html", "UTF-8", null);

						// Updates both the database row and the in-memory entry, so when the same
						// row is redrawn while scrolling it is not written again.
						if (!itm.getHasBeenViewed()) {
							TipsoftDataHelper.updateHasBeenViewedProperty(itm.getWebTipId(), itm.getTipDialogEntryId(), true);
							itm.setHasBeenViewed(true);
						}
					}
				}
			} catch (Exception ex) {
				// Display error
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
			}
			// If an exception occurs, this returns whatever v held at that point: the original
			// convertView, or a freshly inflated view that is only partly filled.
			return v;
		}

		private int getMemoType(String memo) {
			return 1;
		}
	}

	private void confirmItemRemoval(String tipId) {
		// For example, a tipId of "T1" produces the message "Delete current tip and all dialog:"
		// followed by a blank line and then "T1".
		String msg = String.format("Delete current tip and all dialog:\n\n%s", tipId);
		thisAct.tipIdForRemoval = tipId;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the back key cannot dismiss the dialog; the user must choose Cancel
		// or Delete.
		builder.setMessage(msg).setCancelable(false).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try {
					dialog.cancel();
				} catch (Exception ex) {
					// Display error
					ex.printStackTrace();
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
				}
			}
		}).setPositiveButton("Delete", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try {
					// Removes the tip from the local database, then closes the screen; if the
					// clear throws, the activity stays open and an error report is shown instead.
					TipsoftDataHelper.clearTipFromDbase(thisAct.tipIdForRemoval);
					thisAct.finish();
				} catch (Exception ex) {
					// Display error
					ex.printStackTrace();
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The prompts in the update handler are issued with these codes, and the switch statements in
	 * the two callbacks below match on them.
	 */
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	private final int requestCodes_inetConn_DwnldData_1 = 100;

	/**
	 * Location is not used on this screen, so this callback does nothing.
	 */
	@Override
	public void onActivateLocatorServiceFeatureResult(int requestCode, PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception {
	}

	@Override
	public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception {
		Log.i(TAG, String.format("TipDialogViewController.onActivateWiFiFeatureResult(): RequestCode = %s, resultsCode = %s", requestCode, resultsCode.toString()));

		switch (requestCode) {
		case requestCodes_wifiEnbld_DwnldData_1:
			// Only a CONNECTED result retries the update by re-clicking its button, which runs the
			// connectivity check again; every other result, cancel included, does nothing.
			if (resultsCode != PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
				if (resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
					btnViewUpdate.performClick();
				}
			}
			break;
		}
	}

	@Override
	public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode) throws Exception {
		Log.i(TAG, String.format("TipDialogViewController.onRecheckInternetConnectionResult(): RequestCode = %s, resultsCode = %s", requestCode, resultsCode.toString()));

		switch (requestCode) {
		case requestCodes_inetConn_DwnldData_1:
			// Same pattern as the Wi-Fi callback: only a confirmed connection re-runs the update
			// click.
			if (resultsCode != PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
				if (resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
					btnViewUpdate.performClick();
				}
			}
			break;
		}
	}

	/*
	 * Launch Tip Dialog Entry View Controller
	 */
	public void launchTipDialogEntryViewController() throws SQLException {

		// Forwards the same tip id and password, under the same extra keys that onCreate reads.
		String tipId = thisAct.tipId;
		String tipPassword = thisAct.tipPassword;

		Intent nextActivity = new Intent(this, TipDialogNewEntryViewController.class);
		nextActivity.putExtra("tipid", tipId);
		nextActivity.putExtra("tippassword", tipPassword);
		// Records this screen in the previous-activity flag, which is the same flag onCreate reads
		// to pick its back button image.
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_DIALOG_LIST.getValue()));

		startActivity(nextActivity);
	}
}
