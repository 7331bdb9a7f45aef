package com.brilenix.zhifa.list;

import java.util.List;

/**
 * Grid of consult durations ("10" to "60" minutes); each cell also shows what it costs at the
 * given price per minute.
 */
public class SingleAdapter extends SinglePriceAdapter {

    String price;

    public SingleAdapter(List list, String price) {
        super(list);
        this.price = price;
    }

    @Override
    String getText(int position) {
        String minute = mData.get(position).toString();
        // Both values are parsed as doubles and printed unrounded: "30" at price "1.5" gives
        // "30分钟\n¥ 45.0". A null or non-numeric price throws.
        return minute + "分钟\n¥ " + Double.parseDouble(minute) * Double.parseDouble(price);
    }
}
