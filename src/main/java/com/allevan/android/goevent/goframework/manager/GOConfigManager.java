package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.database.Cursor;

import com.allevan.android.goevent.Requests;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's configuration, read from the AppConfiguration rows of the schedule database.
 */
public class GOConfigManager {

    private final Map<String, String> values = new HashMap<>();

    private GOConfigManager(Context context) {
        GOScheduleDatabase database = new GOScheduleDatabase(context);
        try (Cursor cursor = database.getReadableDatabase().rawQuery(Requests.CONFIG_REQUEST, null)) {
            while (cursor.moveToNext()) {
                values.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            database.close();
        }
    }

    public static GOConfigManager from(Context context) {
        return new GOConfigManager(context.getApplicationContext());
    }

    /**
     * @return True when the value of that key is "true", false when it is anything else or missing
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }
}
