package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import org.apache.ojb.broker.PersistenceBrokerFactory;
import org.apache.ojb.broker.accesslayer.ConnectionManager;
import org.junit.Test;

public class DatabaseConnectionTesterTest
{
   @Test
   public void connectionCheckedAndRepaired() throws Exception   // S3
   {
      // Both checks must pass on a healthy connection before any connection is broken.
      assertTrue(DatabaseConnectionTester.databaseConnectionIsOperational());
      assertTrue(new DatabaseConnectionTester(1).checkAndRepairDatabaseConnection());

      // the connection is lost: both checks reset the connections and the database answers again
      ConnectionManager theManager = PersistenceBrokerFactory.createPersistenceBroker("repository.xml").getConnectionManager();
      // Closing the broker's connection directly simulates a lost link, which the next check has
      // to detect and reset.
      theManager.getConnection().close();
      assertTrue(DatabaseConnectionTester.databaseConnectionIsOperational());
      // A real query afterwards shows the database answers again, not only that the check returned
      // true.
      assertTrue(new PermissionsManager(1).isFunctionPermitted(10, 1));

      theManager.getConnection().close();
      assertTrue(new DatabaseConnectionTester(1).checkAndRepairDatabaseConnection());
      assertTrue(new PermissionsManager(1).isFunctionPermitted(10, 1));
      assertEquals("Canada", CountryName2Id.ConvertId2CountryName(2));
   }
}
