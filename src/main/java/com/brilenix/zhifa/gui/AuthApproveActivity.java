/*
 * Drives a three-step form for certifying the user as an expert. Step one gathers name, phone,
 * city, sex, field, proof materials and a per-minute rate. Step two gathers a label and an
 * introduction of at least 100 characters. Step three shows a summary, and btn_save3 submits it
 * through authUser. Setup reads the stored user, registers with EventBus and prefills from the
 * server through info. Picker screens report back through MenuSelectEvent in onEvent and through
 * the SPUtils keys "userCity" and "materialNum" read in onResume.
 */
package com.brilenix.zhifa.gui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.MaterialsBean;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_materials;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.pictureSelector.PictureSelectorActivity;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.EditText_TxtTitle;
import com.brilenix.zhifa.view.PopupWindow_Edit;
import com.brilenix.zhifa.view.PopupWindow_Photo;
import com.brilenix.zhifa.view.PopupWindow_Sex;
import com.brilenix.zhifa.view.PopupWindow_price_zixun;
import com.brilenix.zhifa.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthApproveActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_up2)
    TextView btn_up2;
    @BindView(R.id.btn_up)
    TextView btn_up;
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.btn_save2)
    TextView btn_save2;
    @BindView(R.id.btn_save3)
    TextView btn_save3;
    @BindView(R.id.tv_sort_1)
    TextView ib_sort_1;
    @BindView(R.id.tv_sort_2)
    TextView ib_sort_2;
    @BindView(R.id.tv_sort_3)
    TextView ib_sort_3;
    @BindView(R.id.ln_step1)
    LinearLayout ln_step1;
    @BindView(R.id.ln_step2)
    LinearLayout ln_step2;
    @BindView(R.id.ln_step3)
    RelativeLayout ln_step3;
    @BindView(R.id.iv_touxiang)
    RoundImageView iv_touxiang;
    @BindView(R.id.tv_area2)
    TextView tv_area2;
    @BindView(R.id.et_name)
    EditText_TxtTitle et_name;
    @BindView(R.id.et_phone)
    EditText_TxtTitle et_phone;
    @BindView(R.id.cell_city)
    Cell cell_city;
    @BindView(R.id.cell_sex)
    Cell cell_sex;
    @BindView(R.id.cell_professional)
    Cell cell_professional;
    @BindView(R.id.cell_price)
    Cell cell_price;
    @BindView(R.id.cell_certificate)
    Cell cell_certificate;
    @BindView(R.id.edtTxt_row)
    EditText edtTxt_row;
    @BindView(R.id.edtTxt_row_lable)
    EditText edtTxt_row_lable;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_lable)
    TextView tv_lable;
    @BindView(R.id.ln_img)
    RelativeLayout ln_img;
    @BindView(R.id.tv_text_lable_num)
    TextView tv_text_lable_num;
    @BindView(R.id.ln_more)
    LinearLayout ln_more;


    /**
     * item reads menuWindow_edit and item2 reads menuWindow_edit2; each listener dismisses its
     * window after reading the entered text.
     */
    PopupWindow_Edit menuWindow_edit, menuWindow_edit2;

    /**
     * Parsed from the stored "userInfo" JSON in onActivityInitData; gives the initial userId, the
     * initial sex text and the fallback phone number.
     */
    User muserInfo;
    /**
     * Form state shared by the click handlers, info and onEvent. authUser sends the *Event fields,
     * while btn_save checks issueMenu. consultingPrice starts at "2", matching the initial "2元/分钟"
     * cell text, and is always held as a string.
     */
    String userId = "", name = "", area = "", city = "", authIntroduction = "", professional = ""
            , issueMenu = "", issueSubMenu = "", professionalEvent = "", issueSubMenuEvent = "", issueMenuEvent = ""
            , materialNum = "", consultingPrice = "2", workTime = null, userAvatar = null, professionalLabel = null;
    /**
     * Filled from the server profile in info; the submitted sex is instead derived from cell_sex's
     * displayed text.
     */
    int sex = 0;

    boolean iscrop = true;

    /**
     * Replaced by the "files" string list from the launching intent when that extra is present.
     */
    ArrayList<String> listfile = new ArrayList<>();
    List<MaterialsBean.BodyBean.ListBean> list = new ArrayList<>();

    @Override
    protected int layoutResId() {
        return R.layout.activity_auth_approve;
    }

    @Override
    protected void onActivityInitData() {
        // Pan mode shifts the window so the focused input stays above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Lets onEvent receive MenuSelectEvent on the main thread; onDestroy unregisters to
        // balance this.
        EventBus.getDefault().register(this);
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        // Gives userId a value right away so handlers work before info's reply; info later
        // overwrites it with the server's id.
        userId = muserInfo.getBody().getUserId();
        keeperTitleView.leftImage(R.mipmap.back_arrow)
            .leftOnBlack(this)
            .centerText("认证专家");
        et_name.setTitleText("真实姓名").setHint("请输入姓名").setGrayRight();
        et_phone.setTitleText("手机号码").setHint("请输入手机号").setGrayRight();
        cell_city.setTitle("常驻城市").setIconVisible(View.GONE).setContent("请选择").setContentVisible(View.VISIBLE).setLineVisible(View.GONE);
        cell_sex.setTitle("性别").setIconVisible(View.GONE).setContent("").setContentVisible(View.VISIBLE).setLineVisible(View.GONE);
        // A stored sex of 1 shows 男; any other value shows 女.
        cell_sex.setContent(muserInfo.getBody().getSex() == 1 ? "男" : "女");
        cell_professional.setTitle("专业领域").setIconVisible(View.GONE).setContent("请选择").setContentVisible(View.VISIBLE);
        cell_certificate.setTitle("证明材料").setIconVisible(View.GONE).setContent("请上传").setContentVisible(View.VISIBLE).setLineVisible(View.GONE);
        // Initial text mirrors the default consultingPrice of "2".
        cell_price.setTitle("咨询费率").setIconVisible(View.GONE).setContent("2元/分钟").setContentVisible(View.VISIBLE).setLineVisible(View.GONE);

        if (null != muserInfo) {
            // Asynchronous server fetch; its callback overwrites the defaults set above once the
            // reply arrives.
            info(muserInfo.getBody().getUserId());
        }
        Bundle bundle = getIntent().getExtras();
        // Only a non-null list replaces the empty default, so listfile is never null.
        if (null != bundle && null != bundle.getStringArrayList("files"))
            listfile = bundle.getStringArrayList("files");

    }

    /**
     * On API 23 and above, checks both storage read and camera access. If either is missing, it
     * requests both under code 101 and returns false, and the user's answer arrives later rather
     * than here. Below API 23, permissions are granted at install, so it returns true.
     */
    public boolean checkOrRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            int per1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int per2 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (per1 != PackageManager.PERMISSION_GRANTED || per2 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission, 101);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_up2, R.id.btn_up, R.id.btn_save, R.id.btn_save2, R.id.ln_more
        , R.id.btn_save3, R.id.cell_sex, R.id.cell_professional, R.id.cell_price, R.id.ln_img, R.id.cell_certificate,R.id.cell_city})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // Moves to step two without running step one's checks.
            case R.id.btn_up2:
                ln_step1.setVisibility(View.GONE);
                ln_step2.setVisibility(View.VISIBLE);
                ln_step3.setVisibility(View.GONE);
                ib_sort_1.setBackgroundResource(R.drawable.background_solid_gray);
                ib_sort_2.setBackgroundResource(R.drawable.background_solid_white_round50);
                ib_sort_3.setBackgroundResource(R.drawable.background_solid_gray);
                break;
            // Returns to step one; entered values stay in their fields.
            case R.id.btn_up:
                ln_step1.setVisibility(View.VISIBLE);
                ln_step2.setVisibility(View.GONE);
                ln_step3.setVisibility(View.GONE);
                ib_sort_1.setBackgroundResource(R.drawable.background_solid_white_round50);
                ib_sort_2.setBackgroundResource(R.drawable.background_solid_gray);
                ib_sort_3.setBackgroundResource(R.drawable.background_solid_gray);
                break;
            // Checks run in order and the first failure toasts and stays on step one. For example,
            // a filled name and phone with an empty issueMenu stops at the field toast.
            // materialNum must be an integer string here since Integer.parseInt reads it, and a
            // count of 0 fails. A rate of "0" is also rejected.
            case R.id.btn_save:
                if ("".equals(et_name.getContentText().toString()) || et_name.getContentText().toString() == null) {
                    ToastUtils.showShortToast("请填写真实姓名");
                } else if ("".equals(et_phone.getContentText().toString()) || et_phone.getContentText().toString() == null) {
                    ToastUtils.showShortToast("请填写联系方式");
                } else if ("".equals(issueMenu) || issueMenu == null) {
                    ToastUtils.showShortToast("请填写专业领域");
                } else if (materialNum == null || materialNum.equals("") || Integer.parseInt(materialNum) == 0) {
                    ToastUtils.showShortToast("请上传证明资料");
                } else if ("".equals(sex) || city == null || "".equals(city) || "0".equals(consultingPrice)) {
                    ToastUtils.showShortToast("请完整填写表单");
                } else {
                    // Copies the name and rate into the step-three summary views before showing
                    // step two.
                    tv_name.setText(et_name.getContentText().toString());
                    tv_price.setText(consultingPrice + "元/分钟");

                    ln_step1.setVisibility(View.GONE);
                    ln_step2.setVisibility(View.VISIBLE);
                    ln_step3.setVisibility(View.GONE);
                    ib_sort_1.setBackgroundResource(R.drawable.background_solid_gray);
                    ib_sort_2.setBackgroundResource(R.drawable.background_solid_white_round50);
                    ib_sort_3.setBackgroundResource(R.drawable.background_solid_gray);
                }
                break;
            // Both texts are required, and the introduction is measured with String.length: 99
            // characters are rejected and 100 accepted. On success, the summary is filled, the
            // expand link is hidden, step three is shown, and both values are stored for
            // submission.
            case R.id.btn_save2:
                String lable = edtTxt_row_lable.getText().toString();
                String row = edtTxt_row.getText().toString();
                if (lable.equals("") || lable == null) {
                    ToastUtils.showLongToast("请填写专业标签");
                } else if (row.equals("") || row == null) {
                    ToastUtils.showLongToast("请填写个人简介");
                } else {
                    if (row.length() < 100) {
                        ToastUtils.showLongToast("个人简介内容字数不能少于100字");
                    } else {
                        tv_introduction.setText(row);
                        tv_lable.setText(lable);
                        ln_more.setVisibility(View.GONE);

                        ln_step2.setVisibility(View.GONE);
                        ln_step1.setVisibility(View.GONE);
                        ln_step3.setVisibility(View.VISIBLE);

                        ib_sort_1.setBackgroundResource(R.drawable.background_solid_gray);
                        ib_sort_2.setBackgroundResource(R.drawable.background_solid_gray);
                        ib_sort_3.setBackgroundResource(R.drawable.background_solid_white_round50);

                        authIntroduction = row;
                        professionalLabel = lable;
                    }
                }
                break;
            // Submits the gathered state. Sex comes from cell_sex's displayed text, with 男 giving
            // 1 and anything else 2. The field values come from the *Event fields, which info or
            // onEvent set.
            case R.id.btn_save3:
                ln_step3.setVisibility(View.VISIBLE);

                ln_step2.setVisibility(View.GONE);
                ln_step1.setVisibility(View.GONE);

                authUser(userId, et_name.getContentText(), userAvatar, cell_sex.getContent().equals("男") ? 1 : 2, city
                    , issueMenuEvent, issueSubMenuEvent, professionalEvent, authIntroduction, consultingPrice, et_phone.getContentText(), professionalLabel);
                break;
            // Both callbacks only change the displayed text; authUser reads that text when it
            // builds the sex value.
            case R.id.cell_sex:
                PopupWindow_Sex popupWindow_sex = new PopupWindow_Sex(this,maleView->{
                    cell_sex.setContent("男");
                },femaleView->{
                    cell_sex.setContent("女");
                });
                popupWindow_sex.showAtLocation();
                break;
            // Opens FlowActivity with id "3" on the inherited intent; the chosen field is not read
            // here, and cell_professional's text changes only in onEvent.
            case R.id.cell_professional:

                intent.setClass(this,FlowActivity.class);
                intent.putExtra("id","3");
                startActivity(intent);
                break;
            // priceOnClick handles a preset choice from the popup; customOnClick opens a
            // free-entry box instead.
            case R.id.cell_price:
                popupWindow_price = new PopupWindow_price_zixun(this, priceOnClick, customOnClick);
                popupWindow_price.showAtLocation(keeperTitleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindow_price.setList("元/分钟");
                break;
            // The uploaded material count is read back from the SPUtils "materialNum" key in
            // onResume.
            case R.id.cell_certificate:
                // 上传材料
                intent.setClass(this, PictureSelectorActivity.class);
               startActivity(intent);
                break;
            case R.id.ln_img:
                // 跳转到材料查看
                intent.setClass(this, MyCertificateActivity.class);
                intent.putExtra("authId", userId);
                startActivity(intent);
                break;
            // Removes the expand link and lifts the introduction's line limit so the full text
            // shows.
            case R.id.ln_more:
                ln_more.setVisibility(View.GONE);
                tv_introduction.setMaxLines(10000000);
                break;
            // The chosen city is read back from the SPUtils "userCity" key in onResume.
            case R.id.cell_city:
                // 选择城市
                intent.setClass(this, CityPickerActivity.class);
                intent.putExtra("flag", "user");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void authUser(String authId, String userName, String userAvatar, int sex, String city, String authMenu, String authSubMenu, String authScopes
        , String authIntroduction, String consultingPrice, String phone, String professionalLabel) {
        // Builds the request body. Null strings passed to Gson's addProperty are written as JSON
        // null, and consultingPrice is sent as a string, not a number.
        JsonObject object = new JsonObject();
        object.addProperty("userId", authId);
        object.addProperty("userName", userName);
        object.addProperty("userAvatar", userAvatar);
        object.addProperty("sex", sex);
        object.addProperty("permanentCity", city);
        object.addProperty("authMenu", authMenu);
        object.addProperty("authSubMenu", authSubMenu);
        object.addProperty("authScopes", authScopes);
        object.addProperty("authIntroduction", authIntroduction);
        object.addProperty("consultingPrice", consultingPrice);
        object.addProperty("phone", phone);
        object.addProperty("professionalLabel", professionalLabel);

        NetWork.getInstance().authUser(object).subscribe(bean -> {
            // Code 2000 counts as success. It stores "1" under "authApproveDialog" and closes the
            // screen; any other code shows the server's message.
            if (bean.getCode() == 2000) {
                SPUtils.getInstance("authApproveDialog").put("authApproveDialog", "1");
                ToastUtils.showLongToast("提交成功，请等待管理员审核！");
                this.finish();
            } else {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, e -> {
            ToastUtils.showLongToast("网络获取失败");
        });

    }

    /**
     * Sends the same id as userId, heartExpert and heartUser, with authType 1. On code 2000 it
     * copies the server profile into both the plain and the *Event fields, so submitting without
     * new selections resends the server's field choices.
     */
    private void info(String authId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", authId);
        object.addProperty("heartExpert", authId);
        object.addProperty("heartUser", authId);
        object.addProperty("authType", 1);
        NetWork.getInstance().getUser(object).subscribe(user -> {
            if (user.getCode() == 2000) {
                userId = user.getBody().getUserId();
                issueMenu = user.getBody().getAuthMenu();
                issueSubMenu = user.getBody().getAuthSubMenu();
                name = user.getBody().getUserName();
                area = user.getBody().getAuthScopes();
                city = user.getBody().getPermanentCity();
                sex = user.getBody().getSex();
                professional = user.getBody().getAuthScopes();
                // Appending "" turns the returned rate into its string form for consultingPrice.
                consultingPrice = user.getBody().getConsultingPrice() + "";
                authIntroduction = user.getBody().getAuthIntroduction();
                professionalLabel = user.getBody().getProfessionalLabel();
                userAvatar = user.getBody().getUserAvatar();
                issueMenuEvent = user.getBody().getAuthMenu();
                issueSubMenuEvent = user.getBody().getAuthSubMenu();
                professionalEvent = user.getBody().getAuthScopes();
                // A null or "0" count leaves materialNum and its cell untouched, so btn_save still
                // asks for proof materials.
                if (user.getBody().getMaterialNum() != null && !"0".equals(user.getBody().getMaterialNum())) {
                    materialNum = user.getBody().getMaterialNum();
                    cell_certificate.setContent(materialNum);
                }

                // Prefers the server account; if that is null it falls back to the account in the
                // stored user.
                if (user.getBody().getUserAccount() != null) {
                    et_phone.setContentText(user.getBody().getUserAccount());
                } else {
                    et_phone.setContentText(muserInfo.getBody().getUserAccount());
                }
                // The placeholder avatar shows until the image loads and stays if the load fails.
                Glide.with(this).load("https://cdn.example:30050/images/" + user.getBody().getUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_touxiang);
                if (user.getBody().getAuthScopes() != null) {
                    tv_area2.setText(user.getBody().getAuthScopes());
                }
                et_name.setContentText(user.getBody().getUserName());
                // Puts the cursor at the end of the name when the server returns one.
                if (user.getBody().getUserName() != null) {
                    et_name.getEdtView().setSelection(user.getBody().getUserName().toString().length());
                }
                if (user.getBody().getPermanentCity() != null) {
                    // If this reply arrives after onResume, it overwrites a city picked earlier
                    // with the server's city.
                    cell_city.setContent(user.getBody().getPermanentCity());
                }
                cell_sex.setContent(user.getBody().getSex() == 1 ? "男" : "女");
                cell_price.setContent(user.getBody().getConsultingPrice() + "元/分钟");
                cell_professional.setContent(user.getBody().getAuthScopes());
                // The null checks keep the EditText hints visible when the server has no
                // introduction or label.
                if (null != authIntroduction) {
                    edtTxt_row.setText(authIntroduction);
                }
                if (null != professionalLabel) {
                    edtTxt_row_lable.setText(professionalLabel);
                }

            } else {
                ToastUtils.showLongToast(user.getMessage());
            }
        }, e -> {
            // Fetch errors are only logged, so the form keeps its defaults without a toast.
            Log.i("网络异常", "" + e);
        });
    }

    /**
     * An empty preset choice only toasts. A non-empty one updates the rate cell and
     * consultingPrice, which the later submission uses.
     */
    private View.OnClickListener priceOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!popupWindow_price.payminute().equals("")) {
                cell_price.setContent(popupWindow_price.payminute() + "元/分钟");
                tv_price.setText(consultingPrice + "元/分钟");
                consultingPrice = popupWindow_price.payminute().toString();
                System.out.println("consultingPrice=====" + consultingPrice);
            } else {
                ToastUtils.showShortToast("请选择咨询费率");
            }
        }
    };

    PopupWindow_price_zixun popupWindow_price;

    /**
     * Opens a centered edit popup limited to number input; item handles its confirm button.
     */
    private View.OnClickListener customOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow_edit = new PopupWindow_Edit(AuthApproveActivity.this, item);
            menuWindow_edit.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
            menuWindow_edit.setTitle("咨询费率(元/分钟)");
            menuWindow_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 确定
    private View.OnClickListener item = new View.OnClickListener() {
        // Empty input toasts and leaves consultingPrice as it was; in both cases the popup is
        // dismissed at the end.
        @Override
        public void onClick(View v) {
            if (!menuWindow_edit.getEditcontent().equals("")) {
                cell_price.setContent(menuWindow_edit.getEditcontent() + "元/分钟");
                consultingPrice = menuWindow_edit.getEditcontent().toString();
                System.out.println("consultingPrice=====" + consultingPrice);
            } else {
                ToastUtils.showLongToast("请输入咨询费率！");
            }
            menuWindow_edit.dismiss();
        }
    };

    // 确定
    private View.OnClickListener item2 = new View.OnClickListener() {
        // Same pattern as item: non-empty text goes into workTime, empty text toasts, and the
        // popup always closes.
        @Override
        public void onClick(View v) {
            if (!menuWindow_edit2.getEditcontent().equals("")) {
                workTime = menuWindow_edit2.getEditcontent();
            } else {
                ToastUtils.showLongToast("请输入工作时间！");
            }
            menuWindow_edit2.dismiss();
        }
    };

    /**
     * Read by itemsOnClick, which dismisses it before acting on the button that was pressed.
     */
    PopupWindow_Photo popupWindow_photo;

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            popupWindow_photo.dismiss();
            switch (v.getId()) {
                case R.id.btn_weixin_bill:
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri); // 根据上文得到文件的Uri 并赋值给拍照后保存图片路径的uri
                    startActivityForResult(intent, TAKE_PICTURE); // 启动拍照
                    break;
                case R.id.btn_zhifubao_bill:
                    AuthApproveActivity.this.intent.setType("image/*");
                    AuthApproveActivity.this.intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    AuthApproveActivity.this.intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(AuthApproveActivity.this.intent, "Select Picture"), 200);
                    break;
            }
        }
    };


    /**
     * Uploads the given multipart parts under the current userId; code 2000 shows a success toast
     * and any other code shows the server's message.
     */
    void toUpDataPic(List<MultipartBody.Part> file) {
        NetWork.getInstance().toAddPicsMaterial(file, userId).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                System.out.println("资料上传成功");
                ToastUtils.showLongToast("资料上传成功！");
            } else {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, e -> ToastUtils.showLongToast("网络获取失败"));
    }

    /**
     * Request codes for the picture flows; only TAKE_PICTURE and the literal 200 are passed to
     * startActivityForResult here.
     */
    private static final int CROP_SMALL_PICTURE = 2;
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    /**
     * Static, so every instance of this activity shares the last camera output Uri.
     */
    protected static Uri tempUri;
    Uri uritempFile;

    protected ListViewAdapter_materials adapter;

    @Override
    public void onResume() {
        super.onResume();
        if (!"".equals(SPUtils.getInstance("userCity").getString("userCity"))) {
            city = SPUtils.getInstance("userCity").getString("userCity");
            cell_city.setContent(city);
        }
        if (!"".equals(SPUtils.getInstance("materialNum").getString("materialNum"))) {
            materialNum = SPUtils.getInstance("materialNum").getString("materialNum");
            cell_certificate.setContent(materialNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuSelectEvent event) {
        System.out.println("event===" + event.getId());
        switch (event.getId()) {
            case "issueMenuName3":
                professionalEvent = event.getMenu();
                break;
            case "issueMenu3":
                issueMenuEvent = event.getMenu();
                issueMenu = event.getMenu();
                break;
            case "keyword3":
                issueSubMenuEvent = event.getMenu();
                issueSubMenu = event.getMenu();
                professionalEvent += " - " + issueSubMenuEvent.replace(",", " -");
                break;
        }
        cell_professional.setContent(professionalEvent);
        tv_area2.setText(professionalEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SPUtils.getInstance("materialNum").put("materialNum", "");
    }

}
