/*
 * Builds an invitation letter on screen, shows a QR code for a URL carrying the logged-in user's
 * id and name, and saves the letter as an image in external storage. During initial data loading,
 * the stored user JSON is read, the QR code is built with a centered logo, and the title-bar save
 * action is installed. Taps on the choice buttons set sex and sort. A create tap with a name fills
 * the letter text from those two values and swaps the form for the letter. The save action renders
 * the letter's ScrollView into a bitmap and writes it as a PNG, after a storage permission check
 * on API 23 and above.
 */
package com.brilenix.zhifa.gui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.LogUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Hashtable;

public class InvitationLetterActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.tv_boy)
    TextView tv_boy;
    @BindView(R.id.tv_girl)
    TextView tv_girl;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_exper)
    TextView tv_exper;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.tv_content3)
    TextView tv_content3;
    @BindView(R.id.tv_content4)
    TextView tv_content4;
    @BindView(R.id.tv_content9)
    TextView tv_content9;
    @BindView(R.id.tv_content10)
    TextView tv_content10;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.img_imgcontent)
    ImageView img_imgcontent;
    @BindView(R.id.ln_creat)
    LinearLayout ln_creat;
    @BindView(R.id.ln_letter)
    LinearLayout ln_letter;
    @BindView(R.id.sc_letter)
    ScrollView sc_letter;
    static ByteArrayOutputStream byteOut;
    /**
     * Replaced in onActivityInitData by the user parsed from preferences. Its body supplies the
     * id, name and account used in the URL and the letter.
     */
    User muserInfo = new User();
    String name = "";
    /**
     * Set to 1 by tv_boy and 2 by tv_girl. click treats any value other than 1 like 2 when
     * choosing the honorific.
     */
    int sex = 1;//1男 2女
    /**
     * Set to 1 by tv_exper and 2 by tv_city. It selects which paragraph set click writes, and any
     * other value leaves the paragraphs unchanged.
     */
    int sort = 1;//1专家 2城市
    @Override
    protected void onActivityInitData() {
        // permitAll lifts StrictMode's checks on the calling thread, so disk or network access
        // there is not flagged.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // The form starts visible, and the letter stays gone until a create tap with a non-empty
        // name.
        ln_creat.setVisibility(View.VISIBLE);
        sc_letter.setVisibility(View.GONE);
        // The user is parsed from the JSON string stored under key userInfo in the userInfo
        // preferences.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        keeperTitleView
                .leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("邀请函");

        edit_name.setHint("请输入受邀人姓名");
        // This string is the QR payload. The id and name are appended as they are, with no URL
        // encoding.
        String url = "https://www.invite-host.example/#/invite?userId="+muserInfo.getBody().getUserId()+"&userName="+muserInfo.getBody().getUserName();
        Bitmap logoBitmap = BitmapFactory
                .decodeResource(getResources(), R.mipmap.logo);
        try {
            // If encoding throws WriterException, the stack trace is printed and the image view
            // keeps whatever the layout gave it.
            Bitmap qRcodeBitmap = createCode(
                    url,  logoBitmap, BarcodeFormat.QR_CODE);
            img_imgcontent.setImageBitmap(qRcodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The handler is attached now, while the right-hand text that exposes it is only set when
        // the letter is created.
        keeperTitleView.rightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 no runtime request is needed, so the page is saved directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The list has one permission, so the loop runs once. If it is not granted, a
                    // request with code 101 is issued and nothing is saved on this tap. Otherwise
                    // the letter is captured and saved.
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    for (String permission : mPermissionList) {
                        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(mPermissionList, 101);
                        } else {
                            // sc_letter is captured instead of the screen, so parts of the letter
                            // outside the visible area are included.
                            Bitmap bitmap  = getBitmapByView(sc_letter);
                            saveBitmap(bitmap);
                            return;
                        }
                    }
                } else {
                    Bitmap bitmap  = getBitmapByView(sc_letter);
                    saveBitmap(bitmap);
                }
            }
        });
    }
    /**
     * Requests the same permission as the save handler but with request code 1, and only when it
     * is missing on API 23 and above.
     */
    public void applypermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int CheckPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (CheckPermission != PackageManager.PERMISSION_GRANTED) {
                Log.e("permission", "动态申请");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }
    /**
     * Bound through ButterKnife for five ids. Boy/girl and expert/city act as radio pairs: each
     * tap gives the chosen view the highlight color and bg_frame2 and resets its partner to grey
     * and bg_frame.
     */
    @OnClick({R.id.tv_create, R.id.tv_boy, R.id.tv_girl, R.id.tv_exper, R.id.tv_city})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_boy:
                sex = 1;
                tv_boy.setTextColor(Color.parseColor("#378987"));
                tv_boy.setBackgroundResource(R.drawable.bg_frame2);
                tv_girl.setTextColor(Color.parseColor("#686868"));
                tv_girl.setBackgroundResource(R.drawable.bg_frame);
                break;
            case R.id.tv_girl:
                sex = 2;
                tv_girl.setTextColor(Color.parseColor("#378987"));
                tv_girl.setBackgroundResource(R.drawable.bg_frame2);
                tv_boy.setTextColor(Color.parseColor("#686868"));
                tv_boy.setBackgroundResource(R.drawable.bg_frame);
                break;
            case R.id.tv_city:
                sort =2;
                tv_city.setTextColor(Color.parseColor("#378987"));
                tv_city.setBackgroundResource(R.drawable.bg_frame2);
                tv_exper.setTextColor(Color.parseColor("#686868"));
                tv_exper.setBackgroundResource(R.drawable.bg_frame);
                break;
            case R.id.tv_exper:
                sort =1;
                tv_exper.setTextColor(Color.parseColor("#378987"));
                tv_exper.setBackgroundResource(R.drawable.bg_frame2);
                tv_city.setTextColor(Color.parseColor("#686868"));
                tv_city.setBackgroundResource(R.drawable.bg_frame);
                break;
            case R.id.tv_create:
                // An empty name only shows a toast and keeps the form visible, yet the letter
                // fields below are still filled on that tap.
                if (edit_name.getText().toString().length()==0){
                    ToastUtils.showShortToast("请输入受邀人姓名");
                } else {
                    ln_creat.setVisibility(View.GONE);
                    sc_letter.setVisibility(View.VISIBLE);
                    // Rebuilding the title with the right text shows the save action registered in
                    // onActivityInitData.
                    keeperTitleView
                            .leftImage(R.mipmap.back_arrow)
                            .leftOnBlack(this)
                            .centerText("邀请函")
                            .rightText("保存相册");

                }
                String sexstr = "";
                if (sex==1){
                    sexstr ="先生";
                } else {
                    sexstr ="女士";
                }
                // Produces the entered name, then the honorific chosen by sex, then a full-width
                // colon.
                tv_name.setText(edit_name.getText()+sexstr+"：");
                tv_content9.setText("邀请人："+muserInfo.getBody().getUserName());
                // The date is read in the GMT+8 zone, not the device's zone.
                Time t = new Time("GMT+8"); // 加上Time Zone资料。
                t.setToNow(); // 获取系统时间。
                int year = t.year;
                // Time.month counts from 0, so a month field of 0 prints as 1.
                int month = t.month+1;
                int date = t.monthDay;
                tv_content10.setText(year+"年"+month+"月"+date+"日");
                // The inviter's name and account are joined with no separator.
                tv_phone.setText("或者联系邀请人"+muserInfo.getBody().getUserName()+muserInfo.getBody().getUserAccount());
                // Sort 1 writes the expert-agent paragraphs and sort 2 the city-agent ones. The
                // third paragraph is the same in both.
                switch (sort){
                    case 1:
                        tv_content1.setText("鉴于您在行业内广泛的影响力，特此邀请您申请成为示例平台城市专业代理商。");
                        tv_content2.setText("您的申请通过后，代理期内所有以号码归属地为代理城市的手机号认证的专家，均为您的代理成果。专家认证后20年内，在平台的每单咨询/问答收费，您均可分享3%收益。");
                        tv_content3.setText("您的加入，将帮助更多人用知识改变命运，并为推动社会文明发展做出贡献，具有重要的历史意义。");
                        break;
                    case 2:
                        tv_content1.setText("鉴于您在区域内广泛的影响力，特此邀请您申请成为示例平台城市总代理商。");
                        tv_content2.setText("您的申请通过后，代理期内所有以号码归属地为代理城市的手机号注册的用户，均为您的代理成果。用户注册后20年内，在平台的每单咨询/问答付费，您均可分享3%收益。");
                        tv_content3.setText("您的加入，将帮助更多人用知识改变命运，并为推动社会文明发展做出贡献，具有重要的历史意义。");
                         break;
                }
            break;
        }
    }
    @Override
    protected int layoutResId() {
        return R.layout.activity_invitation_letter;
    }

    /**
     * Reads the whole response into memory in 1024-byte chunks and decodes it. Returns null on
     * IOException, and decodeByteArray also yields null for bytes it cannot decode. The read
     * blocks the calling thread.
     */
    public Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap mBackgroundBitmap = null;
        ByteArrayOutputStream baos = null;
        try {
            URL url1 = new URL(url);
            BufferedInputStream bis = new BufferedInputStream(url1.openStream(), 1024);
            baos = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(baos, 1024);
            copy(bis, out);
            // Flushing moves the last buffered chunk into baos before toByteArray reads it.
            // Without it, up to 1023 trailing bytes could be missing.
            out.flush();
            byte[] imageArray = baos.toByteArray();
            mBackgroundBitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
            return mBackgroundBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Copies until read returns -1, writing only the c bytes read each time, so a short final read
     * does not repeat stale buffer data.
     */
    private void copy(InputStream bis, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int c = 0;
        while ((c = bis.read(buffer)) != -1) {
            out.write(buffer, 0, c);
        }
    }
    /**
     * Half the side of the logo window. Adding 100 on each side of the center gives a 200-pixel
     * window, matching the 200-pixel logo that createCode scales to.
     */
    private static final int IMAGE_HALFWIDTH = 100;
    /**
     * 生成二维码
     */
    public Bitmap createCode(String str, Bitmap logo, BarcodeFormat type)
            throws WriterException {
        Matrix m = new Matrix();
        // The logo is stretched to 200 by 200 whatever its aspect: a 100 by 50 logo gets sx 2 and
        // sy 4.
        float sx = (float) 200 / logo.getWidth();
        float sy = (float) 200 / logo.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        // 将logo图片按martix设置的信息缩放
        logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
                logo.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");// 设置字符编码
        // Margin 0 removes the quiet zone, so the modules run to the image edges.
        hst.put(EncodeHintType.MARGIN, 0); // 设置二维码边的空度，非负数


        // The size is only requested, which is why width and height are read back from the matrix
        // below.
        BitMatrix matrix = writer.encode(str, type, 1000,
                1000, hst);// 生成二维码矩阵信息
        int width = matrix.getWidth();// 获取二维码矩阵的宽高
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];// 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息

        for (int y = 0; y < height; y++) {// 从行开始迭代矩阵
            for (int x = 0; x < width; x++) {// 迭代列
                // For a 1000-pixel matrix halfW is 500. The strict bounds give x from 401 to 599,
                // and the logo column read is x-400, from 1 to 199, which stays inside the
                // 200-pixel logo.
                if (x > halfW - IMAGE_HALFWIDTH
                        && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {// 该位置用于存放图片信息
                    // 记录图片每个像素信息
                    pixels[y * width + x] = logo.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {

                    // Light modules stay 0, which in ARGB_8888 is fully transparent, so only dark
                    // modules and the logo are opaque.
                    if (matrix.get(x, y)) {// 如果有黑块点，记录信息
                        pixels[y * width + x] = 0xff000000;// 记录黑块信息
                    }
                }

            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // 通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    /**
     * Targets a ZhiKu folder under the external storage root. It returns early only when the
     * parent cannot be created; if dir.mkdirs fails, the error shows up as FileNotFoundException
     * below.
     */
    private void saveBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/" + "ZhiKu" + "/");
        if (!dir.getParentFile().exists()) {
            Log.d("***", "creating parent directory...");
            if (!dir.getParentFile().mkdirs()) {
                Log.e("***", "created parent directory failed.");
                return;
            }
        }
        if (!dir.exists())
            dir.mkdirs();
        long time = System.currentTimeMillis();
        // The name is the current time in milliseconds, so saves at least one millisecond apart
        // get distinct files.
        File file = new File(dir, time + ".png");
        FileOutputStream outStream = null;
        try {
            // PNG is lossless, so the quality value 80 passed to compress has no effect.
            outStream = new FileOutputStream(file);
            /** 压缩输出流 */
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, outStream);
            outStream.flush();
            outStream.close();
            /** 发送广播通知图库更新 */
            Uri uri = Uri.fromFile(file);
            // The media scanner broadcast lets the gallery index the new file. It is sent after
            // the stream is closed, so the scanner sees the complete image.
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            sendBroadcast(scannerIntent);
            // The toast appears only on success. On either exception, just the error text is
            // logged.
            ToastUtils.showShortToast("邀请函已保存至相册");
        } catch (FileNotFoundException e) {
            LogUtils.i("error:" + e.toString());
        } catch (IOException e) {
            LogUtils.i("error:" + e.toString());
        }
        // The path is logged whether or not the write succeeded.
        LogUtils.i(file.getPath());
    }
    private Bitmap bitmap = null;

    /**
     * Height is the sum of the child heights, so the bitmap covers all scrollable content. RGB_565
     * stores no alpha. If the view has no laid-out size, a width or height of 0 makes createBitmap
     * throw IllegalArgumentException.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        // 获取ScrollView内容实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // 把一个View绘制到一个bitmap上
        scrollView.draw(canvas);
        return bitmap;
    }

}
