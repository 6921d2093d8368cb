package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class Name2IdTest
{
   @Test
   public void namesAndIdsOfTheLookupTables()   // B6
   {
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
      assertEquals("Smith, Anna", UserName2Id.ConvertId2LastCommaFirst(1));
      assertEquals("bjones", UserName2Id.ConvertId2LoginName(2));
   }

   @Test
   public void unknownNamesAndIdsGiveZeroOrEmpty()
   {
      assertEquals(0, CompanyName2Id.ConvertCompanyName2Id("No Such Paper"));
      assertEquals("", CompanyName2Id.ConvertId2CompanyName(99));
      assertEquals(0, CountryName2Id.ConvertCountryName2Id("canada"));   // names match exactly
      assertEquals("", StateName2Id.ConvertId2StateName(0));
      assertEquals(0, CustomerTypeName2Id.ConvertCustomerTypeName2Id(null));
      assertEquals("", SalesTeamName2Id.ConvertId2SalesTeamName(-1));
      assertEquals("", UserName2Id.ConvertId2LastCommaFirst(99));
      assertEquals("", UserName2Id.ConvertId2LoginName(99));
      // no comma when the first name is empty
      assertEquals("Web", UserName2Id.ConvertId2LastCommaFirst(3));
   }
}
