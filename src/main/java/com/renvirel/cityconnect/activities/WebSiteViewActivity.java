/*
 * Shows a web page in a WebView with home, back and forward controls. Subclasses must set
 * webSiteURL and navBarTitle before calling onCreate, which reads the title and then loads the URL
 * through setWebChromeClient. PEChromeClient watches for full-screen video custom views. It takes
 * the video address from the VideoView and opens ActivityVideoViewDemo with request code 232. When
 * that viewer returns, or the back key is pressed, releaseVideo stops the inline playback and
 * tells the WebView the custom view is hidden.
 */
package com.renvirel.cityconnect.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.interfaces.IWebSiteViewControllerBase;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.lang.reflect.Field;
import java.sql.SQLException;

/**
 * This class handles display of a Read Only Web Page.
 * It relies on an information source to correctly set the
 * web page to display.
 */
public class WebSiteViewActivity extends PEActivity
	                             implements IWebSiteViewControllerBase ,
                                            IPEActivity{

	
	
	public static final int USER_MOBILE = 0;
	public static final int USER_DESKTOP = 1;
	
	/**
	 * Set by a subclass before super.onCreate; it is loaded once, when setWebChromeClient runs
	 * during onCreate.
	 */
	public String webSiteURL;
	public String navBarTitle;
	
	private final String TAG = WebSiteViewController.class.toString();
	
	private WebSiteViewActivity thisAct;
	private WebView webView;
	private ImageView btnHome;
	private ImageView btnHome2;
	private ImageButton btnBack;
	private ImageButton btnForward;
	private TextView txtViewNavBarTitle;

	/**
	 * Stays null until setWebChromeClient runs, so each caller of releaseVideo checks it first.
	 */
	private PEChromeClient peChromeClient;
	
	/**
	 * Read through getExitButtonTitle, which substitutes "Back" when this is null or blank.
	 */
	public String exitButtonTitle;
	
	
	/*
	* (non-Javadoc)
	* @see android.app.Activity#onCreate(android.os.Bundle)
	*/
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       // Any exception during setup ends it early and is shown as a long toast; controls already
       // wired keep working.
       try {
	   //Store this activity control.
	    thisAct = this;
	   //Get the previous activity flag.
	    short prevActivity = FlagHelper.getPreviousActivityFlag();
	   //Set the Content View per the layout to use.
	   this.setContentView(R.layout.activity_website_view_controller);
	   this.btnHome2 = (ImageView) this.findViewById(R.id.buttonWEBSITEHomeButton);
	   this.btnHome2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				 try {
					 thisAct.finish();
				  }
				  catch (Exception ex)
				  {
					  ex.printStackTrace();
					  Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			  	  }
			}
	   });

	   // The home button image is chosen from the activity recorded in the previous-activity flag.
	   this.btnHome2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct,ActivityIndex.resolve(prevActivity)));
	
	//Execute base class.
	    super.onCreate(savedInstanceState);
		
		// With a plain WebViewClient installed, links load inside this WebView rather than being
		// handed to an external browser.
		final WebViewClient webViewClient =  new WebViewClient() ;
		
	//Set the navigation bar title.
        this.txtViewNavBarTitle = (TextView) this.findViewById(R.id.textViewWEBSITENavText);
        // The title must already be set by a subclass; this is read only once, here.
        this.txtViewNavBarTitle.setText(this.getNavigationBarTitle());
        
        
    //Configure the web view.
		this.webView = (WebView) this.findViewById(R.id.webViewWEBSITEGeneric);

		this.webView.setWebViewClient(webViewClient);
	    this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.getSettings().setSupportZoom(true);
		// Overview mode with a wide viewport lays the page out at its full width and then zooms
		// out to fit the screen.
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.getSettings().setUseWideViewPort(true);
		this.webView.setPadding(0, 0, 0, 0);
		
		// A scale of 1 percent asks for the smallest zoom, so the page opens fully zoomed out, in
		// line with the overview settings above.
		this.webView.setInitialScale(1);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		this.webView.setScrollbarFadingEnabled(false);
		this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// Must come after the WebView is found and configured, because it also starts loading the
		// URL; run earlier, the page would load with default settings.
		this.thisAct.setWebChromeClient();
	
    //Get the back button reference and attach a click handler.        
		this.btnHome = (ImageView) this.findViewById(R.id.imageViewWEBSITEBackArrow);
		this.btnHome.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				 try {
					 thisAct.finish();
				  }
				  catch (Exception ex)
				  {
					  ex.printStackTrace();
					  Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			  	  }
			}
	   });
		
	//Get the back button reference and attach a click handler.
		this.btnBack = (ImageButton) this.findViewById(R.id.imgButtonWEBSITEBackButton);
		// Steps back only through the WebView's own history; on the first page a tap does nothing
		// and the activity stays open.
		this.btnBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				try {
					    if (thisAct.webView.canGoBack()) {
							thisAct.webView.goBack();
						}
				   } 
				   catch (Exception ex)
				   {
					  ex.printStackTrace();
					  Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			  	   }
			}
		   
	   });
		this.btnBack.setVisibility(View.VISIBLE);
		

		this.btnForward = (ImageButton) this.findViewById(R.id.imgButtonWEBSITEForwardButton);
		// Steps forward only when the WebView has forward history; otherwise a tap does nothing.
		this.btnForward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

						if (thisAct.webView.canGoForward()) {
							thisAct.webView.goForward();
						} 	
				   } 
				   catch (Exception ex)
				   {
					  ex.printStackTrace();
					  Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			  	   }

			}
		});
		this.btnForward.setVisibility(View.VISIBLE);

     
	  } catch (Exception ex) {
		  String ex_msg = ex.getMessage();
		    ex.printStackTrace();
		    Toast.makeText(
		   		 getBaseContext(), ex_msg, Toast.LENGTH_LONG)
		   		 .show();
  	  }
	  
	}  

	/**
	 * Installs PEChromeClient and starts loading the page; webView must already be assigned.
	 */
	private void setWebChromeClient() {
		peChromeClient = new PEChromeClient();
		this.webView.setWebChromeClient(peChromeClient);
		//Open the web page.
		this.webView.loadUrl(this.getWebSiteURL());
	}
		
	@Override
	protected void onResume() {
		    super.onResume();
	}
	
	/**
	 * Records HOME_CAROUSEL as the previous activity, then opens the video viewer with request
	 * code 232, which onActivityResult matches. If storing the flag throws SQLException, the
	 * viewer is not started and the exception reaches the caller.
	 */
	private void launchVideoViewer(Uri mUri) throws SQLException {
		   
	       //Store the previous activity flag descriptor.
	       FlagHelper.storeFlagInDbase("previousActivity",String.valueOf(ActivityIndex.HOME_CAROUSEL.getValue()));
			
		   Intent i = new Intent(thisAct, ActivityVideoViewDemo.class);
		   i.putExtra("video_uri", mUri.toString());
		   thisAct.startActivityForResult(i, 232);
		   
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	 try {
		    Log.i(TAG, String.format("WebSiteViewActivity.onActivityResult(): requestCode = %s, resultCode = %s", 
     		        String.valueOf(requestCode), String.valueOf(resultCode)));
		   // Code 232 marks a return from the video viewer. Releasing the video stops the inline
		   // VideoView and ends the WebView's full-screen state. Every code, 232 or not, is then
		   // passed to the base class.
		   switch (requestCode) 
		   {
		   	
			   //Returning from the video viewer.
			   case 232:
		   			
		   			if (this.peChromeClient != null) {
		   				this.peChromeClient.releaseVideo();
		   			}
			   
			   break;
		   	
		   }
		   
		  super.onActivityResult(requestCode, resultCode, data);
	  }
	  catch (Exception ex)
	  {
		  ex.printStackTrace();
		  Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
  	  }
	 
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		   try {
			    super.onConfigurationChanged(newConfig);
			} catch (Exception ex) {
				String ex_msg = ex.getMessage();
			    ex.printStackTrace();
			    Toast.makeText(
			   		 getBaseContext(), ex_msg, Toast.LENGTH_LONG)
			   		 .show();
		  	  }
		   }
	

	@Override
	public String getWebSiteURL() {
		return this.webSiteURL;
	}
	
	public void setWebSiteURL(String webSiteURL) {
		this.webSiteURL = webSiteURL;
	}
	
	public String getNavigationBarTitle()
	{
		return this.navBarTitle;
	}
	
	public void setNavigationBarTitle(String navBarTitle)
	{
		this.navBarTitle = navBarTitle;
	}
	
	public String getExitButtonTitle()
	{
		// For example, null or "   " gives "Back", while "Home" is returned as is.
		return (this.exitButtonTitle == null || this.exitButtonTitle.trim().length() == 0 ? "Back" : this.exitButtonTitle);
	}
	
	public void setExitButtonTitle(String exitButtonTitle)
	{
		this.exitButtonTitle = exitButtonTitle;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
         // The back key always closes the activity after releasing any video; it does not step
         // back through the WebView's history, unlike btnBack.
         try {
        	   if (peChromeClient != null) {
        		   this.peChromeClient.releaseVideo();
        	   }
        	   this.finish();
        	   
		} catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(this.thisAct, this.thisAct.getResources().getString(R.string.error), ex);
		}
	}

	/**
	 * Chrome client that catches full-screen video from the page and sends its address to the
	 * separate video viewer. It also keeps the VideoView and callback so releaseVideo can stop
	 * playback and close the custom view.
	 */
	private class PEChromeClient extends WebChromeClient 
								 implements MediaPlayer.OnCompletionListener,
								 			MediaPlayer.OnErrorListener, View.OnFocusChangeListener{
		
		private LinearLayout mContentView;
	    private CustomViewCallback mCustomViewCallback;
	    private FrameLayout mCustomViewContainer;
	    private VideoView mVideoView;
		
		private WebView wv;
		
		public PEChromeClient() {
			super();
		}
		
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {

			super.onShowCustomView(view, callback);
			// Only a FrameLayout custom view whose focused child is a VideoView is handled; any
			// other view gets only the base behavior.
			if (view instanceof FrameLayout) {
				//Get the active web view.
				wv = (WebView) findViewById(R.id.webViewWEBSITEGeneric);
		        //Keep the custom view container and its callback.
				mCustomViewContainer = (FrameLayout) view;
				mCustomViewCallback = callback;

				if (mCustomViewContainer.getFocusedChild() instanceof VideoView) {
					mVideoView = (VideoView) mCustomViewContainer.getFocusedChild();
		            mVideoView.setOnCompletionListener(this);
		            mVideoView.setOnErrorListener(this);
		            mVideoView.setOnFocusChangeListener(this);
		            
			        //Read the video address from the private VideoView field and play it in the video viewer.
			        try {
			        	// Reads the VideoView's private mUri field by reflection. If the field is
			        	// absent or the value is null, the exception is printed and no viewer is
			        	// launched.
			        	Field mUriField = VideoView.class.getDeclaredField("mUri");
			        	mUriField.setAccessible(true);
			        	Uri mUri = (Uri) mUriField.get(mVideoView); 
			        	Log.d(TAG, "the uri is " + mUri.toString());
			        	thisAct.launchVideoViewer(mUri);
			        } catch (Exception e) {
			        	e.printStackTrace();
			        }
			        
				}
			 }
		}
		
		@Override
		public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {

			// This overload passes requestedOrientation nowhere; it calls the two-argument base
			// method, then handles the view the same way as the overload above.
			super.onShowCustomView(view, callback);
			if (view instanceof FrameLayout) {
				//Get the active web view.
				wv = (WebView) findViewById(R.id.webViewWEBSITEGeneric);
		        //Keep the custom view container and its callback.
				mCustomViewContainer = (FrameLayout) view;
				mCustomViewCallback = callback;

				if (mCustomViewContainer.getFocusedChild() instanceof VideoView) {
					mVideoView = (VideoView) mCustomViewContainer.getFocusedChild();
		            mVideoView.setOnCompletionListener(this);
		            mVideoView.setOnErrorListener(this);
		            mVideoView.setOnFocusChangeListener(this);
		            
			        //Read the video address from the private VideoView field and play it in the video viewer.
			        try {
			        	Field mUriField = VideoView.class.getDeclaredField("mUri");
			        	mUriField.setAccessible(true);
			        	Uri mUri = (Uri) mUriField.get(mVideoView); 
			        	Log.d(TAG, "the uri is " + mUri.toString());
			        	thisAct.launchVideoViewer(mUri);
			        } catch (Exception e) {
			        	e.printStackTrace();
			        }
			        
				}
			 }
		}
		
		@Override
		public void onHideCustomView() {
			// Only the base behavior; the stored VideoView and callback are kept, so a later
			// releaseVideo still acts on them.
			super.onHideCustomView();
		}
		
		public VideoView getVideoView() {
	        return this.mVideoView;
	    }
		
		public CustomViewCallback getCustomViewCallback() {
	        return this.mCustomViewCallback;
	    }
		
		
	    /**
	     * Stops playback only if the video is still playing. Calls onCustomViewHidden whenever a
	     * callback was stored; the fields are never cleared, so a repeat call hides again.
	     */
	    public void releaseVideo() {
            if(mVideoView != null && mVideoView.isPlaying()) {
                    mVideoView.stopPlayback();
            }
             if(mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
             }
    }
	    	    
	    @Override
	    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
	        // Returning false leaves the error unhandled, so the media player falls back to its
	        // default error handling.
	        return false;
	    }

	    @Override
	    public void onCompletion(MediaPlayer mp) {

	    }

	    @Override
	   	public void onFocusChange(View v, boolean hasFocus) {
	   		   
	   		
	   	}

	}
	
	
}
