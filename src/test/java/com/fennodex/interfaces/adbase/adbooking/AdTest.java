package com.fennodex.interfaces.adbase.adbooking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.corba.AdbaseIF.CoGraphicInfo_s;
import com.fennodex.corba.AdbaseIF.CoGraphicPosition_s;
import com.fennodex.corba.AdbaseIF.ExclusionTypeEnum;
import com.fennodex.corba.AdbaseIF.GraphicPositionEnum;
import com.fennodex.interfaces.adbase.util.AdOrderPriceRangeSelector;
import com.fennodex.interfaces.adbase.util.OrbManager;
import com.fennodex.po.util.DateObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AdTest {

  private static AdbaseStandInServer _theServer;
  private static OrbManager _theOrb;

  @BeforeClass
  public static void startServer() throws Exception {
    _theServer = AdbaseStandInServer.start(0);
    _theOrb = new OrbManager();
    AdOrderTest.customer(_theOrb, "Nguyen", "5550001");
  }

  @AfterClass
  public static void stopServer() {
    _theServer.stop();
  }

  /** A stored order of one ad of aText running aCount days from June 1, 2030 in the Daily News (Merchandise). */
  private static AdOrder order(String aText, int aCount) {
    return AdOrderTest.order(_theOrb, "5550001", aText, "Daily News", "300", "", AdOrderTest.JUNE_1, aCount, true);
  }

  /**
   * A fresh AdOrder loads from the server, so the ad it returns shows what was stored, not the
   * local object's state.
   */
  private static Ad reloaded(AdOrder aOrder) {
    AdOrder aReopened = new AdOrder(_theOrb);
    assertTrue(aReopened.LoadByOrderNumber(aOrder.getAdOrderNumberStr()));
    return aReopened.getAd();
  }

  private static CoGraphicPosition_s at(GraphicPositionEnum aCorner) {
    return new CoGraphicPosition_s(aCorner, 0, 0);
  }

  private static BufferedImage image(ByteArrayOutputStream aData) throws Exception {
    return ImageIO.read(new ByteArrayInputStream(aData.toByteArray()));
  }

  /** Is the preview red where the photo of photo() is drawn? */
  private static boolean photoInPreview(Ad aAd) throws Exception {
    // (30, 20) lies inside the 48 x 32 photo drawn at the top left. Red shows as a high red byte
    // and a low green byte of the packed RGB int.
    int aPixel = image(aAd.getImageData()).getRGB(30, 20);
    return (aPixel >> 16 & 0xff) > 200 && (aPixel >> 8 & 0xff) < 80;
  }

  /** A red 48 x 32 photo to print at the ad's top left. */
  private static IpixPrintImageInfo photo() throws Exception {
    BufferedImage aPhoto = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics aPen = aPhoto.getGraphics();
    aPen.setColor(java.awt.Color.RED);
    aPen.fillRect(0, 0, 48, 32);
    ByteArrayOutputStream aPng = new ByteArrayOutputStream();
    ImageIO.write(aPhoto, "png", aPng);
    IpixPrintImageInfo aPrint = new IpixPrintImageInfo("http://photos.example.com/1.jpg", "well1",
        IpixImageInfo.IPIX_PrintImage);
    aPrint.setImageData(aPng);
    aPrint.setGraphicInfo(new CoGraphicInfo_s("well1", false, ExclusionTypeEnum.EX_Graphic,
        at(GraphicPositionEnum.GraphicPos_TopLeft), 0, 0, 0, 0, 48, 32, 72, 72));
    return aPrint;
  }

  /**
   * Fails the test unless the ad is invalid, then returns the message.
   */
  private static String validate(Ad aAd) {
    StringBuffer aError = new StringBuffer();
    assertFalse(aAd.Validate(aError));
    return aError.toString();
  }

  // A1: an ad created in an order gets its ids; opened again with the order it has its run schedule; an ad taken
  // out of its order no longer exists on the server
  @Test
  public void createsAndLoadsAnAd() {
    AdOrder aOrder = order(AdOrderTest.TEXT, 3);
    Ad aAd = aOrder.getAd();
    assertTrue(aAd.getDatabaseId() > 0);
    // The unique id is "AD" followed by the ad id.
    assertEquals("AD" + aAd.getAdId(), aAd.getUniqueId());
    Ad aLoaded = reloaded(aOrder);
    assertEquals(aAd.getDatabaseId(), aLoaded.getDatabaseId());
    assertEquals("Daily News", ((AdRunSchedule) aLoaded.getAdRunSchedules().get(0)).getProductCode());

    Ad aSecond = aOrder.createAd();
    // createAd makes the server object at once, and deleteAd removes it.
    assertTrue(aSecond.CorbaObjectExists());
    assertTrue(aOrder.deleteAd(aSecond));
    assertFalse(aSecond.CorbaObjectExists());
  }

  // A2: format and appearance are kept (an observer sees the new value), a super style set alone too; a fixed depth
  // is the ad's depth while its text keeps its own; a fixed-size ad without a depth is refused, and its other changes
  // are sent once it is not fixed
  @Test
  public void formatAndSizeAreSynced() {
    AdOrder aOrder = order(AdOrderTest.TEXT, 3);
    Ad aAd = aOrder.getAd();
    aAd.setAdWidthColumns(2);
    aAd.setHasBorder(true);
    String[] aObserved = new String[1];
    // The observer receives the changed ad as its argument.
    aAd.addObserver((aChanged, aArg) -> aObserved[0] = ((Ad) aArg).getColorNameCode());
    aAd.setColorNameCode("Blue");
    assertEquals("Blue", aObserved[0]);
    // 1600 twips at 160 twips a line is 10 lines. The text keeps its own 480 twips, which is 3
    // lines.
    aAd.setAdDepthTwips(1600);
    aAd.UpdateToCorba();
    Ad aLoaded = reloaded(aOrder);
    assertTrue(aLoaded.getHasBorder());
    assertEquals("Blue", aLoaded.getColorNameCode());
    assertEquals(2, aLoaded.getAdWidthColumns());
    assertEquals(1600, aLoaded.getAdDepthTwips());
    assertEquals(10, aLoaded.getAdDepthInLines());
    assertEquals(480, aLoaded.getAdTextDepthTwips());
    assertEquals(3, aLoaded.getAdNumLines());
    // Set with no other change, the super style is still sent.
    aLoaded.setSuperStyleNameCode("Boxed Bold");
    aLoaded.UpdateToCorba();
    assertEquals("Boxed Bold", reloaded(aOrder).getSuperStyleNameCode());

    Ad aEmpty = aOrder.createAd();
    aEmpty.setColorNameCode("Red");
    // A fixed depth with no depth set is refused. Once the flag is cleared, the same ad's colour
    // goes through.
    aEmpty.setSetDepthFlag(true);
    assertFalse(aEmpty.SetCorbaValues());
    aEmpty.setSetDepthFlag(false);
    assertTrue(aEmpty.SetCorbaValues());
    aEmpty.UpdateFromCorba();
    assertEquals("Red", aEmpty.getColorNameCode());
  }

  // A3: plain text and RTF go in; an RTF ad reads back without its markup; the text is replaced and restored to the
  // stored one; EPS content in and out, the run schedules kept once; an empty replacement is not sent
  @Test
  public void textAndNativeContent() {
    AdOrder aOrder = order("Sofa for sale", 1);
    Ad aAd = aOrder.getAd();
    // Each "\\" in the Java string is one backslash. \par becomes a line break and reads back as
    // "Oak table\n Four chairs".
    aAd.setAdTextRTF("{\\rtf1 Oak table\\par Four chairs}");
    aAd.UpdateToCorba();
    aAd.UpdateFromCorba();
    assertEquals(Ad.AD_TEXT_TYPE_RTF, aAd.getNativeFormat());
    assertEquals("Oak table\n Four chairs", aAd.getAdText());
    assertEquals("{\\rtf1 Oak table\\par Four chairs}", new String(aAd.getNativeRTFData()));
    // false with empty text keeps the current text. true restores the stored "Sofa for sale".
    aAd.updateAdText(false, "Lamp for sale");
    assertEquals("Lamp for sale", new String(aAd.getHtmlData()));
    aAd.updateAdText(false, "");
    assertEquals("Lamp for sale", new String(aAd.getHtmlData()));
    aAd.updateAdText(true, "");
    assertEquals("Sofa for sale", new String(aAd.getHtmlData()));

    byte[] aEps = "%!PS-Adobe-3.0 EPSF-3.0".getBytes();
    // Setting EPS data turns the native format to 3 and keeps the single run schedule.
    aAd.setEPSData(aEps);
    assertArrayEquals(aEps, aAd.getEPSData());
    assertEquals(3, aAd.getNativeFormat());
    assertEquals(1, aAd.getAdRunSchedules().size());
  }

  // A4: database graphics and logos are kept with the ad (a fixed one deepens it by two lines) and removed by logo;
  // an uploaded file of under 4 bytes is sent; an externally produced EPS becomes the ad at its booked depth, data
  // that is not EPS is refused
  @Test
  public void graphicsAndLogos() {
    AdOrder aOrder = order(AdOrderTest.TEXT, 3);
    Ad aAd = aOrder.getAd();
    // Only one of the two graphics is inserted with "true". Together they add two lines: (3 + 2) x
    // 160 = 800 twips.
    aAd.insertDBGraphic("1", at(GraphicPositionEnum.GraphicPos_TopLeft), "false");
    aAd.insertDBGraphic("Realtors", "3", at(GraphicPositionEnum.GraphicPos_BottomRight), "true");
    aAd.UpdateToCorba();
    Ad aLoaded = reloaded(aOrder);
    assertEquals(2, aLoaded.getDBGraphicList().size());
    assertEquals((3 + 2) * 160, aLoaded.getAdDepthTwips());
    assertEquals("3", aAd.getGraphicIdForLogoName("Realtors"));
    // Returns the number of graphics removed, here 1.
    assertEquals(1, aAd.removeDBGraphicAtPos("Realtors", at(GraphicPositionEnum.GraphicPos_BottomRight)));
    aAd.UpdateToCorba();
    assertEquals(1, reloaded(aOrder).getDBGraphicList().size());
    Ad.AdGraphicInfo aUpload = new Ad.AdGraphicInfo();
    aUpload.graphicType = Ad.AdGraphicInfo.GRAPHIC_TYPE_FILE;
    aUpload.position = at(GraphicPositionEnum.GraphicPos_TopLeft);
    // Three bytes, fewer than 4, still pass SetCorbaValues.
    aUpload.graphicData = new byte[] { 'B', 'M', 0 };
    aAd.insertDUploadedraphic(aUpload);
    assertTrue(aAd.SetCorbaValues());

    aAd.setExternallyProduced(true);
    // GIF data is not EPS, so the native format stays ASCII.
    aAd.addExternallyProducedAdGraphic("GIF89a".getBytes(), 100, 100, 144, 72);
    aAd.setProductionComments("camera ready");
    aAd.UpdateToCorba();
    assertEquals(Ad.AD_TEXT_TYPE_ASCII, aAd.getNativeFormat());
    // EPS data is accepted. 72 points at 20 twips a point gives a depth of 1440 twips.
    aAd.addExternallyProducedAdGraphic("%!PS-Adobe-3.0".getBytes(), 100, 100, 144, 72);
    aAd.UpdateToCorba();
    aAd.UpdateFromCorba();
    assertEquals(3, aAd.getNativeFormat());
    assertEquals(72 * 20, aAd.getAdDepthTwips());
  }

  // A5: the preview is a JPEG of the ad's columns and lines, redrawn after a change; the proof a PDF of its text;
  // each store keeps a content version with its run dates (previewed as PNG on request); an unknown version is empty
  @Test
  public void previewAndProofByVersion() throws Exception {
    AdOrder aOrder = order(AdOrderTest.TEXT, 3);
    Ad aAd = aOrder.getAd();
    BufferedImage aPreview = image(aAd.getImageData());
    // The preview is 180 pixels per column: 1 column gives 180, 2 columns give 360.
    assertEquals(180, aPreview.getWidth());
    aAd.setAdWidthColumns(2);
    assertEquals(360, image(aAd.getImageData()).getWidth());
    String aPdf = aAd.getPdfData().toString();
    // Lines wrap at 30 characters. "Garage sale Saturday 9-5," is 25, and adding " furniture,"
    // would pass 30.
    assertTrue(aPdf.startsWith("%PDF-1.4") && aPdf.contains("(Garage sale Saturday 9-5,) Tj"));

    // The longer stored text makes version 2 with more lines, so its preview is taller.
    aAd.setAdText(AdOrderTest.TEXT + " Everything must go, cash only, no early birds please.");
    assertTrue(aOrder.Store());
    assertEquals(2, aAd.getAdVersionCount());
    // Filled with the version's first and last run dates.
    GregorianCalendar aStart = new GregorianCalendar();
    GregorianCalendar aEnd = new GregorianCalendar();
    assertTrue(image(aAd.getImageDataForVersion(2, aStart, aEnd)).getHeight() > aPreview.getHeight());
    assertEquals("2030-06-01 2030-06-03", String.format("%tF %tF", aStart, aEnd));
    DateObject aBegin = new DateObject(new GregorianCalendar());
    aAd.getBeginEndDateForVersion(1, aBegin, new DateObject(new GregorianCalendar()));
    assertEquals("2030-06-01", String.format("%tF", aBegin.getGregorianCalendar()));
    // PNG mode is static, so it is switched back in finally to keep later previews JPEG.
    Ad.setPNG(true);
    try {
      assertEquals("\u0089PNG", aAd.getImageDataForVersion(1, aStart, aEnd).toString("ISO-8859-1").substring(0, 4));
    } finally {
      Ad.setPNG(false);
    }
    // Version 3 does not exist, so the result is empty data rather than an exception.
    assertEquals(0, aAd.getImageDataForVersion(3, aStart, aEnd).size());
  }

  // A6: the ad's size against the layout rules of its ad type (liner ads 2 to 10 lines), then of each run schedule's
  // product (the Shopper at most 4 lines; business notices at least 5 words); the message names the broken limit; an
  // ad opened again after another session deleted it is not valid
  @Test
  public void sizeAgainstLayoutRules() {
    AdOrder aOrder = order(AdOrderTest.TEXT, 3);
    Ad aAd = aOrder.getAd();
    aAd.setAdTypeCode("Classified Liner");
    aAd.UpdateToCorba();
    assertTrue(aAd.Validate(new StringBuffer()));
    // 12 lines of 160 twips, more than the liner ad's 10.
    aAd.setAdDepthTwips(12 * 160);
    aAd.UpdateToCorba();
    assertEquals("The ad has 12 line(s); it must have 2 to 10 line(s).", validate(aAd));

    // The doubled TEXT wraps to 7 lines, over the Shopper's 4. The order is only sent.
    AdOrder aShopper = AdOrderTest.order(_theOrb, "5550001", AdOrderTest.TEXT + " " + AdOrderTest.TEXT, "Weekly Shopper",
        "300", "", AdOrderTest.JUNE_1, 1, false);
    assertEquals("The ad has 7 line(s); it may have at most 4 line(s).", validate(aShopper.getAd()));
    // Placement 400 carries the word rule, and "Closed Monday" has only 2 words.
    AdOrder aNotice = AdOrderTest.order(_theOrb, "5550001", "Closed Monday", "Daily News", "400", "", AdOrderTest.JUNE_1,
        1, false);
    assertEquals("The ad has 2 word(s); it must have at least 5 word(s).", validate(aNotice.getAd()));

    AdOrder aDeleted = order(AdOrderTest.TEXT, 1);
    // A second session's copy of the ad. Once the first session deletes the ad, this copy no
    // longer validates.
    Ad aOpened = reloaded(aDeleted);
    assertTrue(aOpened.Validate(new StringBuffer()));
    assertTrue(aDeleted.deleteAd(aDeleted.getAd()));
    assertFalse(aOpened.Validate(new StringBuffer()));
  }

  // A11: the online-photo option is IPIX here; its parameters make the image query, a malformed one turns it off;
  // Adbase image parameters give a print size in decimals, and a reset drops their subdir; the charge definition
  // picks the material for a photo count, a per-photo one from its least count; a new category drops both
  @Test
  public void onlinePhotoOption() {
    Ad aAd = order(AdOrderTest.TEXT, 1).getAd();
    // The default locale gives PhotoSource_AMC; photoOrder selects other sources.
    assertEquals(Ad.PhotoSource_AMC, aAd.getPhotoSource());
    PhotoParameters aParameters = aAd.getPhotoParameters();
    // Parameters are comma-separated key:value pairs. "width=300" has no colon, so parsing fails
    // and the option turns off.
    assertTrue(aParameters.parseParameters("width:300,height:200,xdpi:200,ydpi:200,active:true"));
    assertTrue(aParameters.getActive());
    assertTrue(aParameters.getUrlQueryString().contains("w:300/h:200"));
    assertFalse(aParameters.parseParameters("width=300"));
    assertFalse(aParameters.getActive());
    AdbaseImageParameters aAdbase = aAd.getAdbaseImageParameters();
    assertTrue(aAdbase.parseParameters("active:True,width:1.11,height:1.22,xdpi:80,ydpi:80,subdir:printdir"));
    assertEquals(1.11, aAdbase.getWidthValue(), 0.001);
    assertEquals(1.22, aAdbase.getHeightValue(), 0.001);
    // reset drops the earlier subdir, so the next parse, which gives none, leaves it empty.
    aAdbase.reset();
    assertTrue(aAdbase.parseParameters("active:True,width:2"));
    assertEquals("", aAdbase.getSubdir());
    // Each material is name;least;most photos. 4 photos fall in Logo's range of 3 to 5.
    assertTrue(aAd.getPhotoChargeDefintion().parseDefinition("material:Photo;1;2,material:Logo;3;5"));
    assertEquals("Logo", aAd.getPhotoChargeDefintion().getPhotoMaterial(4).getName());
    // Extra has 0 as its most, so it takes any count from its least of 4, such as 5.
    assertTrue(aAd.getPhotoChargeDefintion().parseDefinition("material:Basic;1;3,material:Extra;4;0"));
    assertEquals("Basic", aAd.getPhotoChargeDefintion().getPhotoMaterial(1).getName());
    assertEquals("Extra", aAd.getPhotoChargeDefintion().getPhotoMaterial(5).getName());
    // A new category drops the charge definition.
    aAd.setAdCategoryId("2");
    assertTrue(aAd.getPhotoChargeDefintion().getPhotoMaterialNames().isEmpty());
  }

  // A12: a photo session gets a new online ad id, then (authenticated) is continued with it and the bundle can't
  // change; the photo printed in the ad is sent with it, drawn into the preview and deepens the ad; so is an AdPay one
  @Test
  public void onlinePhotoSession() throws Exception {
    AdOrder aOrder = order(AdOrderTest.TEXT, 1);
    Ad aAd = aOrder.getAd();
    StringBuffer aMode = new StringBuffer();
    StringBuffer aAuthentication = new StringBuffer();
    String aMediaset = aAd.getIpixMediasetName("c42", aMode, aAuthentication);
    // "c42" upper-cased between underscores, followed by ten digits.
    assertTrue(aMediaset.matches("_C42_\\d{10}"));
    assertEquals("new", aMode.toString());
    // The bundle can be set before authentication. Once authenticated, it can no longer change.
    assertTrue(aAd.setIpixCurrentBundleCode(Ad.DEFAULT_PrintBundleCode));
    aAd.setIpixOnlineAdAuthentication("token-1");
    // With the authentication set, the same mediaset comes back, now in edit mode.
    assertEquals(aMediaset, aAd.getIpixMediasetName("c42", aMode, aAuthentication));
    assertEquals("edit", aMode.toString());
    assertEquals("token-1", aAuthentication.toString());
    assertFalse(aAd.setIpixCurrentBundleCode(Ad.DEFAULT_NoPrintBundleCode));
    aAd.addIpixWebLink("well1", "http://photos.example.com/1.jpg");
    assertEquals(1, aAd.getAllPhotoWebLinks().size());

    // The photo is drawn into the preview and adds two lines to the 3-line ad.
    aAd.setUploadedPhotoImage("well1", photo());
    assertTrue(photoInPreview(aAd));
    aAd.UpdateFromCorba();
    assertEquals((3 + 2) * 160, aAd.getAdDepthTwips());

    // photoOrder("adpay") reads the photo settings from WebBaseProperties_adpay.
    Ad aAdpayAd = AdOrderTest.photoOrder(_theOrb, "adpay").getAd();
    aAdpayAd.setUploadedPhotoImage("well1", photo());
    assertTrue(photoInPreview(aAdpayAd));
  }

  // A13: the price range from the ad text in its category; no category gives none; the highest price in the order's
  // ad text; the ad's cost from its lines and insertions
  @Test
  public void priceHintsAndCost() {
    Ad aAd = order("Dining set $350 or best offer", 3).getAd();
    // With no category there is no range, so the result is 0.
    assertEquals(0, aAd.determinePriceRangeIdForAdText());
    aAd.setAdCategoryId("3");
    assertEquals(2, aAd.determinePriceRangeIdForAdText());
    assertEquals(3, aAd.determinePriceRangeIdForAdText("EUR", ",", "."));
    // 3 lines x 3 insertions x 2.50.
    assertEquals(3 * 3 * 2.50, aAd.getAdCost(), 0.001);
    assertNull(aAd.getAdRunScheduleByDatabaseId(0));
    // The highest of $450 and $120.
    assertEquals(450, AdOrderPriceRangeSelector.getHighestMerchandisePriceInAdOrder(order("Bike $450, helmet $120", 1)), 0.001);
  }
}
