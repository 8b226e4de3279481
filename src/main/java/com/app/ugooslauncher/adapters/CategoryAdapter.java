/*
 * Adapts a list of CategoryInfo for a list or grid that shows only each category's icon. It
 * inflates item_category_main once per recycled view and caches its ImageView in a holder stored
 * as the view's tag. The list is held by reference, so it reflects whatever the caller puts in it.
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

import java.util.List;

/**
 * Icon-only list of categories.
 */
public class CategoryAdapter extends BaseAdapter {

    private List<CategoryInfo> mInfos;
    private LayoutInflater mInflater;

    public CategoryAdapter(Context context, List<CategoryInfo> list) {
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
        // The item id comes from the category's own id field, not from its position.
        return getItem(i).id;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolderItem viewHolder;
        // Inflation and the findViewById lookup happen only for new views; recycled views take the
        // cached holder from their tag.
        if(view == null) {
            view = mInflater.inflate(R.layout.item_category_main, viewgroup, false);
            viewHolder = new ViewHolderItem();
            viewHolder.icon = (ImageView)view.findViewById(R.id.categories_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem)view.getTag();
        }
        // The icon is set on every call, because a recycled view may still show an earlier
        // category.
        viewHolder.icon.setImageDrawable(getItem(i).icon);
        return view;
    }

    final class ViewHolderItem {

        ImageView icon;
    }
}
