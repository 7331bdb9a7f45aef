package com.brilenix.zhifa.account;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AboutActivity;
import com.brilenix.zhifa.gui.AccountSetActivity;
import com.brilenix.zhifa.gui.CityPickerActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.gui.Mobile;
import com.brilenix.zhifa.gui.SetActivity;
import com.brilenix.zhifa.gui.SuccessActivity;
import com.brilenix.zhifa.gui.UserInfoActivity;
import com.brilenix.zhifa.gui.Web;
import com.brilenix.zhifa.network.TextMode;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.EditText_TxtTitle;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends AccountTestBase {

    private static final String NEW_PHONE = "13911112222";

    /**
     * Reads a field of the seeded user's row as text. A field written as a JSON number comes back
     * as its digits, so authType 4 reads "4".
     */
    private static String stored(String key) {
        return Backend.store.find("users", "userId", "1").get(key).getAsString();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.keeper_center_text)).getText().toString();
    }

    @Test
    public void settingsShowTheNewVersionOpenTheAgreementsAndChangeTheExpertsState() {
        signIn();
        // Setting the stored android version number to "1.1" makes the version cell report a new
        // version and open the update popup when tapped.
        Backend.store.find("versions", "versionType", "android").addProperty("versionNum", "1.1");
        SetActivity set = open(SetActivity.class);
        assertShown(set, R.id.borrowing_cell, R.id.cell_state, R.id.cell_state_user, R.id.poccotol_cell,
                R.id.privacy_cell, R.id.version_cell, R.id.cancel_cell, R.id.btn_esc);
        Cell version = set.findViewById(R.id.version_cell);
        assertEquals("有新版本更新", version.getContent());
        click(version);
        assertNotNull(inPopup(R.id.tv_sure));

        Cell state = set.findViewById(R.id.cell_state);
        Cell shown = set.findViewById(R.id.cell_state_user);
        // Each tap on a state cell flips its state. Here userState becomes 2 and authType goes
        // from 2 to 4; the second opening below flips authType from 4 back to 2.
        assertEquals("在线", state.getContent());
        assertEquals("展示", shown.getContent());
        click(state);
        click(shown);
        assertEquals("2", stored("userState"));
        assertEquals("4", stored("authType"));

        click(set, R.id.privacy_cell);
        // The privacy cell passes the privacy text itself as "content". The user agreement passes
        // only a title and leaves content null.
        assertEquals(TextMode.privacy, next(set).getStringExtra("content"));
        click(set, R.id.poccotol_cell);
        Intent agreement = next(set);
        assertEquals("《用户注册协议》", agreement.getStringExtra("title"));
        assertNull(agreement.getStringExtra("content"));
        click(set, R.id.borrowing_cell);
        assertEquals(Mobile.class.getName(), next(set).getComponent().getClassName());

        // The preference still holds the user as signIn wrote it. It is rewritten from the updated
        // row, now with authType 4, so the reopened screen starts from the changed state.
        SPUtils.getInstance("userInfo").put("userInfo", Backend.ok(Backend.store.find("users", "userId", "1")).toString());
        set = open(SetActivity.class);
        shown = set.findViewById(R.id.cell_state_user);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("隐藏", shown.getContent());
        click(shown);
        assertEquals("2", stored("authType"));
    }

    @Test
    public void theAccountIsCancelledOnlyAfterConfirmation() {
        signIn();
        SetActivity set = open(SetActivity.class);
        click(set, R.id.cancel_cell);
        // Cancelling the confirmation leaves the account as it was. Only btn_submit deletes the
        // row, clears the stored user and opens LoginActivity.
        click(inPopup(R.id.btn_cancle));
        assertEquals(ADMIN, stored("userAccount"));

        click(set, R.id.cancel_cell);
        click(inPopup(R.id.btn_submit));
        assertNull(Backend.store.find("users", "userId", "1"));
        assertNull(storedUser());
        assertEquals(LoginActivity.class.getName(), next(set).getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensLogin() {
        signIn();
        SetActivity set = open(SetActivity.class);
        click(set, R.id.btn_esc);
        click(inPopup(R.id.btn_submit));
        assertNull(storedUser());
        // Logout passes "logout" as an extra to the next activity. Unlike cancellation, it keeps
        // the backend row.
        assertEquals("logout", next(set).getStringExtra("logout"));
        assertTrue(set.isFinishing());
        assertEquals(ADMIN, stored("userAccount"));
    }

    @Test
    public void accountSettingsChangeThePhoneAndThePasswordByCode() {
        signIn();
        AccountSetActivity account = open(AccountSetActivity.class);
        assertShown(account, R.id.mobile_cell, R.id.code_cell);
        assertEquals(ADMIN, ((Cell) account.findViewById(R.id.mobile_cell)).getContent());
        click(account, R.id.mobile_cell);
        // The mobile and code cells both start Mobile, with different intents. The phone change
        // has to come first, because the password change then sends its code to NEW_PHONE.
        Mobile mobile = open(Mobile.class, next(account));
        type(mobile, R.id.et_mobile, NEW_PHONE);
        click(mobile, R.id.tv_code);
        type(mobile, R.id.et_code, sentCode(NEW_PHONE));
        click(mobile, R.id.btn_submit);
        assertEquals(NEW_PHONE, stored("userAccount"));
        assertEquals(NEW_PHONE, storedUser().getBody().getUserAccount());
        assertTrue(mobile.isFinishing());

        click(account, R.id.code_cell);
        Mobile password = open(Mobile.class, next(account));
        click(password, R.id.tv_code);
        type(password, R.id.et_code, sentCode(NEW_PHONE));
        type(password, R.id.et_password, "newpass1");
        click(password, R.id.btn_submit);
        assertEquals("newpass1", stored("userPassword"));
    }

    @Test
    public void userInfoLoadsAndSavesNameSexCityAndPrice() {
        // The screen shows the properties added to the object that signIn returned: sex 2, the
        // city and price 5 appear as loaded values.
        JsonObject user = signIn();
        user.addProperty("sex", 2);
        user.addProperty("permanentCity", "上海市");
        user.addProperty("consultingPrice", 5);
        // The activity is built through a controller rather than open(), so it can be paused and
        // resumed after the city picker finishes.
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class).setup();
        idle();
        UserInfoActivity info = screen.get();
        assertShown(info, R.id.cell_sex, R.id.cell_city, R.id.cell_price);
        EditText_TxtTitle name = info.findViewById(R.id.et_name);
        Cell sex = info.findViewById(R.id.cell_sex);
        Cell city = info.findViewById(R.id.cell_city);
        Cell price = info.findViewById(R.id.cell_price);
        assertEquals("管理员", name.getContentText());
        assertEquals("女", sex.getContent());
        assertEquals("上海市", city.getContent());
        assertEquals("5元/分钟", price.getContent());

        name.setContentText("李四");
        click(sex);
        click(inPopup(R.id.tv_male));
        click(city);
        CityPickerActivity picker = open(CityPickerActivity.class, next(info));
        ListView places = picker.findViewById(R.id.lv_city);
        // Two clicks on position 0 are needed, with an idle between them, before the picker
        // finishes. Here they pick 北京市.
        places.performItemClick(null, 0, 0);
        idle();
        places.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        screen.pause().resume();
        click(price);
        RecyclerView rates = (RecyclerView) inPopup(R.id.rv_1);
        // The popup's RecyclerView is measured and laid out by hand so that a holder exists at
        // position 2. That rate is saved as consultingPrice 3.
        rates.measure(0, 0);
        rates.layout(0, 0, 900, 900);
        click(rates.findViewHolderForAdapterPosition(2).itemView);
        click(inPopup(R.id.pay));
        click(info, R.id.ln_right);

        assertEquals("李四", stored("userName"));
        assertEquals("1", stored("sex"));
        assertEquals("北京市", stored("permanentCity"));
        assertEquals("3", stored("consultingPrice"));
        assertTrue(info.isFinishing());
    }

    @Test
    public void aNameOverThirteenIsRefusedAndASaveKeepsTheLoadedPrice() {
        // Without a price change, saving must keep the loaded price 5.
        signIn().addProperty("consultingPrice", 5);
        UserInfoActivity info = open(UserInfoActivity.class);
        EditText_TxtTitle name = info.findViewById(R.id.et_name);
        // Fourteen characters are refused with a toast and leave the stored name unchanged;
        // thirteen characters are accepted.
        name.setContentText("一二三四五六七八九十一二三四");
        click(info, R.id.ln_right);
        assertEquals("名称字数不能超过13个字！", toast());
        assertEquals("管理员", stored("userName"));

        name.setContentText("一二三四五六七八九十一二三");
        click(info, R.id.ln_right);
        assertEquals("一二三四五六七八九十一二三", stored("userName"));
        assertEquals("5", stored("consultingPrice"));
    }

    @Test
    public void anAvatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        signIn();
        // Both permissions are granted first so that the album choice in the avatar popup goes
        // ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserInfoActivity info = open(UserInfoActivity.class);
        click(info, R.id.rl_touxiang);
        click(inPopup(R.id.btn_zhifubao_bill));
        // The album pick is answered with a content URI, and the screen then starts a crop. Before
        // the crop is answered, a 150x150 JPEG is written as small.jpg in external storage. The
        // avatar name stored on the user must then match a row in "files".
        shadowOf(info).receiveResult(next(info), RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = next(info);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "small.jpg"))) {
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(info).receiveResult(crop, RESULT_OK, new Intent());
        idle();
        assertEquals("上传成功！", toast());
        assertNotNull(Backend.store.find("files", "name", stored("userAvatar")));
    }

    @Test
    public void aboutTheSuccessScreenAndWebPagesOfTextOrUrl() {
        assertEquals("关于我们", title(open(AboutActivity.class)));
        // SuccessActivity shows the "title" extra in its header and finishes when tv_btn is
        // tapped.
        SuccessActivity success = open(SuccessActivity.class, new Intent().putExtra("title", "代理申请"));
        assertEquals("代理申请", title(success));
        click(success, R.id.tv_btn);
        assertTrue(success.isFinishing());

        // Web shows the "content" extra as text with the WebView gone, or loads the "url" extra in
        // a visible WebView.
        Web text = open(Web.class, new Intent().putExtra("content", TextMode.privacy));
        assertEquals(TextMode.privacy, ((TextView) text.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, text.findViewById(R.id.aty_content_webview).getVisibility());
        Web page = open(Web.class, new Intent().putExtra("url", "https://www.app.example/#/protocol"));
        WebView view = page.findViewById(R.id.aty_content_webview);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("https://www.app.example/#/protocol", shadowOf(view).getLastLoadedUrl());
    }
}
