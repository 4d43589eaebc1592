/*
 * Shows a form for a vehicle's year, make, model, color, license number, license state and
 * description. It pre-fills the form from the vehicle on the static
 * AnonymousTipV2ViewController.tipRequest when one exists, and writes the entries back into that
 * shared request on Save. onCreate wires six fields the same way: a click or focus gain records
 * the field as the current edit text, Enter moves focus along a fixed chain, and losing focus
 * rewrites the text through SharedMethods.formatName. Saving runs in SaveCrimeData, which creates
 * the request and vehicle if needed, copies all seven fields, and closes the screen on success. No
 * intent result is set here; the data travels only through the static request.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.baseclasses.PEInternetBaseClass;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.model.SexOffenderPhotoDbase;
import com.renvirel.cityconnect.model.TipRequest;
import com.renvirel.cityconnect.model.TipVehicle;
import com.renvirel.cityconnect.utilities.SharedMethods;

public class VehicleDetailsViewController extends PEActivity implements IPEActivity {
	
	private AgencyDbase agency;

    
    private final String TAG =  VehicleDetailsViewController.class.toString();

    /**
     * btnBack is the arrow image and btnBack2 the back button whose drawable depends on the
     * previous screen; both only hide the keyboard and finish the activity.
     */
    private ImageView btnBack;
    private ImageView btnBack2;
    private Button btnSave;
    
    private EditText editColor;
    
    private EditText editLicense;
    private EditText editMake;
    private EditText editModel;
    private EditText editState;
    private EditText editVehicleDescr;
    private EditText editYear;

    /**
     * Set only inside SaveCrimeData.doInBackground, so it stays null until the first save; it then
     * points at the same TipVehicle object held by the shared request.
     */
    private TipVehicle tipVehicle;
    
    /**
     * Alias for the activity so the anonymous listeners and the inner task can reach its fields
     * and methods directly.
     */
    private VehicleDetailsViewController  thisAct;
    
    
    private final int requestCodes_wifiEnbld_DwnldData_1=100;
    private final int requestCodes_inetConn_DwnldData_1=100;  

 	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
        	// Assigned first because every listener registered below reads thisAct when it fires.
        	thisAct = VehicleDetailsViewController.this; 
            short prevActivity = FlagHelper.getPreviousActivityFlag();
        	// The layout is set and btnBack2 is bound before super.onCreate, so
        	// getNavBackImageView already returns a non-null view by the time the base class's
        	// onCreate runs.
        	setContentView(R.layout.activity_vehicle_details_view_controller);  
        	this.btnBack2 = (ImageView)this.findViewById(R.id.buttonVHCLDTLSBackButton);
            this.btnBack2.setOnClickListener(new OnClickListener() {
				@Override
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
            // ActivityIndex.resolve turns the short flag read above into the enum value that
            // selects the back-button drawable for the screen the user came from.
            this.btnBack2.setImageDrawable(SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity)));

            // Called after the layout and back button are ready rather than as the first
            // statement.
            super.onCreate(savedInstanceState); 

            agency=AgencyDataHelper.getActiveAgencyInfo();

            btnBack = (ImageView)findViewById(R.id.imageViewVHCLDTLSBackArrow);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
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

            btnSave = (Button)findViewById(R.id.buttonVHCLDTLSSaveButton);
            btnSave.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 try {
						thisAct.hideKeyboard();
						// A new task is built on every click because an AsyncTask instance can be
						// executed only once.
						new SaveCrimeData().execute();
					} catch (Exception ex) {
						ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
				}
			});
           
            // The first six fields are PEEditText wrappers; the inner EditText is pulled out and
            // used for all listeners and reads below.
            PEEditText pee = (PEEditText)findViewById(R.id.editTextVHCLDTLSYear);
            editYear = pee.getEditText();
            // Cleared first so the field is empty unless the shared request already carries a
            // vehicle, which overwrites it a few lines down.
            editYear.setText("");  
            editYear.setOnClickListener(new OnClickListener() { 
    			@Override
    			public void onClick(View v) {
    				try { 
    					thisAct.setCurrentEditText(editYear);
    				} catch (Exception ex) {
    					ex.printStackTrace();
    					Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
    				}
    			}
    		});
    		// Enter on year moves focus to make. editMake is read when the key fires, not now, so
    		// it is already assigned even though it is bound later in this method.
    		editYear.setOnKeyListener(new OnKeyListener(){
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                	boolean ret=true;
                    // Only the key-up of Enter is consumed (true); Enter key-down and every other
                    // key return false, so the widget still gets its default handling for them.
                    if((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)){
                    	thisAct.editMake.requestFocus();
                    }else{
                    	ret=false;
                    }
                    return ret;
                } 
            });
            // Losing focus replaces the text with SharedMethods.formatName of the current value,
            // for example the year typed before the user moves to make; gaining focus marks this
            // field as the current edit text.
            editYear.setOnFocusChangeListener(new OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
			        EditText txt = (EditText) v; 
					if(!hasFocus){  
				        // getEditableValue is given "" as its second argument before the result
				        // goes to formatName.
				        String fmtTxt=SharedMethods.formatName(SharedMethods.getEditableValue(txt, ""));
						txt.setText(fmtTxt);
					}else{
						thisAct.setCurrentEditText(txt);
					}
				} 	   
            });
            // Restores a previously saved year. This runs after the listeners are attached, and
            // setText does not change focus, so the focus listener does not reformat it.
            if(AnonymousTipV2ViewController.tipRequest!=null){
            	TipVehicle vehicle = AnonymousTipV2ViewController.tipRequest.getVehicle();
            	if(vehicle!=null){
                    editYear.setText(vehicle.getYear());
            	}
            } 

            pee = (PEEditText)findViewById(R.id.editTextVHCLDTLSCarMake);
            editMake = pee.getEditText();
            editMake.setText("");
            editMake.setOnClickListener(new OnClickListener()
            {
    			@Override
    			public void onClick(View v) {
    				try { 
    					thisAct.setCurrentEditText(editMake);
    				} catch (Exception ex) {
						ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
    				}
    			}
            });
    		// Enter on make moves focus to model.
    		editMake.setOnKeyListener(new OnKeyListener(){
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                	boolean ret=true;
                    if((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)){
                    	thisAct.editModel.requestFocus();
                    }else{
                    	ret=false;
                    }
                    return ret;
                } 
            });
    		editMake.setOnFocusChangeListener(new OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
			        EditText txt = (EditText) v; 
					if(!hasFocus){  
				        String fmtTxt=SharedMethods.formatName(SharedMethods.getEditableValue(txt, ""));
				        txt.setText(fmtTxt);
					}else{
						thisAct.setCurrentEditText(txt);
					}
				} 	   
            });  
            // Restores a previously saved make from the shared request.
            if(AnonymousTipV2ViewController.tipRequest!=null){
            	TipVehicle vehicle = AnonymousTipV2ViewController.tipRequest.getVehicle();
            	if(vehicle!=null){
                    editMake.setText(vehicle.getMake());
            	}
            } 

  
    		pee = (PEEditText)findViewById(R.id.editTextVHCLDTLSCarModel);
      
            editModel = pee.getEditText();
            editModel.setText("");
            editModel.setOnClickListener(new OnClickListener()
            {
    			@Override
    			public void onClick(View v) {
    				try { 
    					thisAct.setCurrentEditText(editModel);
    				} catch (Exception ex) {
						ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
    				}
    			}
            });
    		// Enter on model moves focus to color.
    		editModel.setOnKeyListener(new OnKeyListener(){
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                	boolean ret=true;
                    if((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)){
                    	thisAct.editColor.requestFocus();
                    }else{
                    	ret=false;
                    }
                    return ret;
                } 
            });
    		editModel.setOnFocusChangeListener(new OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
			        EditText txt = (EditText) v; 
					if(!hasFocus){  
				        String fmtTxt=SharedMethods.formatName(SharedMethods.getEditableValue(txt, ""));
				        txt.setText(fmtTxt);
					}else{
						thisAct.setCurrentEditText(txt);
					}
				} 	   
            });  
            // Restores a previously saved model.
            if(AnonymousTipV2ViewController.tipRequest!=null){
            	TipVehicle vehicle = AnonymousTipV2ViewController.tipRequest.getVehicle();
            	if(vehicle!=null){
            		editModel.setText(vehicle.getModel());
            	}
            } 
            
      
    		pee = (PEEditText)findViewById(R.id.editTextVHCLDTLSColor);
            
            editColor = pee.getEditText();
            editColor.setText("");
            editColor.setOnClickListener(new OnClickListener()
            {
    			@Override
    			public void onClick(View v) {
    				try { 
    					thisAct.setCurrentEditText(editColor);
    				} catch (Exception ex) {
						ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
    				}
    			}
            });
            // Enter on color moves focus to license.
            editColor.setOnKeyListener(new OnKeyListener(){
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                	boolean ret=true;
                    if((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)){
                    	thisAct.editLicense.requestFocus();
                    }else{
                    	ret=false;
                    }
                    return ret;
                } 
            });
            editColor.setOnFocusChangeListener(new OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
			        EditText txt = (EditText) v; 
					if(!hasFocus){  
				        String fmtTxt=SharedMethods.formatName(SharedMethods.getEditableValue(txt, ""));
				        txt.setText(fmtTxt);
					}else{
						thisAct.setCurrentEditText(txt);
					}
				} 	   
            }); 
            // Restores a previously saved color.
            if(AnonymousTipV2ViewController.tipRequest!=null){
            	TipVehicle vehicle = AnonymousTipV2ViewController.tipRequest.getVehicle();
            	if(vehicle!=null){
                    editColor.setText(vehicle.getColor());
            	}
            } 
 
    		pee = (PEEditText)findViewById(R.id.editTextVHCLDTLSLicense);
          
            editLicense = pee.getEditText();
            editLicense.setText("");    
            editLicense.setOnClickListener(new OnClickListener()
            {
    			@Override
    			public void onClick(View v) {
    				try { 
    					thisAct.setCurrentEditText(editLicense);
    				} catch (Exception ex) {
						ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
    				}
    			}
            });
            // Enter on license moves focus to state.
            editLicense.setOnKeyListener(new OnKeyListener(){
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                	boolean ret=true;
                    if((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)){
                    	thisAct.editState.requestFocus();
                    }else{
                    	ret=false;
                    }
                    return ret;
                } 
            });
            editLicense.setOnFocusChangeListener(new OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
			        EditText txt = (EditText) v; 
					if(!hasFocus){  
				        // The license number goes through the same formatName call as the
				        // name-like fields.
				        String fmtTxt=SharedMethods.formatName(SharedMethods.getEditableValue(txt, ""));
				        txt.setText(fmtTxt);
					}else{
						thisAct.setCurrentEditText(txt);
					}
				} 	     	   
            });
            // Restores a previously saved license number.
            if(AnonymousTipV2ViewController.tipRequest!=null){
            	TipVehicle vehicle = AnonymousTipV2ViewController.tipRequest.getVehicle();
            	if(vehicle!=null){
                    editLicense.setText(vehicle.getLicenseNumber());
            	}
            } 
     
    		pee = (PEEditText)findViewById(R.id.editTextVHCLDTLSState);
           
            editState = pee.getEditText();
            editState.setText("");
            editState.setOnClickListener(new OnClickListener()
            {
    			@Override
    			public void onClick(View v) {
    				try { 
    					thisAct.setCurrentEditText(editState);
    				} catch (Exception ex) {
						ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
    				}
    			}
            });
            // Enter on state moves focus to the description, the last link in the chain. The
            // description has no key listener, so Enter there is left to the widget itself.
            editState.setOnKeyListener(new OnKeyListener(){
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                	boolean ret=true;
                    if((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)){
                    	thisAct.editVehicleDescr.requestFocus();
                    }else{
                    	ret=false;
                    }
                    return ret;
                } 
            });
            editState.setOnFocusChangeListener(new OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
			        EditText txt = (EditText) v; 
					if(!hasFocus){  
				        String fmtTxt=SharedMethods.formatName(SharedMethods.getEditableValue(txt, ""));
				        txt.setText(fmtTxt);
					}else{
						thisAct.setCurrentEditText(txt);
					}
				} 	   
            });
            // Restores a previously saved license state.
            if(AnonymousTipV2ViewController.tipRequest!=null){
            	TipVehicle vehicle = AnonymousTipV2ViewController.tipRequest.getVehicle();
            	if(vehicle!=null){
                    editState.setText(vehicle.getLicenseState());
            	}
            } 
  
            // Unlike the other six fields, the description is a plain EditText found directly by
            // id, not a PEEditText wrapper.
            editVehicleDescr = (EditText)findViewById(R.id.editTextVHCLDTLSVehicleDescription);
            editVehicleDescr.setText("");
            editVehicleDescr.setOnClickListener(new OnClickListener()
            {
    			@Override
    			public void onClick(View v) {
    				try { 
    					thisAct.setCurrentEditText(editVehicleDescr);
    				}catch (Exception ex) {
						ex.printStackTrace();
                        Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
    				}
    			}
            });
            // Only focus gain is handled here, so the description is never rewritten through
            // formatName when the user leaves it.
            editVehicleDescr.setOnFocusChangeListener(new OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
			        EditText txt = (EditText) v; 
					if(hasFocus){  
						thisAct.setCurrentEditText(txt);
					} 
				} 	   
            });
            if(AnonymousTipV2ViewController.tipRequest!=null){
            	TipVehicle vehicle = AnonymousTipV2ViewController.tipRequest.getVehicle();
            	if(vehicle!=null){
                    editVehicleDescr.setText(vehicle.getDescription());
            	}
            } 

            // Hides the keyboard once setup is done so the form opens without it.
            thisAct.hideKeyboard();
        }catch (Exception ex) {
            String ex_msg =ex.getMessage();
            ex.printStackTrace();
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
        }
    }       
    
	/**
	 * Always the same fixed drawable, whatever screen came before.
	 */
	public Drawable getNavigationImage() {
		return this.getResources().getDrawable(R.drawable.addalert_notext);
	}

	/**
	 * Returns the back button bound in onCreate; it is null only if called before that assignment.
	 */
	public ImageView getNavBackImageView() {
		return this.btnBack2;
	}

    
    /**
     * Copies the form into the shared tip request off the UI thread. The outcome is encoded as one
     * composite string that onPostExecute decodes to pick success or error handling.
     */
    private class SaveCrimeData extends AsyncTask<String, String, String> {
    	/**
    	 * Built when the task object is constructed, which happens in the Save click handler on
    	 * the UI thread, with the activity as its context.
    	 */
    	private final ProgressDialog progressDialog=new ProgressDialog(thisAct); 
        private final String loadingListCompletedMsg="Save 'Tip Vehicle Data' completed";
        private final String loadingListFailedMsg="Save 'Tip Vehicle Data' failed";
        private SexOffenderPhotoDbase item;
        
		@Override
        protected void onPreExecute() { 
			try{
    			// Progress is shown before doInBackground starts; if showing fails, the error is
    			// toasted and the save still proceeds.
    			progressDialog.setMessage("Applying Vehicle Details...");
    			progressDialog.show();
			}catch (Exception ex) {
				String ex_msg =ex.getMessage();
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();	
			}
        }
        /**
         * The incoming args are not used; the values come from the activity's EditText fields.
         */
        protected String doInBackground(String... args) {  
			String msg="";
			try{
                // Creates the request, then the vehicle, only when missing, so a later save
                // overwrites the same TipVehicle instead of replacing it.
                if(AnonymousTipV2ViewController.tipRequest==null){
                	AnonymousTipV2ViewController.tipRequest=new TipRequest(); 
                }
                if(AnonymousTipV2ViewController.tipRequest.getVehicle()==null){
                	AnonymousTipV2ViewController.tipRequest.setVehicle(new TipVehicle());
                }
                // Keeps the activity's reference pointing at the vehicle now stored in the
                // request.
                thisAct.tipVehicle = AnonymousTipV2ViewController.tipRequest.getVehicle();

                // Every field is copied on each save, including empty ones, so clearing a field in
                // the form clears it on the vehicle too.
                String field = SharedMethods.getEditableValue(thisAct.editColor);
                thisAct.tipVehicle.setColor(field);

                field = SharedMethods.getEditableValue(thisAct.editLicense);
                thisAct.tipVehicle.setLicenseNumber(field);

                field = SharedMethods.getEditableValue(thisAct.editMake);
                thisAct.tipVehicle.setMake(field);

                field = SharedMethods.getEditableValue(thisAct.editModel);
                thisAct.tipVehicle.setModel(field);

                field = SharedMethods.getEditableValue(thisAct.editState);
                thisAct.tipVehicle.setLicenseState(field);

                field = SharedMethods.getEditableValue(thisAct.editVehicleDescr);
                thisAct.tipVehicle.setDescription(field);
                
                field = SharedMethods.getEditableValue(thisAct.editYear);
                thisAct.tipVehicle.setYear(field);
				 
				// A SUCCESS result with no title is packed into a single string, because only a
				// String can pass from doInBackground to onPostExecute in this task's type
				// parameters.
				AsyncTaskResultsMsgInfo results=new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS,
						null, loadingListCompletedMsg);
				msg=results.getCompositeMessage();	 
        	}catch(Exception ex){
        		String ex_msg = ex.getMessage();
        		String tmp = getResources().getString(R.string.error);
				ex.printStackTrace();
				// On failure the message becomes "Save 'Tip Vehicle Data' failed:" followed by two
				// CRLF pairs and the exception message. String concatenation yields the text
				// "null" when the exception has no message.
				AsyncTaskResultsMsgInfo results=new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR,
						tmp, loadingListFailedMsg+":\r\n\r\n"+ex_msg);
				msg=results.getCompositeMessage();
        	} 
            return msg;
        }
        /**
         * Runs on the UI thread with the composite string from doInBackground.
         */
        protected void onPostExecute(String msg) { 
			try{
				// Dismisses the dialog only if it is still showing, so a dialog that failed to
				// show in onPreExecute is not touched.
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				// Rebuilds the result object from the composite string so its type, title and
				// message can be read back.
				AsyncTaskResultsMsgInfo results=new AsyncTaskResultsMsgInfo(msg);
				if(results.isSuccessful()){
					Toast.makeText(thisAct, results.getMessage(), Toast.LENGTH_LONG).show();
					// The screen closes only on success. On failure the report dialog opens over
					// the form and every entry stays as typed.
					thisAct.finish();
				}else{
					Global.openReportDialog(thisAct, results.getTitle(), results.getMessage());
				}
			}catch(Exception ex){
    			ex.printStackTrace();
                Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
			}
        }
    }

 
	/**
	 * Empty because nothing in this class issues a WiFi-enable request, so there is no result to
	 * act on.
	 */
	@Override
	public void onActivateWiFiFeatureResult(int requestCodes, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception {
	}  
    
	/**
	 * Empty for the same reason: this screen starts no internet-connection recheck.
	 */
	@Override
	public void onRecheckInternetConnectionResult(int requestCodes, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultCodes) throws Exception {
	}


    
}
