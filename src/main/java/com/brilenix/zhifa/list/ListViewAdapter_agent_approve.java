/*
 * Shows AgentList entries in list_item_agent_approve rows, each filled by a new
 * ViewHolder_agent_approve that is also handed the hosting Activity.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.AgentList;

import java.util.List;

public class ListViewAdapter_agent_approve extends ListViewAdapter<AgentList.BodyBean.ListBean> {

    /**
     * Passed unchanged to every row's holder.
     */
    Activity activity;

    public ListViewAdapter_agent_approve(Context cxt, List<AgentList.BodyBean.ListBean> mData, Activity activity) {
        super(cxt, mData, R.layout.list_item_agent_approve);
        this.activity = activity;
    }

    @Override
    void bind(View view, AgentList.BodyBean.ListBean bean) {
        new ViewHolder_agent_approve(cxt, view, bean, activity);
    }
}
