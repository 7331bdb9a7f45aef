/*
 * Builds a shareable poster screen for an expert. It fills the name and title from stored
 * preferences, loads the poster background from the image server, and draws an invite QR code with
 * the user's avatar in its centre. onFragmentInitData reads the stored user and profile, then
 * builds the code through GetLocalOrNetBitmap and createCode. Only when the stored user id equals
 * the profile's authId can the background be replaced; a picked picture is then snapshotted from
 * iv_bg and uploaded. Saving snapshots the whole poster layout into a PNG under external storage.
 */
package com.brilenix.zhifa.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Inherits picture picking from PictureSelectorFragment: selectPicture starts it, and the listener
 * set in initEvents receives the result.
 */
public class PosterFragment extends PictureSelectorFragment {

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

    @BindView(R.id.tv_update)
    TextView tv_update;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.rl_poster)
    RelativeLayout rl_poster;

    @BindView(R.id.sc_poster)
    ScrollView sc_poster;

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    /**
     * Profile values copied from preferences in onFragmentInitData; authId is compared with userId
     * to decide whether this user owns the poster.
     */
    String authName = "";
    String authProfess = "";
    String posters = "";
    String authId = "";
    User userInfo;
    /**
     * Stays "" when no user is stored, so that viewer is not treated as the owner unless authId is
     * also "".
     */
    String userId = "";

    /**
     * Side of the square the avatar is scaled to before it is laid over the code; IMAGE_HALFWIDTH
     * bounds that square around the code's midpoint.
     */
    private final static int IMAGE_WIDTH = 40;//二维码内图片宽度
    private final static int IMAGE_HALFWIDTH = IMAGE_WIDTH / 2;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_poster;
    }

    public static PosterFragment newInstance() {
        return new PosterFragment();
    }

    @Override
    protected void onFragmentInitData() {
        // Both openers (the my tab's poster cell and an expert's profile) come here only with a
        // stored user, whose body the invite URL below reads.
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);

        authName = SPUtils.getInstance("authName").getString("authName");
        authProfess = SPUtils.getInstance("authProfess").getString("authProfess");
        posters = SPUtils.getInstance("posters").getString("posters");
        authId = SPUtils.getInstance("authId").getString("authId");
        if (userInfo != null) {
            userId = userInfo.getBody().getUserId();
        }

        tv_name.setText(authName);
        tv_profess.setText(authProfess);
        // The background URL is the stored poster file name appended to the image server path; the
        // placeholder shows while loading and the default poster shows if the load fails.
        if (posters != null) {
            Glide.with(this).load("https://www.service.example:30050/images/" + posters).placeholder(R.drawable.loading).error(R.drawable.ic_defult_poster_img).into(iv_bg);
        }


        // Hides the change-background button from anyone viewing another expert's poster.
        if (!userId.equals(authId)) {
            tv_update.setVisibility(View.GONE);
        }

        // The QR code encodes an invite link carrying the user's id and name.
        String url = "https://www.service.example/#/invite?userId=" + userInfo.getBody().getUserId() +
                "&userName=" + userInfo.getBody().getUserName();
        // The avatar is fetched and the code drawn on an io thread; the code shows when it is ready.
        Observable.fromCallable(() -> {
            Bitmap logoBitmap = null;
            // GetLocalOrNetBitmap returns null on an I/O failure; the app logo stands in for the
            // avatar then, as createCode needs a bitmap.
            if (userInfo.getBody().getUserAvatar() != null) {
                logoBitmap = GetLocalOrNetBitmap("https://www.service.example:30050/images/" + userInfo.getBody().getUserAvatar());
            } else {
                logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            }
            if (logoBitmap == null) {
                logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            }
            // A WriterException from createCode leaves the callable and reaches the error handler,
            // which only prints the stack trace.
            return createCode(url, logoBitmap, BarcodeFormat.QR_CODE);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(codeBitmap -> iv_qrcode.setImageBitmap(codeBitmap), e -> e.printStackTrace());

        initEvents();
    }

    /**
     * Downloads url into memory and decodes it. Returns null on an I/O error, and BitmapFactory
     * also yields null for bytes it cannot decode. It opens a network stream, so it must run off
     * the main thread.
     */
    public Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 1024);
            // The buffered stream holds up to 1024 bytes until it is flushed, so flush must come
            // before toByteArray or the tail of the image would be missing.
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
     * Moves bytes in chunks of up to 1024 until read reports end of stream with -1.
     */
    private void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /**
     * Draws a 180×180 code for str and pastes bitmap, scaled to an IMAGE_WIDTH square, over its
     * centre. Example: a 200×160 avatar gives sx = 40/200 = 0.2 and sy = 40/160 = 0.25, so it
     * becomes 40×40. With a 180-wide matrix, halfW is 90 and the logo covers x and y from 71 to
     * 109, read from logo pixels 1 to 39.
     */
    public Bitmap createCode(String str, Bitmap bitmap, BarcodeFormat barcodeFormat)
            throws WriterException {

        Matrix m = new Matrix();
        float sx = (float) 2 * IMAGE_HALFWIDTH / bitmap.getWidth();
        float sy = (float) 2 * IMAGE_HALFWIDTH / bitmap.getHeight();
        m.setScale(sx, sy);//设置缩放信息
        //将logo图片按martix设置的信息缩放
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        // UTF-8 lets the non-ASCII user name in the URL survive encoding; margin 0 drops the quiet
        // zone so the code fills the whole image.
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hst.put(EncodeHintType.MARGIN, 0);//设置margin
        BitMatrix matrix = writer.encode(str, barcodeFormat, 180, 180, hst);
        //获取二维码图片的宽度和高度
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        //将logo图片的信息存入预先准备的数组中
        int[] pixels = new int[width * height];
        //循环设置像素点信息
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The strict comparisons leave a square one pixel narrower than IMAGE_WIDTH on
                // each axis, so the shifted getPixel index stays between 1 and IMAGE_WIDTH - 1.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = bitmap.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
        }
        Bitmap resultBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return resultBitmap;
    }

    /**
     * Registers what happens after a picture is chosen: the view shows it, and for the poster
     * owner it is also uploaded as the new background.
     */
    public void initEvents() {
        setOnPictureSelectedListener(new PictureSelectorFragment.OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                iv_bg.setImageBitmap(bitmap);
                Uri.decode(fileUri.getEncodedPath());
                if (userId.equals(authId)) {
                    // The upload sends iv_bg as it is drawn, at the view's size and cropping, not
                    // the picked file; JPEG quality 100 keeps it as close to that as the format
                    // allows.
                    Bitmap posterBitmap = testViewSnapshot(iv_bg);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    posterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), bytes);
                    // The form field is "file", and the file name sent is the user id.
                    MultipartBody.Part part_logo = MultipartBody.Part.createFormData("file", userId, requestBody);
                    NetWork.getInstance().toAddPosters(part_logo).subscribe(authIdCard -> {
                        // Code 2000 is only logged; any other code shows the server's message, and
                        // a failed request shows a network-failure toast.
                        if (authIdCard.getCode() == 2000) {
                            Log.i("toAddIdCard====", "海报上传成功");
                        } else {
                            ToastUtils.showLongToast(authIdCard.getMessage());
                        }
                    }, e -> ToastUtils.showLongToast("网络获取失败"));
                }
            }
        });
    }

    /**
     * Both buttons use request code 101. Save asks through the activity, so its result goes to the
     * activity's callback; update asks through the fragment itself.
     */
    @OnClick({R.id.tv_save, R.id.tv_update})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // With write permission already granted, the whole poster layout is snapshotted
                // and saved; otherwise permission is requested and this tap saves nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    for (String permission : mPermissionList) {
                        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            //如果没有授予该权限，就去提示用户请求
                            getActivity().requestPermissions(mPermissionList, 101);
                            return;
                        } else {
                            saveBitmap(testViewSnapshot(rl_poster));
                        }
                    }
                }
                break;
            case R.id.tv_update:
                // 判断是否申请过此权限
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    requestPermissions(permissions, 101);
                } else {
                    // Starts the picker from PictureSelectorFragment; the chosen image arrives in
                    // the listener set by initEvents.
                    selectPicture();
                }
                break;
        }
    }


    /**
     * Copies the view's drawing cache before turning the cache off, since turning it off lets the
     * view release that cache bitmap.
     */
    private Bitmap testViewSnapshot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bm;
    }

    /**
     * Writes bitmap as a timestamp-named PNG in a ZhiKu folder at the external storage root and
     * asks the media scanner to index it. Write failures are only logged, and once the folder
     * checks pass the path is logged whether or not the write worked.
     */
    private void saveBitmap(Bitmap bitmap) {
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"/ZhiKu/");
        //文件
        if (!path.getParentFile().exists()) {
            Log.d("***", "creating parent directory...");
            if (!path.getParentFile().mkdirs()) {
                Log.e("***", "created parent directory failed.");
                return;
            }
        }

        if (!path.exists()) {
            path.mkdirs();
        }
        File filePicture = new File(path, System.currentTimeMillis()+".png");
        try {
            FileOutputStream fos = new FileOutputStream(filePicture);
            //第一个参数为图片格式，第二个为图片质量，第三个为输出流
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();

            Uri uri = Uri.fromFile(filePicture);
            // The broadcast lets gallery apps see the new file without waiting for a full rescan.
            Intent bc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            bc.setData(uri);
            getActivity().sendBroadcast(bc);

            ToastUtils.showShortToast("海报已保存至相册");

        } catch (FileNotFoundException e) {
            LogUtils.i("error:" + e.toString());
        } catch (IOException e) {
            LogUtils.i("error:" + e.toString());
        }
        LogUtils.i(filePicture.getPath());
    }
}
