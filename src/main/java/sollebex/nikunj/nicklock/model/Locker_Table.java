/*
 * Maps Locker objects to the SQLite table `Locker` for DBFlow, with an autoincrement id, a
 * packagename text column and an isLocked integer column. The insert query leaves id out, so
 * SQLite assigns it and updateAutoIncrement copies it back. The compiled, update and delete
 * queries take id explicitly. Because packagename is UNIQUE ON CONFLICT IGNORE, SQLite drops a
 * second row for the same package name without raising an error.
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

public final class Locker_Table extends ModelAdapter<Locker> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(Locker.class, "id");

  public static final Property<String> packagename = new Property<String>(Locker.class, "packagename");

  public static final Property<Integer> isLocked = new Property<Integer>(Locker.class, "isLocked");

  /**
   * Column order here matches the creation query: id, packagename, isLocked.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,packagename,isLocked};

  public Locker_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Locker> getModelClass() {
    return Locker.class;
  }

  @Override
  public final String getTableName() {
    return "`Locker`";
  }

  @Override
  public final Locker newInstance() {
    return new Locker();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are backtick-quoted first, so packagename and `packagename` select the same property;
    // an unknown name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`packagename`":  {
        return packagename;
      }
      case "`isLocked`":  {
        return isLocked;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Locker model, Number id) {
    // Stores the id SQLite generated on insert, narrowed to an int by intValue.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Locker model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<Locker> createSingleModelSaver() {
    // The saver uses the id-less insert query or the compiled one depending on the model's id, and
    // reports a generated id through updateAutoIncrement.
    return new AutoIncrementModelSaver<Locker>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Locker model) {

    values.put("`packagename`", model.getPackagename());

    // ContentValues inserts carry no id; bindToContentValues puts it first for writes that include
    // the key.
    values.put("`isLocked`", model.getIsLocked());
  }

  @Override
  public final void bindToContentValues(ContentValues values, Locker model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Locker model, int start) {
    // Positions shift by start: 0 puts packagename at 1 and isLocked at 2, and 1 moves them to 2
    // and 3 behind the id.
    statement.bindStringOrNull(1 + start, model.getPackagename());
    statement.bindLong(2 + start, model.getIsLocked());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Locker model) {
    // Binds id first to match the compiled query's column list.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Locker model) {
    // Four placeholders: id, packagename and isLocked for SET, then id again for WHERE, so the key
    // is rewritten with its own value.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getPackagename());
    statement.bindLong(3, model.getIsLocked());
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Locker model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Locker`(`packagename`,`isLocked`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Locker`(`id`,`packagename`,`isLocked`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Locker` SET `id`=?,`packagename`=?,`isLocked`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Locker` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT IGNORE means an insert or update that would repeat an existing packagename is
    // skipped without error, so the earlier row and its isLocked value stay as they were.
    return "CREATE TABLE IF NOT EXISTS `Locker`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `packagename` TEXT UNIQUE ON CONFLICT IGNORE, `isLocked` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Locker model) {
    // A missing or null column yields a default instead of an exception.
    model.setId(cursor.getIntOrDefault("id"));
    model.setPackagename(cursor.getStringOrDefault("packagename"));
    model.setIsLocked(cursor.getIntOrDefault("isLocked"));
  }

  @Override
  public final boolean exists(Locker model, DatabaseWrapper wrapper) {
    // Returns false for an id of 0 or less without touching the database; otherwise it checks for
    // a row with this id.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(Locker.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Locker model) {
    // The clause matches on id alone, so two Locker objects with the same id count as the same
    // row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
