package com.fennodex.po.configuration.ext;

import com.fennodex.po.PersistentObject;

/**
 * A link of the CAT tree (cluster, code, business category). Field 3 of every link is the id of
 * the cluster, code or business category it links to; a new BaseClusterCategoryLink (related id
 * 0) stands for the top of the tree.
 */
public class BaseClusterCategoryLink extends PersistentObject
{
    public int getRelatedId()
    {
        return getInt(3);
    }
}
