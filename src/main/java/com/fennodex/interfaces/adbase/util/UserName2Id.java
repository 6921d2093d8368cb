/*
 * Looks up cached users by id and formats either their last and first name or their login name,
 * returning an empty string for an unknown id.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.user.UsrUsers;
import com.fennodex.po.user.factory.UsrUsersFactory;

public class UserName2Id {
	public static String ConvertId2LastCommaFirst( int theId ){
		String returnValue = "";
		UsrUsers theUser = UsrUsersFactory.findByIdInCache( theId );
		if( theUser != null ){
			String lastname = theUser.getUserLname();
			String firstname = theUser.getUserFname();
			returnValue = lastname;
			// The comma is added only when both names are non-empty, so a lone last or first name
			// has no stray separator.
			if( lastname.length() > 0 && firstname.length() > 0 ) {
				returnValue += ", ";
			}
			returnValue += firstname;
		}
		return returnValue;
	}
	
	public static String ConvertId2LoginName( int aUserId ){
		String returnValue = "";
		UsrUsers theUser = UsrUsersFactory.findByIdInCache( aUserId );
		if( theUser != null ){
			returnValue = theUser.getLoginName();
		}
		return returnValue;
	}
}
