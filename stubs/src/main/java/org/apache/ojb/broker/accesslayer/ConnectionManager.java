package org.apache.ojb.broker.accesslayer;

// Stand-in for Apache OJB's broker connection manager (OJB isn't served): it keeps the broker's
// JDBC connection, opened at the first request. ResetAllConnections, which OJB's API doesn't
// have, closes it and opens a new one.

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionManager
{
    private String _theUrl;
    private String _theUser;
    private String _thePassword;
    private Connection _theConnection = null;

    public ConnectionManager(String aUrl, String aUser, String aPassword)
    {
        _theUrl = aUrl;
        _theUser = aUser;
        _thePassword = aPassword;
    }

    public synchronized Connection getConnection() throws SQLException
    {
        if (_theConnection == null)
        {
            _theConnection = DriverManager.getConnection(_theUrl, _theUser, _thePassword);
        }
        return _theConnection;
    }

    public synchronized void ResetAllConnections() throws SQLException
    {
        if (_theConnection != null)
        {
            try
            {
                _theConnection.close();
            }
            catch (SQLException e)
            {
                // a broken connection may fail to close; it is replaced anyway
            }
            _theConnection = null;
        }
        getConnection();
    }
}
