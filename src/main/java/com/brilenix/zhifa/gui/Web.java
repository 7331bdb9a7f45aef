/*
 * Shows either text from the "content" extra or a web page, under a title bar with a back arrow
 * and the "title" extra. The WebView always loads the "url" extra with the optional "id" extra
 * appended, even when the text replaces it. A loading dialog follows the page's load progress.
 */
package com.brilenix.zhifa.gui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.view.LoadingProgress;

public class Web extends BaseActivity {
    /**
     * Defaults are overwritten by the intent extras. id stays "" when there is no id extra, so url
     * + id is then just url.
     */
    String title = "";
    String content = "";
    String url = "";
    String id = "";
    @BindView(R.id.aty_content_webview)
    WebView aty_content_webview;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int layoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onActivityInitData() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");

        url = getIntent().getStringExtra("url");
        // Given content replaces the page; without it (null or "") the WebView shows the URL.
        if (content != null && !"".equals(content)) {
            aty_content_webview.setVisibility(View.GONE);
            tv_content.setText(content);
        }
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        keeperTitleView
                .leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this).centerText(title);
        // Replaces the base class's loadingprogress with a new dialog that cannot be cancelled.
        loadingprogress = LoadingProgress.createDialog(this);
        loadingprogress.setCancelable(false);
        // Returns false for every key, back included, so the switch has no effect and the dialog
        // does no key handling of its own.
        loadingprogress.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // 监听返回键
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN:

                            break;
                        case KeyEvent.ACTION_UP:

                            break;
                        default:
                            break;
                    }
                    return false;
                }
                return false;
            }

        });


        // 是否显示缩放按钮，默认false
        aty_content_webview.getSettings().setBuiltInZoomControls(false);

        // 是否支持屏幕宽度设置页面
        aty_content_webview.getSettings().setUseWideViewPort(true);
        // 设置默认的字符显示格式，本处设置为utf-8
        aty_content_webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // 设置网页加载时候的初始比例
        aty_content_webview.setInitialScale(25);
        // 是否支持js交互
        aty_content_webview.getSettings().setJavaScriptEnabled(true);
        // id is appended as plain text with no separator, so the url extra must already end where
        // the id belongs.
        aty_content_webview.loadUrl(url + id);
        // 根据加载进度显示或隐藏加载框
        aty_content_webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 0) {
                    loadingprogress.show();
                }
                if (newProgress == 100) {
                    loadingprogress.dismiss();
                }
            }
        });

    }

    @Override
    public void onResume() {

        super.onResume();
    }


}
