/*
 * Bundles an image view with its bitmap, list position, path and options so that one object
 * carries them together.
 */
package com.renvirel.cityconnect.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renvirel.cityconnect.io.Option;

import java.util.List;

public class ViewHolder {

	public ImageView	imageView;
	public Bitmap		bitMap;
	public int			position;
	public String 		path;
	public List<Option>	options;
}
