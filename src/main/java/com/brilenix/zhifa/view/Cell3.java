/*
 * Compound list row inflated from widget_cell3 that caches its title, two content texts, icon, the
 * images iv_row_line and iv_row_line2, arrow, read flag and important marker. It then exposes
 * chained setters for text, color, boldness, gravity and visibility. Every setter returns this, so
 * a row can be configured in one expression.
 */
package com.brilenix.zhifa.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;

public class Cell3 extends FrameLayout {
    private RelativeLayout widget_cell;
    private TextView tv_row_title;
    private TextView tv_row_content,tv_row_content2,iv_readflag,tv_row_important;
    private ImageView iv_row_icon,iv_row_line,iv_row_line2;
    private ImageView iv_row_arrow;
    /**
     * This (Context, AttributeSet) form is the only constructor, the one layout inflation calls.
     */
    public Cell3(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_cell3, this);
        widget_cell=(RelativeLayout)findViewById(R.id.widget_cell);
        tv_row_title =(TextView)findViewById(R.id.tv_row_title);
        tv_row_content =(TextView)findViewById(R.id.tv_row_content);
        tv_row_content2=(TextView)findViewById(R.id.tv_row_content2);
        iv_row_icon =(ImageView)findViewById(R.id.iv_row_icon);
        iv_row_line =(ImageView)findViewById(R.id.iv_row_line);
        iv_row_line2=(ImageView)findViewById(R.id.iv_row_line2);
        iv_row_arrow =(ImageView)findViewById(R.id.iv_row_arrow);
        iv_readflag =(TextView)findViewById(R.id.iv_readflag);
        tv_row_important =(TextView)findViewById(R.id.tv_row_important);
    }
    public Cell3 setTitle(String title){
        this.tv_row_title.setText(title);
        return this;
    }
    /**
     * Parses strings such as "#333333" with Color.parseColor, which throws
     * IllegalArgumentException for unknown values. The String overload of setContentColor follows
     * the same rule.
     */
    public Cell3 setTitleTextColor(String color){
        this.tv_row_title.setTextColor(Color.parseColor(color));
        return this;
    }
    /**
     * Takes a packed ARGB int such as Color.RED or 0xFF333333, not a resource id.
     */
    public Cell3 setTitleColor(int color){
        this.tv_row_title.setTextColor(color);
        return this;
    }

    public Cell3 setContent(String content){
        this.tv_row_content.setText(content);
        return this;
    }
    public Cell3 setContent2(String content2){
        this.tv_row_content2.setText(content2);
        return this;
    }

    /**
     * Takes Gravity constants, which can be combined with |, e.g. Gravity.RIGHT |
     * Gravity.CENTER_VERTICAL.
     */
    public Cell3 setContentgrary(int grary){
        this.tv_row_content.setGravity(grary);
        return this;
    }

    /**
     * Turns synthetic bold on or off through the text paint; a null Boolean throws
     * NullPointerException when it is unboxed. Overload resolution picks between this and the
     * String overload by argument type.
     */
    public Cell3 setContentColor(Boolean bold){
        this.tv_row_content.getPaint().setFakeBoldText(bold);
        return this;
    }
    /**
     * Returns the text currently shown, or an empty string when nothing has been set.
     */
    public String getContent(){
        String content=this.tv_row_content.getText().toString();
        return content;
    }
    public Cell3 setIcon(int resId){
        this.iv_row_icon.setImageResource(resId);
        return this;
    }
    /**
     * Visibility values are View.VISIBLE, View.INVISIBLE or View.GONE, applied here to the second
     * content text.
     */
    public Cell3 setIcontent2Visible(int visibility){
        this.tv_row_content2.setVisibility(visibility);
        return this;
    }
    public Cell3 setIconVisible(int visibility){
        this.iv_row_icon.setVisibility(visibility);
        return this;
    }
    public Cell3 setTitleVisible(int visibility){
        this.tv_row_title.setVisibility(visibility);
        return this;
    }
    public Cell3 setLineVisible(int visibility){
        this.iv_row_line.setVisibility(visibility);
        return this;
    }
    public Cell3 setLineVisible2(int visibility){
        this.iv_row_line2.setVisibility(visibility);
        return this;
    }

    public Cell3 setImportantVisible(int visibility){
        this.tv_row_important.setVisibility(visibility);
        return this;
    }
    public Cell3 setArrowVisible(int visibility){
        this.iv_row_arrow.setVisibility(visibility);
        return this;
    }
    /**
     * Replaces the arrow image with the given drawable resource.
     */
    public Cell3 setArrowImage(int pic,int w,int h){
        this.iv_row_arrow.setImageResource(pic);
        return this;
    }
    public Cell3 setContentVisible(int visibility){
        this.tv_row_content.setVisibility(visibility);
        return this;
    }
    /**
     * The read flag is a TextView, so this setter and setReadflagText together control a text
     * label.
     */
    public Cell3 setReadflagVisible(int visibility){
        this.iv_readflag.setVisibility(visibility);
        return this;
    }
    public Cell3 setReadflagText(String text){
        this.iv_readflag.setText(text);
        return this;
    }

    public Cell3 setContentColor(String color){
        this.tv_row_content.setTextColor(Color.parseColor(color));
        return this;
    }
    public Cell3 setPicSize(){
        return this;
    }
}
