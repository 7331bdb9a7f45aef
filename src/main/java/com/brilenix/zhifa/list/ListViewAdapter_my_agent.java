/*
 * Shows AgentList entries in list_item_my_agent rows, each filled by a new ViewHolder_my_agent
 * that receives the hosting Activity.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.AgentList;

import java.text.ParseException;
import java.util.List;

public class ListViewAdapter_my_agent extends ListViewAdapter<AgentList.BodyBean.ListBean> {

    Activity activity;

    public ListViewAdapter_my_agent(Context cxt, List<AgentList.BodyBean.ListBean> mData, Activity activity) {
        super(cxt, mData, R.layout.list_item_my_agent);
        this.activity = activity;
    }

    @Override
    void bind(View view, AgentList.BodyBean.ListBean bean) {
        // The holder's constructor can throw ParseException. The stack trace is printed and the
        // inflated row is still returned, filled only as far as the holder got.
        try {
            new ViewHolder_my_agent(cxt, view, bean, activity);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
