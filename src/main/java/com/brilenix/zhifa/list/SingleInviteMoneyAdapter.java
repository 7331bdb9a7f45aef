package com.brilenix.zhifa.list;

import java.util.List;

/**
 * Grid of invitation amounts in yuan; the amount passed in starts selected when it is one of them.
 */
public class SingleInviteMoneyAdapter extends SinglePriceAdapter {

    public SingleInviteMoneyAdapter(List list, String money) {
        super(list);
        // indexOf compares with equals, so entries must be Strings equal to money; otherwise it
        // returns -1 and nothing starts selected.
        selection = list.indexOf(money);
    }

    @Override
    String getText(int position) {
        return "¥ " + mData.get(position);
    }
}
