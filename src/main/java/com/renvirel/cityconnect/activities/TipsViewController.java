/*
 * Shows the tips stored in the local database as a list. From it the user can open a tip's dialog,
 * start a new tip or open settings, and a long press deletes a tip. onCreate wires the buttons and
 * loads the tips through getTipsData, which reads the database, refills the adapter and switches
 * between the list and an empty-state message. onResume starts a background task that asks the web
 * service for each stored tip's dialog entries and reloads the list when it ends, but only if at
 * least one tip is loaded. Each launch method stores this screen under the previousActivity flag
 * before it starts a child activity for a result, and onActivityResult reloads the list when a
 * submitted tip or a tip dialog returns.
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
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.baseclasses.PEListActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.data.download.TipSoftHTTPUtility;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.AppBuildType;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.TipDbase;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;
import java.util.ArrayList;

public class TipsViewController extends PEListActivity implements IPEActivity
{
	private final String							TAG										= TipsViewController.class.toString();
	public static final String						performSynchIntentKey					= "__perform_synch__";

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to decide
	 * whether the list is reloaded.
	 */
	private final int								ACQUIRE_PASSWORD						= 2001;
	private final int								SUBMIT_TIP								= 2002;
	private final int								TIP_DIALOG								= 2003;

	/**
	 * Reference to this activity, used by the anonymous listeners and the inner task and adapter
	 * classes.
	 */
	private TipsViewController						thisAct;
	public ListView									lv;
	private ImageView								btnBack, btnBack2;
	private TextView								txtViewNoSubmissionsAvail;
	/**
	 * Replaced on each getTipsData call; its size decides whether the background refresh runs and
	 * whether the empty message is shown.
	 */
	private ArrayList<TipDbase>						lstTipItems;
	private FrameLayout								layoutTipsList;
	private ImageView								imgNewTip, imgSettings, imgBackground;
	private TextView								tvNavLabel;
	private DisplayMetrics							displayMetrics;
	private TipItemsArrayAdapter					tipItemsArrayAdapter;
	/**
	 * Set when the removal dialog opens and read by its Delete button, so the delete acts on the
	 * tip that was long-pressed.
	 */
	private TipDbase								currentItemForRemoval;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try {
			thisAct = this;

			// The flag left by the screen that opened this one picks the back button's image
			// below.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			setContentView(R.layout.activity_tips_view_controller);

			layoutTipsList = (FrameLayout)findViewById(R.id.layoutTipsListATVC);

			this.btnBack2 = (ImageView) findViewById(R.id.buttonATVCBackButton);
			btnBack2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try {
						thisAct.finish();
					}
					catch(Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);						}
				}
			});
			this.btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(this.thisAct, ActivityIndex.resolve(prevActivity)));
			
			// Display metrics are captured here and captured again in onConfigurationChanged and
			// onResume.
			this.thisAct.displayMetrics = SharedMethods.getDisplayMetrics(this.thisAct);
			this.setBackGroundImage();

			this.btnBack = (ImageView) findViewById(R.id.imageViewATVCBackArrow);
			this.btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try {
						thisAct.finish();
					}
					catch(Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);						}
				}
			});

			this.tvNavLabel = (TextView) findViewById(R.id.textViewATVCNavText);
			// In the TIP_SUBMIT build both back buttons are hidden, and the nav label gets new
			// layout params that centre it in its parent.
			if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT)
			{
				this.btnBack2.setVisibility(View.INVISIBLE);
				this.btnBack.setVisibility(View.INVISIBLE);

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				tvNavLabel.setLayoutParams(layoutParams);
			}

			this.imgNewTip = (ImageView) findViewById(R.id.imgViewATVCNewTip);
			this.imgNewTip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try {
						thisAct.launchAnonymousTipActivity();
					}
					catch(SQLException e) {
						e.printStackTrace();						}
				}
			});

			this.imgSettings = (ImageView) findViewById(R.id.imgViewATVCSettings);
			this.imgSettings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try {
						launchTipSoftSettingsViewController();
					}
					catch(SQLException e) {
						e.printStackTrace();						}
				}
			});

			this.txtViewNoSubmissionsAvail = (TextView) findViewById(R.id.textViewATVCNoTipsAvailable);
			this.lstTipItems = new ArrayList<TipDbase>();

			// The adapter is still null at this point, so getTipsData only loads the list and sets
			// the empty-state view; the adapter built next wraps that loaded list.
			getTipsData();
			tipItemsArrayAdapter = new TipItemsArrayAdapter(thisAct, lstTipItems);
			setListAdapter(tipItemsArrayAdapter);
		}
		catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		try {
			Log.i(TAG, "onConfigurationChanged() event fired");
			super.onConfigurationChanged(newConfig);

			thisAct.displayMetrics = SharedMethods.getDisplayMetrics(this.thisAct);
		}
		catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onResume()
	{
		try {
			Log.i(TAG, "onResume() event fired");
			super.onResume();

			thisAct.displayMetrics = SharedMethods.getDisplayMetrics(this.thisAct);
			
			// Passing false starts the refresh task only when the loaded list is not empty.
			thisAct.synchonizeTipDialogEntries(false);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);			}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		try {
			// This is the same flag onCreate reads to choose the back button image; a failed store
			// is only printed.
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIPS_LIST.getValue()));
		}
		catch(SQLException e) {
			e.printStackTrace();		}
   	}

	public void getTipsData() throws SQLException
	{
		// The field gets a fresh list from the database. The adapter's items field refers to the
		// list it was built with, and clear and addAll refill that list, so getView sees the new
		// tips and the ListView is notified.
		thisAct.lstTipItems = TipsoftDataHelper.getTipsFromDbase();
		if (tipItemsArrayAdapter != null)
		{
			this.tipItemsArrayAdapter.clear();
			this.tipItemsArrayAdapter.addAll(thisAct.lstTipItems);
		}

		setMessageHeight(thisAct.lstTipItems);
	}

	public void synchonizeTipDialogEntries(boolean synchAllButtonSelected)
	{
		// An empty list skips the network refresh entirely.
		if (this.lstTipItems.size() > 0)
		{	new SynchronizeTipDialogEntries(synchAllButtonSelected).execute();		}
	}

	/** Shows the "no submissions" message and hides the list when the list is empty; otherwise collapses the message and shows the list. */
	private void setMessageHeight(ArrayList<TipDbase> listTipItems)
	{
		ViewGroup.LayoutParams params = txtViewNoSubmissionsAvail.getLayoutParams();
		if (listTipItems.size() == 0)
		{
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			this.layoutTipsList.setVisibility(View.INVISIBLE);
		}
		else
		{
			params.height = 0;
			this.layoutTipsList.setVisibility(View.VISIBLE);
		}
		// Assigning the params again applies the changed height.
		txtViewNoSubmissionsAvail.setLayoutParams(params);
	}

	/**
	 * Background refresh of tip dialog entries. A progress dialog is shown on the UI thread, one
	 * web call per tip runs in doInBackground, and the outcome travels as a composite message
	 * string that onPostExecute parses back into an AsyncTaskResultsMsgInfo.
	 */
	private class SynchronizeTipDialogEntries extends AsyncTask<String, String, String>
	{
		/**
		 * Built with the activity when the task object is created. It is not cancelable, so the
		 * user waits until onPostExecute dismisses it.
		 */
		private final ProgressDialog loadingDialog = new ProgressDialog(thisAct);
		private final String loadSucceededMessage = "Tip Details Refresh - Complete";
		private final String loadFailedMessage = "Tip Details Refresh - Failed";
		private boolean synchAllButtonSelected = false;

		public SynchronizeTipDialogEntries(boolean synchButtonSelected)
		{
			super();
			this.synchAllButtonSelected = synchButtonSelected;
		}

		@Override
		protected void onPreExecute()
		{
			try {
					this.loadingDialog.setMessage("Checking for tip details ...");
					this.loadingDialog.setCancelable(false);
					this.loadingDialog.show();
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
			}
		}

		protected String doInBackground(String... args)
		{
			try {
				// Tips are read again from the database on the background thread rather than taken
				// from lstTipItems; a null result means there is nothing to refresh.
				ArrayList<TipDbase> tips = TipsoftDataHelper.getTipsFromDbase();
				if (tips != null)
				{
					for (TipDbase tip : tips)
					{
						PECalendar lastQueried = tip.getLastDateQueried();

						// Each tip's id, password and last query date go to the web service, with
						// the activity as the context.
						TipSoftHTTPUtility.getTipDialogEntiresFromWebService(thisAct, tip.getTipId(), tip.getTipPassword(), lastQueried);
					}
				}

					return new AsyncTaskResultsMsgInfo(
							AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS,
							null,
							loadSucceededMessage).getCompositeMessage();
			}
			catch (Exception ex) {
				// An exception from any tip ends the loop, and the whole refresh is reported as
				// failed with the exception message appended.
				String ex_msg = ex.getMessage();
				ex.printStackTrace();

				return new AsyncTaskResultsMsgInfo(
						AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR,
						thisAct.getResources().getString(R.string.error),
						loadFailedMessage + ": " + ex_msg).getCompositeMessage();
			}
		}

		@Override
		protected void onPostExecute(String msg)
		{
			try {
				// Dismissed only if it is still showing.
				if (this.loadingDialog.isShowing())
				{	this.loadingDialog.dismiss();		}

				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
				if (results.isSuccessful())
				{
					// Both branches reload the list, so each row's unread check runs again even
					// after a failed refresh.
					thisAct.getTipsData();
				}
				else
				{
					thisAct.getTipsData();

					// On failure a report dialog follows, with "Reason Unknown" as the text when
					// the parsed result has no message.
					Global.openReportDialog(
							thisAct,
							thisAct.getResources().getString(R.string.error),
							results.getMessage("Reason Unknown"));
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);			}
		}
	}

	/**
	 * Builds one row per tip, showing its id, submitted date and an unread marker. A tap opens the
	 * tip's dialog and a long press asks to delete it.
	 */
	public class TipItemsArrayAdapter extends ArrayAdapter<TipDbase>
	{
		private final Context context;
		private final ArrayList<TipDbase> items;

		public TipItemsArrayAdapter(Context context, ArrayList<TipDbase> items)
		{
			super(context, R.layout.activity_tip_item_view_controller, items);
			this.context = context;
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;

			try {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Each row is inflated from the item layout on every call.
				v = inflater.inflate(R.layout.activity_tip_item_view_controller, null);

				TextView txtTipID = (TextView) v.findViewById(R.id.textViewATIVCTipID);
				TextView txtSubmittedDate = (TextView) v.findViewById(R.id.textViewATIVCSubmittedDate);
				// This label is made visible only when the tip has unread dialog entries, checked
				// against the database each time the row is drawn.
				TextView txtUpdated = (TextView) v.findViewById(R.id.textViewATIVCSubmittedLabel);
				txtTipID.setClickable(false);
				txtSubmittedDate.setClickable(false);
				txtUpdated.setClickable(false);

				final TipDbase itm = items.get(position);
				if (itm != null)
				{
					txtTipID.setText(itm.getTipId());
					// A null submitted date shows as an empty string; otherwise it is formatted as
					// month/day/year.
					txtSubmittedDate.setText(itm.getSubmittedDate() == null ? "" : itm.getSubmittedDate().format("MM/dd/yyyy"));
					txtUpdated.setVisibility( TipsoftDataHelper.unreadDialogEntriesExist(itm.getTipId()) ? View.VISIBLE : View.INVISIBLE);

					// The tip is kept as the row's tag, and both listeners read it back from the
					// clicked view.
					v.setTag(itm);
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							try {
								final TipDbase itm = (TipDbase) v.getTag();
								launchTipDialogViewController(itm);
							}
							catch(Exception ex) {
								ex.printStackTrace();
								Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);							}
						}
					});

					v.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							try {
								final TipDbase itm = (TipDbase) v.getTag();
								thisAct.confirmItemRemoval(itm);
							}
							catch(Exception ex) {
								ex.printStackTrace();
								Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);							}

							// Returning true consumes the long press, so no ordinary click fires
							// after it.
							return true;
						}
					});
				}
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
			}
			return v;
		}
	}

	/** Prompts user whether to really delete the item ** */
	private void confirmItemRemoval(TipDbase itm)
	{
		// The tip is stored in a field before the dialog is built, because the Delete handler
		// reads it from there.
		String msg = String.format("Delete current tip:\n\n%s", itm.getTipId());
		thisAct.currentItemForRemoval = itm;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so only Cancel or Delete closes it.
		builder.setMessage(msg).setCancelable(false).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				try {
					dialog.cancel();
				}
				catch(Exception ex) {
					ex.printStackTrace();
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);				}
			}})
		.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				try {
					// Deletes by tip id and then reloads; if this was the last tip, the empty
					// message takes the list's place.
					TipsoftDataHelper.clearTipFromDbase(thisAct.currentItemForRemoval.getTipId());
					thisAct.getTipsData();
				}
				catch(Exception ex) {
					ex.printStackTrace();
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);				}
				return;
			}});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void setBackGroundImage() throws Exception
	{
		// Picks the background by build type. Called from onCreate on the UI thread, so
		// runOnUiThread runs the Runnable at once.
		imgBackground = (ImageView) findViewById(R.id.imageViewATVCListBackground);

		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT)
				{
					imgBackground.setImageResource(R.drawable.background_tipslist);
				}
				else
				{
					// Builds other than TIP_SUBMIT get a transparent background.
					imgBackground.setImageResource(android.R.color.transparent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try {
			switch (requestCode)
			{
				case ACQUIRE_PASSWORD:	// returning from the TipSoft settings screen
					// The settings result does not reload the list.
					if ((resultCode == RESULT_OK) && (data != null))
					{
						String tipPassword = data.getExtras().getString("tipsoft_password");
					}
					break;

				case SUBMIT_TIP:
					// A submitted tip reloads the list only when the result is OK and data came
					// back.
					if ((resultCode == RESULT_OK) && (data != null)) {
						String tipConfirmationNumber = data.getExtras().getString("tip-id");
						this.getTipsData();
					}
					break;

				case TIP_DIALOG:
					// Returning from a tip dialog reloads the list whatever the result code, so
					// the unread markers are checked again.
					this.getTipsData();
					break;

				default:
					// Any other request code, including the 1 used by
					// launchAnonymousTipFeatureNotAvailableActivity, is logged and passed on to
					// the superclass.
					Log.i(TAG, String.format("AnonymousTipeViewController.onActivityResult(2): RequestCode = %s, resultsCode = %s", String.valueOf(requestCode), String.valueOf(resultCode)));
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);		}
	}

	@Override
	public void onActivateLocatorServiceFeatureResult(int requestCode, PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode) throws Exception
	{
	}

	/**
	 * Opens the dialog screen for one tip, passing its id and password as extras, and uses
	 * TIP_DIALOG so its return reloads the list.
	 */
	public void launchTipDialogViewController(TipDbase tip) throws SQLException
	{
		String tipId = tip.getTipId();
		String tipPassword = tip.getTipPassword();
		Intent nextActivity = new Intent(this, TipDialogViewController.class);

		nextActivity.putExtra("tipid", tipId);
		nextActivity.putExtra("tippassword", tipPassword);
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIPS_LIST.getValue()));
		startActivityForResult(nextActivity, TIP_DIALOG);
	}

	public void launchAnonymousTipActivity() throws SQLException
	{
		// Resets the static tipRequest on AnonymousTipV2ViewController before that screen is
		// started.
		AnonymousTipV2ViewController.tipRequest = null;
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIPS_LIST.getValue()));
		Intent nextActivity = new Intent(this, AnonymousTipV2ViewController.class);
		startActivityForResult(nextActivity, SUBMIT_TIP);
	}

	public void launchTipSoftSettingsViewController() throws SQLException
	{
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIPS_LIST.getValue()));
		Intent nextActivity = new Intent(this, TipSoftSettingsViewController.class);
		startActivityForResult(nextActivity, ACQUIRE_PASSWORD);
	}

	public void launchAnonymousTipFeatureNotAvailableActivity() throws SQLException
	{
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIPS_LIST.getValue()));
		Intent nextActivity = new Intent(thisAct, WebSiteUnavailableViewController.class);
		Bundle bundle = new Bundle();
		// The description extra names the feature the unavailable-site screen is opened for.
		bundle.putString("__web_site_description__", "Anonymous Tip");
		nextActivity.putExtras(bundle);
		startActivityForResult(nextActivity, 1);
	}
}
