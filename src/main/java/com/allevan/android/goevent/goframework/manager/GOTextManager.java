package com.allevan.android.goevent.goframework.manager;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The user-facing texts, by number, as shipped in the assets file texts.properties.
 */
public class GOTextManager {

    private static final String TEXTS_ASSET = "texts.properties"; //NON-NLS

    private static GOTextManager instance;
    private final Properties texts = new Properties();

    private GOTextManager(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(TEXTS_ASSET), StandardCharsets.UTF_8)) {
            texts.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static GOTextManager from(Context context) {
        if (instance == null) {
            instance = new GOTextManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @return The text of that number, or null when there is none
     */
    public String getString(int id) {
        return texts.getProperty(String.valueOf(id));
    }
}
