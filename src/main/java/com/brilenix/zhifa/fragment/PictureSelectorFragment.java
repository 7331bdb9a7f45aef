/*
 * Lets a subclass open the system content picker for any image type and turns the returned content
 * URI into a Bitmap for its listener. selectPicture starts the picker with request code
 * CHOOSE_PICTURE. onActivityResult accepts only that code with RESULT_OK and non-null data. It
 * decodes the stream and then either shows the failure toast or calls the listener with the URI
 * and the bitmap. A granted permission result with code 101 starts selectPicture again.
 */
package com.brilenix.zhifa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.brilenix.zhifa.base.BaseFragment;
import com.brilenix.zhifa.tools.ToastUtils;

import java.io.FileNotFoundException;

/**
 * A fragment that picks one picture from the gallery and hands it, decoded, to its
 * OnPictureSelectedListener.
 */
public abstract class PictureSelectorFragment extends BaseFragment {
    /**
     * Request code that onActivityResult matches to tell this picker's result from other results
     * the fragment receives.
     */
    private static final int CHOOSE_PICTURE = 0;
    private OnPictureSelectedListener mOnPictureSelectedListener;

    public void selectPicture() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, CHOOSE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CHOOSE_PICTURE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            // Missing content throws FileNotFoundException, and undecodable data makes
            // decodeStream return null. Both leave bitmap null and lead to the failure toast.
            bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(data.getData()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            ToastUtils.showLongToast("图片读取失败");
        } else if (mOnPictureSelectedListener != null) {
            mOnPictureSelectedListener.onPictureSelected(data.getData(), bitmap);
        }
    }

    /**
     * The read permission a subclass asks for with request code 101 goes on to the picking.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, so the request is expected to ask for a single
        // permission.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectPicture();
        }
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener l) {
        this.mOnPictureSelectedListener = l;
    }

    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }
}
