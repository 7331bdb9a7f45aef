/*
 * Runs the settings screen. On start it reads the stored user JSON, sets titles on the cells, and
 * starts two network calls: one fetches the latest version number and one fetches the user's
 * online and visibility state, and their replies fill in cells later. Taps reach clicked(View),
 * which picks an action by view id. The two status cells change their label first and then send it
 * with toEdit. Logging out and unsubscribing both pass through a confirm popup, clear the stored
 * user, open LoginActivity and finish this screen. userInfo, the two version strings and the popup
 * fields are shared by the callbacks.
 */
package com.brilenix.zhifa.gui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.network.TextMode;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.ConfirmDialog;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.PopupWindow_update;

/**
 * Settings screen: shows the login prompt, updates the user's online state and
 * visibility, checks the app version and unsubscribes the account.
 */
public class SetActivity extends BaseActivity {

    /**
     * Shows the installed version name, or the new-version notice once getVersion finds a newer
     * one. Tapping it compares the same two strings again.
     */
    @BindView(R.id.version_cell)
    Cell version_cell;
    @BindView(R.id.poccotol_cell)
    Cell poccotol_cell;
    @BindView(R.id.privacy_cell)
    Cell privacy_cell;
    @BindView(R.id.money_cell)
    Cell moneyCell;
    @BindView(R.id.car_cell)
    Cell carCell;
    @BindView(R.id.home_cell)
    Cell homeCell;
    @BindView(R.id.marriage_cell)
    Cell marriageCell;
    @BindView(R.id.borrowing_cell)
    Cell borrowingCell;
    @BindView(R.id.cancel_cell)
    Cell cancel_cell;
    @BindView(R.id.btn_esc)
    TextView btn_esc;
    /**
     * A new popup is built on each tap and stored here, so cancle and the confirm listeners
     * dismiss whichever confirm popup was shown last.
     */
    PopupWindow_confirm popupWindow_confirm;
    PopupWindow_update popupWindow_update;
    User userInfo;
    @BindView(R.id.cell_state)
    Cell cell_state;
    @BindView(R.id.cell_state_user)
    Cell cell_state_user;

    /**
     * Installed version name; getAppversion holds the server's. Both start at "0.0", so before the
     * server replies an installed "1.2" compares as 1.2 < 0.0, which is false, and a tap reports
     * that the app is up to date.
     */
    String appversion = "0.0";
    String getAppversion = "0.0";
    /**
     * Used as the cancel action of both confirm popups; it only closes the popup.
     */
    private View.OnClickListener cancle = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popupWindow_confirm.dismiss();
        }
    };
    /**
     * Clears the firstLogin flag and overwrites the stored user JSON, then opens LoginActivity
     * with a "logout" extra on the inherited intent and finishes this screen.
     */
    private View.OnClickListener logout = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new User();
            SPUtils.getInstance("firstLogin").put("firstLogin", "");
            SPUtils.getInstance("userInfo").put("userInfo",
                    GsonUtils.toJson(null));
            intent.setClass(SetActivity.this, LoginActivity.class);
            intent.putExtra("logout", "logout");
            startActivity(intent);
            finish();
            popupWindow_confirm.dismiss();
        }
    };
    /**
     * Starts the unsubscribe request, then clears local state and leaves exactly as logout does.
     * The clearing below does not depend on the request's result.
     */
    private View.OnClickListener unsubscribe = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            unsubscribe();
            new User();
            SPUtils.getInstance("firstLogin").put("firstLogin", "");
            SPUtils.getInstance("userInfo").put("userInfo",
                    GsonUtils.toJson(null));
            intent.setClass(SetActivity.this, LoginActivity.class);
            intent.putExtra("logout", "logout");
            startActivity(intent);
            finish();
            popupWindow_confirm.dismiss();

        }
    };
    /**
     * Opens the store page with an ACTION_VIEW intent, so the system picks the app that handles
     * the link. It is passed to the update popup shown from the version cell.
     */
    private View.OnClickListener update = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.brilenix.zhifa");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    };

    /**
     * Every step below reads userInfo.getBody(), so the stored JSON must hold a user with a body.
     */
    @Override
    protected void onActivityInitData() {
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        borrowingCell.setTitle("修改手机号").setIconVisible(View.GONE);
        cancel_cell.setTitle("注销账号").setIconVisible(View.GONE);

        // The installed versionName becomes appversion, which the version cell shows and which is
        // later compared with the server's version.
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appversion = packageInfo.versionName;
        // The request starts before the cells are set up, and its reply may overwrite
        // version_cell's content later.
        getVersion();
        Log.i("version", appversion);
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("设置");
        version_cell.setTitle("版本号").setContent(appversion).setContentVisible(View.VISIBLE).setIconVisible(View.GONE);

        poccotol_cell.setTitle("用户注册协议").setContentVisible(View.GONE).setIconVisible(View.GONE);
        privacy_cell.setTitle("用户隐私协议").setContentVisible(View.GONE).setIconVisible(View.GONE);

        cell_state.setTitle("咨询状态").setIconVisible(View.GONE).setContent("").setContentVisible(View.VISIBLE);

        cell_state_user.setTitle("专家状态").setIconVisible(View.GONE).setContent("").setContentVisible(View.VISIBLE);

        // The two status cells are shown to an expert, shown (authType 2) or hidden (4); every
        // other value hides them.
        if (userInfo.getBody().getAuthType() == 2 || userInfo.getBody().getAuthType() == 4) {
            cell_state.setVisibility(View.VISIBLE);
            cell_state_user.setVisibility(View.VISIBLE);
        } else {
            cell_state.setVisibility(View.GONE);
            cell_state_user.setVisibility(View.GONE);
        }
        // borrowingCell gets its title again, now with the account shown as its content.
        borrowingCell.setTitle("修改手机号").setIconVisible(View.GONE).setContent(userInfo.getBody().getUserAccount()).setContentVisible(View.VISIBLE);
        // Fills the two status cells from the server. Until it replies they show the empty content
        // set above.
        info(userInfo.getBody().getUserId());


    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_set;
    }


    /**
     * Asks whether to log in. Confirming closes the dialog and opens LoginActivity, and cancelling
     * only closes it.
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




    /**
     * Sends the stored userId. The server's message is shown as a toast whether or not the code is
     * 2000, and an error is only logged.
     */
    private void unsubscribe() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", userInfo.getBody().getUserId());
        NetWork.getInstance().unsubscribe(object)
                .subscribe(info -> {
                    if (info.getCode() == 2000) {
                        ToastUtils.showLongToast(info.getMessage());
                    } else {
                        ToastUtils.showLongToast(info.getMessage());
                    }

                }, e -> Log.i("网络请求异常: ", e + ""));
    }


    /**
     * Asks for the android version. On code 2000 it stores the server's number and compares both
     * strings as doubles. For example, installed "1.5" and server "1.6" give 1.5 < 1.6, so the
     * cell shows the update text with a red-dot icon. Otherwise it shows the installed version
     * again.
     */
    private void getVersion() {
        JsonObject object = new JsonObject();
        object.addProperty("versionType", "android");
        NetWork.getInstance().getVersion(object)
                .subscribe(info -> {
                    if (info.getCode() == 2000) {
                        getAppversion = info.getBody().getVersionNum();
                        Log.i("version",getAppversion);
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


    /**
     * Runs after clicked has already switched cell_state's label, so it sends the new state:
     * userState 1 for the online label and 2 for anything else. A failed reply or a network error
     * only shows a toast, and the label is not changed back.
     */
    private void edit() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", userInfo.getBody().getUserId());
        object.addProperty("userState", cell_state.getContent().equals("在线") ? 1 : 2);
        NetWork.getInstance().toEdit(object)
                .subscribe(bean -> {
                    if (bean.getCode() != 2000) {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, e -> {
                    ToastUtils.showLongToast("网络获取失败");
                });
    }

    /**
     * Works like edit but sends authType: 4 when the label now reads hidden, and 2 otherwise.
     */
    private void edit2() {
        JsonObject object = new JsonObject();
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

    /**
     * The same id goes into userId, heartExpert and heartUser. On code 2000, authType 2 or 4 sets
     * the visibility label, and any other value leaves it as it was. A userState of 1 shows
     * online, and any other value shows offline.
     */
    private void info(String id) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", id);
        object.addProperty("heartExpert", id);
        object.addProperty("heartUser", id);
        NetWork.getInstance().getUser(object)
                .subscribe(user -> {
                    if (user.getCode() == 2000) {
                        if (user.getBody().getAuthType() == 2) {
                            cell_state_user.setContent("展示");
                        }
                        if (user.getBody().getAuthType() == 4) {
                            cell_state_user.setContent("隐藏");

                        }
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

    /**
     * Dispatches taps by view id. Ids not listed here do nothing.
     */
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.version_cell:
                // Same double comparison as getVersion. It offers the update popup only after a
                // newer server version has been stored.
                if (Double.parseDouble(appversion) < Double.parseDouble(getAppversion)) {
                    popupWindow_update = new PopupWindow_update(this, update);
                    popupWindow_update.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
                } else {
                    ToastUtils.showLongToast("已是最新版本");
                }
                break;
            case R.id.poccotol_cell:
                // Both agreement cells replace the inherited intent with a fresh one for Web. The
                // registration page passes a url, while the privacy page passes its text as
                // "content".
                intent = new Intent(this, Web.class);
                intent.putExtra("title", "《用户注册协议》");
                intent.putExtra("url", "https://www.app.example/#/protocol");
                startActivity(intent);
                break;
            case R.id.privacy_cell:
                intent = new Intent(this, Web.class);
                intent.putExtra("title", "《用户隐私协议》");
                intent.putExtra("content", TextMode.privacy);
                startActivity(intent);
                break;
            case R.id.cell_state:
                // Switches the label before sending, so edit reads the new value. For example,
                // online becomes offline, and userState 2 is sent.
                cell_state.setContent(cell_state.getContent().equals("在线") ? "离线" : "在线");
                edit();
                break;
            case R.id.cell_state_user:
                // Hidden becomes shown and any other label becomes hidden, and then edit2 sends
                // the matching authType.
                cell_state_user.setContent(cell_state_user.getContent().equals("隐藏") ? "展示" : "隐藏");
                edit2();
                break;
            case R.id.borrowing_cell:
                // Reuses the current intent object and only changes its target class to Mobile
                // before adding the title.
                intent.setClass(this, Mobile.class);
                intent.putExtra("title", "修改手机");
                startActivity(intent);
                break;
            case R.id.cancel_cell:
                // The unsubscribe listener is the confirm action and cancle the cancel action. The
                // prompt text is set after the popup is shown.
                popupWindow_confirm = new PopupWindow_confirm(this, unsubscribe, cancle);
                popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
                popupWindow_confirm.setCenterText("确认注销账号？注销后账号信息将被清除。");
                break;
            case R.id.btn_esc:
                // Same popup as for unsubscribing, but confirming runs the logout listener, which
                // sends no network request.
                popupWindow_confirm = new PopupWindow_confirm(this, logout, cancle);
                popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
                popupWindow_confirm.setCenterText("确认退出登录？");
                break;
        }
    }
}
