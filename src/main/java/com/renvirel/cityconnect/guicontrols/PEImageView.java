package com.renvirel.cityconnect.guicontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.renvirel.cityconnect.cca.R;

import java.io.ByteArrayOutputStream;

/**
 * Custom image view used to display images on the screen.
 * The key feature of this control is its ability to render images assigned
 * as base64 encoded strings, and to return the shown image as a base64 encoded
 * PNG string so it can be stored or sent elsewhere.  The image and its file path
 * are also kept in the saved instance state.
 */
public class PEImageView extends ImageView
{
    /**
     * Tag used during debugging statements
     */
    private static String TAG = PEImageView.class.toString();

    private boolean imageViewExists = false;

    /**
     * Creates the image view.
     *
     * @param context A context object containing the android execution environment
     *      of the application.
     */
    public PEImageView (Context context)
    {
        super (context);
    }

    /**
     * Creates the image view with the attributes from the XML layout.
     *
     * @param context A context object containing the android execution environment
     *      of the application.
     * @param attrs A set of attributes associated with the XML layout
     */
    public PEImageView (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }

    /**
     * Creates the image view with the attributes from the XML layout and a default style.
     *
     * @param context A context object containing the android execution environment
     *      of the application.
     * @param attrs A set of attributes associated with the XML layout
     * @param defStyle The default style passed on to the ImageView
     */
    public PEImageView (Context context, AttributeSet attrs, int defStyle)
    {
        super (context, attrs, defStyle);
    }

    /**
     * Use to store the file path to the image rendered in the image view
     */
    private String file_path;

    /**
     * Sets the image stored within the image view using a base64 encoded string.
     * A null string clears the image.
     *
     * @param base64EncodedString A base64 encoded string representing the image
     */
    public void setImageBitmap(String base64EncodedString) {
        // A null string is passed on as a null bitmap, which clears the image and hides the view
        // instead of trying to decode it.
        if (base64EncodedString == null) {
            setImageBitmap((Bitmap)null);
        } else {
            // Convert the string to a bitmap
            Bitmap bm = convertStringToBitmap(base64EncodedString);

            // Render the image into the image view
            setImageBitmap(bm);
        }
    }

    /**
     * Only stores the path; it does not load or change the shown image, so path and bitmap can
     * disagree until both are set.
     */
    public void setImageFilePath(String filePath) {
        file_path = filePath;
    }

    @Override
    public void setImageBitmap (Bitmap bm)
    {
        // The base ImageView is updated first, then bitMap is stored, and visibility is computed
        // from bitMap, so the order matters: bitMapImageViewExists must see the new bitmap. A null
        // or undecodable image leaves the view INVISIBLE, which still keeps its space in the
        // layout.
        super.setImageBitmap (bm);
        bitMap = bm;
        setVisibility(bitMapImageViewExists() ? View.VISIBLE : View.INVISIBLE);  // display the image
    }

    /**
     * Clears or blanks the image stored within the image view.
     */
    public void clearImageBitmap ()
    {
        setImageBitmap ((Bitmap)null);
    }


    /**
     * Shows a resource image but leaves bitMap untouched, so bitMapImageViewExists and
     * getImageBitmapAsString still report the last bitmap.
     */
    public void clearImageResource () {
        // Render the blank image
        setImageResource(R.drawable.null_image);
    }

    /**
     * Used to determine if there is an actual image stored within the image view.
     *
     * @return TRUE = there is a bitmap image in the image view, FALSE = no bitmap image exists
     */
    public boolean bitMapImageViewExists ()
    {
        // Reflects only bitmaps set through setImageBitmap; images set as resources or drawables
        // are not counted.
        return (bitMap != null);
    }

    /**
     * The bitmap image last assigned to this object, or null if no image exists.
     */
    private Bitmap bitMap;

    /**
     * Returns the bitmap assigned to the image view compressed into a PNG byte array
     * and converted into a base64 string.
     *
     * @return The image as a base64 string, or null, if no image exists in
     * the image view
     */
    public String getImageBitmapAsString() {
        // Re-encodes on every call, so the result is a fresh PNG even if the image arrived as a
        // base64 JPEG string.
        return convertBitmapToString(bitMap);
    }

    public Bitmap getImageBitmap() {
        return bitMap;
    }

    public String getImageFilePath() {
        return file_path;
    }

    /**
     * Returns whatever the base view holds, which may be the blank resource even when bitMap is
     * null or stale.
     */
    public Drawable getImageDrawable() {
        return getDrawable();
    }

    /**
     * Transforms a base64 encoded string representing an image into a Bitmap image.
     *
     * @param base64EncodedImage The base64 encoded image
     * @return The decoded bitmap, or NULL if the string is null or could not be decoded
     * into a bitmap
     */

    private Bitmap convertStringToBitmap(String base64EncodedImage) {
        Bitmap bitmap = null;

        // Convert the string to a byte array
        if (base64EncodedImage != null) {
            // Base64.decode throws IllegalArgumentException on malformed input, so a bad string is
            // not turned into a null bitmap here; BitmapFactory returns null only for bytes that
            // decode from base64 but are not an image.
            byte[] byteArray = Base64.decode(base64EncodedImage, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }

        // Return the image
        return bitmap;
    } // convertStringToBitmap



    /**
     * Transforms a Bitmap image to a base64 encoded PNG string
     *
     * @param bmp The image to transform
     * @return The Bitmap image as a base64 string or NULL if the bitmap is null
     */

    private String convertBitmapToString(Bitmap bmp) {
        String base64EncodedImage = null;

        // Compress the input image into a PNG byte array
        if (bmp != null) {
            // Compress the bitmap image and write the byte array to the bytestream
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality value, so 100 has no effect on the output
            // size.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);

            // Return a string representation of the bitmap image as a byte array, but using base64
            base64EncodedImage = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        }

        // Return the string
        return base64EncodedImage;
    } // convertBitmapToString


    /**
     * Transforms a byte array into a bitmap object.
     *
     * @param image The byte array representing the image
     * @return The decoded bitmap, or null if the data could not be decoded
     */
    private Bitmap convertByteArrayToBitmap (byte[] image)
    {
        // Throws a NullPointerException if image is null; callers must pass a non-null array.
        return BitmapFactory.decodeByteArray (image, 0, image.length);
    }

    /**
     * Transforms a Bitmap image to a byte array
     *
     * @param image The image to transform into a byte array
     * @return The Bitmap image transformed into a byte array
     */
    private byte[] convertBitmapToByteArray (Bitmap image)
    {
        // Compress the bitmap image and write the byte array to the bytestream
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Throws a NullPointerException if image is null; onSaveInstanceState calls this only when
        // bitMap is non-null.
        image.compress (Bitmap.CompressFormat.PNG, 100, bos);

        // Return the byte array
        return bos.toByteArray();
    }

    /**
     * The key used to store the bitmap in the saved instance state bundle
     */
    private final String imageViewInstanceStateKey = "__image_view__";

    /**
     * The key used to store the file path of the bitmap in the saved instance state bundle
     */
    private final String imageViewFilePathInstanceStateKey = "__image_view_filepath__";

    /**
     * (Attempt to) Stores all information necessary to recreate the image view instance
     * if and when it is killed by the android OS.
     *
     * @return A bundle containing the super state, the image as a byte array and its file path
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent state is nested under its own key so onRestoreInstanceState can hand exactly
        // that Parcelable back to the base class.
        bundle.putParcelable ("instanceState", super.onSaveInstanceState ());

        // Save the bitmap as a byte array
        if (bitMap != null) {
            // The whole image is written into the saved state as PNG bytes, so a large bitmap
            // makes the state bundle large.
            bundle.putByteArray (imageViewInstanceStateKey, convertBitmapToByteArray(bitMap));
            bundle.putString(imageViewFilePathInstanceStateKey, getImageFilePath());
            Log.i(TAG, "Saving ImageView state: Saved");
        } else {
            // Clear out the bitmap property just to be safe - no image to store in this property anymore
            if (bundle.containsKey(imageViewInstanceStateKey))
                bundle.remove(imageViewInstanceStateKey);
            // The bundle is new on every call, so it never contains the image key here; leaving
            // the key out is what tells restore to clear the image.
            Log.i(TAG, "Saving ImageView state: Cleared");
        }

        // Return the bundle
        return bundle;
    }

    /**
     * (Attempt to) Restores all information necessary to recreate the image view
     * if and when it has been killed by the android OS and recreated.  If no image
     * was saved, the image and file path are cleared.
     * @param state The state saved by onSaveInstanceState
     */
    @Override
    public void onRestoreInstanceState (Parcelable state) {
        // A non-Bundle state did not come from this class, so it goes to the base class unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Restore the bitmap image which was saved in a byte array storage format
            if (bundle.containsKey(imageViewInstanceStateKey)) {
                // The file path is restored only together with the image, because save writes it
                // only when a bitmap exists.
                setImageBitmap(convertByteArrayToBitmap(bundle.getByteArray(imageViewInstanceStateKey)));
                setImageFilePath(bundle.getString(imageViewFilePathInstanceStateKey));
                Log.i(TAG, "Restoring ImageView state: Restored");
            } else {
                // No saved image key means no image existed at save time, so both the image and
                // the path are reset to match.
                clearImageBitmap();
                setImageFilePath(null);
                Log.i(TAG, "Restoring ImageView state: Cleared");
            }

            // Restore the fields related to the original super state
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            // Restore the fields related to the original super state
            super.onRestoreInstanceState(state);
        }
    } // onRestoreInstanceState
}
