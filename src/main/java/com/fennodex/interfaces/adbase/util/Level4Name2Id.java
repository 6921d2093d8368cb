package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.adorder.AoSubClassLevel4;
import com.fennodex.po.adorder.factory.AoSubClassLevel4Factory;

import java.util.List;

public class Level4Name2Id
{
	// level 4 name -> id

	public static int ConvertLevel4Name2Id(String theName)
	{
        int returnValue= 0;

        SearchObject theSearchObject= new SearchObject();
        List theSubClassLevel4List= null;

        // search criteria for the name lookup

        theSearchObject.addCriteria(SearchOperatorEnum.Equal,
            2);

        // Only the name is set on the pattern object passed to findMatch, and it is combined with
        // an Equal criterion.
        AoSubClassLevel4 valueObject= new AoSubClassLevel4();

		valueObject.setName(theName);

        theSubClassLevel4List=AoSubClassLevel4Factory.
					findMatch(valueObject,theSearchObject.getSearchList());

		// No match gives 0. If several rows match, the id of the first one is returned.
		if (theSubClassLevel4List.size()==0)
		{
			returnValue=0;
		}
		else
		{
			returnValue=((AoSubClassLevel4)theSubClassLevel4List.get(0)).getId();
		}

		return returnValue;
	}

	// level 4 id -> name

	public static String ConvertId2Level4Name(int theId)
	{
		String returnValue= "";

		// find it in the buffer, return null if not found

        AoSubClassLevel4 theAoSubClassLevel4= AoSubClassLevel4Factory.
					findByIdInCache(theId);

		// not find in the buffer

		if (theAoSubClassLevel4==null)
		{
			// Only the cache is consulted, so an id not held there yields an empty string, not
			// null.
			returnValue="";
		}
		else
		{
			returnValue=theAoSubClassLevel4.getName();
		}

		return returnValue;
	}
}
