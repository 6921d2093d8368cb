// Stands in for the Adbase server's access to its database: the server shares the Adbase database with the po
// layer and reads it (and writes customers' CAT codes) through the po layer's shared connection (never closed here).
package com.fennodex.adbasestandin;

import com.fennodex.po.PersistentTable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.PERSIST_STORE;

public class ConfigurationTables {

  /** The rows of a query, each an Object[] of its columns; a database error is the server's PERSIST_STORE. */
  public static List query(String aSql, Object[] aArgs) {
    List aRows = new ArrayList();
    try {
      PreparedStatement aStatement = prepare(aSql, aArgs);
      ResultSet aResult = aStatement.executeQuery();
      int aColumns = aResult.getMetaData().getColumnCount();
      while (aResult.next()) {
        Object[] aRow = new Object[aColumns];
        for (int i = 0; i < aColumns; i++) {
          aRow[i] = aResult.getObject(i + 1);
        }
        aRows.add(aRow);
      }
      aStatement.close();
    } catch (SQLException e) {
      throw new PERSIST_STORE(e.getMessage());
    }
    return aRows;
  }

  /** The first row of a query, or null. */
  public static Object[] queryRow(String aSql, Object[] aArgs) {
    List aRows = query(aSql, aArgs);
    return aRows.isEmpty() ? null : (Object[]) aRows.get(0);
  }

  /** The first column of a query's rows, as text. */
  public static String[] column(String aSql, Object[] aArgs) {
    List aRows = query(aSql, aArgs);
    String[] aValues = new String[aRows.size()];
    for (int i = 0; i < aValues.length; i++) {
      aValues[i] = text(((Object[]) aRows.get(i))[0]);
    }
    return aValues;
  }

  /** Runs an INSERT or UPDATE; a database error is the server's PERSIST_STORE. */
  public static void update(String aSql, Object[] aArgs) {
    try {
      PreparedStatement aStatement = prepare(aSql, aArgs);
      aStatement.executeUpdate();
      aStatement.close();
    } catch (SQLException e) {
      throw new PERSIST_STORE(e.getMessage());
    }
  }

  private static PreparedStatement prepare(String aSql, Object[] aArgs) throws SQLException {
    PreparedStatement aStatement = PersistentTable.getConnection().prepareStatement(aSql);
    for (int i = 0; i < aArgs.length; i++) {
      aStatement.setObject(i + 1, aArgs[i]);
    }
    return aStatement;
  }

  /** A setting of AO_ORDER_SETTINGS as a number (0 when it is missing). */
  public static double setting(String aName) {
    Object[] aRow = queryRow("SELECT SETTING_VALUE FROM AO_ORDER_SETTINGS WHERE SETTING_NAME = ?", new Object[] { aName });
    return aRow == null ? 0 : Double.parseDouble((String) aRow[0]);
  }

  public static String text(Object aColumn) {
    return aColumn == null ? "" : aColumn.toString();
  }

  public static int number(Object aColumn) {
    return aColumn == null ? 0 : ((Number) aColumn).intValue();
  }
}
