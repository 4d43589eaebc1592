/*
 * Lets the user write a new dialog entry for an existing tip and sends it to the web service. The
 * tip is identified by the id and password passed in the launching Intent. onCreate wires the back
 * buttons, photo button, memo field, share-location switch and submit button, and restores
 * whatever draft tipSubmit holds. Pressing submit runs a chain of checks in submitDialog: a stored
 * password, then a network connection, then a GetCurrentLocation task when sharing is on and no
 * fix is held, and finally a SubmitDialogEntry task. The photo and password screens report back
 * through onActivityResult, and the Wi-Fi, connection and locator prompts report through the three
 * callbacks at the end, which press submit again to rerun the checks.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableLocatorServiceResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableWiFiConnectionResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.RecheckInternetConnectionResultTypes;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.TipsoftDataHelper;
import com.renvirel.cityconnect.data.download.TipSoftHTTPUtility;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEImageView;
import com.renvirel.cityconnect.guicontrols.PEMultiLineMenuButton;
import com.renvirel.cityconnect.guicontrols.PESwitch;
import com.renvirel.cityconnect.guicontrols.PESwitch.OnAfterStateChangedListener;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.ActivityForResultsInfo;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo.MessageTypes;
import com.renvirel.cityconnect.model.TipDbase;
import com.renvirel.cityconnect.model.TipDialogEntry;
import com.renvirel.cityconnect.model.TipDialogLocationInfo;
import com.renvirel.cityconnect.model.TipDialogPhotoInfo;
import com.renvirel.cityconnect.model.TipDialogSubmit;
import com.renvirel.cityconnect.model.TipSoftSettingsDbase;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.io.FileInputStream;
import java.sql.SQLException;

/**
 * Show prompts and process response to create a new tip dialog entry;
 */
public class TipDialogNewEntryViewController extends PEActivity implements IPEActivity
{
	/**
	 * Tag for the Log calls in the result callbacks and in onActivityResult's fallback branch.
	 */
	private final String TAG = TipDialogNewEntryViewController.class.toString();
	/**
	 * Set first thing in onCreate so the anonymous listeners, dialog callbacks and both AsyncTask
	 * inner classes can reach this activity's fields and methods.
	 */
	private TipDialogNewEntryViewController thisAct;
	public static Uri imageUri;
	private ImageView btnBack;
	private ImageView btnBack2;
	private ImageButton btnBrwsePhoto;
	private EditText editViewCrimeDescr;
	private PEImageView imgViewPhoto;
	private PESwitch imgViewShareMyLoc;
	private EditText currentEditText;
	private Button btnSubmit;
	private DisplayMetrics displayMetrics;
	private PEMultiLineMenuButton btnAddPhoto;
	/**
	 * Draft of the entry being composed; the photo screen, memo field and location step fill it,
	 * SubmitDialogEntry sends it, and it is set to null once the web service accepts the entry.
	 */
	public TipDialogSubmit tipSubmit;
	/**
	 * Fix held for sharing; GetCurrentLocation sets it, turning the share switch off clears it,
	 * and while it is non-null submitDialog skips location acquisition and submits directly.
	 */
	private Location currentLocation;
	private LocationManager locationManager;
	/**
	 * Cached settings whose password gates submitDialog; loaded at the end of onCreate and
	 * reloaded after the password screen returns a value.
	 */
	private TipSoftSettingsDbase tipSoftSettings = null;
	/**
	 * Both read from the launching Intent's extras; onCreate stops early when either is null or
	 * empty, and SubmitDialogEntry copies both into the request.
	 */
	private String tipPassword;
	private String tipId;
	private AgencyDbase agency;
	
	/* Start Request Codes ---------------------------------------- */
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	/**
	 * This and the Wi-Fi code both equal 100; they are told apart by the callback they arrive
	 * through, onActivateWiFiFeatureResult versus onRecheckInternetConnectionResult, not by value.
	 */
	private final int requestCodes_inetConn_DwnldData_1 = 100;
	/**
	 * Handled in onActivateLocatorServiceFeatureResult, which sets the share switch on or off from
	 * the prompt's outcome.
	 */
	public final int requestCodes_locatorservice_shareLoc = 200;
	/**
	 * Request codes for the child screens started here; onActivityResult dispatches on them and
	 * passes any other code to the base class.
	 */
	private final int ACQUIRE_PASSWORD = 2001;
	private final int ADD_PHOTO = 2002;
	/* End Request Codes ------------------------------------------ */
	public static ActivityForResultsInfo cameraActivityForResultInfo;
	public static ActivityForResultsInfo fileChooserActivityForResultInfo;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	try
        {
       		thisAct = this;
       		// Read before the layout is built so the back button can show the image matching the
       		// screen that opened this one.
       		final short prevActivity = FlagHelper.getPreviousActivityFlag();
       		
       		setContentView(R.layout.activity_anonymous_tip_dialog_entry_view_controller);
       		
       	    // Both back controls hide the keyboard before finishing, so the soft input does not
       	    // stay up over the previous screen.
       	    btnBack2 = (ImageView) this.findViewById(R.id.buttonANONTIPDLGENTRYBackButton);
       	    btnBack2.setOnClickListener(
    			new View.OnClickListener() 
    			{
    				public void onClick(View v)
    				{
      					try
      					{
  							thisAct.makeKeyboardVisible(false);
  							thisAct.finish();
      					}
      					catch(Exception ex)
      					{
      						ex.printStackTrace();
                			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
      					}		                
    				}
    			}
    	    );
            
       		btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));          
       		
        	super.onCreate(savedInstanceState);
            
            final Intent intent = getIntent();
            final Bundle bundle = intent.getExtras();
            
    		// If the Intent carries no extras, bundle is null, this call throws, and the outer
    		// catch shows the exception message as a toast instead of a report dialog.
    		thisAct.tipId  = bundle.getString("tipid");
    		thisAct.tipPassword = bundle.getString("tippassword");
            
            
			// Returning here leaves every control except the first back button without listeners,
			// so the screen can only be left.
			if(SharedMethods.isNullOrEmpty(thisAct.tipId) || SharedMethods.isNullOrEmpty(thisAct.tipPassword)) 
			{
				Global.openReportDialog(thisAct, getString(R.string.error), "TipID or TipPassword is not set within activities Intent.", true);
				return;
			}
			
    		thisAct.setLocationManager((LocationManager)getSystemService(Context.LOCATION_SERVICE));
            
    		// A held draft is kept unless it belongs to a different tip: a draft whose web tip id
    		// is "12" is replaced when the Intent names tip "15", while a draft with no web tip id
    		// yet is kept as is.
    		if(thisAct.tipSubmit == null) 
    		{
    			thisAct.tipSubmit = new TipDialogSubmit();
    		}
    		else if(thisAct.tipSubmit.getWebTipId() != null && thisAct.tipId != null && thisAct.tipSubmit.getWebTipId().compareTo(thisAct.tipId) != 0)
    		{
    			thisAct.tipSubmit = new TipDialogSubmit();  /* recreate a new submit object when a different tip id is set */
    		}
    		
    		thisAct.agency = AgencyDataHelper.getActiveAgencyInfo();
    		
            btnAddPhoto = (PEMultiLineMenuButton) this.findViewById(R.id.buttonANONTIPDLGENTRYPhoto);
            btnAddPhoto.setOnClickListener(
        			new View.OnClickListener() 
        			{
        				public void onClick(View v)
        				{
          					try
          					{
          						thisAct.launchTipAttachViewController();
          					}
          					catch(Exception ex)
          					{
          						ex.printStackTrace();
                    			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
          					}		                
        				}
        			}
        		);
            // A long press offers to remove the attached photo; returning true consumes the press,
            // so the click listener does not also open the photo screen.
            btnAddPhoto.setOnLongClickListener(
        			new View.OnLongClickListener() 
        			{
        				public boolean onLongClick(View v)
        				{
        	           		boolean ret = false;
        	           		
        					try
        					{
        						thisAct.confirmImageRemoval("Remove Photo Image?");
        						ret = true;
        					}
        					catch(Exception ex)
        					{
        						ex.printStackTrace();
                    			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
        					}		                
	        				return(ret);
        				}
        			}
        		);
            // Draws the button from the photo the draft already holds, or from the defaults when
            // there is none.
            setPhotoButtonImage();
            
            editViewCrimeDescr = (EditText) this.findViewById(R.id.editTextANONTIPDLGENTRYCrimeDescription);
            // Tapping the memo field records it as the field whose window token
            // makeKeyboardVisible(false) uses; until it is tapped, hiding the keyboard does
            // nothing.
            editViewCrimeDescr.setOnClickListener(
            		new View.OnClickListener() 
            		{
            			public void onClick(View v) 
            			{
            				try
              				{              				
					            thisAct.currentEditText = thisAct.editViewCrimeDescr;
              				}
              				catch(Exception ex) 
              				{
              				    ex.printStackTrace();
              					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
              				}
            			}
            		}
            	);
            // The draft is non-null at this point because the block above assigns one on every
            // path, so a previously drafted memo is restored.
            if(thisAct.tipSubmit != null)
            {
            	editViewCrimeDescr.setText(thisAct.tipSubmit.getMemo());
            }
            
            btnBack = (ImageView) this.findViewById(R.id.imageViewANONTIPDLGENTRYBackArrow);
            btnBack.setOnClickListener(
        			new View.OnClickListener() 
        			{
        				public void onClick(View v)
        				{ 
          					try
          					{
          						thisAct.makeKeyboardVisible(false);
          					    thisAct.finish(); 
          					}
          					catch(Exception ex)
          					{
          						ex.printStackTrace();
                    			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
          					}		                
        				}
        			}
        		);
            
            btnSubmit = (Button) this.findViewById(R.id.buttonANONTIPDLGENTRYSaveButton);
            btnSubmit.setOnClickListener(
        			new View.OnClickListener() 
        			{
        				public void onClick(View v)
        				{
          					try
          					{
          						thisAct.submitDialog();				
          					}
          					catch(Exception ex)
          					{
          						ex.printStackTrace();
                    			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
          					}		                
        				}
        			}
        		);

            // A click only toggles the switch; the after-change listener drops any held fix when
            // the switch ends up off, so turning sharing off and on again forces a fresh
            // acquisition at the next submit.
            imgViewShareMyLoc = (PESwitch) this.findViewById(R.id.switchANONTIPDLGENTRYShareMyLocation);
            imgViewShareMyLoc.setOnClickListener(
        			new View.OnClickListener() 
        			{
        				public void onClick(View v)
        				{
          					try
          					{
          						final PESwitch imgView = (PESwitch)v;
          						
          						imgView.toggleSwitchState();
          					}
          					catch(Exception ex)
          					{
          						ex.printStackTrace();
                    			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
          					}		                
        				}
        			}
        		);
            imgViewShareMyLoc.setOnAfterStateChangedListener(
            		new OnAfterStateChangedListener() 
            		{
            			public void onAfterStateChanged(PESwitch v, boolean switchNowSetToOn) 
            			{
              				try
              				{
              				    final PESwitch imgView = v;
              				    
              				    if(!imgView.getIsOn()) 
              				    {
              				        thisAct.currentLocation = null;
              				    }					                    				
              				}
              				catch(Exception ex) 
              				{
              				    ex.printStackTrace();
                    			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
              				}
            			}
            		}
            	);
            // The initial switch position mirrors the draft: on only when it already carries
            // location info.
            if(thisAct.tipSubmit != null)
            {
	            final TipDialogLocationInfo tipLocation = thisAct.tipSubmit.getLocationInfo();
	            if(tipLocation != null)
	            {
		    		imgViewShareMyLoc.setOn();
	            }
	            else
	            {
		    		imgViewShareMyLoc.setOff();
	            }
            }
            else
            {
	    		imgViewShareMyLoc.setOff();
            }
            
            displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
    		
    		// Loaded here so submitDialog can check for a stored password without reading the
    		// settings again.
    		tipSoftSettings = TipsoftDataHelper.getTipSoftSettingsInfo();
    		
    		makeKeyboardVisible(false);
        }
        catch(Exception ex)
        {
        	// Any setup failure is shown only as a toast; the activity stays open with whatever
        	// was wired before the failure.
        	final String ex_msg = ex.getMessage();
       		ex.printStackTrace();
        	Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Resets the button to its empty state, then overlays the draft's photo if present: its bitmap
     * and its description shortened by SharedMethods.subString with bounds 0 and 35. Resetting
     * first matters after a removal or a cleared photo, when the old bitmap and text must go.
     */
    private void setPhotoButtonImage()
    {
    	/* set the default properties before applying any attached photo */
    	btnAddPhoto.setCounterText(null);
    	btnAddPhoto.setPhotoImageBitmap(null);
    	btnAddPhoto.setLine2Text(getResources().getString(R.string.photo_details));
    	
    	if(thisAct.tipSubmit != null)
    	{
			final TipDialogPhotoInfo tipPhoto = thisAct.tipSubmit.getPhotoInfo();
			if(tipPhoto != null)
			{
		    	btnAddPhoto.setCounterText(null);
		    	btnAddPhoto.setPhotoImageBitmap(tipPhoto.getPhotoDataAsBitmap());
		    	btnAddPhoto.setLine2Text(SharedMethods.subString(tipPhoto.getDescription(), 0, 35, true));
			}
		}    	
    }
    
	/**
	 * Creates a draft if none exists, stores the photo, where null clears it, and redraws the
	 * button.
	 */
	private void setPhotoInfo(TipDialogPhotoInfo tipPhoto)
	{
		if(thisAct.tipSubmit == null)
		{		
			thisAct.tipSubmit = new TipDialogSubmit();			
		}
		
		thisAct.tipSubmit.setPhotoInfo(tipPhoto);
		setPhotoButtonImage();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
	    try
	    {
            super.onConfigurationChanged(newConfig);
	    }
	    catch(Exception ex)
	    {
        	final String ex_msg = ex.getMessage();
       		ex.printStackTrace();
        	Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
	    }
	}
    
    @Override
	protected void onResume() 
	{
	    try
	    {
	        super.onResume();
	    }
	    catch(Exception ex)
	    {
	        ex.printStackTrace();    	    
	    	Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
	    }
	}

	/**
	 * Stops the location listeners that GetCurrentLocation or SubmitDialogEntry started before the
	 * base teardown, so none outlive the screen.
	 */
	@Override
	protected void onDestroy() 
	{
	    try
	    {
	        thisAct.stopLocationListeners();
	        
	        super.onDestroy();
	    }
	    catch(Exception ex)
	    {
	        ex.printStackTrace();    	    
	    	Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
	    }
	}
	
    /**
     * Showing forces the soft keyboard up through a toggle; hiding needs a window token, which
     * comes from the last tapped edit text, so when none has been tapped the hide request is
     * skipped.
     */
    private void makeKeyboardVisible(boolean makeVisible)
	{
	    if(makeVisible) 
	    {
	        /* show the keyboard */
	        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
	    }
	    else 
	    {
	        if(thisAct.currentEditText != null) 
	        {    	    
	            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
	            inputManager.hideSoftInputFromWindow(thisAct.currentEditText.getWindowToken(), 0);
	        }
	    }	    
	}
	
	/**
	 * Opens the photo screen for a result under ADD_PHOTO and passes the current photo's name,
	 * path and description so it can be edited; with no photo the screen starts empty. The
	 * previous-activity flag is stored first; onCreate reads the same flag to pick its back button
	 * image.
	 */
	public void launchTipAttachViewController() throws SQLException
	{
		final Intent nextActivity = new Intent(TipDialogNewEntryViewController.this, AddPhotoViewController.class);
		
		/* Get Photo Info from current tip */
		if(thisAct.tipSubmit != null)
		{
			final TipDialogPhotoInfo tipPhoto = thisAct.tipSubmit.getPhotoInfo(); 
			
			if(tipPhoto != null)
			{
				nextActivity.putExtra("fileName", tipPhoto.getName()); 
				nextActivity.putExtra("filePath", tipPhoto.getPath());
				nextActivity.putExtra("photoDescr", tipPhoto.getDescription());
			}
		}
    	/* Store current activity value */
    	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_DIALOG_CREATE.getValue()));

		
		startActivityForResult(nextActivity, ADD_PHOTO);
	}
	
    /**
     * Non-cancelable prompt shown by submitDialog when no password is stored; OK opens the
     * settings screen, whose result returns under ACQUIRE_PASSWORD, and Cancel just closes the
     * prompt.
     */
    private void confirmPasswordSet(String msg) 
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setTitle("Password Required")
               .setCancelable(false)
               .setNegativeButton(
						"Cancel", 
						new DialogInterface.OnClickListener() 
				        {
				           public void onClick(DialogInterface dialog, int id) 
				           {
				               try
				               {
				                    dialog.cancel();
				                }
				                catch(Exception ex) 
				                {
				                    ex.printStackTrace();
				                	Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
				                }
				            }
				        }
				   )
               .setPositiveButton(
						"OK", 
						new DialogInterface.OnClickListener() 
				        {
				           public void onClick(DialogInterface dialog, int id) 
				           {
				               try
				               {
					                thisAct.launchTipSoftSettingsViewController();
					            }
					            catch(Exception ex) 
					            {
					                ex.printStackTrace();
					            	Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					            }
				            }
				        }
			  	   );
			
        final AlertDialog alert = builder.create();
        alert.show();
    }
	
	/**
	 * Records this screen both in the stored flag and as an extra, then waits for the password
	 * result handled under ACQUIRE_PASSWORD in onActivityResult.
	 */
	public void launchTipSoftSettingsViewController() throws SQLException
	{   
    	/* Store current activity value */
    	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.TIP_DIALOG_CREATE.getValue()));
		
		final Intent nextActivity = new Intent(TipDialogNewEntryViewController.this, TipSoftSettingsViewController.class);
		
		nextActivity.putExtra("previousActivity", ActivityIndex.TIP_DIALOG_CREATE.getValue());

		startActivityForResult(nextActivity, ACQUIRE_PASSWORD);
	}

	/**
	 * Decodes the named file from the app's private file storage through openFileInput. Any
	 * failure, such as a missing file, is printed and yields null, and the ADD_PHOTO branch then
	 * keeps the existing photo.
	 */
	@SuppressWarnings("resource")
	private Bitmap retrieveNewlyAttachedBitmap(String fileName)
	{
		Bitmap bm = null;
		
		try
		{
	        FileInputStream fis;
	
	        fis = openFileInput(fileName);
	        bm = BitmapFactory.decodeStream(fis);
	        
	        fis.close();
		}
		catch(Exception ex)
		{
		    ex.printStackTrace();
		}
		
		return(bm);
	}
	
	/* 
	 * Handles the results of the activities launched from this activity; requestCode identifies 
	 * the launched activity and resultCode is the outcome sent back from it.  
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	try
    	{
            switch (requestCode) 
            {
	            case ACQUIRE_PASSWORD:
	            		// A canceled or empty result leaves the stored settings untouched, and
	            		// submitDialog asks again at the next press.
	            		if((resultCode == Activity.RESULT_OK) && (data != null))
		                {
	            			/* get password from activity that entered it */
	            			final Bundle extras = data.getExtras();
	            		    final String password = extras.getString("tipsoft_password");
	            		    // A null or blank password is thrown as an exception, which the outer
	            		    // catch turns into an error report, so nothing is stored.
	            		    if(password == null || password.toString().trim().length() == 0) 
	            		    {
	            		        throw new Exception("Password not properly set.");
	            		    }
	            		    
	            			/* store the password entered */
	            		    TipSoftSettingsDbase settings = TipsoftDataHelper.getTipSoftSettingsInfo();
	            		    
	            		    // Updates the stored settings row when one exists; otherwise creates
	            		    // one that holds just the password.
	            		    if(settings != null) 
	            		    {
	            		        settings.setTipSoftPassword(password);
	            		    }
	            		    else 
	            		    {
	            		        settings = new TipSoftSettingsDbase(password);
	            		    }
	            		    
	            			/* Store TipSoft Settings */
		                    TipsoftDataHelper.storeTipSoftSettingsInDbase(settings);
		                    // Re-read after storing so the cached field that submitDialog checks
		                    // reflects what was saved.
		                    thisAct.tipSoftSettings = TipsoftDataHelper.getTipSoftSettingsInfo();
		                    
		                    Global.openReportDialog(thisAct, null, "TipSoft password is set. You may now submit Anonymous Tip.");
		                }
	                break;   
	            	
	            case ADD_PHOTO:    /* updates requested by child form */
	            		if(resultCode == Activity.RESULT_OK)
		                {
	            		    // A result with no Intent returns before the button is redrawn.
	            		    if(data == null) return;
	            		    
	            			/* get the attached photo's file name and description */
	            			final Bundle extras = data.getExtras();
	            		    final String fileName = extras.getString("fileName");
	            		    final String photoDescr = extras.getString("photoDescr");
	            		    
	            		   	// An empty file name from the photo screen means the photo was
	            		   	// removed, so the draft's photo is cleared.
	            		   	if(SharedMethods.isNotNullOrEmpty(fileName))
	                	   	{
	            		   		final TipDialogPhotoInfo tipPhoto = new TipDialogPhotoInfo();
	            		   		
	            		   		tipPhoto.setName(fileName);	
	            		        tipPhoto.setDescription(photoDescr);	
	                	   		
	                	   		// If the file cannot be decoded the method returns, keeping the
	                	   		// previous photo and skipping the redraw.
	                	   		final Bitmap bm = retrieveNewlyAttachedBitmap(fileName);
	                	   		if(bm == null) return;
	                	   		
	                	   		// The bitmap is kept in the draft as a string built by
	                	   		// ImageSupport, next to its file name and description.
	                	   		tipPhoto.setData(ImageSupport.convertBitmapToString(bm));	
	        				        
	            		   		setPhotoInfo(tipPhoto);
	                	   	}
	            		   	else 
	            		   	{
	            		   	    setPhotoInfo(null);
	            		   	}	
		                }
	            		
	            		// Runs for every ADD_PHOTO result that gets this far, cancelations
	            		// included, so the button matches the draft afterwards.
	            		setPhotoButtonImage();
	                break;
	            	
                default:
	            		// Request codes not handled here are logged and passed to the base class.
	            		Log.i(TAG, String.format("AnonymousTipeViewController.onActivityResult(2): RequestCode = %s, resultsCode = %s", String.valueOf(requestCode), String.valueOf(resultCode)));
	            		
	                	super.onActivityResult(requestCode, resultCode, data);
	                break;
            }
    	}
    	catch(Exception ex)
    	{
    	    ex.printStackTrace();
	    	Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
	    }
    }

    /**
     * Checks run in a fixed order, and each press stops at the first unmet one: a non-blank stored
     * password, then a connection, then a location fix if sharing is on. For example, with a
     * password stored and Wi-Fi on but no connection, only the recheck prompt appears; when its
     * callback reports connected, it presses submit and the checks run again from the top.
     */
    private void submitDialog() 
    {
        // A stored password that trims to nothing counts as unset and leads to the password
        // prompt.
        if(thisAct.tipSoftSettings != null && thisAct.tipSoftSettings.getTipSoftPassword("").trim().length() != 0) 
        {
            if(!thisAct.isConnected())
            {
                // Wi-Fi off asks to enable it; Wi-Fi on but no connection asks for a recheck. Each
                // prompt answers through its own callback further down.
                if(!thisAct.isWiFiEnabled()) 
                {
                	/* prompt the user to turn on the wifi connection */
                	thisAct.promptToEnableWifi(requestCodes_wifiEnbld_DwnldData_1, thisAct.getDefaultEnableWifiPromptInstruction());
                }
                else /* wifi must be on */
                {        
                	/* recheck the wifi connection status */
                	thisAct.promptToRecheckInternetConnection(requestCodes_inetConn_DwnldData_1);
                }
            }
            else
            {
	            // A fix already held is reused; otherwise a fix is acquired first, and
	            // GetCurrentLocation starts the submission itself when it succeeds.
	            if(this.imgViewShareMyLoc.getIsOn() && this.currentLocation == null)
	            {
	            	new GetCurrentLocation().execute();
	            }
	            else
	            {
	            	new SubmitDialogEntry().execute();
	            }
            }
        }
        else 
        {
            thisAct.confirmPasswordSet("Password required");
        }
    }

    /**
	 * Get the current location while showing a progress dialog
	 */
	private class GetCurrentLocation extends AsyncTask<String, Void, String> 
	{
		/**
		 * Set only when doInBackground catches an exception; onPostExecute shows its message as a
		 * toast.
		 */
		private Exception taskException;
		private final ProgressDialog locationDialog = new ProgressDialog(thisAct);
	    
	    private final String preciseLocationNotAvailable = "Your device is unable to provide a precise current location";
	    private final String locationProcessing = "Acquiring current location";
	    private final String locationServicesDisabled = "Location Services Not Enabled";
	    private final String locationServicesFailed = "Location Services Failed";
	    private final String locationAcquired = "Location Acquired";
	    
		@Override
		protected void onPreExecute()
		{
			try
			{
			    thisAct.startLocationListeners();
			    
				locationDialog.setCancelable(false);
				locationDialog.setMessage(locationProcessing);
				locationDialog.show();
			}
			catch(Exception ex)
			{
				Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	
		@Override
		protected String doInBackground(String... params)
		{
			String message = "";
			
			try
			{
			    if(!thisAct.isLocatorServiceEnabled()) 
			    {
			        message = locationServicesDisabled;
			    }
			    else 
			    {
			        Location tempLoc = null;
			        
			        boolean locAcquired = false;
			        // Polls for up to 10 seconds and stops early at the first fix accurate to 25
			        // meters or better; getLastLocation is called repeatedly with no pause between
			        // calls. The same value 10 is passed to getLastLocation.
			        final int accuracyThreshold = 10;  // <== will attempt to acquire desired location for a max of 10 secs
			        long end = System.currentTimeMillis() + (accuracyThreshold * 1000);
			        while(!locAcquired && System.currentTimeMillis() < end) 
			        {
			            tempLoc = thisAct.getLastLocation(accuracyThreshold);
			            if(tempLoc != null && tempLoc.getAccuracy() <= 25) 
			            {
                            locAcquired = true;
			            }
			        }
			        
			        // A looser bound applies after the loop: the last fix polled is accepted at
			        // 100 meters or better. A 40-meter fix never ends the loop early, but it is
			        // still accepted once the 10 seconds are up; a 150-meter fix, or none at all,
			        // yields the not-available message.
			        if(tempLoc == null || tempLoc.getAccuracy() > 100) /* <== 100 meters */ 
			        {
						message = preciseLocationNotAvailable;
			        }
			        else 
			        {
				        /* Store the location to be shared */
				        thisAct.currentLocation = tempLoc;
				        
					    // Listeners are stopped here only on success; after the other results they
					    // keep running until the alert's Cancel button or onDestroy stops them.
					    thisAct.stopLocationListeners();
						message = locationAcquired;
			        }
			    } 
			}
			catch(Exception ex)
			{
			    // A thrown exception produces the failed message, which onPostExecute shows as a
			    // toast right after the exception's own toast.
			    taskException = ex;
				message = locationServicesFailed;
			}
	    
			return message;
		}
	
		@Override
		protected void onCancelled()
		{
			locationDialog.dismiss();
		}
		
		@Override
		protected void onPostExecute(final String result)
		{
			try
			{
				if (locationDialog.isShowing())
				{
					locationDialog.dismiss();
				}
			
				if (taskException != null)
				{
					Toast.makeText(getBaseContext(), taskException.getMessage(), Toast.LENGTH_LONG).show();
				}
				
				// Only the acquired result continues to submission; the disabled and not-available
				// results open dialogs, and anything else is shown as a toast.
				if (result.equals(locationServicesDisabled))
				{
					Global.openReportDialog(thisAct, "Warning", "Location Services are not enabled for this application");
				}
				else if (result.equals(locationAcquired))
				{
					new SubmitDialogEntry().execute();
				}
				else if (result.equals(preciseLocationNotAvailable))
				{
				    thisAct.showPreciseLocationNotAvailableAlert();
				}
				else
				{
					Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
				}
			}
			catch(Exception ignore)
			{
			}
		}
	}
	
	/**
	 * Submit the new dialog entry to the web service
	 */
	private class SubmitDialogEntry extends AsyncTask<String, String, String> 
	{
		private final ProgressDialog progressDialog = new ProgressDialog(thisAct);
		private final String loadingListCompletedMsg = "Submit 'Dialog Entry' completed";
		private final String loadingListFailedMsg = "Submit 'Dialog Entry' failed";
	
		@Override
		protected void onPreExecute()
		{
			try
			{
			    // Location listeners are started here as well; onDestroy stops them.
			    thisAct.startLocationListeners();
			    
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Submitting Dialog Entry...");
				progressDialog.show();
			}
			catch(Exception ex)
			{
				final String ex_msg = ex.getMessage();
           		ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
			}
		}
	
		@Override
		protected String doInBackground(String... args)
		{
			String compositeMessage = null;
			
			try
			{
			    // The memo is taken from the field at send time, so the text on screen is what
			    // gets sent, not the memo restored into the draft.
			    final String memo = SharedMethods.getEditableValue(thisAct.editViewCrimeDescr);
			    // An empty memo never reaches the web service; it is reported as a validation
			    // error.
			    if(SharedMethods.isNullOrEmpty(memo)) 
			    {
                    compositeMessage = (new AsyncTaskResultsMsgInfo(MessageTypes.VALIDATION_ERROR, null, "Dialog is required")).getCompositeMessage();
			    }
			    else
			    {
                    final TipDialogSubmit tipRqst = thisAct.tipSubmit;
                    
                    tipRqst.setMemo(memo);
                    tipRqst.setWebTipId(thisAct.tipId);
                    tipRqst.setPassword(thisAct.tipPassword);
                    
                    // Location info is attached on every submission, but it carries coordinates
                    // only when a fix is held; with sharing off it is sent without any set here.
                    final TipDialogLocationInfo tipLocation = new TipDialogLocationInfo();
                    if(thisAct.currentLocation != null) 
                    {
                        tipLocation.setLatitude(thisAct.currentLocation.getLatitude());
                        tipLocation.setLongitude(thisAct.currentLocation.getLongitude());
                    }
                    tipRqst.setLocationInfo(tipLocation);
                    
                    // A null response from the web service is reported as a failed submission.
                    final TipDialogEntry response = TipSoftHTTPUtility.submitTipDialogEntry(tipRqst);
                    if(response == null) 
                    {
                        compositeMessage = (new AsyncTaskResultsMsgInfo(MessageTypes.WEBSERVICE_SUBMISSION_ERROR, thisAct.getResources().getString(R.string.error), "Failed to submit tip dialog entry to web service.")).getCompositeMessage();
                    }
                    else 
                    {
                        /* download the latest dialog entries of this tip from the web service once the entry has been submitted */
                        final TipDbase tip = TipsoftDataHelper.getTipFromDbase(tipRqst.getWebTipId());
                        // The stored tip record, looked up by the web tip id, supplies the id,
                        // password and last query date for this download.
                        TipSoftHTTPUtility.getTipDialogEntiresFromWebService(thisAct, tip.getTipId(), tip.getTipPassword(), tip.getLastDateQueried());
                        
                        thisAct.tipSubmit = null;  // <== this will ensure that a new tip dialog entry starts fresh the next time it is used; 
                        
                        compositeMessage = (new AsyncTaskResultsMsgInfo(MessageTypes.SUCCESS, null, loadingListCompletedMsg)).getCompositeMessage();
                    }
			    }
			}
			catch(Exception ex)
			{
				final String ex_msg = ex.getMessage();
           		ex.printStackTrace();
           		// Any exception, including one raised after the web service accepted the entry, is
           		// reported as a system error, with the exception message added after two line
           		// breaks.
           		compositeMessage = (new AsyncTaskResultsMsgInfo(MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), loadingListFailedMsg + ":\r\n\r\n" + ex_msg)).getCompositeMessage();
			}
			
			return(compositeMessage);
		}
	
		@Override
		protected void onPostExecute(String msg)
		{
			try
			{
				if(progressDialog.isShowing()) 
				{
					progressDialog.dismiss();
				}
				// Decodes the composite string built in doInBackground; success is reported with
				// the extra true argument, and other outcomes without it.
				final AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);
				if(results.isSuccessful())
				{
					Global.openReportDialog(thisAct, results.getTitle(), results.getMessage(), true);
				}
				else
				{
					Global.openReportDialog(thisAct, results.getTitle(), results.getMessage());
				}
			}
			catch(Exception ex) 
            {
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
            }
		}
	}
    
    /**
     * Shown when no fix within 100 meters was found. Cancel stops the listeners and turns the
     * share switch off, so the next submit goes straight to submission without coordinates; Try
     * Again runs a fresh GetCurrentLocation, which submits on success.
     */
    private void showPreciseLocationNotAvailableAlert()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String msg = "Your device is unable to provide a precise current location";
        builder.setMessage(msg)
               .setCancelable(false)
               .setNegativeButton(
		                    "Cancel", 
		                    new DialogInterface.OnClickListener() 
		       		        {
		       		           public void onClick(DialogInterface dialog, int id) 
		       		           {
		       		               try
		       		               {
		                                thisAct.stopLocationListeners();
		       		                    
		       		                    thisAct.imgViewShareMyLoc.setOff();
		       		                    
		       		            		dialog.cancel();
		       		                }
		       		                catch(Exception ex) 
		       		                {
		       		                    ex.printStackTrace();
		       		                	Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		       		                }
		       		            }
		       		        }
		       		   )
	           .setPositiveButton(
		                    "Try Again", 
		                    new DialogInterface.OnClickListener() 
			       		        {
		                   			public void onClick(DialogInterface dialog, int id) 
		                   			{
		                               try
		                               {
		                                   new GetCurrentLocation().execute();
                                           dialog.cancel();
		                                }
		                                catch(Exception ex) 
		                                {
		                                    ex.printStackTrace();
		                                	Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		                                }
		                            }
		                        }
		                   );
		        
        final AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * Remove clears the draft's photo and the button's bitmap, then setPhotoButtonImage restores
     * the default label; with no draft there is no photo to clear. Cancel changes nothing.
     */
    private void confirmImageRemoval(String msg) 
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
               .setCancelable(false)
               .setNegativeButton(
						"Cancel", 
						new DialogInterface.OnClickListener() 
						{
						   public void onClick(DialogInterface dialog, int id) 
						   {
						       try
						       {
						            dialog.cancel();
						        }
						        catch(Exception ex) 
						        {
						            ex.printStackTrace();
									Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
						        }
						    }
						}
				  	   )
               .setPositiveButton(
						"Remove", 
						new DialogInterface.OnClickListener() 
						{
						   public void onClick(DialogInterface dialog, int id) 
						   {
						       try
						       {
						       		if(thisAct.tipSubmit != null)
						       		{
						       			thisAct.tipSubmit.setPhotoInfo(null);
						       		}
						       		thisAct.btnAddPhoto.setPhotoImageBitmap(null);
						       		thisAct.setPhotoButtonImage();
						        }
						        catch(Exception ex) 
						        {
						            ex.printStackTrace();
									Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
						        }
						    }
						}
				  	   );
			
        final AlertDialog alert = builder.create();
        alert.show();
    }
    
	/**
	 * Listener method used in WiFi enabler for responding to rest of process after request to enable wifi
	 * 
     * 		requestCodes_wifiEnbld_DwnldData_1:
     * 			Type: ENABLEWIFICONNECTION_RESULTTYPES_CANCEL
     * 			Action: none
     * 		
     * 		requestCodes_wifiEnbld_DwnldData_1:
     * 			Type: ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED
     * 			Action: Submit the dialog entry again
	 * 
	 * @param requestCode
	 * @param resultsCode
	 */
	@Override
	public void onActivateWiFiFeatureResult(int requestCode, EnableWiFiConnectionResultTypes resultsCode) throws Exception
	{
		// Logged on every call, including request codes this screen does not handle.
		Log.i(TAG, String.format("TipDialogNewEntryViewController.onActivateWiFiFeatureResult(): RequestCode = %s, resultsCode = %s", requestCode, resultsCode.toString()));
		
		switch(requestCode)
		{
			case requestCodes_wifiEnbld_DwnldData_1:
				
				// Only a connected result acts; a cancel or any other result leaves the screen
				// waiting for another press of submit.
				if(resultsCode != EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL)
				{
					if(resultsCode == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED)
					{
						// performClick reruns the submit listener, so submitDialog checks the
						// password, connection and location again rather than assuming the new
						// connection is enough.
						thisAct.btnSubmit.performClick();
					}
				}
			break;
			default:
			break;
		}
	}

	/**
	 * Listener method used in WiFi enabler for responding to rest of process after request to recheck the internet connection
	 * 
     * 		requestCodes_inetConn_DwnldData_1:
     * 			Type: RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL
     * 			Action: none
     * 		
     * 		requestCodes_inetConn_DwnldData_1:
     * 			Type: RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED
     * 			Action: Submit the dialog entry again
	 * 
	 * @param requestCode
	 * @param resultsCode
	 */
	@Override
	public void onRecheckInternetConnectionResult(int requestCode, RecheckInternetConnectionResultTypes resultsCode) throws Exception
	{
		Log.i(TAG, String.format("TipDialogNewEntryViewController.onRecheckInternetConnectionResult(): RequestCode = %s, resultsCode = %s", requestCode, resultsCode.toString()));
		
		switch(requestCode)
		{
			case requestCodes_inetConn_DwnldData_1:
				
				if(resultsCode != RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL)
				{
					if(resultsCode == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED)
					{
						// Same re-entry as the Wi-Fi case: a confirmed connection presses submit
						// again and the full chain of checks reruns.
						thisAct.btnSubmit.performClick();
					}
				}
			break;
			default:
			break;
		}
	}

	/**
	 * Listener method used for responding to rest of process after request to enable the locator service
	 * 
	 * 		requestCodes_locatorservice_shareLoc:
     * 			Type: ENABLELOCATORSERVICE_RESULTTYPES_CANCEL
     * 			Action: Turn the share location switch off
     * 		
     * 		requestCodes_locatorservice_shareLoc:
     * 			Type: ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE
     * 			Action: Turn the share location switch on
     * 		
     * 		requestCodes_locatorservice_shareLoc:
     * 			Type: ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE
     * 			Action: Turn the share location switch off
	 * 
	 * @param requestCode
	 * @param resultsCode
	 */
	@Override
	public void onActivateLocatorServiceFeatureResult(int requestCode, EnableLocatorServiceResultTypes resultsCode) throws Exception 
	{
		Log.i(TAG, String.format("TipDialogNewEntryViewController.onActivateLocatorServiceFeatureResult(): RequestCode = %s, resultsCode = %s", requestCode, resultsCode));
		
		switch(requestCode)
		{
			case requestCodes_locatorservice_shareLoc:
				
				// Unavailable and cancel turn the switch off and available turns it on; any other
				// result leaves it unchanged. Both paths pass true, unlike the plain setOn and
				// setOff calls in onCreate.
				if(resultsCode != EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE &&
				   resultsCode != EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_CANCEL)
				{
					if(resultsCode == EnableLocatorServiceResultTypes.ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE)
					{
		                thisAct.imgViewShareMyLoc.setOn(true);
					}
				}
				else
				{
					thisAct.imgViewShareMyLoc.setOff(true);
				}
			break;
			default:
			break;
		}
	}
}
