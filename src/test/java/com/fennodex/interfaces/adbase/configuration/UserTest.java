package com.fennodex.interfaces.adbase.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.interfaces.adbase.util.OrbManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UserTest {

  private static AdbaseStandInServer _theServer;
  private static OrbManager _theOrbManager;

  @BeforeClass
  public static void startServer() throws Exception {
    // One server serves the whole class and is stopped after its last test.
    _theServer = AdbaseStandInServer.start(0);
    _theOrbManager = new OrbManager();
  }

  @AfterClass
  public static void stopServer() {
    _theServer.stop();
  }

  // S1: a staff member logs in with the login and password kept in the Adbase database
  @Test
  public void staffLogin() {
    User aUser = User.getUserByLoginAndPassword(_theOrbManager, "asmith", "anna1");
    assertEquals("asmith", aUser.getUserLoginName());
    assertEquals("Anna", aUser.getFirstName());
    assertEquals("Smith", aUser.getLastName());
    assertEquals("Sales Supervisor", aUser.getJobTitle());
    assertFalse(aUser.isLoginDisabled());

    // A wrong password and an unknown login both give null, not an exception.
    assertNull(User.getUserByLoginAndPassword(_theOrbManager, "asmith", "wrong"));
    assertNull(User.getUserByLoginAndPassword(_theOrbManager, "nobody", "anna1"));
  }

  // S1: the database-online check answers from the server; without an ORB manager it is off line
  @Test
  public void databaseStatus() {
    assertTrue(new User(_theOrbManager).getDatabaseStatus());
    assertFalse(new User(null).getDatabaseStatus());
  }
}
