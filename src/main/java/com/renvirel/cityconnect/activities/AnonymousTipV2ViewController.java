/*
 * Provides the screen where a user builds and sends an anonymous tip to a TipSoft agency. The
 * draft lives in the static tipRequest, so it outlives any one instance of this screen. onCreate
 * wires buttons that open detail, photo, agency, offense-type and settings screens, and onResume
 * redraws the "filled/total" counters from the draft. On submit, submitTip checks in turn for a
 * password, a connection and, if sharing is on, a location fix from GetCurrentLocation. It then
 * runs SubmitAnonymousTip, which validates the draft, posts it, stores the returned tip locally
 * and clears the draft. DownloadOffenseTypes fills the local offense-type store once an agency is
 * known.
 */
package com.renvirel.cityconnect.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.data.download.TipSoftHTTPUtility;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.AppBuildType;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEImageView;
import com.renvirel.cityconnect.guicontrols.PEMultiLineMenuButton;
import com.renvirel.cityconnect.guicontrols.PESwitch;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.ActivityForResultsInfo;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.SubmitAnonymousTipRequest;
import com.renvirel.cityconnect.model.SubmitAnonymousTipResponse;
import com.renvirel.cityconnect.model.TipCrime;
import com.renvirel.cityconnect.model.TipDbase;
import com.renvirel.cityconnect.model.TipLocation;
import com.renvirel.cityconnect.model.TipPhoto;
import com.renvirel.cityconnect.model.TipRequest;
import com.renvirel.cityconnect.model.TipSoftAgencyDbase;
import com.renvirel.cityconnect.model.TipSoftOffenseTypeDbase;
import com.renvirel.cityconnect.model.TipSoftSettingsDbase;
import com.renvirel.cityconnect.model.TipSuspect;
import com.renvirel.cityconnect.model.TipVehicle;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.TimeZone;

public class AnonymousTipV2ViewController extends PEActivity implements IPEActivity {
	
	// class variables
	private final String TAG = AnonymousTipV2ViewController.class.toString();
	/**
	 * Holds this activity so the anonymous listeners and inner AsyncTasks can reach it; it is
	 * assigned first in onCreate, before any listener that reads it is registered.
	 */
	private AnonymousTipV2ViewController thisAct = null;
	private TextView txtViewAgencyName;
	private TextView txtViewAgencyLoc;
	private TextView txtViewOffenseType;
	private PESwitch imgViewShareMyLoc;
	private PEMultiLineMenuButton btnAgency;
	private PEMultiLineMenuButton btnCrime;
	private PEMultiLineMenuButton btnSuspect;
	private PEMultiLineMenuButton btnVehicle;
	private PEMultiLineMenuButton btnAddPhoto;
	private PEMultiLineMenuButton clearSectionDataButton;
	private ImageView btnBack2;
	private PEMultiLineMenuButton btnOffenseType;
	private ImageButton btnBrwsePhoto;
	private ImageView btnBack;
	private Button btnSubmit;
	private PEImageView imgViewPhoto;
	/**
	 * Loaded from the local store in onCreate and reloaded when the settings screen returns
	 * ACQUIRE_PASSWORD; both submitTip and SubmitAnonymousTip read the password from it, and a
	 * null value counts as no password.
	 */
	private TipSoftSettingsDbase tipSoftSettings = null;
	
	// WiFi & Internet request codes
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	/**
	 * Passed to promptToRecheckInternetConnection in submitTip and matched in
	 * onRecheckInternetConnectionResult to decide whether to retry the submit.
	 */
	private final int requestCodes_inetConn_DwnldData_1 = 100;
	/**
	 * Matched in onActivateLocatorServiceFeatureResult, where the reported availability turns the
	 * share-location switch on or off.
	 */
	private final int requestCodes_locatorservice_shareLoc = 200;
	
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them, and because
	 * they are compile-time constants used as case labels, any two with the same value would not
	 * compile.
	 */
	private final int ADD_PHOTO = 2002;
	private final int ACQUIRE_PASSWORD = 2001;
	private final int SELECT_AGENCY = 2003;
	private final int OFFENSE_TYPES = 2004;
	
	public static ActivityForResultsInfo fileChooserActivityForResultInfo;
	public static ActivityForResultsInfo cameraActivityForResultInfo;
	
	/**
	 * Being static, the draft survives this screen being closed and reopened; onCreate creates it
	 * only when null, and SubmitAnonymousTip sets it back to null only after a successful
	 * submission.
	 */
	public static TipRequest tipRequest;
	/**
	 * Null means no offense type has been chosen; setOffenseType then shows the hint text, and
	 * SubmitAnonymousTip rejects both null and the hint text.
	 */
	private String selectedOffenseType;
	/**
	 * Filled by setTargetAgency from the local store; its ID, parsed as an int, is the agency ID
	 * for both the offense-type download and the submitted tip.
	 */
	private TipSoftAgencyDbase selectedTSAgency;
	private DisplayMetrics displayMetrics;
	public static Uri imageUri;
	private EditText currentEditText;
	/**
	 * Set by GetCurrentLocation only when a fix within 100 m is found, and cleared when the share
	 * switch is turned off; while non-null, submitTip skips fetching a location and
	 * SubmitAnonymousTip copies its latitude and longitude into the request.
	 */
	public Location currentLocation;
	public TipCrime tipCrime;
	
	/**
	 * The layout is inflated and the back button wired before the base class onCreate runs; any
	 * exception stops the rest of the setup and is shown only as a toast, leaving later controls
	 * unwired.
	 */
	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {		
		try {
			thisAct = this;
			
			// The previous-activity flag read here picks the back-button image, the same flag each
			// launch method below writes before opening another screen.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			
			setContentView(R.layout.activity_anonymous_tip_v2_view_controller);
			
			btnBack2 = (ImageView) findViewById(R.id.buttonANONTIPV2BackButton);
			btnBack2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.finish();
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});
			
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			
			super.onCreate(savedInstanceState);
			
			// Reusing an existing draft keeps details entered earlier; a new TipRequest starts
			// empty, so every counter shows zero.
			if(tipRequest == null) { 
				tipRequest = new TipRequest();
			}
			
			// need to instantiate the reference to the Location Manager
			setLocationManager((LocationManager)this.getSystemService(Context.LOCATION_SERVICE));
			
			// initialize the controls
			txtViewAgencyName = (TextView)this.findViewById(R.id.textViewANONTIPV2AgencyLabel);
			txtViewAgencyLoc = (TextView)this.findViewById(R.id.textViewANONTIPV2AgencyLocation);
			txtViewOffenseType = (TextView)this.findViewById(R.id.textViewANONTIPV2OffenseType);
			
			btnAgency = (PEMultiLineMenuButton)thisAct.findViewById(R.id.buttonANONTIPV2TargetAgencySelect);
			
			btnAgency.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchTipSoftSelectAgencyViewController();
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});

			// Runs before the offense-type button is wired because it may start
			// DownloadOffenseTypes, and it fills selectedTSAgency, which the offense-type click
			// handler checks.
			thisAct.setTargetAgency();
			
			btnOffenseType = (PEMultiLineMenuButton)thisAct.findViewById(R.id.buttonANONTIPV2OffenseType);
			
			btnOffenseType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Offense types are downloaded per agency ID, so in TIP_SUBMIT builds the
						// list is only opened once an agency is chosen; other builds load the
						// agency in setTargetAgency without asking the user.
						if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT && selectedTSAgency == null) {
							Global.openReportDialog(
								thisAct, 
								"Warning",
								"Please select Target Agency before Offense Type"
							);
						}
						else {
							thisAct.launchTipSoftOffenseTypesViewController();
						}
					}
					catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});
			
			btnBack = (ImageView) findViewById(R.id.imageViewANONTIPV2BackArrow);
			
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.finish();
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});
			
			btnCrime = (PEMultiLineMenuButton)thisAct.findViewById(R.id.buttonANONTIPV2Crime);
			// Six matches the six fields tallied in getCrimeButtonCounterStats, so the "0/6" shown
			// with no crime details has the same total as a partly filled crime.
			btnCrime.setCounterMaxCount(6);
			btnCrime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchCrimeDetailsViewController();
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});
			
			// Clears any counter text and photo, then draws the crime tally from the draft.
			setMultilineButtonCounter(btnCrime);
			
			btnSuspect = (PEMultiLineMenuButton)findViewById(R.id.buttonANONTIPV2Suspect);
			// Twenty-six matches the suspect fields counted in getSuspectButtonCounterStats.
			btnSuspect.setCounterMaxCount(26);
			btnSuspect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchSuspectDetailsViewController();
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});
			
			setMultilineButtonCounter(btnSuspect);
			
			btnVehicle = (PEMultiLineMenuButton)findViewById(R.id.buttonANONTIPV2Vehicle);
			// Seven matches the vehicle fields counted in getVehicleButtonCounterStats.
			btnVehicle.setCounterMaxCount(7);
			btnVehicle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchVehicleDetailsViewController();
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});
			
			setMultilineButtonCounter(btnVehicle);
			
			btnAddPhoto = (PEMultiLineMenuButton)findViewById(R.id.buttonANONTIPV2Photo);
			btnAddPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchTipAttachViewController();
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});
			
			imgViewShareMyLoc = (PESwitch)findViewById(R.id.switchANONTIPV2ShareMyLocation);
			
			// A tap only flips the switch; the reaction to the new state is in the
			// after-state-changed listener below.
			imgViewShareMyLoc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						PESwitch imgView = (PESwitch)v;
						imgView.toggleSwitchState();
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				} 
			});
			
			// Turning sharing off discards any fix, so the next submit sends no coordinates;
			// turning it on fetches nothing yet, because submitTip starts GetCurrentLocation only
			// when a submit needs one.
			imgViewShareMyLoc.setOnAfterStateChangedListener(new PESwitch.OnAfterStateChangedListener() {
				public void onAfterStateChanged(PESwitch v, boolean switchNowSetToOn) {
					PESwitch imgView = (PESwitch)v;
					
					try {
						if(!imgView.getIsOn()) {
							thisAct.currentLocation = null;
						}
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});

			// The switch starts on when the draft already holds a location, which after a failed
			// send happens only when coordinates were shared.
			if(tipRequest != null) {
				TipLocation tipLocation = tipRequest.getLocation();
				
				if(tipLocation != null) {
					imgViewShareMyLoc.setOn();
				}
				else {
					imgViewShareMyLoc.setOff();
				}
			}
			else {
				imgViewShareMyLoc.setOff();
			}
			
			btnSubmit = (Button) findViewById(R.id.buttonANONTIPV2SaveButton);
			btnSubmit.setOnClickListener(new View.OnClickListener() { 
				@Override
				public void onClick(View v) {
					try {
						submitTip();
					} catch(Exception ex) {
						ex.printStackTrace();
						
						Global.openReportDialog(
							thisAct, 
							thisAct.getResources().getString(R.string.error),
							ex
						);
					}
				}
			});
			
			// Shows the chosen offense type or, when none is chosen, the hint text.
			setOffenseType();
			
			displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
			
			tipSoftSettings = TipsoftDataHelper.getTipSoftSettingsInfo();
			
			// Both missing settings and a password that is blank after trimming count as no
			// password; the dialog's OK opens the settings screen, whose result reloads
			// tipSoftSettings.
			if(thisAct.tipSoftSettings == null || thisAct.tipSoftSettings.getTipSoftPassword("").trim().length() == 0) {
				thisAct.confirmPasswordSet("Please create a password prior to submitting a tip");
			}
		}
		catch(Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
		    Toast toast = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG);
		    toast.show();
		}
	}

	/**
	 * Compares by identity against the three counter buttons; any other button, and every button
	 * when there is no draft, is left with its counter and photo cleared.
	 */
	private void setMultilineButtonCounter(PEMultiLineMenuButton button) {
		button.setCounterText(null);
		button.setPhotoImageBitmap(null);
		
		if(tipRequest != null) {
			if(button.equals(btnCrime)) {
				setCrimeButtonCounter();
			}
			else if(button.equals(btnSuspect)) {
				setSuspectButtonCounter();
			}
			else if(button.equals(btnVehicle)) {
				setVehicleButtonCounter();
			}
		}
	}
	
	/**
	 * Writes "filled/total" for the crime details, for example "2/6" when only address and
	 * description are filled; with no crime object it falls back to "0/" plus the button's max
	 * count.
	 */
	private void setCrimeButtonCounter() {
		this.btnCrime.setPhotoImageBitmap(null);
		
		CounterStats stats = getCrimeButtonCounterStats();
		
		if(stats != null) {
			btnCrime.getCounterTextView().setText(
				String.format(
					"%s/%s",
					String.valueOf(stats.currentCount),
					String.valueOf(stats.maxCount)
				)
			);
		}
		else {
			btnCrime.getCounterTextView().setText(
				String.format(
					"%s/%s", 
					"0",
					String.valueOf(btnCrime.getCounterMaxCount())
				)
			);
		}
	}

	/**
	 * Same scheme as the crime counter, built from the first suspect only; no suspects shows
	 * "0/26".
	 */
	private void setSuspectButtonCounter() {
		this.btnSuspect.setPhotoImageBitmap(null);
		
		CounterStats stats = getSuspectButtonCounterStats();
		
		if(stats != null) {
			btnSuspect.getCounterTextView().setText(
				String.format(
					"%s/%s", 
					String.valueOf(stats.currentCount),
					String.valueOf(stats.maxCount)
				)
			);
		}
		else {
			btnSuspect.getCounterTextView().setText(
				String.format(
					"%s/%s", 
					"0",
					String.valueOf(btnSuspect.getCounterMaxCount())
				)
			);
		}
	}
	
	/**
	 * Same scheme for the vehicle, for example "3/7" when make, model and year are filled.
	 */
	private void setVehicleButtonCounter() {
		this.btnVehicle.setPhotoImageBitmap(null);
		
		CounterStats stats = getVehicleButtonCounterStats();
		
		if(stats != null) {
			btnVehicle.getCounterTextView().setText(
				String.format(
					"%s/%s", 
					String.valueOf(stats.currentCount),
					String.valueOf(stats.maxCount)
				)
			);
		}
		else {
			btnVehicle.getCounterTextView().setText(
				String.format(
					"%s/%s", 
					"0",
					String.valueOf(btnVehicle.getCounterMaxCount())
				)
			);
		}
	}

	/**
	 * Resets the photo button to its default label with no image, then, if a photo is attached,
	 * loads its thumbnail and replaces the label with the description passed through
	 * SharedMethods.subString with bounds 0 and 35.
	 */
	private void setPhotoButtonImage() {
		this.btnAddPhoto.setCounterText(null);
		this.btnAddPhoto.setPhotoImageBitmap(null);
		this.btnAddPhoto.setLine2Text(this.getResources().getString(R.string.photo_details));
		
		if(tipRequest != null) {
			TipPhoto tipPhoto = tipRequest.getPhoto();
			
			if(tipPhoto != null) {
				btnAddPhoto.setCounterText(null);
				loadImageView(tipPhoto.getName());
			
				btnAddPhoto.setLine2Text(
					SharedMethods.subString(
						tipPhoto.getDescription(),
						0,
						35,
						true
					)
				);
			}
		}
	}
	
	/**
	 * openFileInput reads from the app's private files directory, where the add-photo screen's
	 * returned file name is looked up; any failure is only logged and the button stays without an
	 * image.
	 */
	private void loadImageView(String fileName) {
		try {			
			FileInputStream fis = openFileInput(fileName);
			
			if(fis != null) {
				Bitmap bm = BitmapFactory.decodeStream(fis);
				
				if(bm != null) {
					fis.close();
					btnAddPhoto.setPhotoImageBitmap(bm); 
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Adds one to currentCount for each of the six crime fields that is neither null nor empty,
	 * and one to maxCount for each regardless; returns null when there is no draft or no crime,
	 * which the caller shows as "0/max".
	 */
	private CounterStats getCrimeButtonCounterStats() {
		CounterStats stats = null;

		if(tipRequest != null) { 
			TipCrime tipCrime = tipRequest.getCrime();
			
			if(tipCrime != null) {
				stats = new CounterStats();
				
				if(SharedMethods.isNotNullOrEmpty(tipCrime.getAddress())) {
					stats.currentCount++;
				}
				stats.maxCount++;
				
				if(SharedMethods.isNotNullOrEmpty(tipCrime.getCaseNumber())) {
					stats.currentCount++;
				}
				stats.maxCount++;
				
				if(SharedMethods.isNotNullOrEmpty(tipCrime.getCityStateZip())) {
					stats.currentCount++;
				}
				stats.maxCount++;
				
				if(SharedMethods.isNotNullOrEmpty(tipCrime.getDescription())) {
					stats.currentCount++;
				}
				stats.maxCount++;
				
				if(SharedMethods.isNotNullOrEmpty(tipCrime.getVictimInformation())) {
					stats.currentCount++;
				}
				stats.maxCount++;
				
				if(SharedMethods.isNotNullOrEmpty(tipCrime.getWarrantNumber())) {
					stats.currentCount++;
				}
				stats.maxCount++;
			}
		}
		
		return stats;
	}

	/**
	 * Only the first suspect in the list is tallied, across 26 fields; a null or empty list
	 * returns null, so the button shows "0/26".
	 */
	private CounterStats getSuspectButtonCounterStats() {
		CounterStats stats = null;
		
		if(tipRequest != null) { 
			ArrayList<TipSuspect> tipSuspects = tipRequest.getSuspects();
			
			if(tipSuspects != null && tipSuspects.size() > 0) {
				stats = new CounterStats();
				TipSuspect tipSuspect = tipSuspects.get(0);
				
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getAddress())) {
					stats.currentCount++;
				}
				stats.maxCount++;
				
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getAge())) {
					stats.currentCount++;
				}
				stats.maxCount++;
				
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getAlias())) {
					stats.currentCount++;
				}
				stats.maxCount++;
				
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getAnimals())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getBodyMarks())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getCityStateZip())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getClothing())) {
					stats.currentCount++;
				}
				stats.maxCount++;
				
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getDateOfBirth())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getDescription())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getEmployersAddress())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getEmployment())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getEyes())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getGangAffiliation())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getGender())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getHairColor())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getHairStyle())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getHangouts())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getHeight())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getKnownAssociates())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getName())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getPhone())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getRace())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getWeapons())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getWeight())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getWhenLastSeen())) {
					stats.currentCount++;
				}
				stats.maxCount++;
	
				if(SharedMethods.isNotNullOrEmpty(tipSuspect.getWhereLastSeen())) {
					stats.currentCount++;
				}
				stats.maxCount++;
			}
		}
		
		return stats;
	}

	/**
	 * Tallies seven vehicle fields the same way; returns null when the draft has no vehicle.
	 */
	private CounterStats getVehicleButtonCounterStats() {
		CounterStats stats = null;
		
		if(tipRequest != null) { 
			TipVehicle tipVehicle = tipRequest.getVehicle();
			
			if(tipVehicle != null) {
				stats = new CounterStats();
				
				if(SharedMethods.isNotNullOrEmpty(tipVehicle.getColor())) {
					stats.currentCount++;
				}
				stats.maxCount++;

				if(SharedMethods.isNotNullOrEmpty(tipVehicle.getDescription())) {
					stats.currentCount++;
				}
				stats.maxCount++;

				if(SharedMethods.isNotNullOrEmpty(tipVehicle.getLicenseNumber())) {
					stats.currentCount++;
				}
				stats.maxCount++;

				if(SharedMethods.isNotNullOrEmpty(tipVehicle.getLicenseState())) {
					stats.currentCount++;
				}
				stats.maxCount++;

				if(SharedMethods.isNotNullOrEmpty(tipVehicle.getMake())) {
					stats.currentCount++;
				}
				stats.maxCount++;

				if(SharedMethods.isNotNullOrEmpty(tipVehicle.getModel())) {
					stats.currentCount++;
				}
				stats.maxCount++;

				if(SharedMethods.isNotNullOrEmpty(tipVehicle.getYear())) {
					stats.currentCount++;
				}
				stats.maxCount++;
			}
		}
		
		return stats;
	}
	
	/**
	 * Redraws all four buttons from the draft before passing the change on to the base class;
	 * failures are shown as a toast.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			setCrimeButtonCounter();
			setSuspectButtonCounter();
			setVehicleButtonCounter();
			setPhotoButtonImage();
			
			super.onConfigurationChanged(newConfig);
		}
		catch(Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
		    Toast toast = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG);
		    toast.show();
		}
	}
	
	/**
	 * The detail screens are opened with plain startActivity, so this refresh on return is what
	 * makes edits to the static draft appear on the buttons.
	 */
	@Override
	protected void onResume() {
		try {
			setCrimeButtonCounter();
			setSuspectButtonCounter();
			setVehicleButtonCounter();
			setPhotoButtonImage();
			
			super.onResume();
		} catch (Exception ex) {
			ex.printStackTrace();
			
			Global.openReportDialog(
				thisAct, 
				thisAct.getResources().getString(R.string.error),
				ex
			);
		}
	}

	/**
	 * Stops the listeners that GetCurrentLocation starts and that stay running after a failed fix.
	 */
	@Override
	protected void onDestroy() {
		try {
			Log.i(TAG, "onDestroy()");

			thisAct.stopLocationListeners();

			super.onDestroy();
		} catch (Exception ex) {
			ex.printStackTrace();

			Global.openReportDialog(
				thisAct,
				thisAct.getResources().getString(R.string.error),
				ex
			);
		}
	}

	/**
	 * Both branches read the saved agency and, when one exists, fill the labels and start
	 * DownloadOffenseTypes. TIP_SUBMIT builds show the selector and a "Select" placeholder when
	 * none is saved; other builds hide the selector and report that no agency was found.
	 */
	private void setTargetAgency() {
    	try {
    		if(Constants.CONST_APP_BUILD_TYPE == AppBuildType.TIP_SUBMIT) {
    			this.btnAgency.setVisibility(View.VISIBLE);

    			thisAct.selectedTSAgency = TipsoftDataHelper.getTipSoftSelectedAgencyFromDbase();
				
				if(thisAct.selectedTSAgency != null) {
					txtViewAgencyName.setText(thisAct.selectedTSAgency.getName());
					txtViewAgencyLoc.setText(thisAct.selectedTSAgency.getTipSoftSelectedAgencyLocation());
					
					new DownloadOffenseTypes().execute();
				}
				else {
					txtViewAgencyName.setText("Select");
					txtViewAgencyLoc.setText("");
				}
    		}
    		else {
    			this.btnAgency.setVisibility(View.INVISIBLE);

				new TipsoftDataHelper();
				
				TipSoftAgencyDbase agency = TipsoftDataHelper.getTipSoftSelectedAgencyFromDbase();

				if(agency != null) {
					thisAct.selectedTSAgency = agency;
					txtViewAgencyName.setText(thisAct.selectedTSAgency.getName());
					txtViewAgencyLoc.setText(thisAct.selectedTSAgency.getTipSoftSelectedAgencyLocation());
					
					new DownloadOffenseTypes().execute();
				}
				else {
					Global.openReportDialog(
						thisAct, 
						"Error",
						"Agency not found"
					);
				}
    		}
		}
		catch (Exception ex) {
		    Toast toast = Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG);
		    toast.show();
		}
	}
	
    /**
     * Also runs after an agency change, which sets selectedOffenseType to null, so the label falls
     * back to the hint text.
     */
    protected void setOffenseType() {
    	if(thisAct.selectedOffenseType != null) {
    		thisAct.txtViewOffenseType.setText(thisAct.selectedOffenseType);
    	}
    	else {
    		thisAct.txtViewOffenseType.setText(thisAct.getResources().getString(R.string.tipsoft_offense_type_hint));
    	}
    }

	/**
	 * Each launcher records this screen as the previous activity in the flag store, the same flag
	 * onCreate reads to choose the back-button image.
	 */
	public void launchCrimeDetailsViewController() throws SQLException { 
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue())); 
		
		Intent nextActivity = new Intent(this, CrimeDetailsViewController.class);
		startActivity(nextActivity);
	}

	public void launchSuspectDetailsViewController() throws SQLException { 
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue())); 

		Intent nextActivity = new Intent(this, SuspectDetailsViewController.class);
		startActivity(nextActivity);
	}
	
	public void launchVehicleDetailsViewController() throws SQLException{ 
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue())); 
		 
		Intent nextActivity = new Intent(this, VehicleDetailsViewController.class);
		startActivity(nextActivity);
	}

	public void launchSchoolDetailsViewController() throws SQLException { 
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue())); 
		
		Intent nextActivity = new Intent(this, SchoolDetailsViewController.class);
		startActivity(nextActivity);
	}

	public void launchDrugDetailsViewController() throws SQLException { 
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue())); 
		
		Intent nextActivity = new Intent(this, DrugDetailsViewController.class);
		startActivity(nextActivity);
	}
	
	/**
	 * Passes the current photo's file name and description so the add-photo screen can start from
	 * them; the result comes back under ADD_PHOTO.
	 */
	public void launchTipAttachViewController() throws SQLException { 
		Intent nextActivity = new Intent(this, AddPhotoViewController.class);
		
		if(tipRequest != null) {
			TipPhoto tipPhoto = tipRequest.getPhoto();
			
			if(tipPhoto != null) {
				nextActivity.putExtra("fileName", tipPhoto.getName());
				nextActivity.putExtra("photoDescr", tipPhoto.getDescription());
			}
		}
		
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue())); 
		
		startActivityForResult(nextActivity, ADD_PHOTO);
	}

	/**
	 * Opened from the password dialog's OK button; its result, ACQUIRE_PASSWORD, makes
	 * onActivityResult reload the settings.
	 */
	public void launchTipSoftSettingsViewController() throws SQLException { 
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue())); 
		
		Intent nextActivity = new Intent(this, TipSoftSettingsViewController.class);
		startActivityForResult(nextActivity, ACQUIRE_PASSWORD);
	}

	/**
	 * Besides the stored flag, the previous-activity value is also passed as an intent extra to
	 * the agency list.
	 */
	public void launchTipSoftSelectAgencyViewController() throws SQLException { 
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue())); 
		
		Intent nextActivity = new Intent(this, TipSoftAgencySelectViewController.class);
		nextActivity.putExtra("previousActivity", ActivityIndex.TIP_SUBMIT.getValue());
		startActivityForResult(nextActivity, SELECT_AGENCY);
	}

	public void launchTipSoftOffenseTypesViewController() throws SQLException { 
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_SUBMIT.getValue())); 
		
		Intent nextActivity = new Intent(this, TipSoftOffenseTypesListViewController.class);
		
		startActivityForResult(nextActivity, OFFENSE_TYPES);
	}
	
	
    /**
     * Every handled case acts only on RESULT_OK with non-null data, so a cancelled child screen
     * leaves the draft, agency and offense type unchanged; codes not listed here are passed to the
     * base class.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			switch(requestCode) {
				case ACQUIRE_PASSWORD:
					if(resultCode == Activity.RESULT_OK && data != null) {
						Bundle bundle = data.getExtras();
						bundle.getString("tipsoft_password");
						
						// The settings are reloaded from the local store rather than taken from
						// the returned extra, so submitTip sees whatever password the settings
						// screen saved.
						thisAct.tipSoftSettings = TipsoftDataHelper.getTipSoftSettingsInfo();
					}
					break;
				case ADD_PHOTO:
					if(resultCode == Activity.RESULT_OK && data != null) {
						Bundle bundle = data.getExtras();
						String fileName = bundle.getString("fileName");
						String photoDescr = bundle.getString("photoDescr");
						
						if(SharedMethods.isNotNullOrEmpty(fileName)) {
							TipPhoto tipPhoto = new TipPhoto();
							
							tipPhoto.setName(fileName);
							tipPhoto.setDescription(photoDescr);
							
							// Must run before retrieveNewlyAttachedBitmap, which reads the file
							// name back from the draft's photo.
							thisAct.setPhotoInfo(tipPhoto);
			
							retrieveNewlyAttachedBitmap();
						}
						else {
							// An empty or missing file name in the result removes any attached
							// photo from the draft.
							thisAct.setPhotoInfo((TipPhoto)null);
						}
					}
					break;
				case SELECT_AGENCY:
					if(resultCode == Activity.RESULT_OK && data != null) {
						data.getExtras();
						
						// Reloads the newly saved agency and its labels; offense types are kept
						// per agency, so the type chosen under the previous agency is dropped and
						// the label returns to the hint.
						thisAct.setTargetAgency();
						thisAct.selectedOffenseType = null;
						thisAct.setOffenseType();
					}
					break;
				case OFFENSE_TYPES:
					if(resultCode == Activity.RESULT_OK && data != null) {
						Bundle bundle = data.getExtras();
						String offenseType = bundle.getString("offense_type");
						
						// The returned name becomes the selection, which SubmitAnonymousTip later
						// copies into the request.
						thisAct.selectedOffenseType = offenseType;
						thisAct.setOffenseType();
					}
					break;
				default:
					Log.i(TAG, String.format(
						"AnonymousTipeViewController.onActivityResult(2): RequestCode = %s, resultsCode = %s",
						String.valueOf(requestCode),
						String.valueOf(resultCode)
					));
					
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			
			Global.openReportDialog(
				thisAct, 
				thisAct.getResources().getString(R.string.error),
				ex
			);
		}
    }
    
    private void clearPhotoInfo() {
    	if(tipRequest != null) {
	        tipRequest.setPhoto(null);
	        setPhotoButtonImage();
    	}
    }

    /**
     * Creates a draft if there is none, then redraws the photo button; passing null detaches the
     * photo.
     */
    private void setPhotoInfo(TipPhoto tipPhoto) {  
    	if(tipRequest == null) {
    		tipRequest = new TipRequest();
    	}
    	
        tipRequest.setPhoto(tipPhoto);
        setPhotoButtonImage();
    }
	
	// decodes the attached photo on a background thread and stores it on the request as encoded data
	private void retrieveNewlyAttachedBitmap() {
		// The encoded data appears on the photo only when the thread finishes; if decoding or
		// reading fails, the error is only logged and the data stays unset.
		final String fn = tipRequest.getPhoto().getName();
		
		Runnable r = new Runnable() { 
			@Override public void run() {
				try {
					FileInputStream fs = openFileInput(fn);
					Bitmap bm = BitmapFactory.decodeStream(fs);
					fs.close();
					
					tipRequest.getPhoto().setData(ImageSupport.convertBitmapToString(bm));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		
		new Thread(r).start();
	}

	/**
	 * currentCount is the number of filled fields and maxCount the number of fields checked; both
	 * start at zero and only the tally methods raise them.
	 */
	private class CounterStats {
		public int currentCount;
		public int maxCount;
		public int maxCountDefault;
		
		public CounterStats() {
			currentCount = 0;
			maxCount = 0;
		}
	}
	
	/**
	 * Checks run in a fixed order: password, then connection, then location, then the post. The
	 * Wi-Fi and recheck callbacks retry by calling btnSubmit.performClick, which runs this whole
	 * chain again from the top.
	 */
	private void submitTip() {
	    if((thisAct.tipSoftSettings == null || thisAct.tipSoftSettings.getTipSoftPassword("").trim().length() == 0)) {
	    	thisAct.confirmPasswordSet("Password required");
	    }
	    else if(!thisAct.isConnected()) {
			if(!thisAct.isWiFiEnabled()) {
				thisAct.promptToEnableWifi(
					requestCodes_wifiEnbld_DwnldData_1,
					thisAct.getDefaultEnableWifiPromptInstruction()
				);
			}
			else {
				thisAct.promptToRecheckInternetConnection(requestCodes_inetConn_DwnldData_1);
			}
		}
		else {
			// A fix is fetched only when sharing is on and none is held yet; GetCurrentLocation
			// starts SubmitAnonymousTip itself when it succeeds.
			if(imgViewShareMyLoc.getIsOn() && this.currentLocation == null){
				new GetCurrentLocation().execute();
			}
			else {
				new SubmitAnonymousTip().execute();
			}
		}
    }
    
    /**
     * Shown when GetCurrentLocation finds no fix within 100 m. Cancel stops the listeners and
     * turns sharing off without sending, so the next submit goes out without coordinates. Try
     * Again runs the location task again.
     */
    private void showPreciseLocationNotAvailableAlert() {
    	// Building the alert dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String msg = "Your device is unable to provide a precise current location";
		
		builder
			.setMessage(msg)
			.setCancelable(false)
			.setNegativeButton(
				"Cancel", 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							thisAct.stopLocationListeners();

							thisAct.imgViewShareMyLoc.setOff();

							dialog.cancel();
						} catch(Exception ex) {
							ex.printStackTrace();

							Global.openReportDialog(
								thisAct,
								thisAct.getResources().getString(R.string.error),
								ex
							);
						}
					}
				}
			)
			.setPositiveButton(
				"Try Again", 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							new GetCurrentLocation().execute();

							dialog.cancel();
						}
						catch(Exception ex) {
							ex.printStackTrace();

							Global.openReportDialog(
								thisAct,
								thisAct.getResources().getString(R.string.error),
								ex
							);
						}
					}
				}
			);
		
		AlertDialog alert = builder.create();
		
		alert.show();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; OK opens the settings screen for
     * result, and Cancel only closes it, leaving the password still missing.
     */
    private void confirmPasswordSet(String msg) {
    	// Building the alert dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder
			.setMessage(msg)
			.setTitle("Password Required")
			.setCancelable(false)
			.setNegativeButton(
				"Cancel", 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							dialog.cancel();
						} catch(Exception ex) {
							ex.printStackTrace();
							
							Global.openReportDialog(
								thisAct, 
								thisAct.getResources().getString(R.string.error),
								ex
							);
						}
					}
				}
			)
			.setPositiveButton(
				"OK", 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							thisAct.launchTipSoftSettingsViewController();
						} catch(Exception ex) {
							ex.printStackTrace();
							
							Global.openReportDialog(
								thisAct, 
								thisAct.getResources().getString(R.string.error),
								ex
							);
						}
					}
				}
			);
		
		AlertDialog alert = builder.create();
		
		alert.show();
    }
    
	/**
	 * Called with the outcome of the Wi-Fi prompt from submitTip; only a CONNECTED result for the
	 * matching request code retries the submit, and any other outcome leaves the screen as it is.
	 */
	public void onActivateWiFiFeatureResult(
		int requestCode,
		PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode
	) throws Exception {
		Log.i(TAG, String.format(
			"AnonymousTipV2ViewController.onActivateWiFiFeatureResult(): RequestCode = %s, resultsCode = %s",
			requestCode,
			resultsCode.toString()
		));
		
		switch(requestCode) {
		case requestCodes_wifiEnbld_DwnldData_1:
			if(resultsCode != PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL &&
					resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
				btnSubmit.performClick();
			}
			break;
		}
	}

	/**
	 * Same as the Wi-Fi callback: only a CONNECTED recheck result re-clicks submit, which repeats
	 * every check in submitTip.
	 */
	public void onRecheckInternetConnectionResult(
		int requestCode,
		PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode
	) throws Exception {
		Log.i(TAG, String.format(
			"AnonymousTipV2ViewController.onRecheckInternetConnectionResult(): RequestCode = %s, resultsCode = %s",
			requestCode,
			resultsCode.toString()
		));
		
		switch(requestCode) {
		case requestCodes_inetConn_DwnldData_1:
			if(resultsCode != PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL &&
				resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
					btnSubmit.performClick();
			}
			break;
		}
	}

	/**
	 * UNAVAILABLE or CANCEL forces the share switch off and AVAILABLE forces it on; any other
	 * result changes nothing.
	 */
	public void onActivateLocatorServiceFeatureResult(
		int requestCode,
		PEInternetBaseClass.EnableLocatorServiceResultTypes resultsCode
	) throws Exception {
		Log.i(TAG, String.format(
			"AnonymousTipV2ViewController.onActivateLocatorServiceFeatureResult(): RequestCode = %s, resultsCode = %s",
			String.valueOf(requestCode),
			String.valueOf(resultsCode)
		));
		
		switch(requestCode) {
		case requestCodes_locatorservice_shareLoc:	
			if(resultsCode == PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE ||
				resultsCode == PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_CANCEL) {
				this.thisAct.imgViewShareMyLoc.setOff(true);
			}
			else if(resultsCode == PEInternetBaseClass.EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE) {
				thisAct.imgViewShareMyLoc.setOn(true);
			}
			break;
		}
	}
	
	/**
	 * onPreExecute starts the location listeners and shows a progress dialog that cannot be
	 * cancelled; doInBackground waits for a fix; onPostExecute compares the returned string with
	 * this task's constants to alert, submit, offer a retry or show a toast.
	 */
	private class GetCurrentLocation extends AsyncTask<String, Void, String> {
    	// instance variables
    	private Exception taskException;
    	
    	// class constants
    	private final ProgressDialog locationDialog = new ProgressDialog(thisAct);
    	private final String preciseLocationNotAvailable = "Your device is unable to provide a precise current location";
    	private final String locationProcessing = "Acquiring current location";
    	private final String locationServicesDisabled = "Location Services Not Enabled";
    	private final String locationServicesFailed = "Location Services Failed";
    	private final String locationAcquired = "Location Acquired";
    	
    	@Override
        protected void onPreExecute() {
        	try {
        		thisAct.startLocationListeners();

        		locationDialog.setCancelable(false);
        		locationDialog.setMessage(locationProcessing);
        		locationDialog.show();
	        } catch(Exception ex) {
	        	Toast toast = Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG);
	        	toast.show();
	        }
        }
        
        @Override
        protected String doInBackground(String... params) {
        	String result = "";
        	
        	try {
        		if(!thisAct.isLocatorServiceEnabled()) {
        			result = locationServicesDisabled;
        		}
        		else {
        			Location tempLoc = null;
        			boolean locAcquired = false;
        			long end = System.currentTimeMillis() + 10000; 
        			
        			// poll for up to 10 seconds until a location within 25m accuracy arrives
        			while(!locAcquired && System.currentTimeMillis() < end) {
	        			tempLoc = thisAct.getLastLocation(10);
	        			
	        			if(tempLoc != null && tempLoc.getAccuracy() <= 25.0) {
	        				locAcquired = true; 
	        			}
        			}

	            	// After the loop, a fix is kept if it is within 100 m even though the 25 m
	            	// target was missed: a last fix at 60 m after the timeout is used, while one
	            	// at 150 m, or none, gives preciseLocationNotAvailable. On that path the
	            	// listeners are left running.
	            	if(tempLoc == null || tempLoc.getAccuracy() > 100) {
	            		result = preciseLocationNotAvailable;
	            	}
	            	else {
		            	// assign the location object that will be used for submission
	            		thisAct.currentLocation = tempLoc;
	            		
		            	// stop geo-location
	            		thisAct.stopLocationListeners();

		            	// report success to caller
		            	result = locationAcquired;
	            	}
        		}
        	}
        	catch (Exception ex) {
        		// A failure is reported as locationServicesFailed, which matches none of the
        		// branches in onPostExecute, so the user sees the exception's message followed by
        		// a second toast with that text.
        		this.taskException = ex;
        		result = this.locationServicesFailed;
        	}
        	
        	return result;
        }

    	@Override
        protected void onCancelled() {
        	this.locationDialog.dismiss();
        }
        
        @Override
        protected void onPostExecute(String result) {
        	try {
	        	if(this.locationDialog.isShowing()) {
	        		this.locationDialog.dismiss();
	        	}
	        	
	        	if(this.taskException != null) {
		        	Toast toast = Toast.makeText(getBaseContext(), this.taskException.getMessage(), Toast.LENGTH_LONG);
		    		toast.show();
	        	}
	        	
	        	// Results are matched by string equality against this instance's own constants, so
	        	// the constants can be reworded without breaking the routing.
	        	if(result.equals(this.locationServicesDisabled)) {
	        		Global.openReportDialog(
	    				thisAct, 
	    				"Warning",
	    				"Location Services are not enabled for this application"
	    			);
	        	}
	        	else if(result.equals(this.locationAcquired)) { 
	        		new SubmitAnonymousTip().execute();
	        	}
	        	else if(result.equals(this.preciseLocationNotAvailable)) {
	        		thisAct.showPreciseLocationNotAvailableAlert();
	        	}
	        	else {
	        		Toast toast = Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG);
	            	toast.show();
	        	}
        	} catch(Exception ex) {
        	}
        }
    }
	
	/**
	 * Downloads offense types only when the local store is empty; with any stored rows it returns
	 * "not required" without a network call. Otherwise it fetches names for the selected agency
	 * and saves each one. Only failure is shown to the user.
	 */
	private class DownloadOffenseTypes extends AsyncTask<String, String, String> {
		private final ProgressDialog progressDialog = new ProgressDialog(thisAct);	
		private final String downloadCompletedMsg = "Offense Types Download Succeeded";
		private final String downloadFailedMsg = "Offense Types Download Failed";
		private final String downloadNotRequiredMsg = "Offense Types Download Not Required";
		private final String downloadInProgress = "Loading Offense Types";
		
        @Override
        protected void onPreExecute() {
        	try {
				progressDialog.setMessage(this.downloadInProgress);
				progressDialog.show();
        	}
            catch(Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
			    Toast toast = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG);
			    toast.show();
            }
        }

        @Override
        protected String doInBackground(String... args) {
        	String result = "";
        	
        	try {
				ArrayList<TipSoftOffenseTypeDbase> oTypes = TipsoftDataHelper.getTipSoftOffenseTypesFromDbase();
				
				if(oTypes.size() > 0) {
					result = this.downloadNotRequiredMsg;
				}
				else {
					// selectedTSAgency is set before every execute in setTargetAgency; an ID that
					// is not numeric makes parseInt throw, and the catch below reports that as a
					// failed download.
					ArrayList<String> results = TipSoftHTTPUtility.getTipSoftOffenseTypes(Integer.parseInt(thisAct.selectedTSAgency.getID()));
					
					if(results.size() > 0) {
						for(String sOffType : results) {
							TipSoftOffenseTypeDbase offType = new TipSoftOffenseTypeDbase();
							offType.setName(sOffType);
	
							TipsoftDataHelper.saveTipSoftOffenseType(offType);
						}
						
						result = this.downloadCompletedMsg;
					}
					else {
						// An empty list from the service counts as a failure and nothing is saved.
						result = this.downloadFailedMsg;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				result = this.downloadFailedMsg;
			}
			
			return result;
        }
        
        @Override
        protected void onPostExecute(String msg) {
        	try {
        		// close the progress dialog
            	if(progressDialog.isShowing()) {
            		progressDialog.dismiss();
            	}

            	// Success and "not required" both end silently, with only the progress dialog
            	// dismissed.
            	if(msg.equalsIgnoreCase(this.downloadFailedMsg)) { 
				    Toast toast = Toast.makeText(getBaseContext(), downloadFailedMsg, Toast.LENGTH_LONG);
				    toast.show();
            	}
            	else if(msg.equalsIgnoreCase(downloadCompletedMsg)) {
            	}
        	} catch (Exception ex) {
				ex.printStackTrace();
				
			    Toast toast = Toast.makeText(getBaseContext(), downloadFailedMsg, Toast.LENGTH_LONG);
			    toast.show();
			}
        }
	}
	
	/**
	 * doInBackground validates in order: agency, then offense type, then at least one detail. The
	 * first failure returns a VALIDATION_ERROR message; otherwise the request is completed,
	 * posted, recorded locally and cleared. Every outcome is encoded as an AsyncTaskResultsMsgInfo
	 * composite string that onPostExecute decodes.
	 */
	private class SubmitAnonymousTip extends AsyncTask<String, String, String> {
		private SubmitAnonymousTipResponse response;
		private final ProgressDialog progressDialog = new ProgressDialog(thisAct);	
		private final String loadingListCompletedMsg = "Tip Submit - Complete";
		private final String loadingListFailedMsg = "Tip Submit - Failed";
		
        @Override
        protected void onPreExecute() {
        	try {
				progressDialog.setMessage("Submitting Tip...");
				progressDialog.setCancelable(false);
				progressDialog.show();
        	}
            catch(Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
			    Toast toast = Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG);
			    toast.show();
            }
        }

        @Override
        protected String doInBackground(String... args) {
        	String compositeMessage = "";
        	
        	try {
				// True when the suspect list is null or has no entries.
				boolean suspectInfoNotProvided = (tipRequest.getSuspects() == null || (tipRequest.getSuspects() != null && tipRequest.getSuspects().size() == 0)) ? true: false;
				TipRequest tipRqst = tipRequest;
				
				if(thisAct.selectedTSAgency == null) {
					compositeMessage = new AsyncTaskResultsMsgInfo(
						AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR,
						thisAct.getResources().getString(R.string.validation_failed),
						"Target Agency required"
					).getCompositeMessage();
				}
				else {
					tipRqst.setTargetAgencyID(Integer.parseInt(thisAct.selectedTSAgency.getID()));
					
					// The hint text counts as no selection, so "Offense Type required" is returned
					// for it too.
					if(selectedOffenseType == null || selectedOffenseType.equalsIgnoreCase(thisAct.getResources().getString(R.string.tipsoft_offense_type_hint))) {
						compositeMessage = new AsyncTaskResultsMsgInfo(
							AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR,
							thisAct.getResources().getString(R.string.validation_failed),
							"Offense Type required"
						).getCompositeMessage();
					}
					else {
						tipRqst.setOffenseType(thisAct.selectedOffenseType);
						
						// This check runs before an empty TipCrime is added below, so that
						// automatically created crime object never satisfies the
						// at-least-one-detail rule.
						if(tipRequest.getCrime() == null && tipRequest.getVehicle() == null && suspectInfoNotProvided) {
							compositeMessage = new AsyncTaskResultsMsgInfo(
								AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR,
								thisAct.getResources().getString(R.string.validation_failed),
								"At least 1 detail is required"
							).getCompositeMessage();
						}
						else {
							// set the password value
							tipRqst.setPassword(thisAct.tipSoftSettings.getTipSoftPassword());
							
							// The tip ID is cleared before every send, whatever an earlier attempt
							// left on the draft.
							tipRqst.setTipID(null);
							
							TipCrime tipCrime = tipRqst.getCrime();
		
							if(tipCrime == null){
								// From here on the request always carries a crime object, empty
								// when the user entered no crime details.
								tipRqst.setCrime(new TipCrime());
								tipCrime = tipRqst.getCrime();
							}
							
							// A TipLocation is always attached for the send; it holds coordinates
							// only when a fix was shared.
							TipLocation tipLocation = new TipLocation();
							
							if(thisAct.currentLocation != null) {
								tipLocation.setLatitude(thisAct.currentLocation.getLatitude());
								tipLocation.setLongitude(thisAct.currentLocation.getLongitude());
							}
							
							tipRqst.setLocation(tipLocation);
							
							// This local variable shadows the static tipRequest until the end of
							// the block, which is why the draft is cleared below through the class
							// name.
							SubmitAnonymousTipRequest tipRequest = new SubmitAnonymousTipRequest(tipRqst);
							
							try {
								response = TipSoftHTTPUtility.submitAnonymousTip(tipRequest);
							} finally {
								// An unsent draft keeps a location only when coordinates were shared.
								if(thisAct.currentLocation == null) {
									tipRqst.setLocation(null);
								}
							}
							
							// A null response becomes a WEBSERVICE_SUBMISSION_ERROR with the title
							// taken from the error string resource.
							if(response == null) {
								response = null;
								compositeMessage = new AsyncTaskResultsMsgInfo(
									AsyncTaskResultsMsgInfo.MessageTypes.WEBSERVICE_SUBMISSION_ERROR,
									thisAct.getResources().getString(R.string.error),
									"Failed to submit tip."
								).getCompositeMessage();
							}
							else {
								// after receiving a successful response, persist the tip in order to internally track it
								TipDbase dbTip = new TipDbase(-1, response.getTipId(), thisAct.tipSoftSettings.getTipSoftPassword(), PECalendar.createPECalendar(TimeZone.getDefault()));
								// The tip is saved with the returned tip ID, the password used and
								// the current time in the device's default time zone, then read
								// back by ID to supply the last-queried date for the dialog fetch.
								TipsoftDataHelper.saveTipToDbase(dbTip);
								
								// get the dialogue for the tip from TipSoft
								TipDbase tip = TipsoftDataHelper.getTipFromDbase(response.getTipId());
								TipSoftHTTPUtility.getTipDialogEntiresFromWebService(
									thisAct, 
									tip.getTipId(), 
									tip.getTipPassword(), 
									tip.getLastDateQueried()
								);
								
								// destroy the request object
								AnonymousTipV2ViewController.tipRequest = null;
								
								// By this point the static draft is null, so the next onCreate
								// starts an empty TipRequest and all counters reset.
								compositeMessage = new AsyncTaskResultsMsgInfo(
									AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS,
									null, 
									thisAct.getResources().getString(R.string.tip_submitted_successfully)
								).getCompositeMessage();
							}
						}
					}
				}
        	}
        	catch (Exception ex) {
        		if(ex == null) {
        			compositeMessage = "";
        		}
        		else {
        			// The cause's text is preferred when there is one, otherwise the exception's
        			// own toString; it becomes the body of a SYSTEM_ERROR message.
        			String ex_msg = ex.getCause() != null ? ex.getCause().toString() : ex.toString();
					ex.printStackTrace();
			    	
			    	compositeMessage = new AsyncTaskResultsMsgInfo(
						AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR,
						thisAct.getResources().getString(R.string.error),
						ex_msg
					).getCompositeMessage();   
				}
        	}
			
			return compositeMessage;
        }
        
        @Override
        protected void onPostExecute(String msg) {
        	try {
        		// close the progress dialog
            	if(progressDialog.isShowing()) {
            		progressDialog.dismiss();
            	}
            	
            	// The composite string from doInBackground is parsed back into a type, title and
            	// message; a validation failure shows its title with, for example, "Offense Type
            	// required".
            	AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);

            	if(results.isSuccessful()) {
            		String msg2 = thisAct.getResources().getString(R.string.tip_submitted_successfully);
            		// The regex escapes the brackets because an unescaped [ ] would be a character
            		// class; a success string such as "Tip [tip-id] sent" with ID 123 would become
            		// "Tip 123 sent".
            		msg2 = msg2.replaceFirst("\\[tip-id\\]", response.getTipId());
            		
            		// set the tip number when finished
    			    Bundle info = new Bundle();
    			    info.putString("tip-id", response.getTipId());
    			    
    			    Intent intent = new Intent();
    			    intent.putExtras(info);
    			    
    			    // The tip ID extra and RESULT_OK reach the caller when this activity finishes;
    			    // setting them does not close the screen.
    			    thisAct.setResult(Activity.RESULT_OK, intent);
            		
            		Global.openReportDialog(
						thisAct,
						null,
						msg2,
						true
					);
            	}
            	else {
	        		Global.openReportDialog(
						thisAct, 
						results.getTitle(),
						results.getMessage()
					);
            	}
        	} catch (Exception ex) {
				ex.printStackTrace();
				
				Global.openReportDialog(
					thisAct,
					null,
					ex
				);
			}
        }
	}
}
