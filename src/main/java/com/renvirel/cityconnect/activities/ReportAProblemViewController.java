/*
 * Lets a signed-in user send a problem report to the active agency's reporting contact, with a
 * subject, a message, an optional photo and an optional device location. onCreate wires up the
 * form controls. Pressing Send first checks connectivity, then runs GetCurrentLocation when
 * location sharing is on and no fix is held, or goes straight to SendProblem; a successful fix
 * starts SendProblem itself. The photo comes back from the add-photo screen through
 * onActivityResult and is kept in photoAttributes, which the photo button,
 * retrieveNewlyAttachedBitmap and SendProblem all read, while currentLocation is shared by the
 * share switch, GetCurrentLocation and SendProblem. Connectivity prompts report back through
 * base-class callbacks, which click Send again once a connection is up.
 */
package com.renvirel.cityconnect.activities;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableLocatorServiceResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableWiFiConnectionResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.RecheckInternetConnectionResultTypes;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.download.ReportProblemHTTPUtility;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.guicontrols.PEMultiLineMenuButton;
import com.renvirel.cityconnect.guicontrols.PESwitch;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AddressInfo;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.ReportAProblemRequest;
import com.renvirel.cityconnect.model.ReportAProblemRequestBase;
import com.renvirel.cityconnect.model.ReportAProblemResponse;
import com.renvirel.cityconnect.model.ReportedProblemPhotoAttributes;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Screen activity built on PEActivity, whose keyboard, location-listener and connectivity helpers
 * are called through thisAct; the IPEActivity callbacks further down receive the answers to its
 * connectivity and locator-service prompts.
 */
public class ReportAProblemViewController extends PEActivity implements IPEActivity {
	public static Uri imageUri;
	
	private final String TAG = ReportAProblemViewController.class.toString();
	
	
	/**
	 * Set to this at the start of onCreate so that anonymous listeners and the inner AsyncTask
	 * classes can reach the activity's members and pass it as a Context.
	 */
	private ReportAProblemViewController thisAct;
	
	private ImageView btnBack;
	private ImageView btnBack2;
	private TextView txtViewCompanyName;
	private EditText editTextSubject;
	private EditText editTextMessage;
	private Button btnSend;
	private PEMultiLineMenuButton btnAddPhoto;
	private TextView txtViewShareMyLocLbl;
	private PESwitch imgViewShareMyLoc;
	private DisplayMetrics displayMetrics;
	
	/**
	 * The single attached photo, or null when none is attached; it is replaced through
	 * setPhotoInfo, and retrieveNewlyAttachedBitmap fills in its photo data afterwards.
	 */
	private ReportedProblemPhotoAttributes photoAttributes;
	
	/**
	 * Loaded once in onCreate; it supplies the recipient name shown in the header and the org id,
	 * recipient name and email put into every request.
	 */
	private AgencyDbase agency;
	private AddressInfo addressInfo;	
	
	/**
	 * Last accepted fix, no worse than 100 m accuracy, or null when none is held. SendProblem
	 * includes any non-null value, so the share switch clears it when turned off to keep the
	 * location out of the report.
	 */
	public Location currentLocation; 
	
	
	/**
	 * Both connectivity request codes equal 100; each callback below switches on that one value,
	 * and which prompt answered is told by which callback runs.
	 */
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;	
	private final int requestCodes_inetConn_DwnldData_1 = 100;	
	/**
	 * Request code for the locator-service prompt, matched in
	 * onActivateLocatorServiceFeatureResult.
	 */
	public final int requestCodes_locatorservice_shareLoc = 200;
	
	
	private final int ACQUIRE_ADDRESS = 112;
	/**
	 * Request code sent with the add-photo screen and matched in onActivityResult.
	 */
	private final int ADD_PHOTO = 2002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {			
			thisAct = this;
			
			// Read before the layout is built so the back button can show the image for the screen
			// the user came from.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			setContentView(R.layout.activity_report_a_problem_view_controller);
			
			
			
			btnBack2 = (ImageView)findViewById(R.id.buttonREPRTPROBBackButton);
			
			// Both back controls hide the soft keyboard before finishing, so it does not stay open
			// over the previous screen.
			btnBack2.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		thisAct.finish();
	            	} catch (Exception ex) {
	            		ex.printStackTrace();
	            		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);	            		
	            	}		            
	            }
	        });
			
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			
			
			super.onCreate(savedInstanceState);						
			
			btnBack = (ImageView)findViewById(R.id.imageViewREPRTPROBBackArrow);
			btnBack.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		thisAct.finish();
	            	} catch (Exception ex) {
	            		ex.printStackTrace();
	            		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);	            		
	            	}		            
	            }
	        });
									
			// The agency must be available here, because its reporting name is shown straight away
			// and SendProblem reads it later.
			agency = AgencyDataHelper.getActiveAgencyInfo();
			
			thisAct.setLocationManager((LocationManager) getSystemService(Context.LOCATION_SERVICE));
									        							
			txtViewCompanyName = (TextView)findViewById(R.id.textViewREPRTPROBToCompanyName);					
			txtViewCompanyName.setText(agency.getReportedProblemName());						
				
			PEEditText edTxt_Subject = (PEEditText)findViewById(R.id.editTextREPRTPROBSubject);
			editTextSubject = edTxt_Subject.getEditText();
										
			// The subject starts empty each time the screen is created, so a new report never
			// carries old text.
			editTextSubject.setText("");
			
			editTextSubject.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {	
						thisAct.setCurrentEditText(editTextSubject);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}	
			});
			
			// Only the key-up of Enter is consumed; it moves focus to the message box instead of
			// staying in the subject field.
			editTextSubject.setOnKeyListener(new OnKeyListener() {
			    @Override
			    public boolean onKey(View v, int keyCode, KeyEvent event) {
			        // If the event is a key-up event on the "enter" button
			        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
			        	// Move to the message box
			        	thisAct.editTextMessage.requestFocus(); 
			        	
			            return true;
			        } else {
			        	return false;	
			        }			        			      
			    }
			});
			
			// When the subject loses focus, its text is normalised with formatName and written
			// back; when it gains focus, it becomes the base class's current edit text.
			editTextSubject.setOnFocusChangeListener(new OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText)v;
					if (!hasFocus) {
						String s = SharedMethods.getEditableValue(et, "");
						s = SharedMethods.formatName(s);
						et.setText(s);
					} else {
						thisAct.setCurrentEditText(et);
					}
				}
			});
	
										
			editTextMessage = (EditText)findViewById(R.id.editTextREPRTPROBMessage);
			editTextMessage.setText("");
			editTextMessage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {	
						thisAct.setCurrentEditText(editTextMessage);
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}	
			});
			
			// The message is only tracked on focus and is never reformatted, unlike the subject.
			editTextMessage.setOnFocusChangeListener(new OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText)v;
					if (hasFocus) {
						thisAct.setCurrentEditText(et);
					}
				}
			});
							
												
			btnSend = (Button)findViewById(R.id.buttonREPRTPROBSendButton);
			btnSend.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		sendReport();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);						
					}	            											
	            }
	            
	        });
			
			btnAddPhoto = (PEMultiLineMenuButton)findViewById(R.id.buttonREPRTPROBPhoto);
			btnAddPhoto.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchTipAttachViewController();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);						
					}	            					
				}
			});

			imgViewShareMyLoc = (PESwitch)findViewById(R.id.switchREPRTPROBShareMyLocation);
			// A tap only toggles the switch; the follow-up work runs in the after-state-changed
			// listener below.
			imgViewShareMyLoc.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {

							try {
								PESwitch imgView = (PESwitch)v;

								imgView.toggleSwitchState();	
							}
							catch (Exception ex) {
								ex.printStackTrace();
								Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);								
							}			        							
						}

						
					});

			// Turning sharing off drops any held fix; turning it on does nothing here, because the
			// fix is only acquired when Send is pressed.
			imgViewShareMyLoc.setOnAfterStateChangedListener(
				new PESwitch.OnAfterStateChangedListener() {					
					@Override
					public void onAfterStateChanged(PESwitch v, boolean switchNowSetToOn) {
						PESwitch imgView = (PESwitch)v;	

						try {
							if (!imgView.getIsOn()) {							
								thisAct.currentLocation = null;
							} 
							
						} catch (Exception ex) {
							ex.printStackTrace();
							Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);								
						}						
					}
				}
			);
						
			
			// Sharing starts off, so a report sends no location until the user turns it on.
			imgViewShareMyLoc.setOff();			
					
			
			displayMetrics = SharedMethods.getDisplayMetrics(thisAct); 
																								
			thisAct.hideKeyboard();
			Log.i(TAG, "onCreate3");
		} catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();							
		}
	}
	
	/**
	 * Redraws the photo button, because its thumbnail and description are set in code and not by
	 * the layout.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{	
		try {
			this.setPhotoButtonImage();
						
			super.onConfigurationChanged(newConfig);	
			
		} catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();							
		}
	}	
	 /**
	  * Runs each time the screen comes back, including after the sign-in screen, so the sign-in
	  * prompt keeps reappearing until the user is logged in.
	  */
	 @Override
     protected void onResume() {
		try {
			this.setPhotoButtonImage();
			
			 
            super.onResume();
            
            if (!Global.userIsLoggedIn()) {
        		confirmSignInUser(thisAct.getResources().getString(R.string.report_problem_login_requirement_msg));	   
            }
		} catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}            
     }  
	 
	 
	 @Override
	 public void onPause() { 
		 super.onPause(); 
	 
		 try {			 
			 // Records this screen as the previous one, the same flag onCreate reads to choose its
			 // back-button image.
			 FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.REPORT_PROBLEM.getValue()));
			 
		 } catch (SQLException e) {
			 e.printStackTrace();
		 }		 
	 }
	
	 
	 @Override
     protected void onDestroy(){	        
     	try { 	
     		// Stops any location listeners that GetCurrentLocation started and that were not
     		// already stopped by a successful fix or by the Cancel button.
     		thisAct.stopLocationListeners();		        	   
			super.onDestroy();				        
		} catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);						
		}	 
     }
	 
	    
    /**
     * Resets the button to its empty state first, then, when a photo is attached, loads its
     * thumbnail and shows its description cut by subString to the range 0 to 35.
     */
    private void setPhotoButtonImage() {    	
    	btnAddPhoto.setCounterText(null);
    	btnAddPhoto.setPhotoImageBitmap(null);
    	btnAddPhoto.setLine2Text(getResources().getString(R.string.photo_details));
    	    	
    	if (thisAct.photoAttributes != null) {    
    		btnAddPhoto.setCounterText(null);
    		
    		this.loadImageView(thisAct.photoAttributes.getPhotoName());
    		
    		btnAddPhoto.setLine2Text(SharedMethods.subString(thisAct.photoAttributes.getPhotoDescription(), 0, 35, true));    		
    		
    	} 
    }		 
																	  	    
	/**
	 * Opens the named file from the app's private file storage; any read or decode failure is only
	 * logged, leaving the button without a thumbnail.
	 */
	private void loadImageView(String fileName) {
		try {
			FileInputStream fis = this.openFileInput(fileName);
			
			if (fis != null) {
				Bitmap bm = BitmapFactory.decodeStream(fis);
				
				if (bm != null) {
					fis.close();									
										
					btnAddPhoto.setPhotoImageBitmap(bm);
					
				}										
			}			
		} catch (Exception ex) {			
			ex.printStackTrace();
		}
	}
    
    /**
     * Non-cancellable dialog: Cancel only closes it, and SendProblem still refuses to send for a
     * logged-out user, while Sign In opens the sign-in screen.
     */
    private void confirmSignInUser(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
		       .setCancelable(false)
		       .setNegativeButton("Cancel",
		    		   new DialogInterface.OnClickListener() {
		    			   public void onClick(DialogInterface dialog, int id) {									     
		    				   try {
		    					   dialog.cancel();
		    				   } catch (Exception ex) {
		    					   ex.printStackTrace();
		    					   Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		    				   }
		    			   }              
		    		   })		       	
	       .setPositiveButton("Sign In", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
        			try {	
        				thisAct.launchSignInViewControllerActivity();
        			} catch (Exception ex) {
        				ex.printStackTrace();
        				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
        			}
                }
            });
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	

		
	private void launchSignInViewControllerActivity() throws SQLException {
    	Intent nextActivity = null;
    	    	    	
		// The flag is stored before leaving so the sign-in screen sees this screen as the previous
		// one.
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.REPORT_PROBLEM.getValue()));
    	nextActivity = new Intent(this, SignInViewController.class);    	
    	
    	startActivity(nextActivity);
	}
	
	/**
	 * Passes the current photo's details so the add-photo screen can show or edit them. The
	 * request code is ADD_PHOTO, which onActivityResult switches on.
	 */
	public void launchTipAttachViewController() throws SQLException {		
    	Intent nextActivity = new Intent(this, AddPhotoViewController.class);
    	
    	ReportedProblemPhotoAttributes photoInfo = thisAct.photoAttributes;    	
    	
		// With no photo attached, the intent carries no extras and the add-photo screen opens
		// empty.
		if (photoInfo != null) {
			nextActivity.putExtra("fileName", photoInfo.getPhotoName());
			nextActivity.putExtra("filePath", photoInfo.getPath());			
			nextActivity.putExtra("photoDescr", photoInfo.getPhotoDescription());			
			
	    	nextActivity.putExtra("photo", photoInfo.getPhoto());	    	
		}
    	
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.REPORT_PROBLEM.getValue()));
		startActivityForResult(nextActivity, ADD_PHOTO);
	}
		
	

	private void clearPhotoInfo() {
		this.setPhotoInfo(null);    	
    }  
    
    /**
     * Replaces photoAttributes with the given value, where null detaches the photo, and refreshes
     * the photo button to match.
     */
    private void setPhotoInfo(ReportedProblemPhotoAttributes photoAttributes) {
    	
    	if (thisAct.photoAttributes == null) {
    		thisAct.photoAttributes = new ReportedProblemPhotoAttributes();
    	}
    	
    	thisAct.photoAttributes = photoAttributes;
    	    	
		this.setPhotoButtonImage();
    }
    
    /**
     * onActivityResult sets only the photo's name and description, so this method decodes the
     * saved file on a new thread and stores ImageSupport's string form of the bitmap via setPhoto.
     * Failures are only logged and leave the photo data unset.
     */
    private void retrieveNewlyAttachedBitmap() {
    	final String fn = thisAct.photoAttributes.getPhotoName();
    		   
		Runnable r = new Runnable() {
			public void run() {				 				
				try {												
					FileInputStream fs = openFileInput(fn);					
					Bitmap bm = BitmapFactory.decodeStream(fs);
					fs.close();
					thisAct.photoAttributes.setPhoto(ImageSupport.convertBitmapToString(bm));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		
		new Thread(r).start();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {  
    	Log.i(TAG, "onActivityResult(): " + String.valueOf(requestCode));
    	try {
    		
    		switch (requestCode) {    			
		    	// Only RESULT_OK with data changes the photo. A non-empty fileName attaches a new
		    	// photo, and an empty or missing one detaches it. Any other result keeps the
		    	// current photo.
		    	case ADD_PHOTO:		    		
		    		if (resultCode == RESULT_OK) {
			    		if (data != null) {				    			
			    			Bundle extras = data.getExtras();
			    			
			    			String fileName = extras.getString("fileName");
			    			String photoDescr = extras.getString("photoDescr");			    				    			
			    			
			    			if (SharedMethods.isNotNullOrEmpty(fileName)) {
			    				ReportedProblemPhotoAttributes photo = new ReportedProblemPhotoAttributes();
			    				photo.setPhotoName(fileName);			    				
			    				photo.setPhotoDescription(photoDescr);
			    				
			    				thisAct.setPhotoInfo(photo);	
			    				
			    				this.retrieveNewlyAttachedBitmap();			    				
			    			} else {			    				
			    				thisAct.setPhotoInfo(null);
			    			}			    			
			    		}		    			
		    		}
		    	break;
		    	// Request code 100, shared by both connectivity prompts, is logged here and then
		    	// handled by the base class in the same way as the default case.
		    	case requestCodes_wifiEnbld_DwnldData_1:
		    		Log.i(TAG, String.format("ReportAProblemViewController.onActivityResult(1): RequestCode = %s, resultsCode = %s", String.valueOf(requestCode), String.valueOf(resultCode)));

		    		super.onActivityResult(requestCode, resultCode, data);						    					    		
		    	break;		
	    		
		    	default:
		    		Log.i(TAG, String.format("ReportAProblemViewController.onActivityResult(2): RequestCode = %s, resultsCode = %s", String.valueOf(requestCode), String.valueOf(resultCode)));
	    
		    		super.onActivityResult(requestCode, resultCode, data);	    			
		    	break;
	    	}
    	
    	} catch (Exception ex) {
    		ex.printStackTrace();
    		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);	    		
    	}
    }    
         
    /**
     * Without a connection, it prompts to enable Wi-Fi if Wi-Fi is off, otherwise to recheck the
     * connection, and then stops; the callbacks below click Send again once connected. When online
     * with sharing on and no fix, GetCurrentLocation runs first. With a fix already held, or with
     * sharing off, SendProblem starts at once.
     */
    private void sendReport() {    	
    	if (!thisAct.isConnected()) {
    		if (!thisAct.isWiFiEnabled()) {
    			thisAct.promptToEnableWifi(requestCodes_wifiEnbld_DwnldData_1, thisAct.getDefaultEnableWifiPromptInstruction()); 
    		} else {
    			thisAct.promptToRecheckInternetConnection(requestCodes_inetConn_DwnldData_1);
    		}
    		
    		return;    		
    	}  
    	
    	
    	if (this.imgViewShareMyLoc.getIsOn() && currentLocation == null) {
    		new GetCurrentLocation().execute();
    	} else {    	
			new SendProblem().execute();      	
		}	 
    }
    
 
    /**
     * Shown when GetCurrentLocation cannot get a fix within 100 m; the report is not sent from
     * here unless a new attempt succeeds.
     */
    private void showPreciseLocationNotAvailableAlert()
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	
    	String msg = "Your device is unable to provide a precise current location";
       
		 builder.setMessage(msg)
			.setCancelable(false)
			.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					// Cancel stops the listeners and turns sharing off, so the user can press Send
					// again to report without a location.
					public void onClick(DialogInterface dialog, int id) {
						try {
							thisAct.stopLocationListeners();
							 
							thisAct.imgViewShareMyLoc.setOff();
							
							dialog.cancel();
						} catch (Exception ex) {
							ex.printStackTrace();
							Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
						}
					}              
				})	
		  .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
      			try {
      				// Starts a fresh acquisition; the location listeners were left running after
      				// the failed attempt.
      				new GetCurrentLocation().execute();
      				
        			dialog.cancel();
      			} catch (Exception ex) {
      				ex.printStackTrace();
      				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
      			}
              }
          });
		
		AlertDialog alert = builder.create();
		alert.show();   	
    }
    
    /**
     * Only a CONNECTED result clicks Send again, which re-runs hideKeyboard and sendReport; cancel
     * and any other result leave the report unsent.
     */
    @Override
    public void onActivateWiFiFeatureResult(int requestCode, EnableWiFiConnectionResultTypes resultsCode)
    {
    	switch (requestCode) {								
    		case requestCodes_wifiEnbld_DwnldData_1: {
    			if (resultsCode != EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
    				if (resultsCode == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
    					btnSend.performClick();
    				} 
    			} 
    		}							
    		break;															
    	}    	
    }
    
    
    /**
     * Same rule as the Wi-Fi callback: only CONNECTED clicks Send again.
     */
    @Override
	public void onRecheckInternetConnectionResult(int requestCode, RecheckInternetConnectionResultTypes resultsCode)
	{    	    	    	
		switch (requestCode) {	
			case requestCodes_inetConn_DwnldData_1: {			
				if (resultsCode != RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
					if (resultsCode == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {    			
						btnSend.performClick();	    					
					} 
				}
			} 
			break;
		}    	   			
	}  
           
            
	/**
	 * Sets the share switch from the locator-service prompt: UNAVAILABLE and CANCEL turn it off,
	 * AVAILABLE turns it on, and other results leave it unchanged.
	 */
	@Override
	public void onActivateLocatorServiceFeatureResult(int requestCode, EnableLocatorServiceResultTypes resultsCode) throws Exception {
		Log.i(TAG, String.format("ReportAProblemViewController.onActivateLocatorServiceFeatureResult(): RequestCode = %s, resultsCode = %s", String.valueOf(requestCode), String.valueOf(resultsCode)));
		
    	switch (requestCode) {								
    		case requestCodes_locatorservice_shareLoc: {    			
    			switch (resultsCode) {
					case ENABLELOCATORSERVICE_RESULTTYPES_UNAVAILABLE:
						thisAct.imgViewShareMyLoc.setOff(true);
					break;					
					case ENABLELOCATORSERVICE_RESULTTYPES_CANCEL:
						thisAct.imgViewShareMyLoc.setOff(true);
					break;
					case ENABLELOCATORSERVICE_RESULTTYPES_AVAILABLE:
						thisAct.imgViewShareMyLoc.setOn(true);		
					
					break;
					default:					
					break;
				}    			
    			
    			
    		}							
    		break;															
    	}    	
	}
	
	
	
	/**
	 * Its result is one of the message fields below, and onPostExecute compares the result against
	 * them to pick the next step.
	 */
	private class GetCurrentLocation extends AsyncTask<String, Void, String> {		
		private Exception taskException;
		private final ProgressDialog locationDialog = new ProgressDialog(thisAct);
		private final String preciseLocationNotAvailable = "Your device is unable to provide a precise current location";
		private final String locationProcessing = "Acquiring current location";
		private final String locationServicesDisabled = "Location Services Not Enabled";
		private final String locationServicesFailed = "Location Services Failed";
		private final String locationAcquired = "Location Acquired";
	    
		@Override
		protected void onPreExecute() {
			try {			
				// Listeners start before the background poll so getLastLocation has fresh fixes to
				// return; the dialog cannot be dismissed while waiting.
				thisAct.startLocationListeners();
																																			
				locationDialog.setCancelable(false);
				locationDialog.setMessage(locationProcessing);
				locationDialog.show();
			} catch (Exception ex) {			
		    	Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
			}			
		}
		
		@Override
		protected String doInBackground(String... params) {
			String s = null;			
			
			try {
				if (thisAct.isLocatorServiceEnabled()) {
					boolean locAcquired = false;
					Location tempLoc = null;
					// Sets a timer to 10 seconds
					long end = System.currentTimeMillis() + (10 * 1000); 
									
					// Polls until a fix reaches 25 m accuracy or better, or until the deadline
					// passes; tempLoc keeps the last poll's value, which may be null.
					while (!locAcquired && System.currentTimeMillis() < end) 
					{
						tempLoc = thisAct.getLastLocation(10);
						
						if (tempLoc != null) {										
							if (tempLoc.getAccuracy() <= 25) {
								locAcquired = true; // Exits the loop
							}
						}					
					}
					
					// After the loop, a looser 100 m limit applies. For example, a last fix of 60
					// m is accepted, while one of 150 m, or no fix at all, yields
					// preciseLocationNotAvailable.
					if (tempLoc != null && tempLoc.getAccuracy() <= 100) {
						thisAct.currentLocation = tempLoc;
						
						// Listeners are stopped only on success; after any other result they keep
						// running for Try Again until Cancel or onDestroy stops them.
						thisAct.stopLocationListeners();
						
						s = locationAcquired;
					} else {					
						s = preciseLocationNotAvailable;
					}
				} else {
					s = locationServicesDisabled;
				}
			} catch (Exception ex) {
				// The exception is kept for onPostExecute, and the result becomes
				// locationServicesFailed.
				taskException = ex;
				s = locationServicesFailed;
			}			
			
			return s;
		}

		@Override
	    protected void onCancelled() {
			locationDialog.dismiss();
		}

		@Override
	    protected void onPostExecute(String result) {
			try {			
				if(locationDialog.isShowing()) {
					locationDialog.dismiss();
				}
			
				// After the task exception's own message is shown, the locationServicesFailed
				// result falls through to the last branch and is shown as a second toast.
				if (taskException != null) {			
					Toast.makeText(getBaseContext(), taskException.getMessage(), Toast.LENGTH_LONG).show();
				}																
				
			    if (result.equals(locationServicesDisabled)) {
			    	Global.openReportDialog(thisAct, "Warning", "Location Services are not enabled for this application");  
			    } else if (result.equals(locationAcquired)) {
			    	// A good fix goes straight on to sending, so the user does not press Send a
			    	// second time.
			    	new SendProblem().execute();
			    } else if (result.equals(preciseLocationNotAvailable)) {
			    	thisAct.showPreciseLocationNotAvailableAlert();
			    } else {				    	
			    	Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();				
			    }
							    	
			} catch (Exception ex) {
				// Ignored
			}			
		}
	}
	
	/**
	 * Does the validation and the upload in the background and hands its outcome to onPostExecute
	 * as an AsyncTaskResultsMsgInfo composite string, which is parsed back there.
	 */
	private class SendProblem extends AsyncTask<String, String, String> {
	    private final String loadingListCompletedMsg = "Report a Problem Send - Completed";
	    private final String loadingListFailedMsg = "Report a Problem Send - Failed";
	    
		private final ProgressDialog progressDialog = new ProgressDialog(thisAct);

		@Override
		protected void onPreExecute() {
	    	try {
	    		progressDialog.setMessage("Sending Report a Problem ...");
	    		progressDialog.setCancelable(false);
	    		progressDialog.show();
	    	}
	    	catch (Exception ex) {	    		
	    		String ex_msg = ex.getMessage();
	    		ex.printStackTrace();
	    		Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();							
	    	}
	    }

		@Override
		protected String doInBackground(String... args) {			
			
			String compositeMessage;
			
	    	try {	  
	    		// Checks run in order: login, then subject, then message. The first failure
	    		// becomes the result, and nothing is sent.
	    		if (!Global.userIsLoggedIn()) {
	    			AsyncTaskResultsMsgInfo loginMsg = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.FEATURE_ACCESS_ERROR, null, thisAct.getResources().getString(R.string.report_problem_login_requirement_msg));	    			
	    			compositeMessage = loginMsg.getCompositeMessage();
	    		} else {	    		
		    		String subject = SharedMethods.getEditableValue(editTextSubject);
		    		
		    		if (SharedMethods.isNullOrEmpty(subject)) {		    			
		    			AsyncTaskResultsMsgInfo subjectRequiredAlertMsg = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), "Subject required");	    			
		    			compositeMessage = subjectRequiredAlertMsg.getCompositeMessage();		    			
		    		} else {
		    		
			    		String message = SharedMethods.getEditableValue(editTextMessage);
			    		
			    		if (SharedMethods.isNullOrEmpty(message)) {		    			
			    			AsyncTaskResultsMsgInfo messageRequiredAlertMsg = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR, thisAct.getResources().getString(R.string.validation_failed), "Message required");	    			
			    			compositeMessage = messageRequiredAlertMsg.getCompositeMessage();		    			
			    		} else {		    											
			    							    									    	    	
			    			ReportAProblemRequest requestInfo = new ReportAProblemRequest();
							
			    			ReportAProblemRequestBase requestBase = new ReportAProblemRequestBase();
			    			requestBase.setReportedProblem(requestInfo);
			    			
			    			// The request takes a list, but this screen only ever adds a single
			    			// photo to it.
			    			if (thisAct.photoAttributes != null) {	
			    				ArrayList<ReportedProblemPhotoAttributes> photoAttribs = new ArrayList<ReportedProblemPhotoAttributes>();
			    				photoAttribs.add(thisAct.photoAttributes);
			    				requestInfo.setReportedProblemPhotosAttributes(photoAttribs);
			    			}			    			
			    			
			    			// Latitude and longitude are set only when a fix is held; with sharing
			    			// off, currentLocation has been cleared.
			    			if (thisAct.currentLocation != null) {
			    				requestInfo.setLatitude(thisAct.currentLocation.getLatitude());
			    				requestInfo.setLongitude(thisAct.currentLocation.getLongitude());
			    			}
			    							    			
			    			requestInfo.setMessage(message);
			    			requestInfo.setOrgId(agency.getReportedProblemAgencyId());
			    			requestInfo.setSendToName(agency.getReportedProblemName());
			    			requestInfo.setSendToEmail(agency.getReportedProblemToEmail());
			    			requestInfo.setSubject(subject);				
						
			    			// A null response counts as a failed submission, and any non-null
			    			// response counts as success.
			    			ReportAProblemResponse response = ReportProblemHTTPUtility.submitReport(requestBase);
			    			
			    			if (response == null) {
			    				AsyncTaskResultsMsgInfo messageAlertMsg = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.WEBSERVICE_SUBMISSION_ERROR, null, loadingListFailedMsg);						
			    				compositeMessage = messageAlertMsg.getCompositeMessage();
			    			} else {						
			    				AsyncTaskResultsMsgInfo resultMsg = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, loadingListCompletedMsg);						
			    				compositeMessage = resultMsg.getCompositeMessage();
			    			}
			    		}
		    		}
	    		}	    	    		    		
	    		
	    	} catch (Exception ex) {
	    		// Any exception during validation or upload becomes a SYSTEM_ERROR result that
	    		// carries the exception message.
	    		String ex_msg = ex.getMessage();
	    		ex.printStackTrace();
	    		
	    		AsyncTaskResultsMsgInfo errorMsg = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR, thisAct.getResources().getString(R.string.error), "Report a Problem Send - Failed:\r\n\r\n" + ex_msg);	    					    		
	    		compositeMessage = errorMsg.getCompositeMessage();	    		
	    	}	    		    	
	    	
	    	return compositeMessage;	    	  	
		}
		
		@Override
	    protected void onPostExecute(String msg) {
			try {
				if(progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
													
				// Rebuilds the message info from the string made in doInBackground to tell success
				// from failure.
				AsyncTaskResultsMsgInfo results = new AsyncTaskResultsMsgInfo(msg);				
				
				if (results.isSuccessful()) {
					// Success shows the completion message, passing an extra true flag; failures
					// show the parsed message under the error title.
					Global.openReportDialog(thisAct, null, loadingListCompletedMsg, true);
				} else {
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), results.getMessage());
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);				
			}			
		}
	}	
}
