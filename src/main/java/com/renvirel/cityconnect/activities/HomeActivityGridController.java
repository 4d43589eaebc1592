/*
 * Shows the home screen as a grid of nine icon tiles for the active agency, with sign-in, settings
 * and carousel-toggle buttons around it. onCreate, onResume and onConfigurationChanged each reload
 * the agency record and display metrics, then reapply the agency name, grid columns, spacing and a
 * background image fitted to the current orientation. A tile click passes through the listener
 * ImageAdapter attaches to launchActivity, which picks a target screen by tile position, shows an
 * unavailable-site screen when the agency lacks that link, and for online targets either starts
 * the screen or asks the base class to prompt for Wi-Fi or a connection recheck. Those prompts
 * answer through onActivateWiFiFeatureResult or onRecheckInternetConnectionResult, keyed by the
 * request codes, which re-enter launchActivity on a connected result. Nearly each exit from this
 * screen first records its index under "previousActivity".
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeIntents;
import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.EnableWiFiConnectionResultTypes;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass.RecheckInternetConnectionResultTypes;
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

public class HomeActivityGridController extends PEActivity implements IPEActivity {

    private final String TAG = HomeActivityGridController.class.toString();
    /**
     * Tile positions, in the same order as mThumbIds in ImageAdapter; launchActivity switches on
     * these values, so reordering the icon array without renumbering these sends taps to the wrong
     * screen.
     */
    private final int positionAgency = 0;

	private final int positionBlog = 1;
	private final int positionCrimeReports = 2;
	private final int positionFacebook = 3;
	private final int positionReportProblem = 4;
	private final int positionAnonymousTip = 5;
	private final int positionTwitter = 6;
	private final int positionWebSite = 7;
	private final int positionYoutube = 8;
	
	/**
	 * Request codes handed to the base class's Wi-Fi and recheck prompts and matched in the two
	 * result callbacks to know which tile to retry; they must stay distinct from each other.
	 */
	private final int requestCodes_connection_Blog = 200;
	private final int requestCodes_connection_FaceBook = 201;
	private final int requestCodes_connection_Twitter = 202;
	private final int requestCodes_connection_WebSite = 203;
	private final int requestCodes_connection_Youtube = 204;
	
	/**
	 * Holds this activity so anonymous listeners and the adapter can reach its private launch
	 * methods; it is set in onCreate before any listener is attached.
	 */
	private HomeActivityGridController thisAct;
	/**
	 * Refreshed in onCreate, onResume, onConfigurationChanged and setNumberOfGridColumns; spacing,
	 * padding, background and tile sizing all read it, so they must run after a refresh to see the
	 * current screen size.
	 */
	private DisplayMetrics displayMetrics;
	private GridView gridview;
	private TextView txtViewAgencyName;
	private ImageView imageViewSignIn;
	private ImageView imageViewSettings;
	private ImageView imageAgencyBackGround;
	private ImageView imageCarouselGridToggle;
	/**
	 * Active agency record; setAgencyName and setBackgroundImage read it, so it must be loaded
	 * before either is called.
	 */
	private AgencyDbase agency;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.activity_home_grid_view_controller);
			super.onCreate( savedInstanceState );
			
	        thisAct = this;
	        FlagHelper.storeFlagInDbase("homeActivity", "0");
	        
	        thisAct.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
			// Loaded here because the background image and agency name below both depend on it.
			agency = AgencyDataHelper.getActiveAgencyInfo();

			imageAgencyBackGround = (ImageView)findViewById(R.id.imgViewHAGBackgroundImage);
			setBackgroundImage(thisAct, imageAgencyBackGround);

			imageViewSignIn = (ImageView)findViewById(R.id.imgViewHAGSignIn);
			imageViewSignIn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchSignInViewControllerActivity();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			imageViewSettings = (ImageView)findViewById(R.id.imgViewHAGSettings);
			imageViewSettings.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						thisAct.launchSettingsViewControllerActivity();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			imageCarouselGridToggle = (ImageView)findViewById(R.id.imgViewHAGCarouselGridToggle);
			imageCarouselGridToggle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The carousel screen replaces this one rather than stacking on it, so
						// finishing here keeps back from returning to the grid.
						thisAct.launchHomeActivityCarouselControllerActivity();
						thisAct.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			gridview = (GridView) findViewById(R.id.gridViewHAG);
			// Columns, padding and spacing are set before the adapter is attached; the adapter
			// sizes each tile from the same displayMetrics.
			setNumberOfGridColumns();
	        gridview.setAdapter(new ImageAdapter(this));
			
			txtViewAgencyName = (TextView) findViewById(R.id.textViewHAGAgencyName);
			// Needs both the text view found just above and the agency loaded earlier; if either
			// is null the exception lands in the catch below.
			setAgencyName();
		}
		catch (Exception ex) {
	    	// Any setup failure shows its message as a long toast instead of crashing; views
	    	// assigned after the failing step stay null, which is why later methods guard against
	    	// null views.
	    	String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {  
		try {
			super.onConfigurationChanged(newConfig);
			
			agency = AgencyDataHelper.getActiveAgencyInfo();
			thisAct.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
			setAgencyName();
			setNumberOfGridColumns();
			setBackgroundImage(thisAct, imageAgencyBackGround);
	        gridview.setAdapter(new ImageAdapter(this));
		}
		catch (Exception ex) {
	    	String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Refreshes displayMetrics itself, so callers such as onResume, which calls this before its
	 * own refresh, still size from current values. The null check covers an onCreate that failed
	 * before the grid view was assigned.
	 */
	public void setNumberOfGridColumns() {
		thisAct.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);

		if (thisAct.gridview != null) {
			gridview.setNumColumns(thisAct.getNumberOfGridColumns());
			gridview.setPadding(0, getTopPadding(), 0, 0);
			gridview.setVerticalSpacing(thisAct.getVerticalSpacing());
		}
	}

	/**
	 * Portrait uses one fifteenth of the height, landscape one thirtieth of the width, anything
	 * else a fixed 30 px. Example: a 1080x1920 portrait screen gives 1920/15 = 128 px; the same
	 * device in landscape, 1920 wide, gives 1920/30 = 64 px.
	 */
	public int getVerticalSpacing() {
		int verticalSpacing;
		int screenHeight = thisAct.displayMetrics.heightPixels;
		int screenWidth = thisAct.displayMetrics.widthPixels;
		int screenDensity = thisAct.displayMetrics.densityDpi;
		int orientation;

		orientation = SharedMethods.getOrientation(thisAct);
		switch (orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			verticalSpacing = (int)(screenHeight/15);
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			verticalSpacing = (int)(screenWidth/30);
			break;
		default:
			verticalSpacing = (int)(30);
			break;
		}
		
		return verticalSpacing;
	}

	/**
	 * Same portrait rule as the spacing, but landscape uses a smaller share of the width so the
	 * two rows fit. Example: 1920 px landscape width gives 1920/75 = 25 px after integer division
	 * truncates 25.6.
	 */
	public int getTopPadding() {
		int topPadding;
		int screenHeight = thisAct.displayMetrics.heightPixels;
		int screenWidth = thisAct.displayMetrics.widthPixels;
		int screenDensity = thisAct.displayMetrics.densityDpi;
		int orientation;

		orientation = SharedMethods.getOrientation(thisAct);
		switch (orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			topPadding = (int)(screenHeight/15);
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			topPadding = (int)(screenWidth/75);
			break;
		default:
			topPadding = (int)(30);
			break;
		}
		
		return topPadding;
	}

	/**
	 * Three columns unless the orientation is landscape, which gets five. With nine tiles,
	 * portrait shows three rows of three and landscape shows a row of five and a row of four.
	 */
	public int getNumberOfGridColumns() {
		int numberOfColumns = 3;
		
		int orientation = SharedMethods.getOrientation(thisAct);
		switch (orientation) {
		
		case Configuration.ORIENTATION_LANDSCAPE:
			numberOfColumns = 5;
		}
		
		return numberOfColumns;
	}

	@Override
	public void onBackPressed() {
		try {
			thisAct.confirmExitApp();   				
		}
		catch (Exception ex) {
			SharedMethods.printStackTrace(ex);
		}
	}

	/**
	 * The dialog cannot be dismissed by tapping outside; OK moves the whole task to the background
	 * without destroying this activity, and Cancel just closes the dialog.
	 */
	private void confirmExitApp() {
		String msg = "Click 'OK' to go back to your device's home screen.";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
				.setCancelable(false)
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								try {
									dialog.cancel();
								} catch (Exception ex) {
									ex.printStackTrace();
									Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
								}
							}
						})

				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								try {										
									// Records this screen as the previous activity before the task
									// goes to the background.
									FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
									moveTaskToBack(true);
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
	 * setNumberOfGridColumns runs first and refreshes metrics itself; the agency is then reloaded
	 * so the name and background follow a change of active agency made while this screen was
	 * paused. The adapter is not replaced here, so tile sizes stay as set in onCreate or the last
	 * configuration change.
	 */
	protected void onResume() {
		try {
		    super.onResume();
		    setNumberOfGridColumns();
			agency = AgencyDataHelper.getActiveAgencyInfo();
		    thisAct.displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
		    setAgencyName();
		    setBackgroundImage(thisAct, imageAgencyBackGround);
		}
		catch (Exception ex) {
	    	String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	    try {
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The sign-in icon is refreshed on focus changes rather than in onResume, so it also updates
	 * when a dialog closes or a returning screen hands focus back; it runs on both gaining and
	 * losing focus.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
    try {
	    super.onWindowFocusChanged(hasFocus);
	    setSignInStatusImage();
	    }
	    catch (Exception ex) {
	    	String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Chooses the signed-in or sign-in icon from Global.userIsLoggedIn; the null check skips this
	 * when onCreate failed before the view was found.
	 */
	private void setSignInStatusImage() throws SQLException {
		if (thisAct.imageViewSignIn != null) {
			if (Global.userIsLoggedIn()) {
				thisAct.imageViewSignIn.setImageResource(R.drawable.bottombar_signedinactive);
			}
			else {
				thisAct.imageViewSignIn.setImageResource(R.drawable.bottombar_signin);
			}
		}
	}

	/**
	 * Requires agency to be loaded; a null agency throws, and the caller's catch shows it.
	 */
	private void setAgencyName() {
		txtViewAgencyName.setText(agency.getCityConnectName());
	}

	/**
	 * Fetches a bitmap sized from displayMetrics; when none is returned the view keeps its
	 * previous image. Portrait uses FIT_CENTER, which scales the image up or down to fit, while
	 * landscape uses CENTER_INSIDE, which only shrinks it; any other orientation keeps the
	 * previous scale type.
	 */
	private void setBackgroundImage(Context context, ImageView backGroundImageView) {
		Bitmap backGroundImg = ImageSupport.getAgencyBackgroundImage(getBaseContext(), agency, displayMetrics);
		if (backGroundImg != null) {
			backGroundImageView.setImageBitmap(backGroundImg);
			int orientation = SharedMethods.getOrientation(thisAct);
			switch (orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				backGroundImageView.setScaleType(ScaleType.FIT_CENTER);
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				backGroundImageView.setScaleType(ScaleType.CENTER_INSIDE);
				break;
			}
		}
	}
	
	/**
	 * Stores the previous-activity flag before starting sign-in; a database error aborts the
	 * launch and reaches the click handler's report dialog.
	 */
	private void launchSignInViewControllerActivity() throws SQLException {
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
    	Intent nextActivity = new Intent(this, SignInViewController.class);
    	startActivity(nextActivity);
	}

    /**
     * Same pattern as the sign-in launch: record this screen, then start settings.
     */
    private void launchSettingsViewControllerActivity() throws SQLException {
    	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
    	Intent nextActivity = new Intent(this, SettingsViewController.class);
    	startActivity(nextActivity);
    }

    /**
     * Records this screen before opening the carousel; the caller then finishes this activity.
     */
    private void launchHomeActivityCarouselControllerActivity() throws SQLException {
    	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
    	Intent nextActivity = new Intent(this, HomeActivityCarouselController.class);
    	startActivity(nextActivity);
    }
    
	/**
	 * Supplies the nine tiles from the fixed drawable array, whose index is the tile position;
	 * getItem returns null and getItemId returns 0 because clicks are resolved from each view's
	 * tag, not from adapter items.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		// references to our images
		private Integer[] mThumbIds = {
	            R.drawable.carouselicons_agencyinfo, R.drawable.carouselicons_blog, R.drawable.carouselicons_crimereports,
	            R.drawable.carouselicons_facebook, R.drawable.carouselicons_reportaproblem, R.drawable.carouselicons_submittip,
	            R.drawable.carouselicons_twitter, R.drawable.carouselicons_website, R.drawable.carouselicons_youtube
		};

		public ImageAdapter(Context c) {
			// Keeps the context used to create new tile views.
			mContext = c;
		}

		public int getCount() {
			// Count comes from the icon array, so the grid shows exactly its nine entries.
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is always created, but it is discarded in favour of convertView when the
			// grid offers one.
			ImageView imageView = new ImageView(mContext);
			if (convertView == null) {
				// A negative entry would leave an unsized, non-clickable tile.
				if (mThumbIds[position] > -1) {
					Double rowHeight, target_height, target_width;
					// widthFactor also scales the height below, so the tile height is a fraction
					// of the row share, not of the raw height.
					Double heightFactor = 0.8;
					Double widthFactor = 0.9;
					int orientation = SharedMethods.getOrientation(thisAct);
					switch (orientation) {
					case Configuration.ORIENTATION_PORTRAIT:
						heightFactor = 0.8;
						widthFactor = 0.9;
						// Portrait example on 1080x1920: rowHeight = 1920*0.8/4.25 = 361.4, width
						// = 1080/3.2*0.9 = 303.75, height = 361.4*0.9 = 325.3, and the min keeps
						// width 303.75, giving a 303x325 tile.
						rowHeight = displayMetrics.heightPixels * heightFactor / 4.25;
						target_width = (displayMetrics.widthPixels / 3.2) * widthFactor;
						target_height = rowHeight * widthFactor;
						target_width = Math.min(target_width, target_height);
						break;
					case Configuration.ORIENTATION_LANDSCAPE:
						heightFactor = 0.7;
						widthFactor = 0.85;
						// Landscape example on 1920x1080: rowHeight = 1080*0.7/2.2 = 343.6, width
						// = 1920/5.2*0.85 = 313.8, height = 343.6*0.85 = 292.1, and the min cuts
						// width to 292.1, giving a 292x292 tile.
						rowHeight = displayMetrics.heightPixels * heightFactor / 2.2;
						target_width = (displayMetrics.widthPixels / 5.2) * widthFactor;
						target_height = rowHeight * widthFactor;
						target_width = Math.min(target_width, target_height);
						break;
					default:
						// Unknown orientations use the portrait sizing.
						heightFactor = 0.8;
						widthFactor = 0.9;
						rowHeight = displayMetrics.heightPixels * heightFactor / 4.25;
						target_width = (displayMetrics.widthPixels / 3.2) * widthFactor;
						target_height = rowHeight * widthFactor;
						target_width = Math.min(target_width, target_height);
						break;
					}
					
					// GridView children need AbsListView.LayoutParams; intValue truncates the
					// fractional pixel sizes.
					imageView.setLayoutParams(new AbsListView.LayoutParams(target_width.intValue(), target_height.intValue()));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setPadding(8, 8, 8, 8);
					// The tag carries the position so the click listener can read which tile was
					// tapped.
					imageView.setTag(position);
					imageView.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// Reads the position from the tag at click time, so a recycled view
							// launches the screen for its current position.
							Integer position = (Integer) v.getTag();
							try {
								// Only SQLException escapes launchActivity, and it is printed;
								// other failures are handled inside launchActivity.
								launchActivity(position);
							} catch (SQLException e) {
								e.printStackTrace();
							}
							
						}
					});
				}
			}
			else {
				if (mThumbIds[position] > -1) {
					// Recycled views keep the size and click listener set when they were first
					// built.
					imageView = (ImageView) convertView;
				}
				// Rewritten on each reuse so the existing listener launches the tile now shown.
				imageView.setTag(position);
			}
			if (mThumbIds[position] > -1) {
				// Set on each call so a recycled view shows its new position's icon.
				imageView.setImageResource(mThumbIds[position]);
				imageView.setClickable(true);
			}
			else {
				imageView.setClickable(false);
			}
			
			return imageView;
			
		}
	}
	
	
	/**
	 * Two patterns share this switch: agency info, crime reports, report problem and tips set
	 * nextActivity for the common start at the end, while the online tiles start their screen or a
	 * prompt themselves and leave it null. A position matching no case does nothing.
	 */
	private void launchActivity(int position) throws SQLException {
		Intent nextActivity = null;
		
		switch (position) {
		case positionAgency:
			try {
				nextActivity = new Intent(this, AgencyInfoViewController.class);
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
			break;
		case positionBlog:
			try {
				// The agency is read fresh here rather than from the field, so the link reflects
				// the current database state.
				AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
				String url = agency.getBlogUrl();
				boolean testModeActive = false;
				// testModeActive is false, so only an empty or null blog URL selects the
				// unavailable screen, which receives "Blog" as its description extra.
				if (SharedMethods.isNullOrEmpty(url) || testModeActive) {
	            	Intent launchIntent = new Intent(this, WebSiteUnavailableViewController.class);
					Bundle bundle = new Bundle();
					bundle.putString("__web_site_description__", "Blog");
					launchIntent.putExtras(bundle);
					FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
					startActivityForResult(launchIntent, 1);
				}
				else {
					// Offline, a disabled Wi-Fi radio gets the enable prompt and an enabled one
					// gets the recheck prompt; either reports back with the blog request code.
					if (thisAct.isConnected()) {
						FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
		            	Intent launchIntent = new Intent(this, BlogWebSiteViewController.class);
						startActivityForResult(launchIntent, 1);
					}
					else {
						if (thisAct.isWiFiEnabled() == false) {
							thisAct.promptToEnableWifi(requestCodes_connection_Blog, thisAct.getDefaultEnableWifiPromptInstruction());
						}
						else {
							thisAct.promptToRecheckInternetConnection(requestCodes_connection_Blog);
						}
					}
				}
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
			break;
		case positionCrimeReports:
			try {
				AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
				Integer agId = agency.getCrimeReportsAgencyId();
				boolean testModeActive = false;
				// A missing crime-reports agency id means the unavailable screen; otherwise the
				// screen opens through the common tail with no connectivity check here.
				if (agId == null || testModeActive) {
					Intent launchIntent = new Intent(this, WebSiteUnavailableViewController.class);
					Bundle bundle = new Bundle();
					bundle.putString("__web_site_description__", "CrimeReports");
					launchIntent.putExtras(bundle);
					FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
					startActivityForResult(launchIntent, 1);
				}
				else {
					nextActivity = new Intent(this, CrimeReportsViewController.class);
				}
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
			break;
		case positionFacebook:
			try {
				AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
				String url = agency.getFacebookUrl();
				boolean testModeActive = false;
				if (SharedMethods.isNullOrEmpty(url) || testModeActive) {
	            	Intent launchIntent = new Intent(this, WebSiteUnavailableViewController.class);
					Bundle bundle = new Bundle();
					bundle.putString("__web_site_description__", "Facebook");
					launchIntent.putExtras(bundle);
					FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
					startActivityForResult(launchIntent, 1);
				}
				else {
					// Same offline handling as the blog tile, but with the Facebook request code.
					if (thisAct.isConnected()) {
		    			Intent launchIntent = new Intent(this, FacebookWebSiteViewController.class);
						FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
						startActivityForResult(launchIntent, 1);
					}
					else {
						if (thisAct.isWiFiEnabled() == false) {
							thisAct.promptToEnableWifi(requestCodes_connection_FaceBook, thisAct.getDefaultEnableWifiPromptInstruction());
						}
						else {
							thisAct.promptToRecheckInternetConnection(requestCodes_connection_FaceBook);
						}
					}
				}
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
			break;
		case positionReportProblem:
			try {
				AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
				boolean testModeActive = false;
				// "NA" in reported_problem_name marks the feature as unavailable; a null name
				// throws and lands in the catch, which opens the report dialog.
				if (agency.reported_problem_name.equals("NA") || testModeActive) {
	            	Intent launchIntent = new Intent(this, WebSiteUnavailableViewController.class);
					Bundle bundle = new Bundle();
					bundle.putString("__web_site_description__", "Report Problem");
					launchIntent.putExtras(bundle);
					FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
					startActivityForResult(launchIntent, 1);
				}
				else {
					nextActivity = new Intent(this, ReportAProblemViewController.class);
				}
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
			break;
		case positionAnonymousTip:
			try {
				// These static fields outlive any one screen, so they are cleared before a new
				// tips flow starts.
				AnonymousTipV2ViewController.cameraActivityForResultInfo = null;
				AnonymousTipV2ViewController.fileChooserActivityForResultInfo = null;
            	nextActivity = new Intent(this, TipsViewController.class);
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
			break;
		case positionTwitter:
			try {
				AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
				// Same flow as the blog tile, using the Twitter URL and request code.
				String url = agency.getTwitterUrl();
				boolean testModeActive = false;
				if (SharedMethods.isNullOrEmpty(url) || testModeActive) {
	            	Intent launchIntent = new Intent(this, WebSiteUnavailableViewController.class);
					Bundle bundle = new Bundle();
					bundle.putString("__web_site_description__", "Twitter");
					launchIntent.putExtras(bundle);
					FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
					startActivityForResult(launchIntent, 1);
				}
				else {
					if (thisAct.isConnected()) {
						FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
		            	Intent launchIntent = new Intent(this, TwitterWebSiteViewController.class);
						startActivityForResult(launchIntent, 1);
					}
					else {
						if (thisAct.isWiFiEnabled() == false) {
							thisAct.promptToEnableWifi(requestCodes_connection_Twitter, thisAct.getDefaultEnableWifiPromptInstruction());
						}
						else {
							thisAct.promptToRecheckInternetConnection(requestCodes_connection_Twitter);
						}
					}
				}
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
			break;
		case positionWebSite:
			try {
				AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
				// Same flow as the blog tile, using the website URL and request code.
				String url = agency.getWebsiteUrl();
				boolean testModeActive = false;
				if (SharedMethods.isNullOrEmpty(url) || testModeActive) {
            		Intent launchIntent = new Intent(this, WebSiteUnavailableViewController.class);
					Bundle bundle = new Bundle();
					bundle.putString("__web_site_description__", "Website");
					launchIntent.putExtras(bundle);
					FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
					startActivityForResult(launchIntent, 1);
				}
				else {
					if (thisAct.isConnected()) {
						FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
						Intent launchIntent = new Intent(this, WebSiteViewController.class);
						startActivityForResult(launchIntent, 1);
					}
					else {
						if (thisAct.isWiFiEnabled() == false) {
							thisAct.promptToEnableWifi(requestCodes_connection_WebSite, thisAct.getDefaultEnableWifiPromptInstruction());
						}
						else {
							thisAct.promptToRecheckInternetConnection(requestCodes_connection_WebSite);
						}
					}
				}
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
			break;
		case positionYoutube:
			try {
				AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
				String url = agency.getYoutubeUrl();
				boolean testModeActive = false;
				if (SharedMethods.isNullOrEmpty(url) || testModeActive) {
	            	Intent launchIntent = new Intent(this, WebSiteUnavailableViewController.class);
					Bundle bundle = new Bundle();
					bundle.putString("__web_site_description__", "YouTube");
					launchIntent.putExtras(bundle);
					FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
					startActivityForResult(launchIntent, 1);
				}
				else {
					if (thisAct.isConnected()) {
						// When YouTube is installed and can handle the user intent the app path is
						// used; otherwise the browser path is used. Both paths show the
						// leaving-app notice first if it has not been shown.
						boolean youtubeInstalled = YouTubeIntents.isYouTubeInstalled(thisAct);
						if (youtubeInstalled) {
							boolean canResolveIntent = YouTubeIntents.canResolveUserIntent(thisAct);
							if (canResolveIntent) {
								thisAct.launchingYoutubeUsingYoutubeApp();
							}
							else {
								thisAct.launchingYoutubeInBrowser();
							}
						}   			    			
						else {
							thisAct.launchingYoutubeInBrowser();
						}
					}
					else {
						// Offline handling mirrors the other online tiles, with the YouTube
						// request code.
						if (thisAct.isWiFiEnabled() == false) {
							thisAct.promptToEnableWifi(requestCodes_connection_Youtube, thisAct.getDefaultEnableWifiPromptInstruction());
						}
						else {
							thisAct.promptToRecheckInternetConnection(requestCodes_connection_Youtube);
						}
					}
				}
			}
			catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
			break;
		}
		
		
		if (nextActivity == null) {
			// the selection was already started, failed, or is left to the connection prompt callbacks
			return;
		}
		
		// Common start for cases that set nextActivity; the flag is stored first so a database
		// error prevents the launch and opens the report dialog.
		try {
			FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
			startActivityForResult(nextActivity, 1);
		}
		catch (Exception ex) {
			String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}
	
	/**
	 * Install opens the store page for the YouTube package through
	 * launchGooglePlayToInstallYoutubeAppActivity; Cancel only closes the dialog.
	 */
	private void confirmYouTubeInstallation(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
				.setCancelable(false)
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								try {
									dialog.cancel();
								} catch (Exception ex) {
									ex.printStackTrace();
									Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
								}
							}
						})
				.setPositiveButton("Install",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								try {
									thisAct.launchGooglePlayToInstallYoutubeAppActivity();
								} catch (Exception ex) {
									ex.printStackTrace();
									Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
								}
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void launchGooglePlayToInstallYoutubeAppActivity() throws SQLException {
		String marketURL = "market://details?id=%%packagename%%";
		// Builds a market: URI by substituting the package name into the template.
		String url = marketURL.replace("%%packagename%%", "com.google.android.youtube");
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		// NO_HISTORY keeps the store page off the back stack once the user leaves it, and
		// CLEAR_WHEN_TASK_RESET drops it if the task is reset.
		intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET );
		
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
		startActivity(intent);
	}

	private void launchingYoutubeInBrowser() throws SQLException {
		// The leaving-app notice is shown only until its flag exists; after that the browser opens
		// directly.
		if (FlagHelper.flagExistsInDbase(FlagDbase.FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN) == true) {
			thisAct.launchYoutubeUsingBrowser();
		}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Notice")
				   .setMessage(thisAct.getResources().getString(R.string.leaving_application_warning))
				   .setCancelable(false);
			builder.setPositiveButton("Continue",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
													try {
														thisAct.launchYoutubeUsingBrowser();
													} catch (Exception ex) {
														ex.printStackTrace();
														Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
													}
										            }
										      });
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
							try {
								dialog.cancel();
							} catch (Exception ex) {
								ex.printStackTrace();
								Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
							}
						}
					});
			
			AlertDialog alert = builder.create();
			alert.show();
			// The flag is stored right after the dialog is shown, not in Continue, so a Cancel
			// also counts as having seen the notice and the next tap skips it.
			FlagHelper.storeFlagInDbase(new FlagDbase(FlagDbase.FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN, "1"));
		}
	}
	
	/**
	 * Opens the agency's YouTube URL with a plain ACTION_VIEW, so the system picks the handler.
	 */
	private void launchYoutubeUsingBrowser() throws SQLException {
		AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
		String youtubeURL = agency.getYoutubeUrl();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeURL));
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
		thisAct.startActivity(intent);
	}
	
	private void launchingYoutubeUsingYoutubeApp() throws SQLException {
		// Same one-time notice logic as the browser path, ending in launchYoutubeUsingYoutubeApp.
		if (FlagHelper.flagExistsInDbase(FlagDbase.FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN) == true) {
			thisAct.launchYoutubeUsingYoutubeApp();
		}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Notice")
				   .setMessage(thisAct.getResources().getString(R.string.leaving_application_warning))
				   .setCancelable(false);
			builder.setPositiveButton("Continue",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												try {
													thisAct.launchYoutubeUsingYoutubeApp();
												} catch (Exception ex) {
													ex.printStackTrace();
													Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
												}
											}
										});
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
							try {
								dialog.cancel();
							} catch (Exception ex) {
								ex.printStackTrace();
								Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
							}
						}
					});
			
			AlertDialog alert = builder.create();
			alert.show();
			// As on the browser path, the notice is marked as shown whether or not the user
			// continues.
			FlagHelper.storeFlagInDbase(new FlagDbase(FlagDbase.FLAGS_LEAVING_APPLICATION_NOTICE_SHOWN, "1"));
		}
	}
	
	/**
	 * Builds the same ACTION_VIEW intent on the URL as the browser path; the YouTube app receives
	 * it only if it claims that link when the system resolves the intent.
	 */
	private void launchYoutubeUsingYoutubeApp() throws SQLException {
		AgencyDbase agency = AgencyDataHelper.getActiveAgencyInfo();
		String youtubeUrl = agency.getYoutubeUrl();  			        			
	  	Intent videosIntent;
	  	
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
	  	videosIntent = new Intent(android.content.Intent.ACTION_VIEW);
	  	videosIntent.setData(Uri.parse(youtubeUrl));
	  	startActivity(videosIntent);
	}

	/**
	 * Install opens the store page for the Maps package; Cancel only closes the dialog.
	 */
	private void confirmGoogleMapsInstallation(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
				.setCancelable(false)
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								try {
									dialog.cancel();
								} catch (Exception ex) {
									ex.printStackTrace();
									Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
								}
							}
						})
				.setPositiveButton("Install",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								try {
									thisAct.launchGooglePlayToInstallGoogleMapsAppActivity();
								} catch (Exception ex) {
									ex.printStackTrace();
									Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
								}
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void launchGooglePlayToInstallGoogleMapsAppActivity() throws SQLException {
		String marketURL = "market://details?id=%%packagename%%";
		String url;
		
		// Same market: URI template as the YouTube installer, filled with the Maps package name.
		url = marketURL.replace("%%packagename%%", "com.google.android.apps.maps");
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		// Same flags as the YouTube store launch, keeping the store page out of this task's
		// history.
		intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET );
		
    	FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.HOME_GRID.getValue()));
		startActivity(intent);
	}

	@Override
	public void onActivateWiFiFeatureResult(int resultsCode, EnableWiFiConnectionResultTypes resultsType) throws SQLException {
		switch (resultsCode) {
		case requestCodes_connection_Blog:
			if (resultsType != EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionBlog);
				}
			}
			break;
		case requestCodes_connection_FaceBook:
			if (resultsType != EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionFacebook);
				}
			}
			break;
		case requestCodes_connection_Twitter:
			if (resultsType != EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionTwitter);
				}
			}
			break;
		case requestCodes_connection_WebSite:
			if (resultsType != EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionWebSite);
				}
			}
			break;
		case requestCodes_connection_Youtube:
			if (resultsType != EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == EnableWiFiConnectionResultTypes.ENABLEWIFICONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionYoutube);
				}
			}
			break;
		}
	}

	@Override
	public void onRecheckInternetConnectionResult(int resultsCode, RecheckInternetConnectionResultTypes resultsType) throws SQLException {
		switch (resultsCode) {
		case requestCodes_connection_Blog:
			if (resultsType != RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionBlog);
				}
			}
			break;
		case requestCodes_connection_FaceBook:
			if (resultsType != RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionFacebook);
				}
			}
			break;
		case requestCodes_connection_Twitter:
			if (resultsType != RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionTwitter);
				}
			}
			break;
		case requestCodes_connection_WebSite:
			if (resultsType != RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionWebSite);
				}
			}
			break;
		case requestCodes_connection_Youtube:
			if (resultsType != RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CANCEL) {
				if (resultsType == RecheckInternetConnectionResultTypes.RECHECKINTERNETCONNECTION_RESULTTYPES_CONNECTED) {
					// this is a recursive call
					thisAct.launchActivity(positionYoutube);
				}
			}
			break;
		}
	}
}
