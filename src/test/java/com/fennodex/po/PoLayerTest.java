package com.fennodex.po;

import static org.junit.Assert.*;

import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.nativeinterface.MactiveNativeCryptographer;
import com.fennodex.po.shared.ext.ShAppSettings;
import com.fennodex.po.shared.factory.CreditCardNameFactory;
import com.fennodex.po.user.UsrCompanyLink;
import com.fennodex.po.user.factory.UsrCompanyLinkFactory;
import com.fennodex.po.util.ExternalSystemStringTranslator;
import com.fennodex.po.util.SeqNumbers;
import com.fennodex.po.util.ServerTime;
import com.fennodex.po.util.SystemLevelSettings;

import java.util.List;

import org.apache.ojb.broker.PersistenceBrokerFactory;
import org.apache.ojb.broker.accesslayer.ConnectionManager;
import org.junit.Test;

public class PoLayerTest
{
   @Test
   public void lostConnectionIsReportedAndAResetRepairsIt() throws Exception
   {
      // This is the broker configuration the application uses; closing its connection simulates a
      // dropped link.
      ConnectionManager theManager = PersistenceBrokerFactory.createPersistenceBroker("repository.xml").getConnectionManager();
      theManager.getConnection().close();
      try
      {
         // A query on the closed connection must surface as MactiveDbException with
         // CONNECTION_LOST.
         ServerTime.getServerTime();
         fail("a closed connection must fail");
      }
      catch (MactiveDbException e)
      {
         assertEquals(MactiveDbException.CONNECTION_LOST, e.getDbCode());
      }
      // The repair needs an explicit reset; after it, different queries work again.
      theManager.ResetAllConnections();
      assertNotNull(ServerTime.getServerTime());
      assertEquals("Visa", CreditCardNameFactory.findById(Integer.valueOf(1)).creditCardName_a);
   }

   @Test
   public void findMatchTestsTheCriteriaFieldsWithTheExampleValues()
   {
      UsrCompanyLink theExample = new UsrCompanyLink();
      SearchObject theSearchObject = new SearchObject();
      theExample.setUserId(2);
      // Each criterion follows the setter it refers to: the first argument is the comparison (5
      // gives >=, as noted below), the second the field, 2 the user id and 4 the link type; values
      // come from the example.
      theSearchObject.addCriteria(1, 2);
      theExample.setLinkType(1);
      theSearchObject.addCriteria(1, 4);
      List theLinks = UsrCompanyLinkFactory.findMatch(theExample, theSearchObject.getSearchList());
      assertEquals(1, theLinks.size());
      assertEquals(1, ((UsrCompanyLink) theLinks.get(0)).getCompanyId());

      // clear() drops the criteria, but the example object keeps its values.
      theSearchObject.clear();
      theSearchObject.addCriteria(1, 2);
      theSearchObject.addCriteria(5, 4);   // link type >= 1
      theLinks = UsrCompanyLinkFactory.findMatch(theExample, theSearchObject.getSearchList());
      assertEquals(2, ((UsrCompanyLink) theLinks.get(1)).getCompanyId());
   }

   @Test
   public void settingsSequencesAndCodesFromTheDatabase() throws Exception
   {
      assertEquals(Integer.valueOf(1), SystemLevelSettings.getSystemLevelSetting("Payment System"));
      // A missing flag reads as false here, while getSystemLevelSetting raises for the same
      // missing name.
      assertTrue(SystemLevelSettings.getBoolSystemLevelSetting("SysUseSubClassLevel3and4"));
      assertFalse(SystemLevelSettings.getBoolSystemLevelSetting("NoSuchSetting"));

      // Width 20 pads with zeros, so the value matches ten zeros and ten digits; each call uses up
      // one number, so the next is one higher.
      String theFirst = SeqNumbers.getSeqNumberStr(23, 20);
      assertTrue(theFirst.matches("0{10}\\d{10}"));
      assertEquals(Long.parseLong(theFirst) + 1, Long.parseLong(SeqNumbers.getSeqNumberStr(23, 20)));

      assertEquals("adbase", ShAppSettings.getAppSettingByApp(211, "EccOUserName"));
      // The setting is stored encrypted, and DecryptData must give back the plain value.
      assertEquals("ecco-pass-2024", MactiveNativeCryptographer.DecryptData(ShAppSettings.getAppSettingByApp(211, "EccOUserPassword"), null));

      StringBuffer theCode = new StringBuffer();
      // The code is written into the buffer and true is returned; an unknown code returns false.
      assertTrue(new ExternalSystemStringTranslator().translateToString(18, 2, theCode));
      assertEquals("CA", theCode.toString());
      assertFalse(new ExternalSystemStringTranslator().translateToString(17, 99, theCode));
   }

   @Test
   public void missingRowsRaiseMactiveDbException()
   {
      String[] theMissing = { "setting", "app setting", "card name" };
      // One lookup runs per pass, and each must raise NO_ROW_FOUND, so fail() is reached only if a
      // lookup returns normally.
      for (int i = 0; i < theMissing.length; i++)
      {
         try
         {
            if (i == 0) SystemLevelSettings.getSystemLevelSetting("NoSuchSetting");
            // Settings are per application: application 211 has this name, application 1 does not.
            if (i == 1) ShAppSettings.getAppSettingByApp(1, "EccOUserName");
            if (i == 2) CreditCardNameFactory.findById(Integer.valueOf(99));
            fail("missing " + theMissing[i] + " must raise");
         }
         catch (MactiveDbException e)
         {
            assertEquals(MactiveDbException.NO_ROW_FOUND, e.getDbCode());
         }
      }
   }
}
