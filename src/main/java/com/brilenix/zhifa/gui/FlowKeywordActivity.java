/*
 * Lets the signed-in user see their saved keywords, add new ones and pick a subset. On start it
 * reads the user record from preferences, styles the chip container, then fetches the user's
 * keywords and shows them as checkable chips in flKeyword. Each check change replaces list2 and
 * saves it to preferences, and it rebuilds flKeyword2 to show only the checked chips. A new
 * keyword is posted to the server and appended as a chip only if the server accepts it. The title
 * bar's right button just closes the screen, because the selection has already been saved on every
 * click.
 */
package com.brilenix.zhifa.gui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowKeywordActivity extends BaseActivity {
    @BindView(R.id.fl_keyword)
    FlowLayout flKeyword;
    @BindView(R.id.fl_keyword2)
    FlowLayout flKeyword2;
    /**
     * Holds the latest checked list reported by flKeyword; each click replaces it rather than
     * merging into it.
     */
    List<String> list2 = new ArrayList<>();
    User userInfo;//用户信息

    @OnClick({R.id.tv_add_keyword})
    void clicked(View v){
        switch (v.getId()){
            case R.id.tv_add_keyword:
                // Only empty text is rejected; the text is not trimmed, so input made only of
                // spaces is still sent.
                if(!"".equals(edtTxt_add_keyword.getText().toString())){
                    addKeyword(edtTxt_add_keyword.getText().toString());
                }else {
                    ToastUtils.showLongToast("请输入内容");
                }
                break;
        }
    }
    @BindView(R.id.tv_add_keyword)
    TextView tv_add_keyword;
    @BindView(R.id.edtTxt_add_keyword)
    EditText edtTxt_add_keyword;

   /**
    * Collects keyword names from the fetch; nothing shown here clears it, so each fetch appends to
    * what is already there.
    */
   List<String> list = new ArrayList<>();
    @Override
    protected int layoutResId() {
        return R.layout.activity_flow_keyword;
    }

    @Override
    protected void onActivityInitData() {
        // Both requests below read the user id from this object, so it has to be loaded before
        // getQuestionClass runs.
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("专业分类").rightText("提交");
        // Finishing is enough to submit, since the checked keywords were written to preferences as
        // they were chosen.
        keeperTitleView.rightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flKeyword.setTextSize(14);//设置字体大小
        flKeyword.setTextColor(Color.BLACK);//设置字体颜色
        flKeyword.setBackgroundResource(R.drawable.bg_frame);//设置背景
        flKeyword.setHorizontalSpacing(15);//设置水平间距
        flKeyword.setVerticalSpacing(15);//设置垂直间距
        flKeyword.setTextPaddingH(25);//设置字体左右间距
        flKeyword.setTextPaddingH(8);
        getQuestionClass();
    }


    /**
     * Asks the server for the current user's keywords and turns the reply into checkable chips,
     * each wired to persist the selection.
     */
    private void getQuestionClass(){
        JsonObject req = new JsonObject();
        req.addProperty("keywordUser",userInfo.getBody().getUserId());
        NetWork.getInstance().getkeywordByUser(req).subscribe(kw -> {
            // 2000 is the success code in every response checked here; any other code shows the
            // server's message instead.
            if(kw.getCode() == 2000){
                for(int i = 0;i<kw.getBody().size();i++){
                   list.add(kw.getBody().get(i).getKeywordName());
                }
                flKeyword.setViews(list, new FlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(String info, boolean isCheck, List<String> checkList) {
                        System.out.println(checkList.toString());
                        list2 = checkList;
                       // The list is stored as plain text: for a checked list of ["civil", "tax"],
                       // toString gives "[civil, tax]" and stripping the brackets saves "civil,
                       // tax". Any bracket inside a keyword name is stripped too.
                       SPUtils.getInstance("keyword").put("keyword",list2.toString().replace("[","").replace("]",""));

                        // flKeyword2 is rebuilt from the whole checked list on every click; its
                        // own item clicks do nothing.
                        flKeyword2.setViews(list2, new FlowLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(String info, boolean isCheck, List<String> checkList) {

                            }
                        });
                    }
                });
            }else {
                ToastUtils.showLongToast(kw.getMessage());
            }
        },err ->{
            // On a network failure the loading dialog from the base class is dismissed and the
            // error is only logged, with no message shown to the user.
            loadingprogress.dismiss();
            Log.i("网络请求异常: ","" + err);
        });
    }
    /**
     * Sends a new keyword for the current user with keywordType 0 and shows it only after the
     * server accepts it.
     */
    private void addKeyword(String keyword){
        JsonObject req = new JsonObject();
        req.addProperty("keywordUser",userInfo.getBody().getUserId());
        req.addProperty("keywordType",0);
        req.addProperty("keywordName",keyword);
        NetWork.getInstance().addKeyword(req).subscribe(kw -> {
            if(kw.getCode() == 2000){
                // The new chip gets the same listener as the fetched ones, so checking it updates
                // list2, the preferences and flKeyword2 in the same way.
                flKeyword.addView(keyword, new FlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(String info, boolean isCheck, List<String> checkList) {
                        System.out.println(checkList.toString());
                        list2 = checkList;
                        SPUtils.getInstance("keyword").put("keyword",list2.toString().replace("[","").replace("]",""));


                        flKeyword2.setViews(list2, new FlowLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(String info, boolean isCheck, List<String> checkList) {

                            }
                        });
                    }
                });
                // The input is cleared only on success, so after a failure the user can retry
                // without retyping.
                edtTxt_add_keyword.setText("");
            }else {
                ToastUtils.showLongToast(kw.getMessage());
            }
        },err ->{
            loadingprogress.dismiss();
            Log.i("网络请求异常: ","" + err);
        });
    }
}
