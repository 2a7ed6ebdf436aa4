// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): a small ORM over android.database.sqlite, written for this app.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Holds the app's one database; init opens it (creating its tables on first use).
 */
public final class FlowManager {

    private static DatabaseDefinition database;

    public static void init(Context context, DatabaseDefinition databaseDefinition) {
        databaseDefinition.open(context);
        database = databaseDefinition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        // This gives null for an unregistered class; DBFlow throws instead.
        return database.getModelAdapterForTable(table);
    }
}
