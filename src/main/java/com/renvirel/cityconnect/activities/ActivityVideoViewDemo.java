/*
 * Plays a video in full screen from a link passed in the launching intent. onCreate wires the two
 * back buttons and the VideoView listeners, then posts a start message to a private Handler. The
 * Handler routes each message by the one key in its Bundle. A start message shows a progress
 * dialog and resolves the stream address on a worker thread, then starts playback on the UI
 * thread. The prepared callback dismisses the dialog, and the completion callback stops playback
 * and finishes the activity.
 */
package com.renvirel.cityconnect.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.renvirel.cityconnect.baseclasses.PEActivity;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.constants.Constants;
import com.renvirel.cityconnect.global.Global;
import com.renvirel.cityconnect.interfaces.IPEActivity;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ActivityVideoViewDemo extends PEActivity implements
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, IPEActivity {
	
	private final String TAG = ActivityVideoViewDemo.class.toString();
	
 	/**
 	 * Each message Bundle carries exactly one of these keys with an empty value; MyHandler reads
 	 * only which key is present, never the value.
 	 */
 	private static final String STOP_PLAYING_VIDEO = "stop_playing";
 	private static final String STOP_LOADING_VIDEO = "stop_loading";
 	private static final String START_LOADING_VIDEO = "start";
 	
    private String urlValue;
    private ProgressDialog progressBar;

    private MyHandler			handler;
    private VideoView 			videoView;
    private MediaController 	mediaController;
    private EditText 			editText;
    private ImageView 			btnHome;
    private ImageView 			btnHome2;
    private ActivityVideoViewDemo thisAct;
    
    /**
     * Every method is a no-op or returns zero or false.
     */
    private MediaController.MediaPlayerControl player = new MediaController.MediaPlayerControl(){

		public void start() {
			
		}


		public void pause() {
			
		}

		public int getDuration() {
			return 0;
		}

		public int getCurrentPosition() {
			return 0;
		}

		public void seekTo(int pos) {
			
		}

		public boolean isPlaying() {
			return false;
		}

		public int getBufferPercentage() {
			return 0;
		}

		public boolean canPause() {
			return false;
		}

		public boolean canSeekBackward() {
			return false;
		}

		public boolean canSeekForward() {
			return false;
		}

		public int getAudioSessionId() {
			return 0;
		}
    	
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
	  // Any exception during setup, including a missing "video_uri" extra (null extras throw on
	  // getString), is caught and only shown as a toast.
	  try{
	 
	    setContentView(R.layout.active_video_view_demo);
	    btnHome2 = (ImageView) findViewById(R.id.buttonYOUTUBEVIDHomeButton);
	    
	    // thisAct is assigned only further down, but clicks are dispatched on the UI thread after
	    // onCreate returns, so it is set by then.
	    btnHome2.setOnClickListener(new View.OnClickListener() { 				
			public void onClick(View v) { 
				try{
					thisAct.finish();			    
				}catch(Exception ex){  
		      		ex.printStackTrace();
		      		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex );
		      	}
			} 
		});  
	    
	    super.onCreate(savedInstanceState);
	    
	    thisAct 		= this;
	    
	    btnHome = (ImageView) findViewById(R.id.imageViewYOUTUBEVIDBackArrow);
	    
	    btnHome.setOnClickListener(new View.OnClickListener() { 				
			public void onClick(View v) { 
				try{
					thisAct.finish();			    
				}catch(Exception ex){  
		      		ex.printStackTrace();
		      		Global.openReportDialog(thisAct, thisAct.getResources().getString(R.string.error), ex );
		      	}
			} 
		});  
	    
	    videoView 		= (VideoView)findViewById(R.id.videoViewYOUTUBEVIDVideo);

	    videoView.setOnPreparedListener(this);
	    videoView.setOnCompletionListener(this);

	    urlValue 		= getIntent().getExtras().getString("video_uri");
	    
	    progressBar 	= new ProgressDialog(this);
    	progressBar.setMessage("Loading...");
	
	    // Created on the UI thread, so the Handler binds to the main looper and every
	    // handleMessage call runs there.
	    handler 		= new MyHandler();

	    // Queued rather than called directly, so loading starts after onCreate finishes.
	    sendStartLoadingVideoMessageToHandler();
	  } catch(Exception ex) {
		  String ex_msg = ex.getMessage();
		  ex.printStackTrace();
	      Toast.makeText(getBaseContext(), ex_msg, Toast.LENGTH_LONG).show();
  	}
    }

	/**
	 * Checks the keys in a fixed order (start, stop loading, stop playing); a Bundle with none of
	 * them is ignored.
	 */
	private class MyHandler extends Handler {
  	
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			if(bundle.containsKey(START_LOADING_VIDEO)) {
				playVideo();
	    	}
			else if(bundle.containsKey(STOP_LOADING_VIDEO)) {
				progressBar.dismiss();
	    	}
	    	else if(bundle.containsKey(STOP_PLAYING_VIDEO)) {
	    		stopVideo();
	    	}
    	}
	}
  
    private void sendStopPlayingMessageToHandler() {
    	Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString(STOP_PLAYING_VIDEO, "");
        msg.setData(b);
        handler.sendMessage(msg);
    }
    
    private void sendStartLoadingVideoMessageToHandler() {
    	Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString(START_LOADING_VIDEO, "");
        msg.setData(b);
        handler.sendMessage(msg);
    }
  
    /**
     * Returns the value of the last "v" query parameter, or null if there is none. For the query
     * v=abc&t=10, the split gives "v=abc" and "t=10", so the result is "abc". A link with no query
     * makes getQuery return null, and the split then throws.
     */
    protected static String extractYoutubeId(String url) throws MalformedURLException {
        String id = null;
        URL youtubeUrl = new URL(url);
        String query = youtubeUrl.getQuery();

        String[] param = query.split("&");
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
    }

	/**
	 * Falls back to the input link whenever anything fails, since every exception is swallowed,
	 * and also when no matching media entry exists.
	 */
	public static String getUrlVideoRTSP(String urlYoutube) {

		 try {
			 String videoFeedUrl = Constants.CONST_VIDEO_FEED_URL_PROD;
			 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			 DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
			 // Never resolve external entities referenced by the remote feed
			 documentBuilder.setEntityResolver(new EntityResolver() {
				 public InputSource resolveEntity(String publicId, String systemId) {
					 // An empty InputSource means any external entity resolves to nothing instead
					 // of being fetched.
					 return new InputSource(new StringReader(""));
				 }
			 });
			 String id = extractYoutubeId(urlYoutube);
			 // The video id is appended directly to the feed base address; a null id becomes the
			 // text "null".
			 URL url = new URL(videoFeedUrl + id);
			 HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			 // This is a blocking network call. playVideo invokes it on a background thread.
			 Document doc = documentBuilder.parse(urlConnection.getInputStream());
			 Element el = doc.getDocumentElement();
			 NodeList list = el.getElementsByTagName("media:content");
			 
			 // Each media:content element with a yt:format attribute overwrites urlYoutube with
			 // its url attribute when present. The loop returns at the first entry whose format is
			 // "1". With entries of format 5 and then 1, the format-1 url is returned. With only
			 // formats 5 and 6, the format-6 url, the last one seen, is returned.
			 for (int i = 0; i < list.getLength(); i++) {
				 Node node = list.item(i);
			     if (node != null) {
			           NamedNodeMap nodeMap = node.getAttributes();
			           HashMap<String, String> maps = new HashMap<String, String>();
			           for (int j = 0; j < nodeMap.getLength(); j++) {
			        	   Attr att = (Attr) nodeMap.item(j);
			        	   maps.put(att.getName(), att.getValue());
			           }
			           
			           if (maps.containsKey("yt:format")) {
			        	   String f = maps.get("yt:format");
			        	   if (maps.containsKey("url")) {
			        		   urlYoutube = maps.get("url");
			        	   }
			        	   if (f.equals("1"))
			        		   return urlYoutube;
			           }
			     }
			 }
		 } catch (Exception ex) {
		 }
		 return urlYoutube;

	}
    
    @SuppressWarnings("static-access")
    private void playVideo() {
    	// A new dialog replaces the field, so onPrepared's dismiss closes this dialog.
    	runOnUiThread(new Runnable() {
    		public void run() {
    			progressBar = new ProgressDialog(ActivityVideoViewDemo.this);
    	    	progressBar.setMessage("Loading...");
    	    	progressBar.show();
    	      
    		}
    	});
    	// The feed request blocks, so it runs off the UI thread; the VideoView may be touched only
    	// on the UI thread, hence the second runOnUiThread.
    	new Thread(new Runnable() {
    		public void run() {
    	    	final String url = getUrlVideoRTSP(thisAct.urlValue);
    	    	runOnUiThread(new Runnable() {
    	    		public void run() {
    	    	  
    	    	videoView.setVideoURI(Uri.parse(url));
        		videoView.setMediaController(new MediaController(ActivityVideoViewDemo.this)); 

        		videoView.requestFocus();
    	        videoView.start();
    	    		}
    	    	});
    		}
    	}).start();
    }
    
    /**
     * Ends the activity as well as playback, so completing the video returns to the previous
     * screen.
     */
    private void stopVideo() {
    	runOnUiThread(new Runnable() {
    		public void run() {
    			videoView.stopPlayback();
    			finish();
    		}
    	});
    }
 
    /**
     * Reached when playback ends; it routes through the Handler so stopVideo runs via the same
     * message path as the other steps.
     */
    public void onCompletion(MediaPlayer mp) {
    	Log.i(TAG,"onCompletion() event fired: " + mp.getCurrentPosition());
    	
    	runOnUiThread(new Runnable() {
    		public void run() {	    		    
    			sendStopPlayingMessageToHandler();
    		}
    	});
	}

	/**
	 * Reached once the stream is ready; it sends the stop-loading message, which dismisses the
	 * progress dialog.
	 */
	public void onPrepared(MediaPlayer mp) {
		Log.i(TAG,"onPrepared() event fired: " + mp.getCurrentPosition());
    	
    	runOnUiThread(new Runnable() {
    		public void run() {
    			Message msg = handler.obtainMessage();
    		    Bundle b = new Bundle();
    		    b.putString(STOP_LOADING_VIDEO, "");
    		    msg.setData(b);
    		    handler.sendMessage(msg);
    		}
    	});
	}
    
    @Override
 	protected void onPause() {
    	Log.i(TAG,"onPause() event fired:");
    	// The finally block makes sure super.onPause runs even if stopping fails; Android throws
    	// if an activity skips it.
    	try {
	    	videoView.stopPlayback();
    	} catch(Exception e) {
    		e.printStackTrace();
    	} finally {
	    	super.onPause();
    	}
 	}

	public Drawable getNavigationImage() {
		return null;
	}

	public ImageView getNavBackImageView() {
		return btnHome2;
	}

}
