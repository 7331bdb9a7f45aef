/*
 * Shared steps for the expert-screen tests, run under Robolectric against the in-memory Backend
 * store. Tests first seed users and approved experts with user and expert, then record the login
 * with signIn, and only then open a screen. They drive screens with the click helpers, which run
 * idle after each tap so work posted by the tap finishes before anything is read. The reading
 * helpers (rows, names, list) build each row themselves through the adapter's getView instead of
 * reading views the ListView has laid out, so they work even when the list was never measured.
 */
package com.brilenix.zhifa.experts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import com.brilenix.zhifa.AppTestBase;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.tools.SPUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The expert screens' steps: users in the store, open, tap, read rows, toasts and popups. */
abstract class ExpertsTestBase extends AppTestBase {

    /** The next screen the activity started, opened with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent out of Robolectric's queue, so a second call
        // returns the activity started after it, or null if there is none.
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    static void click(View view) {
        view.performClick();
        // performClick runs the listener only; idle then lets the handlers and callbacks it posted
        // finish before the caller asserts.
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static View popup(int id) {
        // A popup must already be showing. Otherwise getLatestPopupWindow gives null and the next
        // line throws.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** Taps the chip of that text in a flow layout. */
    static void chip(Activity activity, int flow, String text) {
        ViewGroup chips = activity.findViewById(flow);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Every child is cast to TextView, so the flow may hold only text chips. The loop does
            // not stop at a match, so every chip whose text is equal gets tapped.
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(text)) {
                click(chips.getChildAt(i));
            }
        }
    }

    /** The rows of a list, each bound as the list shows it. */
    static List<View> rows(ListView list) {
        // Unwraps the adapter that ListView uses when it has headers or footers, so positions
        // count data rows only. For example, one header above three items gives three views, not
        // four.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate and bind a fresh view for each position
            // instead of reusing one row view.
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The expert list of the selected category tab. */
    static ListView list(View tabs) {
        ViewPager pager = tabs.findViewById(R.id.view_pager);
        // Takes the fragment at the pager's current page and reads its tab list, R.id.xlt_tab. The
        // fragment's view must already exist, because getView returns null before the fragment has
        // been created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.xlt_tab);
    }

    /** Taps the cell at position of the grid in the popup. */
    static void cell(int position) {
        RecyclerView grid = (RecyclerView) popup(R.id.rv_1);
        // The grid sits in a popup that is never laid out in the test. Measuring it and laying it
        // out in a 900 by 900 box binds its view holders. findViewHolderForAdapterPosition returns
        // null, and the click throws, for any position that does not fit in that box.
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 900);
        click(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, R.id.tv_name));
        }
        return names;
    }

    static JsonObject user(String name) {
        JsonObject user = new JsonObject();
        // The id comes from the store's id counter, and the account is built around it. For id "7"
        // the account is "139" + "7" + "0000" = "13970000".
        user.addProperty("userId", Backend.store.newId());
        user.addProperty("userAccount", "139" + user.get("userId").getAsString() + "0000");
        user.addProperty("userName", name);
        user.addProperty("userType", 1);
        user.addProperty("userState", 1);
        user.addProperty("walletMoney", "0.00");
        // The user row goes into the store's "users" table before it is returned, so screens
        // opened afterwards can find it by userId.
        Backend.store.table("users").add(user);
        return user;
    }

    /** An approved expert of the category menu (seeded ids "1" to "5"). */
    static JsonObject expert(String name, String menu, String scopes, String city, int price) {
        // Starts from a plain user row and adds the certification fields. authType 2 marks the
        // expert as approved, and scopes fills both menuName and authScopes.
        JsonObject expert = user(name);
        expert.addProperty("authType", 2);
        expert.addProperty("authMenu", menu);
        expert.addProperty("menuName", scopes);
        expert.addProperty("authScopes", scopes);
        expert.addProperty("professionalLabel", name + "的专长");
        expert.addProperty("permanentCity", city);
        expert.addProperty("consultingPrice", price);
        return expert;
    }

    /** The user stored as the login stores him. */
    static void signIn(JsonObject user) {
        // Backend.ok wraps the user as a backend answer, and its string form goes into the
        // "userInfo" preference that screens read for the signed-in user.
        SPUtils.getInstance("userInfo").put("userInfo", Backend.ok(user).toString());
    }

    static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }
}
