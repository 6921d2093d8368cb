package com.fennodex.interfaces.adbase.util;

import java.util.TreeMap;

/*
 * This is a entry in a cached constraint tree.
 */

public class ConstraintMapEntry {
  private int     constraintId;
  private String  constraintName;

  private Object thePersistentObject;
  private TreeMap subConstraints;

  /**
   * This constructor creates a new map entry and stores all it's information.
   * 
   * @_Param theObject
   * @_Param theId
   * @_Param theString
   * @_Param theMap
   */
  public ConstraintMapEntry(Object theObject, int theId, String theString, TreeMap theMap) {
    // The object and map are kept as given, not copied. Changes through getConstraintMap are
    // therefore seen by every holder of this entry.
    thePersistentObject = theObject;
    constraintId = theId;
    constraintName = theString;
    subConstraints = theMap;
  }

  public String getConstraintName() {
    return constraintName;
  }

  public int getConstraintId() {
    return constraintId;
  }

  public TreeMap getConstraintMap() {
    return subConstraints;
  }

  /**
   * Replaces the whole sub-constraint map. The old map is no longer referenced from here.
   */
  public void setConstraintMap(TreeMap aConstraintMap) {
    subConstraints = aConstraintMap;
  }

  public Object getConstraintObject() {
    return thePersistentObject;
  }

}
