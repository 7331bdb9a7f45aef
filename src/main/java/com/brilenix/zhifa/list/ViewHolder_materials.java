/*
 * Binds one material row. It loads the image from the server path, sizes the view to the full
 * screen width with a height cap of five widths, and on a tap of the row shows the loaded bitmap
 * in a dialog. getScreenWidth supplies the width in pixels from the default display.
 */
package com.brilenix.zhifa.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.MaterialsBean;

public class ViewHolder_materials {

    Context cxt;
    RelativeLayout rl_wallet;
    public ImageView iv_material;


    public ViewHolder_materials(Context context, View convertView, MaterialsBean.BodyBean.ListBean bean) {
        cxt=context;
        iv_material =(ImageView) convertView.findViewById(R.id.iv_material);
        rl_wallet =(RelativeLayout) convertView.findViewById(R.id.rl_material);
        // The loading drawable shows until the load finishes, and the default poster shows if it
        // fails.
        Glide.with(cxt)//上下文
                .load("https://api.example:30050/images/"+bean.getMaterial())//加载的图片路径
                .placeholder(R.drawable.loading)//占位符：当图片没有加载出来的默认显示的图片
                .error(R.drawable.ic_defult_poster_img)//错误显示的
                .into(iv_material);
        final Point size = new Point();

        int screenWidth = ViewHolder_materials.getScreenWidth(cxt);
        System.out.println("screenWidth========="+screenWidth);
        int substring;
        substring = 5;
        ViewGroup.LayoutParams lp = iv_material.getLayoutParams();
        // On a 1080-pixel-wide screen the view is 1080 wide, its height follows the image, and
        // setMaxHeight caps it at 5400.
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_material.setLayoutParams(lp);
        iv_material.setMaxWidth(screenWidth);
        iv_material.setMaxHeight(screenWidth * substring);
        rl_wallet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reads whatever drawable the view holds at tap time, which must be a
                // BitmapDrawable for the cast to succeed.
                BitmapDrawable bd=(BitmapDrawable)iv_material.getDrawable();
                Bitmap bitmap= bd.getBitmap();
                bigImageLoader(bitmap);
            }
        });
    }
    /**
     * Shows the bitmap in a plain dialog with a transparent window background; tapping the image
     * cancels the dialog.
     */
    private void bigImageLoader(Bitmap bitmap) {
        final Dialog dialog = new Dialog(cxt);
        final ImageView image = new ImageView(cxt);
        image.setImageBitmap(bitmap);
        dialog.setContentView(image);
        final Window dialogWindow =dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show(); // 用户点击大图后，大图消失
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p_v) {
                dialog.cancel();
            }
        });
    }
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The width in raw pixels from the default display's metrics.
        return dm.widthPixels;
    }

}
