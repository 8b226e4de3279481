/*
 * Feeds a cover-flow view from an array of drawable resource ids, one item per entry.
 * getCoverFlowItem supplies the view for each position. It inflates item_wp only when no view is
 * given to reuse, and keeps its ImageView in a tag holder.
 */
package com.app.ugooslauncher.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.ugooslauncher.R;

public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {

	private int[] images;
	Context mContext;
	private LayoutInflater mInflater;

	public FancyCoverFlowSampleAdapter(Context contextHome, int[] imagesWp) {
		mContext = contextHome;
		mInflater = LayoutInflater.from(contextHome);
		images = imagesWp;
	}

	public int getCount() {
		return images.length;
	}

	/**
	 * The item is the drawable resource id itself, boxed as an Integer.
	 */
	public Integer getItem(int position) {
		return images[position];
	}

	/**
	 * With no other key, the position serves as the id.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getCoverFlowItem(int position, View reuseableView, ViewGroup viewGroup) {
		ViewHolderItem viewHolder;

		if (reuseableView == null) {
			reuseableView = mInflater.inflate(R.layout.item_wp, viewGroup, false);
			viewHolder = new ViewHolderItem();

			viewHolder.wp = (ImageView) reuseableView.findViewById(R.id.wpImage);

			reuseableView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderItem) reuseableView.getTag();
		}
		// The image is set from its resource id on every call, so reused views show the current
		// position's wallpaper.
		viewHolder.wp.setImageResource(getItem(position));

		return reuseableView;
	}

	final class ViewHolderItem {
		ImageView wp;
	}
}
