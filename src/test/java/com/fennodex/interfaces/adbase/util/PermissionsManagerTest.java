package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class PermissionsManagerTest
{
   @Test
   public void functionAndFieldPermissionsOfAUser()   // S2
   {
      // user 1 is in the clerks' and the supervisors' permission groups
      PermissionsManager thePermissions = new PermissionsManager(1);
      assertTrue(thePermissions.isFunctionPermitted(10, 1));
      assertTrue(thePermissions.isFunctionPermitted(10, 3));
      assertTrue(thePermissions.isFunctionPermitted(30, 1));
      // Denied when none of the user's groups grants the function.
      assertFalse(thePermissions.isFunctionPermitted(20, 2));
      assertEquals(PermissionsManager.FIELD_PERMISSION_WRITABLE, thePermissions.getFieldPermission(10, 2));
      assertEquals(PermissionsManager.FIELD_PERMISSION_READ_ONLY, thePermissions.getFieldPermission(30, 5));
   }

   @Test
   public void widestAccessOfTheUsersGroupsWins()
   {
      // field 1 of group 10: read-only for clerks, writable for supervisors
      assertEquals(PermissionsManager.FIELD_PERMISSION_WRITABLE, new PermissionsManager(1).getFieldPermission(10, 1));
      // User 2 is only in the clerks' group, so the supervisors' write access does not apply.
      PermissionsManager theClerk = new PermissionsManager(2);
      assertEquals(PermissionsManager.FIELD_PERMISSION_READ_ONLY, theClerk.getFieldPermission(10, 1));
      assertFalse(theClerk.isFunctionPermitted(10, 3));
   }

   @Test
   public void unknownGroupFieldOrUserIsInvisible()
   {
      PermissionsManager thePermissions = new PermissionsManager(1);
      // Unknown groups and fields are denied and invisible rather than raising.
      assertFalse(thePermissions.isFunctionPermitted(99, 1));
      assertEquals(PermissionsManager.FIELD_PERMISSION_INVISIBLE, thePermissions.getFieldPermission(10, 99));
      assertEquals(PermissionsManager.FIELD_PERMISSION_INVISIBLE, thePermissions.getFieldPermission(99, 1));
      // A user with no groups is denied everything.
      PermissionsManager theStranger = new PermissionsManager(99);
      assertFalse(theStranger.isFunctionPermitted(10, 1));
      assertEquals(PermissionsManager.FIELD_PERMISSION_INVISIBLE, theStranger.getFieldPermission(10, 2));
   }
}
