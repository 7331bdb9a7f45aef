/*
 * Binds one bill entry to a row view in the constructor. It shows the title, creation date, a
 * status label chosen from the bill status code, and the amount formatted by
 * StrUtil.getTwoDecimal. Tapping the detail area opens ConsultOrderDetailActivity with the bill
 * id.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.BillList;
import com.brilenix.zhifa.gui.ConsultOrderDetailActivity;
import com.brilenix.zhifa.tools.StrUtil;

public class ViewHolder_bill {
    public RelativeLayout rl_billdetail;
    ImageView iv_img;
    TextView tv_name,tv_time,tv_money,tv_status;
    Context cxt;
    LinearLayout ln_bill_detail;
    public ViewHolder_bill(Context cxt, View v,BillList.DataBean.ListBean  listBean){

        this.cxt=cxt;
        rl_billdetail=v.findViewById(R.id.rl_billdetail);
        iv_img=v.findViewById(R.id.iv_img);
        tv_name=v.findViewById(R.id.tv_name);
        tv_time=v.findViewById(R.id.tv_time);
        tv_money=v.findViewById(R.id.tv_money);
        tv_status=v.findViewById(R.id.tv_status);
        ln_bill_detail=v.findViewById(R.id.ln_bill_detail);

        tv_name.setText(listBean.getBillTitle());
        // Concatenating with an empty string turns the value into text whatever its type; a null
        // becomes the word null.
        tv_time.setText(""+listBean.getCreateDate());
        // Codes 0 to 3 track payment and answering, 11 and 12 track refunds, and 21 and 22 track
        // complaints. Any other code leaves tv_status unchanged.
        switch (listBean.getBillStatus()){
            case 0:
                tv_status.setText("未支付");
                break;

            case 1:
                tv_status.setText("已支付");
                break;

            case 2:
                tv_status.setText("已接单");
                break;

            case 3:
                tv_status.setText("已回答");
                break;

            case 11:
                tv_status.setText("申请退款中");
                break;

            case 12:
                tv_status.setText("已退款");
                break;

            case 21:
                tv_status.setText("投诉中");
                break;

            case 22:
                tv_status.setText("已处理投诉");
                break;
        }
        tv_money.setText(StrUtil.getTwoDecimal(listBean.getBillMoney()));

        ln_bill_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(cxt, ConsultOrderDetailActivity.class);
                // The listener reads listBean when it is tapped, so it opens the entry this holder
                // was built with.
                intent.putExtra("id",listBean.getId());
                cxt.startActivity(intent);
            }
        });



    }






}
