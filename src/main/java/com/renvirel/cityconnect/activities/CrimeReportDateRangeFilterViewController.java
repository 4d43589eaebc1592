/*
 * An Android screen for choosing the date range of the active agency's crime report filter. The
 * user either drags a seek bar, which gives a range ending now, or taps the start or end field to
 * open an inline DatePicker for that field. setDates is the one place that stores both dates and
 * refreshes the two fields, the seek bar and the day count. Apply runs dateRangeValid and then
 * writes the range into the stored report filter before closing. On creation the fields are filled
 * from that same stored filter.
 */
package com.renvirel.cityconnect.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.CrimeReportFilterDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.CrimeReportFilterDbase;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CrimeReportDateRangeFilterViewController extends PEActivity implements IPEActivity {

	private final String TAG = CrimeReportDateRangeFilterViewController.class.toString();
	
	private CrimeReportDateRangeFilterViewController thisAct;
	
	private SeekBar seekBarDays;
	private TextView txtViewDays;
	private TextView txtViewSldBarInstruct;
	private Button btnApply;
	private ImageView btnBack;
	private ImageView btnBack2;
	private DatePicker datePicker;
	private TextView txtViewStartDate;
	private TextView txtViewEndDate;
	
	/**
	 * Used both to display dates in setDates and to parse them back in showDatePicker, so both
	 * directions stay in step only while they share this pattern.
	 */
	private String dateFieldsFormat = "MMM dd, yyyy";
	
	private final int ACTIVEDATAFIELDINT_NONEACTIVE = 0;
	private final int ACTIVEDATAFIELDINT_STARTDATE = 1;
	private final int ACTIVEDATAFIELDINT_ENDDATE = 2;
	/**
	 * Records which field the DatePicker is editing. Picker change events while this is NONEACTIVE
	 * change nothing, and hideDatePicker resets it to that value.
	 */
	private int activeDataFieldInt = ACTIVEDATAFIELDINT_NONEACTIVE;
	
	/**
	 * The seek bar maximum is maxNumberDays minus this offset, so with the defaults it is 179.
	 */
	private int seekBarOffSet = 1;
	private int maxNumberDays = 180;
	/**
	 * This default is replaced in initView by the agency's default range, and later by each
	 * setDates call. The value held when Apply is pressed is the one that gets saved.
	 */
	private int numberOfDays = 14;
	
	private Date mStartDate;
	private Date mEndDate;
	
	private CrimeReportFilterDbase.DateRangeTypes dateRangeType = CrimeReportFilterDbase.DateRangeTypes.CRIMEREPORTFILTER_DATERANGETYPE_UNSPECIFIED;
	
	/**
	 * Used only to build dates chosen in the DatePicker.
	 */
	private TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
	
	private AgencyDbase agency;
	private boolean customSelected;
	private FrameLayout fragDateTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// initView calls super.onCreate itself, after the layout is set, so onCreate has no
			// direct super call.
			initView(savedInstanceState, true);	
		}
		catch (Exception ex) {
    		String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(this.getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    try {
	    	super.onConfigurationChanged(newConfig);	
	    }
    	catch (Exception ex) {
    		String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(this.getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}	   
	}
	
	private void initView (Bundle savedInstanceState, boolean isOnCreateEvent) {
		try {
			// The previous activity flag only chooses which back button image is shown.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			thisAct = this;
			setContentViewAlt(thisAct);
					
			btnBack2 = (ImageView)findViewById(R.id.buttonCRDRSOBackButton);
			btnBack2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
				    	thisAct.finish();
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));
			
								
			// Runs after the layout and back button are set up and before the remaining views are
			// looked up.
			super.onCreate(savedInstanceState);
			
			agency = AgencyDataHelper.getActiveAgencyInfo();
			// The agency's default range becomes the starting day count until setDates replaces
			// it.
			numberOfDays = agency.getDefaultDateRange().shortValue();
		    
		    txtViewDays = (TextView)findViewById(R.id.textViewCRDRSOSlideBarValue);
		    
		    datePicker = (DatePicker)findViewById(R.id.datePickerCRDRSOStartNEndDate);
		    // The picker stays hidden until a date field is tapped.
		    datePicker.setVisibility(View.INVISIBLE);
		    
		    txtViewStartDate = (TextView)findViewById(R.id.textViewCRDRSOStartDateValue);
		    txtViewStartDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						startDateSelected();
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
		    
		    txtViewEndDate = (TextView)findViewById(R.id.textViewCRDRSOEndDateValue);
		    txtViewEndDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						endDateSelected();
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
		    });
		    
		    txtViewSldBarInstruct = (TextView)findViewById(R.id.textViewCRDRSOSlideBarInstruction);
		    
		    seekBarDays = (SeekBar)findViewById(R.id.seekBarCRDRSODays);
		    
		    // The range is 0..179 with the defaults.
		    seekBarDays.setMax(maxNumberDays - seekBarOffSet);
			seekBarDays.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {	
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
		
					}
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The seek bar position is taken as the number of days before now. For
						// example, progress 13 sets the start 13 days back, and across a day with
						// no clock change setDates then shows and stores 14 days.
						int days = seekBar.getProgress() + 0;
		                
						customSelected = false;
						
						hideDatePicker();
			
						Date end = new Date();
						
						Calendar cal = Calendar.getInstance();
						
						cal.setTime(end);
						// Calendar.add works in the device time zone, so the start keeps the
						// current time of day.
						cal.add(Calendar.DATE, -days);
						
						Date start = cal.getTime();
						
						setDates(start, end);
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						
					}
				});
			
			btnBack = (ImageView)findViewById(R.id.imageViewCRDRSOBackArrow);
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
				    	thisAct.finish();
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
			
			btnApply = (Button)findViewById(R.id.buttonCRDRSOApplyButton);
			btnApply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						
						// On failure dateRangeValid has already shown its own dialog, and the
						// screen stays open.
						if (thisAct.dateRangeValid()) {
							storeDateRange(
								PECalendar.createPECalendar(mStartDate),
								PECalendar.createPECalendar(mEndDate),
								thisAct.dateRangeType,
								numberOfDays);
							
							Toast.makeText(thisAct, "Date Range Changes Applied", Toast.LENGTH_LONG).show();
							thisAct.finish();
						}
					}
					catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
				
			 	private void storeDateRange(PECalendar startDate, PECalendar endDate, CrimeReportFilterDbase.DateRangeTypes dateRangeType, int dateRangeDays) throws Exception {
			 		
			 		// Loads the existing report filter for this agency, overwrites only its date
			 		// fields, marks it modified, stamps the current time and writes it back.
			 		CrimeReportFilterDbase filter = CrimeReportFilterDataHelper.getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_REPORT, thisAct, agency);
			 		filter.setStartDate(startDate);
			 		filter.setEndDate(endDate);
			 		filter.setDateRangeType(dateRangeType);
			 		filter.setDateRangeDays((short)dateRangeDays);
			 		filter.setModified((short)1);
			 		filter.setFilterCreateDate(new Date());
			 		
			 		CrimeReportFilterDataHelper.putCrimeReportFilter(filter);
			 	}
				
			});
			
			// Fills the fields from the stored filter and keeps the picker hidden.
			if (isOnCreateEvent) {
			  CrimeReportFilterDbase filter = CrimeReportFilterDataHelper.getCrimeReportFilter(CrimeReportFilterDbase.CRIMEREPORTFILTER_TYPES_REPORT, thisAct, agency);
			  setDates(filter.getStartDate().getTime(), filter.getEndDate().getTime());
			  hideDatePicker();
			}
		}
		catch (Exception ex) {
    		String ex_msg = ex.getMessage();
			ex.printStackTrace();
			Toast.makeText(this.getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Picks the portrait or landscape layout from the current orientation; any other orientation
	 * sets no layout here.
	 */
	private void setContentViewAlt(Context this_act) {
		int orientation = SharedMethods.getOrientation(this_act);
		
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.activity_crime_report_date_range_filter_view_controller);
		}
		else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.activity_crime_report_date_range_filter_view_controller_ls);
		}
	}
	
	/**
	 * Seeds the picker with the chosen field's current value. The field text is parsed back with
	 * dateFieldsFormat, and month, year and day are read out as numbers through separate format
	 * patterns.
	 */
	private void showDatePicker(int activeDataFieldInt) {
		thisAct.activeDataFieldInt = activeDataFieldInt;	
		String text;
		if (activeDataFieldInt == ACTIVEDATAFIELDINT_STARTDATE) {
			text = (String)txtViewStartDate.getText();
		}
		else  {
			text = (String)txtViewEndDate.getText();
		}
		
		Date d = null;
		try {
			SimpleDateFormat inFormat = new SimpleDateFormat(dateFieldsFormat);
			d = inFormat.parse(text);
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		
		SimpleDateFormat dfM = new SimpleDateFormat("MM");
		int month = Integer.parseInt(dfM.format(cal.getTime()));
		SimpleDateFormat dfY = new SimpleDateFormat("yyyy");
		int year = Integer.parseInt(dfY.format(cal.getTime()));
		SimpleDateFormat dfD = new SimpleDateFormat("dd");
		int day = Integer.parseInt(dfD.format(cal.getTime()));
		
		// DatePicker months are zero-based, so a formatted month of "03" is passed as 2.
		thisAct.datePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
		    @Override
		    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		    	// Converts back to a 1-based month, since that is the form passed to
		    	// createPECalendar here.
		    	monthOfYear = monthOfYear + 1;
		    	
		    	try {
		    		PECalendar cal = PECalendar.createPECalendar(year, monthOfYear, dayOfMonth, utcTimeZone);

		    		// Only the edited end is replaced and the other stored date is kept. setDates
		    		// then recomputes the day count and label.
		    		if (thisAct.activeDataFieldInt == ACTIVEDATAFIELDINT_STARTDATE) {
		    			setDates(cal.getTime(), mEndDate);
		    		}
		    		else if (thisAct.activeDataFieldInt == ACTIVEDATAFIELDINT_ENDDATE) {
		    			setDates(mStartDate, cal.getTime());
		    		}
				}
				catch (Exception ex) {
					ex.printStackTrace();
					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
				}
		    }
		});

		thisAct.datePicker.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Clears the active field so picker events stop applying, and removes both highlights.
	 */
	private void hideDatePicker() {
		thisAct.activeDataFieldInt = ACTIVEDATAFIELDINT_NONEACTIVE;
		thisAct.txtViewStartDate.setBackgroundColor(getResources().getColor(R.color.window_background_color));
		thisAct.txtViewEndDate.setBackgroundColor(getResources().getColor(R.color.window_background_color));
		thisAct.datePicker.setVisibility(View.INVISIBLE);
	}
	
	private void setDates(Date start, Date end) {
    	mStartDate = start;
    	mEndDate = end;
    	
    	SimpleDateFormat sdf = new SimpleDateFormat(dateFieldsFormat, Locale.getDefault());
    	
    	txtViewStartDate.setText(sdf.format(start));
    	txtViewEndDate.setText(sdf.format(end));
    	
    	// Inclusive count of whole days. Start and end on the same instant give 0 days of
    	// difference plus 1, which is 1 day. A difference of 10 days and 23 hours truncates to 10,
    	// giving 11.
    	int days = (int)((end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24) + 1);
    	
    	// The seek bar clamps any progress above its maximum.
    	seekBarDays.setProgress(days);
    	numberOfDays = days;
    	
    	if (days == 1)
    		txtViewDays.setText(String.valueOf(days) + " day");
    	else
    		txtViewDays.setText(String.valueOf(days) + " days");
	}
	
    /**
     * The checks run in order and only the first failing one shows a dialog. The method returns
     * true only when none fail.
     */
    private boolean dateRangeValid() {
    	boolean retval = false;
    	
    	Date now = new Date();
    	
    	// This is maxNumberDays (180) converted to milliseconds, so the limit
    	// tracks that field rather than calendar months.
    	long maxRangeMillis = TimeUnit.MILLISECONDS.convert((long)maxNumberDays, TimeUnit.DAYS);
    	
    	// numberOfDays comes from setDates and includes the +1, so a span covering 181 inclusive
    	// days is rejected here.
    	if (numberOfDays > maxNumberDays)
    		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.validation_failed), "Maximum date range is 180 days");
    	else if (mStartDate.getTime() > mEndDate.getTime())
    		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.validation_failed), "Start Date must be earlier than End Date");
    	else if (now.getTime() - mStartDate.getTime() > maxRangeMillis)
    		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.validation_failed), "Dates must be within 6 months from now");
    	else
    		retval = true;
    	
    	return retval;
    }
    
    /**
     * Marks the range as hand-picked. It shows "Custom", pushes the seek bar to its top and sets
     * the day count to the maximum until the next setDates call replaces them.
     */
    private void customDateRangeSelected() {
    	txtViewDays.setText("Custom");
    	seekBarDays.setProgress(maxNumberDays);
    	this.numberOfDays = this.maxNumberDays;
    	customSelected = true;
    }
    
    /**
     * showDatePicker runs first so the active field is set before the highlight and the custom
     * state are applied.
     */
    private void startDateSelected() {
    	showDatePicker(ACTIVEDATAFIELDINT_STARTDATE);
    	txtViewStartDate.setBackgroundColor(getResources().getColor(R.color.date_range_date_selected_background_color));
    	txtViewEndDate.setBackgroundColor(getResources().getColor(R.color.window_background_color));
    	customDateRangeSelected();
    }
    
    /**
     * Mirrors startDateSelected but targets the end field and highlight.
     */
    private void endDateSelected() {
    	showDatePicker(ACTIVEDATAFIELDINT_ENDDATE);
    	txtViewStartDate.setBackgroundColor(getResources().getColor(R.color.window_background_color));
    	txtViewEndDate.setBackgroundColor(getResources().getColor(R.color.date_range_date_selected_background_color));
    	customDateRangeSelected();
    }
	
	@Override
	public void onBackPressed() {
		try {
			// While the picker is showing, Back only closes it, and a second Back leaves the
			// screen.
			if (isDatePickerVisible()) 
				hideDatePicker();
			else {
				super.onBackPressed();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}
	
	/**
	 * Visibility is the only signal read here to decide whether the picker is open.
	 */
	private boolean isDatePickerVisible() {
		boolean retval = false;
		
		if (thisAct.datePicker.getVisibility() == View.VISIBLE) 
			retval = true;
		
		return retval;
	}
}
