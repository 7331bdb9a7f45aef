/*
 * Callback for a click or long-click on a list item, given the view and position.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

public interface OnItemClickLitener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
