package com.allevan.android.goevent.goframework.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the data files that ship in the app's assets.
 */
public class GOAssetUtils {

    /**
     * @return The whole text of an assets file
     */
    public static String read(Context context, String name) {
        try (InputStream stream = context.getAssets().open(name);
             Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A")) { //NON-NLS
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
