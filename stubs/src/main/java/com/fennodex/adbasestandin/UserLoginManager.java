// Stands in for the Adbase server's staff login manager (CoUserLoginManager): it checks a login and password
// against the staff users of the Adbase database, which the real server shares with the po layer, and serves
// the user found as a CoUser.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoUser;
import com.fennodex.corba.AdbaseIF.CoUserHelper;
import com.fennodex.corba.AdbaseIF.CoUserOperations;
import com.fennodex.corba.AdbaseIF.CoUserValue_s;
import com.fennodex.po.PersistentTable;

import java.sql.SQLException;

public class UserLoginManager {

  private AdbaseStandInServer _theServer;

  public UserLoginManager(AdbaseStandInServer aServer) {
    _theServer = aServer;
  }

  /** The user with that login and password, or a nil reference when there is none. */
  public CoUser GetUserByLoginInformation(String aLogin, String aPassword) throws Exception {
    Object[] aRow = ConfigurationTables.queryRow("SELECT USER_ID, USER_FNAME, USER_MNAME, USER_LNAME, LOGIN_NAME, "
        + "EMAIL_ADDRESS, HOME_PHONE, WORK_PHONE, ALT_PHONE, JOB_TITLE, SUPERVISOR_ID, LOGIN_DISABLED FROM USR_USERS "
        + "WHERE LOGIN_NAME = ? AND LOGIN_PASSWORD = ?", new Object[] { aLogin, aPassword });
    if (aRow == null) {
      return null;
    }
    CoUserValue_s aValue = new CoUserValue_s(text(aRow[0]), text(aRow[1]), text(aRow[2]), text(aRow[3]), text(aRow[4]),
        text(aRow[5]), text(aRow[6]), text(aRow[7]), text(aRow[8]), text(aRow[9]), text(aRow[10]),
        ((Boolean) aRow[11]).booleanValue());
    return CoUserHelper.narrow(_theServer.activate(CoUserOperations.class, new User(aValue)));
  }

  public boolean DatabaseOnline() {
    try {
      return PersistentTable.getConnection().isValid(5);
    } catch (SQLException e) {
      return false;
    }
  }

  private static String text(Object aColumn) {
    return ConfigurationTables.text(aColumn);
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
