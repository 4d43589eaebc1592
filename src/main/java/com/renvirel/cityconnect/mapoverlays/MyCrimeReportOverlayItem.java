package com.renvirel.cityconnect.mapoverlays;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;
import com.renvirel.cityconnect.model.IncidentDbase;
import com.renvirel.cityconnect.model.SexOffenderDbase;

/**
 * An OverlayItem holding crime report details, used by the ItemizedOverlay that places crime reports onto the Google Map.
 */
public class MyCrimeReportOverlayItem extends OverlayItem
	{
	/**
	 * Nullable; the short overload supplies a fallback when no type was set.
	 */
	private Short incident_type_id;
	private IncidentDbase incident;
	private SexOffenderDbase sexOffender;

	private final int imageWidthInit = 30; // icon width relative to windowWidthInit, scaled to the smallest display dimension
	private final int windowWidthInit = 400;
	private int imageWidth = 0;
	private int imageHeight = 0;
	private int pointXCoord = 0;
	private int pointYCoord = 0;
	private DisplayMetrics displayMetrics;

	/**
	 * Constructor that allows the ability to pass in a {@link GeoPoint}, title {@link String} and the Display Metrics {@link DisplayMetrics} of the current Display in use.
	 * @param point
	 * @param title
	 * @param snippet
	 * @param displayMetrics
	 */
	public MyCrimeReportOverlayItem(GeoPoint point, String title, String snippet, DisplayMetrics displayMetrics)
		{
		super(point, title, snippet);

		this.displayMetrics = displayMetrics;
		
		int screenWidth = this.displayMetrics.widthPixels;
		int screenHeight = this.displayMetrics.heightPixels;

		// Icon edge is 30/400 of the smaller screen dimension, using integer division; for a
		// 480x800 display, 480 * 30 / 400 = 36 px.
		imageWidth = Math.min(screenWidth, screenHeight) * imageWidthInit / windowWidthInit;
		
		imageHeight = imageWidth;	//	Keep icon square
		
		pointXCoord = imageWidth / 2;	//	Anchor at the horizontal center of the image
		pointYCoord = imageHeight;	//	Anchor at the bottom of the image
		}

	/**
	 * This overrides the base class implementation.<br>
	 * Sizes the marker according to the display dimensions and sets its bounds so that the bottom center of the image sits on the item's point.
	 */
	@Override
	public Drawable getMarker(int stateBitset)
		{
		Drawable drawable = super.getMarker(stateBitset);
		drawable.setBounds(-pointXCoord, -pointYCoord, imageWidth - pointXCoord, imageHeight - pointYCoord);

		return drawable;
		}

	@Override
	public void setMarker(Drawable marker)
		{
		super.setMarker(marker);
		}
	
	@Override
	public String getTitle()
		{
		return super.getTitle();
		}
	
	@Override
	public String getSnippet()
		{
		return super.getSnippet();
		}
	
	@Override
	public GeoPoint getPoint()
		{
		return super.getPoint();
		}
	
	@Override
	public String toString()
		{
		return super.toString();
		}

	public Short getIncidentTypeId()
		{
		return incident_type_id;
		}

	public short getIncidentTypeId(short defaultValue)
		{
		return (incident_type_id != null ? incident_type_id : defaultValue);	
		}

	public void setIncidentTypeId(Short incident_type_id)
		{
		this.incident_type_id = incident_type_id;
		}

	public IncidentDbase getIncident()
		{
		return incident;
		}

	public void setIncident(IncidentDbase incident)
		{
		this.incident = incident;
		}

	public SexOffenderDbase getSexOffender()
		{
		return sexOffender;
		}

	public void setSexOffender(SexOffenderDbase sexOffender)
		{
		this.sexOffender = sexOffender;
		}

	}	//	end of class MyCrimeReportOverlayItem
