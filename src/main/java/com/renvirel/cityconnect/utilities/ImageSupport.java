package com.renvirel.cityconnect.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.renvirel.cityconnect.model.AgencyDbase;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers: reading and writing images in the app's private files, downloading, scaling
 * and encoding.
 */
public class ImageSupport
{
	/**
	 * Reads a bare file name from the app's private files; null when the file is absent.
	 */
	public static Bitmap getBitmapFromFileSystem(Context context, String fileName)
	{
		try
		{
			// A missing file throws FileNotFoundException, an IOException, so the result is null;
			// undecodable data also gives null.
			FileInputStream fis = context.openFileInput(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			fis.close();
			return bitmap;
		}
		catch(IOException ex)
		{
			return null;
		}
	}

	/**
	 * Writes the bitmap as PNG under a bare file name in the app's private files.
	 */
	public static void writeBitmapToFileSystem(Context context, Bitmap bitmap, String fileName) throws IOException
	{
		// MODE_PRIVATE replaces any file of that name.
		FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
	}

	/**
	 * Gives null when the download or the decoding fails.
	 */
	public static Bitmap downloadImageFromWebSite(String url, int connectTimeoutMillis, int readTimeoutMillis)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(connectTimeoutMillis);
			connection.setReadTimeout(readTimeoutMillis);

			// An HTTP error status makes this throw, so error replies also give null.
			InputStream is = connection.getInputStream();
			// Null when the reply is not an image; passed on as it is.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			connection.disconnect();
			return bitmap;
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public static Bitmap resizeBitmapImage(Bitmap bitmap, int width, int height)
	{
		// The aspect ratio is not kept; filtering smooths the scaled pixels.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap decodeImageFile(String path, int reqWidth, int reqHeight) throws IOException
	{
		FileInputStream fis = new FileInputStream(path);
		Bitmap bitmap = decodeImageStream(fis, reqWidth, reqHeight);
		fis.close();
		return bitmap;
	}

	/**
	 * Decodes at the largest power-of-two reduction that keeps both sides at least reqWidth by
	 * reqHeight.
	 */
	public static Bitmap decodeImageStream(InputStream is, int reqWidth, int reqHeight) throws IOException
	{
		// Read fully into memory because the data is decoded twice, once for bounds and once for
		// pixels, and the stream cannot be rewound.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while((count = is.read(buffer)) != -1)
			bos.write(buffer, 0, count);
		byte[] bytes = bos.toByteArray();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

		int sampleSize = 1;
		// 4000x3000 asked at 800x600: 1 becomes 2 (2000x1500), then 4 (1000x750); at 8 the width
		// would be 500, below 800, so it stops at 4.
		while((options.outWidth / (sampleSize * 2)) >= reqWidth && (options.outHeight / (sampleSize * 2)) >= reqHeight)
			sampleSize *= 2;

		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	public static Bitmap compressBitmapImageToBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The round trip through the format puts that format's quality loss into the returned
		// bitmap.
		bitmap.compress(format, quality, bos);
		byte[] bytes = bos.toByteArray();
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Base64 (DEFAULT) text of the bitmap as JPEG.
	 */
	public static String convertBitmapToString(Bitmap bitmap)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG drops any transparency; DEFAULT wraps the Base64 text with line breaks.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * The agency's logo for the screen density, read from the file AgencyDownloader stored it
	 * under; null when not downloaded.
	 */
	public static Bitmap getAgencyLogoImage(Context context, AgencyDbase agency, DisplayMetrics displayMetrics)
	{
		return getAgencyImage(context, agency, displayMetrics, true);
	}

	/**
	 * The agency's background for the screen density; null when not downloaded.
	 */
	public static Bitmap getAgencyBackgroundImage(Context context, AgencyDbase agency, DisplayMetrics displayMetrics)
	{
		return getAgencyImage(context, agency, displayMetrics, false);
	}

	private static Bitmap getAgencyImage(Context context, AgencyDbase agency, DisplayMetrics displayMetrics, boolean logo)
	{
		String fileName;

		// Any density besides these four, high included, uses the high-density files.
		switch(DisplaySupport.getScreenDensity(displayMetrics))
		{
			case DisplayMetrics.DENSITY_LOW:
				fileName = logo ? agency.getLogoLowImagePath() : agency.getBackgroundLowImagePath();
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				fileName = logo ? agency.getLogoMedImagePath() : agency.getBackgroundMedImagePath();
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				fileName = logo ? agency.getLogoXHighImagePath() : agency.getBackgroundXHighImagePath();
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				fileName = logo ? agency.getLogoXXHighImagePath() : agency.getBackgroundXXHighImagePath();
				break;
			default:
				fileName = logo ? agency.getLogoHighImagePath() : agency.getBackgroundHighImagePath();
		}

		return getBitmapFromFileSystem(context, fileName);
	}
}
