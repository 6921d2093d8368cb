package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import com.fennodex.corba.AdbaseIF.CoCustomerCATCodeNameValue_s;
import com.fennodex.po.configuration.ext.AoCatClusterCatCodeLink;
import com.fennodex.po.configuration.ext.AoCustTypeCatClusterLink;
import com.fennodex.po.configuration.ext.BaseClusterCategoryLink;

import java.util.List;

import org.junit.Test;

public class CATCodeTest
{
   @Test
   public void browseTheCATTreeAndRecordASelection()   // B5
   {
      CATCodeManager theManager = new CATCodeManager(2);   // commercial customers
      // A new BaseClusterCategoryLink asks for the top level, the clusters.
      List theClusters = theManager.findChildrenByParent(new BaseClusterCategoryLink());
      assertEquals(2, theClusters.size());
      AoCustTypeCatClusterLink theRealEstate = (AoCustTypeCatClusterLink) theClusters.get(0);
      assertEquals(1, theRealEstate.getCatClusterId());
      assertFalse(theManager.isLeaf(theRealEstate));
      List theCodes = theManager.findChildrenByParent(theRealEstate);
      assertEquals(2, theCodes.size());
      assertEquals(2, theManager.findChildrenByParent((AoCatClusterCatCodeLink) theCodes.get(0)).size());
      // Commercial Property has no business categories: a leaf, and an empty list
      AoCatClusterCatCodeLink theCommercial = (AoCatClusterCatCodeLink) theCodes.get(1);
      assertTrue(theManager.isLeaf(theCommercial));
      assertTrue(theManager.findChildrenByParent(theCommercial).isEmpty());
      // Private customers (type 1) have no clusters at all.
      assertTrue(new CATCodeManager(1).findChildrenByParent(new BaseClusterCategoryLink()).isEmpty());

      CATCodeSelection theSelection = new CATCodeSelection();
      // The string ids are not the stored ids: "2", "3" and "Brokers" give cluster 1, code 1 and
      // business category 2.
      theSelection.setSelection("2", "3", "Brokers");      // Real Estate, Residential, Brokers
      assertEquals("2", theSelection.getSelectedCATId());
      assertEquals(1, theSelection.getCatClusterId());
      assertEquals(1, theSelection.getCatCodeId());
      assertEquals(2, theSelection.getBusinessCatId());
      theSelection.setSelection("3", "2", "Dealers");
      assertEquals(2, theSelection.getCatClusterId());
      assertEquals(0, theSelection.getBusinessCatId());
      // A first id that is not a number resets the level to 0 and clears the selection.
      theSelection.setSelection("x", "2", "Dealers");
      assertEquals(0, theSelection.getCATLevel());
      assertEquals("0", theSelection.getSelectedCATId());
      assertEquals(0, theSelection.getCatClusterId());
      theSelection.setSelection("2", "3", "Brokers");
      // An unknown business category clears the earlier valid selection instead of keeping it.
      theSelection.setSelection("9", "3", "Unknown");      // no such business category
      assertEquals(0, theSelection.getCatClusterId());
      assertEquals(0, theSelection.getCatCodeId());
   }

   @Test
   public void aCustomersCATPaths()
   {
      // Each path is a comma-separated cluster, code and business category. With a null cluster
      // every path is kept; "RE" with true keeps that cluster only, and with false leaves it out.
      CustomerCATCodeManager theManager = new CustomerCATCodeManager(1001, null, true);
      assertEquals("[RE,RES,AGT, AU,DLR]", theManager.getCatNames().toString());
      assertEquals("[Real Estate,Residential,Agents, Automotive,Dealers]", theManager.getCatDescriptions().toString());
      BaseClusterCategoryLink theCluster = (BaseClusterCategoryLink) theManager.findChildrenByParent(new BaseClusterCategoryLink()).get(0);
      assertEquals(1, theManager.findChildrenByParent(theCluster).size());
      assertEquals("[RE,RES,AGT]", new CustomerCATCodeManager(1001, "RE", true).getCatNames().toString());
      assertEquals("[AU,DLR]", new CustomerCATCodeManager(1001, "RE", false).getCatNames().toString());

      // the paths parse back into the server's CAT structs; a tier without a cluster is left out
      CATCodeUtil theUtil = new CATCodeUtil();
      assertTrue(theUtil.addParsedTier((String) theManager.getCatNames().get(0)));
      // A tier with a blank cluster reports true but is not added.
      assertTrue(theUtil.addParsedTier(" , RES"));
      assertEquals(1, theUtil.getTierList().size());
      CoCustomerCATCodeNameValue_s theTier = (CoCustomerCATCodeNameValue_s) theUtil.getTierList().get(0);
      assertEquals("RE/RES/AGT", theTier.CategoryClusterName + "/" + theTier.CategoryCodeName + "/" + theTier.BusinessCategoryName);
   }
}
