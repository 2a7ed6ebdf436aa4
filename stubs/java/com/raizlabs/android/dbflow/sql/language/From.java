// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): a small ORM over android.database.sqlite, written for this app.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT columns FROM table [WHERE ...] [ORDER BY ...], run on the table's database.
 */
public class From<T> {

    private final String columns;
    private final ModelAdapter<T> adapter;
    private final List<String> args = new ArrayList<>();
    private String where = "";
    private String orderBy = "";

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    public From<T> where(SQLOperator condition) {
        StringBuilder query = new StringBuilder(" WHERE ");
        condition.appendConditionToQuery(query, args);
        where = query.toString();
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        // A later call replaces the ordering, whereas DBFlow's Where keeps adding each call's
        // column to its ORDER BY list.
        orderBy = " ORDER BY " + property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    private FlowCursor query(DatabaseWrapper wrapper, String limit) {
        // Values reach rawQuery as bound arguments, whereas DBFlow writes escaped values into the
        // SQL text itself.
        return wrapper.rawQuery("SELECT " + columns + " FROM " + adapter.getTableName() + where + orderBy + limit,
                args.toArray(new String[args.size()]));
    }

    private List<T> load(String limit) {
        List<T> models = new ArrayList<>();
        FlowCursor cursor = query(adapter.getDatabaseDefinition().getWritableDatabase(), limit);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public List<T> queryList() {
        return load("");
    }

    /**
     * The first matching row, or null.
     */
    public T querySingle() {
        List<T> models = load(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * True when the query's first value is above zero (a row count for selectCountOf).
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper, "");
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
