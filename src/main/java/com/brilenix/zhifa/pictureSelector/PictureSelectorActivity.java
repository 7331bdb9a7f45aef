/*
 * Lets the user pick one or more images through the system picker, shows each in a vertical
 * column, and keeps a JPEG copy of each as a multipart part. Tapping the title bar's right text
 * sends all kept parts with the user's id through toAddPicsMaterial, and on a 2000 reply the
 * screen closes. The parts list is only ever appended to, so images picked in several rounds go up
 * together.
 */
package com.brilenix.zhifa.pictureSelector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Picks the certificate pictures of the expert application and uploads them as the user's
 * materials; how many the user then has goes to SP materialNum, which AuthApproveActivity reads.
 */
public class PictureSelectorActivity extends BaseActivity {
    private static final int CHOOSE_PICTURE = 0;
    @BindView(R.id.ln_pictures)
    LinearLayout ln_pictures;
    List<MultipartBody.Part> files = new ArrayList<>();
    String userId;

    @Override
    protected int layoutResId() {
        return R.layout.activity_picture_selector;
    }

    @Override
    protected void onActivityInitData() {
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("证明材料").rightText("上传");
        // Reads the user id once from the userInfo JSON saved in SP; upload() sends this value, so
        // a change of user while the screen is open is not seen.
        userId = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class).getBody().getUserId();
        keeperTitleView.rightTextOnClick(v -> upload());
    }

    @OnClick(R.id.tv_add)
    void clicked(View v) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images at once; a picker that
        // returns just one is handled by the else branch in onActivityResult.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(pick, CHOOSE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored, leaving the kept
        // pictures as they were.
        if (requestCode != CHOOSE_PICTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Several pictures come as clip data, one as the data.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                add(data.getClipData().getItemAt(i).getUri());
            }
        } else {
            add(data.getData());
        }
    }

    /**
     * Shows the picture and keeps it, as a JPEG, for the upload.
     */
    private void add(Uri uri) {
        Bitmap bitmap = null;
        try {
            // A missing item throws FileNotFoundException and undecodable data makes decodeStream
            // return null; both cases end at the null check below.
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            ToastUtils.showLongToast("图片读取失败");
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 re-encodes at full quality, so a PNG or an already small JPEG may grow; the
        // image is held in memory both as a bitmap and as bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), stream.toByteArray());
        // File names count up from the list size before adding: the first picture is 0.jpg, the
        // third 2.jpg, and every part uses the form name file.
        files.add(MultipartBody.Part.createFormData("file", files.size() + ".jpg", requestBody));
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        ln_pictures.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void upload() {
        // This guard also keeps toAddPicsMaterial from being called with no parts, which cannot be
        // built into a multipart body.
        if (files.isEmpty()) {
            ToastUtils.showLongToast("请选择图片");
            return;
        }
        // files is not cleared on either outcome: on success finish() closes the screen, and on
        // failure a second tap resends every kept part.
        NetWork.getInstance().toAddPicsMaterial(files, userId).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                SPUtils.getInstance("materialNum").put("materialNum", bean.getBody());
                ToastUtils.showLongToast("资料上传成功！");
                finish();
            } else {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> ToastUtils.showLongToast("上传失败"));
    }
}
