package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allevan.android.goevent.goframework.util.GOAssetUtils;
import com.allevan.android.goevent.goframework.util.GOWebServiceUtils;

import java.util.Locale;

/**
 * Opens the schedule database that Requests queries, creating it on first use from the schema
 * shipped in the assets file schedule.sql.
 */
public class GOScheduleDatabase extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private static final String SCHEMA_ASSET = "schedule.sql"; //NON-NLS

    private final Context context;

    public GOScheduleDatabase(Context context) {
        super(context, String.format(Locale.US, GOWebServiceUtils.OTA_FILE_SCHEDULE_SQLIT_FORMAT, VERSION), null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : GOAssetUtils.read(context, SCHEMA_ASSET).split(";\\s*\\n")) { //NON-NLS
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A single version so far
    }
}
