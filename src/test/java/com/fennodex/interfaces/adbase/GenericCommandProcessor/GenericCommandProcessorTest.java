package com.fennodex.interfaces.adbase.GenericCommandProcessor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GenericCommandProcessorTest
{
   /**
    * JUnit builds a new test instance per test method, so each test starts with an empty log.
    */
   private List theRunLog = new ArrayList();

   private GenericCommandHandler handler(final String aId, int aPriority, final boolean aResult)
   {
      GenericCommandHandler theHandler = new GenericCommandHandler(aId)
      {
         public boolean ExecuteCommand() throws Exception
         {
            // Ids starting with "throw" make the handler fail, which exercises the processor's
            // exception handling.
            if (getId().startsWith("throw"))
            {
               throw new Exception("failed " + getId());
            }
            // Logs "id:customer". The customer reads "null" where the test sets no parameter.
            theRunLog.add(getId() + ":" + getParameter("customer"));
            return aResult;
         }
      };
      theHandler.setPriority(aPriority);
      return theHandler;
   }

   @Test
   public void namedCommandsRunByPriority()   // S5
   {
      GenericCommandProcessor theProcessor = new GenericCommandProcessor();
      theProcessor.setParameter("customer", "C1");
      theProcessor.registerCommandHandler("charge", handler("charge-late", 5, true), false);
      theProcessor.registerCommandHandler("charge", handler("charge-first", 1, true), false);
      theProcessor.registerCommandHandler("audit", Arrays.asList(new Object[] { handler("audit", 0, true) }), true, true);

      assertTrue(theProcessor.executeCommand("charge", false));
      assertTrue(theProcessor.executeAllCommands(true));
      // only the handler of highest priority (lowest number) runs; commands go by name
      assertEquals(Arrays.asList(new Object[] { "charge-first:C1", "audit:C1", "charge-first:C1" }), theRunLog);
      // An unknown command name returns false rather than throwing.
      assertFalse(theProcessor.executeCommand("missing", false));
   }

   @Test
   public void unregisteredCommandIsGoneAndTheOthersStillRun()
   {
      GenericCommandProcessor theProcessor = new GenericCommandProcessor();
      theProcessor.registerCommandHandler("a", handler("a", 0, true), false);
      theProcessor.registerCommandHandler("b", handler("b", 0, true), false);
      theProcessor.registerCommandHandler("c", handler("c", 0, true), false);
      theProcessor.unregisterCommandHandler("b");

      assertTrue(theProcessor.executeAllCommands(true));
      assertEquals(Arrays.asList(new Object[] { "a:null", "c:null" }), theRunLog);
   }

   @Test
   public void failingCommandStopsTheRunOnlyWithTheStopFlag()
   {
      GenericCommandProcessor theProcessor = new GenericCommandProcessor();
      theProcessor.registerCommandHandler("a", handler("throw-a", 0, true), false);
      theProcessor.registerCommandHandler("b", handler("b", 0, false), false);
      theProcessor.registerCommandHandler("c", handler("c", 0, true), false);

      // With the stop flag, the exception from "a" ends the run before any handler logs.
      assertFalse(theProcessor.executeAllCommands(true));
      assertTrue(theRunLog.isEmpty());
      // Without the flag, the run goes on past the exception. The result is still false, since "a"
      // threw and "b" returned false.
      assertFalse(theProcessor.executeAllCommands(false));
      assertEquals(Arrays.asList(new Object[] { "b:null", "c:null" }), theRunLog);
   }
}
