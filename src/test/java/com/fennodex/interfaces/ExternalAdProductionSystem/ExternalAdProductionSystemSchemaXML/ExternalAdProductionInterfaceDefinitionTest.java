package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

import static org.junit.Assert.*;

import org.junit.Test;

import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchema.ExternalAdProductionInterfaceSchemaManager;

import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.types.AdbaseFixedBodyText_t;
import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.types.AdbaseFixedImage_t;

public class ExternalAdProductionInterfaceDefinitionTest
{

   // a definition with one mapping entry of the given content, or none
   private static String definition(String aMappingEntry)
   {
      // Builds a minimal definition around one mapping entry. Null leaves the entry list empty,
      // which must be refused.
      return "<ExternalAdProductionInterfaceDefinition xmlns=\"http://www.atex.com/ExternalAdProductionInterfaceSchemaXML\"><Wave2Interface>"
         + "<Wave2Information><SubsystemDescription>d</SubsystemDescription><SubsystemActive>false</SubsystemActive></Wave2Information>"
         + "<Wave2MappingEntries>" + (aMappingEntry == null ? "" : "<Wave2MappingEntry><Wave2ImageFieldMappingEntry>" + aMappingEntry
         + "</Wave2ImageFieldMappingEntry></Wave2MappingEntry>") + "</Wave2MappingEntries></Wave2Interface></ExternalAdProductionInterfaceDefinition>";
   }

   @Test
   public void definitionFileIsReadBackWithEachMappingEntry() throws Exception   // S6
   {
      ExternalAdProductionInterfaceSchemaManager theManager =
         new ExternalAdProductionInterfaceSchemaManager(getClass().getResource("/eap/definition.xml").getPath());
      assertTrue(theManager.isInitialized());
      ExternalAdProductionInterfaceDefinition theDefinition = theManager.get_theXMLDocument();
      Wave2Interface theInterface = theDefinition.getWave2Interface();
      assertEquals("Wave2 display ads", theInterface.getWave2Information().getSubsystemDescription());
      assertTrue(theInterface.getWave2Information().getSubsystemActive());

      Wave2MappingEntry[] theEntries = theInterface.getWave2MappingEntries().getWave2MappingEntry();
      // The resource file holds three entries: one by field name, one by item id 42, and one by
      // field name again.
      assertEquals(3, theEntries.length);
      Wave2ImageFieldMappingEntry_t theFirst = theEntries[0].getWave2ImageFieldMappingEntry();
      assertEquals("MainPhoto", theFirst.getWave2ImageFieldMappingEntry_tChoice().getFieldNameEntry().getContent());
      // The two sides of each choice are exclusive, so the unset side reads back as null.
      assertNull(theFirst.getWave2ImageFieldMappingEntry_tChoice().getFieldItemIDEntry());
      // assertSame holds because reading yields the shared constant of the enumeration type, not
      // an equal copy.
      assertSame(AdbaseFixedImage_t.MEDIA_PRINT_IMAGE, theFirst.getWave2ImageFieldMappingEntry_tChoice2().getAdbaseFixedImage());
      Wave2ImageFieldMappingEntry_t theSecond = theEntries[1].getWave2ImageFieldMappingEntry();
      assertEquals(42, theSecond.getWave2ImageFieldMappingEntry_tChoice().getFieldItemIDEntry().getContent());
      assertSame(AdbaseFixedBodyText_t.AD_TEXT_RTF, theSecond.getWave2ImageFieldMappingEntry_tChoice2().getAdbaseFixedBodyText());
      assertNull(theSecond.getWave2ImageFieldMappingEntry_tChoice2().getAdbaseFixedImage());
      assertEquals("Logo", theEntries[2].getWave2ImageFieldMappingEntry().getWave2ImageFieldMappingEntry_tChoice().getFieldNameEntry().getContent());
   }

   @Test
   public void malformedOrInvalidDefinitionsAreRefused() throws Exception
   {
      String[] theBadDocuments = {
         // cut short (the test file), a missing required element, no mapping entry, both sides of a choice,
         // a value outside the enumeration or an item id that is not a number
         new java.util.Scanner(getClass().getResourceAsStream("/eap/malformed.xml"), "UTF-8").useDelimiter("\\A").next(),
         definition("<FieldNameEntry>a</FieldNameEntry>"),
         definition(null),
         definition("<FieldNameEntry>a</FieldNameEntry><FieldItemIDEntry>1</FieldItemIDEntry><AdbaseFixedImage>IPIX_PRINT_IMAGE</AdbaseFixedImage>"),
         definition("<FieldNameEntry>a</FieldNameEntry><AdbaseFixedImage>PHOTO</AdbaseFixedImage>"),
         definition("<FieldItemIDEntry>x1</FieldItemIDEntry><AdbaseFixedImage>IPIX_PRINT_IMAGE</AdbaseFixedImage>")
      };
      // One manager, first loaded from the valid file, is reused for every bad document. Each
      // refused parse must clear its state and document rather than keep the earlier ones.
      ExternalAdProductionInterfaceSchemaManager theManager =
         new ExternalAdProductionInterfaceSchemaManager(getClass().getResource("/eap/definition.xml").getPath());
      for (int i = 0; i < theBadDocuments.length; i++)
      {
         assertFalse("document " + i + " was accepted", theManager.parseXMLDocument(theBadDocuments[i].getBytes("UTF-8")));
         assertFalse(theManager.isInitialized());
         assertNull(theManager.get_theXMLDocument());
      }
      // A missing file leaves the manager uninitialised instead of throwing.
      assertFalse(new ExternalAdProductionInterfaceSchemaManager("/no/such/definition.xml").isInitialized());
   }
}
