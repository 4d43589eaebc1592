/*
 * Shows the contact profile of the active agency, loaded from AgencyDataHelper: a quote, name,
 * address, phone, web and social accounts, logo and background image. The back button's image
 * depends on the previous-activity flag read at creation. onPause records this screen's index as
 * that flag, so the next screen can do the same. The background is reapplied on every resume and
 * configuration change, with a scale type chosen by orientation. Tapping the phone number asks for
 * confirmation and then places a call.
 */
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;

public class AgencyInfoViewController extends PEActivity implements IPEActivity {
	private final String TAG 				= AgencyInfoViewController.class.toString();
	
	private 	TextView 			textViewQuote;
	private 	TextView 			textViewQuoteBy;
	private 	TextView 			textViewName;
	private 	TextView 			textViewAddress1;
	private 	TextView 			textViewAddress2;
	private 	TextView 			textViewAddress3;
	private 	TextView 			textViewPhoneNbr;
	private 	TextView 			textViewWebSiteVal;
	private 	TextView 			textViewFacebookVal;
	private 	TextView 			textViewTwitterVal;
	private 	TextView 			textViewYouTubeVal;
	private 	TextView 			textViewBlogVal;
	private 	ImageView 			btnBack;
	private 	ImageView 			btnBack2;
	private 	ImageView 			imgAgencyLogo;
	private		ImageView 			imageAgencyBackGround;
	
	private AgencyInfoViewController 	thisAct;
	private AgencyDbase 				agency;
	private DisplayMetrics 				displayMetrics;

	 @Override
	    public void onCreate(Bundle savedInstanceState) {
		  try{
			    // Read before this activity's own onPause overwrites the flag, so it still names
			    // the screen that opened this one.
			    short prevActivity 		= FlagHelper.getPreviousActivityFlag();
				agency = AgencyDataHelper.getActiveAgencyInfo();
				thisAct = this;
				thisAct.displayMetrics 	= SharedMethods.getDisplayMetrics(thisAct);
				
			    setContentView(R.layout.activity_agency_info_view_controller);
			    
			    btnBack2 = (ImageView) findViewById(R.id.buttonAIBackButton);
			    
			    btnBack2.setOnClickListener(new View.OnClickListener() { 				
					public void onClick(View v) { 

							thisAct.finish();			    
						
					} 
				});        
			    
			    btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct,ActivityIndex.resolve(prevActivity)));

			    super.onCreate(savedInstanceState);

				btnBack = (ImageView) findViewById(R.id.imageViewAIBackArrow);
			    
			    btnBack.setOnClickListener(new View.OnClickListener() { 				
					public void onClick(View v) { 

							thisAct.finish();			    
						
					} 
				});        

			    // The background image itself is applied in setBackgroundImage()
	    		imageAgencyBackGround = (ImageView) findViewById(R.id.imgSTRTVIEWBackgroundImage);

	    		String quote = agency.getInfoQuote();
	    		// The quote is wrapped only when it neither starts nor ends with a double quote.
	    		// For example, Serve becomes "Serve", while "Serve is left as it is because it
	    		// already starts with one.
	    		if(SharedMethods.isNotNullOrEmpty(quote)) {
	    			if(!quote.startsWith("\"") && !quote.endsWith("\""))
	    				quote = "\"" + quote + "\"";
	    		}

	    		textViewQuote 	= (TextView)findViewById(R.id.textViewAIQuote);
	    		textViewQuote.setText(quote);

	    		textViewQuoteBy 	= (TextView)findViewById(R.id.textViewAIQuoteBy);
	    		textViewQuoteBy.setText(agency.getInfoQuoteBy());

	    		textViewName 	= (TextView)findViewById(R.id.textViewAICompanyName);
	    		textViewName.setText(agency.getCityConnectName());

	    		textViewAddress1 	= (TextView)findViewById(R.id.textViewAIDepartmentAddress1);
	    		textViewAddress1.setText(agency.getDefaultMapLocationAddress());
	            
	            textViewAddress2 	= (TextView)findViewById(R.id.textViewAIDepartmentAddress2);
	            
	            textViewAddress2.setText(agency.getDefaultMapLocationCityStateAndZip());
	            
	            textViewAddress3 	= (TextView)findViewById(R.id.textViewAIDepartmentAddress3);
	            // Cleared explicitly, so the third address line is always blank.
	            textViewAddress3.setText(null);
	    		
	    		textViewPhoneNbr 	= (TextView)findViewById(R.id.textViewAIDepartmentPhoneNbr);
	    		textViewPhoneNbr.setText(agency.getPhone());
	    		
	    		textViewPhoneNbr.setOnClickListener(new View.OnClickListener() { 				
	    			public void onClick(View v) { 
	    			  	try{
	    			  		String phoneNumber 	= thisAct.textViewPhoneNbr.getText().toString().trim();

	    					// An empty or whitespace-only number shows no dialog.
	    					if( phoneNumber.length() > 0 )  {
	    						thisAct.confirmDialPoliceAgency("Dial " + agency.getCityConnectName("Selected AGENCY" )  + "?"); 
	    					}
	    				
	          		    }catch(Exception ex){  
	    		      		ex.printStackTrace();
	    		      		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex );
	    		      	}
	    				
	    			} 
	    		});  
	    		
	    		textViewWebSiteVal 	= (TextView)findViewById(R.id.textViewAIWebsiteValue);
	    		textViewWebSiteVal.setText(agency.getWebsiteUrl());
	    		
	    		textViewFacebookVal 	= (TextView)findViewById(R.id.textViewAIFacebookValue);
	    		textViewFacebookVal.setText(agency.getFacebookAccount());
	    		
	    		String twitterAcct = agency.getTwitterAccount();
	    		// The prefix is added only to a non-empty account, so the account city shows as
	    		// @city and an empty account stays empty.
	    		if(SharedMethods.isNotNullOrEmpty(twitterAcct)) 
	    			twitterAcct = "@" + twitterAcct;
	    		
	    		textViewTwitterVal 	= (TextView)findViewById(R.id.textViewAITwitterValue);
	    		textViewTwitterVal.setText(twitterAcct);
	    		
	    		textViewYouTubeVal 	= (TextView)findViewById(R.id.textViewAIYouTubeValue);
	    		textViewYouTubeVal.setText(agency.getYoutubeAccount());
	    		
	    		textViewBlogVal 	= (TextView)findViewById(R.id.textViewAIBlogValue);
	    		textViewBlogVal.setText(agency.getBlogUrl());
	    		
	    		imgAgencyLogo = (ImageView)findViewById(R.id.imageViewAI1);
	
	    		Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
	    		
	    		imgAgencyLogo.setImageBitmap(ImageSupport.getAgencyLogoImage(getBaseContext(),agency, displayMetrics));
	    		
		  } catch(Exception ex) {
			  String ex_msg = ex.getMessage();
			  ex.printStackTrace();
		      Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
	  	}
	    }
	 
	 @Override 
	    public void onConfigurationChanged(Configuration newConfig) {    
		// The agency and display metrics are reloaded before the background is redrawn, because
		// the image is scaled from the current metrics.
		try{
	    	super.onConfigurationChanged(newConfig);
	   		agency 				= AgencyDataHelper.getActiveAgencyInfo();
			thisAct.displayMetrics 	= SharedMethods.getDisplayMetrics(thisAct);
			
			setBackgroundImage(thisAct, imageAgencyBackGround);
		} catch(Exception ex) {
			  String ex_msg = ex.getMessage();
			  ex.printStackTrace();
			  Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	 }
	 
	 @Override 
	    protected void onResume() {    
		try{
	    	super.onResume();
	   		agency 				= AgencyDataHelper.getActiveAgencyInfo();
			thisAct.displayMetrics 	= SharedMethods.getDisplayMetrics(thisAct);
			
			setBackgroundImage(thisAct, imageAgencyBackGround);
		} catch(Exception ex) {
			  String ex_msg = ex.getMessage();
			  ex.printStackTrace();
			  Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	 }
	 
		@Override 
		public void onPause() {  
		 // The flag is stored after super.onPause; a database failure is only printed and does not
		 // stop the pause.
		 super.onPause();

		 try {
			  FlagHelper.storeFlagInDbase("previousActivity",String.valueOf(ActivityIndex.AGENCY_INFO.getValue()));
			 
		 }catch(SQLException e){
			 e.printStackTrace();
		 }
		}
	 
	    /**
	     * A null bitmap leaves the view unchanged. Orientations other than portrait and landscape
	     * keep the current scale type.
	     */
	    private void setBackgroundImage(Context context, ImageView backGroundImageView) {
			Bitmap backGroundImg  = ImageSupport.getAgencyBackgroundImage(getBaseContext(),agency,displayMetrics);
			
			if (backGroundImg != null) {
				backGroundImageView.setImageBitmap(backGroundImg);
				
				switch (SharedMethods.getOrientation(thisAct)) {
					case Configuration.ORIENTATION_PORTRAIT:
						backGroundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						break;
					case Configuration.ORIENTATION_LANDSCAPE:
						backGroundImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						break;
				}
			}
	    }
	    
	    private void confirmDialPoliceAgency(String msg ) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Non-cancelable, so the dialog closes only through Cancel or Dial.
			builder.setMessage(msg)
			       .setCancelable(false)
			       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
						  try{
						      dialog.cancel();
						  }catch(Exception ex){  
							 ex.printStackTrace();
							 Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex );
						 }
				           }
			       })
			       .setPositiveButton("Dial", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
						  try{
							  launchDialer();
						  }catch(Exception ex){  
							 ex.printStackTrace();
							 Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex );
						 }
			           }
			       });
			AlertDialog alert = builder.create();
			alert.show();
		}
		
			   
		/**
		 * Re-reads the shown number rather than the agency record, so it dials exactly what is
		 * displayed. Uri.fromParts encodes the number as a tel scheme part. ACTION_CALL dials
		 * directly without the dialer screen, and any failure, such as a missing call permission,
		 * is silently ignored.
		 */
		public void launchDialer()  {
	   	  try {
				String phoneNumber 	= thisAct.textViewPhoneNbr.getText().toString().trim();
				
		   	    if( phoneNumber.length() > 0 )  {
		   	    	Uri uri = Uri.fromParts("tel", phoneNumber, null);  
		   	    	Intent callIntent = new Intent(Intent.ACTION_CALL,uri);
		   	    	callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		   	     	thisAct.startActivity(callIntent); 
		   	    } 
		   	    
	        } catch(Exception ex) {
		   	  
		      } 
			   
		   }
	}
