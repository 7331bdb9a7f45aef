package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.AgentList;

import java.text.ParseException;
import java.util.List;

/**
 * The agent rows (minimal, for building the screens; the adapters' branch has the real one).
 */
public class ListViewAdapter_my_agent extends BaseAdapter {
    public List<AgentList.BodyBean.ListBean> mData;
    Context context;

    public ListViewAdapter_my_agent(Context context, List<AgentList.BodyBean.ListBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_my_agent, parent, false);
        try {
            new ViewHolder_my_agent(context, view, mData.get(position), (Activity) context);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        return view;
    }
}
