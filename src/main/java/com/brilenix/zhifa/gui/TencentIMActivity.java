/*
 * Hosts two Tencent chat pages in a ViewPager2, the conversation list first and the contact list
 * second, under a TitleBarLayout whose title, icons and pop-up menu change with the selected page.
 * The shared menu field holds the pop-up built for the page last set up. setConversationMenu and
 * setContactMenu each build a fresh Menu anchored to the bar's right icon. The right-icon click
 * listener, installed once by initMenuAction, reads that field at click time to toggle it. Each
 * menu entry opens a chat screen by passing a name and a Bundle of options to
 * TUIUtils.startActivity.
 */
package com.brilenix.zhifa.gui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.fragment.FragmentAdapter;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.Menu;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.TUIUtils;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.TUIContactFragment;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;

import java.util.ArrayList;
import java.util.List;

public class TencentIMActivity extends BaseActivity {

    @BindView(R.id.main_title_bar) TitleBarLayout mainTitleBar;
    /**
     * Null until setConversationTitleBar first runs, and replaced on every page change, so code
     * must read it at the moment of use rather than keep an earlier instance.
     */
    Menu menu;
    User muserInfo;

    @Override
    protected int layoutResId() {
        return R.layout.activity_tencent_im;
    }

    @Override
    protected void onActivityInitData() {
        // Parses the user stored as JSON under the "userInfo" key of the "userInfo" preferences
        // file into a User.
        this.muserInfo= GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this)
                .centerText("");
        // Page order matters: onPageSelected below treats position 0 as the conversation page and
        // every other position as the contact page.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TUIConversationFragment());
        fragmentList.add(new TUIContactFragment());
        ViewPager2 viewPager2 = findViewById(R.id.view_pager);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this);
        fragmentAdapter.setFragmentList(fragmentList);
        // A limit of 2 covers both pages, so neither fragment's view is dropped while the other
        // one is shown.
        viewPager2.setOffscreenPageLimit(2);
        viewPager2.setAdapter(fragmentAdapter);
        // Passing false jumps to the first page without a scroll animation.
        viewPager2.setCurrentItem(0, false);
        // initMenuAction only installs the click listener, which returns early while menu is null,
        // so the menu can be built afterwards by setConversationTitleBar.
        initMenuAction();
        // Sets up the bar for page 0 directly, because the page-change callback is registered only
        // after the first page has been chosen.
        setConversationTitleBar();
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                System.out.println("===================>"+position);
                // Any position other than 0 gets the contact bar; with two fragments that is only
                // position 1.
                if (position==0){
                    setConversationTitleBar();
                }else{
                    setContactTitleBar();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /* set menu action */
    private void initMenuAction() {
        // Caps the left and right icons at 23 pixels. These are raw pixel values, not dp.
        mainTitleBar.getLeftIcon().setMaxHeight(23);
        mainTitleBar.getLeftIcon().setMaxWidth(23);
        mainTitleBar.getRightIcon().setMaxHeight(23);
        mainTitleBar.getRightIcon().setMaxWidth(23);
        mainTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断 menu 是否为空防止出错
                if (menu == null) {
                    return;
                }
                // Toggles whichever menu is current at click time, so after a page switch the same
                // listener shows that page's actions.
                if (menu.isShowing()) {
                    menu.hide();
                } else {
                    menu.show();
                }

            }
        });
    }

    private void setConversationTitleBar() {
        mainTitleBar.setTitle("专业交流", ITitleBarLayout.Position.MIDDLE);
        mainTitleBar.getLeftGroup().setVisibility(View.VISIBLE);
        mainTitleBar.getRightGroup().setVisibility(View.VISIBLE);
        mainTitleBar.setRightIcon(R.mipmap.ic_add);
        mainTitleBar.setLeftIcon(R.mipmap.back_arrow);
        // An ARGB value meaning opaque white. It is set only in the conversation bar.
        mainTitleBar.setBackgroundColor(0xFFFFFFFF);
        mainTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /* 修改右侧图标大小 */
        ViewGroup.LayoutParams params = mainTitleBar.getRightIcon().getLayoutParams();
        // Width and height are raw pixels, applied through the icon's existing layout params so
        // its other layout settings are kept.
        params.width = 80;
        params.height = 80;
        mainTitleBar.getRightIcon().setLayoutParams(params);
        // Rebuilds the menu so that the right icon opens the conversation actions.
        setConversationMenu();
    }

    private void setConversationMenu() {
        // Replaces any previous menu with a new one anchored to the bar's right icon.
        menu = new Menu(this, mainTitleBar.getRightIcon());
        // set action，listener
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data; // 通过data即可取到您设置的PopMenuAction对象

                // Entries are matched by their displayed name, so each string compared here must
                // equal the name set on an item below. For example, the start_conversation item
                // opens StartC2CChatActivity with no bundle.
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.start_conversation))) {
                    TUIUtils.startActivity("StartC2CChatActivity", null);
                }
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.create_private_group))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    TUIUtils.startActivity("StartGroupChatActivity", bundle);
                }
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.create_group_chat))) {
                    Bundle bundle = new Bundle();
                    // Passes type 1 to StartGroupChatActivity, where the create_private_group
                    // branch above passes 0.
                    bundle.putInt("type", 1);
                    TUIUtils.startActivity("StartGroupChatActivity", bundle);
                }

                // 收起popmenu
                menu.hide();
            }
        };

        // The menu shows two entries in this order. Both share one listener, which tells them
        // apart by action name.
        List<PopMenuAction> menuActions = new ArrayList<>();
        PopMenuAction actionItem = new PopMenuAction();
        actionItem.setActionName(getResources().getString(R.string.start_conversation));
        actionItem.setActionClickListener(listener);
        actionItem.setIconResId(R.drawable.create_c2c);
        menuActions.add(actionItem);

        actionItem = new PopMenuAction();
        actionItem.setActionName(getResources().getString(R.string.create_group_chat));
        actionItem.setIconResId(R.drawable.group_icon);
        actionItem.setActionClickListener(listener);
        menuActions.add(actionItem);

        // Hands the list to the new menu; its entries appear only when the right icon is tapped.
        menu.setMenuAction(menuActions);
    }

    private void setContactTitleBar() {
        // Unlike the conversation bar, this does not set the background or resize the right icon,
        // so those values stay as they were last set.
        mainTitleBar.setTitle("通讯录", ITitleBarLayout.Position.MIDDLE);
        mainTitleBar.getLeftGroup().setVisibility(View.VISIBLE);
        mainTitleBar.getRightGroup().setVisibility(View.VISIBLE);
        mainTitleBar.setRightIcon(R.mipmap.ic_add);
        mainTitleBar.setLeftIcon(R.mipmap.back_arrow);
        setContactMenu();
    }

    public void setContactMenu() {
        menu = new Menu(this, mainTitleBar.getRightIcon());
        // The capacity of 2 matches the two actions added below.
        List<PopMenuAction> menuActions = new ArrayList<>(2);
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data; // 通过data即可取到您设置的PopMenuAction对象
                // Both entries open AddMoreActivity and differ only in the isGroup flag: false for
                // add_friend, true for add_group.
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.add_friend))) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isGroup", false);
                    TUIUtils.startActivity("AddMoreActivity", bundle);
                }
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.add_group))) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isGroup", true);
                    TUIUtils.startActivity("AddMoreActivity", bundle);
                }
                // 收起popmenu
                menu.hide();
            }
        };
        PopMenuAction actionItem = new PopMenuAction();
        actionItem.setActionName(getResources().getString(R.string.add_friend));
        actionItem.setIconResId(R.drawable.demo_add_friend);
        actionItem.setActionClickListener(listener);
        menuActions.add(actionItem);
        actionItem = new PopMenuAction();
        actionItem.setActionName(getResources().getString(R.string.add_group));
        actionItem.setIconResId(R.drawable.demo_add_group);
        actionItem.setActionClickListener(listener);
        menuActions.add(actionItem);
        menu.setMenuAction(menuActions);
    }
}
