/*
 * Shows provinces from getProvince in a plain ArrayAdapter. A province tap loads that province's
 * cities into the same list through getCity, and a city tap stores the city name and closes. show
 * keeps the latest response in body, so a tap position always indexes the list currently shown.
 */
package com.brilenix.zhifa.gui;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities. The city's name is left for the opener, which reads it
 * in onResume: extra "flag" "user" puts it in SP userCity, "agent" in SP agentCity.
 */
public class CityPickerActivity extends BaseActivity {
    @BindView(R.id.lv_city)
    ListView lv_city;
    /**
     * Holds the rows behind the list in the same order as the names shown, which is what lets
     * body.get(position) find the tapped row.
     */
    List<MenuClass.BodyBean> body = new ArrayList<>();

    @Override
    protected int layoutResId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void onActivityInitData() {
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("选择省份");
        lv_city.setOnItemClickListener((parent, view, position, id) -> {
            MenuClass.BodyBean item = body.get(position);
            // Provinces have no city name.
            if (item.getCityName() == null) {
                keeperTitleView.centerText("选择城市");
                getCity(item.getProvinceId());
            } else {
                // Any flag other than "agent", including a missing extra, writes to userCity.
                String key = "agent".equals(getIntent().getStringExtra("flag")) ? "agentCity" : "userCity";
                SPUtils.getInstance(key).put(key, item.getCityName());
                finish();
            }
        });
        NetWork.getInstance().getProvince().subscribe(mc -> show(mc, false),
                throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void getCity(String provinceId) {
        JsonObject json = new JsonObject();
        json.addProperty("menuParent", provinceId);
        NetWork.getInstance().getCity(json).subscribe(mc -> show(mc, true),
                throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void show(MenuClass mc, boolean city) {
        // On any code other than 2000 only a toast shows, and both body and the list keep their
        // previous rows.
        if (mc.getCode() == 2000) {
            body = mc.getBody();
            List<String> names = new ArrayList<>();
            for (MenuClass.BodyBean item : body) {
                // The flag only picks which name field is shown. Whether a row counts as a city on
                // tap is decided by its cityName alone.
                names.add(city ? item.getCityName() : item.getProvinceName());
            }
            lv_city.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        } else {
            ToastUtils.showLongToast(mc.getMessage());
        }
    }
}
