package com.renvirel.cityconnect.guicontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvirel.cityconnect.cca.R;

/**
 * A grid item control showing the image of an incident type.  The control is hidden
 * while no image is assigned.
 */
public class PEIncidentTypeGridView extends RelativeLayout
{
    /**
     * Tag used when writing messages to LogCat
     */
    private static String TAG = com.renvirel.cityconnect.guicontrols.PEIncidentTypeGridView.class.toString();

    // ***************************************************************************************************
    /**
     * Instance variables that control various GUI components and helper variables
     */

    /**
     * Instance references to critical or important GUI objects within the control.
     * The context object is used to obtain the layout inflater for the XML layout
     * of the control.
     */
    private RelativeLayout relLayout;
    /**
     * Kept for inflating the layout in initAttributes, which runs from every constructor.
     */
    private Context context;

    /**
     * Reference to the image view used to display the incident type and icon
     */
    private ImageView imgVwIncidentType;

    /**
     * Reference to this control.  Useful to keep around for many purposes to prevent the
     * need to reference 'this' internally which points to a very different thing when
     * working with nested class-levels.
     */
    private PEIncidentTypeGridView thisObj;

    /**
     * This is the standard constructor for this custom GUI object.
     *
     * @param context A context object containing the android execution environment
     *      of the application.  This is used to initialize the control and
     *      inflate the XML layout.
     */
    public PEIncidentTypeGridView (Context context)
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
    public PEIncidentTypeGridView (Context context, AttributeSet attrs)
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
    public PEIncidentTypeGridView (Context context, AttributeSet attrs, int defStyle)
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
    private void initAttributes (AttributeSet attrs)
    {
        // Inflate the layout
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated views children of this layout, so findViewById
        // below can locate the image view.
        inflater.inflate (R.layout.incident_type_menu_item, this, true);

        // Get a reference to the image view which will show the incident type icon
        imgVwIncidentType = (ImageView)findViewById (R.id.imageViewITMIIncidentType);
        // Leaves touches on the inner image view to the grid that hosts this item.
        imgVwIncidentType.setClickable(false);
    }

    /**
     * Visibility of the whole control follows the bitmap: a null bitmap hides it, while INVISIBLE
     * still keeps its grid cell size.
     */
    public void setImageBitmap (Bitmap bitmap) {
        imgVwIncidentType.setImageBitmap(bitmap);
        setVisibility(bitmap != null ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same rule as setImageBitmap: a null drawable hides the whole control.
     */
    public void setImageDrawable (Drawable drawable) {
        imgVwIncidentType.setImageDrawable(drawable);
        setVisibility(drawable != null ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Callers get the inner view directly, so images set on it bypass the visibility rule above.
     */
    public ImageView getIncidentTypeImage () {
        return imgVwIncidentType;
    }


}
