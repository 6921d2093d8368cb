/*
 * Holds one photo material's allowed count range, its name and a per-photo flag as a mutable value
 * object. The copy constructor duplicates another instance field by field, and the getters and
 * setters read and write those same four fields.
 */
package com.fennodex.interfaces.adbase.adbooking;

public final class PhotoMaterial
{
    /**
     * A new instance starts with a range of 1 to 100. setMinCount and setMaxCount store values as
     * given and do not compare them, so callers keep min at or below max.
     */
    private int     minCount = 1;
    private int     maxCount = 100;
    private String  name = "";
    private boolean perPhoto = false;

    //----------------------------------------------------------------------
    public PhotoMaterial()
    {
    }

    //----------------------------------------------------------------------
    public PhotoMaterial(PhotoMaterial aMaterial)
    {
        // aMaterial must be non-null or this line throws NullPointerException. The name String
        // reference is shared with the source, which is harmless because Java strings are
        // immutable.
        minCount = aMaterial.minCount;
        maxCount = aMaterial.maxCount;
        name = aMaterial.name;
        perPhoto = aMaterial.perPhoto;
    }

    //----------------------------------------------------------------------
    public int getMinCount()
    {
        return minCount;
    }

    //----------------------------------------------------------------------
    public void setMinCount(int min)
    {
        minCount = min;
    }

    //----------------------------------------------------------------------
    public int getMaxCount()
    {
        return maxCount;
    }

    //----------------------------------------------------------------------
    public void setMaxCount(int max)
    {
        maxCount = max;
    }

    //----------------------------------------------------------------------
    public String getName()
    {
        return name;
    }

    //----------------------------------------------------------------------
    public void setName(String aName)
    {
        name = aName;
    }

    //----------------------------------------------------------------------
    public boolean getPerPhoto()
    {
        return perPhoto;
    }

    //----------------------------------------------------------------------
    public void setPerPhoto(boolean perPhotoFlag)
    {
        perPhoto = perPhotoFlag;
    }
}
