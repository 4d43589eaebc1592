/*
 * Shows the details of one incident picked on a list screen. The item is read from a static field
 * on the list controller, and its address, identifier, agency, narrative and date fill text views.
 * The distance is measured from the reports screen's viewport reference point, and the incident
 * type lookup supplies the icon and type name. Both back controls finish the activity. The tip
 * button, hidden in the crime-reports build, records this screen as the previous activity and then
 * opens the anonymous tip screen. Any failure during setup is shown as a toast.
 */
package com.renvirel.cityconnect.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.data.IncidentTypeHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.enums.AppBuildType;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.IncidentReportListViewItem;
import com.renvirel.cityconnect.model.IncidentTypeDbase;
import com.renvirel.cityconnect.model.MilesCalculationReferencePoint;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.MapSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.sql.SQLException;

public class CrimeReportIncidentDetailsController extends PEActivity implements IPEActivity {

	// Class Header Code Start
    final private String TAG = CrimeReportIncidentDetailsController.class.toString();
	/**
	 * Kept so the anonymous click listeners can call finish, get resources and pass this activity
	 * to the report dialog.
	 */
	private CrimeReportIncidentDetailsController thisAct;
    private DisplayMetrics displayMetrics;
    /**
     * Pattern string handed to the incident date-time's format call in onCreate.
     */
    private String incidentDateFormat = "MM/dd/yyyy hh:mm a";
	// Class Header Code End

	private IncidentReportListViewItem currItem;

	/**
	 * The layout has two back controls, this arrow and btnBack2; each one only finishes the
	 * activity.
	 */
	private ImageView btnBack;
    private ImageView btnBack2;
	private Button btnSubmitTip;
	private TextView txtViewAgency;
	private TextView txtViewIdentifier;
	private TextView txtViewDistance;
	private TextView txtViewLocation;
	private TextView txtViewIncidentTypeDesc;
	private TextView txtViewDescription;
	private TextView txtViewIncidentDate;
	private ImageView imgViewIncidentType;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        try {
			thisAct = this;

            // Grab the previous activity flag.
            short prevActivity = FlagHelper.getPreviousActivityFlag();

            // Every findViewById below depends on this layout having been set first, including
            // those that run before super.onCreate.
            setContentView(R.layout.activity_crime_report_incident_details_view_controller);

            // Back
            btnBack2 = (ImageView) findViewById(R.id.buttonCRINCDTLSBackButton);
            btnBack2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        thisAct.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });

            // Display the back button
           btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));

            super.onCreate(savedInstanceState);

            displayMetrics = SharedMethods.getDisplayMetrics(this.thisAct);

            // Relies on the list screen having set this static before starting this activity. If
            // it is null, the next getter throws, the outer catch toasts the message, and the
            // remaining views stay unfilled.
            currItem = CrimeReportListViewController.listViewControllerCurrentItem;

            txtViewLocation = (TextView) findViewById(R.id.textViewCRINCDTLSLocationValue);
            txtViewLocation.setText(currItem.getAddress());

            txtViewIdentifier = (TextView) findViewById(R.id.textViewCRINCDTLSIdentifierValue);
            txtViewIdentifier.setText(currItem.getCCNIdentifier(""));

            txtViewDistance = (TextView) findViewById(R.id.textViewCRINCDTLSDistanceValue);
            // Distance in miles from the center reference point of the reports screen's current
            // viewport to the incident's coordinates.
            double distanceMiles = MapSupport.getDistanceInMilesBetweenTwoGeoPoints(
                    CrimeReportsViewController.currentViewPort.getRefPoint_Center_Latitude(),
                    CrimeReportsViewController.currentViewPort.getRefPoint_Center_Longitude(),
                    currItem.getLatitude(), currItem.getLongitude());
            // The number is formatted with the pattern "0.0" and joined by one space to the unit
            // label derived from the viewport's reference point type.
            String distance = String.format("%s %s", SharedMethods.formatNumber(distanceMiles, "0.0"),
                    MilesCalculationReferencePoint.getMilesFromDescription(CrimeReportsViewController.currentViewPort.getRefPoint_Center_Type()));

            txtViewDistance.setText(distance);

            txtViewAgency = (TextView) findViewById(R.id.textViewCRINCDTLSAgencyValue);
            txtViewAgency.setText(currItem.getOrgName());

            // Set up the public narrative text view.
            txtViewDescription = (TextView) findViewById(R.id.textViewCRINCDTLSDescriptionValue);
            // A null narrative leaves the view empty. Otherwise the text is parsed as HTML so its
            // markup renders, and the link movement method lets taps on links inside it work.
            if (currItem.getPublicNarrative() == null) {
                txtViewDescription.setText("");
            } else {
                txtViewDescription.setText(Html.fromHtml(currItem.getPublicNarrative()));
                txtViewDescription.setMovementMethod(LinkMovementMethod.getInstance());
                // 1 = web URLs
                txtViewDescription.setAutoLinkMask(1);
                txtViewDescription.setLinksClickable(true);
            }

            txtViewIncidentDate = (TextView) findViewById(R.id.textViewCRINCDTLSIncidentDate);
            txtViewIncidentDate.setText(currItem.getIncidentDateTime().format(incidentDateFormat));

            // The incident type id is narrowed to a short for the database lookup. The returned
            // record supplies both the icon path and the type name used below.
            IncidentTypeDbase incType =  IncidentTypeHelper.getIncidentTypeFromDbase(currItem.getIncidentTypeId().shortValue());

            imgViewIncidentType = (ImageView) findViewById(R.id.imageCRINCDTLSIncidentTypeImage);
            imgViewIncidentType.setImageBitmap(ImageSupport.getBitmapFromFileSystem(getBaseContext(), incType.getIconPath()));

            // Forces the icon into a square no larger than 20% of either screen side. For example,
            // on a 1080x1920 display the width becomes 216 and the height 384, so both end up at
            // 216. The casts drop any fraction.
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) imgViewIncidentType.getLayoutParams();
            parms.width = (int)(displayMetrics.widthPixels * 0.2);
            parms.height = (int)(displayMetrics.heightPixels * 0.2);
            parms.width = Math.min(parms.width, parms.height);
            parms.height = parms.width;

            imgViewIncidentType.setLayoutParams(parms);

            txtViewIncidentTypeDesc = (TextView) findViewById(R.id.textViewCRINCDTLSIncidentDescription);
            txtViewIncidentTypeDesc.setText(incType.getName());

            // Back
            btnBack = (ImageView) findViewById(R.id.imageViewCRINCDTLSBackArrow);
            btnBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        thisAct.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });

            // Submit Tip
            btnSubmitTip = (Button) findViewById(R.id.buttonCRINCDTLSSubmitTipButton);
            // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the rest of the
            // screen does not shift in the crime-reports build.
            btnSubmitTip.setVisibility(Constants.CONST_APP_BUILD_TYPE == AppBuildType.CRIME_REPORTS ? View.INVISIBLE : View.VISIBLE);
            btnSubmitTip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // launchAnonymousTipActivity can throw SQLException while storing the
                        // flag. That lands here and opens the report dialog instead of starting
                        // the tip screen.
                        thisAct.launchAnonymousTipActivity();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
                    }
                }
            });
        } catch (Exception ex) {
            String ex_msg = ex.getMessage();
            ex.printStackTrace();
            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
        }
	}

    /**
     * Only forwards to the base class. Any exception is shown as a toast instead of being
     * propagated.
     */
    @Override
	public void onConfigurationChanged(Configuration configuration) {

        try {
            super.onConfigurationChanged(configuration);
        } catch (Exception ex) {
            String ex_msg = ex.getMessage();
            ex.printStackTrace();
            Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
        }
	}

    /**
     * The flag written here under "previousActivity" is the same kind of value read by
     * FlagHelper.getPreviousActivityFlag in onCreate. It lets the tip screen pick its back image
     * and know where it returns. Setting the static tipRequest to null makes the tip screen start
     * with no carried-over request. The activity is started for a result with request code 12.
     */
    public void launchAnonymousTipActivity() throws SQLException {

		// Store the current activity. (We're returning to this activity).
        FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.INCIDENT_DETAILS.getValue()));

        // Clear out any tip request from before.
        AnonymousTipV2ViewController.tipRequest = null;

		// Start the anonymous tip view controller.
		Intent nextActivity = new Intent(this, AnonymousTipV2ViewController.class);

		// Make the transition.
        startActivityForResult(nextActivity, 12);
	}

}
