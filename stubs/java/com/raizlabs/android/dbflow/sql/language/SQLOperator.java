// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): a small ORM over android.database.sqlite, written for this app.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A WHERE condition: appends its SQL with ? placeholders and adds the bound values to args.
 */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
