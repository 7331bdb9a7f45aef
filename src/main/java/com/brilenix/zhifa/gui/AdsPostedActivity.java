/*
 * Builds an invitation poster. The user edits a title and body and picks a dark or light text
 * style, and the texts are copied onto two poster layouts. Each layout shows a QR code for an
 * invite link that carries the stored user's id and name. The code is drawn off the main thread
 * with the user's avatar, or the app logo, pasted into its centre, and it reaches both image views
 * on the main thread. Once storage permission is held, the title-bar text button renders both
 * scrollable posters to bitmaps and writes them as PNG files under a ZhiKu folder on external
 * storage, announcing each file to the media scanner.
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
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdsPostedActivity extends BaseActivity {
    /**
     * Replaced by the user parsed from preferences in onActivityInitData; the QR link and the
     * avatar path are read from it.
     */
    User muserInfo = new User();
    /**
     * createCode scales the logo to 200×200, twice this value, so the logo exactly fills the
     * square cut out of the code.
     */
    private static final int IMAGE_HALFWIDTH = 100;//二维码中间LOGO的半宽，单位:像素
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ln_ads)
    LinearLayout ln_ads;
    @BindView(R.id.ln_creat)
    LinearLayout ln_creat;
    @BindView(R.id.ln_ads_posted)
    LinearLayout ln_ads_posted;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_title_num)
    TextView tv_title_num;
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.iv_code2)
    ImageView iv_code2;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_black)
    TextView tv_black;
    @BindView(R.id.tv_white)
    TextView tv_white;
    @BindView(R.id.sc_ads)
    ScrollView sc_ads;
    @BindView(R.id.sc_ads2)
    ScrollView sc_ads2;

    /**
     * Text style picked with tv_black or tv_white: 1 gives black text on a white rounded card, and
     * 2 gives white text. Any value other than 1 behaves like 2 when the poster is built.
     */
    int sort = 1;

    @Override
    protected void onActivityInitData() {
        //先拿到本地用户信息
        SPUtils spUtils = SPUtils.getInstance("userInfo");
        String userStr = spUtils.getString("userInfo");
        // A saved user record is required here; its body supplies the id, name and avatar used
        // below.
        muserInfo = GsonUtils.fromJson(userStr, User.class);
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("广告贴");
        keeperTitleView.rightText("另存相册");
        et_title.setText("有问题找专家我用问答通");
        et_content.setText("问答通汇集各行、各业、各领域专业精英，用户可以通过平台虚拟电话，向专家付费咨询（费率2-100元/分钟），欢迎专家、用户扫码使用，体验知识付费新纪元！");
        TextPaint tp = tv_title.getPaint();
        // A 3px stroke drawn as well as the fill thickens the title glyphs.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(3f); //设置画笔宽度

        /**生成二维码需要数据*/
        String url = "https://www.invite-host.example/#/invite?userId=" + muserInfo.getBody().getUserId() + "&userName=" + muserInfo.getBody().getUserName();
        // The avatar is fetched and the code drawn on an io thread; both posters show it when it
        // is ready.
        Observable.fromCallable(() -> {
            Bitmap bitmap;
            // With no avatar, the download is skipped and the bundled logo is used.
            if (muserInfo.getBody().getUserAvatar() != null) {
                bitmap = GetLocalOrNetBitmap("https://www.invite-host.example:30050/images/" + muserInfo.getBody().getUserAvatar());
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            }
            // Null covers both an I/O failure in the download and bytes that BitmapFactory cannot
            // decode.
            if (bitmap == null) {
                //头像下载失败时使用默认LOGO
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            }
            // createCode may throw WriterException; fromCallable passes it to the error handler,
            // which only prints the trace and leaves both image views empty.
            return createCode(url, bitmap, BarcodeFormat.QR_CODE);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap2 -> {
            iv_code.setImageBitmap(bitmap2);
            iv_code2.setImageBitmap(bitmap2);
        }, e -> e.printStackTrace());

        keeperTitleView.rightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    for (String perm : mPermissionList) {//perm是请求的权限
                        // Request code 101 marks this request in the permission result callback;
                        // after asking, the handler returns without saving anything.
                        if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                            //检测是否有此权限
                            requestPermissions(mPermissionList, 101);//如果没有此权限则请求此权限,回到activity的onRequestPermissionsResult方法
                            return;
                        } else {
                            // Both posters are captured and saved together; saveBitmap is silent
                            // and saveBitmap2 shows a toast, so the user sees one message for the
                            // pair.
                            Bitmap bitmap = getBitmapByView(sc_ads);
                            Bitmap bitmap2 = getBitmapByView(sc_ads2);
                            saveBitmap(bitmap);
                            saveBitmap2(bitmap2);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_create, R.id.tv_black, R.id.tv_white})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_create:
                keeperTitleView.rightText("保存相册");
                String title = et_title.getText().toString();
                // Titles longer than 6 characters get a line break after the sixth, so a
                // 10-character title shows as 6 characters, a newline, then 4.
                if (title.length() > 6) {
                    StringBuilder sb = new StringBuilder(title);
                    sb.insert(6, "\n");//在Buffer的指定位置插入内容
                    tv_title.setText(sb.toString());
                } else {
                    tv_title.setText(et_title.getText().toString());
                }
                tv_content.setText(et_content.getText().toString());
                // Only style 1 sets the white rounded background on ln_ads; style 2 leaves
                // whatever background ln_ads already has.
                if (sort == 1) {
                    tv_title.setTextColor(Color.BLACK);
                    tv_content.setTextColor(Color.BLACK);
                    ln_ads.setBackgroundResource(R.drawable.background_solid_white_round);
                } else {
                    tv_title.setTextColor(Color.WHITE);
                    tv_content.setTextColor(Color.WHITE);
                }
                // Switches from the editor panel to the finished poster.
                ln_ads_posted.setVisibility(View.VISIBLE);
                ln_creat.setVisibility(View.GONE);
                break;
            case R.id.tv_black:
                // The picked option gets the highlight colour and bg_frame2, and the other gets
                // grey text and bg_frame. sort is read only when tv_create is pressed, so the
                // choice applies to the next build.
                sort = 1;
                tv_black.setTextColor(Color.parseColor("#378987"));
                tv_black.setBackgroundResource(R.drawable.bg_frame2);
                tv_white.setTextColor(Color.parseColor("#686868"));
                tv_white.setBackgroundResource(R.drawable.bg_frame);
                break;
            case R.id.tv_white:
                sort = 2;
                tv_white.setTextColor(Color.parseColor("#378987"));
                tv_white.setBackgroundResource(R.drawable.bg_frame2);
                tv_black.setTextColor(Color.parseColor("#686868"));
                tv_black.setBackgroundResource(R.drawable.bg_frame);
                break;
        }
    }

    /**
     * @description 根据URL获取网络图片资源
     */
    public Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        try {
            // Blocking network read, so it is called on an io thread.
            BufferedInputStream in = new BufferedInputStream(new URL(
                    url).openStream(), 1024);
            // The whole response is buffered in memory before decoding, so decodeByteArray sees
            // the complete image data.
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(dataStream, 1024);
            copy(in, out);
            out.flush();
            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures return null, and the caller replaces null with the logo.
            return null;
        }
        return bitmap;
    }

    private void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        // Reads up to 1024 bytes at a time until read returns -1 at end of stream, and writes only
        // the count actually read.
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /**
     * 生成中间带LOGO的二维码图案的方法
     *
     * @param content 需要生成二维码的信息
     * @param bitmap  LOGO图片
     * @param format  生成二维码的格式，QRCode对应二维码,CODE_128对应条形码
     */
    public Bitmap createCode(String content, Bitmap bitmap, BarcodeFormat format) throws WriterException {
        //生成LOGO小图
        Matrix matrix = new Matrix();
        // Scales to 200×200 whatever the source shape: a 400×100 avatar is squeezed by 0.5
        // horizontally and stretched by 2 vertically.
        matrix.setScale(200 / (float) bitmap.getWidth(), 200 / (float) bitmap.getHeight());
        Bitmap logoBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");// 设置生成码的格式参数
        // A zero margin leaves no quiet zone in the matrix, so the modules span the whole
        // requested 1000×1000 area.
        hst.put(EncodeHintType.MARGIN, 0);//设置内边框大小
        //参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
        BitMatrix bm = multiFormatWriter.encode(content, format, 1000, 1000, hst);
        int width = bm.getWidth();
        int height = bm.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        //logo由像素点组成，此处生成由多个像素点数组组成的logo图片
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // With a 1000-wide matrix, halfW is 500 and the strict tests admit x from 401 to
                // 599. The logo column x - 400 then runs from 1 to 199, which stays inside the
                // 200-wide logo, and the same holds for y.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                    //记录logo像素点位置方法
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    //记录二维码像素坐标点方法
                    if (bm.get(x, y)) {
                        // Set modules become opaque black; every other entry of pixels stays 0,
                        // which is fully transparent, so the light modules show whatever lies
                        // behind the image.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
        }
        //生成带logo的二维码图片，格式为ARGB_8888
        Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because pixels is one row-major array of width*height entries.
        bitmap2.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap2;
    }

    /**
     * 保存广告贴图片到相册
     */
    private void saveBitmap(Bitmap bitmap) {
        // Resolves to a ZhiKu folder in the external storage root, so its parent is that root
        // itself.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/ZhiKu/"); //目录名字
        if (!file.getParentFile().exists()) {
            Log.d("***", "creating parent directory...");
            // If the root cannot be created, nothing is saved and the user gets no message.
            if (!file.getParentFile().mkdirs()) {
                Log.e("***", "created parent directory failed.");
                return;
            }
        }
        if (!file.exists()) { //判断目录是否存在
            file.mkdirs(); //不存在就创建目录
        }

        // Each file is named by the current time in milliseconds.
        File file2 = new File(file, System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fo = new FileOutputStream(file2);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo); //压缩保存图片
            fo.flush();
            fo.close();

            Uri uri = Uri.fromFile(file2);//通知图库更新
            // The scan broadcast lets the gallery list the new file.
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            sendBroadcast(scannerIntent);

        } catch (FileNotFoundException e) {
            // Failures are only logged, and the target path is logged afterwards in every case.
            LogUtils.i("error:" + e.toString());
        } catch (IOException e) {
            LogUtils.i("error:" + e.toString());
        }
        LogUtils.i(file2.getPath());
    }

    /**
     * 保存广告贴图片到相册，完成后提示
     */
    private void saveBitmap2(Bitmap bitmap) {
        // Follows the same steps as saveBitmap but shows a toast once the file has been written
        // and announced.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/ZhiKu/"); //目录名字
        if (!file.getParentFile().exists()) {
            Log.d("***", "creating parent directory...");
            if (!file.getParentFile().mkdirs()) {
                Log.e("***", "created parent directory failed.");
                return;
            }
        }
        if (!file.exists()) { //判断目录是否存在
            file.mkdirs(); //不存在就创建目录
        }

        File file2 = new File(file, System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fo = new FileOutputStream(file2);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo); //压缩保存图片
            fo.flush();
            fo.close();

            Uri uri = Uri.fromFile(file2);//通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            sendBroadcast(scannerIntent);
            ToastUtils.showShortToast("广告贴已保存至相册");

        } catch (FileNotFoundException e) {
            LogUtils.i("error:" + e.toString());
        } catch (IOException e) {
            LogUtils.i("error:" + e.toString());
        }
        LogUtils.i(file2.getPath());
    }

    /**
     * 获取ScrollView完整内容对应的Bitmap
     */
    public static Bitmap getBitmapByView(ScrollView listview) {
        int h = 0;
        Bitmap bitmap = null;

        // Summing the child heights gives the full content height rather than the visible height,
        // so the whole scrollable poster is captured.
        for (int i = 0; i < listview.getChildCount(); i++) {
            h += listview.getChildAt(i).getHeight();
        }

        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(listview.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // Draws the ScrollView and its content into the bitmap instead of onto the screen.
        listview.draw(canvas);

        return bitmap;
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_ads_posted;
    }
}
