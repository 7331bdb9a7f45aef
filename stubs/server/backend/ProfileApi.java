package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Store.is;
import static backend.Store.text;

/**
 * The paths of the search and profile screens: the categories, the keyword search and its
 * history, provinces and cities, the change of phone number, and the expert's certificate
 * pictures (his materials).
 */
public class ProfileApi {

    private static final Store store = Backend.store;

    /** The first-level categories. */
    public static JsonObject getmenuClass(JsonObject request) {
        return ok(store.rows("menus", row -> is(row, "menuParent", "0")));
    }

    /** The keywords (menus under a category) whose name holds keywordName, under menuParent when it is sent. */
    public static JsonObject menuSearch(JsonObject request) {
        String name = text(request, "keywordName") == null ? "" : text(request, "keywordName");
        String parent = text(request, "menuParent");
        return ok(store.rows("menus", row -> !is(row, "menuParent", "0") && text(row, "menuName").contains(name)
                && (parent == null || parent.isEmpty() || is(row, "menuParent", parent))));
    }

    /** Keeps searchName as the user's latest search, once. */
    public static JsonObject addSearch(JsonObject request) {
        String user = text(request, "searchUser");
        String name = text(request, "searchName");
        if (store.find("users", "userId", user) == null) {
            return fail("用户不存在");
        }
        if (name == null || name.trim().isEmpty()) {
            return fail("请输入搜索内容");
        }
        store.rows("searches", row -> is(row, "searchUser", user) && is(row, "searchName", name))
                .forEach(store.table("searches")::remove);
        JsonObject search = new JsonObject();
        search.addProperty("searchUser", user);
        search.addProperty("searchName", name);
        store.table("searches").add(search);
        return ok(null, "已保存");
    }

    public static JsonObject getProvince(JsonObject request) {
        return ok(store.table("provinces"));
    }

    /** The cities of the province menuParent. */
    public static JsonObject getCity(JsonObject request) {
        return ok(store.rows("cities", row -> is(row, "provinceId", text(request, "menuParent"))));
    }

    /** Moves the user to the number userAccount, with the code sent to that number; answers the user. */
    public static JsonObject updateMobile(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        String account = text(request, "userAccount");
        if (user == null) {
            return fail("用户不存在");
        }
        if (store.find("users", "userAccount", account) != null) {
            return fail("该手机号已被使用");
        }
        if (!AccountApi.takeCode(account, text(request, "validCode"))) {
            return fail("验证码错误");
        }
        user.addProperty("userAccount", account);
        return ok(AccountApi.view(user), "修改成功");
    }

    /** The pictures come as the parts "file" for the query's userId; answers how many the user has now. */
    public static JsonObject toAddPicsMaterial(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (!request.has("file")) {
            return fail("请选择图片");
        }
        for (JsonElement upload : request.getAsJsonArray("file")) {
            JsonObject material = new JsonObject();
            material.addProperty("userId", text(user, "userId"));
            material.addProperty("material", store.saveFile(upload.getAsJsonObject()));
            store.table("materials").add(material);
        }
        String count = String.valueOf(store.rows("materials", row -> is(row, "userId", text(user, "userId"))).size());
        user.addProperty("materialNum", count);
        return ok(count, "上传成功");
    }

    /** A page (currentPage from 1, rowsPerPage) of the user's materials. */
    public static JsonObject getMaterialList(JsonObject request) {
        return ok(page(store.rows("materials", row -> is(row, "userId", text(request, "userId"))), request));
    }
}
