package com.renvirel.cityconnect.io;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * This class stores information about file and directory entries.
 *
 */
public class Option implements Comparable<Option> {
	/**
	 * Uri of the file
	 */
	private String uri;
	
	/**
	 * Name of the file
	 */
	private String name;
	
	/**
	 * Data associated with the object.
	 */
	private String data;
	
	/**
	 * Folder path
	 */
	private String path;
	
	/**
	 * If the file is a directory?
	 */
	private boolean isDirectory;
	
	/**
	 * Thumbnail image of the file.
	 */
	private Bitmap thumbnail;
	
	/**
	 * Thumbnail view which is ImageView.
	 */
	private ImageView imageView;

	/**
	 * Constructor for object initialization.
	 * @param name Name of the file.
	 * @param data Data associated with the object.
	 * @param path Folder path.
	 * @param uri Uri of the file.
	 * @param thumbnail Thumbnail image of the file.
	 * @param isDirectory True if the entry is a directory; otherwise false.
	 */
	public Option(String name, String data, String path, String uri, Bitmap thumbnail, boolean isDirectory) {
		this.name = name;
		this.data = data;
		this.path = path;
		this.uri = uri;
		this.isDirectory = isDirectory;
		this.thumbnail = thumbnail;
	}

	/**
	 * Used to get the file URI.
	 * @return String containing the URI.
	 */
	public String getUri() {
		return this.uri;
	}

	/**
	 * Used to get the name of the file.
	 * @return String containing the name.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Used to get the data associated with the object.
	 * @return String containing the data.
	 */
	public String getData() {
		return this.data;
	}

	/**
	 * Used to get the folder path associated with the object.
	 * @return String containing the path.
	 */
	public String getPath() {
		return this.path;
	}

	/**
	 * Used to determine whether the object represents a directory.
	 * @return True if it is a directory; otherwise false.
	 */
	public boolean isDirectory() {
		return this.isDirectory;
	}
	
	/**
	 * Sets the file thumbnail bitmap.
	 * @param thumbNail Bitmap value.
	 */
	public void setFileThumbnail(Bitmap thumbNail) {
		this.thumbnail = thumbNail; 
	}
	
	/**
	 * Used to get the file thumbnail bitmap.
	 * @return Bitmap value.
	 */
	public Bitmap getFileThumbnail() {
		return this.thumbnail; 
	}
	
	/**
	 * Checks the thumbnail existence.
	 * @return True if a thumbnail is set; otherwise false.
	 */
	public boolean thumbnailExists() {
		// Nothing sets imageView, so only the thumbnail decides this.
		if(thumbnail != null)
			return true;
		else
			return false;	
	}

	/**
	 * Ordering ignores case, e.g. "apple" sorts before "Banana"; a null name on either side fails,
	 * with an exception here or a NullPointerException from o.getName().
	 */
	@Override
	public int compareTo(Option o) {

		if (this.name != null)
			return this.name.toLowerCase().compareTo(o.getName().toLowerCase());
		else
			throw new IllegalArgumentException();
		}
}
