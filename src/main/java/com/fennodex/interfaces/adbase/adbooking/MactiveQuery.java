/*
 * Asks the Adbase configuration service, reached through the OrbManager, for the ids of graphic
 * logos in a logo group, optionally filtered by customer. The group-id variant also loads each
 * logo by id and records its description up to the first period. Those descriptions go in an
 * instance list that GetLogoDescList returns, so it reflects only the most recent
 * GetLogosInLogoGroupByLogoGroupId call. The instance fields are rewritten on each call.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoGraphicLogoIdList_tHolder;
import com.fennodex.interfaces.adbase.util.OrbManager;
import com.fennodex.po.graphic.ext.GraphicAdLogo;
import com.fennodex.po.graphic.factory.GraphicAdLogoFactory;

import java.util.ArrayList;
import java.util.List;

public class MactiveQuery
   {
   private OrbManager _theOrbManager;

   
   public MactiveQuery(OrbManager aOrbManager)
      {
      _theOrbManager = aOrbManager;
      }
   
   public List<String> GetLogosInLogoGroup(String logoGroupName, String customerId)
      {
      // The holder is an out-parameter: the service fills its value array and returns a count.
      CoGraphicLogoIdList_tHolder IdListHolder = new CoGraphicLogoIdList_tHolder();
      List<String> logoIdList = new ArrayList<String>();
      int logoCount;
      // A null customer selects the group-only query. Any other value, including "", uses the
      // customer-filtered query.
      if (customerId == null)
         logoCount = _theOrbManager.getCoAdbaseConfiguration().GetGraphicLogosByLogoGroup(logoGroupName, IdListHolder);
      else
         logoCount = _theOrbManager.getCoAdbaseConfiguration().GetGraphicLogosByCustomerAndLogoGroup(customerId, logoGroupName, IdListHolder);
      // Ids are copied only when the count is positive, so a zero or negative count gives an empty
      // list. When ids are copied, the whole holder array is used, not just count entries.
      if (logoCount > 0)
         {
         String [] IdListArray = IdListHolder.value;
         for (int id_i = 0; id_i < IdListArray.length; id_i++)
            {
            logoIdList.add(IdListArray[id_i]);
            }
         }
      return logoIdList;
      }
   
   
   /**
    * Shared state: the last logo loaded and the descriptions from the latest group-id lookup.
    */
   GraphicAdLogo theLogo = null;
   List<String> LogoDescList = new ArrayList<String>();
   public List<String> GetLogosInLogoGroupByLogoGroupId(String logoGroupId, String customerId,String placementId)
      {
      // A fresh list on each call means a list returned earlier by GetLogoDescList is not altered
      // by later calls.
      LogoDescList = new ArrayList<String>();

      CoGraphicLogoIdList_tHolder IdListHolder = new CoGraphicLogoIdList_tHolder();
      List<String> logoIdList = new ArrayList<String>();
      if (customerId == null) // no customer: query with an empty customer id
        customerId = "";
      int logoCount = _theOrbManager.getCoAdbaseConfiguration().GetGraphicLogosByCustomerAndLogoGroupId(customerId, logoGroupId,placementId, IdListHolder);
      if (logoCount > 0)
         {
         String [] IdListArray = IdListHolder.value;
         for (int id_i = 0; id_i < IdListArray.length; id_i++)
            {
            logoIdList.add(IdListArray[id_i]);
            String graphicId = IdListArray[id_i];
            // Each id is parsed as an int before lookup, so a non-numeric id throws
            // NumberFormatException.
            theLogo = GraphicAdLogoFactory.findById(Integer.parseInt(graphicId));
            String graphicDes = theLogo.description;
            // Splits on a literal period and keeps the first piece. "Banner.gif" becomes "Banner",
            // and a description without a period is kept whole.
            String [] justGraphicDesc = graphicDes.split("\\.");
            graphicDes = justGraphicDesc[0];
            // Descriptions are added in the same order as the ids, so the two lists line up index
            // by index.
            LogoDescList.add(graphicDes);
          
            }
       
         }
      return logoIdList;
      }
   
   public List<String> GetLogoDescList()
   {
	   // Returns the live field, not a copy.
	   return LogoDescList;
   }
   
   }
