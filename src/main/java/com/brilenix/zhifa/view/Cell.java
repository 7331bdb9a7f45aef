/*
 * Compound row view built from XML: its constructor inflates widget_cell into itself and caches
 * the title, content, icon, arrow, image and line children, which the setters then change. Each
 * setter returns this, so a row can be configured in one chained expression.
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

public class Cell extends FrameLayout {
    private RelativeLayout widget_cell;
    private TextView tv_row_title;
    private TextView tv_row_content;
    private ImageView iv_row_icon;
    private ImageView iv_row_arrow;
    private ImageView iv_img;
    private TextView line;
    /**
     * This (Context, AttributeSet) form is the only constructor, the one used when the view is
     * declared in a layout file.
     */
    public Cell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_cell, this);
        widget_cell=(RelativeLayout)findViewById(R.id.widget_cell);
        tv_row_title =(TextView)findViewById(R.id.tv_row_title);
        tv_row_content =(TextView)findViewById(R.id.tv_row_content);
        iv_row_icon =(ImageView)findViewById(R.id.iv_row_icon);
        iv_row_arrow =(ImageView)findViewById(R.id.iv_row_arrow);
        iv_img=(ImageView)findViewById(R.id.iv_img);
        line=(TextView)findViewById(R.id.line);
    }
    public Cell setTitle(String title){
        this.tv_row_title.setText(title);
        return this;
    }
    public Cell setContent(String content){
        this.tv_row_content.setText(content);
        return this;
    }
    /**
     * Returns the text currently shown, or an empty string when nothing has been set.
     */
    public String getContent(){
        String content=this.tv_row_content.getText().toString();
        return content;
    }
    /**
     * Parses a color string such as "#FF0000" with Color.parseColor, which throws
     * IllegalArgumentException for an unrecognised value. setContentColor has the same rule.
     */
    public Cell setTitleTextColor(String color){
        this.tv_row_title.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * The size is in scaled pixels (sp), the unit used by TextView.setTextSize(float).
     */
    public Cell setTitleTextSize(int size){
        this.tv_row_title.setTextSize(size);
        return this;
    }
    public Cell setContentColor(String color){
        this.tv_row_content.setTextColor(Color.parseColor(color));
        return this;
    }

    public Cell setContentSize(int size){
        this.tv_row_content.setTextSize(size);
        return this;
    }
    /**
     * Sets the separate iv_img image and, unlike setIcon, leaves its visibility unchanged.
     */
    public Cell setIcon2(int resId){
        this.iv_img.setImageResource(resId);
        return this;
    }
    /**
     * Forces the icon visible, so a call after setIconVisible(GONE) shows the icon again.
     */
    public Cell setIcon(int resId){
        this.iv_row_icon.setImageResource(resId);
        this.iv_row_icon.setVisibility(VISIBLE);
        return this;
    }
    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, as do the other visibility setters.
     */
    public Cell setIconVisible(int visibility){
        this.iv_row_icon.setVisibility(visibility);
        return this;
    }
    public Cell setTitleVisible(int visibility){
        this.tv_row_title.setVisibility(visibility);
        return this;
    }
    public Cell setArrowVisible(int visibility){
        this.iv_row_arrow.setVisibility(visibility);
        return this;
    }
    public Cell setContentVisible(int visibility){
        this.tv_row_content.setVisibility(visibility);
        return this;
    }
    /**
     * Styles the content as a badge: red background drawable and white 10sp text.
     */
    public Cell setContentBackgroundResource(){
        this.tv_row_content.setBackgroundResource(R.drawable.background_solder_red);
        this.tv_row_content.setTextColor(Color.WHITE);
        this.tv_row_content.setTextSize(10);
        return this;
    }

    /**
     * Sets gray 14sp content text and leaves the content's background as it is.
     */
    public Cell setContentBackgroundResource2(){
        this.tv_row_content.setTextColor(Color.GRAY);
        this.tv_row_content.setTextSize(14);
        return this;
    }
    public Cell setLineVisible(int visibility){
        this.line.setVisibility(visibility);
        return this;
    }
}
