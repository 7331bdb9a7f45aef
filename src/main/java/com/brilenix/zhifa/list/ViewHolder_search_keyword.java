/*
 * Binds one keyword row in the plain search list. It shows the menu name; on tap it posts the name
 * over EventBus tagged "keyword", asks the server to store it as search history, and finishes the
 * hosting activity. Unlike the click handler, addSearch itself decides whether a user is
 * available. The user is parsed once from SPUtils under the "userInfo" key when the holder is
 * constructed.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class ViewHolder_search_keyword {

    Context cxt;
    MenuClass.BodyBean listBean;
    public LinearLayout lawyer_item;
    public TextView tv_keyword;
    /**
     * Overwritten in the constructor by the parsed stored user; the result may be null, which
     * addSearch guards against.
     */
    User muserInfo = new User();

    public ViewHolder_search_keyword(Context cxt, View view, MenuClass.BodyBean listBean) {
        this.cxt = cxt;
        this.listBean = listBean;
        /**
         * 赋值用户
         */
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);

        lawyer_item = (LinearLayout) view.findViewById(R.id.ask);

        tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);

        // A null menu name shows as "null" because of the string concatenation.
        tv_keyword.setText("" + listBean.getMenuName());

        lawyer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MenuSelectEvent("keyword", listBean.getMenuName()));
                // Called unconditionally here; addSearch returns early when no usable user is
                // stored.
                addSearch();
                scanForActivity(cxt).finish();
            }
        });
    }

    private void addSearch() {
        JsonObject jsonObject = new JsonObject();
        // Without a stored user with a body, the search is not recorded.
        if (muserInfo == null || muserInfo.getBody() == null) {
            return;
        }
        jsonObject.addProperty("searchUser", muserInfo.getBody().getUserId());
        jsonObject.addProperty("searchName", listBean.getMenuName());
        // The request is fire-and-forget: the returned code is ignored and errors are only logged,
        // so the finish() that follows always runs regardless of the outcome.
        NetWork.getInstance().addSearch(jsonObject)
                .subscribe(mc -> mc.getCode(),
                        e -> Log.i("网络请求异常: ", e + ""));
    }

    /**
     * Recursively unwraps ContextWrapper layers until it finds an Activity; null or any other
     * Context yields null.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        return null;
    }

}
