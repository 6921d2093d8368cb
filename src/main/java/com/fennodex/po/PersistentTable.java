package com.fennodex.po;

import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.util.WebBaseLoggerFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.ojb.broker.PersistenceBrokerFactory;

/**
 * One table (or join) of the Adbase database, read with plain JDBC through the OJB broker's
 * connection. Field n of the bean is the column aColumns[n-1] (null: a field number the bean
 * doesn't store); field 1 is the id. The factories keep one of these each: the cache is the
 * whole table, loaded once; findById and findMatch read the database and give new beans.
 * NULL reads as 0 in number columns and as "" in text columns.
 */
public class PersistentTable
{
    private static final String[] OPERATORS = { null, " = ?", " <> ?", " > ?", " < ?", " >= ?", " <= ?", " LIKE ?", " LIKE ?", " IS NULL" };

    private String _theTableName;
    private Class _theBeanClass;
    private String[] _theColumns;
    private List _theCache = null;

    public PersistentTable(String aTableName, Class aBeanClass, String[] aColumns)
    {
        _theTableName = aTableName;
        _theBeanClass = aBeanClass;
        _theColumns = aColumns;
    }

    public static Connection getConnection() throws SQLException
    {
        return PersistenceBrokerFactory.createPersistenceBroker("repository.xml").getConnectionManager().getConnection();
    }

    /**
     * The first column of the first row of a query, e.g. a sequence's next value.
     */
    public static Object selectValue(String aSql) throws MactiveDbException
    {
        Connection aConnection = null;
        try
        {
            aConnection = getConnection();
            PreparedStatement aStatement = aConnection.prepareStatement(aSql);
            try
            {
                ResultSet aResultSet = aStatement.executeQuery();
                if (!aResultSet.next())
                {
                    throw new MactiveDbException(MactiveDbException.NO_ROW_FOUND, "no row: " + aSql);
                }
                return aResultSet.getObject(1);
            }
            finally
            {
                aStatement.close();
            }
        }
        catch (SQLException e)
        {
            throw dbException(aConnection, e);
        }
    }

    public List findAllInCache()
    {
        return new ArrayList(getCache());
    }

    /**
     * The cached rows whose field aField equals aKey (an Integer or a String).
     */
    public List findInCache(int aField, Object aKey)
    {
        List aResultList = new ArrayList();
        Iterator theIterator = getCache().iterator();

        while (theIterator.hasNext())
        {
            PersistentObject aRow = (PersistentObject) theIterator.next();
            if (aKey != null && aKey.equals(aRow.getValue(aField)))
            {
                aResultList.add(aRow);
            }
        }
        return aResultList;
    }

    /**
     * The whole table, loaded at the first call; it is never changed, so callers read it
     * without a copy. A table that can't be loaded is empty and tried again the next time.
     */
    private synchronized List getCache()
    {
        if (_theCache == null)
        {
            try
            {
                _theCache = select(null, new ArrayList());
            }
            catch (MactiveDbException e)
            {
                WebBaseLoggerFactory.getInstance().getLogger(getClass())
                    .error("[PersistentTable] cannot load " + _theTableName + ": " + e.getDbMessage());
                return new ArrayList();
            }
        }
        return _theCache;
    }

    public PersistentObject findByIdInCache(int aId)
    {
        List aResultList = findInCache(1, Integer.valueOf(aId));
        return aResultList.isEmpty() ? null : (PersistentObject) aResultList.get(0);
    }

    /**
     * The rows of the database matching the criteria, with the values set on aExample.
     * A database error is logged and gives an empty list.
     */
    public List findMatch(PersistentObject aExample, List aSearchList)
    {
        try
        {
            return select(aExample, aSearchList);
        }
        catch (MactiveDbException e)
        {
            WebBaseLoggerFactory.getInstance().getLogger(getClass())
                .error("[PersistentTable] cannot read " + _theTableName + ": " + e.getDbMessage());
            return new ArrayList();
        }
    }

    /**
     * The row of the database with this id, or null (also on a database error).
     */
    public PersistentObject findById(int aId)
    {
        try
        {
            return readById(aId);
        }
        catch (MactiveDbException e)
        {
            return null;
        }
    }

    public PersistentObject readById(int aId) throws MactiveDbException
    {
        PersistentObject aExample = new PersistentObject();
        SearchObject aSearchObject = new SearchObject();

        aExample.setValue(1, Integer.valueOf(aId));
        aSearchObject.addCriteria(1, 1);

        List aResultList = select(aExample, aSearchObject.getSearchList());
        if (aResultList.isEmpty())
        {
            throw new MactiveDbException(MactiveDbException.NO_ROW_FOUND, "no row " + aId + " in " + _theTableName);
        }
        return (PersistentObject) aResultList.get(0);
    }

    public List select(PersistentObject aExample, List aSearchList) throws MactiveDbException
    {
        StringBuffer aSql = new StringBuffer("SELECT DISTINCT ");
        StringBuffer aOrder = new StringBuffer();
        List aValueList = new ArrayList();
        int aCount = 0;

        for (int i = 0; i < _theColumns.length; i++)
        {
            if (_theColumns[i] != null)
            {
                aSql.append((aCount == 0) ? "" : ", ").append(_theColumns[i]);
                aOrder.append((aCount == 0) ? " ORDER BY " : ", ").append(++aCount);
            }
        }
        aSql.append(" FROM ").append(_theTableName);

        String aJoin = " WHERE ";
        Iterator theIterator = aSearchList.iterator();
        while (theIterator.hasNext())
        {
            int[] aCriteria = (int[]) theIterator.next();
            if (aCriteria[0] == 0)
            {
                continue;
            }
            String aColumn = _theColumns[aCriteria[1] - 1];
            aSql.append(aJoin).append((aCriteria[0] == 8) ? "UPPER(" + aColumn + ")" : aColumn).append(OPERATORS[aCriteria[0]]);
            if (aCriteria[0] != 9)
            {
                Object aValue = aExample.getValue(aCriteria[1]);
                aValueList.add((aCriteria[0] == 8 && aValue != null) ? aValue.toString().toUpperCase() : aValue);
            }
            aJoin = " AND ";
        }
        aSql.append(aOrder);

        Connection aConnection = null;
        List aResultList = new ArrayList();
        try
        {
            aConnection = getConnection();
            PreparedStatement aStatement = aConnection.prepareStatement(aSql.toString());
            try
            {
                for (int i = 0; i < aValueList.size(); i++)
                {
                    aStatement.setObject(i + 1, aValueList.get(i));
                }
                ResultSet aResultSet = aStatement.executeQuery();
                ResultSetMetaData aMetaData = aResultSet.getMetaData();
                while (aResultSet.next())
                {
                    aResultList.add(readRow(aResultSet, aMetaData));
                }
            }
            finally
            {
                aStatement.close();
            }
        }
        catch (SQLException e)
        {
            throw dbException(aConnection, e);
        }
        return aResultList;
    }

    private PersistentObject readRow(ResultSet aResultSet, ResultSetMetaData aMetaData) throws SQLException
    {
        PersistentObject aRow;
        try
        {
            aRow = (PersistentObject) _theBeanClass.getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new SQLException("cannot create " + _theBeanClass.getName() + ": " + e);
        }

        int aColumn = 0;
        for (int i = 0; i < _theColumns.length; i++)
        {
            if (_theColumns[i] != null)
            {
                Object aValue = aResultSet.getObject(++aColumn);
                if (aValue == null)
                {
                    int aType = aMetaData.getColumnType(aColumn);
                    if (aType == Types.INTEGER || aType == Types.SMALLINT)
                    {
                        aValue = Integer.valueOf(0);
                    }
                    else if (aType == Types.VARCHAR || aType == Types.CHAR)
                    {
                        aValue = "";
                    }
                }
                aRow.setValue(i + 1, aValue);
            }
        }
        return aRow;
    }

    private static MactiveDbException dbException(Connection aConnection, SQLException e)
    {
        boolean aLostFlag = true;
        try
        {
            aLostFlag = (aConnection == null) || aConnection.isClosed();
        }
        catch (SQLException e2)
        {
            // a connection that can't tell is taken as lost
        }
        return new MactiveDbException(aLostFlag ? MactiveDbException.CONNECTION_LOST : e.getErrorCode(), e.getMessage());
    }
}
