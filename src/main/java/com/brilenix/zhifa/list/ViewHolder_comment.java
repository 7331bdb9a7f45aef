/*
 * Binds one issue comment entry to a row view in the constructor. It loads the author avatar and
 * fills the content, counts, price, date part of the issue time, title and author name. Tapping
 * the comment opens CommentsDetailActivity if a stored user record was parsed, and otherwise asks
 * the user to log in. Tapping the author opens AuthInfoActivity. Static helpers space paragraphs
 * using image spans and strip HTML tags from text.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.IssueList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.gui.CommentsDetailActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.ConfirmDialog;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ViewHolder_comment {
    IssueList.BodyBean.ListBean mlistBean;
    public RelativeLayout rl_user;
    public RoundImageView iv_touxiang;
    public TextView tv_name,tv_price,tv_title,tv_comment,tv_zan_num,tv_time,tv_see,tv_call,tv_bad_zan_num;
    Context cxt;
    String[] str;

     public ImageView iv_zan;
    public LinearLayout ln_comment;

    PopupWindow_confirm menuWindow_confirm;


    String IsThumbup="";
    String money = "";
    String id="";
    String orderIncomeUser = "";
    String payType = "";
    int ispay=0;
    /**
     * Read once when the holder is created, from the userInfo preferences. A null value means no
     * logged-in user, and taps then go to the login prompt.
     */
    User userInfo=GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
    public ViewHolder_comment(Context cxt, View v, IssueList.BodyBean.ListBean listBean){
        this.cxt=cxt;
        mlistBean=listBean;
        ln_comment=v.findViewById(R.id.ln_comment);
        rl_user=v.findViewById(R.id.rl_user);
        iv_touxiang=v.findViewById(R.id.iv_touxiang);
        tv_name=v.findViewById(R.id.tv_name);
        tv_see=v.findViewById(R.id.tv_see);
        tv_price=v.findViewById(R.id.tv_price);
        tv_bad_zan_num=v.findViewById(R.id.tv_bad_zan_num);
        tv_call=v.findViewById(R.id.tv_call);
        tv_title=v.findViewById(R.id.tv_title);
        tv_comment=v.findViewById(R.id.tv_comment);
        tv_zan_num=v.findViewById(R.id.tv_zan_num);
        tv_time=v.findViewById(R.id.tv_time);

        Glide.with(cxt)
                .load("https://www.app-server.example:30050/images/" + listBean.getUserAvatar())
                .placeholder(R.mipmap.default_avatar)
                .into(iv_touxiang);
        // Requires non-null content, because contains is called on it first.
        setParagraphSpacing(cxt,tv_comment,listBean.getIssueContent(),10,3);

        // Shows the content as a plain string with script and style blocks and every remaining tag
        // removed.
        tv_comment.setText(delHTMLTag(listBean.getIssueContent()));

        tv_zan_num.setText(listBean.getIssuePraise()+"");
        tv_bad_zan_num.setText(listBean.getIssueBad()+"");
        tv_see.setText(listBean.getIssueBrowse()+"");
        tv_price.setText(listBean.getIssuePrice()+"元");
        if(listBean.getIssueTime()!=null) {
            // Keeps only the text before the first space, so a yyyy-MM-dd HH:mm:ss value shows
            // just its date part.
            str = listBean.getIssueTime().split(" ");
            tv_time.setText(str[0]);
        }
        tv_title.setText(listBean.getTitle());
        tv_name.setText(listBean.getUserName());
         money = ""+listBean.getIssuePrice();
         // id comes from the parent issue, not from this entry's own issue id.
         id=""+listBean.getIssueParent();
         orderIncomeUser = ""+listBean.getIssueUser();

        //查看评论详情
        ln_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No parsed user record means the login dialog is shown instead of the details.
                if(userInfo==null){
                    isLogin();
                }else {
                    Intent intent = new Intent();
                    intent.setClass(cxt, CommentsDetailActivity.class);
                    intent.putExtra("issueId",mlistBean.getIssueId());
                    intent.putExtra("issueUserId",mlistBean.getIssueUser());
                    cxt.startActivity(intent);
                }
            }
        });

        //查看用户信息
        rl_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false under invitationType before opening the author profile, as the
                // agent approval holder does.
                SPUtils.getInstance("invitationType").put("invitationType",false);
                Intent intent = new Intent();
                intent.setClass(cxt, AuthInfoActivity.class);
                intent.putExtra("authId",mlistBean.getIssueUser());
                intent.putExtra("userType", false);
                cxt.startActivity(intent);
            }
        });
    }




    /**
     * 未登录
     */
    private void isLogin() {

        // Confirming dismisses the dialog and then opens LoginActivity; cancelling only dismisses
        // it.
        new ConfirmDialog.Builder(cxt)
                .setTitle("登录")
                .setMessage("您还未登录，是否去登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(cxt, LoginActivity.class);
                        cxt.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    /**
     * Wraps the JSON text in an OkHttp body with the media type application/json; charset=utf-8.
     */
    protected RequestBody getRoute(String paramJson){
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson);
        return json;
    }

    /**
     * textView段落之间间距(比行间间距大)
     *
     * @param textView         需要加间距的textView
     * @param content          内容
     * @param paragraphSpacing 段落间距
     * @param lineSpacing      行间距
     */
    public static void setParagraphSpacing(Context context, TextView textView, String content, int paragraphSpacing, int lineSpacing) {
        //不含换行时直接显示原字串
        if(!content.contains("\n")){
            // Text without a newline gets no spans, so it is shown exactly as passed.
            textView.setText(content);
            return ;
        }
        // Each newline gets a carriage return after it. That gives each new paragraph a first
        // character for the image span to replace.
        String line = "\n\r";
        content = content.replace("\n", line);
        int index = content.indexOf(line);
        List<Integer> enterIndex = new ArrayList<>();
        enterIndex.add(index);
        // The search restarts at index + 2 to skip the two-character pair just found. For a\nb\nc,
        // which becomes a\n\rb\n\rc, it collects 1 and 4.
        while (index != -1) {
            index = content.indexOf(line, index + 2);
            if (index != -1) {
                enterIndex.add(index);
            }
        }
        float defaultLineHeight = textView.getLineHeight();
        SpannableString spannableString = new SpannableString(content);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.paragraph_space);
        float density = context.getResources().getDisplayMetrics().density;

        drawable.setBounds(0, 0, 1, (int) ((defaultLineHeight - lineSpacing * density) / 1.2 + (paragraphSpacing - lineSpacing) * density));
        ImageSpan span = null;
        for (int i : enterIndex) {
            // Each span covers the carriage return at i + 1. The tall, narrow image starts the
            // next line, so that line grows by the drawable's height. All spans share the one
            // drawable and its bounds.
            span = new ImageSpan(drawable);
            spannableString.setSpan(span, i + 1, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    public static String delHTMLTag(String htmlStr){
        String regEx_script="<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style="<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html="<[^>]+>"; //定义HTML标签的正则表达式

        // Script and style blocks are removed before generic tags; otherwise their inner text
        // would survive once the tags were gone. All three patterns ignore case.
        Pattern p_script=Pattern.compile(regEx_script,Pattern.CASE_INSENSITIVE);
        Matcher m_script=p_script.matcher(htmlStr);
        htmlStr=m_script.replaceAll(""); //过滤script标签

        Pattern p_style=Pattern.compile(regEx_style,Pattern.CASE_INSENSITIVE);
        Matcher m_style=p_style.matcher(htmlStr);
        htmlStr=m_style.replaceAll(""); //过滤style标签

        // Matches any < through the next >. For <p>Hi<script>x</script></p>, the first pass leaves
        // <p>Hi</p> and this pass leaves Hi. Entities such as &nbsp; are left as they are.
        Pattern p_html=Pattern.compile(regEx_html,Pattern.CASE_INSENSITIVE);
        Matcher m_html=p_html.matcher(htmlStr);
        htmlStr=m_html.replaceAll(""); //过滤html标签

        return htmlStr.trim(); //返回文本字符串
    }


}
