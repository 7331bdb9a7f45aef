/*
 * Binds one keyword row in the authorised-search list. It shows the menu name; on tap it posts the
 * name over EventBus tagged "searchAuthKeyword", records it as search history on the server when a
 * stored user exists, and closes the hosting activity. The user is read once, in the constructor,
 * from SPUtils under the "userInfo" key, so a login change after the row is built is not seen by
 * the click.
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

public class ViewHolder_search_auth_keyword {

    Context cxt;
    MenuClass.BodyBean listBean;
    public LinearLayout lawyer_item;
    public TextView tv_keyword;
    /**
     * This default User is replaced in the constructor by whatever the JSON parse yields, which
     * may be null; that is why the click checks it before recording.
     */
    User muserInfo = new User();

    public ViewHolder_search_auth_keyword(Context cxt, View view, MenuClass.BodyBean listBean) {
        this.cxt = cxt;
        this.listBean = listBean;
        /**
         * 赋值用户
         */
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);

        lawyer_item = (LinearLayout) view.findViewById(R.id.ask);

        tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);

        // Prefixing "" turns a null menu name into the text "null" instead of handing null to
        // setText.
        tv_keyword.setText("" + listBean.getMenuName());

        lawyer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes out before the request and before finish(), so subscribers get
                // the keyword even though this screen closes immediately after.
                EventBus.getDefault().post(new MenuSelectEvent("searchAuthKeyword", listBean.getMenuName()));
                if (muserInfo != null) {
                    addSearch();
                }
                scanForActivity(cxt).finish();
            }
        });
    }

    private void addSearch() {
        JsonObject jsonObject = new JsonObject();
        // Runs only with a stored user: the history is the user's.
        jsonObject.addProperty("searchUser", muserInfo.getBody().getUserId());
        jsonObject.addProperty("searchName", listBean.getMenuName());
        // The result code is read and discarded, and errors are only logged, so a failed request
        // never stops the screen from closing.
        NetWork.getInstance().addSearch(jsonObject)
                .subscribe(mc -> mc.getCode(),
                        e -> Log.i("网络请求异常: ", e + ""));
    }

    /**
     * Walks the base-context chain recursively: an Activity is returned as is, a ContextWrapper is
     * unwrapped one level per call, and null or any other Context gives null.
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
