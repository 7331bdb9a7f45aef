/*
 * Binds one read-payment row. It shows the payer's name, avatar and pay time, a message whose
 * wording depends on the "money" preference, and the share of the payment credited to the current
 * user. A tap on the avatar opens the payer's profile screen.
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
import com.brilenix.zhifa.entry.PayOrder;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.RoundImageView;

import java.text.DecimalFormat;

public class ViewHolder_pay_order {

    Context cxt;
    Activity activity;
    PayOrder.BodyBean.ListBean listBean;
    User muserInfo = new User();
    public LinearLayout lawyer_item,ln_order;
    String name ="";
    String readName ="";
    String readUuid ="";
    String tilie;
    public RoundImageView iv_img;
    XListView.IXListViewListener ixListViewListener;
    public TextView tv_name,tv_money,tv_time,tv_over_time,tv_cancle,tv_call,tv_wallet,tv_anwser;
    public ViewHolder_pay_order(Context context, View convertView, PayOrder.BodyBean.ListBean listBeans, Activity activity) {
        String rawData = SPUtils.getInstance("userInfo").getString("userInfo");
        // When the preference is "1", the stored user must parse to a value with a body, because
        // the income check below reads its user id.
        muserInfo = GsonUtils.fromJson(rawData, User.class);
        cxt=context;
        this.activity=activity;
        listBean=listBeans;
        lawyer_item=(LinearLayout)convertView.findViewById(R.id.ask);
        ln_order=(LinearLayout)convertView.findViewById(R.id.ln_order);
        iv_img=(RoundImageView)convertView.findViewById(R.id.iv_img);
        tv_name=(TextView)convertView.findViewById(R.id.tv_name);
        tv_money=(TextView)convertView.findViewById(R.id.tv_money);
        tv_time=(TextView)convertView.findViewById(R.id.tv_time);
        tv_over_time=(TextView)convertView.findViewById(R.id.tv_over_time);
        tv_cancle=(TextView)convertView.findViewById(R.id.tv_cancle);
        tv_call=(TextView)convertView.findViewById(R.id.tv_call);
        tv_wallet=(TextView)convertView.findViewById(R.id.tv_wallet);
        tv_anwser=(TextView)convertView.findViewById(R.id.tv_anwser);
        readName=listBean.getUserName();
        readUuid=listBean.getPayUser();
        tv_time.setText(listBean.getPayTime());

        // "1" picks the wording about an answer, and any other value the wording about a question.
        if(SPUtils.getInstance("money").getString("money").equals("1")){
            tilie=readName+"阅读了您的回答。 ";}
        else{
            tilie=readName+"阅读了您的提问。 ";
        }
        tv_money.setText(tilie);
        tv_name.setText("用户阅读");
        Glide.with(cxt).load("https://api.example:30050/images/" + listBean.getUserAvatar())
                .placeholder(R.mipmap.default_avatar)
                .into(iv_img);
        // The amount goes through a string into a double. The paid sum prints in Java's default
        // double form, and the share prints with two decimals.
        double valuesmall= Double.parseDouble(listBean.getPayMoney()+"");
        DecimalFormat df = new DecimalFormat("0.00");
        if(SPUtils.getInstance("money").getString("money").equals("1")){
            // The share rate is 0.7 when the preference is "1" and the current user is the
            // question's income user, 0.6 for "1" otherwise, and 0.03 for any other value. A
            // payment of 10 prints "10.0" paid and "7.00", "6.00" or "0.30" earned.
            if(muserInfo.getBody().getUserId().equals(listBean.getIssueIncomeUser()))
            {
                tv_over_time.setText(readName+"实际支付"+valuesmall+"元，您获得"+df.format(valuesmall*0.7)+"元。");

            }else{
                tv_over_time.setText(readName+"实际支付"+valuesmall+"元，您获得"+df.format(valuesmall*0.6)+"元。");

            }
        }else{
            tv_over_time.setText(readName+"实际支付"+valuesmall+"元，您获得"+df.format(valuesmall*0.03)+"元。");
        }
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invitation flag is set to false before the profile opens, so the next screen
                // reads false.
                SPUtils.getInstance("invitationType").put("invitationType",false);
                Intent intent=new Intent();
                intent.setClass(context, AuthInfoActivity.class);
                // The payer's id is the profile key, and userType is passed as false.
                intent.putExtra("authId",listBean.getPayUser());
                intent.putExtra("userType",false);
                cxt.startActivity(intent);
            }
        });

    }

}
