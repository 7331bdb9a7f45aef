package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.MenuClass;

import java.util.List;

/**
 * Keyword rows of the expert search; each row handles its own tap.
 */
public class ListViewAdapter_search_auth_keyword extends ListViewAdapter<MenuClass.BodyBean> {

    public ListViewAdapter_search_auth_keyword(Context cxt, List<MenuClass.BodyBean> mData) {
        super(cxt, mData, R.layout.list_item_search_auth_keyword);
    }

    @Override
    void bind(View view, MenuClass.BodyBean bean) {
        // A new holder per bind. It uses the same bean type as ListViewAdapter_search_keyword, but
        // has its own layout and holder.
        new ViewHolder_search_auth_keyword(cxt, view, bean);
    }
}
