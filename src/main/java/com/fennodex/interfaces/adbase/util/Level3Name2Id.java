package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.adorder.AoSubClassLevel3;
import com.fennodex.po.adorder.factory.AoSubClassLevel3Factory;

import java.util.List;

public class Level3Name2Id
{
	// level 3 name -> id

	public static int ConvertLevel3Name2Id(String theName)
	{
        int returnValue= 0;

        SearchObject theSearchObject= new SearchObject();
        List theSubClassLevel3List= null;

        // search criteria for the name lookup

        theSearchObject.addCriteria(SearchOperatorEnum.Equal,
            2);

        // Only the name is set on the pattern object passed to findMatch, and it is combined with
        // an Equal criterion.
        AoSubClassLevel3 valueObject= new AoSubClassLevel3();

		valueObject.setName(theName);

        theSubClassLevel3List=AoSubClassLevel3Factory.
			findMatch(valueObject,theSearchObject.getSearchList());

		// No match gives 0. If several rows match, the id of the first one is returned.
		if (theSubClassLevel3List.size()==0)
		{
			returnValue=0;
		}
		else
		{
			returnValue=((AoSubClassLevel3)theSubClassLevel3List.get(0)).getId();
		}

		return returnValue;
	}

	// level 3 id -> name

	public static String ConvertId2Level3Name(int theId)
	{
		String returnValue= "";

		// find it in the buffer, return null if not found

        AoSubClassLevel3 theAoSubClassLevel3= AoSubClassLevel3Factory.
			findByIdInCache(theId);

		// not find in the buffer

		if (theAoSubClassLevel3==null)
		{
			// Only the cache is consulted, so an id not held there yields an empty string, not
			// null.
			returnValue="";
		}
		else
		{
			returnValue=theAoSubClassLevel3.getName();
		}

		return returnValue;
	}
}
