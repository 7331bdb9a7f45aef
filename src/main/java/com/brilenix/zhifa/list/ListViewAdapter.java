package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Rows of mData, which callers replace, add to and clear. Each getView inflates a new row and
 * binds it with a new holder, because the holders bind in their constructors.
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {

    Context cxt;
    public List<T> mData;
    int layout;

    ListViewAdapter(Context cxt, List<T> mData, int layout) {
        this.cxt = cxt;
        this.mData = mData;
        this.layout = layout;
    }

    /**
     * 绑定一行
     */
    abstract void bind(View view, T bean);

    @Override
    public int getCount() {
        // An empty list shows no rows.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when mData changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; every call inflates a fresh row, using parent only for layout
        // params and not attaching it.
        View view = LayoutInflater.from(cxt).inflate(layout, parent, false);
        bind(view, mData.get(position));
        return view;
    }
}
