// Stands in for the Adbase server's staff login manager (CoUserLoginManager): it checks a login and password
// against the staff users of the Adbase database, which the real server shares with the po layer, and serves
// the user found as a CoUser.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoUser;
import com.fennodex.corba.AdbaseIF.CoUserHelper;
import com.fennodex.corba.AdbaseIF.CoUserOperations;
import com.fennodex.corba.AdbaseIF.CoUserValue_s;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ojb.broker.PersistenceBrokerFactory;
import org.omg.CORBA.PERSIST_STORE;

public class UserLoginManager {

  private AdbaseStandInServer _theServer;

  public UserLoginManager(AdbaseStandInServer aServer) {
    _theServer = aServer;
  }

  private static Connection getConnection() throws SQLException {
    return PersistenceBrokerFactory.createPersistenceBroker("repository.xml").getConnectionManager().getConnection();
  }

  /** The user with that login and password, or a nil reference when there is none. */
  public CoUser GetUserByLoginInformation(String aLogin, String aPassword) throws Exception {
    CoUserValue_s aValue = null;
    try {
      PreparedStatement aStatement = getConnection().prepareStatement("SELECT USER_ID, USER_FNAME, USER_MNAME, "
          + "USER_LNAME, LOGIN_NAME, EMAIL_ADDRESS, HOME_PHONE, WORK_PHONE, ALT_PHONE, JOB_TITLE, SUPERVISOR_ID, "
          + "LOGIN_DISABLED FROM USR_USERS WHERE LOGIN_NAME = ? AND LOGIN_PASSWORD = ?");
      aStatement.setString(1, aLogin);
      aStatement.setString(2, aPassword);
      ResultSet aRow = aStatement.executeQuery();
      if (aRow.next()) {
        aValue = new CoUserValue_s(aRow.getString(1), text(aRow.getString(2)), text(aRow.getString(3)),
            text(aRow.getString(4)), aRow.getString(5), text(aRow.getString(6)), text(aRow.getString(7)),
            text(aRow.getString(8)), text(aRow.getString(9)), text(aRow.getString(10)), text(aRow.getString(11)),
            aRow.getBoolean(12));
      }
      aStatement.close();
    } catch (SQLException e) {
      throw new PERSIST_STORE(e.getMessage());
    }
    if (aValue == null) {
      return null;
    }
    return CoUserHelper.narrow(_theServer.activate(CoUserOperations.class, new User(aValue)));
  }

  public boolean DatabaseOnline() {
    try {
      return getConnection().isValid(5);
    } catch (SQLException e) {
      return false;
    }
  }

  private static String text(String aColumn) {
    return aColumn == null ? "" : aColumn;
  }

  /** A staff user as the server serves it (CoUser). */
  public static class User {
    private CoUserValue_s _theValue;

    public User(CoUserValue_s aValue) {
      _theValue = aValue;
    }

    public CoUserValue_s GetData() {
      return _theValue;
    }
  }
}
