package com.brilenix.zhifa.gui;

import android.content.DialogInterface;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.ConfirmDialog;

/**
 * Settings screen: shows the login prompt, updates the user's online state and
 * visibility, checks the app version and unsubscribes the account.
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.cell_state)
    Cell cell_state;
    @BindView(R.id.cell_state_user)
    Cell cell_state_user;
    @BindView(R.id.version_cell)
    Cell version_cell;

    /**
     * This is only the default local version. getVersion() parses it as a number, so it must stay
     * a numeric string.
     */
    String appversion = "0.0";
    String getAppversion = "0.0";

    @Override
    protected int layoutResId() {
        return R.layout.activity_set;
    }


    /**
     * Asks the user to log in; confirming opens LoginActivity, and cancelling just closes the
     * dialog.
     */
    private void isLogin(){
        new ConfirmDialog.Builder(SetActivity.this)
                .setTitle("登录")
                .setMessage("您还未登录，是否去登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        readyGo(LoginActivity.class);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }




    private void unsubscribe() {
        JsonObject object = new JsonObject();
        // This dereferences userInfo, which is declared with no initializer here. It must be set
        // before this method runs.
        object.addProperty("userId", userInfo.getBody().getUserId());
        NetWork.getInstance().unsubscribe(object)
                .subscribe(info -> {
                    // Both branches show the server message, so success and failure look the same
                    // to the user.
                    if (info.getCode() == 2000) {
                        ToastUtils.showLongToast(info.getMessage());
                    } else {
                        ToastUtils.showLongToast(info.getMessage());
                    }

                }, e -> Log.i("网络请求异常: ", e + ""));
    }


    private void getVersion() {
        JsonObject object = new JsonObject();
        object.addProperty("versionType", "android");
        NetWork.getInstance().getVersion(object)
                .subscribe(info -> {
                    if (info.getCode() == 2000) {
                        getAppversion = info.getBody().getVersionNum();
                        Log.i("version",getAppversion);
                        // Both versions are parsed as doubles, so only numeric strings work; a
                        // value like "1.2.3" makes parseDouble throw inside the callback. The
                        // check is also numeric, so "1.10" reads as 1.1 and counts as older than
                        // "1.9".
                        Log.i("version",Double.parseDouble(appversion)+"/"+ Double.parseDouble(getAppversion));
                        if(Double.parseDouble(appversion) < Double.parseDouble(getAppversion)){
                            version_cell.setContent("有新版本更新").setIcon2(R.drawable.ic_red_point);
                        }else{
                            version_cell.setContent(appversion);
                        }
                    } else {
                        ToastUtils.showLongToast(info.getMessage());
                    }

                }, e -> Log.i("网络请求异常: ", e + ""));
    }



    User userInfo;
    private void edit() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", userInfo.getBody().getUserId());
        // The server code is taken from the cell's text: "在线" sends 1, and any other text,
        // including an unset cell, sends 2.
        object.addProperty("userState", cell_state.getContent().equals("在线") ? 1 : 2);
        NetWork.getInstance().toEdit(object)
                .subscribe(bean -> {
                    // Only a non-2000 code gives feedback; on success nothing is shown.
                    if (bean.getCode() != 2000) {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, e -> {
                    ToastUtils.showLongToast("网络获取失败");
                });
    }

    private void edit2() {
        JsonObject object = new JsonObject();
        // The cell text becomes the server code: "隐藏" sends 4, and anything else sends 2. This is
        // the reverse of the mapping in info().
        object.addProperty("authType", cell_state_user.getContent().equals("隐藏") ? 4 : 2);
        object.addProperty("userId", userInfo.getBody().getUserId());
        NetWork.getInstance().toEdit(object)
                .subscribe(bean -> {
                    if (bean.getCode() != 2000) {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, e -> {
                    ToastUtils.showLongToast("网络获取失败");
                });
    }

    private void info(String id) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", id);
        // The same id is sent as the user and as both heart fields.
        object.addProperty("heartExpert", id);
        object.addProperty("heartUser", id);
        NetWork.getInstance().getUser(object)
                .subscribe(user -> {
                    if (user.getCode() == 2000) {
                        // Only authType 2 and 4 change the visibility cell; for any other value
                        // the cell keeps its previous text.
                        if (user.getBody().getAuthType() == 2) {
                            cell_state_user.setContent("展示");
                        }
                        if (user.getBody().getAuthType() == 4) {
                            cell_state_user.setContent("隐藏");

                        }
                        // Any userState other than 1, not just 2, is shown as offline.
                        if (user.getBody().getUserState() == 1) {
                            cell_state.setContent("在线");
                        } else {
                            cell_state.setContent("离线");
                        }
                    } else {
                        ToastUtils.showLongToast(user.getMessage());
                    }

                }, e -> {
                    ToastUtils.showLongToast("网络获取失败");
                });
    }
}
