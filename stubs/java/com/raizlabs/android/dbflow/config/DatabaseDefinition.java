// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): a small ORM over android.database.sqlite, written for this app.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A database by name and version with its model classes; each model's adapter is the class
 * named {@code <Model>_Table} next to it.
 */
public class DatabaseDefinition {

    private final String name;
    private final int version;
    private final Map<Class<?>, ModelAdapter<?>> adapters = new LinkedHashMap<>();
    private SQLiteOpenHelper helper;

    public DatabaseDefinition(String name, int version, Class<?>... models) {
        this.name = name;
        this.version = version;
        for (Class<?> model : models) {
            try {
                adapters.put(model, (ModelAdapter<?>) Class.forName(model.getName() + "_Table")
                        .getConstructor(DatabaseDefinition.class).newInstance(this));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No adapter for " + model.getName(), e);
            }
        }
    }

    void open(Context context) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter<?> adapter : adapters.values()) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade only reruns each adapter's creation query, while DBFlow also runs the
                // database's registered migrations between the old and new version.
                onCreate(db);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) adapters.get(table);
    }

    public DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }
}
