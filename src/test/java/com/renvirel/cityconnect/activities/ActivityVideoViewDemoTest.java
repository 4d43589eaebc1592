package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.VideoView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityVideoViewDemoTest
{
	// A page video whose id the stand-in's feed stores (stubs/server/resources/stubserver/seed.json)
	private static final String VIDEO = "http://www.youtube.com/watch?v=spdBikeSafe1&feature=player_embedded";


	@Test
	public void fullScreenVideoOfAPagePlaysItsFormatOneStreamAndClosesAtTheEnd() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		GridView grid = home.findViewById(R.id.gridViewHAG);
		// The website tile.
		grid.getAdapter().getView(7, null, grid).performClick();
		Activity page = AppDriver.next();

		// The page's video goes full screen: WebView hands its client a frame holding the focused
		// VideoView, whose private address the framework set.
		FrameLayout full = new FrameLayout(page);
		VideoView video = new VideoView(page);
		full.addView(video);
		video.requestFocus();
		Field uri = VideoView.class.getDeclaredField("mUri");
		uri.setAccessible(true);
		uri.set(video, Uri.parse(VIDEO));
		boolean[] hidden = new boolean[1];
		shadowOf((WebView) page.findViewById(R.id.webViewWEBSITEGeneric)).getWebChromeClient().onShowCustomView(full, () -> hidden[0] = true);

		Activity player = AppDriver.next();
		assertEquals(ActivityVideoViewDemo.class, player.getClass());
		assertEquals(VIDEO, player.getIntent().getStringExtra("video_uri"));
		// The feed gives the video's streams; the format 1 one plays, though another comes first.
		VideoView playing = player.findViewById(R.id.videoViewYOUTUBEVIDVideo);
		AppDriver.idleUntil(() -> shadowOf(playing).getVideoURIString() != null);
		assertEquals("rtsp://media.example.com/springfieldpd/bike-safety-low.3gp", shadowOf(playing).getVideoURIString());
		// A video the feed lacks (404) plays at the address given.
		String unknown = "http://www.youtube.com/watch?v=noSuchVideo";
		assertEquals(unknown, ActivityVideoViewDemo.getUrlVideoRTSP(unknown));
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());

		shadowOf(playing).getOnPreparedListener().onPrepared(new MediaPlayer());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		shadowOf(playing).getOnCompletionListener().onCompletion(new MediaPlayer());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isFinishing());

		shadowOf(page).receiveResult(player.getIntent(), Activity.RESULT_CANCELED, null);
		assertTrue(hidden[0]);
	}
}
