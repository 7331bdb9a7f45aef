/*
 * Binds one question row to its views in a single constructor pass. It fills the title, author,
 * date, praise count and a cleaned content preview, then colors the stored search keyword, then
 * shows or hides widgets by the "money" preference: "2" hides the preview and shows an answer
 * count, and "1" shows the preview. A row click opens the question detail when a stored user
 * exists, and otherwise a login prompt. A click on the price view opens the payment screen. The
 * static helpers strip HTML and color a keyword, and the two listener fields serve the login
 * prompt.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.Question;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AskDetailActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.gui.payOrderActivity;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.RoundImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewHolder_lawyer {

    /**
     * Must be an Activity if the row is clicked with no stored user, because the login prompt
     * casts it.
     */
    Context cxt;
    Question.BodyBean.ListBean listBean;
    User muserInfo = new User();
    /**
     * Assigned only when the login prompt is built; both prompt listeners dismiss the prompt
     * through this field.
     */
    PopupWindow_confirm popupWindow_confirm;
    public LinearLayout lawyer_item;
    String [] issueTimeParts;
    public RoundImageView iv_img;
    public TextView tv_title,tv_content,tv_see,tv_msg,tv_name,tv_time,tv_money,tv_zan,tv_issue_num,new_msg;
    public ImageView iv_zan;
    public LinearLayout ln_more;
    public ViewHolder_lawyer(Context  context, View convertView, Question.BodyBean.ListBean listBeans) {
        // The stored user is read once per holder; a null result later sends row clicks to the
        // login prompt instead of the detail screen.
        String rawData = SPUtils.getInstance("userInfo").getString("userInfo");
        muserInfo = GsonUtils.fromJson(rawData,User.class);
        cxt=context;
        listBean=listBeans;
        lawyer_item=(LinearLayout)convertView.findViewById(R.id.ask);
        iv_img=(RoundImageView)convertView.findViewById(R.id.iv_img);
        tv_title=(TextView)convertView.findViewById(R.id.tv_title);
        tv_content=(TextView)convertView.findViewById(R.id.tv_content);
        tv_see=(TextView)convertView.findViewById(R.id.tv_see);
        tv_msg=(TextView)convertView.findViewById(R.id.tv_msg);
        tv_name=(TextView)convertView.findViewById(R.id.tv_name);
        tv_time=(TextView)convertView.findViewById(R.id.tv_time);
        tv_money=(TextView)convertView.findViewById(R.id.tv_money);
        tv_zan=(TextView)convertView.findViewById(R.id.tv_zan);
        tv_issue_num=(TextView)convertView.findViewById(R.id.tv_issue_num);
        new_msg=(TextView)convertView.findViewById(R.id.new_msg);
        iv_zan=(ImageView) convertView.findViewById(R.id.iv_zan);
        ln_more=(LinearLayout) convertView.findViewById(R.id.ln_more);
        tv_title.setText(listBean.getIssueTitle());
        // The new-answer badge is only toggled when the preference is "2"; otherwise its
        // visibility stays as the layout or an earlier binding left it.
        if("2".equals(SPUtils.getInstance("money").getString("money")))
        {
            if(listBean.getIsNewAnswer()==1){
                new_msg.setVisibility(View.VISIBLE);
            }else{
                new_msg.setVisibility(View.GONE);
            }
        }
        // A negative praise count picks the other icon and shows its magnitude, so -3 shows "3"
        // beside bad_icon while 3 shows "3" beside like_icon.
        if(listBean.getPraiseNum()<0)
        {
            iv_zan.setImageResource(R.mipmap.bad_icon);
        }else{
            iv_zan.setImageResource(R.mipmap.like_icon);
        }
        tv_zan.setText(""+Math.abs(listBean.getPraiseNum()));
        if(listBean.getIssueTime()!=null){
            // Only the part before the first space is shown, so a date-and-time value keeps just
            // its first part; a null time leaves the view's old text.
            issueTimeParts = listBean.getIssueTime().split(" ");
            tv_time.setText(issueTimeParts[0]);
        }

        tv_name.setText(listBean.getUserName());
        tv_see.setText(""+listBean.getPayNum());
        tv_msg.setText(""+listBean.getIssueNumber());
        if(listBean.getIssueContent()!=null){
            // A preview longer than 20 characters after cleaning gets two leading spaces, and the
            // first space (index 0 to 1) is drawn as the reply icon; a shorter one is shown as
            // plain text.
            if(delHTMLTag(listBeans.getIssueContent().replace("&nbsp;","").trim()).length()>20)
            {
                content= "  "+delHTMLTag(listBeans.getIssueContent().replace("&nbsp;","").trim());
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ImageSpan(cxt, R.mipmap.reply_icon2),0,1,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_content.setText(spannableString);
            }else{
                content=delHTMLTag(listBean.getIssueContent().replace("&nbsp;","").trim());
                tv_content.setText(content);
            }
        }else{
            // With no content, the content field stays null, so the keyword step below skips the
            // preview.
            tv_content.setText("暂无回答");
        }
        String questionkeyword = SPUtils.getInstance("questionKeyword").getString("questionKeyword");
        // Coloring runs after the plain text is set, because it replaces the view's text with a
        // spanned copy of the string it is given.
        if(content!=null&&!"".equals(content)){
            stringInterceptionChangeRed(tv_content,questionkeyword,content);
        }
        if(tv_title!=null&&!"".equals(tv_title)){
            stringInterceptionChangeRed(tv_title,questionkeyword,listBean.getIssueTitle());
        }
        // These two checks only change visibility; a value other than "1" or "2" leaves the layout
        // defaults in place.
        if(SPUtils.getInstance("money").getString("money").equals("2")){
            tv_money.setVisibility(View.VISIBLE);
            ln_more.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
            tv_issue_num.setVisibility(View.VISIBLE);
            // A count of 0 shows the placeholder text, and a count of 4 shows 4 inside the label.
            if(listBean.getIssueNumber()==0){
                tv_issue_num.setText("暂无回答");
            }else{
                tv_issue_num.setText("查看"+listBean.getIssueNumber()+"人回答");
            }

        }
        if(SPUtils.getInstance("money").getString("money").equals("1")){
            tv_money.setVisibility(View.VISIBLE);
            ln_more.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_issue_num.setVisibility(View.GONE);
        }
        Glide.with(cxt).load("https://api.example:30050/images/" + listBean.getUserAvatar())
                .placeholder(R.mipmap.default_avatar)
                .into(iv_img);
        lawyer_item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The refresh flag is cleared before any navigation or prompt.
                SPUtils.getInstance("onRefresh").put("onRefresh","0");
                if(muserInfo!=null){
                    if("2".equals(SPUtils.getInstance("money").getString("money")))
                    {
                        // Tells the server the new answer was seen; the request does not hold up
                        // opening the detail screen.
                        cancleNewAnswer(listBean.getIssueId());
                    }
                    Intent intent=new Intent();
                    intent.setClass(context, AskDetailActivity.class);
                    intent.putExtra("questionId",listBean.getIssueId());
                    intent.putExtra("questionUserId",listBean.getUserId());
                    cxt.startActivity(intent);
                }
                else{
                    // The popup takes loginClick and cancle, which both dismiss it through the
                    // field assigned here.
                    popupWindow_confirm=new PopupWindow_confirm((Activity) cxt,loginClick,cancle);
                    popupWindow_confirm.showAtLocation(iv_img, Gravity.CENTER,0,0);
                    popupWindow_confirm.setCenterText("您还未登录，是否去登录？");
                }

            }
        });
        tv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, payOrderActivity.class);
                // Preference "1" sends getIssueIdId under the key "issueId"; any other value sends
                // getIssueId under "questionId".
                if(SPUtils.getInstance("money").getString("money").equals("1"))
                {
                intent.putExtra("issueId",listBean.getIssueIdId());
                } else{
                    intent.putExtra("questionId",listBean.getIssueId());
                }
                cxt.startActivity(intent);

            }
        });


    }

    /**
     * The request's result is ignored and any error is only logged, so nothing in the list changes
     * here.
     */
    private void cancleNewAnswer(String questionId) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("detailQuestionId",questionId);
        NetWork.getInstance().cancleNewAnswer(jsonObject).subscribe(t -> {
        }, e -> {
            Log.i("网络请求异常: ", e + "");
        });
    }
    /**
     * 去除多余标签
     */
    public static String delHTMLTag(String htmlStr) {
        // 定义script ， style ， html标签的正则表达式
        String regExscript = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // script
        String regExstyle = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // style
        String regExhtml = "<[^>]+>"; // HTML标签
        // This pattern removes every whitespace character, not only those at the ends, so "a
        // <b>b</b> c" becomes "abc".
        String regExspace = "\\s*|\t|\r|\n";// 其他

        // Script and style blocks are removed with their contents before bare tags, so their inner
        // text does not survive; all four patterns ignore case.
        Pattern pscript = Pattern
                .compile(regExscript, Pattern.CASE_INSENSITIVE);
        Matcher mscript = pscript.matcher(htmlStr);
        htmlStr = mscript.replaceAll(""); // 过滤script标签
        Pattern pstyle = Pattern.compile(regExstyle, Pattern.CASE_INSENSITIVE);
        Matcher mstyle = pstyle.matcher(htmlStr);
        htmlStr = mstyle.replaceAll(""); // 过滤style标签
        Pattern phtml = Pattern.compile(regExhtml, Pattern.CASE_INSENSITIVE);
        Matcher mhtml = phtml.matcher(htmlStr);
        htmlStr = mhtml.replaceAll(""); // 过滤html标签
        Pattern pspace = Pattern.compile(regExspace, Pattern.CASE_INSENSITIVE);
        Matcher mspace = pspace.matcher(htmlStr);
        htmlStr = mspace.replaceAll(""); // 过滤空格回车标签
        return htmlStr.trim(); // 返回文本字符串
    }
    /**
     * 设置获取字符串子字符串并且变色处理
     * @param cs 控件
     * @param keyword 需要变色的字符串
     * @param allText 全部文本
     */
    public static void stringInterceptionChangeRed(TextView cs, String keyword,String allText){
        // Only the first occurrence is colored, with a fixed color from start to start plus
        // length; for example, "dispute" in "lease dispute" gives start 6 and end 13. A null or
        // blank keyword, or one not found in allText, leaves the text unchanged. allText must not
        // be null, since contains is called on it.
        if(keyword!=null&&keyword.trim().length()!=0){
            if(allText.contains(keyword)){
                int start = allText.indexOf(keyword);
                int len = keyword.length();
                int end = start + len;

                if(end==0||start==-1){
                    return;
                }
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                spannableBuilder.append(allText);
                ForegroundColorSpan look = new ForegroundColorSpan(Color.parseColor("#fff66363"));
                spannableBuilder.setSpan(look, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                cs.setText(spannableBuilder);
            }

        }

    }
    /**
     * content holds the cleaned preview handed to the keyword step. loginClick opens the login
     * screen and then closes the prompt.
     */
    String content; private View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(cxt, LoginActivity.class);
            cxt.startActivity(intent);
            popupWindow_confirm.dismiss();
        }
    };
    /**
     * Closes the login prompt without navigating.
     */
    private View.OnClickListener cancle = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow_confirm.dismiss();
        }
    };

}
