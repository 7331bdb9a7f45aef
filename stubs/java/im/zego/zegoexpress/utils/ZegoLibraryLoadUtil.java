// Stand-in for the ZEGO SDK's loader of the engine's native library, by name or from the app's library folder.
package im.zego.zegoexpress.utils;

import android.content.Context;

import java.io.File;

public class ZegoLibraryLoadUtil {
    public static boolean loadSpecialLibrary(String libraryName, Context context) {
        System.loadLibrary(libraryName);
        return true;
    }

    public static boolean loadSoFile(String fileName, Context context) {
        File file = new File(context.getApplicationInfo().nativeLibraryDir, fileName);
        if (!file.isFile()) {
            return false;
        }
        System.load(file.getPath());
        return true;
    }
}
