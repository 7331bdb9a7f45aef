/*
 * Shows an author's promotional poster: onActivityInitData fills the name and profession labels
 * from Intent extras, loads the background with Glide and draws an invite QR code for the
 * logged-in user with the app logo in its centre. Tapping save snapshots the poster layout into a
 * PNG in the ZhiKu folder and, when the viewer is the author, uploads a JPEG of the background.
 * Only the author sees the change button. That button runs the gallery pick, then the crop
 * activity through onActivityResult, then setImageToView, which reads the crop file and shows it
 * as the new background. startPhotoZoom and setImageToView share uritempFile, so the crop result
 * has to reach the same activity instance that set it.
 */
package com.brilenix.zhifa.gui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.LogUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthPostersActivity extends BaseActivity {

    /* 请求识别码 */
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * CHOOSE_PICTURE and TAKE_PICTURE join CROP_SMALL_PICTURE as the request codes that
     * onActivityResult switches on, so the three values must stay distinct.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    /**
     * This field is static, so every instance shares it; onActivityResult passes it to
     * startPhotoZoom for TAKE_PICTURE results.
     */
    protected static Uri tempUri;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_profess)
    TextView tv_profess;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_update)//更换海报
            TextView tv_update;
    @BindView(R.id.tv_save)//保存海报
            TextView tv_save;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;//海报背景图片
    @BindView(R.id.rl_poster)
    RelativeLayout rl_poster;
    @BindView(R.id.sc_poster)
    ScrollView sc_poster;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    /**
     * Parsed from the cached user JSON in onActivityInitData; it is null when nothing is cached.
     */
    User userInfo;
    /**
     * Stays empty unless userInfo loads. It is compared with the authId extra to decide whether
     * the viewer owns the poster, which controls both the change button and the upload on save.
     */
    String userId = "";
    String name="";
    /**
     * 二维码中间logo区域的半宽，单位：像素
     */
    private static final int IMAGE_HALFWIDTH = 20;
    /**
     * File URI that startPhotoZoom gives the crop activity as its output and that setImageToView
     * later decodes; the crop result intent itself is never read for the image.
     */
    Uri uritempFile;
    String imgPath="";
    @Override
    protected int layoutResId() {
        return R.layout.activity_auth_posters;
    }

    @Override
    protected void onActivityInitData() {
        // userInfo comes from the cached JSON; if it is null, userId stays empty, the change
        // button is hidden and no invite code is drawn.
        userInfo= GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        if(userInfo!=null){
            userId=userInfo.getBody().getUserId();
        }
        // Names longer than five characters are cut to five plus an ellipsis, e.g. "abcdefgh"
        // becomes "abcde..."; both tv_name and the call label use this shortened form.
        if(this.getIntent().getStringExtra("authName").length()>5){
            name=this.getIntent().getStringExtra("authName").substring(0,5)+"...";
        }
        else {
            name=this.getIntent().getStringExtra("authName");
        }
        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("海报预览");
        tv_profess.setText(this.getIntent().getStringExtra("authProfess"));
        tv_name2.setText("与"+name+"直接通话");
        tv_name.setText(name);
        // The posters extra is a file name appended to the server image path; without it iv_bg
        // keeps its layout default.
        if(this.getIntent().getStringExtra("posters")!=null){
            System.out.println("===================="+"https://www.app-host.example:30050/images/"+this.getIntent().getStringExtra("posters"));
            Glide.with(AuthPostersActivity.this).load("https://www.app-host.example:30050/images/"+this.getIntent().getStringExtra("posters")).into(iv_bg);
        }
        System.out.println(this.getIntent().getStringExtra("authId").toString()+"==="+userId);
        // The change button stays visible only when the logged-in user's id equals the authId
        // extra, so only the author can replace the background.
        if(!userId.equals(this.getIntent().getStringExtra("authId").toString())){
            tv_update.setVisibility(View.GONE);
        }
        if (userInfo != null) {
            // The QR payload is an invite link that carries the logged-in user's id and name as
            // query parameters.
            String url = "https://www.app-host.example/#/invite?userId="+userInfo.getBody().getUserId()+"&userName="+userInfo.getBody().getUserName();
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            try {
                //在生成二维码时把我们自己想要加的logo传进去
                Bitmap b = createCode(url, bitmap, BarcodeFormat.QR_CODE);
                iv_qrcode.setImageBitmap(b);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Encodes content as a 180x180 code with no margin, then builds an ARGB_8888 bitmap in which
     * dark modules are opaque black, every other pixel stays 0 (fully transparent), and a logo
     * square is pasted over the middle.
     */
    public Bitmap createCode(String content, Bitmap mBitmap, BarcodeFormat format) throws WriterException {
        Matrix m = new Matrix();
        // These scale factors shrink any logo to about 40x40 pixels, twice IMAGE_HALFWIDTH, so it
        // fills the centre window; for example, a 200x100 logo gets sx 0.2 and sy 0.4.
        float sx = (float) 40 / mBitmap.getWidth();
        float sy = (float) 40 / mBitmap.getHeight();
        m.setScale(sx, sy);//设置缩放信息
        //将logo图片按martix设置的信息缩放
       Bitmap mBitmap2 = Bitmap.createBitmap(mBitmap, 0, 0,
                mBitmap.getWidth(), mBitmap.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");//设置字符编码
        hst.put(EncodeHintType.MARGIN, 0);//设置白色边框的宽度为0
        BitMatrix matrix = writer.encode(content, format, 180, 180,
                hst);//生成二维码矩阵信息
        int width = matrix.getWidth();//此处的宽度为二维码的宽度
        int height = matrix.getHeight();//二维码的高度
        int halfW = width / 2;//计算二维码的一半宽度
        int halfH = height / 2;//计算二维码的一半高度
        int[] pixels = new int[width * height];//需要绘制二维码的像素
        //利用二维码矩阵信息对像素颜色值进行赋值处理
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The window is open on both sides. With width 180, halfW is 90 and x runs
                // 71..109, which gives logo coordinates 1..39. The logo's first row and column are
                // therefore never drawn, and reads stay inside its 40-pixel size.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {//该位置用于存放图片信息
                    //记录图片每个像素信息
                    pixels[y * width + x] = mBitmap2.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    // Light modules keep the array's default 0, so whatever is behind iv_qrcode
                    // shows through them instead of white.
                    if (matrix.get(x, y)) {//如果有黑块点，记录信息
                        pixels[y * width + x] = 0xff000000;//记录黑块信息
                    }
                }

            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        //存储像素数组到位图中
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    /**
     * Receives taps on tv_update and tv_save through the binding class. Update starts the gallery
     * pick under CHOOSE_PICTURE, which onActivityResult then turns into a crop.
     */
    @OnClick({R.id.tv_save, R.id.tv_update})
    void  click(View v){
        switch (v.getId()){
            case R.id.tv_update:
                Intent intent =new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, CHOOSE_PICTURE);
                break;
            case R.id.tv_save:
                // Saving runs only inside this API 23 branch, after the runtime write-permission
                // check.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    for (int i = 0; i < mPermissionList.length; i++) {
                        if (checkSelfPermission(mPermissionList[i]) !=
                                PackageManager.PERMISSION_GRANTED) {
                            // Without the permission, it requests it under code 101 and returns,
                            // so this tap saves nothing.
                            requestPermissions(mPermissionList, 101);
                            return;
                        }
                        //得到图片
                        Bitmap bm = testViewSnapshot(rl_poster);
                        // The full poster layout, including text and QR code, is stored locally
                        // first, whoever is viewing.
                        saveBitmap(bm);
                        // Only the author also uploads. In that case only the background view is
                        // captured, re-encoded as JPEG at quality 100 and sent as multipart part
                        // "file" with the user id as its file name.
                        if(userId.equals(this.getIntent().getStringExtra("authId"))){
                            Bitmap bm2 = testViewSnapshot(iv_bg);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bm2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] buff = baos.toByteArray();
                            RequestBody fileBody1 = RequestBody.create(
                                    MediaType.parse("application/otcet-stream"), buff);
                            NetWork.getInstance().toAddPosters(MultipartBody.Part.createFormData("file", userId, fileBody1))
                                    .subscribe(bean -> {
                                        // A code of 2000 counts as success and is only logged. Any
                                        // other code shows the server's message, and a transport
                                        // error shows a generic toast.
                                        if (bean.getCode() == 2000) {
                                            Log.i("toAddIdCard====","海报上传成功");

                                        } else {
                                            ToastUtils.showLongToast(bean.getMessage());
                                        }

                                    }, e -> ToastUtils.showLongToast("网络获取失败"));
                        }
                    }
                }
                break;

        }
    }
        /**
         * 截图
         * 提供截取控件宽高的Bitmap对象的方法
         */
        private Bitmap testViewSnapshot(View view) {
            // 使改View可以进行缓存
            view.setDrawingCacheEnabled(true);
            // 获取该View的缓存，也可以说是截图
            Bitmap bitmap = view.getDrawingCache();
            // 创建该View的Bitmap对象
            Bitmap snapBitmap = Bitmap.createBitmap(bitmap);
            //同时，为了保证我们的截图正常，应该禁用掉绘制缓存
            view.setDrawingCacheEnabled(false);
            //返回
            return snapBitmap;
        }
    /**
     * Writes bm as a PNG, named by the current millisecond, into the ZhiKu folder on external
     * storage, then broadcasts a media scan so gallery apps list it. PNG is lossless, so the
     * quality value 80 has no effect.
     */
    private void saveBitmap(Bitmap bm) {
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/ZhiKu/");
        File tempFile = f;
        // It first tries to create the external storage root; if that fails, the method returns
        // without writing anything or telling the user.
        if (!tempFile.getParentFile().exists()) {
            Log.d("***", "creating parent directory...");
            if (!tempFile.getParentFile().mkdirs()) {
                Log.e("***", "created parent directory failed.");
                return;
            }
        }
        // The mkdirs result is not checked here, so a failure shows up as FileNotFoundException
        // when the stream opens.
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(f, System.currentTimeMillis() + ".png");
        // Any failure opening or writing the file is caught below and only logged, so the success
        // toast appears only after the stream has closed without error.
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            // 通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            this.sendBroadcast(scannerIntent);
            ToastUtils.showShortToast("海报已保存至相册");
        } catch (FileNotFoundException e) {
            LogUtils.i("error:" + e.toString());
        } catch (IOException e) {
            LogUtils.i("error:" + e.toString());
        }
        LogUtils.i(file.getPath());

    }

    /**
     * Follows the same steps as saveBitmap but without the toast; setImageToView uses it to keep a
     * copy of the cropped background.
     */
    private void saveBitmap2(Bitmap bm) {
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/ZhiKu/");
        File tempFile = f;
        if (!tempFile.getParentFile().exists()) {
            Log.d("***", "creating parent directory...");
            if (!tempFile.getParentFile().mkdirs()) {
                Log.e("***", "created parent directory failed.");
                return;
            }
        }
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(f, System. currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            // 通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            this.sendBroadcast(scannerIntent);
        } catch (FileNotFoundException e) {
            LogUtils.i("error:" + e.toString());
        } catch (IOException e) {
            LogUtils.i("error:" + e.toString());
        }
        LogUtils.i(file.getPath());

    }
    /**
     * Cancelled or failed results are ignored. Each OK result moves the flow one step: a picked or
     * captured image goes to the crop activity, and the crop result goes to setImageToView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case CHOOSE_PICTURE:
                    // For gallery picks, the image URI is the data of the returned intent.
                    startPhotoZoom(data.getData());
                    break;
                // 如果是调用相机拍照时
                case TAKE_PICTURE:
                    startPhotoZoom(tempUri);
                    break;
                // 取得裁剪后的图片
                case CROP_SMALL_PICTURE:
                    // setImageToView reads the crop output from uritempFile, but it is called only
                    // when the crop activity returned an intent.
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }

    }
    /**
     * Starts the crop intent action for uri, asking for a 2:3 frame scaled to 400x600 and written
     * as JPEG to a new file under ZhiKu, whose URI is kept in uritempFile.
     */
    private void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "false");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 600);
        imgPath = "file:///"+ Environment.getExternalStorageDirectory()
                .getAbsolutePath()+"/ZhiKu/"+System.currentTimeMillis()+".png";

        // The file name is the current millisecond count, so each crop writes a new file instead
        // of overwriting the last one.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory()
                .getAbsolutePath()+"/ZhiKu/"+System.currentTimeMillis()+".png");

        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Ignores data and decodes the file at uritempFile, saves a copy through saveBitmap2, then
     * loads the same URI into iv_bg. A missing file is only printed and the old background stays.
     * The new background reaches the server only when save is tapped later, because that path
     * snapshots iv_bg.
     */
    protected void setImageToView(Intent data) {

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory
                    .decodeStream(getContentResolver()
                            .openInputStream(uritempFile));
            saveBitmap2(bitmap);
            Glide.with(AuthPostersActivity.this).load(uritempFile).into(iv_bg);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }
}
