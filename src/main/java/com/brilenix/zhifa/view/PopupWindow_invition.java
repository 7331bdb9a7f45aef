/*
 * A bottom popup for choosing an invitation amount. The amount comes from a four-column grid of
 * preset values or from an amount typed into et_account. Both paths write the shared money field
 * and relabel the save button with the amount. When save is pressed the window closes, then the
 * caller's listener runs and can read the amount with getMoney(). The header shows "邀请" followed
 * by the title passed in.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.OnItemClickLitener;
import com.brilenix.zhifa.list.SingleInviteMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopupWindow_invition extends PopupWindow {

    Activity activity;
    /**
     * Holds the preset amounts as strings in the order they are added below; grid positions index
     * into this list.
     */
    List list = new ArrayList();
    RecyclerView rv_1;
    /**
     * Stays "0" and is only passed to the adapter.
     */
    String price = "0";
    /**
     * Starts as "0", so getMoney() returns "0" if the user neither taps nor types.
     */
    String money = "0";
    TextView tv_save,tv_name;
    EditText et_account;
    ImageView iv_close;

    public PopupWindow_invition(Activity context, View.OnClickListener itemsOnClick, String title) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_invition, null);
        rv_1 = (RecyclerView) view.findViewById(R.id.rv_1);
        View.OnClickListener listener = v -> {
            // Runs for every click before the switch, so save closes the window before calling the
            // caller; the iv_close case only dismisses again.
            dismiss();
            switch (v.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.tv_save:
                    itemsOnClick.onClick(v);
                    break;
                default:
                    break;
            }
        };

        et_account = view.findViewById(R.id.et_account);
        iv_close = view.findViewById(R.id.iv_close);
        tv_save = view.findViewById(R.id.tv_save);
        tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText("邀请" + title);
        et_account.addTextChangedListener(watcher);
        view.findViewById(R.id.tv_save).setOnClickListener(listener);
        view.findViewById(R.id.iv_close).setOnClickListener(listener);
        // 设置View
        this.setContentView(view);
        // 设置宽高
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹窗可点击
        this.setFocusable(true);
        // 设置背景颜色
        ColorDrawable dw = new ColorDrawable(0x60000000);
        // 设置背景
        this.setBackgroundDrawable(dw);
        view.setOnTouchListener((v, event) -> {
            // pop 为 popupWindow的 view容器
            int top = view.findViewById(R.id.pop).getTop();
            // 获取触摸事件的纵坐标
            int y = (int) event.getY();
            // 点击在弹窗内容上方时关闭
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss();
                }
            }
            return true;
        });

        // Builds 16 entries: "1" to "10", then "15", then "20", "30", "40", "50", "60".
        for (int i = 1; i <= 10; i++) {
            list.add(i + "");
        }
        list.add(15 + "");
        for (int i = 2; i <= 6; i++) {
            list.add(i + "" + 0);
        }

        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
        rv_1.setHasFixedSize(true);

        SingleInviteMoneyAdapter type1DisComAdapter = new SingleInviteMoneyAdapter(list, price);
        rv_1.setAdapter(type1DisComAdapter);
        rv_1.setLayoutManager(linearLayoutManager0);
        // This four-column grid replaces the horizontal manager set on the line before, so the
        // grid is the layout that is used.
        rv_1.setLayoutManager(new GridLayoutManager(context, 4) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // 高度取两行子项的高度
                if (getChildCount() > 0) {
                    View view = recycler.getViewForPosition(0);
                    measureChild(view, widthSpec, heightSpec);
                    // Height is twice the first item's measured height, so two of the four rows
                    // are visible at a time. If no children exist yet, the default measuring is
                    // used.
                    setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight() * 2);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });

        type1DisComAdapter.setOnItemClickLitener(new OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                type1DisComAdapter.setSelection(position);
                // A grid tap sets money; typing in et_account sets it to the typed amount.
                money = list.get(position).toString();
                // For example, a tap at position 10 picks "15" and the label reads "立即支付¥ 15.0";
                // parseDouble always adds a decimal part.
                tv_save.setText("立即支付"+"¥ " +Double.parseDouble(money)+"");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
    }
    public String getMoney() {
        return money;
    }
    public void showAtLocation() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Runs after each edit, so money always follows the current text, even when that text is
     * empty.
     */
    private TextWatcher watcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            money = et_account.getText().toString();
            if (!"".equals(et_account.getText().toString())) {
                // Typing "12" shows "立即支付 ¥ 12.0". This label puts a space before "¥", unlike the
                // grid-tap label.
                tv_save.setText("立即支付" + " ¥ " + Double.parseDouble(et_account.getText().toString()));
            }else{
                tv_save.setText("立即支付");
            }
        }



        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    };
    public String getAccountText() {
        return  et_account.getText().toString();
    }

    public void setAccountText(String value) {
        // Setting the text fires the watcher, so money and the save label update too.
        et_account.setText(value);
    }

}
