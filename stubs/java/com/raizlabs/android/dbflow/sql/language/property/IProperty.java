// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): a small ORM over android.database.sqlite, written for this app.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The quoted column name as it appears in SQL.
     */
    String getQuery();
}
