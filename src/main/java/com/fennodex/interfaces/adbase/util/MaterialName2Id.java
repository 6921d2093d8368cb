/*
 * Maps material names to ids and back through the materials factory cache, giving 0 or an empty
 * string when nothing matches.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoAdMaterials;
import com.fennodex.po.adorder.factory.AoAdMaterialsFactory;

import java.util.List;

public class MaterialName2Id
{
	public static int ConvertName2Id(String theName)
	{
		int returnValue= 0;
	
		List aList= AoAdMaterialsFactory.findInCache(
			2,theName);

		if (aList.size()==0)
		{
			returnValue=0;
		}
		else
		{
			// When several cached materials match, the first one in the list supplies the id.
			returnValue=((AoAdMaterials)aList.get(0)).getId();
		}

		return returnValue;
	}

	public static String ConvertId2Name(int theId)
	{
		String returnValue= "";

		// find it in the buffer, return null if not found

		AoAdMaterials aMaterial= AoAdMaterialsFactory.findByIdInCache(theId);

		// not find in the buffer

		if (aMaterial==null)
		{
			returnValue="";
		}
		else
		{
			returnValue=aMaterial.getName();
		}

		return returnValue;
	}
}
