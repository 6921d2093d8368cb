/*
 * Resolves a category selection, given as a text id and a level from 1 to 3, into cached link
 * records and keeps them for later reads. setSelection clears the old links and looks up the
 * record for the given level. For levels 3 and 2 it then climbs upward through each found record's
 * parent link id, so a level-3 selection also fills the level-2 and level-1 links when they exist.
 * The getters report ids from whichever links were found, returning 0 or "0" where a link is
 * missing. Before the first setSelection every getter returns 0, "0" or an empty name.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.configuration.ext.AoCatClusterCatCodeLink;
import com.fennodex.po.configuration.ext.AoCatCodeBusinessCatLink;
import com.fennodex.po.configuration.ext.AoCustTypeCatClusterLink;
import com.fennodex.po.configuration.factory.AoCatClusterCatCodeLinkFactory;
import com.fennodex.po.configuration.factory.AoCatCodeBusinessCatLinkFactory;
import com.fennodex.po.configuration.factory.AoCustTypeCatClusterLinkFactory;
import com.fennodex.po.util.WebBaseLoggerFactory;

import org.apache.log4j.Logger;

public class CATCodeSelection
{
  /**
   * The level-3 record; its getCatCodeLinkId is the id used to find level2Link, whose
   * getCatClusterLinkId in turn finds level1Link.
   */
  private AoCatCodeBusinessCatLink level3Link = null;
  private AoCatClusterCatCodeLink level2Link = null;
  private AoCustTypeCatClusterLink level1Link = null;

  /**
   * Assigned before the numbers are parsed, so it keeps the new name even when setSelection fails.
   */
  private String  _CATName = "";
  /**
   * 1, 2 or 3 after a good parse; 0 before any selection or after a failed parse. Any other parsed
   * number is kept as is but looks nothing up.
   */
  private int _CATLevel = 0;

  private Logger _theLogger;

  public CATCodeSelection()
  {
    _theLogger = WebBaseLoggerFactory.getInstance().getLogger(this.getClass());
  }

  public void setSelection(String aId, String aLevel, String aName)
  {
    _theLogger.debug("[CATCodeSelection][setSelection] called with aId: " + aId + ", aLevel: " + aLevel + ", aName: " + aName + "");

    // nothing of an earlier selection stays
    level3Link = null;
    level2Link = null;
    level1Link = null;

    try
    {
      _CATName = aName;
      // A non-numeric aId or aLevel throws NumberFormatException, caught below, which leaves all
      // three links null.
      int id = Integer.parseInt(aId);
      _CATLevel = Integer.parseInt(aLevel);

      if(_CATLevel == 3)
      {
        level3Link = getLevel3(id);

        // Each upward step runs only when the record below it was found, so a missing record
        // leaves every higher level null.
        if(level3Link != null)
        {
          _theLogger.debug("[CATCodeSelection][setSelection] Business Cat Link found for Id: " + id);

          // Get the level 2 link
          // Then use that link to get the level1 link
          level2Link = getLevel2(level3Link.getCatCodeLinkId());

          if(level2Link != null)
          {
            _theLogger.debug("[CATCodeSelection][setSelection] Cat Code Link found for Id: " + level3Link.getCatCodeLinkId());

            level1Link = getLevel1(level2Link.getCatClusterLinkId());

            if(level1Link != null)
            {
              _theLogger.debug("[CATCodeSelection][setSelection] Cat Cluster Link found for Id: " + level2Link.getCatClusterLinkId());

             }
          }
        }
      }
      else if(_CATLevel == 2)
      {
        level3Link = null;

        level2Link = getLevel2(id);

        if(level2Link != null)
        {
          _theLogger.debug("[CATCodeSelection][setSelection] Cat Code Link found for Id: " + id);

          level1Link = getLevel1(level2Link.getCatClusterLinkId());

          if(level1Link != null)
          {
            _theLogger.debug("[CATCodeSelection][setSelection] Cat Cluster Link found for Id: " + level2Link.getCatClusterLinkId());

           }
        }
      }
      else if(_CATLevel == 1)
      {
        level3Link = null;
        level2Link = null;

        level1Link = getLevel1(id);

        if(level1Link != null)
        {
          _theLogger.debug("[CATCodeSelection][setSelection] Cat Cluster Link found for Id: " + id);

         }
      }
    }
    catch(Exception e)
    {
      _theLogger.error("[CATCodeSelection][setSelection] caught exception. Message: " + e.getMessage());
      // Resetting the level makes getSelectedCATId return "0" after any failure.
      _CATLevel = 0;
    }
  }

  /**
   * The three lookups share one shape: read the cached record by id, log an error if it is absent,
   * and return the record or null.
   */
  private AoCatCodeBusinessCatLink getLevel3(int aId)
  {
    AoCatCodeBusinessCatLink aLink = AoCatCodeBusinessCatLinkFactory.findByIdInCache(aId);

    if(aLink == null)
    {
      _theLogger.error("[CATCodeSelection][getLevel3] Business Cat Link not found for Id: " + aId);
    }

    return aLink;
  }

  private AoCatClusterCatCodeLink getLevel2(int aId)
  {
    AoCatClusterCatCodeLink aLink = AoCatClusterCatCodeLinkFactory.findByIdInCache(aId);

    if(aLink == null)
    {
      _theLogger.error("[CATCodeSelection][getLevel2] Cat Code Link not found for Id: " + aId);
    }

    return aLink;
  }

  private AoCustTypeCatClusterLink getLevel1(int aId)
  {
    AoCustTypeCatClusterLink aLink = AoCustTypeCatClusterLinkFactory.findByIdInCache(aId);

    if(aLink == null)
    {
      _theLogger.error("[CATCodeSelection][getLevel1] Cat Cluster Link not found for Id: " + aId);
    }

    return aLink;
  }

  /**
   * Returns the id of the record at the selected level as text; e.g. level 2 with a found link of
   * id 42 gives "42". Any other level, or a missing link, gives "0".
   */
  public String getSelectedCATId()
  {
    String aReturnValue = "0";

    if(_CATLevel == 3)
    {
      if(level3Link != null)
      {
        aReturnValue = Integer.toString(level3Link.getId());
      }
    }
    else if(_CATLevel == 2)
    {
      if(level2Link != null)
      {
        aReturnValue = Integer.toString(level2Link.getId());
      }
    }
    else if(_CATLevel == 1)
    {
      if(level1Link != null)
      {
        aReturnValue = Integer.toString(level1Link.getId());
      }
    }

    return aReturnValue;
  }


  /**
   * Also set after level-2 and level-3 selections when the climb reaches level 1, not only after
   * level-1 selections.
   */
  public int getCatClusterId()
  {
    return (level1Link != null)?level1Link.getCatClusterId():0;
  }

  public int getCatCodeId()
  {
    return (level2Link != null)?level2Link.getCatCodeId():0;
  }

  public int getBusinessCatId()
  {
    return (level3Link != null)?level3Link.getBusinessCatId():0;
  }

  public int getCATLevel()
  {
    return _CATLevel;
  }

  public String getCATName()
  {
    return _CATName;
  }

}
