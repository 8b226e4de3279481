/*
 * Adapts a list of CategoryInfo into rows with an icon and a name, for picking a category. getView
 * inflates item_category_change only when there is no view to reuse, and caches its two child
 * views in a tag holder. The id and name accessors read the same list by position. getItemId
 * returns the category's id field rather than its position.
 */
package com.app.ugooslauncher.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.ugooslauncher.R;
import com.app.ugooslauncher.classes.CategoryInfo;
import com.app.ugooslauncher.views.TypefacedTextView;

import java.util.List;

public class CategoryChangeAdapter extends BaseAdapter {

	private List<CategoryInfo> mInfos;
	private LayoutInflater mInflater;

	public CategoryChangeAdapter(Context context, List<CategoryInfo> list) {
		mInflater = LayoutInflater.from(context);
		mInfos = list;
	}

	public int getCount() {
		return mInfos.size();
	}

	public CategoryInfo getItem(int i) {
		return mInfos.get(i);
	}

	public long getItemId(int i) {
		return getItem(i).id;
	}
	
	/**
	 * Lets callers get a category's name by position without going through getItem.
	 */
	public String getItemName(int i) {
		return getItem(i).name;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolder;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_category_change, parent, false);
			viewHolder = new ViewHolderItem();
			
			viewHolder.name = (TypefacedTextView) convertView.findViewById(R.id.cat_name);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.cat_image);
			
			convertView.setTag(viewHolder);
		} else {
			// A recycled view already has its holder, so the child lookups are skipped.
			viewHolder = (ViewHolderItem) convertView.getTag();
		}
		
		CategoryInfo catInfo = getItem(position);
		// A null entry skips the binding, so a recycled view keeps the icon and name of whatever
		// it showed before.
		if (catInfo != null) {
			viewHolder.icon.setImageDrawable(catInfo.icon);
			viewHolder.name.setText(catInfo.name);
		}
		
		return convertView;
	}

	final class ViewHolderItem {

		TypefacedTextView name;
		ImageView icon;
	}

}
