package com.brilenix.zhifa.gui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.fragment.CommunicationFragment;
import com.brilenix.zhifa.fragment.ExpertsFragment;
import com.brilenix.zhifa.fragment.HomeFragment;
import com.brilenix.zhifa.fragment.MyFragment;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.ConfirmDialog;
import com.brilenix.zhifa.view.PopupWindow_complaints;
import com.brilenix.zhifa.view.PopupWindow_update;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    String appversion = "0.0";

    @BindView(R.id.keeper_bottom_home_image)
    ImageView keeper_bottom_home_image;
    @BindView(R.id.keeper_bottom_home_text)
    TextView keeper_bottom_home_text;
    @BindView(R.id.keeper_bottom_shop_image)
    ImageView keeper_bottom_shop_image;
    @BindView(R.id.keeper_bottom_shop_text)
    TextView keeper_bottom_shop_text;
    @BindView(R.id.keeper_bottom_notification_image)
    ImageView keeper_bottom_notification_image;
    @BindView(R.id.keeper_bottom_notification_text)
    TextView keeper_bottom_notification_text;
    @BindView(R.id.keeper_bottom_more_image)
    ImageView keeper_bottom_more_image;
    @BindView(R.id.keeper_bottom_more_text)
    TextView keeper_bottom_more_text;

    @BindView(R.id.iv_red_point)
    ImageView iv_red_point;
    @BindView(R.id.iv_red_point2)
    ImageView iv_red_point2;
    String sort = "0";

    private HomeFragment homeFragment;
    private ExpertsFragment expertsFragment;
    private CommunicationFragment communicationFragment;
    private MyFragment myFragment;
    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
    Timer timer;
    String userId = "";
    PopupWindow_complaints popupWindow_complaints;
    User mUserInfo;
    PopupWindow_update popupWindow_update;

    @Override
    protected void onActivityInitData() {
        //关闭所有社区筛选条件
        SPUtils.getInstance("expersKeyword").put("expersKeyword", "");
        SPUtils.getInstance("authSortType").put("authSortType", "");
        SPUtils.getInstance("sortType").put("sortType", "");
        SPUtils.getInstance("authSortTypeName").put("authSortTypeName", "");
        SPUtils.getInstance("sortTypeName").put("sortTypeName", "");
        //地区、维权热搜筛选条件
        SPUtils.getInstance("city").put("city", "");
        SPUtils.getInstance("questionKeyword").put("questionKeyword", "");
        if (getIntent().getStringExtra("id") != null) {
            sort = getIntent().getStringExtra("id");
        }

        mUserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (mUserInfo != null) {
            userId = mUserInfo.getBody().getUserId();
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }, 1000, 60000);
            genUserSig(userId);
        }
        onFragmentInit();
    }

    @SuppressLint("NewApi")
    private void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (mUserInfo != null) {
                if (!(Settings.canDrawOverlays(this))) {
                    new ConfirmDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("为保证APP正常使用，请允许打开悬浮框？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 111);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        }
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_index;
    }


    //Fragment点击事件
    @OnClick({R.id.keeper_button_home, R.id.keeper_button_shop, R.id.keeper_button_notification, R.id.keeper_button_more})
    void clicked(View view) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(homeFragment);
            transaction.hide(expertsFragment);
            transaction.hide(communicationFragment);
            transaction.hide(myFragment);

            switch (view.getId()) {
                case R.id.keeper_button_home:
                    transaction.show(homeFragment);
                    keeper_bottom_home_text.setTextColor(ContextCompat.getColor(this, R.color.lawbandgreen));
                    keeper_bottom_home_image.setImageResource(R.mipmap.index_pitch);

                    keeper_bottom_shop_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                    keeper_bottom_shop_image.setImageResource(R.mipmap.expert_default);

                    keeper_bottom_notification_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                    keeper_bottom_notification_image.setImageResource(R.mipmap.user_default);

                    keeper_bottom_more_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                    keeper_bottom_more_image.setImageResource(R.mipmap.my_default);
                    break;
                case R.id.keeper_button_shop:
                    transaction.show(expertsFragment);
                    keeper_bottom_home_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                    keeper_bottom_home_image.setImageResource(R.mipmap.index_default);

                    keeper_bottom_shop_text.setTextColor(ContextCompat.getColor(this, R.color.lawbandgreen));
                    keeper_bottom_shop_image.setImageResource(R.mipmap.expert_pitch);

                    keeper_bottom_notification_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                    keeper_bottom_notification_image.setImageResource(R.mipmap.user_default);

                    keeper_bottom_more_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                    keeper_bottom_more_image.setImageResource(R.mipmap.my_default);
                    break;
                case R.id.keeper_button_notification:
                        transaction.show(communicationFragment);
                        keeper_bottom_home_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                        keeper_bottom_home_image.setImageResource(R.mipmap.index_default);

                        keeper_bottom_shop_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                        keeper_bottom_shop_image.setImageResource(R.mipmap.expert_default);

                        keeper_bottom_notification_text.setTextColor(ContextCompat.getColor(this, R.color.lawbandgreen));
                        keeper_bottom_notification_image.setImageResource(R.mipmap.user_pitch);

                        keeper_bottom_more_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                        keeper_bottom_more_image.setImageResource(R.mipmap.my_default);
                    break;
                case R.id.keeper_button_more:
                        transaction.show(myFragment);
                        keeper_bottom_home_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                        keeper_bottom_home_image.setImageResource(R.mipmap.index_default);

                        keeper_bottom_shop_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                        keeper_bottom_shop_image.setImageResource(R.mipmap.expert_default);

                        keeper_bottom_notification_text.setTextColor(ContextCompat.getColor(this, R.color.keeper_grey_text));
                        keeper_bottom_notification_image.setImageResource(R.mipmap.user_default);

                        keeper_bottom_more_text.setTextColor(ContextCompat.getColor(this, R.color.lawbandgreen));
                        keeper_bottom_more_image.setImageResource(R.mipmap.my_pitch);
                    break;
            }
            transaction.commit();
    }

    //Fragment初始化
    void onFragmentInit() {
        homeFragment = new HomeFragment();
        expertsFragment = new ExpertsFragment();
        communicationFragment = new CommunicationFragment();
        myFragment = new MyFragment();
        fm.add(R.id.keeper_fragment, homeFragment, "keeper_home");
        fm.add(R.id.keeper_fragment, expertsFragment, "keeper_shop");
        fm.add(R.id.keeper_fragment, communicationFragment, "keeper_notice");
        fm.add(R.id.keeper_fragment, myFragment, "keeper_more");
        fm.hide(homeFragment);
        fm.show(expertsFragment);
        fm.hide(communicationFragment);
        fm.hide(myFragment);
        if("1".equals(SPUtils.getInstance("coupons").getString("coupons"))){
            fm.hide(expertsFragment);
            fm.show(homeFragment);
            fm.commit();
            findViewById(R.id.keeper_button_home).performClick();
            SPUtils.getInstance("coupons").put("coupons", "0");
        }else {
            fm.commit();
            findViewById(R.id.keeper_button_shop).performClick();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                queryByUserMessage(userId);
            }
        }
    };



    int sdkAppid = 0; // 腾讯云注册应用
    String userID = "";
    String userSig = "";

    private void genUserSig(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        NetWork.getInstance().genUserSig(jsonObject).subscribe(body -> {
                if (body.getCode() == 2000) {
                    userID = userId;
                    userSig = body.getBody();
                    TUILogin.login(MainActivity.this, sdkAppid, userID, userSig, new TUICallback() {
                        @Override
                        public void onSuccess() {
                            V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                            v2TIMUserFullInfo.setAllowType(1);
                            V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
                                    System.out.println("===================> modifySelfProfile Error");
                                }

                                @Override
                                public void onSuccess() {
                                    System.out.println("===================>modifySelfProfile success");
                                }
                            });
                            System.out.println("===================>腾讯账号登录成功");
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });

                } else {
                    ToastUtils.showLongToast(body.getMessage());
                }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    private View.OnClickListener update = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.brilenix.zhifa");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    //获取版本更新信息
    private void getVersion() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("versionType", "android");
        NetWork.getInstance().getVersion(jsonObject).subscribe(bodyBean -> {
                if (bodyBean.getCode() == 2000) {
                    if (Double.parseDouble(appversion) < Double.parseDouble(bodyBean.getBody().getVersionNum())) {
                        popupWindow_update = new PopupWindow_update(MainActivity.this, update);
                        popupWindow_update.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
                    }
                }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    //获取消息
    private void queryByUserMessage(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        NetWork.getInstance().queryByUserMessage(jsonObject).subscribe(bodyBean -> {
            if (bodyBean.getCode() == 2000) {
                if (bodyBean.getBody().getMyQuestionNum() > 0 || bodyBean.getBody().getAnswerNum() > 0 ||
                        bodyBean.getBody().getCommunicationNum() > 0 || bodyBean.getBody().getFeedbackNum() > 0) {
                    iv_red_point.setVisibility(View.VISIBLE);
                } else {
                    iv_red_point.setVisibility(View.INVISIBLE);
                }

                if(mUserInfo.getBody().getUserType() == 2){
                    if (bodyBean.getBody().getApproveAgentNum() > 0 || bodyBean.getBody().getApproveAuthNum() > 0) {
                        iv_red_point2.setVisibility(View.VISIBLE);
                    } else {
                        iv_red_point2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        mUserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        SPUtils.getInstance("auth").put("auth", "0");
        SPUtils.getInstance("invitation").put("invitation", false);
        SPUtils.getInstance("orderBy").put("orderBy", "");
        SPUtils.getInstance("money").put("money", "");
        if (mUserInfo != null) {
            userId = mUserInfo.getBody().getUserId();
            queryByUserMessage(userId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

}
