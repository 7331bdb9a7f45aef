/*
 * Screen where the signed-in user writes a new answer to a question or edits an existing one, sets
 * its price, picks keywords and then publishes it. Startup reads the stored user and checks the
 * intent extras. A questionId loads the question, and an issueId loads the existing answer, which
 * then loads its question. The question's menu id then drives the fetch of keyword options. The
 * answer text, price and keyword selection live in fields that the popups and the flow layout
 * update. The publish button reads those fields to build a request for either the update endpoint
 * or the create endpoint.
 */
package com.brilenix.zhifa.gui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.QuestionDetail;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.PopupWindow_Edit;
import com.brilenix.zhifa.view.PopupWindow_price;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//回答
public class WriteAnswerActivity extends BaseActivity implements View.OnTouchListener{

    @BindView(R.id.edtTxt_row)
    EditText edtTxt_row;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.price_cell)
    Cell price_cell;

    /**
     * Parsed from the "userInfo" preference at startup; its user id goes into every request body
     * built here.
     */
    User userInfo;

    private QuestionDetail.BodyBean question;
    String questionTitle = "";
    /**
     * Parent question id, taken from the intent or replaced by the issueParent of the loaded
     * answer when editing.
     */
    String questionId = "";
    /**
     * Sent as issuePrice. Starts at "1" to match the "1元" shown in price_cell; an edited answer
     * starts at its own price.
     */
    String issuePrice = "1";
    /**
     * Non-null only when editing an existing answer, and it makes publish call updateComment
     * instead of toQuestionAsk.
     */
    String issueId = null;

    /**
     * Selected keywords joined with ", ", e.g. "a, b"; publish refuses to go on while this is
     * empty.
     */
    String keyword = "";
    /**
     * Menu id of the question, set by getQuestionDetail and used as menuParent both when fetching
     * keyword options and when adding a keyword.
     */
    String issueMenu = "";
    /**
     * Current keyword selection, handed to the flow layout as its preselected entries each time
     * the options are rebuilt.
     */
    List<String> keywordList = new ArrayList<String>();

    PopupWindow_price popupWindow_price;
    PopupWindow_Edit menuWindow_edit;

    @BindView(R.id.fl_keyword2)
    FlowLayout flKeyword2;
    @BindView(R.id.iv_add_keyword)
    TextView iv_add_keyword;

    @Override
    protected void onActivityInitData() {
        userInfo =  GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        flKeyword();

        // Both extras may be present, in which case the question loads here and again once
        // getCommentDetail has the answer's parent id.
        if (getIntent().getStringExtra("questionId") != null){
            questionId = getIntent().getStringExtra("questionId");
            getQuestionDetail(questionId);
        }

        if (getIntent().getStringExtra("issueId") != null){
            issueId = getIntent().getStringExtra("issueId");
            questionTitle = getIntent().getStringExtra("questionTitle");
            // The intent's title shows at once; getQuestionDetail later overwrites it with the
            // fetched title.
            tv_title.setText(questionTitle);
            getCommentDetail();
        }


        edtTxt_row.setHint("请输入回答...您回答之后,任何用户付费阅读的，您均可获得付费金额60% - 70%的收入，建议在电脑端登录www.answers.example编写。");
        // Every typed or pasted chunk passes through inputFilter, which rejects chunks that
        // contain emoji.
        edtTxt_row.setFilters(new InputFilter[]{inputFilter});
        // onTouch lets this text box scroll while it sits inside a scrolling parent.
        edtTxt_row.setOnTouchListener(this);

        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("回答").rightText("发布");

        price_cell.setIconVisible(View.GONE)
                .setTitle("收费金额")
                .setContentVisible(View.VISIBLE)
                .setContent("1元")
                .setLineVisible(View.INVISIBLE);

        keeperTitleView.rightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty text, fewer than 150
                // chars of plain text (counted as UTF-16 units), then no keyword selected.
                if ("".equals(edtTxt_row.getText().toString())){
                    ToastUtils.showShortToast("请填写回答内容");
                }else if (edtTxt_row.getText().toString().length()<150){
                    ToastUtils.showShortToast("回答内容不得少于150字");
                }else if ("".equals(keyword)){
                    ToastUtils.showShortToast("请选择关键词");
                }else {
                    loadingprogress.show();
                    // Publish stays disabled until the request fails or returns a code other than
                    // 2000; on success the screen closes.
                    keeperTitleView.getRightText().setEnabled(false);
                    if (issueId != null){
                        // Html.toHtml writes non-ASCII characters as numeric entities (&#NNNN;),
                        // and convertToChinese turns these back into characters before the content
                        // is sent.
                        updateComment(issueId,convertToChinese(Html.toHtml(new SpannableString(edtTxt_row.getText()))));
                    }else {
                        toQuestionAsk(questionId,convertToChinese(Html.toHtml(new SpannableString(edtTxt_row.getText()))));
                    }
                }
            }
        });
    }



    /**
     * Rejects a whole input chunk if any character in it falls in the listed ranges: surrogate
     * pairs whose high half is D83C or D83D, or U+2600 to U+27FF. Returning "" discards the chunk,
     * while null keeps it unchanged.
     */
    InputFilter inputFilter = new InputFilter() {

        //匹配表情符号的正则
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            //输入中含有表情则拒绝本次输入
            if (emojiMatcher.find()) {
                ToastUtils.showShortToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };


    /**
     * While the text can scroll, the parent is asked not to intercept touches, so drags scroll the
     * text instead of the page; the request is released on ACTION_UP. Returning false keeps the
     * EditText's own touch handling, such as cursor placement.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.edtTxt_row) {
            if (canVerticalScroll(edtTxt_row)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }


    //EditText竖直方向是否可以滚动
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // The content exactly fits the visible area, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // True when scrolled away from the top, or more than one pixel short of the bottom.
        // Example: content 900 and visible 400 give a difference of 500, so scrollY 0 returns true
        // because 0 < 499.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }



    /**
     * Only styles the flow layout; its tags are filled later by getQuestionClass2.
     */
    private void flKeyword(){

        flKeyword2.setTextSize(13);//标签字体大小
        flKeyword2.setTextColor(Color.BLACK);//标签字体颜色
        flKeyword2.setHorizontalSpacing(8);//标签左右间距
        flKeyword2.setVerticalSpacing(8);//标签上下间距
        flKeyword2.setTextPaddingH(20);//标签内部左右内间距
        flKeyword2.setTextPaddingV(4);//标签内部上下内间距

    }

    /**
     * Each click builds a new popup and keeps it in a field, because the confirm listeners read
     * the entered value back from that field.
     */
    @OnClick({R.id.price_cell, R.id.iv_add_keyword})
    void clicked(View view) {

        switch (view.getId()) {
            case R.id.iv_add_keyword://添加关键词
                menuWindow_edit = new PopupWindow_Edit(WriteAnswerActivity.this, addKeywordOnClick);
                //显示窗口
                menuWindow_edit.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
                menuWindow_edit.setTitle("添加关键词");
                break;
            case R.id.price_cell://选择收费金额
                // priceOnClick handles a pick from the list, and customOnClick opens the
                // free-amount editor.
                popupWindow_price = new PopupWindow_price(WriteAnswerActivity.this, priceOnClick, customOnClick);
                //显示窗口
                popupWindow_price.showAtLocation(keeperTitleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                popupWindow_price.setTitle("选择收费金额");
                popupWindow_price.setList("元");
                break;
        }
    }

    /**
     * A pick of "0" displays as free but is still stored as "0" in issuePrice. An empty pick
     * leaves the price unchanged and only shows a toast.
     */
    private View.OnClickListener priceOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (!popupWindow_price.payminute().equals("")) {
                if (popupWindow_price.payminute().equals("0")) {
                    price_cell.setContent("免费");
                } else {
                    price_cell.setContent(popupWindow_price.payminute() + "元");
                }
                issuePrice = popupWindow_price.payminute();
            } else {
                ToastUtils.showShortToast("请选择收费金额");
            }
        }
    };

    /**
     * Reuses the menuWindow_edit field, replacing any keyword editor held there, and limits input
     * to digits.
     */
    private View.OnClickListener customOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //实例化popupwindow
            menuWindow_edit = new PopupWindow_Edit(WriteAnswerActivity.this, editPriceOnClick);
            //显示窗口
            menuWindow_edit.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
            menuWindow_edit.setTitle("收费金额(元)");
            menuWindow_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    };

    //自定义价格
    private View.OnClickListener editPriceOnClick = new View.OnClickListener() {
        // The popup closes in both branches, so an empty entry just discards the edit after the
        // toast.
        public void onClick(View v) {
            if (!menuWindow_edit.getEditcontent().equals("")) {
                price_cell.setContent(menuWindow_edit.getEditcontent() + "元");
                issuePrice = menuWindow_edit.getEditcontent();
            } else {
                ToastUtils.showLongToast("请输入收费金额！");
            }

            //隐藏窗口
            menuWindow_edit.dismiss();
        }
    };


    //添加关键词
    private View.OnClickListener addKeywordOnClick = new View.OnClickListener() {
        // The keyboard is hidden before dismissing, while the edit field's window token is still
        // attached.
        public void onClick(View v) {

            if (!menuWindow_edit.getEditcontent().equals("")) {
                addKeyword(menuWindow_edit.getEditcontent());
            } else {
                ToastUtils.showLongToast("请输入内容");
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(menuWindow_edit.getEditText().getWindowToken(), 0);

            //隐藏窗口
            menuWindow_edit.dismiss();
        }
    };

    //添加关键词
    private void addKeyword(String menuName){
        // The new keyword is created under the question's menu (issueMenu) and owned by the
        // current user.
        JsonObject object = new JsonObject();
        object.addProperty("menuUser", userInfo.getBody().getUserId());
        object.addProperty("menuName",menuName);
        object.addProperty("menuParent",issueMenu);

        NetWork.getInstance()
                .addKeyword(object)
                .subscribe(mcb -> {

                    // After a successful add, the keyword is marked selected, keyword is rebuilt
                    // from the selection, and the list is refetched, so it appears among the
                    // options.
                    keywordList.add(menuName);
                    keyword = keywordList.toString().replace("[", "").replace("]", "");
                    // Refetching with the same menu id rebuilds the tags with keywordList
                    // preselected, so the new keyword also shows as selected.
                    getQuestionClass2(issueMenu);

                }, throwable -> {
                    // A failed add only dismisses progress and logs, so the keyword selection
                    // stays as it was.
                    loadingprogress.dismiss();
                    Log.i("网络请求异常: ", "" + throwable);
                });
    }


    /**
     * 将文本中 &#数字; 或 &#x十六进制; 形式的字符实体转换为对应的字符
     */
    private static String convertToChinese(String str) {
        System.out.println("--------data str---->" + str);
        if (str == null || str.length() == 0) {
            return str;
        }
        // i holds the index of the current "&#", and the loop ends once indexOf finds no further
        // one and returns -1.
        int i = 0;
        StringBuffer sb = new StringBuffer();
        while (i > -1) {
            // First pass only: copy the text before the first entity, or return the input
            // unchanged if it has none. When the string starts with "&#", k is 0 and nothing is
            // copied.
            if (i == 0) {
                int k = str.indexOf("&#");
                if (i != k) {
                    i = k;
                }
                if (i > 0)
                    sb.append(str.substring(0, i));
                if (i == -1) {
                    return str;
                }
            }
            // Skip "&#" and read the number up to the next ';'; a leading x or X switches parsing
            // to hexadecimal.
            i = i + 2;
            int j = str.indexOf(";", i);
            if (j != -1) {
                int radix = 10;
                String substring = str.substring(i, j);
                char firstChar = substring.charAt(0);
                if (firstChar == 'x' || firstChar == 'X') {
                    radix = 16;
                    substring = substring.substring(1);
                }
                try {
                    // appendCodePoint writes code points above U+FFFF as surrogate pairs. A number
                    // that fails to parse is skipped after its stack trace is printed.
                    sb.appendCodePoint(Integer.parseInt(substring, radix));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Copy the literal text between this ';' and the next "&#", and when none remains copy
            // the tail after the last ';'. Example: "a&#65;b&#x42;c" gives "a", "A", "b", "B",
            // "c", i.e. "aAbBc".
            i = str.indexOf("&#", j);
            if ((i - j) > 1)
                sb.append(str.substring(j + 1, i));
            if (i == -1) {
                int temp = j + 1;
                int length = str.length();
                if (temp != length) {
                    sb.append(str.substring(temp, length));
                }
            }
        }
        return sb.toString();
    }

    //更改回答
    private void updateComment(String issueId, String answer){
        // Same body as toQuestionAsk plus issueId, which identifies the answer being changed.
        JsonObject object = new JsonObject();
        object.addProperty("issueUser", userInfo.getBody().getUserId());
        object.addProperty("issueId",issueId);
        object.addProperty("issueParent", questionId);
        object.addProperty("issueContent",answer);
        object.addProperty("keyword",keyword);

        // The introduction is either the first 100 chars of the plain editor text, or the HTML
        // itself when the HTML has at most 120 chars.
        if (answer.length()>120){
            object.addProperty("issueIntroduction", edtTxt_row.getText().toString().substring(0,100));
        }else {
            object.addProperty("issueIntroduction", answer);
        }

        object.addProperty("issuePrice", issuePrice);
        // Income goes to the answering user, unless an invitationId extra is present; then
        // issueIncomeUser is overwritten with the invitationUserId extra.
        object.addProperty("issueIncomeUser",userInfo.getBody().getUserId());
        if (getIntent().getStringExtra("invitationId") != null){
            object.addProperty("invitationId",getIntent().getStringExtra("invitationId"));
            object.addProperty("issueIncomeUser",getIntent().getStringExtra("invitationUserId"));
        }

        NetWork.getInstance()
                .updateComment(object)
                .subscribe(bean -> {
                    // Code 2000 counts as success. Any other code, or a thrown error, re-enables
                    // publish so the user can retry.
                    if (bean.getCode() == 2000) {
                        loadingprogress.dismiss();
                        ToastUtils.showShortToast("发布成功!");
                        finish();
                    }else {
                        loadingprogress.dismiss();
                        keeperTitleView.getRightText().setEnabled(true);
                        ToastUtils.showShortToast("发布失败!");
                    }
                }, throwable -> {
                    loadingprogress.dismiss();
                    keeperTitleView.getRightText().setEnabled(true);
                    ToastUtils.showLongToast("数据加载失败");
                });
    }

    //提交回答
    private void toQuestionAsk(String questionId, String answer){
        // Creates a new answer under questionId and builds the same fields as updateComment,
        // without issueId.
        JsonObject object = new JsonObject();
        object.addProperty("issueUser", userInfo.getBody().getUserId());
        object.addProperty("issueParent", questionId);
        object.addProperty("issueContent",answer);
        object.addProperty("keyword",keyword);


        if (answer.length()>120){
            object.addProperty("issueIntroduction", edtTxt_row.getText().toString().substring(0,100));
        }else {
            object.addProperty("issueIntroduction", answer);
        }

        object.addProperty("issuePrice", issuePrice);
        object.addProperty("issueIncomeUser",userInfo.getBody().getUserId());
        if (getIntent().getStringExtra("invitationId") != null){
            object.addProperty("invitationId",getIntent().getStringExtra("invitationId"));
            object.addProperty("issueIncomeUser",getIntent().getStringExtra("invitationUserId"));
        }
        System.out.println("111======" + getIntent().getStringExtra("invitationId"));
        NetWork.getInstance()
                .toAnswer(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        loadingprogress.dismiss();
                        ToastUtils.showShortToast("发布成功!");
                        finish();
                    }else {
                        loadingprogress.dismiss();
                        keeperTitleView.getRightText().setEnabled(true);
                        ToastUtils.showShortToast("发布失败!");
                    }
                }, throwable -> {
                    loadingprogress.dismiss();
                    keeperTitleView.getRightText().setEnabled(true);
                    ToastUtils.showLongToast("数据加载失败");
                });
    }

    private void invitationUser(String invitationCode){
        JsonObject object = new JsonObject();
        object.addProperty("issueUser", userInfo.getBody().getUserId());
        object.addProperty("issueParent", invitationCode);

        NetWork.getInstance()
                .invitationUser(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        bean.getBody();
                    }
                }, throwable -> {
                    loadingprogress.dismiss();
                    ToastUtils.showLongToast("数据加载失败");
                });
    }


    private void getCommentDetail(){
        // Loads the answer being edited, sending the answer id and the user id under both the
        // detail keys and the pay keys.
        JsonObject object = new JsonObject();
        object.addProperty("detailIssueId",issueId);
        object.addProperty("detailIssueUser",userInfo.getBody().getUserId());
        object.addProperty("payIssue",issueId);
        object.addProperty("payUser",userInfo.getBody().getUserId());

        NetWork.getInstance()
                .getCommentDetail(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {

                        // Fills the price, the text (HTML parsed back into spans) and the keywords
                        // from the stored answer, then loads its question, whose menu id drives
                        // the keyword options.
                        price_cell.setContent(bean.getBody().getIssuePrice() + "元");
                        issuePrice = bean.getBody().getIssuePrice() + "";
                        questionId = bean.getBody().getIssueParent();
                        edtTxt_row.setText(Html.fromHtml(bean.getBody().getIssueContent()));
                        keyword = bean.getBody().getKeyword();
                        // The split accepts both "a,b" and "a, b"; a null keyword leaves
                        // keywordList as it was.
                        if (keyword != null)
                            keywordList = new ArrayList<String>(Arrays.asList(keyword.split(",\\s*")));
                        getQuestionDetail(questionId);


                    }else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, throwable -> {
                    // Progress is dismissed only while the screen is still open.
                    if (!isFinishing()) {
                        loadingprogress.dismiss();
                    }
                    Log.i("网络请求异常: ", "" + throwable);
                });
    }

    private void getQuestionDetail(String questionId){
        JsonObject object = new JsonObject();
        object.addProperty("detailQuestionId",questionId);
        // JsonObject.add with null stores JsonNull, so the key is sent with a JSON null value.
        object.add("detailQuestionUser",null);


        NetWork.getInstance()
                .getQuestionDetail(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        tv_title.setText(bean.getBody().getIssueTitle());
                        // issueMenu is set here, before the options load, because addKeyword later
                        // sends it as the parent.
                        issueMenu = bean.getBody().getIssueMenu();
                        getQuestionClass2(bean.getBody().getIssueMenu());
                    }else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, throwable -> {
                    if (!isFinishing()) {
                        loadingprogress.dismiss();
                    }
                    Log.i("网络请求异常: ", "" + throwable);
                });
    }

    private void getQuestionClass2(String menuParent){
        JsonObject object = new JsonObject();
        object.addProperty("menuParent",menuParent);
        object.addProperty("menuUser",userInfo.getBody().getUserId());

        NetWork.getInstance()
                .getmenuClass2(object)
                .subscribe(mcb -> {
                    if (mcb.getCode() == 2000) {
                        // Option names are collected in the order the server returns them.
                        List<String> questionlist = new ArrayList<String>();
                        for (int i = 0; i < (mcb.getBody().size()); i++) {
                            questionlist.add(mcb.getBody().get(i).getMenuName());
                        }

                        // setViews rebuilds the tags from questionlist with keywordList
                        // preselected; each tap hands the listener a strList that becomes the new
                        // selection.
                        flKeyword2.setViews(questionlist, new FlowLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(String str, boolean isSelected, List<String> strList) {
                                Log.i("=====","====>onItemClick" + strList.toString());
                                if (strList != null){
                                    // The list's toString joins items with ", ". Removing the
                                    // brackets gives "a, b" with a space, which the split in
                                    // getCommentDetail also accepts.
                                    keyword = strList.toString().replace("[", "").replace("]", "");
                                    keywordList = strList;
                                }else {
                                    // A null list clears keyword but leaves keywordList unchanged.
                                    keyword = "";
                                }
                            }
                        }, keywordList, 0);
                        System.out.println("==>" + keywordList.toString());
                    }else {
                        loadingprogress.dismiss();
                        ToastUtils.showLongToast("数据获取失败");
                    }
                }, throwable -> {
                    loadingprogress.dismiss();
                    ToastUtils.showLongToast("数据获取失败");
                });
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_answer;
    }
}
