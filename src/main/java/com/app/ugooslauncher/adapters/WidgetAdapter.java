/*
 * Lays out placeholder cells for widgets in a grid, one per WidgetInfo in the list given to
 * ArrayAdapter. getView inflates the layout and sets only the cell width, to the grid width
 * divided by the column count less 10 dp. It binds no WidgetInfo data to the view.
 */
package com.app.ugooslauncher.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ugooslauncher.R;
import com.app.ugooslauncher.Utils;
import com.app.ugooslauncher.classes.WidgetInfo;

import java.util.List;

public class WidgetAdapter extends ArrayAdapter<WidgetInfo>{

	private LayoutInflater mInflater;
	private int layoutApps;
	private int widthNow;
	private int countAppNow;
	private Context mContext;
	
	public WidgetAdapter(Context context, int resource, List<WidgetInfo> objects, int gridViewWidth, int countApp) {
		super(context, resource, objects);
		mInflater = LayoutInflater.from(context);
		layoutApps = resource;
		widthNow = gridViewWidth;
		countAppNow = countApp;
		mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolder;

		if (convertView == null) {
			convertView = mInflater.inflate(layoutApps, parent, false);

			viewHolder = new ViewHolderItem();
			// The width is set only when a view is inflated, so recycled views keep the width they
			// were created with.
			viewHolder.layoutWidget = (LinearLayout) convertView.findViewById(R.id.widget_layout);

			LayoutParams params = viewHolder.layoutWidget.getLayoutParams();
			// For example, a 1000 px grid with 4 columns gives 250 px, less whatever 10 dp
			// converts to.
			params.width = widthNow / countAppNow - 
					Utils.dpToPx(mContext, 10);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		// The WidgetInfo at this position is never read, so every cell looks the same.
		return convertView;
	}
	
	final class ViewHolderItem {
		TextView name;
		ImageView icon;
		LinearLayout layoutWidget;
	}

}
