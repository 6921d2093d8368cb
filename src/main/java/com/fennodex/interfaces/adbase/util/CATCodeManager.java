package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.configuration.ext.AoCatClusterCatCodeLink;
import com.fennodex.po.configuration.ext.AoCatCodeBusinessCatLink;
import com.fennodex.po.configuration.ext.AoCustTypeCatClusterLink;
import com.fennodex.po.configuration.ext.BaseClusterCategoryLink;
import com.fennodex.po.configuration.factory.AoCatClusterCatCodeLinkFactory;
import com.fennodex.po.configuration.factory.AoCatCodeBusinessCatLinkFactory;
import com.fennodex.po.configuration.factory.AoCustTypeCatClusterLinkFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Utility that contains cluster, category, and code factories to provide cluster, category, and code methods.
 */

public class CATCodeManager {
	
	/**
	 * Three levels loaded once for a customer type: cluster links by their id, code-link lists by
	 * cluster link id, business-link lists by code link id. TreeMap keys keep clusters in
	 * ascending id order.
	 */
	private Map custTypeCatClusterByIdMap = new TreeMap();
	private Map catCodeByParentIdMap = new TreeMap();
	private Map businessCatByParentIdMap = new TreeMap();

	/**
	 * Runs one query for the clusters, one per cluster and one per code link, all up front; later
	 * data changes are not seen by this instance.
	 */
	public CATCodeManager(int aCustomerTypeId) {
		// Initialize the cluster, category and codes for this customer type
		SearchObject theSearchObject = new SearchObject();
		theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);

		AoCustTypeCatClusterLink aClusterLinkValue = new AoCustTypeCatClusterLink();
		aClusterLinkValue.setCustTypeId(aCustomerTypeId);
		List theClusterLinkList = AoCustTypeCatClusterLinkFactory.findMatch(aClusterLinkValue, theSearchObject.getSearchList());
		Iterator clusterIt = theClusterLinkList.iterator();

		while (clusterIt.hasNext()) {
			AoCustTypeCatClusterLink aCatClusterLink = (AoCustTypeCatClusterLink) clusterIt.next();
			custTypeCatClusterByIdMap.put(new Integer(aCatClusterLink.getId()), aCatClusterLink);

			// Initialize the cat codes for this cluster
			theSearchObject.clear();
			theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);

			AoCatClusterCatCodeLink aCodeLinkValue = new AoCatClusterCatCodeLink();
			aCodeLinkValue.setCatClusterLinkId(aCatClusterLink.getId());
			List theCodeLinkList = AoCatClusterCatCodeLinkFactory.findMatch(aCodeLinkValue, theSearchObject.getSearchList());
			catCodeByParentIdMap.put(new Integer(aCatClusterLink.getId()), theCodeLinkList);

			// Initialize the business codes for this category code
			Iterator codeIt = theCodeLinkList.iterator();

			while (codeIt.hasNext()) {
				AoCatClusterCatCodeLink aCodeLink = (AoCatClusterCatCodeLink) codeIt.next();
				// Initialize the business categories for this cat code
				theSearchObject.clear();
				theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);

				AoCatCodeBusinessCatLink aBusinessLinkValue = new AoCatCodeBusinessCatLink();
				aBusinessLinkValue.setCatCodeLinkId(aCodeLink.getId());
				List theBusinessLinkList = AoCatCodeBusinessCatLinkFactory.findMatch(aBusinessLinkValue, theSearchObject.getSearchList());
				businessCatByParentIdMap.put(new Integer(aCodeLink.getId()), theBusinessLinkList);
			}
		}
	}

	/**
	 * Method returns whether this category object is a leaf or not. Leaf means this category does not have any sub
	 * categories. (it is a child to some other category, and is not a parent)
	 * 
	 * @param aCategory
	 *           BaseClusterCategoryLink corresponding link object for the Category.
	 * @return true if this category object is a Leaf node.
	 */
	public boolean isLeaf(BaseClusterCategoryLink aCategory) {
		// A relatedId of 0 is never a leaf. Otherwise a parent with no stored list, such as a
		// business link, counts as a leaf, as does one with an empty list.
		boolean result = true;

		// Check the related id for the category
		if (aCategory.getRelatedId() == 0) {
			// This is not a leaf node
			return false;
		}

		// Searching for all child categories of this category object.
		List childList = getChildren(aCategory);

		if ((childList != null) && !childList.isEmpty()) {
			result = false;
		}

		return result;
	}

	/**
	 * Method returns all child links that correspond to the parent Link passed in. Returns an empty
	 * list if it has no children
	 * 
	 * @param aParent
	 *           BaseClusterCategoryLink, parent link object
	 * @return a List of child links
	 */
	public List findChildrenByParent(BaseClusterCategoryLink aParent) {
		List theList = null;

		// A relatedId of 0 asks for the top level, so all clusters come back whatever aParent's
		// type.
		if (aParent.getRelatedId() == 0) {
			theList = getChildren(null);
		} else {
			theList = getChildren(aParent);
		}

		// Ensure that we are always returning a list
		if (theList == null) {
			theList = new ArrayList();
		}

		return theList;
	}

	/**
	 * Cluster and code parents get the stored lists themselves, not copies, so changes by a caller
	 * alter the cache; other types and unloaded ids give null.
	 */
	private List getChildren(BaseClusterCategoryLink aParent) {
		List aReturnList = null;

		if (aParent == null) {
			// A fresh list on each call, ordered by cluster link id.
			aReturnList = new ArrayList(custTypeCatClusterByIdMap.values());
		} else if (aParent instanceof AoCustTypeCatClusterLink) {
			AoCustTypeCatClusterLink aParentCluster = (AoCustTypeCatClusterLink) aParent;
			aReturnList = (List) catCodeByParentIdMap.get(new Integer(aParentCluster.getId()));
		} else if (aParent instanceof AoCatClusterCatCodeLink) {
			AoCatClusterCatCodeLink aParentCode = (AoCatClusterCatCodeLink) aParent;
			aReturnList = (List) businessCatByParentIdMap.get(new Integer(aParentCode.getId()));
		}

		return aReturnList;
	}
}
