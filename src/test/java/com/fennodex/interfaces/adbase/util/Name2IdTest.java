package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class Name2IdTest
{
   @Test
   public void namesAndIdsOfTheLookupTables()   // B6
   {
      // Each pair checks one converter in both directions against the lookup tables of the test
      // database.
      assertEquals(2, CompanyName2Id.ConvertCompanyName2Id("Fennodex Weekly"));
      assertEquals("Fennodex Daily News", CompanyName2Id.ConvertId2CompanyName(1));
      assertEquals(2, CountryName2Id.ConvertCountryName2Id("Canada"));
      assertEquals("Finland", CountryName2Id.ConvertId2CountryName(3));
      assertEquals(1, StateName2Id.ConvertStateName2Id("New York"));
      assertEquals("Ontario", StateName2Id.ConvertId2StateName(3));
      assertEquals(2, CustomerCategoryName2Id.ConvertCustomerCategoryName2Id("Real Estate"));
      assertEquals("Automotive", CustomerCategoryName2Id.ConvertId2CustomerCategoryName(3));
      assertEquals(1, CustomerGroupName2Id.ConvertCustomerGroupName2Id("Key Accounts"));
      assertEquals("Local Accounts", CustomerGroupName2Id.ConvertId2CustomerGroupName(2));
      assertEquals(3, CustomerPriorityName2Id.ConvertCustomerPriorityName2Id("Low"));
      assertEquals("High", CustomerPriorityName2Id.ConvertId2CustomerPriorityName(1));
      assertEquals(3, CustomerStatusName2Id.ConvertCustomerStatusName2Id("Collections"));
      assertEquals("Active", CustomerStatusName2Id.ConvertId2CustomerStatusName(1));
      assertEquals(2, CustomerTradeName2Id.ConvertCustomerTradeName2Id("Car Dealer"));
      assertEquals("Realtor", CustomerTradeName2Id.ConvertId2CustomerTradeName(3));
      assertEquals(2, CustomerTypeName2Id.ConvertCustomerTypeName2Id("Commercial"));
      assertEquals("Private Party", CustomerTypeName2Id.ConvertId2CustomerTypeName(1));
      assertEquals(2, SalesRegionName2Id.ConvertSalesRegionName2Id("South"));
      assertEquals("North", SalesRegionName2Id.ConvertId2SalesRegionName(1));
      assertEquals(1, SalesTeamName2Id.ConvertSalesTeamName2Id("Classified Team"));
      assertEquals("Display Team", SalesTeamName2Id.ConvertId2SalesTeamName(2));
      assertEquals(2, SalesTerritoryName2Id.ConvertSalesTerritoryName2Id("Suburbs"));
      assertEquals("Downtown", SalesTerritoryName2Id.ConvertId2SalesTerritoryName(1));
      // User names read as "Last, First".
      assertEquals("Smith, Anna", UserName2Id.ConvertId2LastCommaFirst(1));
      assertEquals("bjones", UserName2Id.ConvertId2LoginName(2));
      assertEquals(2, AdTypeName2Id.ConvertAdTypeName2Id("Classified Display"));
      assertEquals("Bold Liner", AdTypeName2Id.ConvertId2AdTypeName(3));
      // The ad type definition found by name carries the same id that the name converter returns.
      assertEquals(2, AdTypeInformationManager.getAdTypeDefinitionForAdTypeName("Classified Display").getColumnDefId());
      assertEquals(3, AoAdOrderStatusName2Id.ConvertAoAdOrderStatusName2Id("Killed"));
      assertEquals("New", AoAdOrderStatusName2Id.ConvertId2AoAdOrderStatusName(1));
      assertEquals(3, AoOrderSourceName2Id.ConvertAoOrderSourceName2Id("Web"));
      assertEquals("Phone", AoOrderSourceName2Id.ConvertId2AoOrderSourceName(1));
      assertEquals(2, AoPriceRangeName2Id.ConvertAoPriceRangeName2Id("$100 to $999"));
      assertEquals("Under $100", AoPriceRangeName2Id.ConvertId2AoPriceRangeName(1));
      assertEquals(2, AoPromotionsName2Id.ConvertAoPromotions2Id("Free Private Ad"));
      assertEquals("Spring Sale", AoPromotionsName2Id.ConvertId2AoPromotions(1));
      assertEquals(2, AoQueueInfoName2Id.ConvertAoQueueInfoName2Id("Production"));
      assertEquals("Proofing", AoQueueInfoName2Id.ConvertId2AoQueueInfo(1));
      assertEquals(2, EditionName2Id.ConvertEditionName2Id("Late City"));
      assertEquals("Morning", EditionName2Id.ConvertId2EditionName(1));
      assertEquals(2, Level3Name2Id.ConvertLevel3Name2Id("Apartments"));
      assertEquals("Cars", Level3Name2Id.ConvertId2Level3Name(3));
      assertEquals(3, Level4Name2Id.ConvertLevel4Name2Id("Studio"));
      assertEquals("Detached", Level4Name2Id.ConvertId2Level4Name(1));
      assertEquals(2, MaterialName2Id.ConvertName2Id("Logo"));
      assertEquals("Border", MaterialName2Id.ConvertId2Name(3));
      // Placement names are numeric strings; "400" maps to id 4, so the name is looked up, not
      // parsed.
      assertEquals(4, PlacementName2Id.ConvertPlacementName2Id("400"));
      assertEquals("200", PlacementName2Id.ConvertId2PlacementName(2));
      assertEquals(3, PositionName2Id.ConvertPositionName2Id("Featured"));
      // The id-to-name method of this converter is named ConvertId2AdPositionsName.
      assertEquals("Top of Column", PositionName2Id.ConvertId2AdPositionsName(1));
      assertEquals(2, ProductName2Id.ConvertProductName2Id("Weekly Shopper"));
      assertEquals("Daily News", ProductName2Id.ConvertId2ProductName(1));
      assertEquals(2, ZoneName2Id.ConvertZoneName2Id("North County"));
      assertEquals("City", ZoneName2Id.ConvertId2ZoneName(1));
   }

   @Test
   public void unknownNamesAndIdsGiveZeroOrEmpty()
   {
      // Unknown names give 0 and unknown ids give "", not null or an exception.
      assertEquals(0, CompanyName2Id.ConvertCompanyName2Id("No Such Paper"));
      assertEquals("", CompanyName2Id.ConvertId2CompanyName(99));
      assertEquals(0, CountryName2Id.ConvertCountryName2Id("canada"));   // names match exactly
      assertEquals("", StateName2Id.ConvertId2StateName(0));
      // A null name gives 0 rather than a NullPointerException.
      assertEquals(0, CustomerTypeName2Id.ConvertCustomerTypeName2Id(null));
      // A negative id is handled like any unknown id.
      assertEquals("", SalesTeamName2Id.ConvertId2SalesTeamName(-1));
      assertEquals("", UserName2Id.ConvertId2LastCommaFirst(99));
      assertEquals("", UserName2Id.ConvertId2LoginName(99));
      assertEquals(0, Level3Name2Id.ConvertLevel3Name2Id("Boats"));   // read from the database
      assertEquals("", ZoneName2Id.ConvertId2ZoneName(9));
      // Unlike the converters, the ad type lookup returns null for an unknown name.
      assertNull(AdTypeInformationManager.getAdTypeDefinitionForAdTypeName("No Such Type"));
      // no comma when the first name is empty
      assertEquals("Web", UserName2Id.ConvertId2LastCommaFirst(3));
   }
}
