/*
 * Loads a customer's three-level category tree once, in the constructor, and then answers tree
 * queries from memory. It fetches the clusters linked to the customer first, then the code links
 * of each kept cluster, then the business-category links of each code link, storing each level in
 * a map keyed by its parent's id. getChildren moves one level down by choosing the map from the
 * parent's runtime type, and isLeaf and findChildrenByParent build on it. Alongside the maps, the
 * constructor fills two parallel vectors with the comma-joined names and descriptions of every
 * path that ends at a node without children.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.configuration.ext.BaseClusterCategoryLink;
import com.fennodex.po.configuration.ext.CustomerCClusterCCodeLink;
import com.fennodex.po.configuration.ext.CustomerCClusterLink;
import com.fennodex.po.configuration.ext.CustomerCCodeBCatLink;
import com.fennodex.po.configuration.factory.CustomerCClusterCCodeLinkFactory;
import com.fennodex.po.configuration.factory.CustomerCClusterLinkFactory;
import com.fennodex.po.configuration.factory.CustomerCCodeBCatLinkFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Class CustomerCATCodeManager is a customer CAT tree's holder.
 */

public class CustomerCATCodeManager {
    /**
     * Keyed by cluster id; being a TreeMap, the top-level list built from its values comes out in
     * ascending id order.
     */
    private Map customerCatClusterByIdMap = new TreeMap();
    /**
     * Maps cluster id to the list of code links found for that cluster, including empty lists.
     */
    private Map catCodeByParentIdMap = new TreeMap();
    /**
     * Maps code link id to its list of business-category links, including empty lists.
     */
    private Map businessCatByParentIdMap = new TreeMap();
    /**
     * catNames and catDescriptions always grow together, so the same index in each refers to the
     * same path.
     */
    private Vector catNames = new Vector();
    private Vector catDescriptions = new Vector();


    /**
     * A null clusterName keeps every cluster; otherwise include_b true keeps only clusters with
     * exactly that name, and false keeps every cluster except those.
     */
    public CustomerCATCodeManager(int aCustomerId, String clusterName, boolean include_b) {
        SearchObject theSearchObject = new SearchObject();
        theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);

        CustomerCClusterLink aClusterLinkValue = new CustomerCClusterLink();
        aClusterLinkValue.setCustomerId(aCustomerId);

        List theClusterLinkList = CustomerCClusterLinkFactory.findMatch(aClusterLinkValue, theSearchObject.getSearchList());

        Iterator clusterIt = theClusterLinkList.iterator();
        while (clusterIt.hasNext()) {
            CustomerCClusterLink aCatClusterLink = (CustomerCClusterLink) clusterIt.next();

            if (clusterName != null) {
                if (include_b) {
                    if (!aCatClusterLink.getName().equals(clusterName)) {
                        continue;
                    }
                } else {
                    if (aCatClusterLink.getName().equals(clusterName)) {
                        continue;
                    }
                }
            }

            customerCatClusterByIdMap.put(new Integer(aCatClusterLink.getId()), aCatClusterLink);

            // The shared search object is cleared and given the same single criterion again before
            // each query, so every lookup runs with identical criteria.
            theSearchObject.clear();
            theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);

            CustomerCClusterCCodeLink aCodeLinkValue = new CustomerCClusterCCodeLink();
            aCodeLinkValue.setCClusterLinkId(aCatClusterLink.getId());

            List theCodeLinkList = CustomerCClusterCCodeLinkFactory.findMatch(aCodeLinkValue, theSearchObject.getSearchList());
            catCodeByParentIdMap.put(new Integer(aCatClusterLink.getId()), theCodeLinkList);

            // A cluster with no code links is itself a path end and is recorded by its name alone,
            // e.g. "A".
            if (theCodeLinkList.size() == 0) {
                catNames.add(aCatClusterLink.getName());
                catDescriptions.add(aCatClusterLink.getDescription());
            }

            Iterator codeIt = theCodeLinkList.iterator();
            while (codeIt.hasNext()) {
                CustomerCClusterCCodeLink aCodeLink = (CustomerCClusterCCodeLink) codeIt.next();

                theSearchObject.clear();
                theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);

                CustomerCCodeBCatLink aBusinessLinkValue = new CustomerCCodeBCatLink();
                aBusinessLinkValue.setCCodeLinkId(aCodeLink.getId());

                List theBusinessLinkList = CustomerCCodeBCatLinkFactory.findMatch(aBusinessLinkValue, theSearchObject.getSearchList());
                businessCatByParentIdMap.put(new Integer(aCodeLink.getId()), theBusinessLinkList);

                // A code link with no business categories ends a two-part path, e.g. "A,X".
                if (theBusinessLinkList.size() == 0) {
                    catNames.add(aCatClusterLink.getName() + "," + aCodeLink.getName());
                    catDescriptions.add(aCatClusterLink.getDescription() + "," + aCodeLink.getDescription());
                }

                // Each business category ends a three-part path: cluster A with code X holding p
                // and q adds "A,X,p" and then "A,X,q".
                Iterator busCatIt = theBusinessLinkList.iterator();
                while (busCatIt.hasNext()) {
                    CustomerCCodeBCatLink aBusCatLink = (CustomerCCodeBCatLink) busCatIt.next();
                    catNames.add(aCatClusterLink.getName() + "," + aCodeLink.getName() + "," + aBusCatLink.getName());
                    catDescriptions.add(aCatClusterLink.getDescription() + "," + aCodeLink.getDescription() + "," + aBusCatLink.getDescription());
                }
            }
        }
    }

    public boolean isLeaf(BaseClusterCategoryLink aCategory) {
        boolean result = true;

        // A category whose related id is 0 is never a leaf; for any other category, a null or
        // empty child list means leaf, and this includes types that getChildren does not handle.
        if (aCategory.getRelatedId() == 0) return false;
        List childList = getChildren(aCategory);

        if (childList != null && !childList.isEmpty()) {
            result = false;
        }

        return result;
    }

    public List findChildrenByParent(BaseClusterCategoryLink aParent) {
        List theList = null;

        // A related id of 0 returns every stored cluster, whatever object was passed.
        if (aParent.getRelatedId() == 0) {
            // we have a top-level (cluster)
            theList = getChildren(null);
        } else {
            theList = getChildren(aParent);
        }

        // Callers always get a list, never null; code and business-category children are the
        // stored lists themselves, so changing them changes the tree.
        if (theList == null) {
            theList = new ArrayList();
        }

        return theList;
    }


    private List getChildren(BaseClusterCategoryLink aParent) {
        List aReturnList = null;

        if (aParent == null) {
            // Top level: all clusters
            aReturnList = new ArrayList(customerCatClusterByIdMap.values());
        } else if (aParent instanceof CustomerCClusterLink) {
            CustomerCClusterLink aParentCluster = (CustomerCClusterLink) aParent;
            aReturnList = (List) catCodeByParentIdMap.get(new Integer(aParentCluster.getId()));
        } else if (aParent instanceof CustomerCClusterCCodeLink) {
            CustomerCClusterCCodeLink aParentCode = (CustomerCClusterCCodeLink) aParent;
            aReturnList = (List) businessCatByParentIdMap.get(new Integer(aParentCode.getId()));
        }

        return aReturnList;
    }

    /**
     * Returns the live vector, not a copy.
     */
    public Vector getCatNames() {
        return catNames;
    }

    public Vector getCatDescriptions() {
        return catDescriptions;
    }
}
