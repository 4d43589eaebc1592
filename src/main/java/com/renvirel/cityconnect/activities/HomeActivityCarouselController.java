package com.renvirel.cityconnect.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeIntents;
import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.carousel.controls.Carousel;
import com.renvirel.cityconnect.carousel.controls.CarouselAdapter;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.FlagDbase;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;

public class HomeActivityCarouselController  extends PEActivity implements IPEActivity { 
	private final String TAG= HomeActivityCarouselController.class.toString();
	private HomeActivityCarouselController thisAct;
	private DisplayMetrics displayMetrics;
	private AgencyDbase agency;
	private boolean selectionHandled = false;
	
	private ImageView imageViewSignIn;
	private ImageView imageViewSettings;
	private ImageView imageAgencyBackGround;
	private ImageView imageCarouselGridToggle;
	
	private TextView txtViewAgencyName;
    private Carousel carousel;
    private GridView gridview;
	
    private final int positionCrimeReports = 0;
    private final int positionAnonymousTip = 1;
    private final int positionReportProblem = 2;
    private final int positionYoutube = 3;
    private final int positionWebSite = 4;
    private final int positionTwitter = 5;
    private final int positionFacebook = 6;
    private final int positionBlog = 7;
    private final int positionAgency = 8;
    
	private final int requestCodes_connection_Blog = 200;
	private final int requestCodes_connection_FaceBook = 201;
	private final int requestCodes_connection_Twitter = 202;
	private final int requestCodes_connection_WebSite = 203;
	private final int requestCodes_connection_Youtube = 204;
    
	// The onCreate() method is called when an Activity is first created.
	@Override
	public void onCreate(Bundle savedInstanceState) {
	     // setContentView() runs before super.onCreate() here. Any exception during setup is
	     // caught below and shown as a toast, so a failing step leaves the views wired only up to
	     // that point.
	     try {
            setContentView(R.layout.activity_home_carousel_view_controller);
	    	 super.onCreate(savedInstanceState);
	    	 
	    	 // Keep a reference to the current Activity for use in the listeners.
			 this.thisAct = this;
	    	 
	    	// Mark the home activity as the current activity.
	    	//
	    	FlagHelper.storeFlagInDbase("homeActivity", "1");
	 
	         // Get the device's Height & Width.
	         thisAct.displayMetrics = SharedMethods.getDisplayMetrics( thisAct );
	         
	         // Get the information of the agency that is installed with the app
	         // (name, URLs, images, etc.).
	         agency = AgencyDataHelper.getActiveAgencyInfo();
	         
	         imageViewSignIn = (ImageView) findViewById(R.id.imgViewHACSignIn);
	         
	         // Attach an OnClickListener object to the imageViewSignIn object for use in launching the Sign In Activity.
	         imageViewSignIn.setOnClickListener(new View.OnClickListener() { 
	             // Called when the view has been clicked.
	           	 public void onClick(View v) {
	           	  try {  	 
	           		thisAct.launchSignInActivity();
	           	  } catch(Exception ex) {
	           		ex.printStackTrace();
	           	    Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
	           	  } 	
	           	}	
		     });
	         		
	         imageViewSettings = (ImageView) findViewById(R.id.imgViewHACSettings);
	         
	         // Attach an OnClickListener object to the imageViewSettings object for use in launching the Settings Activity.
	         imageViewSettings.setOnClickListener(new View.OnClickListener() { 
	             // Called when the view has been clicked.
	           	 public void onClick(View v) {
	           	    try {
	              		  thisAct.launchSettingsActivity();
	               	 } catch(Exception ex) {
	           		    ex.printStackTrace();
	           	        Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
	           	     } 
	           	 }	
		     });		
	         
			imageAgencyBackGround = (ImageView) findViewById(R.id.imgViewHACBackgroundImage);
			
			this.setBackgroundImage(thisAct, imageAgencyBackGround);    
	         	          
	        /*
	         * User clicks on this icon to go to the Grid control for selection of the actions.
	         */
	         imageCarouselGridToggle = (ImageView) findViewById(R.id.imgViewHACCarouselGridToggle);
			
			 // Attach an OnClickListener object to the imageGridToggle object for use in launching
			 // the Grid Activity.
			 imageCarouselGridToggle.setOnClickListener(new View.OnClickListener() { 	
			    // Called when the view has been clicked.
			    public void onClick(View v) {
					try {
			            thisAct.launchHomeGridActivity();
			            
			            // Dispose of this activity context.
			            thisAct.finish();
					} catch(Exception ex) {
						ex.printStackTrace();
			            Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			        }  	
			     }	
		    });
			 
	         txtViewAgencyName = (TextView) findViewById(R.id.textViewHACAgencyName);
	         
	         this.setAgencyName();
	        
	        // 1. Get a reference to the carousel.
	        this.carousel = (Carousel) this.findViewById( R.id.carousel );
	       
	        // Set the on item click listener for the carousel.
	        //
	        this.carousel.setOnItemClickListener(new CarouselAdapter.OnItemClickListener() {
	            public void onItemClick(CarouselAdapter<?> parent, View view, int position, long id) {
	            	try {
	            		// The flag guards against a second click starting another launch while the
	            		// first one is still running. It is cleared only when launchActivity()
	            		// returns normally.
	            		if( thisAct.selectionHandled == false ) {
	            			thisAct.selectionHandled = true;
	            	    	thisAct.launchActivity(position);
		            		// launchActivity() catches its own exceptions, so this reset is
		            		// normally reached even when a launch fails.
		            		thisAct.selectionHandled = false;
	            		}
				     } catch(Exception ex) {
				    	ex.printStackTrace();
				        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
				     }
	           }
	        });
	        
	        // 2. Relaunch the previously active activity, if any.
			// 
			thisAct.checkForRedirect();
	    } catch( Exception ex ) {
	    	// Exceptions with a null message are only printed, and no toast is shown.
	    	String ex_msg = ex.getMessage();
	    	ex.printStackTrace();
	    	if( ex_msg != null )
	    		Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
	    }
	}

	/*
    * Reloads the agency data and lays out the views again when the configuration, e.g. the orientation, changes.
    */
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
   	try {
   		super.onConfigurationChanged(newConfig);
   		 
        // Get the agency information.
       	thisAct.agency = AgencyDataHelper.getActiveAgencyInfo();
        
        // Get the device's Height & Width.
       	thisAct.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
   	 
      	// The agency and display metrics are reloaded above, so the name and background match the
      	// new configuration.
      	this.setAgencyName();
   			
   	    this.setBackgroundImage(thisAct, this.imageAgencyBackGround);     
   		
   	    // Only this handler resizes the carousel. onCreate() keeps the layout's own dimensions
   	    // until the first configuration change.
   	    this.setCarouselDimensions();
   	    this.carousel.invalidate();
   	} catch(Exception ex) {
		String ex_msg = ex.getMessage();
   	    ex.printStackTrace();
   	    if( ex_msg != null )
  			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
   	}
   }

   @Override
   protected void onResume() {
      try {
         // The agency is reloaded on every resume, so changes made in other screens show up when
         // the user returns here.
         super.onResume();
         
         // Get the agency information.
         thisAct.agency = AgencyDataHelper.getActiveAgencyInfo();
         
         // Get the device's Height & Width.
        	thisAct.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);		
        	
      	 this.setAgencyName();

        	this.setBackgroundImage(thisAct, imageAgencyBackGround);

      } catch(Exception ex) {
			String ex_msg = ex.getMessage();
      	    ex.printStackTrace();
      	    if( ex_msg != null )
      			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
      }	
   }

   @Override
   public void onPause() {
      super.onPause();
      try {
         // Leaving this screen for any reason records the home carousel as the previous activity.
         // A failed write is only printed.
         FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
      } catch(SQLException e) {
         e.printStackTrace();
      }
   }

   @Override   
   // When Home is the active form and the user presses on the 'back' button, this event handler is called and will allow the user to exit the application.
   //
   public void onBackPressed() {
   	// Back does not finish this activity. It asks for confirmation and then moves the task to the
   	// background.
   	try {
   		// User wants to exit the application.
   		// Give the user a message selection with the option to cancel.
   		thisAct.confirmExitApp();
   	} catch(Exception ex) {
   		SharedMethods.printStackTrace(ex);
   	}
}

 private void confirmExitApp() {
	     String msg = "Click 'OK' to go back to your device's home screen.";
	     
	     AlertDialog.Builder builder = new AlertDialog.Builder(this);
	     builder.setMessage(msg)
	     		.setCancelable(false)
	            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int id) {
	                    try {
	                       dialog.cancel();
	                    } catch(Exception ex) {
	                       ex.printStackTrace();
	                       Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
	                    }	
	                }
	            })
	         .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog, int id) {
	                 try {
	                     // Store the home carousel as the previous activity.
	                     //
	                     FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
	                     
	                     // Gracefully exit the App, send the app to the background.
	                     // It is not killed; it is a stay-up-in-memory paused state where the user may still resume the App's activity without 
	                     // restarting the app.
	                     moveTaskToBack(true);

	                 } catch(Exception ex) {
	                     ex.printStackTrace();
	                     Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
	                 }
	             }
	         });

	     AlertDialog alert = builder.create();
	     alert.show();
	   
   	}
   
   public void onWindowFocusChanged(boolean hasFocus) {
       try {
     	  super.onWindowFocusChanged(hasFocus);
     	  
           // The sign-in icon is refreshed whenever the window gains or loses focus. This covers a
           // return from the Sign In screen.
           this.setSignInStatusImage();
       } catch(Exception ex) {
    	   String ex_msg = ex.getMessage();
     	   ex.printStackTrace();
     	   if( ex_msg != null )
     			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
       }	
    }
    
    private void setSignInStatusImage() throws SQLException {
    	// The null check covers focus changes that arrive before onCreate() has found the view.
    	if( thisAct.imageViewSignIn != null ) {
    		if(Global.userIsLoggedIn() ) {
    			thisAct.imageViewSignIn.setImageResource(R.drawable.bottombar_signedinactive);
    		} else {
    			thisAct.imageViewSignIn.setImageResource(R.drawable.bottombar_signin);
    		}
    	}
    }
    
    private void setAgencyName() {
       // This assumes the agency is loaded. A null agency throws here and is caught by the
       // caller's handler.
       this.txtViewAgencyName.setText(agency.getCityConnectName());
    }
    
    // Relaunches the activity recorded as the previous one, then stores the home carousel as the previous activity.
    private void checkForRedirect() throws SQLException {
		short prevAct;

		// Get the previous activity flag stored in the dbase.
		//
		prevAct = FlagHelper.getPreviousActivityFlag();

		// The stored flag selects which screen to reopen when the home carousel is created. Values
		// outside 4 to 12 fall through, and no screen is launched.
		switch( prevAct ) {
			case 4:
				// Relaunch the CrimeReports activity.
				thisAct.launchCrimeReportsActivity();
				break;
				
			case 5:
				// Relaunch the Agency Information activity.
				thisAct.launchAgencyInfoActivity();
				break;
				
			case 6:
				// Relaunch the Anonymous Tip activity.
				thisAct.launchTipsListActivity();
				break;
				
			case 7:
				// Relaunch the Report A Problem activity.
				thisAct.launchReportAProblemActivity();
				break;
				
			case 8:
				// Relaunch the agency web site.
				thisAct.launchWebsiteActivity();
				break;

			case 9:
				// Relaunch the agency Facebook web site.
				thisAct.launchFacebookActivity();
				break;

			case 10:
				// Relaunch the agency Twitter web site.
				thisAct.launchTwitterActivity();
				break;
	
			case 11:	
				// Relaunch the agency blog web site.
				thisAct.launchBlogActivity();
				break;
				
			case 12:
				// Relaunch the agency YouTube site.
				thisAct.launchYouTubeActivity();
				break;

		}

		// This is written after any relaunch, so the redirect fires only once. The next time the
		// carousel is created, it finds the home carousel value and does not redirect again.
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
    }

	private void setBackgroundImage(Context context, ImageView backGroundImageView) {
        // This is called from onCreate(), onResume() and onConfigurationChanged(). It depends on
        // the agency and displayMetrics fields having been refreshed first.
        Bitmap backGroundImg = ImageSupport.getAgencyBackgroundImage(this.getBaseContext(), agency, displayMetrics);
        if( backGroundImg != null ) {
        	backGroundImageView.setImageBitmap(backGroundImg);
        	// The scale type is set only when a bitmap was returned. If the image is null, the
        	// view keeps whatever it showed before.
        	switch( SharedMethods.getOrientation(thisAct) ) {  
            	case Configuration.ORIENTATION_PORTRAIT:
            		backGroundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            		break;
            	case Configuration.ORIENTATION_LANDSCAPE:
               	    backGroundImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            		break;
        	}
        }
	}
	
	private void setCarouselDimensions() {
		// The portrait case fills the parent. Any orientation other than portrait or landscape
		// leaves the current layout parameters untouched.
		switch( SharedMethods.getOrientation(thisAct) ) {  
			case Configuration.ORIENTATION_PORTRAIT:
				// Let the carousel fill its parent.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				
				// Set the carousel's width and height parameters for display. 
				carousel.setLayoutParams(layoutParams);
				
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				// Size the carousel from the display width and height in pixels.
				int width = this.displayMetrics.widthPixels;
				int height = this.displayMetrics.heightPixels;
				
				// This is derived from the display size in pixels. For example, 1280 x 720 gives a
				// carousel of 1080 x 820 with a 50 pixel bottom margin. The height can be larger
				// than the screen.
				layoutParams = new LinearLayout.LayoutParams(width - 200, height + 100);
				layoutParams.setMargins(0,0,0,50);
				carousel.setLayoutParams(layoutParams);
				break;
				
		}	
	}
	
	private void launchSignInActivity() throws SQLException {
		Intent nextActivity;
		
		// Store the home carousel as the previous activity.
		//
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
		
		// Launch the Sign In activity.
		nextActivity = new Intent(this, SignInViewController.class);
			
		this.startActivity(nextActivity);
	}
	
	private void launchSettingsActivity() throws SQLException {
		Intent nextActivity;
		
		// Store the home carousel as the previous activity.
		//
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
		
		// Launch the Settings activity.
		nextActivity = new Intent(this, SettingsViewController.class);
			
		this.startActivity(nextActivity);
	}
	
	public void launchBlogActivity() throws SQLException {
        Intent nextActivity;
        String url = agency.getBlogUrl();

        // A null or empty URL opens the unavailable screen with the site description "Blog"
        // instead of the web view.
        if( SharedMethods.isNullOrEmpty(url) ) {
    		nextActivity = new Intent(thisAct, WebSiteUnavailableViewController.class);
    		Bundle bundle = new Bundle();
    		bundle.putString("__web_site_description__", "Blog");
    		nextActivity.putExtras(bundle);
    		
    		// Store the home carousel as the previous activity.
    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
        	
            startActivityForResult(nextActivity, 1);
    	} else {
    		// The agency has a blog url.
    		//
    		// If connected then launch the 'Blog Web Site'. Otherwise prompt to enable WiFi
    		// or to retry the connection.
    		//
    		if( this.isConnected() ) {
	    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
    	    	
	    		nextActivity = new Intent( this, BlogWebSiteViewController.class);
	            startActivityForResult(nextActivity, 1);
				
    		} else {
    			// Only enable WiFi.
    			if( !this.isWiFiEnabled() ) {
    				thisAct.promptToEnableWifi( this.requestCodes_connection_Blog, this.getDefaultEnableWifiPromptInstruction() );
    			} else {
    	    		// If connection check fails then give user a notification with a retry option.
    				thisAct.promptToRecheckInternetConnection( this.requestCodes_connection_Blog );
    			}
    		}
	 	}
	}
	
	public void launchFacebookActivity() throws SQLException {
        Intent nextActivity;
        String url = agency.getFacebookUrl();

        if( SharedMethods.isNullOrEmpty(url) ) {
    		nextActivity = new Intent(thisAct, WebSiteUnavailableViewController.class);
    		Bundle bundle = new Bundle();
    		bundle.putString("__web_site_description__", "Facebook");
    		nextActivity.putExtras(bundle);
    		
    		// Store the home carousel as the previous activity.
    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
    		
    		this.startActivityForResult(nextActivity, 1);
    	} else {
    		// The agency has a Facebook url.
    		//
    		// If connected then launch the 'Facebook Web Site'. Otherwise prompt to enable WiFi
    		// or to retry the connection.
    		//
    		if( this.isConnected()  ) {
	    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
    	    	
	    		nextActivity = new Intent( this, FacebookWebSiteViewController.class);

	    		this.startActivityForResult(nextActivity, 1);		
    		} else {
    			// Only enable WiFi.
    			if( !this.isWiFiEnabled() ) {
	    			thisAct.promptToEnableWifi( this.requestCodes_connection_FaceBook, this.getDefaultEnableWifiPromptInstruction() );
    			} else {
    	    		// If connection check fails then give user a notification with a retry option.
	    			thisAct.promptToRecheckInternetConnection( this.requestCodes_connection_FaceBook );
    			}
    		}
	 	}
	}
	
	public void launchTwitterActivity() throws SQLException {
        Intent nextActivity;
        String url = agency.getTwitterUrl();

        if( SharedMethods.isNullOrEmpty(url)  ) {
    		nextActivity = new Intent(thisAct, WebSiteUnavailableViewController.class);
    		Bundle bundle = new Bundle();
    		bundle.putString("__web_site_description__", "Twitter");
    		nextActivity.putExtras(bundle);
    		
    		// Store the home carousel as the previous activity.
    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
    		
    		this.startActivityForResult(nextActivity, 1);
    	} else {
    		// The agency has a Twitter url.
    		//
    		// If connected then launch the 'Twitter Web Site'. Otherwise prompt to enable WiFi
    		// or to retry the connection.
    		//
    		if( this.isConnected()  ) {
	    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
    	    	
	    		nextActivity = new Intent(this, TwitterWebSiteViewController.class);
	    		this.startActivityForResult(nextActivity, 1);
				
    		} else {
    			// Only enable WiFi.
    			if( !this.isWiFiEnabled() ) {
    				thisAct.promptToEnableWifi( this.requestCodes_connection_Twitter, this.getDefaultEnableWifiPromptInstruction() );
    			} else {
    	    		// If connection check fails then give user a notification with a retry option.
    				thisAct.promptToRecheckInternetConnection( this.requestCodes_connection_Twitter );
    			}
    		}
	 	}
	}
	
	public void launchWebsiteActivity() throws SQLException {
		Intent nextActivity;
        String url = agency.getWebsiteUrl();

        if( SharedMethods.isNullOrEmpty(url)  ) {
    		nextActivity = new Intent(thisAct, WebSiteUnavailableViewController.class);
    		Bundle bundle = new Bundle();
    		bundle.putString("__web_site_description__", "Website");
    		nextActivity.putExtras(bundle);
    		
    		// Store the home carousel as the previous activity.
    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
    		
    		this.startActivityForResult(nextActivity, 1);
    	} else {
    		// The agency has a web site url.
    		//
    		// If connected then launch the 'Web Site'. Otherwise prompt to enable WiFi
    		// or to retry the connection.
    		//
    		if( this.isConnected()  ) {
	    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
    	    	
	    		 nextActivity = new Intent(this, WebSiteViewController.class);

	    		this.startActivityForResult(nextActivity, 1);		
    		} else {
    			// Only enable WiFi.
    			if( !this.isWiFiEnabled() ) {
    				thisAct.promptToEnableWifi( this.requestCodes_connection_WebSite, this.getDefaultEnableWifiPromptInstruction() );
    			} else {
    	    		// If connection check fails then give user a notification with a retry option.
    				thisAct.promptToRecheckInternetConnection( this.requestCodes_connection_WebSite );
    			}
    		}
	 	}
	}
	
	/**
	 * Unlike the other launch methods, this one catches every exception itself and throws nothing
	 * to launchActivity().
	 */
	public void launchYouTubeActivity()  {
		try {
	        String url = agency.getYoutubeUrl();
	 
	        if( SharedMethods.isNullOrEmpty(url) ) {
	    		Intent nextActivity = new Intent(thisAct, WebSiteUnavailableViewController.class);
	    		Bundle bundle = new Bundle();
	    		bundle.putString("__web_site_description__", "YouTube");
	    		nextActivity.putExtras(bundle);
	    		
	    		// Store the home carousel as the previous activity.
	    		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
	    		
	    		this.startActivityForResult(nextActivity, 1);
	    	} else {
	    		// The agency has a YouTube url.
	    		//
	    		// If connected then launch the YouTube url. Otherwise prompt to enable WiFi
	    		// or to retry the connection.
	    		//
	    		if( this.isConnected()  ) {
				    // The YouTube app is used only if it is installed and can resolve the user
				    // intent. In every other case the URL opens in the browser.
				    if( YouTubeIntents.isYouTubeInstalled(thisAct) ) {
				    	// YouTube is installed.
				    	// 
				    	if( YouTubeIntents.canResolveUserIntent(thisAct) ) {
				    		// The canResolveUserIntent(android.content.Context context) method checks if there is some installed  
				    		// application able to receive an Intent that refers to a YouTube URL request for a user to watch a video. 
				    		//
				    		thisAct.launchingYoutubeUsingYoutubeApp();
				    	} else {
				    		// The YouTube app cannot handle the request, so default to the browser.
				    		thisAct.launchingYoutubeInBrowser();
				    	}
				    } else {
				    	// YouTube is currently not installed so default to the browser to display the YouTube url request.
				    	thisAct.launchingYoutubeInBrowser();
				    }
	    		} else {
	    			// Only enable WiFi.
	    			if( !this.isWiFiEnabled() ) {
	    				thisAct.promptToEnableWifi( this.requestCodes_connection_Youtube, this.getDefaultEnableWifiPromptInstruction() );
	    			} else {
	    	    		// If connection check fails then give user a notification with a retry option.
	    				thisAct.promptToRecheckInternetConnection( this.requestCodes_connection_Youtube );
	    			}
	    		}
		 	}   
		 
		} catch(Exception ex) {
	    } 
	}
	
	public void launchReportAProblemActivity() throws SQLException {
		Intent nextActivity;	
		
		// Cases where the ReportProblem feature is not available.
		//
		if( agency.reported_problem_name.equals("NA") ) {
			// The agency does not support reported problems.
			//
			// Issue the dialog stating the site is unavailable.
			// 
			nextActivity = new Intent(this, WebSiteUnavailableViewController.class);
			Bundle bundle = new Bundle();
			bundle.putString("__web_site_description__", "Report Problem");
			nextActivity.putExtras(bundle);
			
			// Store the home carousel as the previous activity.
			//
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
			
			this.startActivityForResult(nextActivity, 1);
		} else {
			// The agency supports reported problems, so launch the Report A Problem activity.
			// 
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
	    	
			nextActivity = new Intent( this, ReportAProblemViewController.class);
     	
			this.startActivityForResult(nextActivity, 1);
		}
  	}
		
	public void launchTipsListActivity() throws SQLException {
		Intent nextActivity;
		
		// Clear the Camera Capture result info of the Anonymous Tip activity.
		AnonymousTipV2ViewController.cameraActivityForResultInfo = null;
		
		// Clear the File Chooser result info of the Anonymous Tip activity.
		AnonymousTipV2ViewController.fileChooserActivityForResultInfo = null;
		
	    // Store the home carousel as the previous activity.
 	 	// 
 	 	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
 	       	
 	 	// Launch the Tips activity.
        nextActivity = new Intent( this, TipsViewController.class); 
		
 	 	this.startActivityForResult(nextActivity, 1);
	 }
	
	public void launchAgencyInfoActivity() throws SQLException {
		Intent nextActivity;	
		
	    // Store the home carousel as the previous activity.
 	 	// 
 	 	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
 	       	
 	 	// Launch the Agency Information activity.
        nextActivity = new Intent( this, AgencyInfoViewController.class); 
		
 	 	this.startActivityForResult(nextActivity, 1);
	 }
	
	// Switches from the carousel to the grid home screen.
   private void launchHomeGridActivity() throws SQLException {
 	    Intent nextActivity;
	       	
        // Store the home carousel as the previous activity.
 	 	// 
 	 	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
 	       	
 	 	// Launch the home grid activity.
        nextActivity = new Intent( this, HomeActivityGridController.class); 
		
     	thisAct.startActivity(nextActivity);
	}
	
	public void launchCrimeReportsActivity() throws SQLException {
		Intent nextActivity;
		
		Integer crimeReportsAgencyId = agency.getCrimeReportsAgencyId(); 
		// A null crime reports agency id means the feature is unsupported. Any non-null id,
		// including zero, launches the CrimeReports screen.
		if( crimeReportsAgencyId == null ) {
			// The agency has no crime reports agency identifier, therefore the agency does not support crime reports.
			//
			// Issue the dialog stating the site is unavailable.
			// 
			nextActivity = new Intent(this, WebSiteUnavailableViewController.class);
			
			// Set the "Website Name" in the Bundle object so that it can be displayed in the message box.
			Bundle bundle = new Bundle();
			bundle.putString("__web_site_description__", "CrimeReports");
			
			// Store the home carousel as the previous activity.
			//
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
			
			// The bundle is attached after the flag write. The order does not matter, because both
			// steps happen before startActivityForResult().
			nextActivity.putExtras(bundle);
			
			this.startActivityForResult(nextActivity, 1);
			
		} else {
			// The agency has a crime reports agency identifier, so launch the CrimeReports activity.
			nextActivity = new Intent(this, CrimeReportsViewController.class);
			
			// Store the home carousel as the previous activity.
			// 
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
			
			this.startActivityForResult(nextActivity, 1);
	 	}
   }

   private void launchActivity( int position ) {
	   try { 
		   // The cases follow the carousel item order, from 0 to 8. An index outside that range
		   // does nothing.
		   switch( position ) {
		   	   // User clicks on the crime reports item.
		       case positionCrimeReports:
		          this.launchCrimeReportsActivity();
		          break;
		       case positionAnonymousTip:
		          this.launchTipsListActivity();
		          break;
		       case positionReportProblem:
		          this.launchReportAProblemActivity();
		          break;
		       case positionYoutube:
		    	  this.launchYouTubeActivity();
			      break;
		       case positionWebSite:
			      this.launchWebsiteActivity();
			      break;
		       case positionTwitter:
			      this.launchTwitterActivity();
			      break;
		       case positionFacebook:
			      this.launchFacebookActivity();
			      break;
		       case positionBlog:
			      this.launchBlogActivity();
			      break;
		       case positionAgency:
	     	      this.launchAgencyInfoActivity();
		          break;
	       }
	   } catch(Exception ex) {
		  String msg = ex.getMessage();
       	  ex.printStackTrace();
       	  // All launch failures are shown in the report dialog, and the carousel stays on screen.
       	  Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
       }
   }
   
   
   private void confirmYouTubeInstallation(String msg) {
       AlertDialog.Builder builder = new AlertDialog.Builder(this);
       builder.setMessage(msg)
    		 .setCancelable(false)
             .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                      try {
                          dialog.cancel();
                          
                      } catch(Exception ex) {
                          ex.printStackTrace();
                          Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                      }
                 }
             })
           .setPositiveButton("Install", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                  try {
                      thisAct.launchGooglePlayToInstallYoutubeAppActivity();
                        
                  } catch(Exception ex) {
                      ex.printStackTrace();
                      Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                  }
              }
          });

    	AlertDialog alert = builder.create();
        alert.show();
   }
   
   private void launchGooglePlayToInstallYoutubeAppActivity() throws SQLException {
        String marketURL = "market://details?id=%%packagename%%".replace("%%packagename%%", "com.google.android.youtube");

        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL));
        // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        
        // Store the home carousel as the previous activity.
    	// 
    	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
          
        startActivity(intent);
   }

   private void launchingYoutubeInBrowser() throws SQLException {
	   // Need to check for "LEAVING APPLICATION" notice.
	   //
       if( FlagHelper.flagExistsInDbase(FlagDbase.FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN) ) {
    	  thisAct.launchYoutubeUsingBrowser();
       } else {
           AlertDialog.Builder builder = new AlertDialog.Builder(this);
           builder.setTitle("Notice")
           		  .setMessage(thisAct.getResources().getString(R.string.leaving_application_warning))
           			  .setCancelable(false);
    	   
           builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
                   try {
                	   thisAct.launchYoutubeUsingBrowser();
                       
                   } catch(Exception ex) {
                       ex.printStackTrace();
                       Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
                   }
               }
           });
          
           builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                      try {
                          dialog.cancel();

                      } catch(Exception ex) {
                          ex.printStackTrace();
                          Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
                      }
                  }
          });
          AlertDialog alert = builder.create();
          alert.show();
           
          // Set State Variable as LeavingApplicationNotice being shown.
          FlagHelper.storeFlagInDbase(new FlagDbase(FlagDbase.FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN, "1"));
       }
   }
   
   private void launchYoutubeUsingBrowser() throws SQLException	{
   	    // The URL is taken from the YouTube field in the agency dbase record.
   	    //
   	    AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
   	    String youtubeURL = agency.getYoutubeUrl();
    	
    	// Store the home carousel as the previous activity.
     	// 
     	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));	      

        // This depends on the URL having been checked as non-empty in launchYouTubeActivity()
        // before this path is reached.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeURL));
        thisAct.startActivity(intent);	
   }
   
   private void launchingYoutubeUsingYoutubeApp() throws SQLException {
	   // Need to check for "LEAVING APPLICATION" notice.
	   //
       if( FlagHelper.flagExistsInDbase(FlagDbase.FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN) ) {
    	  thisAct.launchYoutubeUsingYoutubeApp();
       } else {
           AlertDialog.Builder builder = new AlertDialog.Builder(this);
           builder.setTitle("Notice")
           		  .setMessage(thisAct.getResources().getString(R.string.leaving_application_warning))
           			  .setCancelable(false);
    	   
           builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
                   try {
                	   thisAct.launchYoutubeUsingYoutubeApp();
                       
                   } catch(Exception ex) {
                       ex.printStackTrace();
                       Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
                   }
               }
           });
          
           builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                      try {
                          dialog.cancel();

                      } catch(Exception ex) {
                          ex.printStackTrace();
                          Global.openReportDialog(thisAct,thisAct.getResources().getString(R.string.error), ex);
                      }
                  }
          });
          AlertDialog alert = builder.create();
          alert.show();
           
         // Set State Variable as LeavingApplicationNotice being shown.
         FlagHelper.storeFlagInDbase(new FlagDbase(FlagDbase.FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN, "1"));
       }
   }
   
   private void launchYoutubeUsingYoutubeApp() throws SQLException	{
  	   
	    // The URL is taken from the YouTube field in the agency dbase record.
	    //
 	    AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
 	    String youtubeUrl = agency.getYoutubeUrl();
 	    // Store the home carousel as the previous activity.
  	    // 
  	    FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));	      
  	    
        // Launches the app that handles the YouTube url.
  	    Intent intent = new Intent();
  	    // A plain VIEW intent is used, so the system picks the handler for the URL. That handler
  	    // is the YouTube app when it can resolve the intent.
  	    intent.setAction(Intent.ACTION_VIEW);
  	    intent.setData(android.net.Uri.parse(youtubeUrl));
  	    
        startActivity(intent);
   }

private void confirmGoogleMapsInstallation(String msg) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(msg)
  		 .setCancelable(false)
           .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
                    try {
                        dialog.cancel();
                      
                    } catch(Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
               }
           })
         .setPositiveButton("Install", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                	thisAct.launchGooglePlayToInstallGoogleMapsAppActivity();
                      
                } catch(Exception ex) {
                    ex.printStackTrace();
                    Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                }
            }
        });

  	AlertDialog alert = builder.create();
      alert.show();
   }
 
 private void launchGooglePlayToInstallGoogleMapsAppActivity() throws SQLException {
      // The placeholder is replaced with the Maps package name to build the store link.
      String marketURL = "market://details?id=%%packagename%%".replace("%%packagename%%", "com.google.android.apps.maps");

      // Store the home carousel as the previous activity.
   	  // 
   	  FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
        
      Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL));
      // The store page is kept out of history, the same as for the YouTube install link.
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
      startActivity(intent);
 }
   
   // Callbacks with the result of promptToEnableWifi() and promptToRecheckInternetConnection().
   // The selected item is launched again once the connection is up.
   @Override 
   public void onActivateWiFiFeatureResult( int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode ) {
   	   // Only request codes 200 to 204, passed to promptToEnableWifi(), are handled. Any other
   	   // code falls through the switch and does nothing.
   	   switch( requestCode ) {	
   		   case requestCodes_connection_Blog: {
        		   // On cancel the method returns at once. Only the CONNECTED result relaunches
        		   // the item; any other result leaves the screen as it is.
        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL )
        			   return;

        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED ) { 
        			   // This goes through launchActivity(), so the URL and connection checks run
        			   // again. If the connection dropped again, the user is prompted again with
        			   // the same request code.
        			   this.launchActivity( this.positionBlog );
        		   }
        		   break;
        	   }		   
   		   case requestCodes_connection_FaceBook: {
        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL )
        			   return;

        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED ) {
        			   this.launchActivity( this.positionFacebook );
        		   }
        		   
   				   break;
   			   }
   			   
   		   case requestCodes_connection_Twitter: {
        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL )
        			   return;
        		   
        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED ) {
        			   this.launchActivity( this.positionTwitter );
        		   }
        		   
   				   break;
   			   }
     		   case requestCodes_connection_WebSite: {
        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL )
        			   return;
        		   
        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED ) {
        			   this.launchActivity( this.positionWebSite );
        		   }
        		   
   				   break;
   			   }
  		   case requestCodes_connection_Youtube: {
        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL )
        			   return;

        		   if( resultsCode == PEInternetBaseClass.EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED ) {
          		          this.launchActivity( this.positionYoutube );
        		   }
        		   
   				   break;
   			   }
  	   }
   }
    
   @Override
   public void onRecheckInternetConnectionResult( int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode ) {
  	   // This mirrors onActivateWiFiFeatureResult(). The same request codes map to the same
  	   // carousel positions, so the two switches must be changed together.
  	   switch( requestCode ) {
  		   case requestCodes_connection_Blog: {
        		   // On cancel the method returns at once. Only CONNECTED relaunches the item.
        		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL )
        			   return;

        		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED ) { 
       			       this.launchActivity( this.positionBlog );
        		   }
        		   
   				   break;
   			   }	   
  		   case requestCodes_connection_FaceBook: {
        		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL )
        			   return;
        		   
        		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED ) {
        		       this.launchActivity( this.positionFacebook );
        		   }
        		   
   				   break;
   			   }
  		   case requestCodes_connection_Twitter: {
        		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL )
        			   return;
        		   
        		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED ) {
        			   this.launchActivity( this.positionTwitter );
        		   }
        		   
   				   break;
   			   }
  		   case requestCodes_connection_WebSite: {
        		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL )
        			   return;

        		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED ) { 
        			   this.launchActivity( this.positionWebSite );
        		   }
        		   
   				   break;
   			   }
  		   case requestCodes_connection_Youtube: {
         		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL )
        			   return;

        		   if( resultsCode == PEInternetBaseClass.RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED ) { 
        			   this.launchActivity( this.positionYoutube );
        		   }
        		   
   				   break;
   			   }
  	   }
   }
}
