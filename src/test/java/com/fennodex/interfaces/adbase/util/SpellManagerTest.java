package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.ServletContext;

import org.junit.Test;

public class SpellManagerTest
{
   // a web application rooted at aRoot: getRealPath maps a webapp path to a file under it
   private static ServletContext webApplication(final File aRoot)
   {
      // Only getRealPath is implemented; any other ServletContext call throws, so the test fails
      // if SpellManager starts needing more.
      return (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(), new Class[] { ServletContext.class },
         new InvocationHandler()
         {
            public Object invoke(Object aProxy, Method aMethod, Object[] anArgs)
            {
               if (!aMethod.getName().equals("getRealPath"))
               {
                  throw new UnsupportedOperationException(aMethod.getName());
               }
               // java.io.File joins a child starting with "/" onto the parent, so webapp paths
               // stay under aRoot.
               return new File(aRoot, (String) anArgs[0]).getPath();
            }
         });
   }

   @Test
   public void dictionariesAreLoadedFromTheConfiguredWebappPaths() throws Exception   // W7
   {
      // Three getParentFile calls climb from english.0 through dict and WEB-INF up to the web
      // root.
      File theWebRoot = new File(getClass().getResource("/webroot/WEB-INF/dict/english.0").toURI()).getParentFile().getParentFile().getParentFile();

      // a web application without the dictionary files: nothing is loaded
      SpellManager.initSpellManager(webApplication(new File(theWebRoot, "missing")));
      assertNull(SpellManager.getDictionary());
      assertNull(SpellManager.getException());

      // The missing case runs first, so its null checks do not depend on whether a later init
      // clears the static state.
      SpellManager.initSpellManager(webApplication(theWebRoot));
      assertNotNull(SpellManager.getDictionary());
      assertNotNull(SpellManager.getException());
   }
}
