/*
 * Binds one agent application entry to a row view, all inside the constructor. It parses the
 * stored user record from the userInfo preferences with Gson and finds the child views. It then
 * fills in the applicant sentence, loads the avatar with Glide using a default placeholder, and
 * shows the margin amount and creation time. Tapping the avatar opens AuthInfoActivity for the
 * applicant. Tapping the row opens AgentActivity with the agent ids in review mode. Two private
 * helpers turn time strings into millis and into a minutes difference.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.AgentList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AgentActivity;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.PopupWindow_Edit;
import com.brilenix.zhifa.view.RoundImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewHolder_agent_approve {
    public  RoundImageView iv_img;
    public TextView tv_name;
    public TextView tv_money;
    public TextView tv_time;
    public LinearLayout lawyer_item;

    AgentList.BodyBean.ListBean listBean;
    Context cxt;
    PopupWindow_Edit menuWindow_edit;
    User muserInfo=new User();
    String name="";
    String orderId="0";
    Activity activity;
    public ViewHolder_agent_approve(Context cxt, View v, AgentList.BodyBean.ListBean  listBean, Activity activity){

        // The parsed user replaces the field's initial empty User.
        String str = SPUtils.getInstance("userInfo").getString("userInfo");
        muserInfo = GsonUtils.fromJson(str, User.class);
        this.cxt=cxt;
        this.activity=activity;
        this.listBean=listBean;
        lawyer_item=v.findViewById(R.id.ask);
        iv_img=v.findViewById(R.id.iv_img);
        tv_name=v.findViewById(R.id.tv_name);
        tv_money=v.findViewById(R.id.tv_money);
        tv_time=v.findViewById(R.id.tv_time);
        name =this.listBean.getUserName();
        // agentType 1 gives the general-agent sentence for the city; any other value also inserts
        // the professional field and gives the expert-agent sentence.
        if(this.listBean.getAgentType()==1){
            tv_name.setText(this.listBean.getUserName()+"  "+"申请成为"+this.listBean.getAgentCity()+"总代理商。");
        }else{
            tv_name.setText(this.listBean.getUserName()+"  "+"申请成为"+this.listBean.getAgentCity()+this.listBean.getAgentProfessional()+"专家代理商。");
        }

        Glide.with(cxt)
                .load("https://www.app-server.example:30050/images/" + this.listBean.getUserAvatar())
                .placeholder(R.mipmap.default_avatar)
                .into(iv_img);
        tv_money.setText("保证金："+ this.listBean.getAgentMargin()+"元");
        tv_time.setText(this.listBean.getCreatTime());


        //查看信息
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false under invitationType in preferences before opening the profile, and
                // passes false as the userType extra.
                SPUtils.getInstance("invitationType").put("invitationType",false);
                Intent intent = new Intent();
                intent.setClass(cxt, AuthInfoActivity.class);
                intent.putExtra("authId",listBean.getAgentUserId());
                intent.putExtra("userType", false);
                cxt.startActivity(intent);
            }
        });
        //查看代理商申请
        lawyer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(cxt,AgentActivity.class);
                intent.putExtra("agentApprove",true);//待审核进入
                intent.putExtra("agentUserId",listBean.getAgentUserId());//用户Id
                // agentType is sent as a String through concatenation, while the two ids keep the
                // types their getters return.
                intent.putExtra("agentType",""+listBean.getAgentType());//代理商类型
                intent.putExtra("agentId",listBean.getAgentId());//代理商Id
                cxt.startActivity(intent);
            }
        });

    }






    /**
     * Parses both times, removes the whole hours from the difference and returns the leftover
     * minutes as text. From 10:10:30 to 12:45:30 the gap is 9,300,000 ms, which is 2 hours with 35
     * minutes left over. An end before the start gives a negative result.
     */
    private String getTimeExpend(String startTime, String endTime) {
        //传入字串类型 2016-06-28 10:10:30
        long longStart = getTimeMillis(startTime);
        long longEnd = getTimeMillis(endTime);
        long longExpend = longEnd - longStart;  //获取时间差

        long longHours = longExpend / (60 * 60 * 1000);
        long longMinutes = (longExpend  - longHours * (60 * 60 * 1000)) / (60 * 1000);
        return longMinutes + "";
    }



    /**
     * Expects yyyy-MM-dd HH:mm:ss. Text that fails to parse returns 0, the epoch, instead of
     * raising an error.
     */
    private long getTimeMillis(String time){
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = dateFormat.parse(time);
            long millSec = d.getTime();
            return millSec;
        }catch (ParseException e) {
        }
        return 0;

    }




}
