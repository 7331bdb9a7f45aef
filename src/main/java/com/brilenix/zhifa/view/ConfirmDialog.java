/*
 * Builds a two-button confirmation dialog. The nested Builder collects a title, a message or body
 * view, and text plus a listener for each button; create() then inflates widget_confirmdialog,
 * fills it and returns a dialog styled with CustomProgressDialog. When the dialog's window is
 * first created, onCreate centres it and widens it to the display's full width. A button whose
 * text was never set is hidden, and a button with text but no listener is shown but has no click
 * handler. Each create() call builds a new dialog from the Builder's current values.
 */
package com.brilenix.zhifa.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;

public class ConfirmDialog extends Dialog {

    private Context context;
    private static ConfirmDialog customAlertDialog;
    RelativeLayout widget_alertdialog;
    RelativeLayout rv_alertdialog;
    RelativeLayout rv_alertdialog_title;//自定义标题
    RelativeLayout rv_alertdialog_content;
    RelativeLayout rv_alertdialog_button;
    TextView tv_alertdialog_title;//默认标题
    TextView tv_alertdialog_content;
    Button btn_alertdialog_1,btn_alertdialog_2;
    /**
     * Looks up the layout's views by id but does not inflate or set content itself; create()
     * supplies the content afterwards.
     */
    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        widget_alertdialog=(RelativeLayout) findViewById(R.id.widget_confirmdialog);
        rv_alertdialog=(RelativeLayout) findViewById(R.id.rv_alertdialog);
        rv_alertdialog_title=(RelativeLayout) findViewById(R.id.rv_alertdialog_title);
        rv_alertdialog_content=(RelativeLayout) findViewById(R.id.rv_alertdialog_content);
        rv_alertdialog_button=(RelativeLayout) findViewById(R.id.rv_alertdialog_button);
        tv_alertdialog_title=(TextView) findViewById(R.id.tv_alertdialog_title);
        tv_alertdialog_content=(TextView) findViewById(R.id.tv_alertdialog_content);
        btn_alertdialog_1=(Button) findViewById(R.id.btn_alertdialog_1);
        btn_alertdialog_2=(Button) findViewById(R.id.btn_alertdialog_2);
    }
    /**
     * Runs when the dialog is first created, on its first show(), after create() has installed the
     * content, so these window settings apply on top of the style.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);//此处可以设置dialog显示的位置

        Display display = window.getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        // Uses the pixel width of the whole default display, so the dialog spans the screen. For
        // example, on a screen 1080 pixels wide the dialog is 1080 pixels wide, and the height
        // stays as the style and layout give it.
        params.width = display.getWidth();//设置宽度
        window.setAttributes(params);
    }

    /**
     * Themed variant that create() uses, with the same id lookups as the plain constructor.
     */
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        widget_alertdialog=(RelativeLayout) findViewById(R.id.widget_confirmdialog);
        rv_alertdialog=(RelativeLayout) findViewById(R.id.rv_alertdialog);
        rv_alertdialog_title=(RelativeLayout) findViewById(R.id.rv_alertdialog_title);
        rv_alertdialog_content=(RelativeLayout) findViewById(R.id.rv_alertdialog_content);
        rv_alertdialog_button=(RelativeLayout) findViewById(R.id.rv_alertdialog_button);
        tv_alertdialog_title=(TextView) findViewById(R.id.tv_alertdialog_title);
        tv_alertdialog_content=(TextView) findViewById(R.id.tv_alertdialog_content);
        btn_alertdialog_1=(Button) findViewById(R.id.btn_alertdialog_1);
        btn_alertdialog_2=(Button) findViewById(R.id.btn_alertdialog_2);
    }
    /**
     * Collects settings through chained setters that each return this. A later call to the same
     * setter overwrites the earlier value, and nothing takes effect until create().
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveButtonText,negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener,positiveButtonClickListener;
        public Builder(Context context) {
            this.context = context;
        }
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * Resource overloads cast context.getText's result to String, so they expect plain,
         * unstyled string resources.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }
        public Builder setTitle(int message) {
            this.title = (String) context.getText(message);
            return this;
        }
        public Builder setTitle(String title){
            this.title = title;
            return this;
        }
        /**
         * The body view is used only when no message is set. It must not already have a parent,
         * since create() adds it to the content container.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        /**
         * Text and listener for the first button, btn_alertdialog_1, are stored as a pair.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        /**
         * Text and listener for the second button, btn_alertdialog_2. A null text hides that
         * button in create().
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * The dialog is constructed before the layout so both click handlers can capture the same
         * final reference. The layout is filled next and set as content last.
         */
        public ConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.CustomProgressDialog);
            // Inflated with no parent, so the root's XML layout_ attributes are ignored and
            // explicit params are supplied when it is attached.
            View layout = inflater.inflate(R.layout.widget_confirmdialog, null);
            // Unlike the single-button dialog, this layout is attached filling the window in both
            // directions. A null title shows as empty text.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ((TextView) layout.findViewById(R.id.tv_alertdialog_title)).setText(title);
            // First button: it shows the positive text, or is GONE when none was set; text without
            // a listener gives a button that does nothing on click.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btn_alertdialog_1))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_alertdialog_1))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The caller's listener receives the built dialog. Nothing
                                    // here dismisses it, so the listener must call dismiss() if
                                    // the click should close it.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btn_alertdialog_1).setVisibility(
                        View.GONE);
            }
            // The second button follows the same show, hide and listener rules, using the negative
            // text and listener.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btn_alertdialog_2))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_alertdialog_2))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.btn_alertdialog_2).setVisibility(
                        View.GONE);
            }

            // A set message wins and any body view is ignored. A body view alone first has every
            // child of the content container removed, including the default message text.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tv_alertdialog_content)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((RelativeLayout) layout.findViewById(R.id.rv_alertdialog_content))
                        .removeAllViews();
                ((RelativeLayout) layout.findViewById(R.id.rv_alertdialog_content))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Installs the filled layout as the dialog's content once every part is set.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
