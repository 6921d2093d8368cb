package com.fennodex.po;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A persistent bean: the values of one row by 1-based field number, the numbers that
 * findInCache and SearchObject.addCriteria take. The beans' getters and setters name them;
 * field 1 is the id.
 */
public class PersistentObject
{
    private Map _theValues = new HashMap();

    public int getId()
    {
        return getInt(1);
    }

    public Object getValue(int aField)
    {
        return _theValues.get(Integer.valueOf(aField));
    }

    public void setValue(int aField, Object aValue)
    {
        _theValues.put(Integer.valueOf(aField), aValue);
    }

    protected int getInt(int aField)
    {
        Object aValue = getValue(aField);
        return (aValue == null) ? 0 : ((Number) aValue).intValue();
    }

    protected void setInt(int aField, int aValue)
    {
        setValue(aField, Integer.valueOf(aValue));
    }

    protected String getString(int aField)
    {
        Object aValue = getValue(aField);
        return (aValue == null) ? "" : aValue.toString();
    }

    protected void setString(int aField, String aValue)
    {
        setValue(aField, aValue);
    }

    protected boolean getBoolean(int aField)
    {
        Object aValue = getValue(aField);
        return (aValue != null) && ((Boolean) aValue).booleanValue();
    }

    protected double getDouble(int aField)
    {
        Object aValue = getValue(aField);
        return (aValue == null) ? 0.0 : ((Number) aValue).doubleValue();
    }

    /**
     * A date, time or timestamp column as a Timestamp; null when NULL.
     */
    protected Timestamp getTimestamp(int aField)
    {
        Object aValue = getValue(aField);
        return (aValue == null || aValue instanceof Timestamp) ? (Timestamp) aValue : new Timestamp(((Date) aValue).getTime());
    }
}
