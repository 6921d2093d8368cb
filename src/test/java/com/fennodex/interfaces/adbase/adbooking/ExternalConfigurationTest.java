package com.fennodex.interfaces.adbase.adbooking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.corba.AdbaseConfigurationIF.AdAttributeEnum_t;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdbaseConfiguration;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExternalConfigurationTest {

  private static AdbaseStandInServer _theServer;
  private static OrbManager _theOrb;
  private static OrbManager _theNoConfiguration;

  @BeforeClass
  public static void startServer() throws Exception {
    _theServer = AdbaseStandInServer.start(0);
    _theOrb = new OrbManager();
    // The connection is checked once before any configuration list is read.
    assertTrue(_theOrb.checkStateAndReinitializeConnection());
    // the configuration service out of reach
    _theNoConfiguration = new OrbManager() {
      public CoAdbaseConfiguration getCoAdbaseConfiguration() {
        return null;
      }
    };
  }

  @AfterClass
  public static void stopServer() {
    _theServer.stop();
  }

  // B7: the self-service lists come from the configuration tables: categories by name (names may repeat), their
  // sub-categories, a sub-category's attributes (by id) and an attribute's choices; an unknown category has no
  // sub-categories; without the configuration service the lists are empty and read once it is back
  @Test
  public void selfServiceAdTakingLists() {
    // Without the configuration service the lists are empty or null, not an exception. Nothing
    // from that attempt blocks the reads that follow: the working manager still finds every row.
    assertTrue(ExternalAdCategories.getAllExternalAdCategories(_theNoConfiguration).isEmpty());
    assertTrue(ExternalAdAttributes.getAllExternalAdAttributes(_theNoConfiguration, "2").isEmpty());
    assertTrue(ExternalAdAttributes.getAllAdChoicesForAttribute(_theNoConfiguration, "3").isEmpty());
    assertNull(ExternalAdSubCategories.getById(_theNoConfiguration, "1", "7"));
    assertNull(ExternalAdAttributes.getAdAttributeById(_theNoConfiguration, "2", "1"));
    assertNull(ExternalAdAttributes.getChoiceInfoById(_theNoConfiguration, "3", "1"));

    // Category names may repeat, so lookups should go by id.
    assertEquals(List.of("Classifieds", "Notices", "Notices"), names(ExternalAdCategories.getAllExternalAdCategories(_theOrb)));
    // Of the two "Notices" categories, getByName returns the one with id 5.
    assertEquals("5", ExternalAdCategories.getByName(_theOrb, "Notices").getId());
    assertEquals("Things for sale", ExternalAdCategories.getById(_theOrb, "1").getDescription());

    Collection aSubCategories = ExternalAdSubCategories.getAllExternalAdSubCategories(_theOrb, "1");
    assertEquals(3, aSubCategories.size());
    ExternalAdSubCategories aCars = ExternalAdSubCategories.getById(_theOrb, "1", "7");
    assertEquals("Cars", aCars.getName());
    assertEquals("2", aCars.getPlacementId());
    // An unknown category gives an empty collection, not null.
    assertTrue(ExternalAdSubCategories.getAllExternalAdSubCategories(_theOrb, "99").isEmpty());
    // a lookup by id loads a list not listed yet
    assertEquals("Legal", ExternalAdSubCategories.getById(_theOrb, "5", "6").getName());
    assertEquals(2, ExternalAdSubCategories.getAllExternalAdSubCategories(_theOrb, "5").size());
    // The result is discarded. Loading sub-category 4's attributes must not hide sub-category 7's,
    // which are looked up next.
    ExternalAdAttributes.getAllExternalAdAttributes(_theOrb, "4");
    assertEquals("Make", ExternalAdAttributes.getAdAttributeById(_theOrb, "7", "3").getName());

    assertEquals(3, ExternalAdAttributes.getAllExternalAdAttributes(_theOrb, "7").size());
    ExternalAdAttributes aPrice = ExternalAdAttributes.getAdAttributeById(_theOrb, "7", "4");
    assertEquals("$", aPrice.getPrependString());
    assertEquals(AdAttributeEnum_t.Attr_Currency, aPrice.getAttrDataType());
    assertEquals("Details", ExternalAdAttributes.getAdAttributeGroupById(_theOrb, aPrice.getAttributeGroupId()).getName());
    assertEquals(2, ExternalAdAttributes.getAllAdAttributeGroups(_theOrb).size());

    assertEquals(3, ExternalAdAttributes.getAllAdChoicesForAttribute(_theOrb, "1").size());
    assertEquals("2 BR", ExternalAdAttributes.getChoiceInfoById(_theOrb, "1", "2").getAdTextDefault());
    // This choice is a numeric range from 1990 to 2030 rather than a fixed text.
    assertEquals(1990, ExternalAdAttributes.getChoiceInfoById(_theOrb, "2", "4").getNumStart());
    ExternalAdAttributes.ExternalAdChoiceInfo aYears = (ExternalAdAttributes.ExternalAdChoiceInfo)
        ExternalAdAttributes.getAllAdChoicesForAttribute(_theOrb, "2").iterator().next();
    assertTrue(aYears.getNumericRangeFlag());
    assertEquals(2030, aYears.getNumEnd());
  }

  // B7: order-status reasons by id, read once the configuration service is back, and the paragraph styles
  @Test
  public void orderStatusReasonsAndStyles() {
    // The lookup gives null while the service is out of reach, and the same reason is found once
    // the working manager reads it.
    assertNull(ExternalOrderStatusReasons.getById(_theNoConfiguration, "2"));
    assertEquals(3, ExternalOrderStatusReasons.getAllExternalOrderStatusReasons(_theOrb).size());
    assertEquals("Unpaid", ExternalOrderStatusReasons.getById(_theOrb, "2").getName());
    // An unknown id gives null.
    assertNull(ExternalOrderStatusReasons.getById(_theOrb, "9"));
    // Styles come back in this order.
    assertArrayEquals(new String[] { "Body", "Headline", "Centered", "Signature" }, ExternalStyles.getAllStyles(_theOrb));
  }

  // O20: a blind box is the lowest free number of its type; when all are taken, or the type is unknown, 0
  @Test
  public void reservesBlindBoxes() {
    BlindBoxManager aManager = new BlindBoxManager(_theOrb);
    GregorianCalendar aExpire = new GregorianCalendar(2030, 0, 31);
    // Each type takes its lowest free number. Type 2 gives 500, then 501, then 0 once all are
    // taken. Type 1 gives 100, and unknown type 5 gives 0.
    assertEquals(500, aManager.getNewBlindBox(7, 2, aExpire, false, "Hiring"));
    assertEquals(501, aManager.getNewBlindBox(8, 2, aExpire, true, "Rentals"));
    assertEquals(0, aManager.getNewBlindBox(9, 2, aExpire, true, "Full"));
    assertEquals(100, aManager.getNewBlindBox(9, 1, aExpire, true, "Mail"));
    assertEquals(0, aManager.getNewBlindBox(9, 5, aExpire, true, "No such type"));
  }

  private static List names(Collection aCategories) {
    List aNames = new ArrayList();
    for (Iterator i = aCategories.iterator(); i.hasNext();) {
      aNames.add(((ExternalAdCategories) i.next()).getName());
    }
    return aNames;
  }
}
