/*
 * Shows the user-centre screen: it labels a set of menu cells and restores the logged-in user from
 * the JSON cached in the "userInfo" preference store. When a user exists, it refreshes that user,
 * their expert-certification state and the pending approval counts from the server. A null cached
 * user means logged out, so every bound click then routes to a login prompt instead of its action.
 * Confirmation popups share one popupWindow_confirm field, and the numeric field m tells the
 * shared sure listener which follow-up screen to open. onResume re-reads the cache and reruns
 * initialisation, so each return to the screen repeats the network requests.
 */
package com.brilenix.zhifa.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AgentActivity;
import com.brilenix.zhifa.gui.AgentApproveActivity;
import com.brilenix.zhifa.gui.AgentPostersActivity;
import com.brilenix.zhifa.gui.AuthApproveActivity;
import com.brilenix.zhifa.gui.CreateShareActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.gui.MyAgentActivity;
import com.brilenix.zhifa.gui.MyAuthCollectActivity;
import com.brilenix.zhifa.gui.PosterActivity;
import com.brilenix.zhifa.gui.MyInvitationActivity;
import com.brilenix.zhifa.gui.SetActivity;
import com.brilenix.zhifa.gui.AboutActivity;
import com.brilenix.zhifa.gui.UserInfoActivity;
import com.brilenix.zhifa.gui.WalletActivity;
import com.brilenix.zhifa.gui.couponsActivity;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.HomeCell;
import com.brilenix.zhifa.view.InfoCell;
import com.brilenix.zhifa.view.PopupWindow_complaints;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.tencent.open.utils.Global;

public class MyFragment extends BaseFragment {

    @BindView(R.id.wallet_cell)
    HomeCell walletCell;
    @BindView(R.id.coupons_cell)
    HomeCell coupons_cell;
    @BindView(R.id.agent_cell)
    LinearLayout agent_cell;
    @BindView(R.id.my_agent_cell)
    HomeCell my_agent_cell;
    @BindView(R.id.agent_city_cell)
    HomeCell agent_city_cell;
    @BindView(R.id.certification_experts_cell)
    HomeCell certificationExpertsCell;
    @BindView(R.id.agent_approval_cell)
    HomeCell agent_approval_cell;
    @BindView(R.id.ln_admin)
    LinearLayout ln_admin;
    @BindView(R.id.experts_approval_cell)
    HomeCell experts_approval_cell;
    @BindView(R.id.poster_cell)
    HomeCell poster_cell;
    @BindView(R.id.share_cell)
    LinearLayout shareCell;
    @BindView(R.id.call_cell)
    HomeCell callCell;
    @BindView(R.id.set_cell)
    HomeCell setCell;
    @BindView(R.id.about_cell)
    LinearLayout aboutCell;
    @BindView(R.id.ln_creat_share)
    LinearLayout ln_creat_share;
    /**
     * Logged-in user parsed from the cache; null stands for logged out and gates every click and
     * request below. It is replaced by the server copy when info() succeeds.
     */
    User mUserInfo ;
    /**
     * One Intent reused by several click branches: setClass retargets it, but extras put by
     * earlier branches (such as title or id) stay on it for later launches.
     */
    Intent intent = new Intent() ;
    @BindView(R.id.info)
    InfoCell info;

    /**
     * Holds the most recently created confirm popup; cancle, sure and loginClick dismiss whatever
     * this field points to at click time, so each new popup is assigned here before it is shown.
     */
    PopupWindow_confirm popupWindow_confirm;
    /**
     * Assigned only by authState2 when a certification notice is shown; the dismiss and copy
     * listeners close it.
     */
    PopupWindow_complaints popupWindow_complaints;
    @Override
    protected int layoutResId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void onFragmentInitData() {

        // Restores the user from the JSON string that info() saves; the null check below covers
        // the case where no user is stored.
        mUserInfo =GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);

        walletCell.setTitle("钱包").setIcon(R.mipmap.wallet);
        coupons_cell.setTitle("代金券").setIcon(R.mipmap.voucher);
        // Cells that end a visual group hide their divider with INVISIBLE, so the space is kept;
        // info() toggles coupons_cell's divider depending on whether my_agent_cell follows it.
        my_agent_cell.setTitle("我的代理").setIcon(R.mipmap.expert_agency).setLineVisible(View.INVISIBLE);

        certificationExpertsCell.setTitle("专家入驻").setIcon(R.mipmap.attestation_expert);
        poster_cell.setTitle("专家海报").setIcon(R.mipmap.ic_haibao).setLineVisible(View.INVISIBLE);

        experts_approval_cell.setTitle("专家审核").setIcon(R.mipmap.expert_review);
        agent_approval_cell.setTitle("代理审批").setIcon(R.mipmap.approve_agent).setLineVisible(View.INVISIBLE);

        setCell.setTitle("设置").setIcon(R.mipmap.ic_set_new).setLineVisible(View.INVISIBLE);
        agent_city_cell.setTitle("城市代理");
        callCell.setTitle("客服电话");





        // Logged out: only the default avatar is set, and no request is made because both requests
        // need the user id.
        if(mUserInfo==null){
            info.setIcon(R.mipmap.default_avatar);

        }else{
            // Both requests run asynchronously and update the cells when they answer, so the order
            // in which the replies arrive is not fixed.
            authState2();
            info(mUserInfo.getBody().getUserId());
        }

    }

    @OnClick({R.id.wallet_cell, R.id.coupons_cell, R.id.my_agent_cell, R.id.certification_experts_cell, R.id.poster_cell, R.id.agent_city_cell, R.id.agent_cell,
            R.id.experts_approval_cell, R.id.agent_approval_cell, R.id.set_cell, R.id.about_cell, R.id.info, R.id.call_cell,
            R.id.ln_creat_share,R.id.share_cell})
    void clicked(View view) {
        // Every bound view, including info and about, goes to the login prompt while no user is
        // cached.
        if(mUserInfo==null){//判断是否登录
            isLogin();//询问- 登录提示
        }else{
            switch (view.getId()) {
                case R.id.wallet_cell://钱包
                    intent.setClass(getActivity(), WalletActivity.class);
                    startActivity(intent);
                    break;
                case R.id.coupons_cell://代金券
                    intent.setClass(getActivity(), couponsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.my_agent_cell://我的代理
                    readyGo(MyAgentActivity.class);
                    break;
                case R.id.certification_experts_cell://专家入驻
                    // Setting m to 3 makes the shared sure listener open AuthApproveActivity once
                    // the user accepts this declaration; cancle just closes the popup.
                    m=3;
                    // The popup is shown before its texts are set, so the setters update an
                    // already visible window; walletCell only serves as the anchor view for
                    // centring.
                    popupWindow_confirm = new PopupWindow_confirm(getActivity(), sure, cancle);
                    popupWindow_confirm.showAtLocation(walletCell, Gravity.CENTER, 0, 0);
                    popupWindow_confirm.setTitle("声明与承诺");
                    popupWindow_confirm.setText0("本人声明，本人在相关领域内，具有一定的专业资格或资历。");
                    popupWindow_confirm.setText02("本人承诺，将真实填写专家认证信息，并提供有效的证件、证书、或证明材料。");
                    popupWindow_confirm.setText03("本人承诺，专家认证通过后，本人将以专业审慎的态度回复用户咨询、回答用户问题，保守一切用户秘密。");
                    popupWindow_confirm.setText04("以上声明与承诺如有违背，一切法律责任皆由本人承担。");
                    popupWindow_confirm.setButton1("继续认证");
                    popupWindow_confirm.setButton2("暂不认证");
                    break;
                case R.id.poster_cell://专家海报
                     // authType 2 is the value this screen treats as certified; the poster data is
                     // written to separate preference stores rather than passed as extras, and
                     // only the title travels on the shared intent.
                     if (mUserInfo.getBody().getAuthType()==2){
                         SPUtils.getInstance("authName").put("authName",mUserInfo.getBody().getUserName());
                         SPUtils.getInstance("authProfess").put("authProfess",mUserInfo.getBody().getProfessionalLabel());
                         SPUtils.getInstance("posters").put("posters",mUserInfo.getBody().getPosters());
                         SPUtils.getInstance("authId").put("authId",mUserInfo.getBody().getUserId());
                         intent.setClass(getActivity(), PosterActivity.class);
                         intent.putExtra("title","专家海报");
                         startActivity(intent);
                     }else{
                         ToastUtils.showLongToast("请先进行专家认证");
                     }

                    break;
                case R.id.agent_city_cell://城市代理
                    // Setting m to 2 makes sure open AgentActivity with agentType "0" and
                    // agentApprove false.
                    m=2;
                    popupWindow_confirm = new PopupWindow_confirm(getActivity(), sure, cancle);
                    popupWindow_confirm.showAtLocation(walletCell, Gravity.CENTER, 0, 0);
                    popupWindow_confirm.setTitle("城市总代理申请须知");
                    popupWindow_confirm.setText0("申请人应当具备相应的代理能力，如实填写申请信息：");
                    popupWindow_confirm.setText1("在代理期间以及代理期间结束后20年内，用户向代理人发展的平台专家付费阅读或咨询的，代理人可以获得每笔付费金额3%的代理收入。");
                    popupWindow_confirm.setText2("在代理期间内，凡是手机号码归属地为代理城市的用户，申请专家认证并获批的，均视为代理人发展的专家。");
                    popupWindow_confirm.setText4("具体规定详见《用户注册协议》。");
                    popupWindow_confirm.setButton1("立即申请");
                    popupWindow_confirm.setButton2("稍后再说");
                    break;
                case R.id.agent_cell: //合作代理
                    intent.setClass(getActivity(), AgentPostersActivity.class);
                    intent.putExtra("id","合作代理");
                    startActivity(intent);
                    break;
                case R.id.experts_approval_cell:
                    // Sets a preference flag before opening the approval list; the flag stays true
                    // in storage after that screen closes.
                    SPUtils.getInstance("authApprove").put("authApprove",true);
                    intent.setClass(getActivity(), MyAuthCollectActivity.class);
                    intent.putExtra("id","专家审核");
                    startActivity(intent);
                    break;
                case R.id.agent_approval_cell:
                    readyGo(AgentApproveActivity.class);
                    break;
                case R.id.set_cell:
                    readyGo(SetActivity.class);

                    break;
                case R.id.about_cell:
                    readyGo(AboutActivity.class);
                    break;

                case R.id.info:
                    // Whether the profile opens depends on the certification state, so the
                    // decision is made in authState() after the server replies.
                    authState();

                    break;
                case R.id.call_cell:
                    // This popup uses the call listener instead of sure, so m is not consulted
                    // here.
                    popupWindow_confirm = new PopupWindow_confirm(getActivity(), call, cancle);
                    popupWindow_confirm.showAtLocation(walletCell, Gravity.CENTER, 0, 0);
                    popupWindow_confirm.setCenterText("是否立即联系客服：138 0000 0000 ？");
                    break;
                case R.id.ln_creat_share:
                    readyGo(CreateShareActivity.class);
                    break;
                case R.id.share_cell:
                    readyGo(MyInvitationActivity.class);
                    break;


            }
        }
    }

    /**
     * 未登录提示对话框
     */
    private void isLogin(){
        // Shown for any click while logged out; confirming goes through loginClick.
        popupWindow_confirm = new PopupWindow_confirm(getActivity(), loginClick, cancle);
        popupWindow_confirm.showAtLocation(walletCell, Gravity.CENTER, 0, 0);
        popupWindow_confirm.setCenterText("您还未登录，是否去登录？");
    }
    private View.OnClickListener cancle = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popupWindow_confirm.dismiss();
        }
    };
    /**
     * Selects the action of sure: 2 for the city-agent application, 3 for expert entry. It keeps
     * its last value between popups, so each branch that pairs a popup with sure sets it first.
     */
    int m=0;
    private View.OnClickListener sure= new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The popup is dismissed first and then the chosen screen is opened; a value of m with
            // no matching case just closes the popup.
            popupWindow_confirm.dismiss();
            switch (m){
                case 1:
                    intent.setClass(getActivity(), AgentActivity.class);
                    intent.putExtra("agentType","1");
                    intent.putExtra("agentApprove",false);
                    startActivity(intent);
                    break;
                case 2:
                    intent.setClass(getActivity(), AgentActivity.class);
                    intent.putExtra("agentType","0");
                    intent.putExtra("agentApprove",false);
                    startActivity(intent);
                    break;
                case 3:
                    readyGo(AuthApproveActivity.class);
                    break;
            }

        }

    };
    private View.OnClickListener call = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // There are three outcomes. If the permission is already granted, the call is placed
            // directly. If Android reports that a rationale should be shown, the user is sent to
            // this app's settings page. Otherwise the system permission dialog is requested with
            // request code 1, and the call is only placed on a later tap once the permission has
            // been granted.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CALL_PHONE)) {

                    Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                    //跳转到应用设置界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Builds a package: URI so that ACTION_APPLICATION_DETAILS_SETTINGS opens the
                    // details page for the package name returned by Global.getPackageName().
                    Uri uri = Uri.fromParts("package", Global.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);
                }
            } else{
                // A local Intent shadows the shared field, so the dial intent carries no extras
                // from earlier menu launches. ACTION_CALL dials immediately without a confirmation
                // screen, which is why CALL_PHONE is checked above.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+"13800000000"));
                startActivity(intent);
            }

        }
    };
    private View.OnClickListener loginClick= new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens login before dismissing the prompt; onResume re-reads the cached user when the
            // screen is shown again.
            readyGo(LoginActivity.class);
            popupWindow_confirm.dismiss();
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // The cache is read here and again inside onFragmentInitData; the rerun also redoes the
        // cell labels and both user requests.
        mUserInfo =GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        onFragmentInitData();
        if (mUserInfo!=null){
            // The approval counts are fetched only on resume; initialisation alone does not
            // request them.
            queryByUserMessage();//获取专家入驻数量及代理数量
        }
    }

    /**
     * 查询用户信息
     */
    private void info(String userId) {

        // The same user id is sent under all three keys.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("userId",userId);
        jsonObject.addProperty("heartExpert",userId);
        jsonObject.addProperty("heartUser",userId);
        NetWork.getInstance()
                .getUser(jsonObject)
                .subscribe(user -> {
                    // 2000 is the success code checked for this API; any other code shows the
                    // server's message as a toast.
                    if (user.getCode() == 2000) {

                        mUserInfo=user;
                        // The fresh user replaces the cache before the detachment check, so it is
                        // stored even if the view is already gone.
                        SPUtils.getInstance("userInfo").put("userInfo",GsonUtils.toJson(mUserInfo));
                        // The reply can arrive after the fragment has left its activity; touching
                        // bound views or Glide at that point would fail, so the UI part is
                        // skipped.
                        if (getActivity() == null || getView() == null) {
                            return;
                        }
                        // userType 2 reveals the admin section with both approval cells; all other
                        // types hide them with GONE, so they take no space.
                        if (mUserInfo.getBody().getUserType()==2){
                            ln_admin.setVisibility(View.VISIBLE);
                            experts_approval_cell.setVisibility(View.VISIBLE);
                            agent_approval_cell.setVisibility(View.VISIBLE);
                        }else{
                            ln_admin.setVisibility(View.GONE);
                            experts_approval_cell.setVisibility(View.GONE);
                            agent_approval_cell.setVisibility(View.GONE);
                        }
                        // userType 3 or higher shows my_agent_cell, and coupons_cell then shows
                        // its divider because another cell follows it. For example, type 2 gets
                        // the admin cells but no agent cell.
                        if (mUserInfo.getBody().getUserType()>=3){
                            my_agent_cell.setVisibility(View.VISIBLE);
                            coupons_cell.setLineVisible(View.VISIBLE);
                        }else{
                            my_agent_cell.setVisibility(View.GONE);
                            coupons_cell.setLineVisible(View.INVISIBLE);
                        }
                        // The avatar value is appended to a fixed image base path, and the default
                        // avatar shows while the image loads.
                        Glide.with(getActivity()).load("https://app.example:30050/images/"+user.getBody().getUserAvatar()).placeholder(R.mipmap.default_avatar).into(info.getIcon());
                        info.setTitle(user.getBody().getUserName());

                    } else {
                        ToastUtils.showLongToast(user.getMessage());
                    }
                }, throwable -> ToastUtils.showLongToast("网络获取失败"));

    }

    /**
     * 获取专家入驻数量及代理数量
     */
    private void  queryByUserMessage(){
        // Reached only from onResume, with a non-null user.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("userId",mUserInfo.getBody().getUserId());
        // Failures are only logged, so the user sees nothing when this request fails.
        NetWork.getInstance()
                .queryByUserMessage(jsonObject)
                .subscribe(socialSpaceBean -> {
                    if (socialSpaceBean.getCode() == 2000) {

                        // A non-zero count is shown as a badge on the cell, for example 4 pending
                        // experts shows "4". Zero hides the badge with INVISIBLE, and a non-2000
                        // reply leaves both badges as they were.
                        if(socialSpaceBean.getBody().getApproveAuthNum()!=0){
                            experts_approval_cell.setContent(socialSpaceBean.getBody().getApproveAuthNum()+"").setContentVisible(View.VISIBLE).setContentBackgroundResource();

                        }else{
                            experts_approval_cell.setContentVisible(View.INVISIBLE);

                        }
                        if(socialSpaceBean.getBody().getApproveAgentNum()!=0){
                            agent_approval_cell.setContent(socialSpaceBean.getBody().getApproveAgentNum()+"").setContentVisible(View.VISIBLE).setContentBackgroundResource();

                        }else{
                            agent_approval_cell.setContentVisible(View.INVISIBLE);

                        }
                    }
                }, throwable -> Log.i("网络请求异常: ",throwable+""));
    }

    /**
     * Closes the rejection notice shown by authState2.
     */
    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            popupWindow_complaints.dismiss();

        }
    };
    private View.OnClickListener copy = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Copies the displayed number as plain text labelled mobile, then confirms with a
            // toast and closes the notice.
            ClipboardManager manager=(ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("mobile", "13900000000"));
            ToastUtils.showShortToast("复制成功");
            popupWindow_complaints.dismiss();

        }
    };
    /**
     * 获取认证状态
     */
    private void  authState(){
        // Called from the info cell click, so the server reply decides the navigation as well as
        // the label.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("userId",mUserInfo.getBody().getUserId());
        NetWork.getInstance()
                .authState(jsonObject)
                .subscribe(socialSpaceBean -> {
                    if (socialSpaceBean.getCode() == 2000) {
                        // A body of "1" (in review) blocks editing; every other state, and any
                        // non-2000 reply, opens the profile screen.
                        if (!socialSpaceBean.getBody().equals("1")){//1是认证中
                            readyGo(UserInfoActivity.class);
                        }else{
                            ToastUtils.showShortToast("认证专家中，暂时无法修改个人信息！");
                        }
                        // Refreshes the expert-entry label from this click's reply; values outside
                        // 0 to 3 leave the label unchanged.
                        switch (socialSpaceBean.getBody().toString()){
                            case "0":
                                certificationExpertsCell.setContentVisible(View.VISIBLE).setContent("未认证");
                                break;
                            case "1":
                                certificationExpertsCell.setContentVisible(View.VISIBLE).setContent("认证中");
                                break;
                            case "2":
                                certificationExpertsCell.setContentVisible(View.VISIBLE).setContent("已认证");
                                break;
                            case "3":
                                certificationExpertsCell.setContentVisible(View.VISIBLE).setContent("已驳回");
                                break;
                        }

                    } else {
                        readyGo(UserInfoActivity.class);
                    }
                }, throwable -> Log.i("网络请求异常: ",throwable+""));
    }
    /**
     * 获取认证状态
     */
    private void  authState2(){
        // Runs during initialisation. It sends the same request as authState() but only updates
        // the label, using different wording for states 0 and 1, and it may show a one-time
        // notice.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("userId",mUserInfo.getBody().getUserId());
        NetWork.getInstance()
                .authState(jsonObject)
                .subscribe(socialSpaceBean -> {
                    if (socialSpaceBean.getCode() == 2000) {
                        Log.i("qqq",socialSpaceBean.getBody().toString());
                        switch (socialSpaceBean.getBody().toString()){
                            case "0":
                                certificationExpertsCell.setContentVisible(View.VISIBLE).setContent("未审核");
                                break;
                            case "1":
                                certificationExpertsCell.setContentVisible(View.VISIBLE).setContent("审核中");
                                break;
                            case "2":
                                Log.i("authApproveDialog=",SPUtils.getInstance("authApproveDialog").getString("authApproveDialog").toString());
                                certificationExpertsCell.setContentVisible(View.VISIBLE).setContent("已认证");

                                // An authApproveDialog value of "1" arms a one-time notice. The
                                // value is reset to "0" right after the notice is shown, so later
                                // resumes in the same state skip it until the value is set to "1"
                                // again.
                                if ("1".equals(SPUtils.getInstance("authApproveDialog").getString("authApproveDialog").toString())) {
                                    // The approval notice's button uses copy, so pressing it
                                    // copies the number as well as closing the notice.
                                    popupWindow_complaints = new PopupWindow_complaints(getActivity(), copy);
                                    popupWindow_complaints.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
                                    popupWindow_complaints.setTitleText("认证通知");
                                    popupWindow_complaints.setText("祝贺您成为示例平台认证专家！");
                                    popupWindow_complaints.setText3("示例平台虚拟电话为139-0000-0000请复制号码并保存通讯录中，如有客户付费咨询，请及时处理，否则订单将在48小时后自动关闭。");
                                    popupWindow_complaints.setText4("您可以在专家列表中找到自己，生成专家海报，进行自我推广，或推荐同行扫码入驻。");
                                    popupWindow_complaints.setText5("如您有任何疑惑，或有任何批评建议，欢迎您通过用户中心-客服电话与我们联系。");
                                    popupWindow_complaints.setBtnText("复制号码");
                                    SPUtils.getInstance("authApproveDialog").put("authApproveDialog","0");
                                }
                                break;
                            case "3":
                                certificationExpertsCell.setContentVisible(View.VISIBLE).setContent("已驳回");
                                if ("1".equals(SPUtils.getInstance("authApproveDialog").getString("authApproveDialog").toString())){
                                    // The rejection notice's button only closes it, through the
                                    // dismiss listener.
                                    popupWindow_complaints = new PopupWindow_complaints(getActivity(), dismiss);
                                    popupWindow_complaints.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
                                    popupWindow_complaints.setTitleText("认证通知");
                                    popupWindow_complaints.setText("抱歉您的专家认证申请已经被驳回！");
                                    popupWindow_complaints.setText2("我们的认证人员会通过系统消息或电话与您进一步沟通，请保持关注。");
                                    popupWindow_complaints.setText3("如您有任何疑惑，或有任何批评建议，欢迎您通过用户中心-客服电话与我们联系。");
                                    popupWindow_complaints.setBtnText("开始使用");
                                    SPUtils.getInstance("authApproveDialog").put("authApproveDialog","0");
                                }

                                break;
                        }

                    }
                }, throwable -> Log.i("网络请求异常: ",throwable+""));
    }
}
