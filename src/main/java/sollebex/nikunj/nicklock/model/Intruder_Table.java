/*
 * Maps Intruder objects to the SQLite table `Intruder` for DBFlow, with an autoincrement id and
 * three nullable text columns: AppName, Time and SelfiePath. The insert query leaves id out, so
 * SQLite assigns it and updateAutoIncrement copies it back onto the model. The compiled, update
 * and delete queries all take id explicitly. exists skips the database for ids of zero or less.
 */
package sollebex.nikunj.nicklock.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Intruder_Table extends ModelAdapter<Intruder> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(Intruder.class, "id");

  public static final Property<String> AppName = new Property<String>(Intruder.class, "AppName");

  public static final Property<String> Time = new Property<String>(Intruder.class, "Time");

  public static final Property<String> SelfiePath = new Property<String>(Intruder.class, "SelfiePath");

  /**
   * Column order here matches the creation query: id, AppName, Time, SelfiePath.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,AppName,Time,SelfiePath};

  public Intruder_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Intruder> getModelClass() {
    return Intruder.class;
  }

  @Override
  public final String getTableName() {
    return "`Intruder`";
  }

  @Override
  public final Intruder newInstance() {
    return new Intruder();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both AppName and `AppName` reach the same
    // case; any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`AppName`":  {
        return AppName;
      }
      case "`Time`":  {
        return Time;
      }
      case "`SelfiePath`":  {
        return SelfiePath;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Intruder model, Number id) {
    // Receives the row id SQLite generated for an insert; intValue narrows it to an int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Intruder model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<Intruder> createSingleModelSaver() {
    // This saver chooses between the insert query without id and the compiled query with id, and
    // hands a generated id to updateAutoIncrement.
    return new AutoIncrementModelSaver<Intruder>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Intruder model) {

    // id is left out, so a ContentValues insert lets SQLite assign it; bindToContentValues adds
    // the id for writes that carry the key.
    values.put("`AppName`", model.getAppName());

    values.put("`Time`", model.getTime());

    values.put("`SelfiePath`", model.getSelfiePath());
  }

  @Override
  public final void bindToContentValues(ContentValues values, Intruder model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Intruder model, int start) {
    // Positions shift by start: 0 binds the three columns at 1 to 3 for the insert query, and 1
    // binds them at 2 to 4 behind the id set by bindToStatement.
    statement.bindStringOrNull(1 + start, model.getAppName());
    statement.bindStringOrNull(2 + start, model.getTime());
    statement.bindStringOrNull(3 + start, model.getSelfiePath());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Intruder model) {
    // Fills the compiled query, whose first placeholder is id.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Intruder model) {
    // The query has five placeholders: the four SET columns, then id again for the WHERE clause.
    // Both take the same value, so a row's key is never changed through this path.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getAppName());
    statement.bindStringOrNull(3, model.getTime());
    statement.bindStringOrNull(4, model.getSelfiePath());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Intruder model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Intruder`(`AppName`,`Time`,`SelfiePath`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Intruder`(`id`,`AppName`,`Time`,`SelfiePath`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Intruder` SET `id`=?,`AppName`=?,`Time`=?,`SelfiePath`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Intruder` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, and IF NOT EXISTS lets the
    // statement run against a database that already has the table.
    return "CREATE TABLE IF NOT EXISTS `Intruder`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `AppName` TEXT, `Time` TEXT, `SelfiePath` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Intruder model) {
    // A missing or null column falls back to a default instead of throwing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setAppName(cursor.getStringOrDefault("AppName"));
    model.setTime(cursor.getStringOrDefault("Time"));
    model.setSelfiePath(cursor.getStringOrDefault("SelfiePath"));
  }

  @Override
  public final boolean exists(Intruder model, DatabaseWrapper wrapper) {
    // Returns false for an id of 0 or less without querying; otherwise it checks whether any row
    // matches the id clause.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(Intruder.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Intruder model) {
    // The clause holds only id equal to the model's id, so exists matches on the key column alone.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
