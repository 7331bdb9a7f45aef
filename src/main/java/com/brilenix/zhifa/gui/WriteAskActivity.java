/*
 * Builds the question form: a text box, a first-level category row filled from the server, and a
 * second-level keyword row that reloads whenever the chosen category changes. Picking a category
 * chip or receiving a MenuSelectEvent sets the display name in expert and the menu id in
 * issueMenu, and either path calls getQuestionClass2 for that id. Adding a keyword through the
 * popup posts it under issueMenu and then reloads the keyword row. Publishing checks the text and
 * expert, disables the button, and posts the title, menu id and user id; on success it opens the
 * question's detail screen.
 */
package com.brilenix.zhifa.gui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.QuestionClass;
import com.brilenix.zhifa.entry.SecondQuestionClass;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.AlertDialog;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.ChangeTextViewSpace;
import com.brilenix.zhifa.view.PopupWindow_Edit;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提问
 */

public class WriteAskActivity extends BaseActivity {

    /**
     * Parsed in onActivityInitData from the JSON saved under "userInfo". Its user id is read by
     * every request that sends a user, so those calls need a saved login.
     */
    User mUserInfo;
    @BindView(R.id.edtTxt_row2)
    EditText edtTxt_row2;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;
    @BindView(R.id.rv_1)
    RecyclerView rv_1;
    @BindView(R.id.rv_2)
    RecyclerView rv_2;
    @BindView(R.id.keywords_cell)
    Cell keywords_cell;

    @BindView(R.id.keywords_cell2)
    Cell keywords_cell2;

    @BindView(R.id.fl_keyword)
    FlowLayout flKeyword;

    @BindView(R.id.fl_keyword2)
    FlowLayout flKeyword2;

    @BindView(R.id.iv_add_keyword)
    TextView iv_add_keyword;

    PopupWindow_Edit menuWindow_edit;

    List<QuestionClass.DataBean> mData = new ArrayList<>();
    List<SecondQuestionClass.DataBean> mData2 = new ArrayList<>();
    /**
     * Name of the chosen first-level category; publishing is refused while it is empty. It is set
     * either by a chip in flKeyword or by an "issueMenuName3" event in onEvent.
     */
    String expert = "";
    /**
     * Selected keyword names joined by ", ", rebuilt on each keyword chip click.
     */
    String keyword = "";
    /**
     * Menu id of the chosen category. It is sent as issueMenu on publish and used as menuParent
     * when keywords are loaded or added, and it stays empty until a category is chosen.
     */
    String issueMenu = "";
    String issueSubMenu = "";
    /**
     * Keyword names that are selected or newly added. It is passed back into flKeyword2.setViews
     * on each reload and replaced by the selection list on each keyword click.
     */
    List<String> keywordList = new ArrayList<>();
    /**
     * First-level categories from the last successful getQuestionClass, kept so a clicked chip
     * name can be mapped back to its menu id.
     */
    List<MenuClass.BodyBean> body;
    // 为弹出窗口实现监听类
    private View.OnClickListener item = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Runs on the popup's confirm action; clicked always assigns menuWindow_edit before
            // showing the popup, so it is set here. Empty input only shows a toast, but the
            // keyboard is hidden and the popup closed in both cases.
            if (!menuWindow_edit.getEditcontent().equals("")) {
                addKeyword(menuWindow_edit.getEditcontent());
            } else {
                ToastUtils.showLongToast("请输入内容");
            }

            // 关闭软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(menuWindow_edit.getEditText().getWindowToken(), 0);
            // 使其消失
            menuWindow_edit.dismiss();
        }

    };

    @Override
    protected int layoutResId() {
        return R.layout.activity_ask;
    }

    @Override
    protected void onActivityInitData() {
        mUserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        // onEvent receives the category picked in FlowActivity through the 专业分类 cell.
        EventBus.getDefault().register(this);

        //表情过滤
        edtTxt_row2.setFilters(new InputFilter[]{inputFilter});

        // Style settings for both chip rows are applied here, before either row is filled from the
        // network.
        flKeyword();

        //获取专家分类
        getQuestionClass();

        ChangeTextViewSpace creReward = (ChangeTextViewSpace) findViewById(R.id.tv_tv);
        creReward.setSpacing(5);
        creReward.setText("您发布的问题，自发布之日起20年内，任何用户付费阅读专家回答的，您均可获得付费金额5%的收入。");


        // The right-hand "发布" text is the publish button, wired just below.
        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this) .centerText("提问").rightText("发布");

        keeperTitleView.rightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty text, then length, then category. A length of 150 or
                // more is refused, so 149 characters pass and 150 fail, which matches the "n/150"
                // counter.
                if ("".equals(edtTxt_row2.getText().toString())) {
                    ToastUtils.showShortToast("请填写问题内容");
                } else if( edtTxt_row2.getText().length()>= 150){
                    Toast.makeText(WriteAskActivity.this, "您输入的内容，字数已超上限！", Toast.LENGTH_SHORT).show();
                }else if("".equals(expert)){
                    ToastUtils.showShortToast("请选择专业分类");
                }else{
                    // The publish button stays disabled until the server answers with a non-2000
                    // code or the request fails with a network error.
                    keeperTitleView.getRightText().setEnabled(false);
                    //摘要与标题相同
                    toQuestionAsk(edtTxt_row2.getText().toString(),edtTxt_row2.getText().toString());
                }
            }
        });

        // Keeps tv_text_num in step with the text length from the first edit on.
        edtTxt_row2.addTextChangedListener(mTextWatcher);
    }

    /**
     * Applies the same text size, color, spacing and padding to both chip rows; 0xff000000 is
     * opaque black.
     */
    private void flKeyword() {

        flKeyword.setTextSize(13);
        flKeyword2.setTextSize(13);

        flKeyword.setTextColor(0xff000000);
        flKeyword2.setTextColor(0xff000000);
        flKeyword.setHorizontalSpacing(8);
        flKeyword2.setHorizontalSpacing(8);
        flKeyword.setVerticalSpacing(8);
        flKeyword2.setVerticalSpacing(8);

        flKeyword.setTextPaddingH(20);
        flKeyword2.setTextPaddingH(20);
        flKeyword.setTextPaddingV(4);
        flKeyword2.setTextPaddingV(4);

    }

    /**
     * One handler serves three views bound in WriteAskActivity_ViewBinding and dispatches on the
     * view id.
     */
    @OnClick({R.id.iv_add_keyword,R.id.keywords_cell,R.id.keywords_cell2})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.keywords_cell://专家专业
                // The id "3" matches the suffix of the event ids handled in onEvent.
                startActivity(new Intent(this, FlowActivity.class).putExtra("id", "3"));
                break;
            case R.id.keywords_cell2://问题关键词分类
               readyGo(FlowKeywordActivity.class);
                break;
            case R.id.iv_add_keyword://添加关键词分类
                // A new popup is built on each click and stored in menuWindow_edit so the item
                // listener can read its text and dismiss it.
                menuWindow_edit = new PopupWindow_Edit(WriteAskActivity.this, item);
                // 显示窗口
                menuWindow_edit.showAtLocation(keeperTitleView,
                        Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置


                menuWindow_edit.setTitle("添加关键词");
                break;
        }
    }


    /**
     * Sends the title, issueMenu and the user's id; a response code of 2000 is treated as success.
     */
    private void toQuestionAsk(String issueTitle,String issueAbstract) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("issueTitle", issueTitle);
        jsonObject.addProperty("issueMenu", issueMenu);
        jsonObject.addProperty("issueUser", mUserInfo.getBody().getUserId());
        NetWork.getInstance().toQuestionAsk(getRoute(jsonObject.toString()))
                .subscribe(bean -> {
                    // On success the button stays disabled. The dialog's OK button closes this
                    // screen and opens AskDetailActivity with the new question id and the asker's
                    // id.
                    if (bean.getCode() == 2000) {
                        loadingprogress.dismiss();

                        new AlertDialog.Builder(WriteAskActivity.this).setTitle("提示").setMessage(bean.getMessage()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(WriteAskActivity.this, AskDetailActivity.class);
                                intent.putExtra("questionId", bean.getBody().getQuestionId());
                                intent.putExtra("questionUserId",mUserInfo.getBody().getUserId());
                                startActivity(intent);
                            }
                        }).create().show();


                    } else {
                        // On any other code the button is re-enabled, so the user can retry after
                        // reading the server message.
                        loadingprogress.dismiss();
                        keeperTitleView.getRightText().setEnabled(true);
                        new AlertDialog.Builder(WriteAskActivity.this).setTitle("提示").setMessage(bean.getMessage()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    keeperTitleView.getRightText().setEnabled(true);
                    ToastUtils.showLongToast("数据获取失败");
                });
    }


    /**
     * 获取问题分类
     */
    private void getQuestionClass() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("menuParent", "");
        NetWork.getInstance().getmenuClass()
                .subscribe(mc -> {
                    if (mc.getCode() == 2000) {
                        // Kept so that chip clicks can look up the menu id by name.
                        body=mc.getBody();
                        List<String> list=new ArrayList<>();
                        for (int i = 0; i <mc.getBody().size() ; i++) {
                            list.add(mc.getBody().get(i).getMenuName());
                        }

                        // Single-choice row: each click reports one name, which is matched against
                        // body to find its id.
                        flKeyword.setSingleChoiceViews(list, new FlowLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(String data, boolean isSelected, List<String> selectedList) {
                                expert=data;
                                System.out.println(expert);
                                // The loop does not stop at the first match. If two categories
                                // share a name, a request is sent for each, and issueMenu ends at
                                // the last one's id.
                                for (int i = 0; i < body.size(); i++) {
                                    if (body.get(i).getMenuName().equals(expert)) {
                                        issueMenu=body.get(i).getMenuId();
                                        getQuestionClass2(issueMenu);
                                    }
                                }

                            }
                        });


                    } else {
                        ToastUtils.showLongToast(mc.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * 获取问题分类
     */
    final void getQuestionClass2(String menuParent) {
        // Loads the keyword chips under menuParent for this user. It is called on each category
        // change and after each added keyword.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("menuParent",menuParent);
        jsonObject.addProperty("menuUser",mUserInfo.getBody().getUserId());
        NetWork.getInstance().getmenuClass2(jsonObject)
                .subscribe(mc -> {
                    if (mc.getCode() == 2000) {
                        List<String> list=new ArrayList<>();
                        for (int i = 0; i <mc.getBody().size() ; i++) {
                            list.add(mc.getBody().get(i).getMenuName());
                        }

                        // Rebuilds flKeyword2 on every load and passes the current keywordList
                        // along with the names.
                        flKeyword2.setViews(list, new FlowLayout.OnItemClickListener() {

                            @Override
                            public void onItemClick(String data, boolean isSelected, List<String> selectedList) {
                                Log.i("=====", "====>onItemClick" + selectedList.toString()); // 可以看到有选中时，点击就会显示选择集合
                                if (selectedList != null) {
                                    // Strips the brackets from List.toString; for example, [law,
                                    // tax] becomes "law, tax".
                                    keyword=selectedList.toString().replace("[","").replace("]","");
                                    // keywordList now refers to the selection list object itself,
                                    // so a later add in addKeyword goes into that same list.
                                    keywordList=selectedList;
                                }else
                                    keyword="";
                            }
                        },keywordList,0);




                    } else {
                        loadingprogress.dismiss();
                        ToastUtils.showLongToast("数据获取失败");
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    ToastUtils.showLongToast("数据获取失败");

                });
    }

    /**
     * 添加新标签
     */
    private void addKeyword(String menuName) {
        // Posts a new keyword for this user under the current category id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("menuUser",mUserInfo.getBody().getUserId());
        jsonObject.addProperty("menuName",menuName);
        jsonObject.addProperty("menuParent",issueMenu);
        NetWork.getInstance().addKeyword(jsonObject)
                .subscribe(keyword -> {
                    // The response body is not checked: any successful call adds the name to
                    // keywordList and then reloads the row under the same category.
                    keywordList.add(menuName);
                    getQuestionClass2(issueMenu);

                }, e -> {
                    loadingprogress.dismiss();
                    Log.i("网络请求异常: ", e + "");
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onDestroy() {


        super.onDestroy();
        // Pairs with the register call in onActivityInitData, so the bus stops holding this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The category picked in FlowActivity counts as a category chip picked on this form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuSelectEvent event) {
        // Ids other than the two below are ignored. "issueMenuName3" sets the name the publish
        // check needs; "issueMenu3" sets the id and reloads the keyword row.
        switch (event.getId()) {
            case "issueMenuName3":
                expert = event.getMenu();
                keywords_cell.setContent(expert);
                break;
            case "issueMenu3":
                issueMenu = event.getMenu();
                getQuestionClass2(issueMenu);
                break;
        }
    }


    /**
     * Updates the counter, so 37 characters show "37/150"; afterTextChanged warns at 150 or more.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tv_text_num.setText(s.length() + "/150");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // temp holds the CharSequence passed to beforeTextChanged. The warning removes no
            // text; only the publish check refuses long input.
            if (temp.length() >= 150) {
                Toast.makeText(WriteAskActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Rejects a whole insertion if any character in it matches the pattern: returning "" drops the
     * new text, while returning null keeps it unchanged. The classes cover two surrogate-pair
     * ranges and the U+2600–U+27FF block.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.showShortToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };



}
