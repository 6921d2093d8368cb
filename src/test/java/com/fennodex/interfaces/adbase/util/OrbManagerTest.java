package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;

import org.junit.Test;

public class OrbManagerTest {

  // S4: with no Adbase server the manager reports it is not connected; once the server is up it connects
  // and hands out every service reference of the node
  @Test
  public void connectsOnceTheServerIsUp() throws Exception {
    // A new manager does not connect by itself: with no server its status is false and its
    // references are null.
    OrbManager aOrbManager = new OrbManager();
    assertFalse(aOrbManager.getOrbInitStatus());
    assertNull(aOrbManager.getCoUserLoginManager());

    AdbaseStandInServer aServer = AdbaseStandInServer.start(0);
    try {
      // The same manager that failed earlier connects once asked again; no new OrbManager is
      // needed.
      assertTrue(aOrbManager.checkStateAndReinitializeConnection());
      assertTrue(aOrbManager.getOrbInitStatus());
      assertNotNull(aOrbManager.getCoCustomerFactory());
      assertNotNull(aOrbManager.getCoAdOrderFactory());
      assertNotNull(aOrbManager.getCoAdbaseConfiguration());
      assertNotNull(aOrbManager.getCoJPEGImageCreator());
      assertNotNull(aOrbManager.getCoImageManager());
      assertNotNull(aOrbManager.getCoCreditCardFactory());
      assertNotNull(aOrbManager.getCoBankAccountFactory());
      assertNotNull(aOrbManager.getCoBlindBoxServices());
      assertNotNull(aOrbManager.getCoOrderRater());
      assertNotNull(aOrbManager.getCoCustomerAddress());
      // _non_existent() goes to the server, so false means the reference reaches a live object,
      // not just that it is non-null.
      assertFalse(aOrbManager.getCoUserLoginManager()._non_existent());
      assertEquals(AdbaseStandInServer.INSTANCE_NAME, aOrbManager.getCurrentlyConnectedInstanceName());

      String aNodeName = aOrbManager.getCurrentlyConnectedNodeName();
      // _is_equivalent compares the CORBA references, since a lookup may return a different proxy
      // for the same node.
      assertTrue(aOrbManager.getNodeManagerForSpecificNode(aNodeName)
          ._is_equivalent(aOrbManager.getCurrentlyConnectedNodeManager()));
      // An unknown node name gives null rather than an exception.
      assertNull(aOrbManager.getNodeManagerForSpecificNode("no-such-node"));
    } finally {
      // Stopping in finally keeps a failed assertion from leaving the server running.
      aServer.stop();
    }
  }
}
