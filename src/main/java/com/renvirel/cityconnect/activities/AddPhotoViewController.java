/*
 * Lets the user capture or pick one photo, add a required description, and hand the stored file
 * name and description back to the activity that opened this screen. onCreate binds the views and,
 * when the launch extras carry "fileName" and "photoDescr", rebuilds photoInfo from them and shows
 * that file from app-private storage. Camera and picker results come back through
 * onActivityResult, which decodes the image bounded by mReqWidth and mReqHeight, re-encodes it as
 * JPEG, stores it in photoInfo and displays it. Submit starts ApplyEntry, which validates, writes
 * the file through saveImageFile and then finishActivity returns RESULT_OK, while both back
 * controls return RESULT_CANCELED. photoInfo is the shared state: null means no photo, and the
 * remove button, the validation and the returned file name all follow it.
 */
package com.renvirel.cityconnect.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.renvirel.cityconnect.data.AgencyDataHelper;
import com.renvirel.cityconnect.data.FlagHelper;
import com.renvirel.cityconnect.enums.ActivityIndex;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.guicontrols.PEEditText;
import com.renvirel.cityconnect.guicontrols.PEImageView;
import com.renvirel.cityconnect.interfaces.IPEActivity;
import com.renvirel.cityconnect.model.ActivityForResultsInfo;
import com.renvirel.cityconnect.model.AgencyDbase;
import com.renvirel.cityconnect.model.AsyncTaskResultsMsgInfo;
import com.renvirel.cityconnect.utilities.ImageSupport;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddPhotoViewController extends PEActivity implements IPEActivity {
	private final String TAG = AddPhotoViewController.class.toString();
	
	private final int requestCodes_wifiEnbld_DwnldData_1 = 100;
	private final int requestCodes_inetConn_DwnldData_1 = 100;
	
	private AddPhotoViewController thisAct = null;
	private ActivityForResultsInfo addPhotoActivityForResultInfo;
	/**
	 * Request codes that pick a branch in onActivityResult; they must differ from each other, and
	 * any code not listed there is passed on to the superclass.
	 */
	private final int TAKE_PICTURE = 210;
	private final int SELECT_FROM_GALLERY = 112; // Pre-kitkat API selected
	private final int SELECT_FROM_GALLERY_KITKAT = 113; // kitkat api selected
	private AgencyDbase agency;
	/**
	 * Null means no photo is attached; set by the extras, a picker or the camera, and cleared by
	 * confirmImageRemoval.
	 */
	private PhotoInfo photoInfo;
	/**
	 * Absolute path the camera app is told to write to; it is kept across recreation through
	 * onSaveInstanceState so the TAKE_PICTURE result can still find the file.
	 */
	private String mCurrentPhotoPath;

	// GUI objects declaration
	private ImageView btnBack;
	private ImageView btnBack2;
	private Button btnSubmit;
	private PEImageView imgViewPhoto;
	private EditText editViewPhotoDescr;
	private Button btnRemove;
	private ImageButton btnPhoto;
	private TextView txtViewTakePhotoLbl;
	private ImageButton btnBrwsePhoto;
	private TextView txtViewSelectPhotoLbl;
	private DisplayMetrics displayMetrics;
	/**
	 * Size bounds handed to ImageSupport whenever a picked or captured image is decoded.
	 */
	private int mReqWidth = 400;
	private int mReqHeight = 600;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			thisAct = this;
			// Restores the pending camera path when the activity was recreated while the camera
			// app was in front.
			if (savedInstanceState != null) {
				mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
			}
		
			// The previous-activity flag selects the back-button image set further down.
			short prevActivity = FlagHelper.getPreviousActivityFlag();
			Drawable img = null;
			
			this.setContentView(R.layout.activity_add_photo_view_controller);
	
			btnBack2 = (ImageView)findViewById(R.id.buttonADDPHOTOVWBackButton);
			
			btnBack2.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		
	            		// Cancelling returns an empty extras bundle with RESULT_CANCELED, so the
	            		// caller keeps whatever photo it already had.
	            		Bundle info = new Bundle();
		        		Intent intent = new Intent();
		        		intent.putExtras(info);
		        		thisAct.setResult(Activity.RESULT_CANCELED, intent);
		        		thisAct.finish();
	            	} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
	            }
	        });
			
			img = SharedMethods.getDrawableForBackButtonImage(thisAct, ActivityIndex.resolve(prevActivity));
			btnBack2.setImageDrawable(img);
					
			super.onCreate(savedInstanceState);
			
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			// Extras are present when an existing photo is being re-edited; only a non-empty file
			// name creates photoInfo.
			if (extras != null) {
				String fileName = extras.getString("fileName");
				String photoDesc = extras.getString("photoDescr");
				
				if (SharedMethods.isNotNullOrEmpty(fileName)) {
					// photo stays null here; saving still works because saveImageFile returns
					// before compressing when a file of this name already exists.
					thisAct.photoInfo = new PhotoInfo();
					thisAct.photoInfo.fileName = fileName;
					thisAct.photoInfo.photoDescr = photoDesc;
					loadImageView(fileName);
				}
			}
			
			this.agency = AgencyDataHelper.getActiveAgencyInfo();
			
			this.imgViewPhoto = (PEImageView)findViewById(R.id.imageViewADDPHOTOVWPhoto);
			this.imgViewPhoto.setImageBitmap((Bitmap) null);
			imgViewPhoto.setImageFilePath(null);
			// Long-press offers the same removal as the remove button; returning false leaves the
			// event unconsumed.
			this.imgViewPhoto.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					thisAct.confirmImageRemoval("Remove current image.");
					return false;
				}
			});
			// Shows the file passed in the extras in the freshly cleared image view.
			if (thisAct.photoInfo != null) {
				loadImageView(thisAct.photoInfo.fileName);
			}
			
			PEEditText edtViewPhotoDescr = (PEEditText)findViewById(R.id.editTextADDPHOTOVWPhotoDescription);
			this.editViewPhotoDescr = edtViewPhotoDescr.getEditText();
			this.editViewPhotoDescr.setText(null);
			this.editViewPhotoDescr.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		thisAct.setCurrentEditText(editViewPhotoDescr);
	            	} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
	            }
	        });
			
			// Records the field also when focus arrives without a click, such as from the
			// keyboard.
			this.editViewPhotoDescr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText et = (EditText)v;
					
					if (hasFocus) {
						thisAct.setCurrentEditText(et);
					}
				}
			});
			
			// Restores the description passed in with the existing photo.
			if (thisAct.photoInfo != null) {
				this.editViewPhotoDescr.setText(thisAct.photoInfo.photoDescr);
			}
			
			btnBack = (ImageView)findViewById(R.id.imageViewADDPHOTOVWBackArrow);
	
			btnBack.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		
	            		Bundle info = new Bundle();
		        		Intent intent = new Intent();
		        		intent.putExtras(info);
		        		thisAct.setResult(Activity.RESULT_CANCELED, intent);
		        		thisAct.finish();
	            	} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
	            }
	        });
	
			btnSubmit = (Button)findViewById(R.id.buttonADDPHOTOVWSaveButton);
			
			btnSubmit.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		
	            		// A new task is built on each click because an AsyncTask instance can
	            		// execute only once.
	            		ApplyEntry applyEntry = new ApplyEntry();
	            		applyEntry.execute();
	            	} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
	            }
	        });
	
			btnRemove = (Button)findViewById(R.id.buttonADDPHOTOVWRemovePhotoButton);
			
			btnRemove.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		
	            		thisAct.confirmImageRemoval("Are you sure you want to remove this image?");
	            	} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
	            }
	        });
			
			// The remove button starts visible only when the extras supplied a photo.
			setRemoveButtonVisibility();
			
			btnPhoto = (ImageButton)findViewById(R.id.imageButtonADDPHOTOVWTakePhoto);
			
			btnPhoto.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		
	            		thisAct.takePhoto();
	            	} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
	            }
	        });
			
			txtViewTakePhotoLbl = (TextView)findViewById(R.id.textViewADDPHOTOVWTakePhotoLabel);
			
			txtViewTakePhotoLbl.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		
	            		thisAct.takePhoto();
	            	} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
	            }
	        });
			
			txtViewSelectPhotoLbl = (TextView)findViewById(R.id.textViewADDPHOTOVWSelectPhotoLabel);
			
			txtViewSelectPhotoLbl.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		
	            		thisAct.launchFileChooserActivity();
	            	} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
	            }
	        });
			
			btnBrwsePhoto = (ImageButton)findViewById(R.id.imageButtonADDPHOTOVWSelectPhoto);
			
			btnBrwsePhoto.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	            		thisAct.hideKeyboard();
	            		
	            		thisAct.launchFileChooserActivity();
	            	} catch (Exception ex) {
						ex.printStackTrace();
						Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
					}
	            }
	        });
			
			displayMetrics = SharedMethods.getDisplayMetrics(thisAct);
			
			thisAct.hideKeyboard();
		} catch (Exception ex) {
	    	String ex_msg = ex.getMessage();
	    	ex.printStackTrace();
	    	
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
		} catch (Exception ex) {
	    	String ex_msg = ex.getMessage();
	    	ex.printStackTrace();
	    	
			Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
		}
	}
	
	//	Application Lifecycle Methods ======================================================================================================
	
	@Override
	protected void onResume() {
		try {
			super.onResume();
		} catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so a process or configuration restart between launching the camera and its result
		// keeps the output path.
		outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
		} catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the button's layout space, so the screen does not shift
	 * when a photo is added or removed.
	 */
	private void setRemoveButtonVisibility() {
		if (this.photoInfo != null) {
			this.btnRemove.setVisibility(View.VISIBLE);
		}
		else {
			this.btnRemove.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Stores ADD_PHOTO as the previous-activity flag, then opens a picker: below API 19 an
	 * ACTION_GET_CONTENT chooser answered under SELECT_FROM_GALLERY, otherwise
	 * ACTION_OPEN_DOCUMENT answered under SELECT_FROM_GALLERY_KITKAT. If no app can handle the
	 * intent the exception is only logged and nothing opens.
	 */
	private void launchFileChooserActivity() throws SQLException {
		FlagHelper.storeFlagInDbase("previousActivity", String.valueOf(ActivityIndex.ADD_PHOTO.getValue()));
		if(Build.VERSION.SDK_INT<19){ 
			Intent intent = new Intent();
	        intent.setType("image/*"); 
	        intent.setAction(Intent.ACTION_GET_CONTENT);
	        intent.addCategory(Intent.CATEGORY_OPENABLE);
	        try {
	            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.add_a_photo)), SELECT_FROM_GALLERY);
	        }
	        catch (ActivityNotFoundException ex)
	        {
	            ex.printStackTrace();
	        }
		} else{
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		    intent.addCategory(Intent.CATEGORY_OPENABLE);
		    intent.setType("image/*");
		    try {
		        startActivityForResult(intent, SELECT_FROM_GALLERY_KITKAT);
		    }
		    catch (ActivityNotFoundException ex)
		    {
		        ex.printStackTrace();
		    }
		}
	}
	
   /**
    * Does nothing when no camera app resolves the intent; otherwise names the file JPEG_ plus the
    * current date and time in yyyyMMdd_HHmmss form plus "_.jpg" in the app's external pictures
    * directory.
    */
   public void takePhoto() throws Exception {
	      Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	      // Ensure that there's a camera activity to handle the intent
	      if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
	         // Create the File where the photo should go
	         File photoFile = null;
	         
	         String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	         String imageFileName = "JPEG_" + timeStamp + "_" + ".jpg";
	         File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
	         photoFile = new File(storageDir, imageFileName);
	         // The path is recorded before the camera starts because the result intent does not
	         // carry it back; onActivityResult reads it from this field.
	         mCurrentPhotoPath = photoFile.getAbsolutePath();

	         // Continue only if the File was successfully created
	         if (photoFile != null) {
	             takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
	             startActivityForResult(takePictureIntent, TAKE_PICTURE);
	         }
	      }
	   }

	/**
	 * Every branch leaves photoInfo untouched when decoding fails, because the inner catches only
	 * log and bmJPG stays null.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			switch (requestCode) {
				case SELECT_FROM_GALLERY: 
				{
					try {
						if ((resultCode == Activity.RESULT_OK) && (data != null)) {
							Uri selectedImage = data.getData();
							
							if (selectedImage != null) {
								Bitmap bm = null, bmJPG = null;

								try {
									// Bytes of a Uri are read through the ContentResolver, which supports
									// File, ByteArray and InputStream descriptors.
									
									if (selectedImage.getAuthority().equalsIgnoreCase("media")) {
										String[] filePathColumn = { MediaStore.Images.Media.DATA };
										Cursor cursor = thisAct.getContentResolver().query(selectedImage,
																				           filePathColumn, null, null, null);
										cursor.moveToFirst();
				
										int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
										String picturePath = cursor.getString(columnIndex);
										cursor.close();
	
										bm = ImageSupport.decodeImageFile(picturePath, mReqWidth, mReqHeight);
									}
									else {
										// In Android 4.4 (KitKat), Google introduces a new file picker (Storage Access Framework - SAF) 
										// to open files. It is actually a replacement for traditional FILE URI scheme. During the call, 
										// you will get an URI with content scheme instead of file scheme. Some vendor uses some customized 
										// file manager URIs.
										
										FileInputStream fis = (FileInputStream)thisAct.getContentResolver().openInputStream(selectedImage);
										bm = ImageSupport.decodeImageStream(fis, mReqWidth, mReqHeight);
									}
									
									bmJPG = ImageSupport.compressBitmapImageToBitmap(bm, Bitmap.CompressFormat.JPEG, 100);
								} catch (FileNotFoundException fex) {
									fex.printStackTrace();
								} catch (IOException iex) {
									iex.printStackTrace();
								} catch (Exception iex) {
									iex.printStackTrace();
								} 
								
								if (bmJPG != null) {
									// An existing photoInfo is reused, so a description already
									// attached survives replacing the image.
									if (thisAct.photoInfo == null) {
										thisAct.photoInfo = new PhotoInfo();
									}
									
									Date now = new Date();
									// The name is the current epoch milliseconds plus ".jpeg",
									// which is new each time, so saveImageFile finds no existing
									// file and writes the picked image.
									thisAct.photoInfo.fileName = String.valueOf(now.getTime()) + ".jpeg";
									thisAct.photoInfo.photo = bmJPG;
									
									this.imgViewPhoto.setImageBitmap(bmJPG);
										
									setRemoveButtonVisibility();
								}
							}
						}
						
						break;
					} catch (Exception ex) {
						Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
					}
					
					break;
				}
				
				case SELECT_FROM_GALLERY_KITKAT:
				{
					try {
						// Same handling as SELECT_FROM_GALLERY except that every URI is read
						// through the content resolver as a stream.
						if ((resultCode == Activity.RESULT_OK) && (data != null)) {
							Uri selectedImage = data.getData();
							
							if (selectedImage != null) {
								Bitmap bm = null, bmJPG = null;
								
								try {
									// In Android 4.4 (KitKat), Google introduces a new file picker (Storage Access Framework - SAF) 
									// to open files. It is actually a replacement for traditional FILE URI scheme. During the call, 
									// you will get an URI with content scheme instead of file scheme. Some vendor uses some customized 
									// file manager URIs.
									
									InputStream is = getContentResolver().openInputStream(selectedImage);
									bm = ImageSupport.decodeImageStream(is, mReqWidth, mReqHeight);
									bmJPG = ImageSupport.compressBitmapImageToBitmap(bm, Bitmap.CompressFormat.JPEG, 100);
								} catch (FileNotFoundException fex) {
									fex.printStackTrace();
								} catch (IOException iex) {
									iex.printStackTrace();
								} catch (Exception iex) {
									iex.printStackTrace();
								}
								
								if (bmJPG != null) {
									if (thisAct.photoInfo == null) {
										thisAct.photoInfo = new PhotoInfo();
									}
									
									Date now = new Date();
									thisAct.photoInfo.fileName = String.valueOf(now.getTime()) + ".jpeg";
									thisAct.photoInfo.photo = bmJPG;
									
									this.imgViewPhoto.setImageBitmap(bmJPG);
										
									setRemoveButtonVisibility();
								}
							}
						}
						
						break;
					} catch (Exception ex) {
						Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
					}
					
					break;
				}
				
				case TAKE_PICTURE: {
					// A cancelled capture keeps mCurrentPhotoPath, so a later capture simply
					// overwrites it.
					if (resultCode == Activity.RESULT_OK) {
						Bitmap bm = null, bmJPG = null;
						
						if (mCurrentPhotoPath != null) {	
							try {
								bm = ImageSupport.decodeImageFile(mCurrentPhotoPath, mReqWidth, mReqHeight);
								bmJPG = ImageSupport.compressBitmapImageToBitmap(bm, Bitmap.CompressFormat.JPEG, 100);
							} catch (FileNotFoundException fex) {
								fex.printStackTrace();
							} catch (IOException iex) {
								iex.printStackTrace();
							} catch (Exception iex) {
								iex.printStackTrace();
							} 
							
							if (bmJPG != null) {
								if (thisAct.photoInfo == null) {
									thisAct.photoInfo = new PhotoInfo();
								}
								
								// Keeps only the last path segment, for example
								// ".../Pictures/JPEG_x_.jpg" becomes "JPEG_x_.jpg", which
								// saveImageFile then writes into app-private storage.
								thisAct.photoInfo.fileName = mCurrentPhotoPath.substring(mCurrentPhotoPath.lastIndexOf('/') + 1);
								thisAct.photoInfo.photo = bmJPG;
								
								this.imgViewPhoto.setImageBitmap(bmJPG);
								
								// Cleared only after a successful decode, so a failed decode
								// leaves the path in place.
								mCurrentPhotoPath = null;
								
								setRemoveButtonVisibility();
							}
						}
					}
					
					break;
				}
				
				default: 
				{
					// Codes not issued by this screen are logged and handed to the superclass.
					Log.i(TAG, String.format("AddPhotoViewController.onActivityResult(2): RequestCode = %s, resultsCode = %s",
				    			 			 String.valueOf(requestCode), String.valueOf(resultCode)));
				    super.onActivityResult(requestCode, resultCode, data);
				    break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
		}
	}
	
	//	Other Methods ======================================================================================================================
	
	private void loadImageView(String fileName) {
		try {
			FileInputStream fis = openFileInput(fileName);
			
			if (fis != null) {
				Bitmap bm = BitmapFactory.decodeStream(fis);
				if (bm != null) {
					fis.close();
					this.imgViewPhoto.setImageBitmap(bm);
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
        }
	}
	
	@Override
	public void onActivateWiFiFeatureResult(int requestCode, PEInternetBaseClass.EnableWiFiConnectionResultTypes resultsCode) throws Exception {
	}
	
	/**
	 * Writes photoInfo.photo as JPEG quality 100 into app-private storage under
	 * photoInfo.fileName. If a file of that name already exists it returns without writing, so a
	 * re-opened photo keeps its saved bytes. Errors are logged and rethrown, so the caller
	 * reports failure.
	 */
	public void saveImageFile() {
		FileOutputStream fos = null;
		
		try {
			// getFileStreamPath resolves to the same directory openFileOutput writes to, so the
			// existence check matches the file that would be written.
			File file = this.getBaseContext().getFileStreamPath(thisAct.photoInfo.fileName);

			if (file.exists()) {
				return;
			}
			
			fos = openFileOutput(thisAct.photoInfo.fileName, Context.MODE_PRIVATE);
			
			if (!thisAct.photoInfo.photo.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
				throw new IOException("Image could not be written");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException iex) {
					iex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns RESULT_OK with the stored file name (none once the photo was removed) and the
	 * current description text.
	 */
	private void finishActivity() {
		Bundle info = new Bundle();
		info.putString("fileName", thisAct.photoInfo == null ? null : thisAct.photoInfo.fileName);
		info.putString("photoDescr", SharedMethods.getEditableValue(thisAct.editViewPhotoDescr));
		Intent intent = new Intent();
		intent.putExtras(info);
		thisAct.setResult(Activity.RESULT_OK, intent);
		thisAct.finish();
	}
	
	/**
	 * Shared by the long-press and the remove button; the dialog is not cancelable, so the user
	 * must choose Cancel or Remove.
	 */
	private void confirmImageRemoval(final String msg) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(msg)
        	   .setCancelable(false)
        	   .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        		   @Override
				   public void onClick(final DialogInterface dialog, final int id) {
        			   try {
        				   dialog.cancel();
        			   } catch (Exception ex) {
							ex.printStackTrace();
							Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
						}
        		   }
        	   })
        	   .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
        		   @Override
        		   public void onClick(final DialogInterface dialog, final int id) {
        			   try {
							// Only the in-memory photo and the views are cleared; no file is
							// deleted here, and the empty file name later tells the caller the
							// photo was removed.
							if (thisAct.photoInfo != null) {
								thisAct.photoInfo.photo = null;
								thisAct.photoInfo.photoDescr = null;
								thisAct.photoInfo.fileName = null;
								
								thisAct.photoInfo = null;
							}
							
							thisAct.imgViewPhoto.clearImageBitmap();
							thisAct.editViewPhotoDescr.setText(null);
							
							setRemoveButtonVisibility();
        			   } catch (Exception ex) {
        				   ex.printStackTrace();
        				   Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
        			   }
        		   }
        	   });

        final AlertDialog alert = builder.create();
        alert.show();
	}
	
	//	Nested Classes =====================================================================================================================
	
	private class ApplyEntry extends AsyncTask<String, String, AsyncTaskResultsMsgInfo> {
		
		/**
		 * Created when the task is built in the click handler, so it is made on the main thread
		 * with this activity as its context.
		 */
		private final ProgressDialog progressDialog = new ProgressDialog(thisAct);
		private final String applyImageCompletedMsg = "Image applied";
		private final String applyImageFailedMsg = "Image apply failed";
		
		@Override
		protected void onPreExecute() {	
			try	{
				this.progressDialog.setMessage("Applying Image ...");
				this.progressDialog.show();
			} catch (Exception ex) {
	    		String ex_msg = ex.getMessage();
	    		ex.printStackTrace();
	    		
	    		Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
            }
		}

		@Override
		protected AsyncTaskResultsMsgInfo doInBackground(String... args) {
			AsyncTaskResultsMsgInfo info;
			
			try {	
				// With no photo selected none of the checks run and the task reports success.
				if (thisAct.photoInfo != null) {
					// Description is checked first, so a photo with no description fails
					// validation even when its file name is also missing.
					String photoDescription = SharedMethods.getEditableValue(thisAct.editViewPhotoDescr);
					
					if (SharedMethods.isNullOrEmpty(photoDescription)) {
						info = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.VALIDATION_ERROR,
														   thisAct.getResources().getString(R.string.validation_failed),
														   "Photo Description is required");
						
						return info;
					}
					
					if ((thisAct.photoInfo.fileName == null) || (thisAct.photoInfo.fileName.length() == 0)) {
						info = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR,
														   thisAct.getResources().getString(R.string.error),
														   "Photo details missing");
						
						return info;
					}
					
					// saveImageFile wraps any failure in a RuntimeException, which the catch below
					// turns into a SYSTEM_ERROR carrying the exception message.
					thisAct.saveImageFile();
				}

				info = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SUCCESS, null, applyImageCompletedMsg);
			} catch (Exception ex) {
				String ex_msg = ex.getMessage();
				ex.printStackTrace();
				
				// The failure message puts two line breaks between the fixed text and the
				// exception message.
				info = new AsyncTaskResultsMsgInfo(AsyncTaskResultsMsgInfo.MessageTypes.SYSTEM_ERROR,
												   thisAct.getResources().getString(R.string.error),applyImageFailedMsg + ":\r\n\r\n" +
												   ex_msg);
	    	}
			
			return info;
		}
		
		@Override
		protected void onPostExecute(AsyncTaskResultsMsgInfo results) {
			try	{
            	// The dialog is dismissed before either outcome so it never stays over the report
            	// dialog or the caller's screen.
            	if (this.progressDialog.isShowing()) {
            		this.progressDialog.dismiss();
            	}
            	
            	// With no photo the result holds no file name, which the callers take as a removal.
            	if (results.isSuccessful()) {
            		finishActivity();
            	}
            	else {
            		// On a validation or system error the activity stays open so the user can
            		// correct the entry and submit again.
            		Global.openReportDialog(thisAct, results.getTitle(), results.getMessage());
            	}
            } catch (Exception ex) {
            	ex.printStackTrace();
            	Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex);
            }
		}
	}
	
	/**
	 * fileName names the file in app-private storage, photoDescr is the description from the
	 * extras, and photo is the decoded image, which is null when the photo was reopened from
	 * extras.
	 */
	private class PhotoInfo {
		public String fileName;
		public String photoDescr;
		public Bitmap photo;
	}

	/**
	 * Required by IPEActivity; this screen takes no action on the recheck result.
	 */
	@Override
	public void onRecheckInternetConnectionResult(int requestCode, PEInternetBaseClass.RecheckInternetConnectionResultTypes resultsCode)
														throws Exception {
	}
}
