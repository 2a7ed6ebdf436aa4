// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): a small ORM over android.database.sqlite, written for this app.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /**
     * Selects the given columns, or every column when none is given.
     */
    public static Select select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? "," : "").append(property.getQuery());
        }
        return new Select(properties.length == 0 ? "*" : columns.toString());
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
