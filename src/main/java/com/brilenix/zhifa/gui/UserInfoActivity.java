/*
 * Lets the signed-in user view and edit their profile: name, sex, city, consultation price and
 * avatar. Initialisation parses the cached user from the "userInfo" preferences, sets up the title
 * bar and cells, then calls info() to fetch the server profile into the views and into the fields
 * userId, muserInfo and consultingPrice. Cell clicks open pickers or popups that write back into
 * those cells or fields, and the title bar's save text calls edit(), which builds its JSON body
 * from the same state and closes the screen on code 2000. The avatar runs from camera or gallery
 * into a system crop that writes small.jpg; onActivityResult then has setImageToView read that
 * file and hand it to uploadPic and toUpDataPic. onResume pulls the city chosen in the picker from
 * the "userCity" preferences.
 */
package com.brilenix.zhifa.gui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.EditText_TxtTitle;
import com.brilenix.zhifa.view.PopupWindow_Edit;
import com.brilenix.zhifa.view.PopupWindow_Photo;
import com.brilenix.zhifa.view.PopupWindow_Sex;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.PopupWindow_price_zixun;
import com.brilenix.zhifa.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoActivity extends BaseActivity {

    /**
     * Built once when the class loads, from the external storage root plus "/account/"; IMGPATH
     * appends the icon cache folder to it.
     */
    public static final String ACCOUNT_DIR = Environment.getExternalStorageDirectory().getPath() + "/account/";
    public static final String ACCOUNT_MAINTRANCE_ICON_CACHE = "icon_cache/"; // 头像缓存目录
    private static final String IMGPATH = ACCOUNT_DIR + ACCOUNT_MAINTRANCE_ICON_CACHE; // /account/icon_cache/
    private static String IMAGE_FILE_NAME = "faceImage.jpeg"; // 头像文件名称
    private static String TMP_IMAGE_FILE_NAME = "tmp_faceImage.jpeg";
    private int TAG;
    @BindView(R.id.et_name)
    EditText_TxtTitle et_name;
    @BindView(R.id.cell_city)
    Cell cell_city;
    @BindView(R.id.cell_sex)
    Cell cell_sex;
    @BindView(R.id.cell_price)
    Cell cell_price;
    @BindView(R.id.iv_touxiang)
    RoundImageView iv_touxiang;
    // 拍照传入Uri
    protected static Uri tempUri;
    // 拍照
    protected static final int TAKE_PICTURE = 1;
    // 本地相册
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * This crop code (2), TAKE_PICTURE (1) and CHOOSE_PICTURE (0) are the three request codes that
     * onActivityResult switches on.
     */
    private static final int CROP_SMALL_PICTURE = 2;

    PopupWindow_Edit menuWindow_edit;
    private String mAlbumPicturePath = "";
    public static final int TAKE_A_PICTURE = 10;
    public static final int SELECT_A_PICTURE = 20;
    public static final int SET_PICTURE = 30;
    public static final int SET_ALBUM_PICTURE_KITKAT = 40;
    public static final int SELECET_A_PICTURE_AFTER_KIKAT = 50;
    final boolean mIsKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    String user_photo_name = "";
    File fileone = null;
    File filetwo = null;
    String userId = null;
    String city = null;
    /**
     * Starts as "2", matching the "2元/分钟" text put in the price cell, and is replaced by info() on
     * success or by priceOnClick; edit() sends whatever it holds at save time.
     */
    String consultingPrice = "2";
    /**
     * Set by startPhotoZoom to the crop output file and read back by setImageToView, which takes
     * the cropped image from this file rather than from the returned Intent.
     */
    Uri uritempFile;

    PopupWindow_Photo popupWindow_photo;
    PopupWindow_confirm popupWindow_confirm;
    PopupWindow_price_zixun popupWindow_price;
    /**
     * Holds the profile parsed from the cached preferences string until info() swaps in the server
     * response; edit() reads the avatar file name from it.
     */
    User muserInfo;

    @Override
    protected int layoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onActivityInitData() {
        //对输入框的限制
        et_name.getEdtView().addTextChangedListener(mTextWatcher);

        // Reads the JSON string stored under key "userInfo" in the "userInfo" preferences; userId
        // is taken from it so edit() has an id even before info() returns.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        userId = muserInfo.getBody().getUserId();

        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("个人信息")
                .rightText("保存");
        // A name longer than 13 characters blocks the save with a toast; otherwise edit() posts
        // the current field and cell values.
        keeperTitleView.rightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_name.getContentText().toString().length()>13){
                    Toast.makeText(UserInfoActivity.this,"名称字数不能超过13个字！",Toast.LENGTH_SHORT).show();
                }else {
                    edit();
                }
            }
        });

        et_name.setTitleText("名称")
                .setHint("请输入姓名");
        cell_city.setTitle("常驻城市")
                .setIconVisible(View.GONE)
                .setContent("")
                .setContentVisible(View.VISIBLE);
        cell_sex.setTitle("性别")
                .setIconVisible(View.GONE)
                .setContent("")
                .setContentVisible(View.VISIBLE);
        // The price cell is shown only when authType is 2. For every other user it stays hidden,
        // yet edit() still sends consultingPrice, as loaded by info().
        if (muserInfo.getBody().getAuthType()==2){
            cell_price.setTitle("咨询费率")
                    .setIconVisible(View.GONE)
                    .setContent("2元/分钟")
                    .setContentVisible(View.VISIBLE);
        }else {
            cell_price.setVisibility(View.GONE);
        }

        // The server fetch uses the cached user's id, and its response overwrites muserInfo and
        // the placeholder cell texts set above.
        if (muserInfo != null) {
            info(muserInfo.getBody().getUserId());
        }
    }


    @OnClick({
            R.id.cell_city,
            R.id.rl_touxiang,
            R.id.cell_sex,
            R.id.cell_price
    })
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.cell_city:
                // Opens the city picker with flag "user"; the chosen city does not come back as a
                // result but is read from the "userCity" preferences in onResume.
                intent.setClass(this, CityPickerActivity.class);
                intent.putExtra("flag", "user");
                startActivity(intent);
                break;
            case R.id.rl_touxiang:
                // The photo source popup opens only when both storage-read and camera permissions
                // are already granted; otherwise a confirm popup asks first, and its sure button
                // requests them.
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    popupWindow_photo = new PopupWindow_Photo(UserInfoActivity.this, itemsOnClick);
                    popupWindow_photo.showAtLocation(UserInfoActivity.this.keeperTitleView,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    popupWindow_confirm = new PopupWindow_confirm(this, sure, cancle);
                    popupWindow_confirm.showAtLocation(UserInfoActivity.this.keeperTitleView,
                            Gravity.CENTER, 0, 0);
                    popupWindow_confirm.setCenterText("更换头像需要获取手机相机、相册、存储权限，是否允许获取？");
                }
                break;
            case R.id.cell_sex:
                // Each choice only changes the cell text; edit() later maps "男" to 1 and any other
                // text to 2.
                PopupWindow_Sex popupWindow_Sex = new PopupWindow_Sex(UserInfoActivity.this, v->{
                    cell_sex.setContent("男");
                }, v->{
                    cell_sex.setContent("女");
                });
                popupWindow_Sex.showAtLocation();
                break;
            case R.id.cell_price:
                // priceOnClick, passed as the popup's listener, reads payminute() from
                // popupWindow_price, so this field must point at the open popup.
                popupWindow_price = new PopupWindow_price_zixun(UserInfoActivity.this, priceOnClick, null);
                popupWindow_price.showAtLocation(keeperTitleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindow_price.setList("元/分钟");
                break;
        }
    }

    /**
     * 申请权限监听
     */
    private View.OnClickListener sure = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Requests the permissions and closes the prompt without opening the photo popup, so
            // the avatar has to be tapped again after granting.
            checkOrRequestPermission();
            popupWindow_confirm.dismiss();
        }
    };
    private View.OnClickListener cancle = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            popupWindow_confirm.dismiss();
        }
    };

    //保存
    private void edit() {
        // Builds the save body from current state: sex 1 for "男" and 2 otherwise, including an
        // empty cell; city is whatever onResume last stored; the company and work-year fields are
        // sent as "0".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("userName", et_name.getContentText());
        jsonObject.addProperty("sex", cell_sex.getContent().equals("男") ? 1 : 2);
        jsonObject.addProperty("permanentCity", city);
        jsonObject.addProperty("companyOfficeLabel", "0");
        jsonObject.addProperty("companyName", "0");
        jsonObject.addProperty("workYears", "0");
        jsonObject.addProperty("consultingPrice", consultingPrice);
        // Taken from the latest profile, so after an avatar upload reloads the profile the new
        // file name is what gets saved.
        jsonObject.addProperty("userAvatar", muserInfo.getBody().getUserAvatar());

        // Only code 2000 counts as success and closes the screen; any other code shows the server
        // message and keeps the form open, and a transport error shows a generic failure toast.
        NetWork.getInstance().toEdit(jsonObject).subscribe(res -> {
            if (res.getCode() == 2000) {
                ToastUtils.showLongToast(res.getMessage());
                finish();
            } else {
                ToastUtils.showLongToast(res.getMessage());
            }
        }, e -> {
            ToastUtils.showLongToast("网络获取失败");
        });

    }

    /**
     * Sends the same id as userId, heartExpert and heartUser. On code 2000 it loads the avatar by
     * file name from the image host with a default placeholder, fills name, sex, city and price,
     * and keeps consultingPrice as text, e.g. a price of 5 becomes "5" and the cell shows "5元/分钟".
     */
    private void info(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", id);
        jsonObject.addProperty("heartExpert", id);
        jsonObject.addProperty("heartUser", id);

        NetWork.getInstance().getUser(jsonObject).subscribe(res -> {
            if (res.getCode() == 2000) {
                muserInfo = res;
                userId = muserInfo.getBody().getUserId();
                Glide.with(this).load("https://app.example:30050/images/" + res.getBody().getUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_touxiang);
                et_name.setContentText(res.getBody().getUserName());
                et_name.getEdtView().setSelection(res.getBody().getUserName().toString().length());  // 调整光标到末尾
                cell_sex.setContent(muserInfo.getBody().getSex()==1? "男" : "女");
                cell_city.setContent(res.getBody().getPermanentCity());
                cell_price.setContent(res.getBody().getConsultingPrice()+"元/分钟");
                consultingPrice = res.getBody().getConsultingPrice() + "";
            } else {
                ToastUtils.showLongToast(res.getMessage());

            }
        }, e -> {
            ToastUtils.showLongToast("网络获取失败");
        });
    }

    /**
     * 检查权限
     *
     * @return
     */
    public boolean checkOrRequestPermission() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(permissions, 101);
                return false;
            }
        }
        return true;
    }

    //咨询费率选择点击事件
    private View.OnClickListener priceOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An empty payminute() means no rate was chosen; otherwise the value sets both the
            // cell text and consultingPrice, e.g. "3" shows "3元/分钟" and saves "3".
            if (!popupWindow_price.payminute().equals("")) {
                cell_price.setContent(popupWindow_price.payminute() + "元/分钟");
                consultingPrice = popupWindow_price.payminute().toString();
            } else {
                ToastUtils.showShortToast("请选择咨询费率");
            }
        }
    };

    private View.OnClickListener customOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    //对输入框的限制
    TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the sequence passed to beforeTextChanged. The watcher only warns with a toast and
        // never trims the text; the save handler is what blocks names over 13 characters.
        private CharSequence temp;//监听前的文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (temp.length() > 13) {
                Toast.makeText(UserInfoActivity.this, "名字最多可输入13个字！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //上传编辑图片
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismissed first so the popup closes whichever button was tapped.
            popupWindow_photo.dismiss();
            switch (v.getId()) {
                case R.id.btn_weixin_bill:
                    // This popup is only shown once both permissions are granted, so this check
                    // normally finds nothing to request.
                    checkOrRequestPermission();
                    //调用系统相机
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //指定照片保存路径
                    tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                    // The camera writes the photo to the file in tempUri, and the TAKE_PICTURE
                    // result crops that file rather than reading the returned Intent.
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    startActivityForResult(intentCamera, TAKE_PICTURE);
                    break;
                case R.id.btn_zhifubao_bill:	//选择相册
                    // The gallery returns the chosen image's content Uri in the result Intent,
                    // which the CHOOSE_PICTURE branch reads with data.getData().
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intentFromGallery, CHOOSE_PICTURE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 对返回值进行处理
     *
     * @param requestCode 拍照、相册或裁剪的请求码
     * @param resultCode  返回值
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through untouched, so backing out of the camera,
        // gallery or crop leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    //相机
                    startPhotoZoom(tempUri);
                    break;
                case CHOOSE_PICTURE:
                    //相册
                    startPhotoZoom(data.getData());
                    break;
                case CROP_SMALL_PICTURE:
                    // The Intent only gates this step; the image itself is read from uritempFile.
                    if (data != null)
                        setImageToView(data);
                    break;
                default:
                    break;
            }
        }
    }

    private void startPhotoZoom(Uri uri) {
        // Asks the system crop action for a 1:1 square scaled to 150 by 150, written as JPEG to
        // small.jpg at the external storage root; its result returns as CROP_SMALL_PICTURE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        // The same file is reused for every crop, so only the latest cropped image is read and
        // uploaded.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, CROP_SMALL_PICTURE);

    }

    protected void setImageToView(Intent data) {
        try {
            // Decodes the cropped file through the content resolver and uploads it; if the file
            // cannot be opened, the stack trace is printed and nothing is uploaded.
            uploadPic(BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a drawable resource to a bitmap: above API 21 it draws the drawable onto an
     * ARGB_8888 canvas at its intrinsic size, which also covers vector drawables; at 21 and below
     * it decodes the resource as a raster image.
     */
    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    //上传个人头像
    private void uploadPic(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encodes the bitmap as JPEG at quality 100 into memory, so the upload body is built
        // from bytes with no temporary file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bytes = stream.toByteArray();
        // 以字节流的方式上传图片
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), bytes);

        toUpDataPic(requestBody);
    }

    /**
     * 传递图片到后台
     *
     * @param requestBody
     */
    void toUpDataPic(RequestBody requestBody) {
        // The part's filename is the userId rather than a real file name. On success the whole
        // profile is reloaded so the new avatar shows. A failed call shows a toast.
        NetWork.getInstance().toAddPics(MultipartBody.Part.createFormData("file", userId, requestBody)).subscribe(res -> {
            if (res.getCode() == 2000) {
                onActivityInitData();
                ToastUtils.showLongToast("上传成功！");
            } else {
                ToastUtils.showLongToast(res.getMessage());
            }
        }, e -> {
            ToastUtils.showLongToast("网络获取失败");
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the city picker puts the chosen city both in the
        // cell and in the field edit() sends.
        if (SPUtils.getInstance("userCity").getString("userCity")!=""){
            city = SPUtils.getInstance("userCity").getString("userCity");
        }
        // An empty city leaves the cell with the text info() loaded.
        if (!"".equals(city)) {
            cell_city.setContent(city);
        }
    }


}
