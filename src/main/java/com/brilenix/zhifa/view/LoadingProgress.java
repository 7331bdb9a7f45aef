/*
 * Loading dialog: createDialog builds it with the CustomProgressDialog theme, sets
 * widget_loadingprogress as its content and centers its window. The most recently created dialog
 * is held in a static field, and onWindowFocusChanged looks up the progress views once a dialog
 * exists there.
 */
package com.brilenix.zhifa.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brilenix.zhifa.R;

public class LoadingProgress extends Dialog {
    private Context context = null;
    /**
     * Shared by all instances and replaced by each createDialog call.
     */
    private static LoadingProgress customProgressDialog = null;
    private RelativeLayout progressbar;
    private ProgressBar pb_loadingprogress = null;

    public LoadingProgress(Context context){
        super(context);
        this.context = context;
        progressbar= (RelativeLayout) findViewById(R.id.rv_loadingprogress);
        pb_loadingprogress=(ProgressBar)findViewById(R.id.pb_loadingprogress);
    }

    public LoadingProgress(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingProgress createDialog(Context context){
        customProgressDialog = new LoadingProgress(context,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.widget_loadingprogress);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog;
    }

    /**
     * The two-argument constructor sets no view fields, so they are filled here, after
     * setContentView has run.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        if (customProgressDialog == null){
            return;
        }
        progressbar= (RelativeLayout) findViewById(R.id.rv_loadingprogress);
        pb_loadingprogress=(ProgressBar)findViewById(R.id.pb_loadingprogress);
    }

}
