/*
 * Drives the photo screen through the running app as a user would: from the home grid to the
 * report screen, then to the photo screen, with a gallery pick or a camera shot fed back through
 * Robolectric's result hooks. Each test builds a real JPEG in memory with ImageIO and hands it to
 * the screen, either through the shadow content resolver or as a file at the camera's output path.
 * Apply must then finish the screen with RESULT_OK and a result intent that carries the
 * description and a file name. The third test feeds one photo result back into the report screen
 * and reopens the photo screen to test removal.
 */
package com.renvirel.cityconnect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.renvirel.cityconnect.AppDriver;
import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.guicontrols.PEEditText;

@RunWith(RobolectricTestRunner.class)
public class AddPhotoViewControllerTest
{
	@Test
	public void aGalleryPictureIsKeptAsJpegWithItsDescriptionAndHandedBack() throws Exception
	{
		// Reaches the photo screen signed out; openReportAProblem dismisses the sign-in prompt
		// first.
		Activity photo = openFromReportAProblem(AppDriver.home("Springfield"));
		photo.findViewById(R.id.textViewADDPHOTOVWSelectPhotoLabel).performClick();
		// The label tap starts a picker for a result. Taking it off Robolectric's queue gives the
		// intent that receiveResult must answer.
		ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
		Uri picture = Uri.parse("content://com.example.gallery/images/1");
		// The shadow resolver serves these bytes when the screen opens the content URI, so no
		// gallery app has to exist.
		shadowOf(photo.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg()));
		shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		// Once the screen holds a picture, its remove button is shown.
		assertEquals(View.VISIBLE, photo.findViewById(R.id.buttonADDPHOTOVWRemovePhotoButton).getVisibility());

		photo.findViewById(R.id.buttonADDPHOTOVWSaveButton).performClick();
		// A picture without a description is refused with this dialog, and the screen stays open.
		assertEquals("Photo Description is required", reply());
		assertFalse(photo.isFinishing());

		describe(photo, "Broken streetlight");
		Intent result = apply(photo);
		assertEquals("Broken streetlight", result.getStringExtra("photoDescr"));
		// The result names a file in the app's private files directory. getFileStreamPath resolves
		// the name there, and assertJpeg checks its header.
		assertJpeg(photo.getFileStreamPath(result.getStringExtra("fileName")));
	}

	@Test
	public void aCameraPictureIsKeptAsJpegInTheAppsStorage() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		// Registers an activity in the package manager that answers ACTION_IMAGE_CAPTURE, so a
		// capture intent resolves under Robolectric.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "com.example.camera.Capture";
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		Activity photo = openFromReportAProblem(home);

		photo.findViewById(R.id.imageButtonADDPHOTOVWTakePhoto).performClick();
		ShadowActivity.IntentForResult shot = shadowOf(photo).getNextStartedActivityForResult();
		// The screen chose through EXTRA_OUTPUT where the camera must write. The test plays the
		// camera by writing the JPEG to that path, then reports RESULT_OK with no data.
		File taken = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(taken.toPath(), jpeg());
		shadowOf(photo).receiveResult(shot.intent, Activity.RESULT_OK, null);
		describe(photo, "Graffiti on the wall");
		Intent result = apply(photo);
		// The file name handed back is the same one the capture was told to write.
		assertEquals(taken.getName(), result.getStringExtra("fileName"));
		assertJpeg(photo.getFileStreamPath(taken.getName()));
	}

	@Test
	public void reopenedWithItsPictureRemoveAsksFirstAndThenHandsBackNoPicture() throws Exception
	{
		Activity home = AppDriver.home("Springfield");
		Activity report = openReportAProblem(home);
		report.findViewById(R.id.buttonREPRTPROBPhoto).performClick();
		// peek leaves the intent queued for AppDriver.next, and keeps a copy to answer the report
		// screen with later.
		Intent request = shadowOf(AppDriver.app()).peekNextStartedActivity();
		Activity photo = AppDriver.next();
		photo.findViewById(R.id.imageButtonADDPHOTOVWSelectPhoto).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
		Uri picture = Uri.parse("content://com.example.gallery/images/2");
		shadowOf(photo.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg()));
		shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		describe(photo, "Fallen tree");
		// Handing the photo screen's result to the report screen makes it keep the picture and
		// description for the next open.
		shadowOf(report).receiveResult(request, Activity.RESULT_OK, apply(photo));

		report.findViewById(R.id.buttonREPRTPROBPhoto).performClick();
		request = shadowOf(AppDriver.app()).peekNextStartedActivity();
		photo = AppDriver.next();
		// The reopened screen shows the kept description, so the report screen passed it back in.
		assertEquals("Fallen tree", ((PEEditText) photo.findViewById(R.id.editTextADDPHOTOVWPhotoDescription)).getEditText().getText().toString());
		View remove = photo.findViewById(R.id.buttonADDPHOTOVWRemovePhotoButton);
		remove.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to remove this image?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling the prompt keeps the picture, so the remove button stays visible.
		assertEquals(View.VISIBLE, remove.getVisibility());
		remove.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the prompt drops the picture and hides the button as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, remove.getVisibility());

		Intent result = apply(photo);
		// With the picture removed, the result carries no fileName, and the report screen shows
		// its empty prompt again.
		assertNull(result.getStringExtra("fileName"));
		shadowOf(report).receiveResult(request, Activity.RESULT_OK, result);
		assertTrue(AppDriver.screenText(report).contains("Tap to add a photo"));
	}

	private static Activity openReportAProblem(Activity home)
	{
		GridView grid = (GridView) home.findViewById(R.id.gridViewHAG);
		// The fifth tile of the home grid opens the report screen that holds the photo button.
		grid.getAdapter().getView(4, null, grid).performClick();
		Activity report = AppDriver.next();
		// Signed out, the screen asks to sign in; the photo screen needs no account.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		return report;
	}

	private static Activity openFromReportAProblem(Activity home)
	{
		openReportAProblem(home).findViewById(R.id.buttonREPRTPROBPhoto).performClick();
		return AppDriver.next();
	}

	private static void describe(Activity photo, String text)
	{
		((PEEditText) photo.findViewById(R.id.editTextADDPHOTOVWPhotoDescription)).getEditText().setText(text);
	}

	/** Taps Apply and gives the result that the screen hands back when it closes. */
	private static Intent apply(Activity photo)
	{
		photo.findViewById(R.id.buttonADDPHOTOVWSaveButton).performClick();
		// Saving may finish on a background task. idleUntil runs the looper for up to thirty
		// seconds, and a screen still open then fails the test.
		assertTrue(AppDriver.idleUntil(photo::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
		return shadowOf(photo).getResultIntent();
	}

	private static String reply()
	{
		// Skips past a progress dialog so that the message read is the reply itself. When no
		// dialog exists the condition holds at once.
		AppDriver.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	private static void assertJpeg(File file) throws Exception
	{
		byte[] bytes = Files.readAllBytes(file.toPath());
		// The file must start with 0xFF 0xD8, the JPEG start-of-image marker. The 0xff mask turns
		// Java's signed bytes into 0 to 255 before they are compared.
		assertTrue(bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8);
	}

	private static byte[] jpeg() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A 64 by 48 RGB image, all black because no pixel is set; only the encoded JPEG bytes
		// matter.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpeg", out);
		return out.toByteArray();
	}
}
