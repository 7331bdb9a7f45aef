/*
 * Lets the user confirm a professional field: on init it loads the saved user record and hides the
 * free-text row, and tapping the title bar's right-hand text writes the current menu and submenu
 * selection into three separate preference stores and closes the screen.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.entry.QuestionClass;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalActivity extends BaseActivity {
    User mUserInfo;
    @BindView(R.id.edtTxt_row2)
    EditText edtTxt_row2;

    @BindView(R.id.rl_edtTxt_row2)
    RelativeLayout rl_edtTxt_row2;
    @BindView(R.id.rv_1)
    RecyclerView rv_1;
    @BindView(R.id.rv_2)
    RecyclerView rv_2;
    List<QuestionClass.DataBean> mData = new ArrayList<>();
    private List<MenuClass.BodyBean> body;

    /**
     * Selection state that the submit handler persists: the two id strings go to their own stores,
     * and the two name strings are joined into the single "professional" entry.
     */
    String issueMenu = "", issueSubMenu = "", issueMenuName = "", issueSubMenuName = "";

    @Override
    protected void onActivityInitData() {

        // The user record is kept as JSON under the key "userInfo" in the "userInfo" preference
        // store and is parsed back into a User here.
        mUserInfo  = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        rl_edtTxt_row2.setVisibility(View.GONE);

        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(ProfessionalActivity.this)
                .centerText("专业领域")
                .rightText("提交");
        keeperTitleView.rightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two names are joined with " | " into one display string; each value goes to
                // a preference store named after its own key.
                SPUtils.getInstance("professional").put("professional",issueMenuName+" | "+issueSubMenuName);
                SPUtils.getInstance("issueMenu").put("issueMenu",issueMenu);
                SPUtils.getInstance("issueSubMenu").put("issueSubMenu",issueSubMenu);
                finish();

            }
        });
    }

    @Override
    protected int layoutResId() {
        // Reuses the activity_ask layout, so every id bound in this class (rv_1, rv_2,
        // rl_edtTxt_row2, edtTxt_row2) must exist in that layout or binding fails.
        return R.layout.activity_ask;
    }



}
