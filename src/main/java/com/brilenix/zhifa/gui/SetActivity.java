package com.brilenix.zhifa.gui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.PopupWindow_update;

public class SetActivity extends BaseActivity {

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
    PopupWindow_confirm popupWindow_confirm;
    PopupWindow_update popupWindow_update;
    User userInfo;
    @BindView(R.id.cell_state)
    Cell cell_state;
    @BindView(R.id.cell_state_user)
    Cell cell_state_user;

    String appversion = "0.0";
    String getAppversion = "0.0";
    private View.OnClickListener cancle = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popupWindow_confirm.dismiss();
        }
    };
    private View.OnClickListener logout = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The User built here is discarded; the session is ended by the two preference writes
            // below, not by this object.
            new User();
            SPUtils.getInstance("firstLogin").put("firstLogin", "");
            // Stores the JSON of null, so a later fromJson of this key cannot rebuild a user;
            // onActivityInitData dereferences the result and assumes a login has happened since.
            SPUtils.getInstance("userInfo").put("userInfo",
                    GsonUtils.toJson(null));
            intent.setClass(SetActivity.this, LoginActivity.class);
            // The "logout" extra tells LoginActivity this start came from an explicit sign-out
            // rather than a fresh launch.
            intent.putExtra("logout", "logout");
            startActivity(intent);
            // finish() removes this screen so Back from the login screen does not return to
            // settings of a cleared session.
            finish();
            popupWindow_confirm.dismiss();
        }
    };
    /**
     * Same teardown as logout, preceded by the unsubscribe() call; the local session is cleared
     * right after that call, not after any result from it.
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
    private View.OnClickListener update = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.brilenix.zhifa");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    };

    @Override
    protected void onActivityInitData() {
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        borrowingCell.setTitle("修改手机号").setIconVisible(View.GONE);
        cancel_cell.setTitle("注销账号").setIconVisible(View.GONE);

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only reached with a null packageInfo if the own package lookup failed, in which case
        // this dereference throws instead of showing a version.
        appversion = packageInfo.versionName;
        getVersion();
        Log.i("version", appversion);
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("设置");
        version_cell.setTitle("版本号").setContent(appversion).setContentVisible(View.VISIBLE).setIconVisible(View.GONE);

        poccotol_cell.setTitle("用户注册协议").setContentVisible(View.GONE).setIconVisible(View.GONE);
        privacy_cell.setTitle("用户隐私协议").setContentVisible(View.GONE).setIconVisible(View.GONE);

        // Content starts empty and visible so later state text has a place to appear without
        // changing visibility.
        cell_state.setTitle("咨询状态").setIconVisible(View.GONE).setContent("").setContentVisible(View.VISIBLE);

        cell_state_user.setTitle("专家状态").setIconVisible(View.GONE).setContent("").setContentVisible(View.VISIBLE);

        // The two status cells are shown only for authType 2; every other value hides them.
        if (userInfo.getBody().getAuthType() == 2) {
            cell_state.setVisibility(View.VISIBLE);
            cell_state_user.setVisibility(View.VISIBLE);
        } else {
            cell_state.setVisibility(View.GONE);
            cell_state_user.setVisibility(View.GONE);
        }
        // Re-sets the phone cell already titled above, now adding the stored account as its
        // visible content.
        borrowingCell.setTitle("修改手机号").setIconVisible(View.GONE).setContent(userInfo.getBody().getUserAccount()).setContentVisible(View.VISIBLE);
        info(userInfo.getBody().getUserId());


    }

}
