package com.renvirel.cityconnect.guicontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirel.cityconnect.cca.R;

/**
 * A menu button showing two lines of text, an arrow image, a counter and a photo.
 * Clicks and long clicks on any of the inner views are routed to this control.
 * The text of both lines can be set through XML attributes.
 */
public class PEMultiLineMenuButton extends RelativeLayout {
    /**
     * Tag used when writing messages to LogCat
     */
    private static String TAG = PEMultiLineMenuButton.class.toString();

    // ***************************************************************************************************
    /**
     * Instance variables that control various GUI components and helper variables
     */

    /**
     * Instance references to critical or important GUI objects within the control.
     * The context object is used to obtain the layout inflater and the styled
     * attributes of the control.
     */
    private RelativeLayout relLayout;
    /**
     * Kept for inflating the layout and reading styled attributes in initAttributes.
     */
    private Context context;

    /**
     * Reference to the first line text view object within the two line menu button control
     */
    private TextView textViewLine1;

    /**
     * Reference to the second line text view object within the two line menu button control
     */
    private TextView textViewLine2;

    /**
     * Reference to the arrow image object within the two line menu button control
     */
    private ImageView imgViewArrow;

    /**
     * Reference to the counter text view object within the two line menu button control
     */
    private TextView textViewCounter;

    /**
     * Reference to the photo image view object within the two line menu button control
     */
    private ImageView imgViewPhoto;

    /**
     * Used when setting the max count value/text for the text view
     */
    private int counterMaxCount = -1;

    /**
     * Reference to this control.  Useful to keep around for many purposes to prevent the
     * need to reference 'this' internally which points to a very different thing when
     * working with nested class-levels.
     */
    private PEMultiLineMenuButton thisObj;

    /**
     * This is the standard constructor for this custom GUI object.
     *
     * @param context A context object containing the android execution environment
     *      of the application.  This is used to initialize the control and
     *      inflate the XML layout.
     */
    public PEMultiLineMenuButton (Context context)
    {
        super (context);
        this.context = context;
        thisObj = this;
        initAttributes (null);
    }

    /**
     * This is the primary constructor for the custom control in which additional
     * attributes will be retrieved when initializing the XML layout.
     *
     *
     * @param context A context object containing the android execution environment
     *      of the application.  This is used to initialize the control and
     *      inflate the XML layout.
     * @param attrs A set of attributes associated with the XML layout used to
     *      obtain custom XML properties set during the inflation of the XML
     *      layout
     */
    public PEMultiLineMenuButton (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        this.context = context;
        thisObj = this;
        initAttributes (attrs);
    }

    /**
     * This is a special constructor, but one that is rarely called upon unless the
     * developer specifically chooses to do so.
     *
     *
     * @param context A context object containing the android execution environment
     *      of the application.  This is used to initialize the control and
     *      inflate the XML layout.
     * @param attrs A set of attributes associated with the XML layout used to
     *      obtain custom XML properties set during the inflation of the XML
     *      layout
     * @param defStyle The default style passed on to the RelativeLayout
     */
    public PEMultiLineMenuButton (Context context, AttributeSet attrs, int defStyle)
    {
        super (context, attrs, defStyle);
        this.context = context;
        thisObj = this;
        initAttributes (attrs);
    }

    /**
     * This method is called upon within the constructor of this object.  Its purpose is to initialize the
     * XML layout associated with this control and retrieve reference objects to the core components within
     * the control which is then used to manipulate the control as required by the programming logic.
     *
     * @param attrs Attributes passed to the inflated XML layout
     */
    private void initAttributes (AttributeSet attrs) {
        // Inflate the layout
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated views children of this control, which the
        // findViewById calls below depend on.
        inflater.inflate(R.layout.two_line_menu_button, this, true);

        // Retrieve references to important objects used to get and set information
        textViewLine1 = (TextView) findViewById (R.id.textViewTLMBLine1Text);
        // Each inner view is made clickable and given listeners that forward to this control, so a
        // touch anywhere on the button reaches the listeners set on the button itself.
        textViewLine1.setClickable(true);

        // Assign event handlers used to detect the user "click" event - used for background event processing
        textViewLine1.setOnClickListener(new View.OnClickListener() {
            // The forward is skipped while this control is not clickable, so disabling clicks on
            // the button also silences its inner views.
            @Override
            public void onClick (View v) {
                // Raise the onClick event which is routed to the "underlying" button's event handler
                if (thisObj.isClickable())
                    thisObj.performClick();
            }
        });

        // Assign event handlers used to detect the user "long click" event - used for background event processing
        textViewLine1.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick (View v) {
                // Returning false when this control is not long clickable leaves the long press
                // unhandled, so it is not consumed.
                boolean bln = false;

                // Checks for the long click event for the "underlying" button,
                if (thisObj.isLongClickable ())
                    bln = thisObj.performLongClick();
                return bln;
            }
        });

        // Retrieve references to important objects used to get and set information
        textViewLine2 = (TextView) findViewById (R.id.textViewTLMBLine2Text);
        textViewLine2.setClickable(true);

        // Assign event handlers used to detect the user "click" event - used for background event processing
        textViewLine2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Raise the onClick event which is routed to the "underlying" button's event handler
                if (thisObj.isClickable())
                    thisObj.performClick();
            }
        });

        // Assign event handlers used to detect the user "long click" event - used for background event processing
        textViewLine2.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick (View v) {
                boolean bln = false;

                // Checks for the long click event for the "underlying" button,
                if (thisObj.isLongClickable ())
                    bln = thisObj.performLongClick();
                return bln;
            }
        });

        // Retrieve references to important objects used to get and set information
        imgViewArrow = (ImageView) findViewById (R.id.imageViewTLMBImage);
        imgViewArrow.setClickable(true);

        // Assign event handlers used to detect the user "click" event - used for background event processing
        imgViewArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Raise the onClick event which is routed to the "underlying" button's event handler
                if (thisObj.isClickable())
                    thisObj.performClick();
            }
        });

        // Assign event handlers used to detect the user "long click" event - used for background event processing
        imgViewArrow.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick (View v) {
                boolean bln = false;

                // Checks for the long click event for the "underlying" button,
                if (thisObj.isLongClickable ())
                    bln = thisObj.performLongClick();
                return bln;
            }
        });

        // Retrieve references to important objects used to get and set information
        textViewCounter = (TextView) findViewById (R.id.textViewTLMBCounter);
        textViewCounter.setClickable(true);

        // Assign event handlers used to detect the user "click" event - used for background event processing
        textViewCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Raise the onClick event which is routed to the "underlying" button's event handler
                if (thisObj.isClickable())
                    thisObj.performClick();
            }
        });

        // Assign event handlers used to detect the user "long click" event - used for background event processing
        textViewCounter.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick (View v) {
                boolean bln = false;

                // Checks for the long click event for the "underlying" button,
                if (thisObj.isLongClickable ())
                    bln = thisObj.performLongClick();
                return bln;
            }
        });

        // Retrieve references to important objects used to get and set information
        imgViewPhoto = (ImageView) findViewById (R.id.imageViewTLMBPhoto);
        imgViewPhoto.setClickable(true);

        // Assign event handlers used to detect the user "click" event - used for background event processing
        imgViewPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Raise the onClick event which is routed to the "underlying" button's event handler
                if (thisObj.isClickable())
                    thisObj.performClick();
            }
        });

        // Assign event handlers used to detect the user "long click" event - used for background event processing
        imgViewPhoto.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick (View v) {
                boolean bln = false;

                // Checks for the long click event for the "underlying" button,
                if (thisObj.isLongClickable ())
                    bln = thisObj.performLongClick();
                return bln;
            }
        });

        // Process the control attributes that may have been passed in
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PEMultiLineMenuButton);
        // getIndexCount counts only the attributes actually set in XML, so unset attributes are
        // skipped and keep the layout's text.
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.PEMultiLineMenuButton_line1Text: // text of line 1
                    android.util.Log.i (TAG, "SETTING Line 1 Text to: " + a.getString(attr));
                    this.thisObj.textViewLine1.setText(a.getString(attr));
                    break;
                case R.styleable.PEMultiLineMenuButton_line2Text: // text of line 2
                    android.util.Log.i (TAG, "SETTING Line 2 Text to: " + a.getString(attr));
                    this.thisObj.textViewLine2.setText(a.getString(attr));
                    break;
            }
        }
        // The TypedArray is recycled once all attributes have been read; no value may be read from
        // it after this.
        a.recycle();
    }

    /**
     * Accessor to get a reference to the first line text view object within the two-line menu
     * button control.
     * @return The reference to the text view used to hold text for the first line
     */
    public TextView getLine1TextView () {
        return textViewLine1;
    }

    /**
     * Specifies the text that will appear for line 1 of the menu button.
     * @param text The text to show
     */
    public void setLine1Text (String text) {
        // Update the text view inline with the passed in text
        textViewLine1.setText(text);
    }

    /**
     * Accessor to get a reference to the second line text view object within the two-line menu
     * button control.
     * @return The reference to the text view used to hold text for the second line
     */
    public TextView getLine2TextView () {
        return textViewLine2;
    }

    /**
     * Specifies the text that will appear for line 2 of the menu button.
     * @param text The text to show
     */
    public void setLine2Text (String text) {
        // Update the text view inline with the passed in text
        textViewLine2.setText(text);
    }

    /**
     * Accessor to get a reference to the counter text view object within the two-line menu
     * button control.
     * @return The reference to the text view used to hold text for the counter
     */
    public TextView getCounterTextView () {
        return textViewCounter;
    }
    /**
     * @return The reference to the image view object for the photo image shown within the button
     */
    public ImageView getPhotoImageView() {
        return imgViewPhoto;
    }

    /**
     * Specifies the text that will appear for counter of the menu button.
     * @param text The text to show
     */
    public void setCounterText (String text) {
        // Update the text view inline with the passed in text
        textViewCounter.setText(text);
    }

    /**
     * Specifies the max count allowed within the counter text view.
     * @param maxCount The max count
     */
    public void setCounterMaxCount (int maxCount) {
        // Only stored; nothing in this class checks the counter text against it. The default of -1
        // means no limit.
        this.counterMaxCount = maxCount;
    }

    /**
     * Gets the max count allowed within the counter text view as defined by the user or the
     * default value of -1, implying that there is no max.
     * @return The max count for the counter text view
     */
    public int getCounterMaxCount () {
        return this.counterMaxCount;
    }

    /**
     * Sets the photo image without changing the visibility of the photo view or of the button.
     */
    public void setPhotoImageBitmap(Bitmap bitmap) {
        imgViewPhoto.setImageBitmap(bitmap);
    }
}
