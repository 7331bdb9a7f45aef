/*
 * Builds a single-button custom dialog from a view layout. Callers set a title, a message or a
 * custom body view, and a button text and listener on the nested Builder, then call create() to
 * get a ready dialog. create() inflates widget_alertdialog, fills the title and body, shows or
 * hides the button, and installs the layout as the dialog's content under the CustomProgressDialog
 * style. The Builder keeps no reference to the dialog after create() returns, so each call
 * produces a fresh dialog from the Builder's current values. The dialog's own constructors only
 * look up child views by id.
 */
package com.brilenix.zhifa.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;

public class AlertDialog extends Dialog {

    private Context context;
    private static AlertDialog customAlertDialog;
    RelativeLayout widget_alertdialog;
    RelativeLayout rv_alertdialog;
    RelativeLayout rv_alertdialog_title;//自定义标题
    RelativeLayout rv_alertdialog_content;
    RelativeLayout rv_alertdialog_button;
    TextView tv_alertdialog_title;//默认标题
    TextView tv_alertdialog_content;
    Button btn_alertdialog;
    /**
     * Plain-theme constructor: it looks up the layout's views by id but does not inflate or set
     * any content itself, so content has to be supplied afterwards, as create() does.
     */
    public AlertDialog(Context context) {
        super(context);
        this.context = context;
        widget_alertdialog=(RelativeLayout) findViewById(R.id.widget_alertdialog);
        rv_alertdialog=(RelativeLayout) findViewById(R.id.rv_alertdialog);
        rv_alertdialog_title=(RelativeLayout) findViewById(R.id.rv_alertdialog_title);
        rv_alertdialog_content=(RelativeLayout) findViewById(R.id.rv_alertdialog_content);
        rv_alertdialog_button=(RelativeLayout) findViewById(R.id.rv_alertdialog_button);
        tv_alertdialog_title=(TextView) findViewById(R.id.tv_alertdialog_title);
        tv_alertdialog_content=(TextView) findViewById(R.id.tv_alertdialog_content);
        btn_alertdialog=(Button) findViewById(R.id.btn_alertdialog);
    }
    /**
     * Themed variant that create() uses. It performs the same id lookups as the one-argument
     * constructor.
     */
    public AlertDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        widget_alertdialog=(RelativeLayout) findViewById(R.id.widget_alertdialog);
        rv_alertdialog=(RelativeLayout) findViewById(R.id.rv_alertdialog);
        rv_alertdialog_title=(RelativeLayout) findViewById(R.id.rv_alertdialog_title);
        rv_alertdialog_content=(RelativeLayout) findViewById(R.id.rv_alertdialog_content);
        rv_alertdialog_button=(RelativeLayout) findViewById(R.id.rv_alertdialog_button);
        tv_alertdialog_title=(TextView) findViewById(R.id.tv_alertdialog_title);
        tv_alertdialog_content=(TextView) findViewById(R.id.tv_alertdialog_content);
        btn_alertdialog=(Button) findViewById(R.id.btn_alertdialog);
    }

    /**
     * Collects dialog settings through chained setters, each returning this. A later call to the
     * same setter overwrites the earlier value, and nothing is applied until create() runs.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String[] negativeButtonText2;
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
         * Resource overloads resolve the text through context.getText and cast it to String, so
         * they expect a plain, unstyled string resource.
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
         * because create() adds it to the content container.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        /**
         * Text and listener are stored as a pair. A null text hides the button in create(), while
         * a null listener leaves the button visible but with no click handler.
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
         * Order matters: the dialog is constructed first so the click handler can capture it, then
         * the layout is inflated and attached, and each part is filled from the Builder's fields
         * before the layout is set as content.
         */
        public AlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so the anonymous click handler below can reference this same dialog
            // instance.
            final AlertDialog dialog = new AlertDialog(context, R.style.CustomProgressDialog);
            // Inflated with no parent, so the XML root's own layout_ attributes are not applied;
            // explicit params are given when it is attached.
            View layout = inflater.inflate(R.layout.widget_alertdialog, null);
            // Attached filling the width and wrapping the height. The title is set next, and a
            // null title shows as empty text.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_alertdialog_title)).setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btn_alertdialog))
                        .setText(positiveButtonText);
                // The handler passes the built dialog and BUTTON_POSITIVE to the caller's
                // listener. Nothing here dismisses the dialog, so the listener must call dismiss()
                // if the click should close it.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_alertdialog))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btn_alertdialog).setVisibility(
                        View.GONE);
            }

            // set the content message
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
            // Runs after every part is filled. For the body, a set message is shown and any body
            // view is ignored; only when there is no message does a body view replace every child
            // of the content container, including the default message text.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
