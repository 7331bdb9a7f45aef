package com.brilenix.zhifa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * The program's start, with Robolectric as its host: the backend stand-in, the Application, the
 * manifest's launcher activity, then each activity that the last one starts, in turn. Each screen
 * is saved as a PNG under target/screens and its class and visible texts are printed. It drives
 * nothing: it follows the screens the app opens by itself.
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestBase.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Start does not replace the io scheduler as AppTestBase does, so answers come from other
        // threads and run() waits for them.
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Set<View> shown = new HashSet<>();
        File dir = new File("target/screens");
        dir.mkdirs();
        // At most ten screens are followed, which stops a pair of screens that open each other
        // from looping forever.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<?> type = Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get();
            // The wait is wall-clock time, not a single idle, because answers arrive from other
            // threads while the looper is being polled.
            run(3000);
            System.out.println("== " + screen + ": " + type.getName());
            // Every window this screen added: the activity's, then its dialogs and popups.
            int window = 0;
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                // Windows of earlier screens stay registered, so the set keeps each root from
                // being printed or saved twice.
                if (!shown.add(root) || !root.isShown()) {
                    continue;
                }
                printTexts(root);
                // The first window is named "3-MainActivity.png" and the next
                // "3-MainActivity-2.png", because window has already been incremented when it is
                // appended.
                save(root, new File(dir, screen + "-" + type.getSimpleName() + (window++ == 0 ? "" : "-" + window) + ".png"));
            }
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Lets the app run for a while: network answers, timers and the main looper's messages. */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            // Texts are cut to 120 characters, with newlines flattened, so each stays on one
            // output line.
            System.out.println("   " + (text.length() > 120 ? text.substring(0, 120) + "..." : text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // createBitmap throws on a zero width or height, so a window not yet laid out is skipped.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes draw() paint real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
