package com.fennodex.interfaces.adbase.util;

/*  ParameterHolder:  This class holds an object value that can get changed by any of the
 *                    objects just above or below a servlet to be passed to servlets, JSPs, Sessions, etc.
 *                    It is used to take the place of just passing a string through parameters and without
 *                    having to introduce new primitive types an since it is really Objects that are being
 *                    passed aroud anyways, this won't create any problems.
 */

public class ParameterHolder {

  /**
   * Null until set. It accepts any object, and callers cast what they read back.
   */
  Object _theValueObject = null;

  public void setParameterValue(Object aValueObject) {
     _theValueObject = aValueObject;

  }

  public Object getParameterValue() {
    return _theValueObject;

  }

}
