/*
 * Fills a grid with app tiles, each showing an icon and a label, sized from the grid's pixel width
 * and height and its column and row counts. The same list goes to ArrayAdapter, so the count
 * ArrayAdapter keeps follows this class's list edits. updateResults swaps the contents and changes
 * the width and column count, but keeps the height and row count. Tile background drawables are
 * picked by name from the theme string, with a plain or an "_e" variant.
 */
package com.app.ugooslauncher.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.ugooslauncher.R;
import com.app.ugooslauncher.Utils;
import com.app.ugooslauncher.classes.AppInfo;
import com.app.ugooslauncher.views.TypefacedTextView;

import java.util.List;

public class AppsAdapter extends ArrayAdapter<AppInfo> {

	private List<AppInfo> apps;
	private LayoutInflater mInflater;
	private int layoutApps;
	private int widthNow;
	private int heightNow;
	private int countAppNow;
	private int countAppNowRow;
	private Context mContext;
	private int newAppMargin;
	private String themeNow;
	private boolean hideTileNow;

	public AppsAdapter(Context context, int resource, List<AppInfo> objects, int gridViewWidth, int gridViewHeight, int countApp, int countRow, int transparentlvl, int appMargin, String theme, boolean hideTile) {
		super(context, resource, objects);
		mInflater = LayoutInflater.from(context);
		// The same list object that ArrayAdapter holds, so changes made here change what it
		// counts.
		apps = objects;
		layoutApps = resource;
		widthNow = gridViewWidth;
		heightNow = gridViewHeight;
		countAppNow = countApp;
		countAppNowRow = countRow;
		mContext = context;
		newAppMargin = appMargin;
		themeNow = theme;
		hideTileNow = hideTile;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void updateResults(List<AppInfo> objects, int gridViewWidth, int countApp) {
		// clearAll() empties the list that the adapter counts, which then takes the new apps.
		clearAll();
		apps.addAll(objects);
		widthNow = gridViewWidth;
		countAppNow = countApp;
		notifyDataSetChanged();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void clearAll() {
		apps.clear();
		notifyDataSetChanged();
	}

	/**
	 * These read the list directly by position; a null list gives "", null or 0.
	 */
	public CharSequence getItemName(int position) {
		return (apps != null) ? apps.get(position).name : "";
	}

	public Drawable getItemDrawable(int position) {
		return (apps != null) ? apps.get(position).icon : null;
	}

	public int getItemType(int position) {
		return (apps != null) ? apps.get(position).type : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolderItem viewHolder;
		
		// Margins, background and width are set only when a view is inflated. A recycled view
		// keeps the sizing and theme it was given when it was created.
		if (convertView == null) {
			convertView = mInflater.inflate(layoutApps, parent, false);
			
			viewHolder = new ViewHolderItem();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.apps_image);
			viewHolder.name = (TypefacedTextView) convertView.findViewById(R.id.apps_name);
			viewHolder.layoutApp = (LinearLayout) convertView.findViewById(R.id.apps_layout);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(
					Utils.dpToPx(mContext, newAppMargin), Utils.dpToPx(mContext, newAppMargin),
					Utils.dpToPx(mContext, newAppMargin), Utils.dpToPx(mContext, newAppMargin));
			viewHolder.layoutApp.setLayoutParams(layoutParams);
			
			if (hideTileNow) {
				// For a theme string t, this uses "app_selector_background_t_e" and gives the
				// label a black shadow with white text, so it reads over the wallpaper.
				viewHolder.layoutApp.setBackgroundResource(mContext.getResources()
						.getIdentifier("app_selector_background_" + themeNow + "_e", "drawable",
						"com.app.ugooslauncher"));
				
				viewHolder.name.setShadowLayer(Utils.dpToPx(mContext, 10), 0, 0, Color.BLACK);
				viewHolder.name.setTextColor(Color.WHITE);
			} else {
				viewHolder.layoutApp.setBackgroundResource(mContext.getResources()
						.getIdentifier("app_selector_background_" + themeNow, "drawable",
						"com.app.ugooslauncher"));
			}
			
			LayoutParams params = viewHolder.layoutApp.getLayoutParams();
			// The tile width is the column width less twice the margin. With a 1200 px grid, 6
			// columns and a doubled margin of 20 px, the width is 180 px.
			params.width = widthNow/countAppNow - Utils.dpToPx(mContext, newAppMargin * 2);
			
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		AppInfo appInfo = apps.get(position);
		
		if (appInfo != null) {
			viewHolder.icon.setImageDrawable(appInfo.icon);
			
			int tempHeight = heightNow/countAppNowRow - Utils.dpToPx(mContext, newAppMargin * 2);
			int tempWidth = widthNow/countAppNow - Utils.dpToPx(mContext, newAppMargin * 2);
			
			// The icon side starts as a third of the cell height, using integer division.
			int heightImage = tempHeight/3;
			
			// This caps the icon to the cell width less 50 dp. With a cell 90 px wide and 300 px
			// high, and 1 dp equal to 1 px, 100 is at least 90, so the side becomes 40.
			if (heightImage >= tempWidth) {
				heightImage = tempWidth-Utils.dpToPx(mContext, 50);
			}
			
			// The side never exceeds 120 dp. A 180 px by 300 px cell keeps 100 when 1 dp is 1 px.
			if (heightImage > Utils.dpToPx(mContext, 120)) {
				heightImage = Utils.dpToPx(mContext, 120);
			}
			
			viewHolder.icon.getLayoutParams().height = heightImage;
			viewHolder.icon.getLayoutParams().width = heightImage;
			viewHolder.name.setText(appInfo.label);
		}

		return convertView;
	}

	final class ViewHolderItem {
		TypefacedTextView name;
		ImageView icon;
		LinearLayout layoutApp;
	}

}
