/*
 * Builds the menu rows in code rather than from a layout. setMenuAction fills a vertical
 * LinearLayout, and that LinearLayout is the popup's content view, so the rows can be replaced
 * while the popup exists. show opens the popup below the anchor view, and hide closes it.
 */
package com.brilenix.zhifa.tools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.action.PopMenuAction;

import java.util.List;

/**
 * Drop-down under anchor listing each PopMenuAction with its icon and name. A tap calls the
 * action's listener with its position and the action, then hides the menu.
 */
public class Menu {
    private final View anchor;
    private final LinearLayout list;
    private final PopupWindow popupWindow;

    public Menu(Activity activity, View anchor) {
        this.anchor = anchor;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // Wrap-content on both sides sizes the popup to its widest row and to the total height of
        // all the rows.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        popupWindow.showAsDropDown(anchor);
    }

    public void hide() {
        popupWindow.dismiss();
    }

    public void setMenuAction(List<PopMenuAction> actions) {
        // Clearing first makes each call replace the rows rather than add to them; an empty list
        // leaves an empty popup.
        list.removeAllViews();
        for (int i = 0; i < actions.size(); i++) {
            // Copied into finals so each click handler keeps its own row index and action.
            final int position = i;
            final PopMenuAction action = actions.get(i);
            TextView item = new TextView(list.getContext());
            item.setText(action.getActionName());
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(30, 20, 40, 20);
            item.setCompoundDrawablePadding(20);
            // The icon goes on the left; 0 for the other sides means no drawable there.
            item.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
            item.setOnClickListener(v -> {
                action.getActionClickListener().onActionClick(position, action);
                // Runs after the listener, so the menu is still open while the action handles the
                // click.
                hide();
            });
            list.addView(item);
        }
    }
}
