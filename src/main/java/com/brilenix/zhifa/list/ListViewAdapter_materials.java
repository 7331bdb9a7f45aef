/*
 * Shows MaterialsBean entries in list_item_materials rows, each filled by a new
 * ViewHolder_materials.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.MaterialsBean;

import java.util.List;

public class ListViewAdapter_materials extends ListViewAdapter<MaterialsBean.BodyBean.ListBean> {

    public ListViewAdapter_materials(Context cxt, List<MaterialsBean.BodyBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_materials);
    }

    @Override
    void bind(View view, MaterialsBean.BodyBean.ListBean bean) {
        new ViewHolder_materials(cxt, view, bean);
    }
}
