package com.fennodex.po.exception;

/**
 * A database error. Code 200 means the connection was lost (DatabaseConnectionTester then
 * resets the connections); code 100 means no row was found.
 */
public class MactiveDbException extends Exception
{
    public static final int NO_ROW_FOUND = 100;
    public static final int CONNECTION_LOST = 200;

    private int _theDbCode;

    public MactiveDbException(int aDbCode, String aDbMessage)
    {
        super(aDbMessage);
        _theDbCode = aDbCode;
    }

    public int getDbCode()
    {
        return _theDbCode;
    }

    public String getDbMessage()
    {
        return getMessage();
    }
}
