/*
 * Keeps the level-3 ids linked to one ad position and, once a level-3 id is chosen, the level-4
 * ids linked to it, both as Integer lists fetched through the link factories. The constructor
 * fills the level-3 list once, while setSubClassLevel3Id must be called before the level-4 methods
 * see any ids, and each later call replaces that list. The other methods copy a list into a
 * caller's list, count it or test membership.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.adorder.AoLevel3Level4Link;
import com.fennodex.po.adorder.AoPosLevel3Link;
import com.fennodex.po.adorder.factory.AoLevel3Level4LinkFactory;
import com.fennodex.po.adorder.factory.AoPosLevel3LinkFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class SubClassInformationManager.
 */
public class SubClassInformationManager {

    /**
     * Field validSubClassLevel3.
     */
    private List validSubClassLevel3 = new ArrayList();
    /**
     * Field validSubClassLevel4.
     */
    private List validSubClassLevel4 = new ArrayList();

    /**
     * Constructor SubClassInformationManager.
     *
     * @param aPositionId int
     */
    public SubClassInformationManager(int aPositionId) {
        {
            // findMatch receives this criteria list together with the example object built below,
            // whose only value set is the position id.
            SearchObject theSearchObject = new SearchObject();
            theSearchObject.addCriteria(SearchOperatorEnum.Equal, 1);

            AoPosLevel3Link valueObject = new AoPosLevel3Link();
            valueObject.setPositionId(aPositionId);

            List theLinkList = AoPosLevel3LinkFactory.findMatch(valueObject, theSearchObject.getSearchList());

            Iterator theIterator = theLinkList.iterator();

            while (theIterator.hasNext()) {
                AoPosLevel3Link theAoPosLevel3Link = (AoPosLevel3Link) theIterator.next();
                // Ids are stored boxed so that contains in isSubClassLevel3Allowed compares by
                // value; duplicate links are kept, which also counts them twice in
                // getNumberSubClassLevel3.
                validSubClassLevel3.add(new Integer(theAoPosLevel3Link.getLevel3Id()));
            }
        }
    }

    /**
     * Method getValidSubClassLevel3.
     *
     * @param returnList List
     * @return boolean
     */
    public boolean getValidSubClassLevel3(List returnList) {
        boolean returnValue_b = true;

        if (returnList != null) {
            // Clearing first leaves the caller's list holding exactly a copy of the level-3 ids; a
            // null list is ignored, and true is returned in every case.
            returnList.clear();
            returnList.addAll(validSubClassLevel3);
        }

        return returnValue_b;
    }

    /**
     * Method getNumberSubClassLevel3.
     *
     * @return int
     */
    public int getNumberSubClassLevel3() {
        return validSubClassLevel3.size();
    }

    /**
     * Method isSubClassLevel3Allowed.
     *
     * @param aLevel3Id int
     * @return boolean
     */
    public boolean isSubClassLevel3Allowed(int aLevel3Id) {
        return validSubClassLevel3.contains(new Integer(aLevel3Id));
    }

    /**
     * Method setSubClassLevel3Id.
     *
     * @param aLevel3Id int
     */
    public void setSubClassLevel3Id(int aLevel3Id) {
        // Clearing first means a level-3 id with no links leaves the level-4 list empty instead of
        // holding the previous choice's ids.
        validSubClassLevel4.clear();

        SearchObject theSearchObject = new SearchObject();
        theSearchObject.addCriteria(SearchOperatorEnum.Equal, 1);

        AoLevel3Level4Link valueObject = new AoLevel3Level4Link();
        valueObject.setLevel3Id(aLevel3Id);

        // Same lookup pattern as the constructor, with the level-3 id as the only value set on the
        // example object.
        List theLinkList = AoLevel3Level4LinkFactory.findMatch(valueObject, theSearchObject.getSearchList());

        Iterator theIterator = theLinkList.iterator();

        while (theIterator.hasNext()) {
            AoLevel3Level4Link theAoLevel3Level4Link = (AoLevel3Level4Link) theIterator.next();
            validSubClassLevel4.add(new Integer(theAoLevel3Level4Link.getLevel4Id()));
        }
    }

    /**
     * Method getValidSubClassLevel4.
     *
     * @param returnList List
     * @return boolean
     */
    public boolean getValidSubClassLevel4(List returnList) {
        boolean returnValue_b = true;

        if (returnList != null) {
            // Replaces the caller's contents with a copy of the level-4 ids last loaded by
            // setSubClassLevel3Id.
            returnList.clear();
            returnList.addAll(validSubClassLevel4);
        }

        return returnValue_b;
    }

    /**
     * Method getNumberSubClassLevel4.
     *
     * @return int
     */
    public int getNumberSubClassLevel4() {
        return validSubClassLevel4.size();
    }

    /**
     * Method isSubClassLevel4Allowed.
     *
     * @param aLevel4Id int
     * @return boolean
     */
    public boolean isSubClassLevel4Allowed(int aLevel4Id) {
        // Returns false for every id until setSubClassLevel3Id has loaded a non-empty list.
        return validSubClassLevel4.contains(new Integer(aLevel4Id));
    }
}
