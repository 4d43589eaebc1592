/*
 * Binds Option entries to list rows. Directories get a folder icon. Other entries show their
 * cached thumbnail, or a document icon while a ThumbnailTask builds one in the background. The
 * task gets the path, the shared item list and the row's ImageView through a ViewHolder, and
 * decodes only while that position is within the ListView's visible range. It stores the result on
 * the Option, and puts it in the row only if the ImageView's tag still holds the position. The
 * ListView from the constructor or setListView must be set before any task runs, since both task
 * stages read its visible range.
 */
package com.renvirel.cityconnect.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirel.cityconnect.cca.R;
import com.renvirel.cityconnect.io.Option;
import com.renvirel.cityconnect.model.ViewHolder;
import com.renvirel.cityconnect.utilities.ImageSupport;

import java.util.Hashtable;
import java.util.List;

public class FileArrayAdapter extends ArrayAdapter<Option> {
	private final String TAG = FileArrayAdapter.class.toString();

	private Context context;
	private int layoutId;
	private List<Option> items;
	private ListView list_view;
	private Hashtable<String, Bitmap> scaledImages = new Hashtable<String, Bitmap>();

	public FileArrayAdapter(Context context, int textViewResourceId,
			List<Option> objects, ListView lv) {
		super(context, textViewResourceId, objects);
		this.context = context;
		layoutId = textViewResourceId;
		items = objects;
		list_view = lv;
	}

	public void setListView(ListView listView) {
		list_view = listView;
	}

	public ListView getListView() {
		return list_view;
	}

	@Override
	public Option getItem(int index) {
		return items.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; only a missing row is inflated from layoutId.
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(layoutId, null);
		}

		Option option = items.get(position);
		if (option != null) {
			ImageView imageView = (ImageView) view.findViewById(R.id.imageFVview);
			TextView nameView = (TextView) view.findViewById(R.id.TextView01);
			TextView dataView = (TextView) view.findViewById(R.id.TextView02);

			if (imageView != null) {
				imageView.setImageBitmap(null);
				// The tag records which position this ImageView currently shows, because a
				// recycled view can be reassigned before its task finishes. If a view started for
				// position 3 is reused for position 12, the tag becomes 12, so the late result for
				// 3 is cached but not drawn.
				imageView.setTag(Integer.valueOf(position));

				if (!option.isDirectory()) {
					// The placeholder stays until a thumbnail is set, either from the cache just
					// below or by onPostExecute.
					imageView.setImageResource(R.drawable.document_image_32);
					try {
						// A thumbnail cached on the Option by an earlier task is reused, so each
						// file is decoded once while its Option keeps it.
						if (option.getFileThumbnail() != null) {
							imageView.setImageBitmap(option.getFileThumbnail());
						} else {
							ViewHolder holder = new ViewHolder();
							holder.position = position;
							holder.path = option.getPath();
							holder.options = items;
						 	holder.imageView = imageView;
	
	
							AsyncTask<Void, Void, ViewHolder> asyncTask = new ThumbnailTask(
									position, holder);
							asyncTask.execute();
						}
					} catch (Exception e) {
						imageView.setImageBitmap(null);
						option.setFileThumbnail(null);
					}
				} else {
					// Directories never keep a thumbnail; clearing it drops any bitmap the Option
					// held.
					imageView.setImageBitmap(null);
					option.setFileThumbnail(null);
					imageView.setImageResource(R.drawable.folder);
				}
			}
			if (nameView != null) {
				nameView.setText(option.getName());
			}
			if (dataView != null) {
				dataView.setText(option.getData());
			}
		}
		return view;
	}

	private class ThumbnailTask extends AsyncTask<Void, Void, ViewHolder> {
		private int mPosition;
		private ViewHolder mHolder;

		public ThumbnailTask(int position, ViewHolder viewHolder) {
			mPosition = position;
			mHolder = viewHolder;
		}

		@Override
		protected ViewHolder doInBackground(Void... params) {
			ViewHolder result = null;

			try {
				System.gc();
				ListView lstView = getListView();
				mHolder.options.get(mHolder.position).setFileThumbnail(mHolder.bitMap);
				// Only build a thumbnail while the row is still on screen
				if (mHolder.position >= lstView.getFirstVisiblePosition() && mHolder.position <= lstView.getLastVisiblePosition()){
					// Nothing is decoded for rows that scrolled away before the task started.
					Bitmap bmp = ImageSupport.decodeImageFile(mHolder.path,48,48);
					if (bmp != null) {
						// Visibility is checked again because the user may scroll during decoding;
						// an off-screen result is recycled and the task returns null.
						if (mHolder.position >= lstView.getFirstVisiblePosition() && mHolder.position <= lstView.getLastVisiblePosition()){
							Bitmap resizedBitmap = ImageSupport.resizeBitmapImage(bmp, 48, 48);
							bmp.recycle();
							System.gc();
							mHolder.bitMap = resizedBitmap;
							result = mHolder;
						} else {
							bmp.recycle();
							System.gc();
						}
					}
				}
			} catch (Exception e) {
				// Returning null makes onPostExecute do nothing.
				result = null;
			}

			return result;
		}

		@Override
		protected void onPostExecute(ViewHolder holder) {
			ListView lstView = getListView();
			if (holder != null) {
				// Caching on the Option lets getView show the thumbnail directly next time.
				holder.options.get(holder.position).setFileThumbnail(holder.bitMap);
				// The image is drawn only if the row is still visible and the view has not been
				// rebound to another position.
				if (holder.position >= lstView.getFirstVisiblePosition() && holder.position <= lstView.getLastVisiblePosition()
						&& Integer.valueOf(holder.position).equals(holder.imageView.getTag())){
					holder.imageView.setImageBitmap(holder.bitMap);
				}
			}

		}
	}

}
