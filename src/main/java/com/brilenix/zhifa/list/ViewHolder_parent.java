/*
 * Binds one partner row to the partner's income and a masked phone number.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.PartnerList;
import com.brilenix.zhifa.tools.StrUtil;

public class ViewHolder_parent {
    Context cxt;
    TextView tv_phone,tv_money;
    public ViewHolder_parent(Context context, View convertView, PartnerList.DataBean.ListBean listBean) {
        cxt=context;
        tv_phone=(TextView)convertView.findViewById(R.id.tv_phone);
        tv_money=(TextView)convertView.findViewById(R.id.tv_money);
        // Income is formatted by StrUtil.getTwoDecimal and shown with a leading plus sign.
        tv_money.setText("+"+ StrUtil.getTwoDecimal(listBean.getPartnerIncome()));
        // Keeps the first three and last four digits of an 11-digit run, so "12345678901" becomes
        // "123****8901"; text with no such run is left as is.
        tv_phone.setText(listBean.getPartnerMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

    }
}
