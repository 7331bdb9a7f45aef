/*
 * Builds an invite QR code with the app logo drawn over its centre, shows it, and lets the user
 * save a picture of the whole share page. onActivityInitData reads the stored user profile, puts
 * the user's name and account into the contact line, and encodes an invite link carrying the user
 * id and name through createCode. The title bar's right-hand text triggers a storage-permission
 * check. Once permission is held, getBitmapByView renders the scroll view into a bitmap and
 * saveBitmap writes it as a PNG and asks the media scanner to index it.
 */
package com.brilenix.zhifa.gui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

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

public class CreateShareActivity extends BaseActivity {


    @BindView(R.id.sc_letter)
    ScrollView sc_letter;

    @BindView(R.id.img_imgcontent)
    ImageView img_imgcontent;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Replaced in onActivityInitData by the profile read from the "userInfo" preferences. The
     * empty User only covers the time before that.
     */
    User muserInfo = new User();

    /**
     * Half the side of the square logo window cut into the QR code. It must not exceed half the
     * 200-pixel scaled logo, or createCode reads logo pixels past its edge.
     */
    private static final int IMAGE_HALFWIDTH = 100;
    @Override
    protected void onActivityInitData() {
        // Relaxing the thread policy lets main-thread disk and network work, such as the file
        // writes in saveBitmap, run without StrictMode thread-policy penalties.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        // A "home" extra of "1" gives a close icon and anything else a back arrow. Both branches
        // set the same title and the same right-hand "save to album" text.
        if ("1".equals(getIntent().getStringExtra("home"))) {
            keeperTitleView.leftImage(R.mipmap.close).leftOnBlack(this).centerText("同创共享").rightText("保存相册");
        } else {
            keeperTitleView.leftImage(R.drawable.back_arrow).leftOnBlack(this).centerText("同创共享").rightText("保存相册");
        }
        tv_phone.setText("或者联系" + muserInfo.getBody().getUserName() + muserInfo.getBody().getUserAccount());
        // 二维码内容：邀请链接
        String EWMName = "https://www.invite-site.example/#/invite?userId=" + muserInfo.getBody().getUserId() + "&userName=" + muserInfo.getBody().getUserName();
        //获取需要插入的图片对象
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo);
        try {
            // If encoding throws WriterException, only the stack trace is printed and the image
            // view keeps whatever it had.
            Bitmap newQRCode = createCode(EWMName, logo, BarcodeFormat.QR_CODE);
            img_imgcontent.setImageBitmap(newQRCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // On API 23 and above, a missing write permission triggers a request with code 101 and the
        // loop stops. If the permission is granted, the page is captured and saved at once. The
        // array has one entry, so the loop body runs once.
        keeperTitleView.rightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有读写权限；
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断是否为安卓6.0以上的系统
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    for (String str : permissions) {
                        if (CreateShareActivity.this.checkSelfPermission(str)
                                != PackageManager.PERMISSION_GRANTED) {//没有权限
                            requestPermissions(permissions,101);//申请权限返回101
                            break;
                        }else{//有权限直接保存
                            // Captures the full scrollable content, not just the visible part,
                            // because getBitmapByView sizes the bitmap from the children's
                            // heights.
                            Bitmap linearLayout = getBitmapByView(sc_letter);
                            saveBitmap(linearLayout);
                        }
                    }
                }
            }
        });

    }
    /**
     * On API 23 and above, requests write-storage permission with request code 1 when it is not
     * yet granted. Otherwise it does nothing.
     */
    public void applypermission(){
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //申请WRITE_EXTERNAL_STORAGE权限
                Log.e("permission", "动态申请");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * Opens the URL's stream on the calling thread and reads it fully into memory through
     * 1024-byte buffers before decoding. Returns null on IOException, and BitmapFactory also
     * yields null when the bytes are not a decodable image.
     */
    public Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(),
                    1024);
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 1024);
            copy(in, out);
            out.flush();
            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes only the bytes each read returned, so a short final chunk is not padded. Stops when
     * read returns -1. Leaves flushing and closing to the caller.
     */
    private void copy(InputStream in, OutputStream out)
            throws IOException {
        byte[] b = new byte[1024];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /**
     * 生成二维码并在中间插入logo
     */
    public Bitmap createCode(String icon, Bitmap addIcon, BarcodeFormat mBarcodeFormat) throws WriterException {
        // 调整大小
        Matrix m = new Matrix();
        // Stretches the logo to 200×200 regardless of its shape. For example, a 400×300 logo gives
        // sx 0.5 and sy about 0.667, both ending at 200 pixels, so the aspect ratio is not kept.
        float sx = (float) 200 / addIcon.getWidth();//你想要的图像缩小比例
        float sy = (float) 200 / addIcon.getHeight();
        m.setScale(sx, sy);//设置缩放比例
        Bitmap newBmp = Bitmap.createBitmap(addIcon, 0, 0, addIcon.getWidth(), addIcon.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        // 二维码生成参数
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        // 设置字符集编码类型
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 设置二维码边的空度，非负数
        hst.put(EncodeHintType.MARGIN, 0);
        // Asks for a 1000×1000 matrix with zero quiet zone so the symbol fills the bitmap. The
        // UTF-8 hint keeps Chinese user names in the link intact.
        BitMatrix matrix = writer.encode(icon, mBarcodeFormat, 1000, 1000, hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // 二维码最中间的地方显示定义的图标
        int halfW = width / 2;
        int halfH = height / 2;

        // Worked example: with width 1000, halfW is 500, and the strict bounds admit x from 401 to
        // 599. The logo column x − 500 + 100 then runs 1 to 199, inside the 200-pixel logo.
        int m2 = IMAGE_HALFWIDTH;

        // Java zero-fills the array, so light modules that are never assigned stay 0, which is
        // fully transparent in ARGB_8888.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Inside the centre window, logo pixels replace the QR modules entirely. Outside
                // it, only dark modules are painted, in opaque black.
                if (x > halfW - m2 && x < halfW + m2 && y > halfH - m2 && y < halfH + m2) {
                    pixels[y * width + x] = newBmp.getPixel(x - halfW
                            + m2, y - halfH + m2);
                } else {
                    //自定义二维码颜色
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }
    /**
     * 保存到手机图库并刷新相册
     */
    private void saveBitmap(Bitmap bitmap) {
        // The target is a "ZhiKu" directory under the external storage root. If the parent cannot
        // be created, the method logs and returns before writing anything.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/ZhiKu/");
        if (!file.getParentFile().exists()) {
            Log.d("***", "creating parent directory...");
            if (!file.getParentFile().mkdirs()) {
                Log.e("***", "created parent directory failed.");
                return;
            }
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        // A millisecond timestamp names each file, so successive saves get separate files.
        File imageFile = new File(file, System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value 80.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();

            Uri uri = Uri.fromFile(imageFile);
            // The media-scan broadcast makes the gallery list the new file. The success toast
            // shows only when writing completed without an exception.
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(localIntent);
            ToastUtils.showShortToast("图片已保存至相册");
        } catch (FileNotFoundException e) {
            // Write failures are only logged. The user sees no toast in this case.
            LogUtils.i("error:" + e.toString());
        } catch (IOException e) {
            LogUtils.i("error:" + e.toString());
        }
        // Runs after both success and failure, so the path is logged even when no file was
        // written.
        LogUtils.i(imageFile.getPath());
    }
    /**
     * 将长ScrollView转化为Bitmap
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // Static, and it uses only the passed view. Height is the sum of the children's heights,
        // so content scrolled out of view is included. RGB_565 has no alpha, so transparent areas
        // are not kept in the capture. A zero width or total height makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        int h = 0;
        Bitmap bitmap = null;
        // 获取high
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
    /**
     * activity 里layout文件引入的layoutFile的布局文件
     */
    @Override
    protected int layoutResId() {
        // Supplies the layout containing sc_letter, img_imgcontent and tv_phone, which the view
        // binding looks up by id.
        return R.layout.activity_creat_share;
    }
}
