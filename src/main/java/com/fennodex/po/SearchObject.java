package com.fennodex.po;

import java.util.ArrayList;
import java.util.List;

/**
 * The criteria of a search: each one an operator (SearchOperatorEnum's codes) and the 1-based
 * number of the bean field it tests; the value compared is the one set on the example bean.
 */
public class SearchObject
{
    private List _theSearchList = new ArrayList();

    public void addCriteria(int aOperator, int aField)
    {
        _theSearchList.add(new int[] { aOperator, aField });
    }

    public void clear()
    {
        _theSearchList.clear();
    }

    public List getSearchList()
    {
        return _theSearchList;
    }
}
