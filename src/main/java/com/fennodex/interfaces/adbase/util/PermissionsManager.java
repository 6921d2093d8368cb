package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.query.UserFieldPermissionQuery;
import com.fennodex.po.query.UserFuncPermittedQuery;
import com.fennodex.po.query.result.UserFieldPermissionSearchResult;
import com.fennodex.po.query.result.UserFuncPermittedSearchResult;
import com.fennodex.po.query.search.UserFieldPermissionSearchInformation;
import com.fennodex.po.query.search.UserFuncPermittedSearchInformation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Permissions of one user, read from the database once in the constructor. Later database changes
 * are not seen by an instance.
 */
public class PermissionsManager {

	/**
	 * Field permissions types:
	 */
	public static final int FIELD_PERMISSION_INVISIBLE = 1;
	/**
	 * getFieldPermission returns the stored access code unchanged, so a code other than 1, 2 or 4
	 * is passed through as is.
	 */
	public static final int FIELD_PERMISSION_READ_ONLY = 2;
	public static final int FIELD_PERMISSION_WRITABLE  = 4;
	
	/**
	 * Holds functions by function group ids
	 * for single user. Format is 
	 * functionGroupMap[functionGroupId] = ListOfFunctionIds 
	 */
	private TreeMap functionGroupMap = new TreeMap();
	
	/**
	 * Holds fields by function group ids
	 * for single user. Format is 
	 * fieldGroupMap[functionGroupId] = TreeMap<FieldId, AccessType> 
	 */
	private TreeMap fieldGroupMap = new TreeMap();
	
	
	/**
	 * Object is built on the given user id
	 * @param userId given user id 
	 */
	public PermissionsManager(int userId){
		// Both maps are filled only here and not modified afterwards.
		buildFunctionGroupMap(userId);
		buildFieldGroupMap(userId);
	}
	
	/**
	 * Check is the given function should be visible to curent user
	 * @param applicationId
	 * @param functionId
	 * @return true for visible false for invisible
	 */
	public boolean isFunctionPermitted(int applicationId, int functionId){
		
		boolean returnValue = false;
		
		// applicationId is looked up as a function group id, since both maps are keyed by function
		// group. An unknown group or function yields false.
		List functionList = (List)functionGroupMap.get(new Integer(applicationId)); 
		if (functionList != null){
			if (functionList.contains(new Integer(functionId))){
				returnValue = true;
			}
		}

		return returnValue;
		
	}
	
	
	/**
	 * Check current user access right on the parameter object
	 * @param applicationId
	 * @param fieldId
	 * @return returns identificator of a type of access
	 */
	public int getFieldPermission(int applicationId, int fieldId){
		
		// Invisible is the default when the group or field has no row, including rows lost to a
		// database error.
		int returnValue = FIELD_PERMISSION_INVISIBLE;
		
		Map fieldMap = (Map)fieldGroupMap.get(new Integer(applicationId));
		if (fieldMap != null){
			Integer theValue = (Integer)fieldMap.get(new Integer(fieldId));
			if (theValue != null) {
				returnValue = theValue.intValue();
			}
		}
		
		
		return returnValue;
	}
	
	
	/**
	 * Builds function group map for a single user
	 * @param userId given user id for building map
	 */
	private void buildFunctionGroupMap(int userId){
		
		/**
		 * Result of request to the database:
		 */
		List resultList = new ArrayList(); 
		
		/**
		 * This search information contains the databases parameters:
		 */
		UserFuncPermittedSearchInformation aSearchInformation 
			= new UserFuncPermittedSearchInformation();
		
		/**
		 * set user id
		 */
		aSearchInformation.setUserId(userId);
		
		/**
		 * This SearchCriteria contains the search parameters: 
		 */
		SearchObject aSearchObject = new SearchObject();

		aSearchObject.addCriteria(SearchOperatorEnum.Equal, 1);

		// Only MactiveDbException is caught. Any other exception leaves the constructor.
		try
		{
			/**
			 * create query:
			 */
			UserFuncPermittedQuery theUserFuncPermittedQuery = new UserFuncPermittedQuery();
			
			/**
			 * Execute the query:
			 */
			resultList = theUserFuncPermittedQuery.execute(aSearchInformation, aSearchObject);
			
			/**
			 * Build function group map:
			 */
			List functionList;
			Iterator theIterator = resultList.iterator();
	        while(theIterator.hasNext())
	        {
	        	UserFuncPermittedSearchResult theResult = (UserFuncPermittedSearchResult)theIterator.next();
	        	
	        	// Each id is stored once per group. A repeated row is skipped, for example group 3
	        	// with function 7 returned twice gives [7].
	        	functionList = (List)functionGroupMap.get(new Integer(theResult.getFunctionGrpId())); 
	        	if (functionList == null){
	        		functionList = new ArrayList();
	        		functionList.add(new Integer(theResult.getFunctionId()));
	        		functionGroupMap.put(new Integer(theResult.getFunctionGrpId()), functionList);
	        	} else {
	        		if (!functionList.contains(new Integer(theResult.getFunctionId())))
	        		{
	        			functionList.add(new Integer(theResult.getFunctionId()));
	        		}
	        	}

	        }

		} catch (MactiveDbException theDbException) {
			// on a database error the map stays as built so far
		}
	}

	
	/**
	 * Builds field permissions group map for a single user
	 * @param userId given user id for building map
	 */
	private void buildFieldGroupMap(int userId){
		
		/**
		 * Result of request to the database:
		 */
		List resultList = new ArrayList(); 
		
		/**
		 * This search information contains the database parameters:
		 */
		UserFieldPermissionSearchInformation aSearchInformation 
			= new UserFieldPermissionSearchInformation();
		
		/**
		 * set user id
		 */
		aSearchInformation.setUserId(userId);
		
		/**
		 * This SearchCriteria contains the search parameters: 
		 */
		SearchObject aSearchObject = new SearchObject();

		aSearchObject.addCriteria(SearchOperatorEnum.Equal, 1);

		try
		{
			/**
			 * create query:
			 */
			UserFieldPermissionQuery theUserFieldPermissionQuery = new UserFieldPermissionQuery();
			
			/**
			 * Execute the query:
			 */
			resultList = theUserFieldPermissionQuery.execute(aSearchInformation, aSearchObject);
			
			/**
			 * Build field group map for the give user id:
			 */
			Map fieldMap;
			Iterator theIterator = resultList.iterator();
	        // When one field appears in several rows of a group, the last row's access code
	        // overwrites earlier ones, so the query's row order decides.
	        while(theIterator.hasNext())
	        {
	        	UserFieldPermissionSearchResult theResult = (UserFieldPermissionSearchResult)theIterator.next();
	        	
	        	/**
	        	 * Get permissions map for the result's function group:
	        	 */
	        	fieldMap = (Map)fieldGroupMap.get(new Integer(theResult.getFunctionGrpId()));
	        	
	        	/**
	        	 * If there is no map yet for this function group, create one
	        	 */
	        	if (fieldMap == null){
	        		fieldMap = new TreeMap();
	        		fieldMap.put(new Integer(theResult.getFieldId()), new Integer(theResult.getAccessCode()));
	        		fieldGroupMap.put(new Integer(theResult.getFunctionGrpId()), fieldMap);
	        	} else {
	        		/**
	        		 * Add the field's access code to the existing map:
	        		 */
	        		fieldMap.put(new Integer(theResult.getFieldId()), new Integer(theResult.getAccessCode()));
	        	}
	        }
		} catch (MactiveDbException theDbException) {
			// on a database error the map stays as built so far
		}
	}
}
