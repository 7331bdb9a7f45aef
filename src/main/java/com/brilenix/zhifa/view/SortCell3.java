/*
 * A four-tab sort bar in which each tab is a touch area holding a label and an arrow icon, all
 * inflated from one layout in the constructor. setValue marks one tab as active by changing its
 * label color and icon and resetting the other three. The constructor starts with the first tab
 * active, and nothing in the class calls setValue after that. Callers attach touch listeners per
 * tab and decide when to switch. The other setters override labels, icons and icon visibility, and
 * they return this for chaining.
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

public class SortCell3 extends FrameLayout {
	private TextView tv_sort_1;
	private TextView tv_sort_2;
	private TextView tv_sort_3;
	private TextView tv_sort_4;
	private RelativeLayout ib_sort_1;
	private RelativeLayout ib_sort_2;
	private RelativeLayout ib_sort_3;
	private RelativeLayout ib_sort_4;
	private RelativeLayout view_sort_three;
	/**
	 * Only this two-argument constructor exists, so the view can be inflated from XML but has no
	 * code-only constructor.
	 */
	public SortCell3(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.view_threesort, this);
		view_sort_three=(RelativeLayout) findViewById(R.id.view_threesort);
		ib_sort_1 = (RelativeLayout) findViewById(R.id.ib_sort_1);
		ib_sort_2 = (RelativeLayout) findViewById(R.id.ib_sort_2);
		ib_sort_3 = (RelativeLayout) findViewById(R.id.ib_sort_3);
		ib_sort_4 = (RelativeLayout) findViewById(R.id.ib_sort_4);
		tv_sort_1 = (TextView) findViewById(R.id.tv_sort_1);
		tv_sort_2 = (TextView) findViewById(R.id.tv_sort_2);
		tv_sort_3 = (TextView) findViewById(R.id.tv_sort_3);
		tv_sort_4 = (TextView) findViewById(R.id.tv_sort_4);
		// The icon fields are declared further down, but they must be assigned here, before
		// setValue(1), because that call uses all four.
		iv_down=(ImageView) findViewById(R.id.iv_down);
		iv_down2=(ImageView) findViewById(R.id.iv_down2);
		iv_down3=(ImageView) findViewById(R.id.iv_down3);
		iv_down4=(ImageView) findViewById(R.id.iv_down4);
		setValue(1);
	}
	
	/**
	 * Expects at least four entries, mapped in order to tabs one to four, and extra entries are
	 * ignored. A shorter array throws ArrayIndexOutOfBoundsException after the labels before the
	 * missing index are set.
	 */
	public void setText(String[] arr){
		tv_sort_1.setText(arr[0]);
		tv_sort_2.setText(arr[1]);
		tv_sort_3.setText(arr[2]);
		tv_sort_4.setText(arr[3]);
	}
	
	/**
	 * Tab numbers are 1-based, and any value outside 1 to 4 changes nothing. For example,
	 * setValue(3) gives the third label #339999 and ic_updown_down, while the other three get
	 * #999999 and ic_updown_gary. It overwrites icons set earlier through setIcon and leaves
	 * visibility alone.
	 */
	public void setValue(int number){
		if(number==1){
			tv_sort_1.setTextColor(Color.parseColor("#339999"));
			tv_sort_2.setTextColor(Color.parseColor("#999999"));
			tv_sort_3.setTextColor(Color.parseColor("#999999"));
			tv_sort_4.setTextColor(Color.parseColor("#999999"));
			iv_down.setImageResource(R.drawable.ic_updown_down);
			iv_down2.setImageResource(R.drawable.ic_updown_gary);
			iv_down3.setImageResource(R.drawable.ic_updown_gary);
			iv_down4.setImageResource(R.drawable.ic_updown_gary);
		}else if(number==2){
			tv_sort_1.setTextColor(Color.parseColor("#999999"));
			tv_sort_2.setTextColor(Color.parseColor("#339999"));
			tv_sort_3.setTextColor(Color.parseColor("#999999"));
			tv_sort_4.setTextColor(Color.parseColor("#999999"));
			iv_down.setImageResource(R.drawable.ic_updown_gary);
			iv_down2.setImageResource(R.drawable.ic_updown_down);
			iv_down3.setImageResource(R.drawable.ic_updown_gary);
			iv_down4.setImageResource(R.drawable.ic_updown_gary);
		}else if(number==3){
			tv_sort_1.setTextColor(Color.parseColor("#999999"));
			tv_sort_2.setTextColor(Color.parseColor("#999999"));
			tv_sort_3.setTextColor(Color.parseColor("#339999"));
			tv_sort_4.setTextColor(Color.parseColor("#999999"));
			iv_down.setImageResource(R.drawable.ic_updown_gary);
			iv_down2.setImageResource(R.drawable.ic_updown_gary);
			iv_down3.setImageResource(R.drawable.ic_updown_down);
			iv_down4.setImageResource(R.drawable.ic_updown_gary);
		}else if(number==4){
			tv_sort_1.setTextColor(Color.parseColor("#999999"));
			tv_sort_2.setTextColor(Color.parseColor("#999999"));
			tv_sort_3.setTextColor(Color.parseColor("#999999"));
			tv_sort_4.setTextColor(Color.parseColor("#339999"));
			iv_down.setImageResource(R.drawable.ic_updown_gary);
			iv_down2.setImageResource(R.drawable.ic_updown_gary);
			iv_down3.setImageResource(R.drawable.ic_updown_gary);
			iv_down4.setImageResource(R.drawable.ic_updown_down);
		}
	}

	/**
	 * Listeners go on the whole tab area rather than on the label alone.
	 */
	public SortCell3 setFirstButtonListener(OnTouchListener listener) {
		ib_sort_1.setOnTouchListener(listener);
		return this;
	}

	public SortCell3 setSecondButtonListener(OnTouchListener listener) {
		ib_sort_2.setOnTouchListener(listener);
		return this;
	}
	
	public SortCell3 setThirdButtonListener(OnTouchListener listener) {
		ib_sort_3.setOnTouchListener(listener);
		return this;
	}
	
	public SortCell3 setFourButtonListener(OnTouchListener listener) {
		ib_sort_4.setOnTouchListener(listener);
		return this;
	}

	private ImageView iv_down;
	private ImageView iv_down2;
	private ImageView iv_down3;
	private ImageView iv_down4;
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE. Hiding an icon does not
	 * stop setValue from changing its image.
	 */
	public SortCell3 setDownVisible(int visiblekind) {
		iv_down.setVisibility(visiblekind);
		return this;
	}

	public SortCell3 setDown2Visible(int visiblekind) {
		iv_down2.setVisibility(visiblekind);
		return this;
	}
	
	public SortCell3 setDown3Visible(int visiblekind) {
		iv_down3.setVisibility(visiblekind);
		return this;
	}
	
	public SortCell3 setDown4Visible(int visiblekind) {
		iv_down4.setVisibility(visiblekind);
		return this;
	}
	
	/**
	 * The image set here lasts only until the next setValue call, which replaces all four icons.
	 */
	public SortCell3 setIcon(int icon) {
		iv_down.setImageResource(icon);
		return this;
	}

	public SortCell3 setIcon2(int icon) {
		iv_down2.setImageResource(icon);
		return this;
	}
	
	public SortCell3 setIcon3(int icon) {
		iv_down3.setImageResource(icon);
		return this;
	}
	
	public SortCell3 setIcon4(int icon) {
		iv_down4.setImageResource(icon);
		return this;
	}


	/**
	 * Single-label counterparts of setText(String[]).
	 */
	public SortCell3 setText1(String text) {
		tv_sort_1.setText(text);
		return this;
	}
	
	public SortCell3 setText2(String text) {
		tv_sort_2.setText(text);
		return this;
	}

	public SortCell3 setText3(String text) {
		tv_sort_3.setText(text);
		return this;
	}
	
	public SortCell3 setText4(String text) {
		tv_sort_4.setText(text);
		return this;
	}

}
