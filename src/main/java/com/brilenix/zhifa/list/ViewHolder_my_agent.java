/*
 * Binds one agent row to a type label, a city and a start-to-end time range. A row click opens the
 * agent detail screen with the agent's id, type and user id.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.AgentList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.MyAgentDetailActivity;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.PopupWindow_Edit;

import java.text.ParseException;

public class ViewHolder_my_agent {
    Context cxt;
    Activity activity;
    AgentList.BodyBean.ListBean listBean;
    User muserInfo = new User();
    public LinearLayout lawyer_item;
    PopupWindow_Edit menuWindow_edit;
    String name ="";
    String orderId ="0";
    public TextView tv_name,tv_city,tv_time;
    public ViewHolder_my_agent(Context context, View convertView, AgentList.BodyBean.ListBean listBeans, Activity activity) throws ParseException {
        String rawData = SPUtils.getInstance("userInfo").getString("userInfo");
        muserInfo = GsonUtils.fromJson(rawData, User.class);
        cxt=context;
        this.activity=activity;
        listBean=listBeans;
        lawyer_item=(LinearLayout)convertView.findViewById(R.id.ask);
        tv_name=(TextView)convertView.findViewById(R.id.tv_name);
        tv_city=(TextView)convertView.findViewById(R.id.tv_city);
        tv_time=(TextView)convertView.findViewById(R.id.tv_time);
        // Type 0 gets the first label, and any other value gets the second.
        tv_name.setText(listBean.getAgentType() == 0 ? "专家代理" :"总代理");
        tv_city.setText(listBean.getAgentCity());
        // Shows "start / end" built from the two values; a null value appears as "null".
        tv_time.setText(listBean.getStartTime()+" / "+listBean.getEndTime());
        lawyer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, MyAgentDetailActivity.class);
                intent.putExtra("agentId",listBean.getAgentId());
                // Type and user id are appended to an empty string, so the detail screen must read
                // them as string extras.
                intent.putExtra("agentType",listBean.getAgentType()+"");
                intent.putExtra("agentUserId",listBean.getAgentUserId()+"");
                cxt.startActivity(intent);


            }
        });

    }

}
