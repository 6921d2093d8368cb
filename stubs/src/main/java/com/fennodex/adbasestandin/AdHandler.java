// Stands in for an ad of the Adbase server (CoAd): its attributes, its text and its run schedules, kept as the
// library sends them; its size in lines is derived from the text. Orders rate it from these.
// (Previews, layout validation, graphics and super schedules extend this class.)
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoAd;
import com.fennodex.corba.AdbaseIF.CoAdHelper;
import com.fennodex.corba.AdbaseIF.CoAdOperations;
import com.fennodex.corba.AdbaseIF.CoAdReadOnlyValue_s;
import com.fennodex.corba.AdbaseIF.CoAdValue_s;
import com.fennodex.corba.AdbaseIF.CoGraphicInfoList_tHolder;
import com.fennodex.corba.AdbaseIF.CoGraphicInfo_s;
import com.fennodex.corba.AdbaseIF.CoRunSchedule;
import com.fennodex.corba.AdbaseIF.CoRunScheduleHolder;
import com.fennodex.corba.AdbaseIF.CoRunScheduleList_tHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdHandler {

  /** Twips of a line of ad text (8 points). */
  public static final int TWIPS_PER_LINE = 160;

  private static int _theLastId = 0;

  private AdbaseStandInServer _theServer;
  private AdOrderHandler _theOrder;
  private int _theId;
  private CoAdValue_s _theValue;
  private String _theText = "";
  private String _theStoredText = "";
  private List _theRunSchedules = new ArrayList();
  private List _theDeletedRunSchedules = new ArrayList();
  private List _theGraphics = new ArrayList();
  private CoAd _theReference;

  public AdHandler(AdbaseStandInServer aServer, AdOrderHandler aOrder) throws Exception {
    synchronized (AdHandler.class) {
      _theId = ++_theLastId;
    }
    _theServer = aServer;
    _theOrder = aOrder;
    _theValue = new CoAdValue_s("", "", "", "", "", "", "", "", "", false, false, false, false, false, false, false, 0, 0,
        0, 0, 0, 0, 1, 0, 0);
    _theReference = CoAdHelper.narrow(aServer.activate(CoAdOperations.class, this));
  }

  /** A copy of aSource for a copied order, its run dates moved by aShiftDays days. */
  public AdHandler(AdbaseStandInServer aServer, AdOrderHandler aOrder, AdHandler aSource, int aShiftDays) throws Exception {
    this(aServer, aOrder);
    CoAdValue_s aFrom = aSource._theValue;
    _theValue = new CoAdValue_s(aFrom.AdNumber, aFrom.AdTypeCode, aFrom.AdSubTypeCode, aFrom.ColorNameCode,
        aFrom.StyleNameCode, aFrom.ProductionComments, aFrom.ProductionColors, aFrom.ProductionMethodCode,
        aFrom.SuperStyleNameCode, aFrom.HasBackground, aFrom.HasBorder, aFrom.IsReversed, aFrom.Hyphenation,
        aFrom.LayoutRequiredFlag, aFrom.AllowResizeFixedSizeAd, aFrom.SetDepthFlag_b, aFrom.BorderWidth,
        aFrom.BorderMarginTop, aFrom.BorderMarginBottom, aFrom.BorderMarginLeft, aFrom.BorderMarginRight,
        aFrom.AdDepthInTwips, aFrom.NumberColumns, aFrom.AdUnitTypeId, aFrom.AutomaticGraphicId);
    _theText = aSource._theText;
    _theStoredText = aSource._theText;
    for (Iterator i = aSource._theRunSchedules.iterator(); i.hasNext();) {
      _theRunSchedules.add(new RunScheduleHandler(aServer, (RunScheduleHandler) i.next(), aShiftDays));
    }
  }

  public CoAd getReference() {
    return _theReference;
  }

  public int getId() {
    return _theId;
  }

  public String getText() {
    return _theText;
  }

  public List getRunSchedules() {
    return _theRunSchedules;
  }

  public RunScheduleHandler findRunSchedule(CoRunSchedule aRunSchedule) {
    return find(_theRunSchedules, aRunSchedule);
  }

  /** Called when the order is stored: the text now is what UpdateAdText(true, ..) restores. */
  public void commit() {
    _theStoredText = _theText;
  }

  /** The lines of the text when a line holds aCharsPerLine characters (words are not split). */
  public int getLineCount(int aCharsPerLine) {
    String aPlain = _theText.replaceAll("(?i)<br\\s*/?>|</p>|\\\\par\\b", "\n").replaceAll("<[^>]*>", "")
        .replaceAll("\\\\[a-z]+-?\\d* ?|[{}]", "").replaceAll("&nbsp;", " ");
    int aLines = 0;
    String[] aParagraphs = aPlain.split("\n");
    for (int p = 0; p < aParagraphs.length; p++) {
      int aLength = 0;
      String[] aWords = aParagraphs[p].trim().split("\\s+");
      for (int w = 0; w < aWords.length; w++) {
        if (aWords[w].length() == 0) {
          continue;
        }
        if (aLength == 0) {
          aLines++;
          aLength = aWords[w].length();
        } else if (aLength + 1 + aWords[w].length() <= aCharsPerLine) {
          aLength += 1 + aWords[w].length();
        } else {
          aLines++;
          aLength = aWords[w].length();
        }
      }
    }
    return aLines;
  }

  // ---- CoAd ----

  public void SetData(CoAdValue_s aValue) {
    _theValue = aValue;
  }

  public CoAdValue_s GetData() {
    return _theValue;
  }

  public CoAdReadOnlyValue_s GetReadOnlyData() {
    int aLines = getLineCount(OrderRater.charsPerLine(this));
    int aDepth = _theValue.SetDepthFlag_b && _theValue.AdDepthInTwips > 0 ? _theValue.AdDepthInTwips
        : aLines * TWIPS_PER_LINE;
    int aDepthLines = (aDepth + TWIPS_PER_LINE - 1) / TWIPS_PER_LINE;
    return new CoAdReadOnlyValue_s("AD" + _theId, Integer.toString(_theId), Integer.toString(aLines),
        Integer.toString(aDepthLines), "li", "", "", Math.max(_theValue.NumberColumns, 1), aDepth, aLines * TWIPS_PER_LINE,
        aDepth, aDepthLines, 0, 0, _theOrder.getPackageId(), (short) aLines);
  }

  public byte[] GetHTMLData() {
    return _theText.getBytes();
  }

  public void SetHTMLData(byte[] aData) {
    _theText = new String(aData);
  }

  public void SetRTFData(byte[] aData) {
    _theText = new String(aData);
  }

  /** Replaces the text, or (aRestore) goes back to the text the order was last stored with. */
  public boolean UpdateAdText(boolean aRestore, byte[] aText) {
    _theText = aRestore ? _theStoredText : new String(aText);
    return true;
  }

  public CoRunSchedule CreateNewRunSchedule() throws Exception {
    RunScheduleHandler aRunSchedule = new RunScheduleHandler(_theServer);
    _theRunSchedules.add(aRunSchedule);
    return aRunSchedule.getReference();
  }

  public boolean DeleteRunSchedule(CoRunScheduleHolder aRunSchedule) throws Exception {
    RunScheduleHandler aHandler = find(_theRunSchedules, aRunSchedule.value);
    if (aHandler == null) {
      return false;
    }
    _theRunSchedules.remove(aHandler);
    _theServer.deactivate(aHandler.getReference());
    return true;
  }

  public boolean RestorableDeleteRunSchedule(CoRunSchedule aRunSchedule) {
    return move(_theRunSchedules, _theDeletedRunSchedules, aRunSchedule);
  }

  public boolean RestoreDeletedRunSchedule(CoRunSchedule aRunSchedule) {
    return move(_theDeletedRunSchedules, _theRunSchedules, aRunSchedule);
  }

  public boolean ResurrectAllRestorableDeletedRunSchedules() {
    _theRunSchedules.addAll(_theDeletedRunSchedules);
    _theDeletedRunSchedules.clear();
    return true;
  }

  public boolean GetAllRunSchedules(CoRunScheduleList_tHolder aList) {
    aList.value = new CoRunSchedule[_theRunSchedules.size()];
    for (int i = 0; i < aList.value.length; i++) {
      aList.value[i] = ((RunScheduleHandler) _theRunSchedules.get(i)).getReference();
    }
    return true;
  }

  public boolean GetAllAdGraphics(CoGraphicInfoList_tHolder aList) {
    aList.value = (CoGraphicInfo_s[]) _theGraphics.toArray(new CoGraphicInfo_s[_theGraphics.size()]);
    return true;
  }

  public boolean RemoveAllGraphics() {
    _theGraphics.clear();
    return true;
  }

  private static RunScheduleHandler find(List aRunSchedules, CoRunSchedule aRunSchedule) {
    for (Iterator i = aRunSchedules.iterator(); i.hasNext();) {
      RunScheduleHandler aHandler = (RunScheduleHandler) i.next();
      if (aRunSchedule != null && aHandler.getReference()._is_equivalent(aRunSchedule)) {
        return aHandler;
      }
    }
    return null;
  }

  private static boolean move(List aFrom, List aTo, CoRunSchedule aRunSchedule) {
    RunScheduleHandler aHandler = find(aFrom, aRunSchedule);
    if (aHandler == null) {
      return false;
    }
    aFrom.remove(aHandler);
    aTo.add(aHandler);
    return true;
  }
}
