// Stands in for an ad of the Adbase server (CoAd): its attributes, its content (text, RTF, EPS or Paige), its
// graphics and its run schedules, kept as the library sends them. Its size is derived from the text lines (at the
// characters of a line of its rate) and the rows of its fixed graphics, and checked against the layout rules of
// AO_LAYOUT_RULE; its preview is drawn by the node's JPEGImageCreator, its proof is a PDF of its text. Each store of
// the order keeps the content as a version with the run dates it had; super schedules of CF_SUPER_SCHEDULE are
// booked as run schedules, uncommitted until the order is stored.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoAd;
import com.fennodex.corba.AdbaseIF.CoAdContentImageInfo_s;
import com.fennodex.corba.AdbaseIF.CoAdContentImageInfo_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdDataMissingException;
import com.fennodex.corba.AdbaseIF.CoAdHelper;
import com.fennodex.corba.AdbaseIF.CoAdOperations;
import com.fennodex.corba.AdbaseIF.CoAdReadOnlyValue_s;
import com.fennodex.corba.AdbaseIF.CoAdValue_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_tHolder;
import com.fennodex.corba.AdbaseIF.CoGenericErrorException;
import com.fennodex.corba.AdbaseIF.CoGraphicInfoList_tHolder;
import com.fennodex.corba.AdbaseIF.CoGraphicInfo_s;
import com.fennodex.corba.AdbaseIF.CoGraphicPosition_s;
import com.fennodex.corba.AdbaseIF.CoRunSchedule;
import com.fennodex.corba.AdbaseIF.CoRunScheduleHolder;
import com.fennodex.corba.AdbaseIF.CoRunScheduleList_tHolder;
import com.fennodex.corba.AdbaseIF.CoRunScheduleValue_s;
import com.fennodex.corba.AdbaseIF.CoSuperScheduleInfoList_tHolder;
import com.fennodex.corba.AdbaseIF.CoSuperScheduleInfo_s;
import com.fennodex.corba.AdbaseIF.ExclusionTypeEnum;
import com.fennodex.corba.AdbaseIF.GraphicPositionEnum;
import com.fennodex.corba.AdbaseIF.RunScheduleCreatorEnumType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class AdHandler {

  /** Twips of a line of ad text (8 points). */
  public static final int TWIPS_PER_LINE = 160;

  /** Native formats of the ad's content (GetAdNativeFormat). */
  public static final int FORMAT_TEXT = 1;
  public static final int FORMAT_RTF = 2;
  public static final int FORMAT_EPS = 3;
  public static final int FORMAT_PAIGE = 4;

  private static int _theLastId = 0;

  private AdbaseStandInServer _theServer;
  private AdOrderHandler _theOrder;
  private int _theId;
  private CoAdValue_s _theValue;
  private String _theText = "";
  private String _theStoredText = "";
  private int _theFormat = FORMAT_TEXT;
  private byte[] _theEps = new byte[0];
  private byte[] _thePaige = new byte[0];
  private int _theExternalDepth = 0;
  private List _theRunSchedules = new ArrayList();
  private List _theDeletedRunSchedules = new ArrayList();
  private List _theSuperScheduleRuns = new ArrayList();
  private List _theGraphics = new ArrayList();
  private List _theVersions = new ArrayList();
  private CoAd _theReference;

  /** A stored content of the ad and the run dates it had. */
  private static class Version {
    CoAdValue_s value;
    String text;
    List graphics;
    CoDateTime_s start;
    CoDateTime_s end;
  }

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
    _theValue = (CoAdValue_s) AdOrderHandler.copy(aSource._theValue);
    _theText = aSource._theText;
    _theStoredText = aSource._theText;
    for (Iterator i = aSource._theRunSchedules.iterator(); i.hasNext();) {
      _theRunSchedules.add(new RunScheduleHandler(aServer, this, (RunScheduleHandler) i.next(), aShiftDays));
    }
  }

  public CoAd getReference() {
    return _theReference;
  }

  public int getId() {
    return _theId;
  }

  public AdOrderHandler getOrder() {
    return _theOrder;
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

  /**
   * Called when the order is stored: the text now is what UpdateAdText(true, ..) restores, booked super schedules
   * are committed, and a changed content is kept as a new version with the ad's first and last run dates.
   */
  public void commit() {
    _theStoredText = _theText;
    _theSuperScheduleRuns.clear();
    Version aLast = _theVersions.isEmpty() ? null : (Version) _theVersions.get(_theVersions.size() - 1);
    if (aLast != null && aLast.text.equals(_theText) && aLast.graphics.equals(graphicIds(_theGraphics))) {
      return;
    }
    Version aVersion = new Version();
    aVersion.value = _theValue;
    aVersion.text = _theText;
    aVersion.graphics = new ArrayList(_theGraphics);
    List aDates = RunScheduleHandler.runDates(_theRunSchedules);
    aVersion.start = aDates.isEmpty() ? Dates.none() : Dates.toCorba((java.util.Calendar) aDates.get(0));
    aVersion.end = aDates.isEmpty() ? Dates.none() : Dates.toCorba((java.util.Calendar) aDates.get(aDates.size() - 1));
    _theVersions.add(aVersion);
  }

  /** The lines of the text when a line holds aCharsPerLine characters (words are not split). */
  public int getLineCount(int aCharsPerLine) {
    return lines(_theText, aCharsPerLine).size();
  }

  /** The text without its HTML or RTF markup, a paragraph a line. */
  private static String plain(String aText) {
    return aText.replaceAll("(?i)<br\\s*/?>|</p>|\\\\par\\b", "\n").replaceAll("<[^>]*>", "")
        .replaceAll("\\\\[a-z]+-?\\d* ?|[{}]", "").replaceAll("&nbsp;", " ");
  }

  /** The lines of aText set aCharsPerLine characters wide. */
  private static List lines(String aText, int aCharsPerLine) {
    List aLines = new ArrayList();
    String[] aParagraphs = plain(aText).split("\n");
    for (int p = 0; p < aParagraphs.length; p++) {
      StringBuffer aLine = null;
      String[] aWords = aParagraphs[p].trim().split("\\s+");
      for (int w = 0; w < aWords.length; w++) {
        if (aWords[w].length() == 0) {
          continue;
        }
        if (aLine != null && aLine.length() + 1 + aWords[w].length() <= aCharsPerLine) {
          aLine.append(' ').append(aWords[w]);
        } else {
          aLine = new StringBuffer(aWords[w]);
          aLines.add(aLine);
        }
      }
    }
    for (int i = 0; i < aLines.size(); i++) {
      aLines.set(i, aLines.get(i).toString());
    }
    return aLines;
  }

  /** The depth of the text and the rows of the fixed graphics, in twips. */
  private int naturalDepth() {
    int aRows = JPEGImageCreator.rows(_theGraphics, true) + JPEGImageCreator.rows(_theGraphics, false);
    return (getLineCount(OrderRater.charsPerLine(this)) + aRows * JPEGImageCreator.GRAPHIC_LINES) * TWIPS_PER_LINE;
  }

  /** The ad's depth in twips: a fixed depth, the booked depth of an externally produced ad, or its natural depth. */
  private int depth() {
    if (_theValue.SetDepthFlag_b) {
      return _theValue.AdDepthInTwips;
    }
    return _theFormat == FORMAT_EPS && _theExternalDepth > 0 ? _theExternalDepth : naturalDepth();
  }

  /**
   * Checks the ad's size against the layout rules: those of its ad type (aRun null), or those of a run schedule's
   * product and placement. The first rule broken gives the size, its limits and unit, and errType 1 (too big) or
   * -1 (too small).
   */
  public boolean validate(CoRunScheduleValue_s aRun, StringHolder aSize, StringHolder aMin, StringHolder aMax,
      StringHolder aUnit, IntHolder aErrorType) {
    String aSql = "SELECT UNIT, MIN_SIZE, MAX_SIZE FROM AO_LAYOUT_RULE WHERE ";
    List aRules = aRun == null
        ? ConfigurationTables.query(aSql + "AD_TYPE_NAME = ? AND PRODUCT_NAME = '' ORDER BY RULE_ID",
            new Object[] { _theValue.AdTypeCode })
        : ConfigurationTables.query(aSql + "AD_TYPE_NAME IN ('', ?) AND PRODUCT_NAME = ? AND PLACEMENT_NAME IN ('', ?) "
            + "ORDER BY RULE_ID", new Object[] { _theValue.AdTypeCode, aRun.Product, aRun.Placement });
    aSize.value = aMin.value = aMax.value = aUnit.value = "";
    aErrorType.value = 0;
    for (Iterator i = aRules.iterator(); i.hasNext() && aErrorType.value == 0;) {
      Object[] aRule = (Object[]) i.next();
      int aMinSize = ConfigurationTables.number(aRule[1]);
      int aMaxSize = ConfigurationTables.number(aRule[2]);
      int aValue = "w".equals(aRule[0]) ? plain(_theText).trim().split("\\s+").length
          : (depth() + TWIPS_PER_LINE - 1) / TWIPS_PER_LINE;
      aSize.value = Integer.toString(aValue);
      aMin.value = Integer.toString(aMinSize);
      aMax.value = Integer.toString(aMaxSize);
      aUnit.value = (String) aRule[0];
      aErrorType.value = aMaxSize > 0 && aValue > aMaxSize ? 1 : aValue < aMinSize ? -1 : 0;
    }
    return aErrorType.value == 0;
  }

  // ---- CoAd ----

  /** Keeps the attributes; a fixed-size ad (or a space reservation) without its depth is refused. */
  public void SetData(CoAdValue_s aValue) throws CoAdDataMissingException {
    if (aValue.SetDepthFlag_b && aValue.AdDepthInTwips <= 0) {
      throw new CoAdDataMissingException("A fixed-size ad needs its depth");
    }
    _theValue = aValue;
  }

  public CoAdValue_s GetData() {
    return _theValue;
  }

  public CoAdReadOnlyValue_s GetReadOnlyData() {
    int aLines = getLineCount(OrderRater.charsPerLine(this));
    int aDepth = depth();
    int aDepthLines = (aDepth + TWIPS_PER_LINE - 1) / TWIPS_PER_LINE;
    return new CoAdReadOnlyValue_s("AD" + _theId, Integer.toString(_theId), Integer.toString(aLines),
        Integer.toString(aDepthLines), "li", "", "", Math.max(_theValue.NumberColumns, 1), aDepth, aLines * TWIPS_PER_LINE,
        naturalDepth(), aDepthLines, 0, 0, _theOrder.getPackageId(), (short) aLines);
  }

  /** The text; an RTF text without its markup. */
  public byte[] GetHTMLData() {
    return (_theFormat == FORMAT_RTF ? plain(_theText) : _theText).getBytes();
  }

  public void SetHTMLData(byte[] aData) {
    _theText = new String(aData);
    _theFormat = FORMAT_TEXT;
  }

  public void SetRTFData(byte[] aData) {
    _theText = new String(aData);
    _theFormat = FORMAT_RTF;
  }

  public byte[] GetNativeRTFData() {
    return _theFormat == FORMAT_RTF ? _theText.getBytes() : new byte[0];
  }

  public void SetNativeRTFData(byte[] aData) {
    SetRTFData(aData);
  }

  public byte[] GetEPSData() {
    return _theEps;
  }

  public void SetEPSData(byte[] aData) {
    _theEps = aData;
    _theFormat = FORMAT_EPS;
  }

  public byte[] GetPaigeData() {
    return _thePaige;
  }

  public void SetPaigeData(byte[] aData) {
    _thePaige = aData;
    _theFormat = FORMAT_PAIGE;
  }

  public int GetAdNativeFormat() {
    return _theFormat;
  }

  /** Replaces the text, or (aRestore) goes back to the text the order was last stored with. */
  public boolean UpdateAdText(boolean aRestore, byte[] aText) {
    _theText = aRestore ? _theStoredText : new String(aText);
    return true;
  }

  /** The EPS becomes the whole ad at the booked depth (points); data that is not EPS is refused. */
  public boolean SetExternallyProducedAdGraphic(byte[] aEps, double aWidth, double aDepth) throws CoGenericErrorException {
    String aHeader = new String(aEps, 0, Math.min(aEps.length, 4), java.nio.charset.StandardCharsets.ISO_8859_1);
    if (!aHeader.equals("%!PS") && !aHeader.equals("\u00c5\u00d0\u00d3\u00c6")) {
      throw new CoGenericErrorException(1, "The externally produced ad is not EPS");
    }
    SetEPSData(aEps);
    _theExternalDepth = (int) Math.round(aDepth * 20);
    return true;
  }

  public byte[] GetJPEGData() throws IOException {
    return _theServer.getJPEGImageCreator().render(_theValue, lines(_theText, OrderRater.charsPerLine(this)),
        _theGraphics, false);
  }

  public byte[] GetPDFData() {
    return CustomerFactory.pdf(lines(_theText, OrderRater.charsPerLine(this)));
  }

  public int GetNumberAdContentVersions() {
    return _theVersions.size();
  }

  /** The preview of a stored version (1 = the first) and its run dates; an unknown version gives no image. */
  public boolean GetJPEGDataForVersion(int aVersion, boolean aPng, CoAdContentImageInfo_tHolder aInfo) throws IOException {
    Version aStored = version(aVersion);
    aInfo.value = aStored == null ? new CoAdContentImageInfo_s(new byte[0], Dates.none(), Dates.none())
        : new CoAdContentImageInfo_s(_theServer.getJPEGImageCreator().render(aStored.value,
            lines(aStored.text, OrderRater.charsPerLine(this)), aStored.graphics, aPng), aStored.start, aStored.end);
    return aStored != null;
  }

  public boolean GetBeginEndDatesForVersion(int aVersion, CoDateTime_tHolder aBegin, CoDateTime_tHolder aEnd) {
    Version aStored = version(aVersion);
    aBegin.value = aStored == null ? Dates.none() : aStored.start;
    aEnd.value = aStored == null ? Dates.none() : aStored.end;
    return aStored != null;
  }

  /** The stored version (1 = the first), or null. */
  private Version version(int aVersion) {
    return aVersion < 1 || aVersion > _theVersions.size() ? null : (Version) _theVersions.get(aVersion - 1);
  }

  /** A stored ad opens for editing under a placement (and position; 0 = any) that one of its run schedules has. */
  public boolean SetupExistingAdForEditing(int aPlacementId, int aPositionId) {
    Object[] aPlacement = ConfigurationTables.queryRow("SELECT PLACEMENT_NAME FROM AO_PLACEMENTS WHERE PLACEMENT_ID = ?",
        new Object[] { Integer.valueOf(aPlacementId) });
    Object[] aPosition = ConfigurationTables.queryRow("SELECT POSITION_NAME FROM AO_AD_POSITIONS WHERE POSITION_ID = ?",
        new Object[] { Integer.valueOf(aPositionId) });
    for (Iterator i = _theRunSchedules.iterator(); aPlacement != null && i.hasNext();) {
      CoRunScheduleValue_s aRun = ((RunScheduleHandler) i.next()).getValue();
      if (aRun.Placement.equals(aPlacement[0]) && (aPositionId == 0 || aPosition != null && aRun.Position.equals(aPosition[0]))) {
        _theStoredText = _theText;
        return true;
      }
    }
    return false;
  }

  // ---- graphics ----

  public boolean AddGraphic(CoGraphicInfo_s aInfo) {
    if (aInfo.GraphicIdString.length() == 0) {
      return false;
    }
    for (Iterator i = _theGraphics.iterator(); i.hasNext();) {
      if (same((CoGraphicInfo_s) i.next(), aInfo)) {
        return true;
      }
    }
    _theGraphics.add(aInfo);
    return true;
  }

  public boolean RemoveGraphic(CoGraphicInfo_s aInfo) {
    for (Iterator i = _theGraphics.iterator(); i.hasNext();) {
      if (same((CoGraphicInfo_s) i.next(), aInfo)) {
        i.remove();
        return true;
      }
    }
    return false;
  }

  /** An uploaded image or EPS: kept by the node's image store, placed as the graphic with the id it gets. */
  public boolean AddUploadedGraphic(byte[] aData, CoGraphicInfo_s aInfo, short aPercentWidth) {
    if (aData.length == 0) {
      return false;
    }
    aInfo.GraphicIdString = _theServer.getImageManager().keep(aData);
    _theGraphics.add(aInfo);
    return true;
  }

  /** A photo of the online photo session, printed in the ad. */
  public boolean AddUploadedIpixGraphic(byte[] aData, CoGraphicInfo_s aInfo) {
    return AddUploadedGraphic(aData, aInfo, (short) 100);
  }

  /** The ad's automatic graphic (CoAdValue_s.AutomaticGraphicId), floating at the top left. */
  public boolean AddAutomaticGraphic() {
    return _theValue.AutomaticGraphicId != 0
        && AddGraphic(new CoGraphicInfo_s(Integer.toString(_theValue.AutomaticGraphicId), true, ExclusionTypeEnum.EX_Dbgraphic,
            new CoGraphicPosition_s(GraphicPositionEnum.GraphicPos_TopLeft, 0, 0), 0, 0, 0, 0, 0, 0, 0, 0));
  }

  public boolean RemoveAllGraphics() {
    for (Iterator i = _theGraphics.iterator(); i.hasNext();) {
      CoGraphicInfo_s aGraphic = (CoGraphicInfo_s) i.next();
      if (aGraphic.GraphicType != ExclusionTypeEnum.EX_Dbgraphic) {
        _theServer.getImageManager().drop(aGraphic.GraphicIdString);
      }
    }
    _theGraphics.clear();
    return true;
  }

  /** The ad's database graphics (logos); uploaded ones are sent again by the library with each change. */
  public boolean GetAllAdGraphics(CoGraphicInfoList_tHolder aList) {
    List aGraphics = new ArrayList();
    for (Iterator i = _theGraphics.iterator(); i.hasNext();) {
      CoGraphicInfo_s aGraphic = (CoGraphicInfo_s) i.next();
      if (aGraphic.GraphicType == ExclusionTypeEnum.EX_Dbgraphic) {
        aGraphics.add(aGraphic);
      }
    }
    aList.value = (CoGraphicInfo_s[]) aGraphics.toArray(new CoGraphicInfo_s[aGraphics.size()]);
    return true;
  }

  private static boolean same(CoGraphicInfo_s aGraphic, CoGraphicInfo_s aOther) {
    return aGraphic.GraphicIdString.equals(aOther.GraphicIdString)
        && aGraphic.PositionInfo.PositionType == aOther.PositionInfo.PositionType
        && aGraphic.PositionInfo.XPos == aOther.PositionInfo.XPos && aGraphic.PositionInfo.YPos == aOther.PositionInfo.YPos;
  }

  private static List graphicIds(List aGraphics) {
    List aIds = new ArrayList();
    for (Iterator i = aGraphics.iterator(); i.hasNext();) {
      aIds.add(((CoGraphicInfo_s) i.next()).GraphicIdString);
    }
    return aIds;
  }

  public boolean Validate(StringHolder aSize, StringHolder aMin, StringHolder aMax, StringHolder aUnit,
      IntHolder aErrorType) {
    return validate(null, aSize, aMin, aMax, aUnit, aErrorType);
  }

  // ---- super schedules ----

  /** The super schedules of the category's placement, position and subclasses, with their earliest bookable date. */
  public int GetCandidateSuperSchedules(String aPlacement, String aPosition, String aLevel3, String aLevel4,
      CoSuperScheduleInfoList_tHolder aList) {
    List aRows = ConfigurationTables.query("SELECT SUPER_SCHEDULE_ID, SUPER_SCHEDULE_NAME, DESCRIPTION, WEB_ACTION, "
        + "EXCLUSIVE_FLAG, HIDE_QUANTITY_FLAG, VIEWING_PRIORITY FROM CF_SUPER_SCHEDULE WHERE PLACEMENT_NAME = ? "
        + "AND POSITION_NAME IN ('', ?) AND LEVEL3_NAME IN ('', ?) AND LEVEL4_NAME IN ('', ?) ORDER BY SUPER_SCHEDULE_ID",
        new Object[] { aPlacement, aPosition, aLevel3, aLevel4 });
    aList.value = new CoSuperScheduleInfo_s[aRows.size()];
    for (int i = 0; i < aRows.size(); i++) {
      Object[] aRow = (Object[]) aRows.get(i);
      List aItems = superScheduleItems(aRow[0]);
      java.util.GregorianCalendar aEarliest = aItems.isEmpty() ? null
          : BookingRules.nextBookableDate(Dates.today(), (String) ((Object[]) aItems.get(0))[0], "");
      aList.value[i] = new CoSuperScheduleInfo_s(aRow[0].toString(), (String) aRow[1], (String) aRow[2], (String) aRow[3],
          aEarliest == null ? Dates.none() : Dates.toCorba(aEarliest), ((Boolean) aRow[4]).booleanValue(),
          ((Boolean) aRow[5]).booleanValue(), ConfigurationTables.number(aRow[6]));
    }
    return aList.value.length;
  }

  /** Books the super schedule aTimes over from aStart: a run schedule for each of its products, uncommitted. */
  public boolean BookSuperSchedule(String aSuperScheduleId, CoDateTime_s aStart, short aTimes) throws Exception {
    Object[] aSuperSchedule = ConfigurationTables.queryRow("SELECT PLACEMENT_NAME, POSITION_NAME FROM CF_SUPER_SCHEDULE "
        + "WHERE CAST(SUPER_SCHEDULE_ID AS VARCHAR) = ?", new Object[] { aSuperScheduleId });
    if (aSuperSchedule == null || aTimes <= 0 || Dates.isNone(aStart)) {
      return false;
    }
    for (Iterator i = superScheduleItems(aSuperScheduleId).iterator(); i.hasNext();) {
      Object[] aItem = (Object[]) i.next();
      RunScheduleHandler aRun = new RunScheduleHandler(_theServer, this);
      CoRunScheduleValue_s aValue = aRun.getValue();
      aValue.Product = (String) aItem[0];
      aValue.Placement = (String) aSuperSchedule[0];
      aValue.Position = (String) aSuperSchedule[1];
      aValue.InsertCount = ConfigurationTables.number(aItem[1]) * aTimes;
      aValue.CreatedBy = RunScheduleCreatorEnumType.SuperScheduleMgr;
      aRun.layOut(Dates.toDay(aStart), aValue.InsertCount);
      _theRunSchedules.add(aRun);
      _theSuperScheduleRuns.add(aRun);
    }
    return true;
  }

  /** Drops the super schedule bookings made since the order was last stored; false when there were none. */
  public boolean RemoveUncommittedSchedules() throws Exception {
    for (Iterator i = _theSuperScheduleRuns.iterator(); i.hasNext();) {
      RunScheduleHandler aRun = (RunScheduleHandler) i.next();
      _theRunSchedules.remove(aRun);
      _theServer.deactivate(aRun.getReference());
    }
    boolean aRemoved = !_theSuperScheduleRuns.isEmpty();
    _theSuperScheduleRuns.clear();
    return aRemoved;
  }

  private static List superScheduleItems(Object aSuperScheduleId) {
    return ConfigurationTables.query("SELECT PRODUCT_NAME, INSERT_COUNT FROM CF_SUPER_SCHEDULE_ITEM "
        + "WHERE CAST(SUPER_SCHEDULE_ID AS VARCHAR) = ? ORDER BY ITEM_ID", new Object[] { aSuperScheduleId.toString() });
  }

  // ---- run schedules ----

  public CoRunSchedule CreateNewRunSchedule() throws Exception {
    RunScheduleHandler aRunSchedule = new RunScheduleHandler(_theServer, this);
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
