/*
 * Keeps a local copy of one remote CoAd so the booking screens can read and edit it without a
 * server call for each field. The copy holds the ad's attributes, text, graphics, run schedules,
 * super schedule candidates and bookings, and per-photo-source web links and parameters. Most
 * setters store a value and call the overridden setChanged, which marks the ad dirty, drops the
 * cached JPEG and PDF renderings and may notify observers. SetCorbaValues and UpdateToCorba push
 * the dirty state to the server, and GetCorbaValues and UpdateFromCorba pull it back; LoadCorba or
 * MakeCorba must attach a CoAd before any of these run. Run schedules move between a live list and
 * a restorable-deleted list only after the matching server call reports success. Most remote
 * failures are logged and turned into false, zero, null or empty results rather than thrown.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoAd;
import com.fennodex.corba.AdbaseIF.CoAdContentImageInfo_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdDataMissingException;
import com.fennodex.corba.AdbaseIF.CoAdReadOnlyValue_s;
import com.fennodex.corba.AdbaseIF.CoAdValue_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_tHolder;
import com.fennodex.corba.AdbaseIF.CoGenericErrorException;
import com.fennodex.corba.AdbaseIF.CoGraphicInfoList_tHolder;
import com.fennodex.corba.AdbaseIF.CoGraphicInfo_s;
import com.fennodex.corba.AdbaseIF.CoGraphicPosition_s;
import com.fennodex.corba.AdbaseIF.CoRunSchedule;
import com.fennodex.corba.AdbaseIF.CoRunScheduleHolder;
import com.fennodex.corba.AdbaseIF.CoRunScheduleList_tHolder;
import com.fennodex.corba.AdbaseIF.CoSuperScheduleInfoList_tHolder;
import com.fennodex.corba.AdbaseIF.CoSuperScheduleInfo_s;
import com.fennodex.corba.AdbaseIF.ExclusionTypeEnum;
import com.fennodex.corba.AdbaseIF.GraphicPositionEnum;
import com.fennodex.interfaces.adbase.util.AdOrderPriceRangeSelector;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;
import com.fennodex.po.adorder.factory.AoAdPositionsFactory;
import com.fennodex.po.adorder.factory.AoPlacementsFactory;
import com.fennodex.po.adorder.factory.AoSubClassLevel3Factory;
import com.fennodex.po.adorder.factory.AoSubClassLevel4Factory;
import com.fennodex.po.configuration.AdCategoryTree;
import com.fennodex.po.configuration.CfSuperScheduleGroupLink;
import com.fennodex.po.configuration.factory.CfSuperScheduleGroupLinkFactory;
import com.fennodex.po.configuration.factory.ext.AdCategoryTreeFactory;
import com.fennodex.po.util.DateObject;
import com.fennodex.po.util.SeqNumbers;
import com.fennodex.po.util.StackTrace;
import com.fennodex.po.util.WebBaseLoggerFactory;

import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

/**
 * Observers registered through Observable receive the Ad itself as the argument, once for every
 * setChanged call made while the notify flag is on.
 */
public class Ad extends Observable {

    public static final boolean _Debug = false;
    public static final boolean _UpdateDebug = false;
    private static final String fileName = "[Ad]";
    /**
     * Each instance looks up its own logger from the shared factory under the booking category; it
     * is used only by a few methods that log at debug, info or error level.
     */
    private Logger _theLogger = WebBaseLoggerFactory.getInstance().getLogger("com.fennodex.webbase.AdBooking");

    // Ad event codes
    public static final int AD_EVENT_AdTypeChanged = 1;
    /**
     * Event codes passed by notifyAdEvent to each run schedule's handleAdEvent. AdTypeChanged
     * carries the new type code string as its parameter, and ConstraintModeChanged carries a
     * Boolean holding the new mode.
     */
    public static final int AD_EVENT_ConstraintModeChanged = 2;

    // Routine defaults for IPIX
    public static final String DEFAULT_PrintBundleCode = "4U";
    /**
     * The constructor copies these into ipixPrintBundleCode and ipixNoPrintBundleCode, and the
     * per-ad setters can then replace them.
     */
    public static final String DEFAULT_NoPrintBundleCode = "W8";

    // PhotoSource Values
    public static final String PhotoSource_AMC = "AMC";
    public static final String PhotoSource_ADPAY = "ADPAY";
    /**
     * photoSource is matched against these values with compareToIgnoreCase. In most dispatching
     * methods, any value other than ADPAY or ADBASE, including AMC, falls through to the ipix
     * branch.
     */
    public static final String PhotoSource_ADBASE = "ADBASE";

    public static final int AD_TEXT_TYPE_ASCII = 1;
    /**
     * adTextType picks which text field updateAdContent sends and which text
     * determinePriceRangeIdForAdText prices. The field starts at 0, which matches neither
     * constant, so updateAdContent treats it like ASCII while the pricing methods return 0.
     */
    public static final int AD_TEXT_TYPE_RTF = 2;
    /**
     * Static, so it is shared by every Ad in the JVM: changing it alters the image format
     * requested by getImageDataForVersion for all ads at once.
     */
    public static boolean PNG = false;

    public static void setPNG(boolean aFlag) {
        PNG = aFlag;
    }

    /**
     * Local record for a graphic that is not yet on the server. Only entries with
     * GRAPHIC_TYPE_FILE are sent by updateUploadedGraphicsToCorba. For externally produced
     * graphics, xdpi and ydpi hold the booked width and depth in points, truncated to int, rather
     * than resolutions.
     */
    public static class AdGraphicInfo {

        public static final int GRAPHIC_TYPE_NONE = 0;
        public static final int GRAPHIC_TYPE_DB = 1;
        public static final int GRAPHIC_TYPE_FILE = 2;
        public static final int GRAPHIC_TYPE_EXTERNALLY_PRODUCED = 3;
        public int graphicType = GRAPHIC_TYPE_NONE;
        public String graphicFileName = null;
        public CoGraphicPosition_s position = null;
        public byte graphicData[] = null;
        /**
         * Passed as a short to AddUploadedGraphic together with the raw bytes; 25 is used unless
         * the caller changes it.
         */
        public int percentWidth = 25;
        public int width, depth, xdpi, ydpi;
    }
    /**
     * Maps a package set number, boxed as Integer, to a rendered preview stream. It stays null
     * until the first save or remove, so getImagePreviewForPackageSet checks for null before
     * reading.
     */
    private TreeMap _thePackageSetImagePreviewMap = null;
    private AdOrder owningAdOrder;
    /**
     * Remote ad reference. It is null until LoadCorba or MakeCorba and is released and set back to
     * null by Release; methods that use it without a null check fail inside their generic catch
     * blocks.
     */
    private CoAd corbaAd;
    // alot of the following could be stored in the AdInfo object
    private String adNumber;
    /**
     * Filled only from the server's read-only data; getDatabaseId parses it as an int.
     */
    private String adIdString;
    private String adTypeCode;
    private int adWidthColumns;
    /**
     * Depth computed by the server. SetCorbaValues sends it in place of adDepthTwips when resizing
     * of fixed-size ads is allowed, the value is non-zero and the ad is not
     * space-reservation-only.
     */
    private int adCalculatedDepthTwips;
    /**
     * Fixed-depth marker. setAdDepthTwips turns it on, SetCorbaValues sends it (ORed with
     * spaceReservationOnly), and GetCorbaValues logs when the server returns a depth different
     * from the one sent.
     */
    private boolean SetDepthFlag_b = false;
    private int adDepthInLines;                  // lines
    private short adNumLines;
    private String adSubTypeCode;
    private String colorNameCode;
    private String styleNameCode;
    private boolean hasBackground;
    private boolean hasBorder;
    private boolean isReversed;
    private String productionComments;
    private String productionColors;
    private String productionMethodCode;
    private String adTextAscii;
    private String adTextRTF;
    private int adTextType;
    /**
     * Cached renderings. setChanged resets and nulls both, so the next getImageData or getPdfData
     * call fetches them again from the server.
     */
    private ByteArrayOutputStream ImageData;
    private ByteArrayOutputStream PDFData;
    /**
     * dbgraphicList holds CoGraphicInfo_s structs for database graphics, while graphicList holds
     * AdGraphicInfo records for uploads; Release sets both to null rather than clearing them.
     */
    private List dbgraphicList;
    private List graphicList;
    private String adCategoryId;
    private String adSubCategoryId;
    /**
     * Both maps are keyed by super schedule id. Candidate values are SuperScheduleInfo objects
     * rebuilt by getCandidateSuperSchedules; booked values are SuperScheduleBooking objects added
     * by bookSuperSchedule.
     */
    private TreeMap candidateSuperSchedules;    // or another collection type
    private TreeMap bookedSuperSchedules;
    private double borderWidth, borderMarginTop, borderMarginBottom, borderMarginLeft,
            borderMarginRight, graphicMarginTop, graphicMarginBottom, graphicMarginLeft,
            graphicMarginRight;
    private int automaticGraphicId;
    private boolean hadAutomaticGraphicFlag = false;
    private boolean allowAutomaticGraphicGenerationFlag = false;
    /**
     * Starts true, so the first SetCorbaValues always sends. GetCorbaValues, LoadCorba, a
     * successful SetCorbaValues and clearChangedFlag reset it; setChanged sets it again.
     */
    private boolean hasAdChanged = true;
    private boolean interactiveConstraintMode = false;
    private boolean spaceReservationOnly = false;
    /**
     * Starts true. setAdTypeCode, setAdCategoryId and setAdSubCategoryId set it when their value
     * really changes; getCandidateSuperSchedules reads it only to decide whether the booked map is
     * cleared.
     */
    private boolean candidateSuperSchedulesInvalid = true;
    private List adRunSchedules, restorableDeletedRunSchedules;
    /**
     * Corba handle of the run schedule that deleteAdRunSchedule acts on; 0 means none. Every
     * delete path resets it to 0 when it removes the schedule holding that handle.
     */
    private long currentAdRunScheduleHandle;       // should really be a pointer
    private String photoSource = PhotoSource_AMC;
    /**
     * TreeMap keyed by well id, so a null well id throws NullPointerException on put or remove;
     * the values are IpixImageInfo objects built by addIpixWebLink.
     */
    private TreeMap ipixWebLinkMap;                     // well ids as keys, web link info as values
    private IpixPrintImageInfo ipixPrintImage;          // image file to be photo-edited
    private IpixUrlParameters ipixUrlParameters;        // URL building information
    private IpixPhotoChargeDefinition ipixPhotoChargeDefinition;
    private String ipixOnlineAdId;
    private String ipixOnlineAdAuthentication;
    private TreeMap adbaseWebLinkMap;
    private TreeMap adpayWebLinkMap;
    private IpixPrintImageInfo adpayPrintImage;          // image file to be photo-edited
    private AdPayParameters adpayParameters;               // AdbaseOnline building information
    private IpixPhotoChargeDefinition adpayPhotoChargeDefinition;
    private IpixPhotoChargeDefinition adbaseImagePhotoChargeDefinition;
    private String adpayOnlineAdId;
    private String adpayOnlineAdAuthentication;
    private AdbaseImageParameters adbaseImageParameters;
    private String ipixCurrentBundleCode;               // see if this can be removed to just be in the online ad name
    private String ipixCustomerId;
    private String ipixPrintBundleCode;                 // allow overriding these values for specific customers
    private String ipixNoPrintBundleCode;
    private String ipixCameraIconGraphicId;             // intended only for text ads with no graphic in it
    private boolean hyphenation = true;
    /**
     * Filled from the server's read-only data; used as the ad's identity in log lines.
     */
    private String theUniqueId = "";
    private boolean sortTextOverride_b = false;
    private String theSortText = null;
    private String overrideRSInvoiceText;
    /**
     * The field starts true, but the public constructor overwrites it with false; GetCorbaValues
     * later replaces it with the server value.
     */
    private boolean layoutRequiredFlag = true;
    private int thePackageLayoutId;
    private int thePackageAutoGraphicId;
    private int theAdPackageId;
    private int theAdUnitTypeId;
    private int adDepthTwips;                   // for column ad depth units
    private String adDepthInUnitsStr;
    private String _theAdDepthUnitString = "";  // FROM CORBA:  line/inch column/cent
    private String _theUserDefinedUnitTypeString = "";
    private String _theAdDepthInUnitsSpecialUDFStr = "";
    private int adTextDepthTwips;
    private String adTextDepthInUnitsStr;
    private boolean allowResizeFixedSizeAd = false;
    /**
     * Maps a caller-chosen logo name to the database graphic id string, so removeDBGraphicAtPos
     * can remove exactly that graphic rather than everything at a position.
     */
    private TreeMap _theLogoName2GraphicIdMap;          //  use to match a logo name to a corba graphic id
    private long epsBlobCrc = 0;
    private boolean _theExternallyProducedFlag = false;
    private List _theExternallyProducedGraphicList;
    /**
     * When false, setChanged still marks the ad dirty and drops the cached renderings, but it does
     * not call notifyObservers.
     */
    private boolean _theNotifyObserversFlag = true;
    private byte[] _theExternallyProducedJPEGPreview = null;
    private String superStyleNameCode;

    /**
     * Leaves every list and map null, so most methods on an instance built this way would throw;
     * only the public constructor sets them up.
     */
    private Ad() {
        currentAdRunScheduleHandle = 0;
    }

    /**
     * Creates an ad with empty strings, empty collections, default margins and the default bundle
     * codes. No remote object is attached yet; LoadCorba or MakeCorba must follow before any
     * server call.
     */
    public Ad(AdOrder theOwningAdOrder) {

        {
            // initialize all of the initialized data
            owningAdOrder = theOwningAdOrder;
            adRunSchedules = new ArrayList();
            restorableDeletedRunSchedules = new ArrayList();
            adNumber = "";
            adIdString = "";
            adTypeCode = "";
            adSubTypeCode = "";
            adDepthInUnitsStr = "";
            adCalculatedDepthTwips = 0;
            adTextDepthTwips = 0;
            adTextDepthInUnitsStr = "";
            adDepthInLines = 0;
            colorNameCode = "";
            styleNameCode = "";
            productionComments = "";
            productionColors = "";
            productionMethodCode = "";
            ImageData = null;
            PDFData = null;
            dbgraphicList = new ArrayList();
            graphicList = new ArrayList();
            adCategoryId = "";
            adSubCategoryId = "";
            borderWidth = 1.5;
            borderMarginTop = 1.0;
            borderMarginBottom = 1.0;
            borderMarginLeft = 1.0;
            borderMarginRight = 1.0;
            graphicMarginTop = 0.0;
            graphicMarginBottom = 0.0;
            graphicMarginLeft = 0.0;
            graphicMarginRight = 0.0;
            candidateSuperSchedules = new TreeMap();
            bookedSuperSchedules = new TreeMap();
            currentAdRunScheduleHandle = 0;
            ipixWebLinkMap = new TreeMap();
            ipixUrlParameters = null;
            ipixPhotoChargeDefinition = null;
            ipixPrintImage = null;
            ipixOnlineAdId = "";
            ipixOnlineAdAuthentication = "";
            ipixCurrentBundleCode = "";
            ipixCustomerId = "";
            ipixPrintBundleCode = DEFAULT_PrintBundleCode;
            ipixNoPrintBundleCode = DEFAULT_NoPrintBundleCode;
            automaticGraphicId = 0;
            allowAutomaticGraphicGenerationFlag = false;
            hyphenation = true;
            ipixCameraIconGraphicId = "";
            theUniqueId = "";
            thePackageLayoutId = 0;
            thePackageAutoGraphicId = 0;
            theAdPackageId = 0;
            theAdUnitTypeId = 0;
            overrideRSInvoiceText = "";
            layoutRequiredFlag = false;
            _theUserDefinedUnitTypeString = "";
            _theAdDepthUnitString = "";
            _theAdDepthInUnitsSpecialUDFStr = "";
            adbaseWebLinkMap = new TreeMap();
            adbaseImageParameters = null;
            adpayWebLinkMap = new TreeMap();
            adpayPrintImage = null;
            adpayParameters = null;
            adpayPhotoChargeDefinition = null;
            adbaseImagePhotoChargeDefinition = null;
            adpayOnlineAdId = "";
            adpayOnlineAdAuthentication = "";
            photoSource = PhotoSource_AMC;
            _theLogoName2GraphicIdMap = new TreeMap();
            _theExternallyProducedGraphicList = new ArrayList();
            superStyleNameCode = "";
        }

        // Lets the WebBaseProperties bundle override the photo source. A missing bundle or key is
        // swallowed and a blank value is ignored, so AMC stays. A non-blank value is stored
        // untrimmed, and any surrounding spaces take part in the case-insensitive comparisons made
        // later.
        try {
            ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
            String propertyValue = resources.getString("Photo.Source");
            if (propertyValue.trim().length() > 0) {
                photoSource = propertyValue;
            }
        } catch (Exception e) {
        }
    }

    public int getAdTextDepthTwips() {
        return adTextDepthTwips;
    }

    public void setAdTextDepthTwips(int adTextDepthTwips) {
        this.adTextDepthTwips = adTextDepthTwips;
    }

    public String getSuperStyleNameCode() {
        return superStyleNameCode;
    }

    /**
     * Goes through setChanged, so the new style code is sent on the next SetCorbaValues.
     */
    public void setSuperStyleNameCode(String theValue) {
        superStyleNameCode = theValue;
        setChanged();
    }

    /**
     * Inner class used as an out parameter: the find-iterator helpers return the iterator and
     * place the matching run schedule in the holder.
     */
    public class ParameterHolder {

        Object _theValueObject = null;

        public void setParameterValue(Object aValueObject) {
            _theValueObject = aValueObject;
        }

        public Object getParameterValue() {
            return (_theValueObject);
        }
    }

    /**
     * Delegates to the owning order; it returns 0.0 when there is no owner, for example after
     * Release has set owningAdOrder to null.
     */
    public double getAdCost() {
        double theAdCost = 0.0;
        if (owningAdOrder != null) {
            theAdCost = owningAdOrder.getCostForAd(this);
        }
        return (theAdCost);
    }

    public String getUniqueId() {
        return theUniqueId;
    }

    ///////////////////////////////////////////////////////////////////////////
    // method grouping for automatic graphic
    ///////////////////////////////////////////////////////////////////////////
    public void AllowAutomaticGraphicGeneration(boolean aFlag) {
        // Only enabling calls setChanged, and it does so on every call even if the flag was
        // already on. Disabling neither marks the ad dirty nor notifies observers.
        allowAutomaticGraphicGenerationFlag = aFlag;
        // Also, allow multiple observer calls if MULTIPLE calls are made to this routine
        if (aFlag) {
            setChanged();
        }
    }

    public int getAutomaticGraphicId() {
        return automaticGraphicId;
    }

    public boolean getHadAutomaticGraphic() {
        return (hadAutomaticGraphicFlag);
    }

    public void setAutomaticGraphicId(int aAutomaticGraphicId) {
        // Sets the flag even when the id is 0. The flag is never cleared, so
        // getHadAutomaticGraphic stays true for the life of the object.
        automaticGraphicId = aAutomaticGraphicId;
        // Once you set the graphic id you keep it!
        hadAutomaticGraphicFlag = true;
        setChanged();
    }

    /////////////////////////////////////////////////////////////////////////////
    // Method grouping for run schedule group
    /////////////////////////////////////////////////////////////////////////////
    public AdRunSchedule addAdRunSchedule() {
        // Creates the schedule on the server first and then wraps it locally through
        // addRS4CorbaRS. The result is null when there is no CoAd, when the remote object no
        // longer exists, or when the create call fails.
        AdRunSchedule retRs = null;

        // CorbaObjectExists makes a remote call and logs with a stack dump when it returns false.
        if (corbaAd != null && CorbaObjectExists()) {
            // create run schedule on corba server
            CoRunSchedule newCorbaRs = null;

            try {
                newCorbaRs = corbaAd.CreateNewRunSchedule();
            } // end of TRY
            catch (SystemException e) {
                System.err.println("Ad::addAdRunSchedule():  caught CORBA SYSTEM Exception while attempting call to corbaAd.CreateNewRunSchedule()");
                commonDisplayException(e);
            } catch (Exception e) {
                System.err.println("Ad::addAdRunSchedule():  caught generic exception while attempting call to corbaAd.CreateNewRunSchedule()");
            }

            // create local version from server reference
            if (newCorbaRs != null) {
                retRs = addRS4CorbaRS(newCorbaRs);
            }
        }	// end of if
        return (retRs);
    }

    /**
     * Appends without checking for duplicates or calling the server; callers use it after the
     * server has already accepted the deletion.
     */
    public void addRestorableDeletedRunSchedule(final AdRunSchedule aRS) {
        restorableDeletedRunSchedules.add(aRS);
    }

    public AdRunSchedule getAdRunScheduleByUniqueId(final String aUniqueId) {
        return (commonGetAdRunScheduleByUniqueId(aUniqueId, adRunSchedules));
    }

    public AdRunSchedule getRestorableDeletedRunScheduleByUniqueId(final String aUniqueId) {
        return (commonGetAdRunScheduleByUniqueId(aUniqueId, restorableDeletedRunSchedules));
    }

    /**
     * Linear search that returns the first schedule whose unique id equals the given one. Entries
     * with a null id are skipped. A null id, a null list or no match gives null.
     */
    private AdRunSchedule commonGetAdRunScheduleByUniqueId(final String aUniqueId, final List aList) {
        AdRunSchedule retRS = null;
        if (aUniqueId != null && aList != null) {
            for (Iterator aList_it = aList.iterator(); aList_it.hasNext();) {
                AdRunSchedule aTmpRS = (AdRunSchedule) (aList_it.next());
                String aTmpUniqueId = aTmpRS.getUniqueId();
                if (aTmpUniqueId != null && aTmpUniqueId.equals(aUniqueId)) {
                    retRS = aTmpRS;
                    break;
                }
            }
        } // end of if
        else {
            return (null);
        }
        return (retRS);
    }

    private Iterator findIterator4RunScheduleByUniqueId(final String aUniqueId, ParameterHolder aReturnRS) {
        return (commonFindIterator4RunScheduleByUniqueIdInList(aUniqueId, aReturnRS, adRunSchedules));
    }

    private Iterator findIterator4DeletedRunSchedulebyUniqueId(final String aUniqueId, ParameterHolder aReturnRS) {
        return (commonFindIterator4RunScheduleByUniqueIdInList(aUniqueId, aReturnRS, restorableDeletedRunSchedules));
    }

    /**
     * Returns the iterator still positioned on the match, so the caller can call remove() on it
     * without searching again; the match itself goes into the holder. The holder is written before
     * any null check, so callers must pass one, and every list entry must have a non-null unique
     * id.
     */
    private Iterator commonFindIterator4RunScheduleByUniqueIdInList(final String aUniqueId, ParameterHolder aReturnRS, final List aList) {
        Iterator retIt = null;
        boolean aFoundFlag_b = false;
        if (aUniqueId != null && aList != null) {

            aReturnRS.setParameterValue(null);

            for (Iterator aRS_it = aList.iterator(); aRS_it.hasNext();) {
                AdRunSchedule aTempRS = (AdRunSchedule) (aRS_it.next());
                if (aTempRS.getUniqueId().equals(aUniqueId)) {
                    aFoundFlag_b = true;
                    retIt = aRS_it;
                    if (aReturnRS != null) {
                        aReturnRS.setParameterValue(aTempRS);
                    }
                    break;
                }
            }
        } // end of if
        else {
            return (null);
        }

        if (!aFoundFlag_b) {
            retIt = null;
        }

        return (retIt);
    }

    /**
     * Moves a live schedule to the restorable-deleted list. The result is false for a null
     * argument, no CoAd, a server refusal or an exception; a schedule that is not found only logs
     * and still returns true. The argument, not the list's own instance, is what goes onto the
     * deleted list.
     */
    public boolean restorableDeleteRunSchedule(final AdRunSchedule aRS) {
        boolean aReturnValue_b = false;
        CoRunSchedule aCorbaRS = null;
        boolean aFoundFlag_b = false;
        boolean aResult_b = true;
        AdRunSchedule aTempRS = null;
        ParameterHolder aRSParameterHolder = new ParameterHolder();

        if (aRS == null) {
            return (false);
        }

        if (corbaAd == null) {
            return (false);
        }

        // check to see if we have the ad in our list
        Iterator aRS_it = findIterator4RunScheduleByUniqueId(aRS.getUniqueId(), aRSParameterHolder);
        if (aRS_it != null) {
            aFoundFlag_b = true;
        }


        if (aFoundFlag_b) {
            // proceed to remove from corba list
            try {
                aTempRS = (AdRunSchedule) aRSParameterHolder.getParameterValue();
                aCorbaRS = aTempRS.getCorbaObject();
                // The server call comes first. When it returns false or throws, both local lists
                // stay unchanged.
                if (corbaAd.RestorableDeleteRunSchedule(aCorbaRS)) {
                    if (currentAdRunScheduleHandle == aTempRS.getCorbaHandle()) {
                        currentAdRunScheduleHandle = 0;
                    }

                    // remove from OUR list and move to our deleted list
                    aRS_it.remove();
                    addRestorableDeletedRunSchedule(aRS);
                } // end of if
                else {
                    System.err.println("Ad::RestorableDeleteRunSchedule:  had a problem deleting a restorable run schedule:  unique id = " + aRS.getUniqueId());
                    aResult_b = false;
                }
            } // end of try
            catch (SystemException e) {
                System.err.println("Ad::RestorableDeleteRunSchedule():  caught CORBA SYSTEM Exception while attempting call to corbaAd.RestorableDeleteRunSchedule(): RS UNIQUE ID = " + aRS.getUniqueId());
                commonDisplayException(e);
                aResult_b = false;
            } // end of catch
            catch (Exception e) {
                System.err.println("Ad::RestorableDeleteRunSchedule():  caught generic exception while attempting call to corbaAd.RestorableDeleteRunSchedule(): RS UNIQUE ID = " + aRS.getUniqueId());
                aResult_b = false;
            } // end of catch

        } // end of if
        else {
            System.err.println("Ad::restorableDeleteRunSchedule:  Did not find RS UNIQUE ID = " + aRS.getUniqueId() + " on LIVE RS list to DELETE");
        }

        // Runs on every path except the two early returns, so live schedules whose remote objects
        // are gone are dropped here too.
        validateAndPurgeNonExistentRunSchedules("Ad::restorableDeleteRunSchedule()-AtEnd");

        return (aResult_b);
    }

    /**
     * Moves every restorable-deleted schedule back in one call. The list is appended in order to
     * the end of the live list and then emptied. It returns false with no CoAd, on a server
     * refusal or on an exception. The moved schedules are not refreshed from the server here.
     */
    public boolean ResurrectAllRestorableDeletedRunSchedules() {
        boolean aReturnValue_b = false;
        restorableDeletedRunSchedules.iterator();

        if (corbaAd != null) {
            // try to bring back the entire list
            try {
                if (corbaAd.ResurrectAllRestorableDeletedRunSchedules()) {
                    // concatenate the two lists:
                    adRunSchedules.addAll(restorableDeletedRunSchedules);
                    restorableDeletedRunSchedules.clear();
                    aReturnValue_b = true;
                } // end of if
            } // end of try
            catch (SystemException e) {
                System.err.println("Ad::ResurrectAllRestorableDeletedRunSchedules():  caught CORBA SYSTEM Exception while attempting call to corbaAd.ResurrectAllRestorableDeletedRunSchedules()");
                commonDisplayException(e);
                aReturnValue_b = false;
            } // end of catch
            catch (Exception e) {
                System.err.println("Ad::ResurrectAllRestorableDeletedRunSchedules():  caught generic exception while attempting call to corbaAd.ResurrectAllRestorableDeletedRunSchedules()");
                aReturnValue_b = false;
            } // end of catch

        } // end of if

        return (aReturnValue_b);
    }

    /**
     * Brings one schedule back from the deleted list once the server accepts, appends it to the
     * end of the live list and then refreshes it through its own UpdateFromCorba. As with the
     * delete path, a schedule that is not found only logs and returns true.
     */
    public boolean RestoreDeletedRunSchedule(final AdRunSchedule aRS) {
        boolean aReturnValue_b = false;
        CoRunSchedule aCorbaRS = null;
        boolean aFoundFlag_b = false;
        boolean aResult_b = true;
        AdRunSchedule aTempRS = null;

        ParameterHolder aRSParameterHolder = new ParameterHolder();

        if (aRS == null) {
            return (false);
        }

        if (corbaAd == null) {
            return (false);
        }

        // check to see if we have the ad in our list
        Iterator aRS_it = findIterator4DeletedRunSchedulebyUniqueId(aRS.getUniqueId(), aRSParameterHolder);

        if (aRS_it != null) {
            aFoundFlag_b = true;
        }

        if (aFoundFlag_b) {
            // restore on the corba side first, then remove from OUR deletion list
            try {
                aTempRS = (AdRunSchedule) aRSParameterHolder.getParameterValue();
                aCorbaRS = aTempRS.getCorbaObject();
                if (corbaAd.RestoreDeletedRunSchedule(aCorbaRS)) {
                    // successful restore....remove from our deleted list; move to live list
                    aRS_it.remove();
                    adRunSchedules.add(aRS);
                    // now update this item from CORBA:
                    aRS.UpdateFromCorba();
                } // end of if
                else {
                    System.err.println("Ad::RestoreDeletedRunSchedule:  had a problem during call to corbaAd.RestoreDeletedRunSchedule():  RS UNIQUE ID  = " + aRS.getUniqueId());
                    aResult_b = false;
                }
            } // end of try
            catch (SystemException e) {
                System.err.println("Ad::RestoreDeletedRunSchedule():  caught CORBA SYSTEM Exception while attempting call to corbaAd.RestoreDeletedRunSchedule():  RS UNIQUE ID  = " + aRS.getUniqueId());
                commonDisplayException(e);
                aResult_b = false;
            } // end of catch
            catch (Exception e) {
                System.err.println("Ad::RestoreDeletedRunSchedule():  caught generic exception while attempting call to corbaAd.RestoreDeletedRunSchedule():  RS UNIQUE ID  = " + aRS.getUniqueId());
                aResult_b = false;
            } // end of catch
        } // end of if
        else {
            System.err.println("Ad::RestoreDeletedRunSchedule:  We did not find RS UNIQUE ID = " + aRS.getUniqueId() + " on DELETED list");
        }

        return (aResult_b);
    }

    /**
     * Permanent delete, matched by unique id. The local wrapper is removed and released only after
     * the server returns true. It returns false on refusal or exception, and true when no schedule
     * matched.
     */
    public boolean deleteRunSchedule(final AdRunSchedule aRS) {
        CoRunSchedule aCorbaRS = null;
        boolean aFoundFlag_b = false;
        boolean aResult_b = true;
        AdRunSchedule aTempRS = null;

        if (aRS == null) {
            return (false);
        }

        if (corbaAd == null) {
            return (false);
        }

        // check to see if we have the ad in our list
        Iterator aRS_it = adRunSchedules.iterator();
        // aTempRS ends up on the last element when nothing matches, so the rest of the method
        // relies on aFoundFlag_b and never on aTempRS alone.
        while (aRS_it.hasNext()) {
            aTempRS = (AdRunSchedule) (aRS_it.next());
            if (aTempRS.getUniqueId().equals(aRS.getUniqueId())) {
                aFoundFlag_b = true;
                break;
            }
        }

        if (aFoundFlag_b) {
            // remove from corba list first, then remove from OUR list if successful
            try {
                aCorbaRS = aTempRS.getCorbaObject();
                CoRunScheduleHolder aRSHolder = new CoRunScheduleHolder(aCorbaRS);
                // DeleteRunSchedule takes its argument through a CORBA holder, so the reference is
                // wrapped before the call.
                if (corbaAd.DeleteRunSchedule(aRSHolder)) {
                    if (currentAdRunScheduleHandle == aTempRS.getCorbaHandle()) {
                        currentAdRunScheduleHandle = 0;
                    }

                    // remove from OUR list and release the object.
                    aRS_it.remove();
                    aTempRS.Release();
                } // end of if
                else {
                    System.err.println("Ad::deleteRunSchedule:  had a problem deleting run schedule:  unique id = " + aRS.getUniqueId());
                    aResult_b = false;
                }
            } // end of try
            catch (SystemException e) {
                System.err.println("Ad::deleteRunSchedule():  caught CORBA SYSTEM Exception while attempting call to corbaAd.DeleteRunSchedule():  RS UNIQUE ID  = " + aRS.getUniqueId());
                commonDisplayException(e);
                aResult_b = false;
            } // end of catch
            catch (Exception e) {
                System.err.println("Ad::deleteRunSchedule():  caught generic exception while attempting call to corbaAd.DeleteRunSchedule():  RS UNIQUE ID  = " + aRS.getUniqueId());
                aResult_b = false;
            } // end of catch
        } // end of if
        else {
            System.err.println("Ad::deleteRunSchedule:  did not find the RS UNIQUE ID = " + aRS.getUniqueId() + " to delete");
        }

        validateAndPurgeNonExistentRunSchedules("Ad::deleteRunSchedule(AdRunSchedule)-AtEnd");

        return (aResult_b);
    }

    /**
     * Deletes the schedule whose handle equals currentAdRunScheduleHandle. Unlike
     * deleteRunSchedule, the local entry is removed even when the server call throws, since the
     * failure is only logged. A schedule whose Corba object is null is dropped from the list
     * without Release. When nothing matches, only the purge runs.
     */
    public void deleteAdRunSchedule() {
        AdRunSchedule theRs = null;
        CoRunSchedule theCoRs = null;
        Iterator theIterator = adRunSchedules.iterator();

        while (theIterator.hasNext()) {
            AdRunSchedule tmpRs = (AdRunSchedule) theIterator.next();

            long AdScheduleHandle = tmpRs.getCorbaHandle();
            if (AdScheduleHandle == currentAdRunScheduleHandle) {
                theRs = tmpRs;
                break;
            }
        }

        if (theRs != null) {
            theCoRs = theRs.getCorbaObject();
            if (theCoRs != null) {
                CoRunScheduleHolder RSholder = new CoRunScheduleHolder(theCoRs);

                try {
                    // With no CoAd attached this throws NullPointerException, which the generic
                    // catch logs; the local removal still goes ahead.
                    corbaAd.DeleteRunSchedule(RSholder);
                } catch (SystemException e) {
                    System.err.println("Ad::deleteRunSchedule(currentAdRunScheduleHandle):  caught CORBA SYSTEM Exception while attempting call to corbaAd.DeleteRunSchedule():  RS UNIQUE ID  = " + theRs.getUniqueId());
                    commonDisplayException(e);
                } catch (Exception e) {
                    System.err.println("Ad::deleteRunSchedule(currentAdRunScheduleHandle):  caught generic exception while attempting call to corbaAd.DeleteRunSchedule():  RS UNIQUE ID  = " + theRs.getUniqueId());
                }

                // tell the run schedule to release because it is about to be deleted on this end too
                theRs.Release();
                theRs = null;
            }

            theIterator.remove();
            currentAdRunScheduleHandle = 0;
            theIterator = null;
        }
        validateAndPurgeNonExistentRunSchedules("Ad::deleteRunSchedule(current)-AtEnd");
    }

    /**
     * Removes every live schedule whose run count is 0, clearing the current handle if it pointed
     * at one of them. As in deleteAdRunSchedule, server failures are logged and the local entry is
     * removed anyway.
     */
    public void deleteAllNoInsertionAdRunSchedule() {
        AdRunSchedule theRs = null;
        CoRunSchedule theCoRs = null;
        Iterator theIterator = adRunSchedules.iterator();

        while (theIterator.hasNext()) {
            theRs = (AdRunSchedule) theIterator.next();

            if (theRs.getRunCount() == 0) {
                if (currentAdRunScheduleHandle == theRs.getCorbaHandle()) {
                    currentAdRunScheduleHandle = 0;
                }
                theCoRs = theRs.getCorbaObject();
                if (theCoRs != null) {
                    CoRunScheduleHolder RSholder = new CoRunScheduleHolder(theCoRs);

                    try {
                        corbaAd.DeleteRunSchedule(RSholder);
                    } catch (SystemException e) {
                        System.err.println("Ad::deleteRunSchedule(currentAdRunScheduleHandle):  caught CORBA SYSTEM Exception while attempting call to corbaAd.DeleteRunSchedule():  RS UNIQUE ID  = " + theRs.getUniqueId());
                        commonDisplayException(e);
                    } catch (Exception e) {
                        System.err.println("Ad::deleteRunSchedule(currentAdRunScheduleHandle):  caught generic exception while attempting call to corbaAd.DeleteRunSchedule():  RS UNIQUE ID  = " + theRs.getUniqueId());
                    }

                    // tell the run schedule to release because it is about to be deleted on this end too
                    theRs.Release();
                    theRs = null;
                }

                theIterator.remove();
            }
        }
        validateAndPurgeNonExistentRunSchedules("Ad::deleteRunSchedule(current)-AtEnd");
    }

    /**
     * Every schedule created through this helper inherits the ad's current interactive constraint
     * mode before it joins the live list.
     */
    private AdRunSchedule addRS4CorbaRS(final CoRunSchedule newCorbaRs) {
        AdRunSchedule retRs = null;
        retRs = new AdRunSchedule(this);
        retRs.LoadCorba(newCorbaRs);
        retRs.setInteractiveConstraintMode(interactiveConstraintMode);
        adRunSchedules.add(retRs);
        return (retRs);
    }

    //	release the CORBA object and the local run schedules and cached data
    //	does NOT do anything with the currentRs object
    public synchronized void Release() {
        // currentAdRunScheduleHandle is reset below despite the comment above. Both graphic lists
        // are set to null rather than cleared, so any later call that iterates them throws; treat
        // the object as unusable after this. Schedules on both lists are released before the
        // remote ad reference itself.
        Iterator aList_it = null;

        aList_it = adRunSchedules.iterator();
        while (aList_it.hasNext()) {
            AdRunSchedule aRunSched = (AdRunSchedule) (aList_it.next());
            aRunSched.Release();
            aRunSched = null;
        }
        adRunSchedules.clear();

        // now call release on the restorable deleted run schedules as well
        aList_it = restorableDeletedRunSchedules.iterator();
        while (aList_it.hasNext()) {
            AdRunSchedule aRunSched = (AdRunSchedule) (aList_it.next());
            aRunSched.Release();
            aRunSched = null;
        }
        restorableDeletedRunSchedules.clear();

        if (corbaAd != null) {
            // Releases the client-side object reference; the ad on the server is not deleted by
            // this call.
            corbaAd._release();
            corbaAd = null;
        }
        owningAdOrder = null;
        try {
            if (ImageData != null) {
                ImageData.close();
            }
            ImageData = null;
            if (PDFData != null) {
                PDFData.close();
            }
            PDFData = null;
        } catch (Exception e) {
        }
        dbgraphicList = null;
        graphicList = null;

        candidateSuperSchedules.clear();

        bookedSuperSchedules.clear();

        currentAdRunScheduleHandle = 0;

        ipixWebLinkMap.clear();
        ipixUrlParameters = null;
        ipixPrintImage = null;

        adbaseWebLinkMap.clear();
        adbaseImageParameters = null;

        adpayWebLinkMap.clear();
        adpayParameters = null;
        adpayPrintImage = null;
        hyphenation = true;
        _theLogoName2GraphicIdMap.clear();
    }

    /**
     * Attaches the remote ad, pulls its values, then replaces the run schedule wrappers and the
     * database graphic list with the server's. It always returns true. Failures in the two list
     * fetches are logged, but a SystemException from GetCorbaValues (its GetData call is outside
     * any try) propagates to the caller.
     */
    public synchronized boolean LoadCorba(final CoAd aCorbaAd) {
        boolean retval = true;
        int runSchedCount, graphicCount;

        corbaAd = aCorbaAd;

        GetCorbaValues();

        // get run schedule list
        CoRunScheduleList_tHolder RSholder = new CoRunScheduleList_tHolder();

        try {
            // The fetch happens before the old wrappers are released, so a failed fetch leaves the
            // existing schedule list in place.
            corbaAd.GetAllRunSchedules(RSholder);
            for (Iterator aList_it = adRunSchedules.iterator(); aList_it.hasNext();) {
                ((AdRunSchedule) (aList_it.next())).Release();
            }
            adRunSchedules.clear();

            runSchedCount = RSholder.value.length;
            for (int rs_i = 0; rs_i < runSchedCount; rs_i++) {
                CoRunSchedule corbaRS = RSholder.value[rs_i];
                // create a new run schedule object
                addRS4CorbaRS(corbaRS);
            }
        } catch (SystemException e) {
            System.err.println("Ad::LoadCorba():  Received CORBA system exception when attempting corbaAd.GetAllRunSchedules() call");
            commonDisplayException(e);
        } catch (Throwable e) {
            System.err.println("Ad::LoadCorba():  Generic exception attempting corbaAd.GetAllRunSchedules() call");
        }

        // get the ad graphics
        CoGraphicInfoList_tHolder gHolder = new CoGraphicInfoList_tHolder();
        try {
            corbaAd.GetAllAdGraphics(gHolder);
            // Database graphics added locally through insertDBGraphic and not yet pushed are lost
            // here, because the list is rebuilt from the server's contents.
            dbgraphicList.clear();
            graphicCount = gHolder.value.length;
            for (int g_i = 0; g_i < graphicCount; g_i++) {
                CoGraphicInfo_s aGraphicInfo = gHolder.value[g_i];
                dbgraphicList.add(aGraphicInfo);
            }
        } catch (SystemException e) {
            System.err.println("Ad::LoadCorba():  Received CORBA system exception when attempting corbaAd.GetAllAdGraphics() call");
            commonDisplayException(e);
        } catch (Throwable e) {
            System.err.println("Ad::LoadCorba():  Generic exception attempting corbaAd.GetAllAdGraphics() call");
        }

        // Marks the freshly loaded state as clean, so the next SetCorbaValues sends nothing until
        // a setter runs.
        hasAdChanged = false;
        return (retval);
    }
    // make Corba objects for these local objects
    // the passed in object takes precedence

    public boolean MakeCorba(final CoAd aCorbaAd) {
        // Seeds a new remote ad with fixed defaults rather than with this object's fields. On
        // success GetCorbaValues then overwrites the local fields with what the server stored, so
        // values set locally before this call are discarded. Run schedules and graphics are not
        // loaded here.
        boolean retval = true;

        corbaAd = aCorbaAd;

        // set the first batch of values from the local side.  no object will be used here
        CoAdValue_s aAdValue = new CoAdValue_s();
        aAdValue.AdNumber = "";
        aAdValue.AdTypeCode = "";
        aAdValue.AdSubTypeCode = "";
        aAdValue.ColorNameCode = "";
        aAdValue.StyleNameCode = "";
        aAdValue.HasBackground = false;
        aAdValue.HasBorder = false;
        aAdValue.BorderWidth = 1.5;
        aAdValue.BorderMarginTop = 1;
        aAdValue.BorderMarginBottom = 1;
        aAdValue.BorderMarginLeft = 1;
        aAdValue.BorderMarginRight = 1;
        aAdValue.IsReversed = false;
        aAdValue.ProductionComments = "Produced By WebBase";
        aAdValue.ProductionColors = "";
        aAdValue.ProductionMethodCode = "";
        aAdValue.Hyphenation = true;

        aAdValue.AdUnitTypeId = 0;
        aAdValue.LayoutRequiredFlag = true;
        aAdValue.SuperStyleNameCode = "";

        try {
            // CoAdDataMissingException means the server rejected the seed values; in that case the
            // local fields keep their previous values and false is returned.
            corbaAd.SetData(aAdValue);

        } catch (CoAdDataMissingException e) {
            System.err.println("Ad::MakeCorba(): Received the DataMissingException during call to SetData()");
            retval = false;
        } catch (SystemException e) {
            System.err.println("Ad::MakeCorba():  Received CORBA system exception when attempting corbaAd.GetAllAdGraphics() call");
            commonDisplayException(e);
            retval = false;
        } catch (Throwable e) {
            System.err.println("Ad::MakeCorba():  Received unexpected exception during call to corbaAd::GetAllAdGrpahics()");
            retval = false;
        }

        if (retval) {
            GetCorbaValues();
        } // end of if
        else {
            System.out.println("Ad::MakeCorba():  not performing GetCorbaValues because retval == false");
        }

        return (retval);
    }

    /**
     * Pulls the settable and read-only values from the server into the fields and marks the ad
     * clean. Text is refreshed only for RTF ads; ASCII text is left as the local copy. The GetData
     * and GetReadOnlyData calls are not inside a try, so their exceptions reach the caller.
     */
    public synchronized void GetCorbaValues() {
        byte[] theTextArray;

        // set the text associated with the object
        switch (adTextType) {
            case AD_TEXT_TYPE_RTF: {
                try {
                    // The server's HTML bytes for an RTF ad are stored in adTextAscii, decoded
                    // with the platform default charset, which matches the getBytes() calls used
                    // when text is sent.
                    theTextArray = corbaAd.GetHTMLData();
                    this.adTextAscii = new String(theTextArray);
                } catch (SystemException e) {
                    System.err.println("Caught a corba system exception on call to corbaAd.GetHTMLData() for RTF ad");
                    e.printStackTrace();
                } catch (Exception e) {
                    System.err.println("Caught a general exception on call to corbaAd.GetHTMLData() for RTF ad");
                    e.printStackTrace();
                }
                break;

            }
            case AD_TEXT_TYPE_ASCII:
            default:
                break;
        }

        com.fennodex.corba.AdbaseIF.CoAdValue_s adValue = this.corbaAd.GetData();
        this.adNumber = adValue.AdNumber;
        this.adTypeCode = adValue.AdTypeCode;
        this.adSubTypeCode = adValue.AdSubTypeCode;
        this.colorNameCode = adValue.ColorNameCode;
        this.styleNameCode = adValue.StyleNameCode;
        this.hasBackground = adValue.HasBackground;
        this.hasBorder = adValue.HasBorder;
        this.borderWidth = adValue.BorderWidth;
        this.borderMarginTop = adValue.BorderMarginTop;
        this.borderMarginBottom = adValue.BorderMarginBottom;
        this.borderMarginLeft = adValue.BorderMarginLeft;
        this.borderMarginRight = adValue.BorderMarginRight;
        this.isReversed = adValue.IsReversed;
        this.productionComments = adValue.ProductionComments;
        this.productionColors = adValue.ProductionColors;
        this.productionMethodCode = adValue.ProductionMethodCode;
        this.theAdUnitTypeId = adValue.AdUnitTypeId;

        this.layoutRequiredFlag = adValue.LayoutRequiredFlag;
        this.superStyleNameCode = adValue.SuperStyleNameCode;

        // check for automatic graphic id.  Once you pick it up..never lose it
        if (adValue.AutomaticGraphicId != 0) {
            setAutomaticGraphicId(adValue.AutomaticGraphicId);
        }

        // need to add the ones that can be settable!!!!
        CoAdReadOnlyValue_s adRoValue = corbaAd.GetReadOnlyData();
        this.theUniqueId = adRoValue.UniqueId;
        this.adIdString = adRoValue.AdIdString;
        this.adWidthColumns = adRoValue.NumColumns;

        // report when a fixed depth ad comes back with a different depth
        if (SetDepthFlag_b && this.adDepthTwips != adRoValue.AdDepth) {
            System.err.println("ERROR........  Ad::GetCorbaValues():  AD ID : " + this.theUniqueId + " was set to fixed depth but incoming DEPTH was not equal to DEPTH passed over.  Original Fixed Ad Depth: " + Integer.toString(this.adDepthTwips) + "  RETURNING Ad Depth: " + Integer.toString(adRoValue.AdDepth));
        }
        this.adDepthTwips = adRoValue.AdDepth;
        this.adTextDepthTwips = adRoValue.AdTextDepth;
        this.adTextDepthInUnitsStr = adRoValue.AdTextDepthInUnitsStr;
        this.adCalculatedDepthTwips = adRoValue.CalculatedAdDepth;
        this.adDepthInUnitsStr = adRoValue.AdDepthInUnitsStr;
        this.adDepthInLines = adRoValue.AdDepthInLines;
        this.adNumLines = adRoValue.NumLines;

        this.thePackageLayoutId = adRoValue.PackageLayoutId;
        this.thePackageAutoGraphicId = adRoValue.PackageAutoGraphicId;
        this.theAdPackageId = adRoValue.AdPackageId;
        this._theAdDepthUnitString = adRoValue.AdDepthUnitString;
        this._theUserDefinedUnitTypeString = adRoValue.UserDefinedUnitTypeString;
        this._theAdDepthInUnitsSpecialUDFStr = adRoValue.AdDepthInUnitsSpecialUDF;

        // mark the object as not being changed
        this.hasAdChanged = false;
    }	// end of GetCorbaValues()

    /**
     * Sends the settable fields and then the content (text and graphics) through updateAdContent,
     * but only when the ad is dirty; a clean ad returns true at once. The dirty flag is cleared
     * only on success, so a failed push is retried on the next call.
     */
    public synchronized boolean SetCorbaValues() {
        if (!this.hasAdChanged) {
            return (true);
        }

        boolean retval = true;

        // process the ad data settable values
        com.fennodex.corba.AdbaseIF.CoAdValue_s aAdValue = new com.fennodex.corba.AdbaseIF.CoAdValue_s();
        aAdValue.AdNumber = this.adNumber;
        aAdValue.AdTypeCode = this.adTypeCode;
        aAdValue.AdSubTypeCode = this.adSubTypeCode;
        aAdValue.ColorNameCode = this.colorNameCode;
        aAdValue.StyleNameCode = this.styleNameCode;
        aAdValue.HasBackground = this.hasBackground;
        aAdValue.HasBorder = this.hasBorder;
        aAdValue.BorderWidth = this.borderWidth;
        aAdValue.BorderMarginTop = this.borderMarginTop;
        aAdValue.BorderMarginBottom = this.borderMarginBottom;
        aAdValue.BorderMarginLeft = this.borderMarginLeft;
        aAdValue.BorderMarginRight = this.borderMarginRight;
        aAdValue.IsReversed = this.isReversed;
        aAdValue.ProductionComments = this.productionComments;
        aAdValue.ProductionColors = this.productionColors;
        aAdValue.ProductionMethodCode = this.productionMethodCode;
        aAdValue.AdDepthInTwips = this.adDepthTwips;

        // Depth choice, for example: adDepthTwips 2880 and calculated 3600 with resizing allowed
        // and no space reservation sends 3600. With a calculated depth of 0, or with space
        // reservation on, 2880 is sent.
        if (this.allowResizeFixedSizeAd && this.adCalculatedDepthTwips != 0 && !this.spaceReservationOnly) {
            aAdValue.AdDepthInTwips = this.adCalculatedDepthTwips;
        }
        aAdValue.NumberColumns = this.adWidthColumns;

        aAdValue.Hyphenation = this.hyphenation;
        aAdValue.AdUnitTypeId = this.theAdUnitTypeId;
        aAdValue.LayoutRequiredFlag = this.layoutRequiredFlag;

        aAdValue.AutomaticGraphicId = this.automaticGraphicId;
        aAdValue.AllowResizeFixedSizeAd = this.allowResizeFixedSizeAd;
        aAdValue.SuperStyleNameCode = this.superStyleNameCode;
        // Space-reservation-only ads are always sent as fixed depth, even when SetDepthFlag_b is
        // off.
        if (this.spaceReservationOnly || this.SetDepthFlag_b) {
            aAdValue.SetDepthFlag_b = true;
        } else {
            aAdValue.SetDepthFlag_b = false;
        }

        if (aAdValue.SetDepthFlag_b) {
            System.out.println("Ad::SetCorbaValues():  AD ID : " + this.theUniqueId + " FIXED DEPTH = TRUE" + "     DEPTH = " + Integer.toString(aAdValue.AdDepthInTwips));
        }

        try {
            corbaAd.SetData(aAdValue);
            // Content is pushed only after SetData succeeds. updateAdContent catches its own
            // remote errors, so they never change retval.
            updateAdContent();
        } catch (CoAdDataMissingException e) {
            System.err.println("Ad::SetCorbaValues():  Received CORBA CoAdDataMissingException when attempting corbaAd.SetData() call");
            retval = false;
        } catch (SystemException e) {
            System.err.println("Ad::SetCorbaValues():  Received CORBA system exception when attempting corbaAd.SetData() call");
            commonDisplayException(e);
            retval = false;
        } catch (Exception e) {
            System.err.println("Ad::SetCorbaValues():  Received generic exception when attempting corbaAd.SetData() call");
            retval = false;
        }

        if (retval) {
            this.hasAdChanged = false;
        }
        return (retval);
    }	// end of SetCorbaValues()

    /**
     * Drops every live schedule whose remote object is reported missing. Both branches below
     * remove it; the created-by check only chooses the log message. The field is replaced with a
     * new list, so a list obtained earlier from getAdRunSchedules no longer reflects the ad after
     * this runs.
     */
    private void validateAndPurgeNonExistentRunSchedules(String aLocationIndicator) {
        ListIterator aRS_it = adRunSchedules.listIterator();
        List newRSList = new ArrayList();
        List removeRSList = new ArrayList();
        while (aRS_it.hasNext()) {
            AdRunSchedule aRS = (AdRunSchedule) (aRS_it.next());
            if (!aRS.CorbaObjectExists()) {
                System.out.println("Ad::validateAndPurgeNonExistentRunSchedules():  AdRunSchedule CORBA object for UNIQUE ID = " + aRS.getUniqueId() + " no longer exists.");
                boolean aRemoveFlag = false;
                // check to see whether the run schedule was created by the forced buy manager
                if (aRS.getCreatedBy() != AdRunSchedule.CREATED_BY_ForcedBuyMgr) {
                    System.err.println("The missing CORBA AdRunSchedule (UNIQUE ID = " + aRS.getUniqueId() + ")  object was NOT created by FORCED BUY MANAGER.  FROM LOCATION = " + aLocationIndicator);
                    System.err.println("There is some type of application programming error here!");
                    aRemoveFlag = true;
                } // end of if
                else {
                    aRemoveFlag = true;
                    System.out.println("Ad::validateAndPurgeNonExistentRunSchedules():  The missing CORBA AdRunSchedule object (UNIQUE ID = " + aRS.getUniqueId() + ") WAS created by FORCED BUY MANAGER.  Therefore, it is OK to remove it");
                }
                if (!aRemoveFlag) {
                    // then add it to the new list
                    newRSList.add(aRS);
                }
                else {
                    removeRSList.add(aRS);
                }
            }
            else {
                newRSList.add(aRS);
            }
        }
        Iterator aList_it = removeRSList.iterator();
        while (aList_it.hasNext()) {
            AdRunSchedule aRS = (AdRunSchedule) (aList_it.next());
            System.out.println("Ad::validateAndPurgeNonExistentRunSchedules():  FROM LOCATION = " + aLocationIndicator + ": REMOVING non-existent CORBA AdRunSchedule for UNIQUE ID = " + aRS.getUniqueId() + " for AD with UNIQUEID = " + this.getUniqueId());
            aRS.Release();
        }
        adRunSchedules = newRSList;
    }	// end of validateAndPurgeNonExistentRunSchedules

    /**
     * Order matters: stale schedules are purged first so no update is sent to a dead remote
     * object. The ad's own values and content go next, then each schedule is pushed through its
     * own UpdateToCorba.
     */
    public synchronized void UpdateToCorba() {

        // purge run schedules whose CORBA objects no longer exist before updating
        validateAndPurgeNonExistentRunSchedules("UpdateToCorba-Before");

        ListIterator sched_it;

        // set any new values
        this.SetCorbaValues();

        // update the run schedules
        sched_it = adRunSchedules.listIterator();
        while (sched_it.hasNext()) {
            AdRunSchedule aRunSched = (AdRunSchedule) (sched_it.next());

            aRunSched.UpdateToCorba();
        }

    }

    /**
     * Refreshes the ad values and then reconciles run schedules by Corba handle. Existing wrappers
     * are reused for handles the server still reports, new wrappers are made for unknown handles,
     * and wrappers for handles that vanished are released. For example, local handles {5,7} and
     * server handles {7,9} keep 7, create 9 and release 5.
     */
    public synchronized void UpdateFromCorba() {
        ListIterator sched_it;

        // update our values
        this.GetCorbaValues();

        // get the run schedules
        List newRsList = new ArrayList();
        List oldRsList = new ArrayList(adRunSchedules);

        CoRunScheduleList_tHolder RSholder = new CoRunScheduleList_tHolder();
        try {
            this.corbaAd.GetAllRunSchedules(RSholder);
        } catch (SystemException e) {
            System.err.println("Ad::UpdateFromCorba():  received CORBA system exception when making call to corbaAd.GetAllRunSchedules() for AD " + getUniqueId());
            commonDisplayException(e);
            // When the list fetch fails, the ad values have already been refreshed but the run
            // schedule list is left exactly as it was.
            return;
        } catch (Throwable e) {
            System.err.println("Ad::UpdateFromCorba():  received generic exception when making call to corbaAd.GetAllRunSchedules() for AD " + getUniqueId());
            return;
        }

        int runSchedCount = RSholder.value.length;
        for (int rs_i = 0; rs_i < runSchedCount; rs_i++) {
            CoRunSchedule corbaRS = RSholder.value[rs_i];
            boolean alreadyHaveRS = false;
            if (corbaRS != null) {
                boolean canContinueFlag = true;
                // sometimes the CORBA object can be non-existent BUT still NON-NULL!!
                if (corbaRS._non_existent()) {
                    System.err.println("Ad::UpdateFromCorba():  CORBA run schedule object was NON-EXISTENT, therefore skipping it");
                    Thread.dumpStack();
                    canContinueFlag = false;
                } // end of if
                if (canContinueFlag) {
                    // If GetHandle fails the handle stays 0, and matching continues with 0.
                    int curCorbaHandle = 0;
                    try {
                        curCorbaHandle = corbaRS.GetHandle();
                    } catch (SystemException e) {
                        System.err.println("Ad::UpdateFromCorba():  received CORBA system exception while performing a corbaRS.GetHandle() call");
                        commonDisplayException(e);
                    } catch (Exception e) {
                        System.err.println("Ad::UpdateFromCorba():  received generic exception while performing a corbaRS.GetHandle() call");
                    }

                    // search for existing run schedule object
                    sched_it = oldRsList.listIterator();
                    while (sched_it.hasNext()) {

                        AdRunSchedule aRunSched = (AdRunSchedule) (sched_it.next());

                        // On a match the existing wrapper keeps its own reference, so the
                        // duplicate reference just received is released. Removing the match from
                        // oldRsList leaves only the schedules the server no longer reports.
                        if (aRunSched.getCorbaHandle() == curCorbaHandle) {
                            alreadyHaveRS = true;

                            newRsList.add(aRunSched);
                            corbaRS._release();
                            sched_it.remove();
                            break;
                        } // end of if
                    }

                    // if no existing run schedule object, create one for this corba object
                    if (!alreadyHaveRS) {
                        // Built directly instead of through addRS4CorbaRS, so the new wrapper does
                        // not get setInteractiveConstraintMode here.
                        AdRunSchedule newRs = new AdRunSchedule(this);
                        newRs.LoadCorba(corbaRS);
                        newRsList.add(newRs);
                    }
                } // end of if (canContinueFlag)
            } // end of if
            else {
                System.err.println("Ad::UpdateFromCorba():  CORBA run schedule object was NULL in RSHolder:  index = " + Integer.toString(rs_i));
            }
        }	// end of for
        // Clearing the old list object also empties any reference to it that a caller obtained
        // from getAdRunSchedules.
        adRunSchedules.clear();
        this.adRunSchedules = null;
        this.adRunSchedules = newRsList;

        // update the run schedules we know about
        sched_it = adRunSchedules.listIterator();
        while (sched_it.hasNext()) {
            AdRunSchedule aRunSched = (AdRunSchedule) (sched_it.next());
            aRunSched.UpdateFromCorba();
        }

        // and release the run schedules that no longer exist on the corba side
        sched_it = oldRsList.listIterator();
        // These wrappers were not matched by any handle from the server, so their remote
        // references are released.
        while (sched_it.hasNext()) {
            AdRunSchedule aRunSched = (AdRunSchedule) (sched_it.next());
            aRunSched.Release();
            aRunSched = null;
        }
        oldRsList.clear();
        oldRsList = null;
    }

    public boolean getNotifyObservers() {
        return (_theNotifyObserversFlag);
    }

    /**
     * Turning notification off does not stop setChanged from marking the ad dirty or from dropping
     * the cached renderings.
     */
    public void setNotifyObservers(boolean aValue) {
        _theNotifyObserversFlag = aValue;
    }
    // over-ride setChanged() to also mark the ad as changed, drop cached
    // image data and notify the observers

    @Override
    public void setChanged() {
        // Observable.notifyObservers delivers only when its changed flag is set and then clears
        // it, so the super call must come first. The override is public, so code outside the class
        // can also force the ad dirty.
        super.setChanged();
        this.hasAdChanged = true;
        // reset() empties the buffer for anyone still holding it, and nulling forces the next
        // getter call to fetch a fresh rendering.
        if (this.ImageData != null) {
            this.ImageData.reset();
            this.ImageData = null;
        }
        if (this.PDFData != null) {
            this.PDFData.reset();
            this.PDFData = null;
        }

        if (_theNotifyObserversFlag) {
            notifyObservers(this);
        }
    }

    // Use this when a specific ad event has happened on any run schedule<br>
    private void notifyAdEvent(int eventCode, Object eventParam) {
        // Sends the event to every live schedule in list order; nothing is sent to the
        // restorable-deleted ones.
        ListIterator sched_it = adRunSchedules.listIterator();
        while (sched_it.hasNext()) {
            AdRunSchedule aRunSched = (AdRunSchedule) (sched_it.next());
            aRunSched.handleAdEvent(eventCode, eventParam);
        }
    }

    // set values that are outside the COM+ Interface
    // set methods
    public void setAdNumber(final String newAdNumber) {
        this.adNumber = newAdNumber;
        setChanged();
    }

    public String getAdNumber() {
        return (this.adNumber);
    }

    public String getAdId() {
        return (this.adIdString);
    }

    /**
     * Returns 0 when the id string is null or not a decimal integer. For example "123" gives 123,
     * while "" logs a message and gives 0.
     */
    public int getDatabaseId() {
        int aDatabaseId = 0;

        if (this.adIdString != null) {
            try {
                aDatabaseId = Integer.parseInt(this.adIdString);
            } catch (Exception e) {
                System.err.println("Ad::getAdDatabaseId():  caught exception converting adIdString to a database identifier");
            }
        }

        return (aDatabaseId);
    }

    public void setAdTypeCode(final String newAdTypeCode) {

        // The comparison ignores case, so changing "abc" to "ABC" is neither stored nor sent. A
        // null argument compares unequal and is stored. In interactive mode the change is pushed
        // at once and then announced to every run schedule.
        if (!(this.adTypeCode.equalsIgnoreCase(newAdTypeCode))) {
            this.candidateSuperSchedulesInvalid = true;
            this.adTypeCode = newAdTypeCode;
            setChanged();
            if (interactiveConstraintMode) {
                SetCorbaValues();
                notifyAdEvent(AD_EVENT_AdTypeChanged, newAdTypeCode);
            }
        }
    }

    public String getAdTypeCode() {
        return (this.adTypeCode);
    }

    public void setAdSubTypeCode(final String newAdSubTypeCode) {
        this.adSubTypeCode = newAdSubTypeCode;
        setChanged();
    }

    public String getAdSubTypeCode() {
        return (this.adSubTypeCode);
    }

    public void setColorNameCode(final String newColorNameCode) {
        this.colorNameCode = newColorNameCode;
        setChanged();
    }

    public String getColorNameCode() {
        return (this.colorNameCode);
    }

    public void setStyleNameCode(final String newStyleNameCode) {
        this.styleNameCode = newStyleNameCode;
        setChanged();
    }

    public String getStyleNameCode() {
        return (this.styleNameCode);
    }

    public void setHasBackground(final boolean newHasBackground) {
        this.hasBackground = newHasBackground;
        setChanged();
    }

    public boolean getHasBackground() {
        return (this.hasBackground);
    }

    public void setHasBorder(final boolean newHasBorder) {
        this.hasBorder = newHasBorder;
        setChanged();
    }

    public boolean getHasBorder() {
        return (this.hasBorder);
    }

    public void setIsReversed(final boolean newIsReversed) {
        this.isReversed = newIsReversed;
        setChanged();
    }

    public boolean getIsReversed() {
        return (this.isReversed);
    }

    public void setProductionComments(final String newProductionComments) {
        this.productionComments = newProductionComments;
        setChanged();
    }

    // get & set for misc comments
    public String getProductionComments() {
        return (this.productionComments);
    }

    public void setProductionColors(final String newProductionColors) {
        this.productionColors = newProductionColors;
        setChanged();
    }

    public String getProductionColors() {
        return (this.productionColors);
    }

    public void setProductionMethodCode(final String newProductionMethodCode) {
        this.productionMethodCode = newProductionMethodCode;
        setChanged();
    }

    public String getProductionMethodCode() {
        return (this.productionMethodCode);
    }

    public String getAdText() {
        // Never returns null; a missing text reads as "".
        return (this.adTextAscii != null ? this.adTextAscii : "");
    }

    public void setAdText(final String newAdText) {
        this.adTextAscii = newAdText;
        // Setting ASCII text switches the ad to ASCII mode, so updateAdContent sends it through
        // SetHTMLData and not as RTF.
        this.adTextType = AD_TEXT_TYPE_ASCII;
        setChanged();
    }

    /**
     * Writes the text to the server at once, without going through the dirty flag. A restore
     * request sends an empty string with the flag set. An empty non-restore text makes no remote
     * call and only logs. With no CoAd attached, the call fails inside the generic catch.
     */
    public void updateAdText(boolean restoreFlag, String updateText) {
        boolean aResult = true;

        if (!restoreFlag) {
            this.adTextAscii = updateText != null ? updateText : "";
        } // end of if
        else {
            this.adTextAscii = "";	// will be ignored by CORBA interface anyway
            this._theLogger.debug("[Ad][updateAdText] request is to restore ad text");
        } // end of else

        // now, commit the value to our CORBA object
        try {
            if (restoreFlag || this.adTextAscii.length() > 0) {
                aResult = this.corbaAd.UpdateAdText(restoreFlag, this.adTextAscii.getBytes());
            } // end of if
            else {
                this._theLogger.info("[Ad][updateAdText] new text is empty");
            } // end of else
        } catch (SystemException e) {
            String aMsg = "caught CORBA SYSTEM Exception while attempting call to corbaAd.UpdateAdText()";
            this._theLogger.error("[Ad][updateAdText] " + aMsg);
            System.err.println("Ad::updateAdText(): " + aMsg);
            commonDisplayException(e);
        } catch (Exception e) {
            String aMsg = "caught generic exception while attempting call to corbaAd.UpdateAdText()";
            this._theLogger.error("[Ad][updateAdText] " + aMsg);
            System.err.println("Ad::updateAdText(): " + aMsg);
            commonDisplayException(e);
        }

    }

    //get & set for owner Order
    public AdOrder getOwningAdOrder() {
        return (this.owningAdOrder);
    }

    public List getAdRunSchedules() {
        // Returns the live internal list. Purging and UpdateFromCorba replace the field, so
        // callers should fetch it again after those calls instead of keeping it.
        return (this.adRunSchedules);
    }

    /**
     * Always rebuilds the candidate list. It first pushes the owning order, clears the candidates
     * and removes uncommitted bookings. It then resolves the category's placement, position and
     * sub-class names through the configuration factories, asks the server for matching super
     * schedules, adds each schedule's first group link, and returns a copy sorted by the
     * SuperScheduleInfo comparator.
     */
    public Collection getCandidateSuperSchedules() {
        // update the order to unbook scheduled because we re-book ALL
        // super schedule orders that have not yet hit the db.
        // this will cause the candidateSS to get re-generated!
        boolean aOriginalSuperSchedulesInvalidFlag = candidateSuperSchedulesInvalid;
        // Force this to true because we want a new set of candidate super schedules
        candidateSuperSchedulesInvalid = true;

        if (candidateSuperSchedulesInvalid) {
            // update changes we have made to the object...if we have any
            owningAdOrder.UpdateToCorba();

            // clear the collection
            candidateSuperSchedules.clear();
            // remove all uncommitted bookings
            if (!aOriginalSuperSchedulesInvalidFlag) {
                removeUncommittedSSBookings(false);
            }
            else {
                removeUncommittedSSBookings(true);
            }

            // set the values from the field entries

            if (null != corbaAd) {
                CoSuperScheduleInfo_s aVal_s;
                CoSuperScheduleInfoList_tHolder ssHolder = new CoSuperScheduleInfoList_tHolder();
                String aCategoryId_s = this.getAdCategoryId();
                int aCategoryId = 0;
                try {
                    // A non-numeric category id is logged and 0 is used for the cache lookup. The
                    // result of the lookup is dereferenced without a null check.
                    aCategoryId = Integer.parseInt(aCategoryId_s);
                } catch (Exception e) {
                    System.err.println("Ad::getCandidateSuperSchedules:  Exception when converting ad category id '" + aCategoryId_s + "' to an integer");
                }
                AdCategoryTree theAdCategory = AdCategoryTreeFactory.findByIdCache(aCategoryId);

                new AoPlacementsFactory();
                String thePlacementName = AoPlacementsFactory.findById(theAdCategory.getPlacementId()).getName();

                String thePositionName;
                // A position, level-3 or level-4 id of 0, or a name that resolves to null, is sent
                // as an empty string instead of being omitted.
                if (theAdCategory.getPositionId() == 0) {
                    thePositionName = "";
                }
                else {
                    new AoAdPositionsFactory();
                    if (AoAdPositionsFactory.findById(theAdCategory.getPositionId()).getName() == null) {
                        thePositionName = "";
                    }
                    else {
                        thePositionName = AoAdPositionsFactory.findById(theAdCategory.getPositionId()).getName();
                    }
                }

                String theSubClassLevel3Name = "";
                if (theAdCategory.getLevel3Id() != 0) {
                    String name = AoSubClassLevel3Factory.findById(theAdCategory.getLevel3Id()).getName();
                    if (name != null) {
                        theSubClassLevel3Name = name;
                    }
                }

                String theSubClassLevel4Name = "";
                if (theAdCategory.getLevel4Id() != 0) {
                    String name = AoSubClassLevel4Factory.findById(theAdCategory.getLevel4Id()).getName();
                    if (name != null) {
                        theSubClassLevel4Name = name;
                    }
                }
                int sscheduleCount = 0;
                try {
                    // The returned count drives the loop below. When the call throws, the count
                    // stays 0 and the map stays empty.
                    sscheduleCount = corbaAd.GetCandidateSuperSchedules(thePlacementName, thePositionName, theSubClassLevel3Name, theSubClassLevel4Name, ssHolder);
                    
                } catch (SystemException e) {
                    String errorMessage =
                            "Ad::getCandidateSuperSchedules():  caught CORBA SYSTEM Exception while attempting call to corbaAd.GetCandidateSuperSchedules():  thePlacementName=\"" + thePlacementName + "\", thePositionName=\"" + thePositionName + "\"";
                    System.err.println(errorMessage);
                    commonDisplayException(errorMessage, e);
                } catch (Exception e) {
                    System.err.println("Ad::getCandidateSuperSchedules():  caught generic exception while attempting call to corbaAd.GetCandidateSuperSchedules():  thePlacementName = " + thePlacementName + " thePositionName = " + thePositionName);
                }

                for (int ss_i = 0; ss_i < sscheduleCount; ss_i++) {
                    aVal_s = ssHolder.value[ss_i];
                    SuperScheduleInfo newItem =
                            new SuperScheduleInfo(aVal_s.SuperScheduleId,
                            aVal_s.SuperScheduleName,
                            aVal_s.SuperScheduleDescription,
                            CorbaDateConverter.convertCorba2Gregorian(aVal_s.EarliestBookableDate),
                            aVal_s.WebAction,
                            aVal_s.IsExclusive,
                            aVal_s.HideQuantityFlag,
                            aVal_s.ViewingPriority);
                    // Only the first cached link is used, so a schedule with several group links
                    // gets the group id of whichever link comes first; with no link, no group id
                    // is set.
                    List aGroupLink = CfSuperScheduleGroupLinkFactory.findInCache(1,
                            new Integer(aVal_s.SuperScheduleId));

                    if (aGroupLink.size() > 0) {
                        newItem.setGroupId(((CfSuperScheduleGroupLink) aGroupLink.get(0)).getScheduleGroupId());
                    }
                    // Keyed by the schedule's id, so a duplicate id returned by the server
                    // replaces the earlier entry.
                    candidateSuperSchedules.put(aVal_s.SuperScheduleId, newItem);
                }

                // Marked valid even when the server call failed and the map is empty.
                candidateSuperSchedulesInvalid = false;
            } // end of (null!=corbaAd)
        }

        ArrayList aList = new ArrayList(candidateSuperSchedules.values());
        Collections.sort(aList, SuperScheduleInfo._SuperScheduleInfoComparator);
        return (aList);
    }	// end of getCandidateSuperSchedules

    public SuperScheduleInfo getCandidateSSInfoById(String superScheduleId) {
        return ((SuperScheduleInfo) candidateSuperSchedules.get(superScheduleId));
    }

    // call to book a super schedule; returns true if the call was good
    public boolean bookSuperSchedule(String superScheduleId, GregorianCalendar startDate, short numTimes) {
        // Booking works only for ids present in the candidates from the last
        // getCandidateSuperSchedules call. A zero count or a null start date is rejected, but
        // negative counts pass. The local booking is recorded only after the remote call returns
        // normally, and booking the same id again replaces the entry.
        boolean retval = false;

        // get the info from the candidate ss map
        SuperScheduleInfo info = getCandidateSSInfoById(superScheduleId);
        if (info != null && startDate != null && numTimes != 0) {
            try {
                corbaAd.BookSuperSchedule(superScheduleId, CorbaDateConverter.convertGregorian2Corba(startDate), numTimes);

                SuperScheduleBooking newBooking = new SuperScheduleBooking(superScheduleId);
                newBooking.setStartDate(startDate);
                newBooking.setNumberOfTimes(numTimes);
                bookedSuperSchedules.put(superScheduleId, newBooking);

                retval = true;
            } catch (SystemException e) {
                System.err.println("Ad::bookSuperSchedule(): caught CORBA System exception on call to corbaAd.BookSuperSchedule()");
                commonDisplayException(e);
            } catch (Exception e) {
                System.err.println("Ad::bookSuperSchedule(): caught generic exception on call to corbaAd.BookSuperSchedule()");
                e.printStackTrace();
            }
        } // end of if
        return (retval);
    }

    public void removeUncommittedSSBookings() {
        // The no-argument form always clears the local booked map as well as the server's
        // uncommitted schedules.
        removeUncommittedSSBookings(true);
    }
    // remove all super schedule orders that have not yet been committed; i.e., the
    // db id is 0

    public void removeUncommittedSSBookings(boolean aClearBookedScheduleInformationFlag) {
        // Does nothing when no bookings are held locally, even if the server still has uncommitted
        // ones. Automatic graphic generation is switched off for the push so the automatic graphic
        // is not added then. Restoring the flag to true afterwards calls setChanged and marks the
        // ad dirty again.
        if (bookedSuperSchedules.size() > 0) {
            boolean originalFlag = this.allowAutomaticGraphicGenerationFlag;
            this.AllowAutomaticGraphicGeneration(false);
            this.UpdateToCorba();
            // clear the booked schedule map
            if (aClearBookedScheduleInformationFlag) {
                bookedSuperSchedules.clear();

                try {
                    if (!corbaAd.RemoveUncommittedSchedules()) {
                        System.out.println("Ad::removeUncommittedSSBookings::  corbaAd.RemoveUncommittedSchedules returned false");
                    }
                }
                catch (SystemException e) {
                    String errorMessage = "Ad::removeUncommittedSSBookings():  caught CORBA SYSTEM Exception while attempting call to corbaAd.RemoveUncommittedSchedules()";
                    System.err.println(errorMessage);
                    commonDisplayException(errorMessage, e);
                }
                catch (Exception e) {
                    System.err.println("Ad::removeUncommittedSSBookings():  caught generic exception while attempting call to corbaAd.RemoveUncommittedSchedules()");
                }
            }	// end of if (aClearBookedSchedulesInformationFlag)

            // The pull runs even when the bookings were kept, so schedules changed on the server
            // are brought back into the local list.
            this.UpdateFromCorba();

            // restore the automatic graphic flag that was turned off for the update
            this.AllowAutomaticGraphicGeneration(originalFlag);
        }
    }	// end of removeUncommittedSSBookings(boolean)

    public SuperScheduleBooking getBookedSSInfoById(String superScheduleId) {
        return ((SuperScheduleBooking) bookedSuperSchedules.get(superScheduleId));
    }

    public List getBookedSSInfo() {
        // Returns a new list of Map.Entry objects in ascending id order; the entries are the live
        // map's own entries.
        return (new ArrayList(bookedSuperSchedules.entrySet()));
    }

    public ByteArrayOutputStream getImageData() {

        // Pushes pending changes first so the image reflects them. A cached non-empty stream is
        // reused. A fetch that fails or returns no bytes leaves an empty stream cached, which the
        // next call fetches again.
        SetCorbaValues();
        if (this.ImageData == null || this.ImageData.size() == 0) {
            this.ImageData = new ByteArrayOutputStream();

            byte[] tempArray = null;
            try {
                tempArray = this.corbaAd.GetJPEGData();
                this.ImageData.write(tempArray, 0, tempArray.length);
                tempArray = null;
            } catch (SystemException e) {
                System.err.println("Ad.getImageData(): caught CORBA System exception while calling corbaAd.GetJPEGData()");
                commonDisplayException(e);
            } catch (Exception e) {
                System.err.println("Ad.getImageData(): caught generic exception while calling corbaAd.GetJPEGData()");
                e.printStackTrace();
            }
        }

        return (this.ImageData);
    }

    // getPdfData 

    public ByteArrayOutputStream getPdfData() {
        // Same caching rule as getImageData: only a null or empty cached stream triggers a remote
        // fetch, and a failed fetch returns an empty stream.
        SetCorbaValues();

        if (this.PDFData == null || this.PDFData.size() == 0) {
            this.PDFData = new ByteArrayOutputStream();
            byte[] tempArray = null;
            try {
                tempArray = this.corbaAd.GetPDFData();
                this.PDFData.write(tempArray, 0, tempArray.length);
            } catch (SystemException e) {
                System.err.println("Ad::getPdfData():  caught CORBA SYSTEM Exception while attempting call to corbaAd.GetPDFData()");
                commonDisplayException(e);
            } catch (Exception e) {
                System.err.println("Ad::getPdfData():  caught generic exception while attempting call to corbaAd.GetPDFData()");
            }
            tempArray = null;
        }	// end of ( this.PDFData == null )

        return (this.PDFData);
    }

    private TreeMap getPackageSetImagePreviewMap() {
        if (this._thePackageSetImagePreviewMap == null) {
            this._thePackageSetImagePreviewMap = new TreeMap();
        } // end of if
        return (this._thePackageSetImagePreviewMap);
    }

    public ByteArrayOutputStream getImagePreviewForPackageSet(int aSetNumber) {
        // Returns null both when no preview was ever saved for the set and when it was removed,
        // because removal stores null under the key.
        if (this._thePackageSetImagePreviewMap != null) {
            Integer aKey = new Integer(aSetNumber);
            ByteArrayOutputStream aByteArrayOutputStream = (ByteArrayOutputStream) (this._thePackageSetImagePreviewMap.get(aKey));

            return (aByteArrayOutputStream);
        } // end of if
        return (null);
    }

    public void removeImagePreviewForPackageSet(int aSetNumber, int aVersion) {
        // Stores null under the set number instead of deleting the entry, which looks the same as
        // absent to getImagePreviewForPackageSet.
        TreeMap aMap = getPackageSetImagePreviewMap();
        if (aMap != null) {
            Integer aKey = new Integer(aSetNumber);
            aMap.put(aKey, null);
        } // end of if
    }

    public void saveImagePreviewForPackageSet(int aSetNumber, int aVersion) {
        ByteArrayOutputStream aByteStream = null;
        GregorianCalendar aStartDate = new GregorianCalendar();
        GregorianCalendar aEndDate = new GregorianCalendar();

        // Renders the requested version and stores it under the set number, replacing any earlier
        // preview; the dates filled in by the call are not kept.
        aByteStream = getImageDataForVersion(aVersion, aStartDate, aEndDate);
        TreeMap aMap = getPackageSetImagePreviewMap();

        if (aMap != null) {
            Integer aKey = new Integer(aSetNumber);
            aMap.put(aKey, aByteStream);
        } // end of if
    }

    /**
     * Always returns a non-null stream, which is empty when the fetch fails. An externally
     * produced ad that has a preview returns that preview and leaves the date arguments untouched.
     * Otherwise the server renders the version, using the static PNG flag, and the caller's
     * calendars are overwritten in place with the version's start and end dates.
     */
    public ByteArrayOutputStream getImageDataForVersion(int aVersion,
            GregorianCalendar aStartDate,
            GregorianCalendar aEndDate) {

        ByteArrayOutputStream tmpImageData = new ByteArrayOutputStream();

        //
        // ---- modified to take and return a rendition of the image for a specific version fetched from the database
        //
        // just grab the data from the Corba server
        SetCorbaValues();

        byte[] tempArray = null;
        CoAdContentImageInfo_tHolder aImageInfoHolder = new CoAdContentImageInfo_tHolder();

        try {
            boolean canContinue = true;
            // check for externally produced Ad....we handled it now for several different places.
            if (this.isExternallyProduced() && this._theExternallyProducedJPEGPreview != null) {
                tmpImageData.write(this._theExternallyProducedJPEGPreview);
                canContinue = false;
            } // end of if

            if (canContinue) {
                System.out.println("Ad::getImageDataForVersion():  calling GetJPEGDataForVersion:  AD ID: " + this.getUniqueId() + " Version: " + aVersion);
                this.corbaAd.GetJPEGDataForVersion(aVersion, this.PNG, aImageInfoHolder);
                tempArray = aImageInfoHolder.value.ImageData;
                tmpImageData.write(tempArray, 0, tempArray.length);
                System.out.println("Ad::getImageDataForVersion():  AD ID: " + this.getUniqueId() + " Version: " + aVersion + " Byte length:" + tempArray.length);
                tempArray = null;
                // setTime changes the calendars the caller passed, which act as out parameters.
                aStartDate.setTime(CorbaDateConverter.convertCorba2Gregorian(aImageInfoHolder.value.StartDate).getTime());
                aEndDate.setTime(CorbaDateConverter.convertCorba2Gregorian(aImageInfoHolder.value.EndDate).getTime());
            } // end of if
        } catch (SystemException e) {
            System.err.println("Ad::getImageDataForVersion():  caught CORBA SYSTEM Exception while attempting call to corbaAd.GetJPEGDataForVersion() - AD ID: " + this.getUniqueId());
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Ad::getImageDataForVersion():  caught generic exception while attempting call to corbaAd.GetJPEGDataForVersion() -  AD ID: " + this.getUniqueId());
            commonDisplayException(e);
        }

        return (tmpImageData);
    }

    /**
     * Fills the caller's DateObjects in place. The conversions run even when the remote call
     * failed, and then use the holders' initial values.
     */
    public void getBeginEndDateForVersion(int aVersion,
            DateObject aBeginDate,
            DateObject aEndDate) {
        CoDateTime_tHolder aBeginDate_h = new CoDateTime_tHolder();
        CoDateTime_tHolder aEndDate_h = new CoDateTime_tHolder();

        try {
            this.corbaAd.GetBeginEndDatesForVersion(aVersion, aBeginDate_h, aEndDate_h);
        } catch (SystemException e) {
            System.err.println("Ad::getBeginEndDateForVersion():  caught CORBA SYSTEM Exception while attempting call to corbaAd.GetBeginEndDatesForVersion()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Ad::getBeginEndDateForVersion():  caught generic exception while attempting call to corbaAd.GetBeginEndDatesForVersion()");
        }

        aBeginDate.setEqualTo(new DateObject(CorbaDateConverter.convertCorba2Gregorian(aBeginDate_h.value)));
        aEndDate.setEqualTo(new DateObject(CorbaDateConverter.convertCorba2Gregorian(aEndDate_h.value)));
    }

    public int getAdVersionCount() {
        int aReturnCount = 0;

        // Returns 0 when the remote ad is missing, or when the count call fails.
        if (!this.CorbaObjectExists()) {
            return (0);
        }

        try {
            aReturnCount = this.corbaAd.GetNumberAdContentVersions();
        } catch (SystemException e) {
            System.err.println("Ad::getAdVersionCount():  caught CORBA SYSTEM Exception while attempting call to corbaAd.GetNumberAdContentVersions()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Ad::getAdVersionCount():  caught generic exception while attempting call to corbaAd.GetNumberAdContentVersions()");
        }
        return (aReturnCount);
    }

    //get & set for bookedSchedules collection
    public Map getBookedSuperSchedules() {
        // Returns the live map, so changes made by callers change the ad's bookings directly.
        return (this.bookedSuperSchedules);
    }

    public Map getCandidateSuperSchedulesMap() {
        return (this.candidateSuperSchedules);
    }

    //get & set for graphic collection
    public List getDBGraphicList() {
        return (this.dbgraphicList);
    }

    public void setDBGraphicList(final ArrayList aList) {
        // The caller's list becomes the ad's own, and later inserts and removals change it.
        this.dbgraphicList = aList;
        setChanged();
    }

    public List getUploadedGraphicList() {
        return (this.graphicList);
    }

    public void setUploadedGraphicList(final ArrayList aList) {
        this.graphicList = aList;
        setChanged();
    }

    //get & set for invalidation flag
    public boolean getCandidateSuperSchedulesInvalid() {
        return (this.candidateSuperSchedulesInvalid);
    }

    public void setCandidateSuperSchedulesInvalid(boolean aValue) {
        // getCandidateSuperSchedules rebuilds regardless; this flag only decides whether that
        // rebuild also clears the booked map.
        this.candidateSuperSchedulesInvalid = aValue;
    }

// Legacy Code wants this API to work
    public boolean setupExistingAdForEditing(int aPlacementId, int aPositionId) {
        // Returns false when no CoAd is attached, or when the call fails.
        boolean aReturnValue = false;

        try {
            if (this.corbaAd != null) {
                aReturnValue = this.corbaAd.SetupExistingAdForEditing(aPlacementId, aPositionId);
            }
        } catch (SystemException e) {
            System.err.println("Ad::setupExistingAdForEditing():  caught CORBA SYSTEM Exception while attempting call to corbaAd.SetupExistingAdForEditing()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Ad::setupExistingAdForEditing():  caught generic exception while attempting call to corbaAd.SetupExistingAdForEditing()");
        }

        return (aReturnValue);
    }

    /**
     * Adds a database graphic locally; it reaches the server on the next content push. The float
     * flag is true only for "true" in any case, and a null string throws. Margins are truncated to
     * int, so 1.9 becomes 1. Duplicates are not checked.
     */
    public void insertDBGraphic(final String dbId, final CoGraphicPosition_s pos, final String graphicFloatFlag) {
        CoGraphicInfo_s graphicInfo = new CoGraphicInfo_s();
        graphicInfo.GraphicIdString = dbId;

        // NOTE:  we should be storing the float flag OURSELVES in the ADs collection!
        //
        graphicInfo.FloatFlag = graphicFloatFlag.equalsIgnoreCase("true");
        graphicInfo.GraphicType = ExclusionTypeEnum.EX_Dbgraphic;
        graphicInfo.PositionInfo = pos;
        graphicInfo.LeftMargin = (int) this.graphicMarginLeft;
        graphicInfo.RightMargin = (int) this.graphicMarginRight;
        graphicInfo.TopMargin = (int) this.graphicMarginTop;
        graphicInfo.BottomMargin = (int) this.graphicMarginBottom;

        String aDescr_s = "ID: " + graphicInfo.GraphicIdString + " Type: " + Integer.toString(graphicInfo.GraphicType.value()) + " Floating: " + Boolean.toString(graphicInfo.FloatFlag) + " PositionType: " + Integer.toString(graphicInfo.PositionInfo.PositionType.value()) + " XPos: " + Integer.toString(graphicInfo.PositionInfo.XPos) + " YPos: " + Integer.toString(graphicInfo.PositionInfo.YPos) + " LMargin: " + Integer.toString(graphicInfo.LeftMargin) + " RMargin: " + Integer.toString(graphicInfo.RightMargin) + " TMargin: " + Integer.toString(graphicInfo.TopMargin) + " BMargin: " + Integer.toString(graphicInfo.BottomMargin) + " Depth: " + Integer.toString(graphicInfo.depth) + " Width: " + Integer.toString(graphicInfo.width) + " xdpi: " + Integer.toString(graphicInfo.xdpi) + " ydpi: " + Integer.toString(graphicInfo.ydpi);

        if (graphicInfo.PositionInfo.XPos > 0 || graphicInfo.PositionInfo.YPos > 0) {
            // Only logs; a non-zero offset is still kept and sent as given.
            System.out.println("insertDBGraphic:  xPos or Ypos > 0");
        }
        this.dbgraphicList.add(graphicInfo);
        setChanged();
    }

    /**
     * A second insert under the same logo name replaces only the name mapping, and both graphics
     * stay in the list.
     */
    public void insertDBGraphic(final String aLogoNameIdentifier, final String dbId, final CoGraphicPosition_s pos, final String graphicFloatFlag) {
        this._theLogoName2GraphicIdMap.put(aLogoNameIdentifier, dbId);
        insertDBGraphic(dbId, pos, graphicFloatFlag);
    }

    public String getGraphicIdForLogoName(final String aLogoIdentifier) {
        String aReturnGraphicId = null;

        if (aLogoIdentifier != null) {
            aReturnGraphicId = (String) this._theLogoName2GraphicIdMap.get(aLogoIdentifier);
        } // end of if
        return (aReturnGraphicId);
    }
    // returns count of graphics removed

    public int removeDBGraphicAtPos(final String aLogoNameIdentifier, final CoGraphicPosition_s searchPos) {
        // An unknown logo name gives a null id, and the removal then takes every graphic at that
        // position rather than just the logo.
        String aGraphicId = (String) this._theLogoName2GraphicIdMap.get(aLogoNameIdentifier);

        if (aGraphicId != null) {
            this._theLogoName2GraphicIdMap.remove(aLogoNameIdentifier);
        } // end of if
        return (commonRemoveDBGraphicAtPos(searchPos, aGraphicId));
    }

    /**
     * Removes database graphics whose position type, x and y all match. With a specific id, only
     * graphics with that id, or with a null stored id, are removed. For example, ids "7" and "9"
     * both at TopLeft 0,0 with "9" requested remove one and return 1; with null both go and 2 is
     * returned. setChanged runs once per removal.
     */
    public int commonRemoveDBGraphicAtPos(final CoGraphicPosition_s searchPos, String aSpecificGraphicId) {
        int retcount = 0;

        for (Iterator graphicIt = this.dbgraphicList.iterator(); graphicIt.hasNext();) {
            CoGraphicInfo_s graphicInfo = (CoGraphicInfo_s) graphicIt.next();

            CoGraphicPosition_s curPos = graphicInfo.PositionInfo;

            if (curPos.PositionType == searchPos.PositionType
                    && curPos.XPos == searchPos.XPos
                    && curPos.YPos == searchPos.YPos) {
                if (aSpecificGraphicId == null || graphicInfo.GraphicIdString == null) {
                    graphicIt.remove();
                    setChanged();
                    retcount++;
                }
                else {	// remove only if we also match the DATABASE GRAPHIC ID !!!!!
                    // this BY FAR IS THE PREFERRED METHOD

                    if (aSpecificGraphicId.equals(graphicInfo.GraphicIdString)) {
                        graphicIt.remove();
                        setChanged();
                        retcount++;
                    }	// end of if match
                }
            }	// end of if match against normal matching variables
        }   // end of iterator-loop
        return (retcount);
    }	// end of commonRemoveDBGraphic

    public int removeDBGraphicAtPos(final CoGraphicPosition_s searchPos) {
        return (commonRemoveDBGraphicAtPos(searchPos, null));
    }

////////////////////////////////////////////////////////////////////////////////////////////////
// IPIX support routines
//	- Ipix graphics get added on their own (and will be very few in count)
//	- ipix graphics identifiers get added in the Ipix preferences page
////////////////////////////////////////////////////////////////////////////////////////////////
    public String getIpixCurrentBundleCode() {
        return (this.ipixCurrentBundleCode);
    }

    /**
     * Rules: null is rejected, and the current code is accepted as a no-op. Once an authentication
     * token is set, any change is refused. An empty code clears the current one. Any other code
     * must pass the bundle check in upper case, but is stored exactly as given.
     */
    public boolean setIpixCurrentBundleCode(final String aBundleCode) {
        boolean retVal;
        if (aBundleCode != null) {
            if (aBundleCode.equals(this.ipixCurrentBundleCode)) {
                retVal = true;
            } // end of if
            else {
                if (this.ipixOnlineAdAuthentication.length() != 0
                        || (!IpixBundleCode.isValidBundle(aBundleCode.toUpperCase())
                        && !(aBundleCode.length() == 0))) {
                    retVal = false;
                } // end of if
                else {
                    this.ipixCurrentBundleCode = aBundleCode;
                    retVal = true;
                } // end of else
            }	// end of else
        } // end of enclosing if
        else {
            retVal = false;
        } // end of else
        return (retVal);
    }	// end of setIpixCurrentBundleCode()

    /**
     * Skips all validation, but only when restoring is true; otherwise nothing changes and false
     * is returned.
     */
    public boolean setIpixCurrentBundleCode(final String aBundleCode, final boolean aRestoringState) {
        boolean aReturnValue_b = false;

        if (aRestoringState) {
            this.ipixCurrentBundleCode = aBundleCode;
            aReturnValue_b = true;
        } // end of if
        return (aReturnValue_b);
    }

    /**
     * The customer id is stored, upper-cased, only the first time it is empty. Both buffers are
     * cleared and refilled: mode "new" generates an id if none exists yet, and mode "edit" copies
     * the token. For example, customer "ab12" and id "555" give "_AB12_555". It returns "" if no
     * id could be generated.
     */
    public String getIpixMediasetName(final String customerId, StringBuffer mode, StringBuffer authentication) {
        String mediasetName = "";

        if (this.ipixCustomerId.length() == 0) {
            this.ipixCustomerId = customerId.toUpperCase();
        } // end of if.

        mode.setLength(0);
        authentication.setLength(0);
        // The mode is "new" whenever either the id or the token is missing; an existing id is kept
        // when only the token is missing.
        if (this.ipixOnlineAdId.length() <= 0 || this.ipixOnlineAdAuthentication.length() <= 0) {
            // Create new Online Ad Id: Create new and change mode
            mode.append("new");
            // create photo online id ONLY if it is 0 length
            if (this.ipixOnlineAdId.length() == 0) {
                try {
                    this.ipixOnlineAdId = SeqNumbers.getSeqNumberStr(18, 10);
                } catch (Exception e) {
                }
            } // end of if
        } // end of if
        else {
            // exiting photo edited ad
            mode.append("edit");
            // set the value because we have it
            authentication.append(this.ipixOnlineAdAuthentication);
        } // end of else
        if (this.ipixOnlineAdId.length() > 0) {
            mediasetName = "_" + this.ipixCustomerId + "_" + this.ipixOnlineAdId;
        }

        return (mediasetName);
    }	// end of getIpixMediasetName()

    /**
     * Same mode and id rules as getIpixMediasetName, but the code is id + "X" + current bundle.
     * For example, id "555" and bundle "4U" give "555X4U", and an empty bundle gives "555X".
     */
    public String getIpixPhotocode(StringBuffer mode, StringBuffer authentication) {
        String photoCode = "";

        mode.setLength(0);
        authentication.setLength(0);
        if (this.ipixOnlineAdId.length() <= 0 || this.ipixOnlineAdAuthentication.length() <= 0) {
            // Create new Online Ad Id: Create new and change mode
            mode.append("new");
            // create photo online id ONLY if it is 0 length
            if (this.ipixOnlineAdId.length() == 0) {
                try {
                    this.ipixOnlineAdId = SeqNumbers.getSeqNumberStr(18, 10);
                } catch (Exception e) {
                }
            } // end of if
        } // end of if
        else {
            // exiting photo edited ad
            mode.append("edit");
            // set the value because we have it
            authentication.append(this.ipixOnlineAdAuthentication);
        } // end of else
        if (this.ipixOnlineAdId.length() > 0) {
            photoCode = this.ipixOnlineAdId + "X" + this.ipixCurrentBundleCode;
        }

        return (photoCode);
    }	// end of getIpixPhotocode()

    //	use this to set the photocode...it will create either a new ID or reuse the existing one
    public String getAdPayPhotocode(StringBuffer mode, StringBuffer authentication) {
        // Unlike the ipix version, mode "new" replaces the id every time, even when one already
        // exists, and the new id is prefixed with "X". In edit mode the existing id and token are
        // reused.
        String photoCode = "";

        mode.setLength(0);
        authentication.setLength(0);
        if (this.adpayOnlineAdId.length() <= 0 || this.adpayOnlineAdAuthentication.length() <= 0) {
            // Create new Online Ad Id: Create new and change mode
            mode.append("new");
            try {
                this.adpayOnlineAdId = SeqNumbers.getSeqNumberStr(20, 10);
                this.adpayOnlineAdId = "X" + this.adpayOnlineAdId;
            } catch (Exception e) {
            }
        } // end of if
        else {
            // exiting photo edited ad
            mode.append("edit");
            // set the value because we have it
            authentication.append(this.adpayOnlineAdAuthentication);
        } // end of else
        if (this.adpayOnlineAdId.length() > 0) {
            photoCode = this.adpayOnlineAdId;
        }

        return (photoCode);
    }	// end of getAdPayPhotocode

    public void setIpixCustomerId(String aValue) {
        this.ipixCustomerId = aValue;
    }	// end of setIpixCustomerId

    public String getIpixCustomerId() {
        return (this.ipixCustomerId);
    }	// end of getIpixCustomerId

    public void setipixCameraIconGraphicId(String aValue) {
        this.ipixCameraIconGraphicId = aValue;
    }	// end of setipixCameraIconGraphicId

    public String getIpixCameraIconGraphicId() {
        return (this.ipixCameraIconGraphicId);
    }	// end of getIpixCameraIconGraphicId

    public void setIpixPrintImageInfo(final IpixPrintImageInfo aValue) {
        this.ipixPrintImage = aValue;
    }

    public IpixPrintImageInfo getIpixPrintImageInfo() {
        return (this.ipixPrintImage);
    }

    public TreeMap getIpixWebLinkMap() {
        return (this.ipixWebLinkMap);
    }

    public void setIpixUrlParameters(final IpixUrlParameters aValue) {
        this.ipixUrlParameters = aValue;
    }

    public IpixUrlParameters getIpixUrlParameters() {
        return (this.ipixUrlParameters);
    }

    public void setIpixOnlineAdId(final String aValue) {
        this.ipixOnlineAdId = aValue;
    }

    public void setIPixPrintBundleCode(final String aValue) {
        this.ipixPrintBundleCode = aValue;
    }

    public String getIPixPrintBundleCode() {
        return (this.ipixPrintBundleCode);
    }

    public void setIPixNoPrintBundleCode(final String aValue) {
        this.ipixNoPrintBundleCode = aValue;
    }

    public String getIPixNoPrintBundleCode() {
        return (this.ipixNoPrintBundleCode);
    }

    public void setIpixPhotoChargeDefinition(IpixPhotoChargeDefinition aDefinition) {
        this.ipixPhotoChargeDefinition = aDefinition;
    }	// end of setIpixPhotoChargeDefinition

    public TreeMap getAdbaseWebLinkMap() {
        return (this.adbaseWebLinkMap);
    }

    public void setAdpayPhotoChargeDefinition(IpixPhotoChargeDefinition aDefinition) {
        this.adpayPhotoChargeDefinition = aDefinition;
    }	// end of setAdpayPhotoChargeDefinition

    public void setAdbaseImagePhotoChargeDefinition(IpixPhotoChargeDefinition aDefinition) {
        this.adbaseImagePhotoChargeDefinition = aDefinition;
    }	// end of setAdbaseImagePhotoChargeDefinition

    public void setAdpayOnlineAdId(final String aValue) {
        this.adpayOnlineAdId = aValue;
    }

    public void setAdpayPrintImageInfo(final IpixPrintImageInfo aValue) {
        this.adpayPrintImage = aValue;
    }

    public IpixPrintImageInfo getAdpayPrintImageInfo() {
        return (this.adpayPrintImage);
    }

    public TreeMap getAdpayWebLinkMap() {
        return (this.adpayWebLinkMap);
    }

    public void SetAdpayParameters(final AdPayParameters aValue) {
        this.adpayParameters = aValue;
    }

    public AdPayParameters GetAdpayParameters() {
        return (this.adpayParameters);
    }

    public String getPhotoSource() {
        return (this.photoSource);
    }

    public String getIpixOnlineAdId() {
        return (this.ipixOnlineAdId);
    }

    public String getAdPayOnlineAdId() {
        return (this.adpayOnlineAdId);
    }

    public void setIpixURLParameters(final IpixUrlParameters parameters) {
        this.ipixUrlParameters = parameters;
    }

    public IpixUrlParameters getIpixURLParameters() {
        // Unlike getIpixUrlParameters, this getter never returns null: a missing object is created
        // and kept.
        if (this.ipixUrlParameters == null) {
            this.ipixUrlParameters = new IpixUrlParameters();
        }

        return (this.ipixUrlParameters);
    }

    public void setAdpayParameters(final AdPayParameters parameters) {
        this.adpayParameters = parameters;
    }

    public AdPayParameters getAdpayParameters() {
        if (this.adpayParameters == null) {
            this.adpayParameters = new AdPayParameters();
        }
        return (this.adpayParameters);
    }

    public void setAdbaseImageParameters(final AdbaseImageParameters parameters) {
        this.adbaseImageParameters = parameters;
    }

    public AdbaseImageParameters getAdbaseImageParameters() {
        if (this.adbaseImageParameters == null) {
            this.adbaseImageParameters = new AdbaseImageParameters();
        }
        return (this.adbaseImageParameters);
    }

    //
    //	use this in place of above API's when trying to use a generic set
    //	of photo parameters settable and gettable through a common base class
    public PhotoParameters getPhotoParameters() {
        // Picks the parameter object for the configured photo source, creating it on first use.
        // ADPAY and ADBASE have their own objects, and every other value uses the ipix parameters.
        PhotoParameters theParameters = null;

        if (this.photoSource.compareToIgnoreCase(PhotoSource_ADPAY) == 0) {
            if (this.adpayParameters == null) {
                this.adpayParameters = new AdPayParameters();
            }
            theParameters = this.adpayParameters;
        }
        else if (this.photoSource.compareToIgnoreCase(PhotoSource_ADBASE) == 0) {
            if (this.adbaseImageParameters == null) {
                this.adbaseImageParameters = new AdbaseImageParameters();
            }
            theParameters = this.adbaseImageParameters;
        }
        else {
            // otherwise we go to IPIX as the default
            if (this.ipixUrlParameters == null) {
                this.ipixUrlParameters = new IpixUrlParameters();
            }
            theParameters = this.ipixUrlParameters;
        }

        return (theParameters);
    }	// end of getPhotoParameters

    public void setIpixOnlineAdAuthentication(final String authenticationToken) {
        // Null is ignored, but an empty string is accepted. Once a non-empty token is stored,
        // setIpixCurrentBundleCode refuses every change.
        if (authenticationToken != null) {
            this.ipixOnlineAdAuthentication = authenticationToken;
        }
    }

    public String getIpixOnlineAdAuthentication() {
        return (this.ipixOnlineAdAuthentication);
    }

    public void setAdpayOnlineAdAuthentication(final String authenticationToken) {
        if (authenticationToken != null) {
            this.adpayOnlineAdAuthentication = authenticationToken;
        }
    }

    public String getAdpayOnlineAdAuthentication() {
        return (this.adpayOnlineAdAuthentication);
    }

    public IpixPhotoChargeDefinition getIpixPhotoChargeDefinition() {
        // Created on first use, so this getter never returns null; setAdCategoryId discards it
        // again.
        if (this.ipixPhotoChargeDefinition == null) {
            this.ipixPhotoChargeDefinition = new IpixPhotoChargeDefinition();
        }

        return (this.ipixPhotoChargeDefinition);
    }	// end of getIpixPhotoChargeDefintion

    public IpixPhotoChargeDefinition getAdpayPhotoChargeDefinition() {
        if (this.adpayPhotoChargeDefinition == null) {
            this.adpayPhotoChargeDefinition = new IpixPhotoChargeDefinition();
        }

        return (this.adpayPhotoChargeDefinition);
    }	// end of getAdpayPhotoChargeDefintion

    public IpixPhotoChargeDefinition getAdbaseImagePhotoChargeDefinition() {
        if (this.adbaseImagePhotoChargeDefinition == null) {
            this.adbaseImagePhotoChargeDefinition = new IpixPhotoChargeDefinition();
        }

        return (this.adbaseImagePhotoChargeDefinition);
    }	// end of getAdbaseImagePhotoChargeDefintion

    public IpixPhotoChargeDefinition getPhotoChargeDefintion() {
        // Same dispatch as getPhotoParameters, and each branch creates its definition on first
        // use.
        if (this.photoSource.compareToIgnoreCase(PhotoSource_ADPAY) == 0) {
            return (getAdpayPhotoChargeDefinition());
        }
        else if (this.photoSource.compareToIgnoreCase(PhotoSource_ADBASE) == 0) {
            return (getAdbaseImagePhotoChargeDefinition());
        }
        else {
            return (getIpixPhotoChargeDefinition());
        }
    }	// end of getPhotoChargeDefinition

    //	at this level we set based on a flag.
    //	we do this after initially uploading a photo and then continuing the
    //	flow of control...which allows us to change our mind
    //
    public void setUploadedIpixImage(final String ipixWellId, final IpixPrintImageInfo ipixImage) {
        // clear the graphic id only for a non-null value
        if (ipixImage != null) {
            // Changes the caller's object: its graphic id string is blanked before it is stored.
            // The well id argument is not used.
            ipixImage.getGraphicInfo().GraphicIdString = "";
        }
        this.ipixPrintImage = ipixImage;
        setChanged();
    }

    //	Use in the flow of control and also allow us to change our mind about
    //	whether or not we actually use the photo we uploaded
    //
    public IpixPrintImageInfo getUploadedIpixImage() {
        return (this.ipixPrintImage);
    }

    public void setUploadedAdpayImage(final String adpayWellId, final IpixPrintImageInfo adpayImage) {
        // clear the graphic id only for a non-null value
        if (adpayImage != null) {
            adpayImage.getGraphicInfo().GraphicIdString = "";
        }
        this.adpayPrintImage = adpayImage;
        setChanged();
    }

    public IpixPrintImageInfo getUploadedAdpayImage() {
        return (this.adpayPrintImage);
    }

    //
    //	always use this in preference to the Ipix and Adpay specific API's
    //	as this will keep everything consistent
    //
    public void setUploadedPhotoImage(final String aWellId, final IpixPrintImageInfo aPrintImageInfo) {
        // Only ADPAY is routed separately. ADBASE and all other sources store into the ipix slot,
        // which differs from the parameter and web link dispatch.
        if (this.photoSource.compareToIgnoreCase(PhotoSource_ADPAY) == 0) {
            this.setUploadedAdpayImage(aWellId, aPrintImageInfo);
        }
        else {
            // default to go to Ipix
            this.setUploadedIpixImage(aWellId, aPrintImageInfo);
        }
    }	// end of setUploadedPhotoImage

    public IpixPrintImageInfo getUploadedPhotoImage() {
        if (this.photoSource.compareToIgnoreCase(PhotoSource_ADPAY) == 0) {
            return (getUploadedAdpayImage());
        }
        else {
            // default to go to ipix
            return (getUploadedIpixImage());
        }
    }	// end of getUploadedPhotoImage

    public void addIpixWebLink(final String ipixWellId, final String ipixWebURL) {
        // A null or empty URL removes the entry, so the same call both adds and deletes links.
        if (ipixWebURL != null && ipixWebURL.length() > 0) {
            IpixImageInfo value = new IpixImageInfo(ipixWebURL,
                    ipixWellId,
                    IpixImageInfo.IPIX_WebLink);
            ipixWebLinkMap.put(ipixWellId, value);
        } // end of if
        else { // remove the entry
            this.ipixWebLinkMap.remove(ipixWellId);
        }
    }

    public IpixImageInfo getIpixWebLink(final String ipixWellId) {
        return ((IpixImageInfo) ipixWebLinkMap.get(ipixWellId));
    }

    public void addAdbaseWebLink(final String adbaseWellId, final String adbaseWebURL) {
        if (adbaseWebURL != null && adbaseWebURL.length() > 0) {
            adbaseWebLinkMap.put(adbaseWellId, new IpixImageInfo(adbaseWebURL, adbaseWellId, IpixImageInfo.IPIX_WebLink));
        } // end of if
        else { // remove the entry
            this.adbaseWebLinkMap.remove(adbaseWellId);
        }
    }

    public void addAdpayWebLink(final String adpayWellId, final String adpayWebURL) {
        if (adpayWebURL != null && adpayWebURL.length() > 0) {
            IpixImageInfo value = new IpixImageInfo(adpayWebURL,
                    adpayWellId,
                    IpixImageInfo.IPIX_WebLink);
            adpayWebLinkMap.put(adpayWellId, value);
        } // end of if
        else { // remove the entry
            this.adpayWebLinkMap.remove(adpayWellId);
        }
    }

    public IpixImageInfo getAdpayWebLink(final String adpayWellId) {
        return ((IpixImageInfo) adpayWebLinkMap.get(adpayWellId));
    }

    public ArrayList getAllIpixWebLinks() {
        return (new ArrayList(this.ipixWebLinkMap.values()));
    }

    public void clearAllIpixWebLinks() {
        this.ipixWebLinkMap.clear();
    }

    public ArrayList getAllAdbaseWebLinks() {
        return (new ArrayList(this.adbaseWebLinkMap.values()));
    }

    public void clearAllAdbaseWebLinks() {
        this.adbaseWebLinkMap.clear();
    }

    public ArrayList getAllAdpayWebLinks() {
        return (new ArrayList(this.adpayWebLinkMap.values()));
    }

    public void clearAllAdpayWebLinks() {
        this.adpayWebLinkMap.clear();
    }

    // Photo Web Link Handlers
    public ArrayList getAllPhotoWebLinks() {
        // Returns a new list copied from the map, in ascending well-id order, so changing the
        // result does not change the ad.
        if (this.photoSource.compareToIgnoreCase(PhotoSource_ADPAY) == 0) {
            return (getAllAdpayWebLinks());
        }
        else if (this.photoSource.compareToIgnoreCase(PhotoSource_ADBASE) == 0) {
            return (getAllAdbaseWebLinks());
        }
        else {
            return (getAllIpixWebLinks());
        }
    }

    public void clearAllPhotoWebLinks() {
        if (this.photoSource.compareToIgnoreCase(PhotoSource_ADPAY) == 0) {
            clearAllAdpayWebLinks();
        }
        else if (this.photoSource.compareToIgnoreCase(PhotoSource_ADBASE) == 0) {
            clearAllAdbaseWebLinks();
        }
        else {
            clearAllIpixWebLinks();
        }
    }

//////////////////////////////////////////////////////////////////////////////////////
// Replaces the uploaded graphic; only one uploaded graphic is kept.
//////////////////////////////////////////////////////////////////////////////////////
    public void insertDUploadedraphic(final AdGraphicInfo newGraphicInfo) {
        // remove everything before insertion...we only allow 1 uploaded graphic
        while (graphicList.size() != 0) {
            // Only one uploaded graphic is kept. A null argument empties the list without calling
            // setChanged, so that removal does not mark the ad dirty.
            graphicList.remove(0);
        }

        if (newGraphicInfo != null) {
            graphicList.add(newGraphicInfo);
            setChanged();
        }
    }

    /**
     * Sends the five graphic categories in a fixed order for one float pass. updateAdContent calls
     * it for the floating pass and then for the fixed one. For externally produced ads only the
     * floating pass does anything, and only the externally produced graphics are sent.
     */
    private void commonUpdateGraphicsToCorba(boolean aFloatingFlag, final boolean aRemoveAllGraphicsCalled) {
        if (!_theExternallyProducedFlag) {
            updateUploadedThirdPartyGraphicsToCorba(aFloatingFlag, aRemoveAllGraphicsCalled);
            updateDatabaseGraphicsToCorba(aFloatingFlag, aRemoveAllGraphicsCalled);
            updateIconGraphicsToCorba(aFloatingFlag, aRemoveAllGraphicsCalled);
            updateUploadedGraphicsToCorba(aFloatingFlag, aRemoveAllGraphicsCalled);
            updateAutomaticGraphicsToCorba(aFloatingFlag, aRemoveAllGraphicsCalled);
        } // end of if because Ad not externally produced
        else {
            if (aFloatingFlag) {
                updateExternallyProducedGraphicsToCorba(aFloatingFlag, aRemoveAllGraphicsCalled);
            } // end of if
        } // end of else, i.e., the Ad is externally produced
    }

    // methods for dealing with externally produced Ads
    public void removeAllExternallyProducedAdGraphics() {
        System.out.println("ENTERING Ad::removeExternallyProducedAdGraphics():  AD ID: " + this.getUniqueId());
        this._theExternallyProducedGraphicList.clear();
    }

    /**
     * Replaces any earlier externally produced graphic with a single top-left one. The booked size
     * in points is truncated into xdpi and ydpi, so 612.7 becomes 612. It always returns true and
     * does not set the externally produced flag itself.
     */
    public boolean addExternallyProducedAdGraphic(final byte[] aBytestream, int aWidth, int aHeight, double aBookedWidthInPoints, double aBookedDepthInPoints) {
        boolean aReturnValue = true;
        CoGraphicPosition_s pos = new CoGraphicPosition_s();
        pos.PositionType = GraphicPositionEnum.GraphicPos_TopLeft;
        pos.XPos = 0;
        pos.YPos = 0;
        Ad.AdGraphicInfo graphicInfo = new Ad.AdGraphicInfo();
        graphicInfo.graphicType = Ad.AdGraphicInfo.GRAPHIC_TYPE_EXTERNALLY_PRODUCED;
        graphicInfo.position = pos;
        graphicInfo.graphicData = aBytestream;
        graphicInfo.graphicFileName = "";
        graphicInfo.width = aWidth;
        graphicInfo.depth = aHeight;
        graphicInfo.xdpi = (int) aBookedWidthInPoints;
        graphicInfo.ydpi = (int) aBookedDepthInPoints;

        if (this._theExternallyProducedGraphicList != null) {
            // remove the old ad graphic
            removeAllExternallyProducedAdGraphics();
            if (graphicInfo != null) {
                this._theExternallyProducedGraphicList.add(graphicInfo);
            } // end of if
        } // end of if
        setChanged();

        return (aReturnValue);
    }	// end of addExternallyProducedAdGraphic

    /**
     * Sends every externally produced graphic whose data is non-empty, whatever the float pass.
     * The data array must be non-null, because its length is read outside the try. A false result
     * from the server is logged and does not stop the loop.
     */
    private void updateExternallyProducedGraphicsToCorba(boolean aFloatingFlag, final boolean aRemoveAllGraphicsCalled) {
        // hand each externally produced graphic to the server, which does the
        // EPS processing and books it at the given size in points
        final boolean _OLD_WAY = false;

        System.out.println("Ad::updateExternallyProducedGraphicsToCorba():  updating for AD ID: " + this.getUniqueId());
        //  can have multiple EPS-based ads
        ListIterator graphic_it = this._theExternallyProducedGraphicList.listIterator();
        while (graphic_it.hasNext()) {
            AdGraphicInfo adGraphicInfo = (AdGraphicInfo) (graphic_it.next());

            if (adGraphicInfo.graphicData.length > 0) {
                try {
                    boolean aReturnValue = false;
                    // The truncated point sizes stored by addExternallyProducedAdGraphic are
                    // widened back to double, so their fractions are gone.
                    double aWidthToBookInPoints = (double) (adGraphicInfo.xdpi);
                    double aDepthToBookInPoints = (double) (adGraphicInfo.ydpi);
                    aReturnValue = this.corbaAd.SetExternallyProducedAdGraphic(adGraphicInfo.graphicData, aWidthToBookInPoints, aDepthToBookInPoints);
                    if (!aReturnValue) {
                        System.err.println("Ad::updateExternallyProducedGraphicsToCorba():  had a problem setting the externally produced ad graphic on the AD ID: " + this.getUniqueId());
                    } // end of if
                } catch (CoGenericErrorException e) {
                    System.err.println("Ad::updateExternallyProducedGraphicsToCorba(): caught a CORBA generic error exception");
                    commonDisplayException(e);
                } catch (SystemException e) {
                    System.err.println("Ad::updateExternallyProducedGraphicsToCorba(): Caught a CORBA system exception on call to SetEPSData.  error is: ");
                    commonDisplayException(e);
                } catch (Throwable e) {
                    System.err.println("Ad::updateExternallyProducedGraphicsToCorba(): Caught a general exception on call to SetEPSData. error is: " + e.getMessage());
                }
            } // end of if
            else {
                System.out.println("Ad::updateExternallyProducedGraphicsToCorba():  byte length for EXTERNALLY PRODUCED EPS image for AD ID: " + this.getUniqueId() + " is 0 bytes");
            }
        } // end of while
    }	// end of updateExternallyProducedGraphicsToCorba

    /**
     * Sends uploaded graphics only on the fixed pass, and only entries of GRAPHIC_TYPE_FILE; other
     * types in the list are skipped.
     */
    private void updateUploadedGraphicsToCorba(boolean aFloatingFlag, final boolean aRemoveAllGraphicsCalled) {

        // we don't care to add uploaded graphics twice to corba server
        if (aFloatingFlag) {
            return;
        }

        ListIterator graphic_it = graphicList.listIterator();
        while (graphic_it.hasNext()) {
            Ad.AdGraphicInfo adGraphicInfo = (Ad.AdGraphicInfo) (graphic_it.next());
            CoGraphicInfo_s corbaGraphicInfo = new CoGraphicInfo_s();

            if (adGraphicInfo.graphicType == Ad.AdGraphicInfo.GRAPHIC_TYPE_FILE) {
                corbaGraphicInfo.GraphicIdString = "";

                // float always is false for uploaded graphics
                corbaGraphicInfo.FloatFlag = false;
                // Reads at most the first four bytes, mapping each byte to one char through
                // ISO-8859-1, and compares them with the two header forms below. Data shorter than
                // four bytes can never match and is sent as a plain graphic.
                String s = new String(adGraphicInfo.graphicData, 0, Math.min(4, adGraphicInfo.graphicData.length), java.nio.charset.StandardCharsets.ISO_8859_1);

                // detect EPS data by its text or binary header
                if (s.equals("%!PS") || s.equals("\u00c5\u00d0\u00d3\u00c6")) {
                    corbaGraphicInfo.GraphicType = ExclusionTypeEnum.EX_Epsgraphic;
                } else {
                    corbaGraphicInfo.GraphicType = ExclusionTypeEnum.EX_Graphic;
                }

                corbaGraphicInfo.PositionInfo = adGraphicInfo.position;
                corbaGraphicInfo.width = adGraphicInfo.width;
                corbaGraphicInfo.depth = adGraphicInfo.depth;
                corbaGraphicInfo.xdpi = adGraphicInfo.xdpi;
                corbaGraphicInfo.ydpi = adGraphicInfo.ydpi;

                try {
                    this.corbaAd.AddUploadedGraphic(adGraphicInfo.graphicData, corbaGraphicInfo, (short) (adGraphicInfo.percentWidth));
                } catch (SystemException e) {
                    System.err.println("Ad:updateUploadedGraphicsToCorba: Caught a CORBA system exception on call to AddUploadedGraphic.  error is: ");
                    commonDisplayException(e);
                } catch (Throwable e) {
                    System.err.println("Ad:updateUploadedGraphicsToCorba: Caught a general exception on call to AddUploadedGraphic");
                }
            }	// end of if
        }	// end of while graphic list iteration
    }	// end of updateUploadedGraphicsToCorba

    /**
     * Sends only the database graphics whose float flag matches this pass. When RemoveAllGraphics
     * failed, each graphic is removed on its own before being added again.
     */
    private void updateDatabaseGraphicsToCorba(boolean aFloatingFlag, final boolean aRemoveAllGraphicsCalled) {

        // update all the graphics in the dbgraphics collection
        ListIterator graphic_it = dbgraphicList.listIterator();
        while (graphic_it.hasNext()) {
            CoGraphicInfo_s graphicInfo = (CoGraphicInfo_s) (graphic_it.next());

            if (graphicInfo.FloatFlag == aFloatingFlag) {
                if (!aRemoveAllGraphicsCalled) {
                    try {
                        corbaAd.RemoveGraphic(graphicInfo);
                    } catch (SystemException e) {
                        System.err.println("Ad:updateDatabaseGraphicsToCorba: Caught a CORBA system exception on call to RemoveGraphic.  error is: ");
                        commonDisplayException(e);
                    } catch (Throwable e) {
                        System.err.println("Ad:updateDatabaseGraphicsToCorba: Caught a general exception on call to RemoveGraphic");
                    }
                }	// end of if, i;e, check of aRemoveAllGraphicsCalled

                try {
                    System.out.println("Calling corbaAd.AddGraphic()");
                    String aDescr_s = "ID: " + graphicInfo.GraphicIdString + " Type: " + Integer.toString(graphicInfo.GraphicType.value()) + " Floating: " + Boolean.toString(graphicInfo.FloatFlag) + " PositionType: " + Integer.toString(graphicInfo.PositionInfo.PositionType.value()) + " XPos: " + Integer.toString(graphicInfo.PositionInfo.XPos) + " YPos: " + Integer.toString(graphicInfo.PositionInfo.YPos) + " LMargin: " + Integer.toString(graphicInfo.LeftMargin) + " RMargin: " + Integer.toString(graphicInfo.RightMargin) + " TMargin: " + Integer.toString(graphicInfo.TopMargin) + " BMargin: " + Integer.toString(graphicInfo.BottomMargin) + " Depth: " + Integer.toString(graphicInfo.depth) + " Width: " + Integer.toString(graphicInfo.width) + " xdpi: " + Integer.toString(graphicInfo.xdpi) + " ydpi: " + Integer.toString(graphicInfo.ydpi);
                    if (graphicInfo.PositionInfo.XPos > 0 || graphicInfo.PositionInfo.YPos > 0) {
                        System.out.println("WArning: graphic XPos or YPos > 0");
                    }

                    corbaAd.AddGraphic(graphicInfo);

                } catch (SystemException e) {
                    System.err.println("Ad:updateDatabaseGraphicsToCorba: Caught a CORBA system exception on call to AddGraphic.  error is: ");
                    commonDisplayException(e);
                } catch (Throwable e) {
                    System.err.println("Ad:updateDatabaseGraphicsToCorba: Caught a general exception on call to AddGraphic");
                }

            }	// end of graphic with floating flag we care about
        }	// end of while graphic iterator
    }	// end of updateDatabaseGraphicsToCorba

    /**
     * The camera icon is sent only when its float setting matches the pass, an icon id is
     * configured, at least one ipix web link exists and the ad is not RTF. It is placed
     * bottom-right and uses the ad's graphic margins, truncated to int.
     */
    public void updateIconGraphicsToCorba(boolean aFloatingFlag, final boolean aRemoveAllGraphicsCalled) {
        // dont' bother if the float flag doesn't sync with the last input flag of the call
        boolean aICONFloatingFlag_b = getIpixCameraIconFloat();

        if (aICONFloatingFlag_b != aFloatingFlag) {
            return;
        }

        // update the icon graphics
        if (this.ipixCameraIconGraphicId.length() != 0
                && this.ipixWebLinkMap.size() > 0
                && // don't do this if its not a text ad
                this.adTextType != AD_TEXT_TYPE_RTF) {
            CoGraphicInfo_s graphicInfo = new CoGraphicInfo_s();
            graphicInfo.GraphicIdString = this.ipixCameraIconGraphicId;
            graphicInfo.FloatFlag = getIpixCameraIconFloat();

            graphicInfo.GraphicType = ExclusionTypeEnum.EX_Dbgraphic;
            CoGraphicPosition_s pos = new CoGraphicPosition_s();
            pos.XPos = 0;
            pos.YPos = 0;
            pos.PositionType = GraphicPositionEnum.GraphicPos_BottomRight;		// show in bottom right corner
            graphicInfo.PositionInfo = pos;
            graphicInfo.LeftMargin = (int) this.graphicMarginLeft;
            graphicInfo.RightMargin = (int) this.graphicMarginRight;
            graphicInfo.TopMargin = (int) this.graphicMarginTop;
            graphicInfo.BottomMargin = (int) this.graphicMarginBottom;

            if (!aRemoveAllGraphicsCalled) {
                try {
                    corbaAd.RemoveGraphic(graphicInfo);
                } catch (SystemException e) {
                    System.err.println("Ad:updateIconGraphicsToCorba: Caught a CORBA system exception on call to RemoveGraphic.  error is: ");
                    commonDisplayException(e);
                } catch (Throwable e) {
                    System.err.println("Ad:updateIconGraphicsToCorba: Caught a general exception on call to RemoveGraphic");
                }
            }	// end of if, i.e., aRemoveAllGraphicsCalled

            try {
                corbaAd.AddGraphic(graphicInfo);
            } catch (SystemException e) {
                System.err.println("Ad:updateIconGraphicsToCorba: Caught a CORBA system exception on call to AddGraphic.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:updateIconGraphicsToCorba: Caught a general exception on call to AddGraphic");
            }
        }	// end of if
    }

    /**
     * The uploaded photo for the current photo source is sent only when it exists, the ad is not
     * RTF and the photo's own float flag matches the pass.
     */
    private void updateUploadedThirdPartyGraphicsToCorba(boolean aFloatingFlag, final boolean aRemoveAllGraphicsCalled) {
        // send the uploaded 3rd party photo to corba when its float flag matches
        IpixPrintImageInfo aPhotoImage = getUploadedPhotoImage();
        if (aPhotoImage != null
                && // don't do this if its a text ad
                this.adTextType != Ad.AD_TEXT_TYPE_RTF
                && aPhotoImage.getGraphicInfo().FloatFlag == aFloatingFlag) {
            try {
                this.corbaAd.AddUploadedIpixGraphic(aPhotoImage.getImageData().toByteArray(), aPhotoImage.getGraphicInfo());
            } catch (SystemException e) {
                System.err.println("Ad:updateUploadedThirdPartyGraphicsToCorba: Caught a CORBA system exception on call to AddUploadedIpixGraphic.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:updateUploadedThirdPartyGraphicsToCorba: Caught a general exception on call to AddUploadedIpixGraphic");
            } // end of try;
        } // end of if
    }	// end of updateUploadedThirdPartyGraphicsToCorba()

    /**
     * Sent only on the floating pass, and only when generation is allowed and the automatic
     * graphic id is non-zero.
     */
    private void updateAutomaticGraphicsToCorba(boolean aFloatingFlag, final boolean aRemoveAllGraphicsCalled) {

        // the automatic graphic is only added on the floating pass
        if (!aFloatingFlag) {
            return;
        }

        if (allowAutomaticGraphicGenerationFlag && automaticGraphicId != 0) {
            try {
                corbaAd.AddAutomaticGraphic();
            } catch (SystemException e) {
                System.err.println("Ad:updateAutomaticGraphicsToCorba: Caught a CORBA system exception on call to AddAutomaticGraphic.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:updateAutomaticGraphicsToCorba: Caught a general exception on call to AddAutomaticGraphic");
            }
        }	// end of if
    }

    /**
     * Sends text and graphics after SetData. Space-reservation ads and renewed orders send
     * nothing. Externally produced ads send only their externally produced graphics and leave text
     * and other graphics alone. For all others every graphic is removed on the server, the text
     * for the current type is sent if non-empty, and graphics are re-added in two float passes.
     */
    private void updateAdContent() {
        //	If space reservation only is set then don't worry about updating the Text for the ad.
        //	In this case the ASCII text from the web is not valid.
        if (this.spaceReservationOnly) {
            return;
        }
        
        // Do not update Ad Content for a renewed AdOrder.
        if ((owningAdOrder != null) && owningAdOrder.isRenewedOrder()) {
            return;
        }

        if (this._theExternallyProducedFlag) {
            // just upload the data for this ad...do not remove any of the graphics that were
            // added specifically because the ad was externally produced
            updateExternallyProducedGraphicsToCorba(false, false);
            return;
        }

        boolean aRemoveAllGraphicsCalled = false;
        try {
            // If this call fails, aRemoveAllGraphicsCalled stays false and the later helpers
            // remove each graphic on their own before re-adding it.
            corbaAd.RemoveAllGraphics();

            // tells the later routines NOT to remove specific graphics,
            // since all graphics have already been removed
            aRemoveAllGraphicsCalled = true;
        } // end of call
        catch (SystemException e) {
            System.err.println("Ad::updateAdContent():  caught CORBA::SystemException while attempting call to corbaAd.RemoveAllGraphics()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Ad::updateAdContent():  caught general exception while attempting call to corbaAd.RemoveAllGraphics()");
        }

        if (!this._theExternallyProducedFlag) {
            switch (adTextType) {
                case AD_TEXT_TYPE_RTF:
                    // Empty or null text makes no remote call, so an empty local text never
                    // overwrites the server's text here.
                    if (adTextRTF != null
                            && adTextRTF.length() > 0) {
                        try {
                            corbaAd.SetRTFData(adTextRTF.getBytes());
                        } catch (SystemException e) {
                            System.err.println("Ad::updateAdContent():  caught CORBA SYSTEM Exception while attempting call to corbaAd.SetRTFData()");
                            commonDisplayException(e);
                        } catch (Exception e) {
                            System.err.println("Ad::updateAdContent():  caught generic exception while attempting call to corbaAd.SetRTFData()");
                        }
                    }
                    break;
                case AD_TEXT_TYPE_ASCII:
                default:
                    if (this.adTextAscii != null
                            && this.adTextAscii.length() > 0) {
                        try {
                            corbaAd.SetHTMLData(this.adTextAscii.getBytes());
                        } catch (SystemException e) {
                            System.err.println("Ad::updateAdContent():  caught CORBA SYSTEM Exception while attempting call to corbaAd.SetHTMLData()");
                            commonDisplayException(e);
                        } catch (Exception e) {
                            System.err.println("Ad::updateAdContent():  caught generic exception while attempting call to corbaAd.SetHTMLData()");
                        }
                    }
                    break;
            }	// end of switch
        } // end of if

        // update floating graphics first, then fixed ones
        commonUpdateGraphicsToCorba(true, aRemoveAllGraphicsCalled);
        commonUpdateGraphicsToCorba(false, aRemoveAllGraphicsCalled);
    }	// end of updateAdContent()

    /**
     * Reads the property on every call. Only a value equal to "false", ignoring case, turns
     * floating off; a missing bundle or key and any other value, including " false" with spaces,
     * leave it true.
     */
    protected boolean getIpixCameraIconFloat() {
        boolean cameraIconFloat = true;
        try {
            ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
            String propertyValue = resources.getString("Ipix.CameraIconFloat");
            if (propertyValue.compareToIgnoreCase("false") == 0) {
                cameraIconFloat = false;
            }
        } catch (Exception e) {
        } // end of try
        return (cameraIconFloat);
    }

    public List getAdDbGraphics() {
        return (this.dbgraphicList);
    }

    public void setAdCategoryId(final String value) {
        // reset the photo parameters and charge definitions tied to the category
        this.ipixUrlParameters = null;
        this.ipixPhotoChargeDefinition = null;
        this.adpayParameters = null;
        this.adpayPhotoChargeDefinition = null;
        this.adbaseImagePhotoChargeDefinition = null;
        this.adbaseImageParameters = null;
        if (!adCategoryId.equalsIgnoreCase(value)) {
            candidateSuperSchedulesInvalid = true;

        }
        this.adCategoryId = value;
    }

    public String getAdCategoryId() {
        return (this.adCategoryId);
    }

    public void setAdSubCategoryId(final String value) {
        // Only invalidates the candidates on a case-insensitive change; it neither marks the ad
        // dirty nor clears photo state.
        if (!adSubCategoryId.equalsIgnoreCase(value)) {
            this.candidateSuperSchedulesInvalid = true;
        }
        this.adSubCategoryId = value;
    }

    public String getAdSubCategoryId() {
        return (adSubCategoryId);
    }

    //get & set for constraintMode
    public void setInteractiveConstraintMode(boolean newInteractiveConstraintMode) {
        // Check whether we changed mode from non-interactive to interactive so we
        // synchronize with corba engine if needed
        if (!interactiveConstraintMode && newInteractiveConstraintMode) {
            // Pending changes are pushed when switching from non-interactive to interactive, so
            // the server is current before changes start being sent at once. The event goes to the
            // run schedules on every call, even when the mode does not change.
            SetCorbaValues();
        }
        interactiveConstraintMode = newInteractiveConstraintMode;

        notifyAdEvent(AD_EVENT_ConstraintModeChanged, new Boolean(newInteractiveConstraintMode));
    }

    public boolean isInteractiveConstraintMode() {
        return (this.interactiveConstraintMode);
    }

    //get & set for adWidthColumns
    public void setAdWidthColumns(int newAdWidthColumns) {
        this.adWidthColumns = newAdWidthColumns;
        setChanged();
    }

    public int getAdWidthColumns() {
        return (this.adWidthColumns);
    }

    public void setAdDepthTwips(int newAdDepthTwips) {
        // Setting a depth also turns fixed depth on; only setSetDepthFlag(false) turns it off
        // again.
        this.adDepthTwips = newAdDepthTwips;
        this.SetDepthFlag_b = true;
        setChanged();
    }

    public int getAdDepthTwips() {
        return (this.adDepthTwips);
    }

    //	Marks the ad depth as fixed; SetCorbaValues() sends this flag with the ad data
    public void setSetDepthFlag(boolean aFlag) {
        this._theLogger.debug("[Ad][setSetDepthFlag] Setting the SET DEPTH FLAG to: " + Boolean.toString(aFlag));
        // Turning the flag off does not call setChanged, so it reaches the server only with the
        // next push of an ad that is dirty for another reason.
        this.SetDepthFlag_b = aFlag;
        if (aFlag) {
            setChanged();
        }
    }

    public boolean isSetDepthFlag() {
        return (this.SetDepthFlag_b);
    }

    //	if this is set to TRUE and we are not set to space reservation only mode then
    //	send up the newCalculatedDepth as the new ad depth for this ad
    public void setAllowResizeFixedSizedAd(boolean aFlag) {
        this._theLogger.debug("[Ad][setAllowResizeFixedSizedAd] Setting the ALLOW RESIZE FIXED SIZE AD flag to: " + Boolean.toString(aFlag));
        // Not marked dirty; it takes effect at the next SetCorbaValues that actually sends.
        this.allowResizeFixedSizeAd = aFlag;
    }

    public boolean isAllowResizeFixedSizedAd() {
        return (this.allowResizeFixedSizeAd);
    }

    public int getAdCalculatedDepthTwips() {
        return (this.adCalculatedDepthTwips);
    }

    public String getAdDepthInUnitsStr() {
        return (this.adDepthInUnitsStr);
    }

    public String getAdTextDepthInUnitsStr() {
        return (this.adTextDepthInUnitsStr);
    }

    public int getAdDepthInLines() {
        return (this.adDepthInLines);
    }

    public int getAdNumLines() {
        return ((int) this.adNumLines);
    }

    public void setSpaceReservationOnly(boolean newSpaceReservationOnly) {
        // Not marked dirty. While on, it stops content pushes, forces the fixed-depth flag and
        // prevents the calculated depth from being sent in place of the set depth.
        this.spaceReservationOnly = newSpaceReservationOnly;
    }

    public boolean isSpaceReservationOnly() {
        return (this.spaceReservationOnly);
    }

    //get & set for currentAdRunScheduleHandle (change so that it is an AdRunSchedule type object)
    public long getCurrentAdRunScheduleHandle() {
        return (this.currentAdRunScheduleHandle);
    }

    public void setcurrentAdRunScheduleHandle(long aAdRunScheduleHandle) {
        this.currentAdRunScheduleHandle = aAdRunScheduleHandle;
    }

    public void setAdTextRTF(final String newAdTextRTF) {
        // Switches the ad to RTF mode. When fixed depth and resizing are both on, it pushes and
        // pulls at once so the calculated depth reflects the new text.
        this.adTextRTF = newAdTextRTF;
        this.adTextType = AD_TEXT_TYPE_RTF;
        setChanged();
        if (this.SetDepthFlag_b && this.allowResizeFixedSizeAd) {
            SetCorbaValues();
            GetCorbaValues();
        }
    }

    public String getAdTextRTF() {
        return (this.adTextRTF);
    }	// end of getAdTextRTF

    public int getAdTextType() {
        return (this.adTextType);
    }	// end of getAdTextType

    //get & set for borderWidth
    public void setBorderWidth(double newBorderWidth) {
        this.borderWidth = newBorderWidth;
        setChanged();
    }

    public double getBorderWidth() {
        return (this.borderWidth);
    }

    //get and set for borderMarignTop, borderMarginBottom, borderMarginLeft, borderMarginRight
    public void setBorderMarginTop(double newBorderMarginTop) {
        this.borderMarginTop = newBorderMarginTop;
        setChanged();
    }

    public double getBorderMarginTop() {
        return (this.borderMarginTop);
    }

    public void setBorderMarginBottom(double newBorderMarginBottom) {
        this.borderMarginBottom = newBorderMarginBottom;
        setChanged();
    }

    public double getBorderMarginBottom() {
        return (this.borderMarginBottom);
    }

    public void setBorderMarginLeft(double newBorderMarginLeft) {
        this.borderMarginLeft = newBorderMarginLeft;
        setChanged();
    }

    public double getBorderMarginLeft() {
        return (this.borderMarginLeft);
    }

    public void setBorderMarginRight(double newBorderMarginRight) {
        this.borderMarginRight = newBorderMarginRight;
        setChanged();
    }

    public double getBorderMarginRight() {
        return (this.borderMarginRight);
    }

//get and set for graphicMarginTop, graphicMarginBottom, graphicMarginLeft, graphicMarginRight
    public void setGraphicMarginTop(double newGraphicMarginTop) {
        this.graphicMarginTop = newGraphicMarginTop;
        setChanged();
    }	// end of setGraphicMarginTop

    public double getGraphicMarginTop() {
        return (this.graphicMarginTop);
    }	// end of getGraphicMarginTop

    public void setGraphicMarginBottom(double newGraphicMarginBottom) {
        this.graphicMarginBottom = newGraphicMarginBottom;
        setChanged();
    }	// end of setGraphicMarginBottom

    public double getGraphicMarginBottom() {
        return (this.graphicMarginBottom);
    }	// end of getGraphicMarginBottom

    public void setGraphicMarginLeft(double newGraphicMarginLeft) {
        this.graphicMarginLeft = newGraphicMarginLeft;
        setChanged();
    }	// end of setGraphicMarginLeft

    public double getGraphicMarginLeft() {
        return (this.graphicMarginLeft);
    }

    public void setGraphicMarginRight(double newGraphicMarginRight) {
        this.graphicMarginRight = newGraphicMarginRight;
        setChanged();
    }	// end of setGraphicMarginRight

    public double getGraphicMarginRight() {
        return (this.graphicMarginRight);
    }

    /**
     * @return the epsBlobCrc
     */
    public long getEpsBlobCrc() {
        return epsBlobCrc;
    }

    /**
     * @param epsBlobCrc the epsBlobCrc to set
     */
    public void setEpsBlobCrc(long epsBlobCrc) {
        this.epsBlobCrc = epsBlobCrc;
    }

    public byte[] getEPSData() {
        byte[] aBuffer = null;
        if (this.corbaAd != null) {
            try {
                // Returns null when no CoAd is attached or when the call fails.
                aBuffer = corbaAd.GetEPSData();
            } catch (SystemException e) {
                System.err.println("Ad:getEPSData: Caught a CORBA system exception on call to GetEPSData.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:getEPSData: Caught a general exception on call to GetEPSData");
            }

            return (aBuffer);
        }
        return (null);
    }

    public void setEPSData(byte[] data) {
        if (this.corbaAd != null) {
            try {
                // A successful set is followed by LoadCorba, which rebuilds the run schedule
                // wrappers and the database graphic list from the server. A failed set skips that
                // reload.
                corbaAd.SetEPSData(data);
                this.LoadCorba(corbaAd);
            } catch (SystemException e) {
                System.err.println("Ad:setEPSData: Caught a CORBA system exception on call to SetEPSData.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:setEPSData: Caught a general exception on call to SetEPSData");
            }
        }
    }	// end of setEPSData

    public byte[] getPaigeData() {
        byte[] aBuffer = null;
        if (this.corbaAd != null) {
            try {
                // Returns null when no CoAd is attached or when the call fails.
                aBuffer = corbaAd.GetPaigeData();
            } catch (SystemException e) {
                System.err.println("Ad:getPaigeData: Caught a CORBA system exception on call to GetPaigeData.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:getPaigeData: Caught a general exception on call to GetPaigeData");
            }

            return (aBuffer);
        }
        return (null);
    }

    public void setPaigeData(byte[] data) {
        if (this.corbaAd != null) {
            try {
                // Same pattern as setEPSData: the full reload happens only when the set call
                // returns normally.
                corbaAd.SetPaigeData(data);
                this.LoadCorba(corbaAd);
            } catch (SystemException e) {
                System.err.println("Ad:setPaigeData: Caught a CORBA system exception on call to SetPaigeData.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:setPaigeData: Caught a general exception on call to SetPaigeData");
            }
        }
    }	// end of setPaigeData()

    public byte[] getNativeRTFData() {
        byte[] aBuffer = null;
        if (this.corbaAd != null) {
            try {
                // Returns null when no CoAd is attached or when the call fails.
                aBuffer = corbaAd.GetNativeRTFData();
            } catch (SystemException e) {
                System.err.println("Ad:getNativeRTFData: Caught a CORBA system exception on call to GetNativeRTFData.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:getNativeRTFData: Caught a general exception on call to GetNativeRTFData");
            }

            return (aBuffer);
        }
        return (null);
    }

    public void setNativeRTFData(byte[] data) {
        if (this.corbaAd != null) {
            try {
                // The reload happens only on success. The local RTF text is still set from the
                // same bytes afterwards, decoded with the platform default charset, even when the
                // remote call failed; that switches the ad to RTF mode and marks it dirty.
                corbaAd.SetNativeRTFData(data);
                this.LoadCorba(corbaAd);
            } catch (SystemException e) {
                System.err.println("Ad:setNativeRTFData: Caught a CORBA system exception on call to SetNativeRTFData.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:setNativeRTFData: Caught a general exception on call to SetNativeRTFData");
            }

            // set our local and CORBA RTF data
            this.setAdTextRTF(new String(data));
        }
    }	// end of setNativeRTFData()

    public int getNativeFormat() {
        int aReturnValue = 0;
        if (this.corbaAd != null) {
            try {
                // Returns 0 both when there is no CoAd and when the call fails, so callers cannot
                // tell these apart from a server value of 0.
                aReturnValue = corbaAd.GetAdNativeFormat();
            } catch (SystemException e) {
                System.err.println("Ad:getNativeFormat: Caught a CORBA system exception on call to GetAdNativeFormat.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:getNativeFormat: Caught a general exception on call to GetAdNativeFormat");
            }
            return (aReturnValue);
        }	// end of if
        return (0);
    }	// end of getNativeFormat()

    public byte[] getHtmlData() {
        byte[] aBuffer = null;
        if (this.corbaAd != null) {
            try {
                // Returns null when no CoAd is attached or when the call fails.
                aBuffer = corbaAd.GetHTMLData();
            } catch (SystemException e) {
                System.err.println("Ad:getHtmlData: Caught a CORBA system exception on call to GetHTMLData.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:getHtmlData: Caught a general exception on call to GetHTMLData");
            }

            return (aBuffer);
        }
        return (null);
    }

    public void setHtmlData(byte[] data) {
        if (this.corbaAd != null) {
            try {
                // Same pattern as setEPSData: the full reload happens only when the set call
                // returns normally.
                corbaAd.SetHTMLData(data);
                this.LoadCorba(corbaAd);
            } catch (SystemException e) {
                System.err.println("Ad:setHtmlData: Caught a CORBA system exception on call to SetHTMLData.  error is: ");
                commonDisplayException(e);
            } catch (Throwable e) {
                System.err.println("Ad:setHtmlData: Caught a general exception on call to SetHTMLData");
            }
        }
    }	// end of setHtmlData()

    public int determinePriceRangeIdForAdText() {
        // Prices the text of the current type for the ad's category. It returns 0 when the
        // category id is not an integer, when the text is empty, or when no text type was ever
        // set. The text field for the current type must be non-null, because its length is read
        // directly.
        int aPriceRangeId = 0;
        int theCategoryId;

        // bail out if no category identifier
        try {
            theCategoryId = Integer.parseInt(this.adCategoryId);
        } catch (Exception e) {
            return (aPriceRangeId);
        }

        switch (adTextType) {
            case AD_TEXT_TYPE_RTF:
                if (this.adTextRTF.length() > 0) {
                    aPriceRangeId = AdOrderPriceRangeSelector.getPriceRangeIdForAdText(theCategoryId,
                            this.adTextRTF);
                }
                break;
            case AD_TEXT_TYPE_ASCII:
                if (this.adTextAscii.length() > 0) {
                    aPriceRangeId = AdOrderPriceRangeSelector.getPriceRangeIdForAdText(theCategoryId,
                            this.adTextAscii);
                }
                break;
            default:
                break;
        }	// end of switch
        return (aPriceRangeId);
    }	// end of determinePriceRangeIdForAdText

    public int determinePriceRangeIdForAdText(String aCurrencySymbol, String aSeparator, String aDecimalSeparator) {
        // Same selection rules as the overload above, with the currency symbol and separators
        // passed on so the selector can parse amounts in that format.
        int aPriceRangeId = 0;
        int theCategoryId;

        // bail out if no category identifier
        try {
            theCategoryId = Integer.parseInt(this.adCategoryId);
        } catch (Exception e) {
            return (aPriceRangeId);
        }

        switch (adTextType) {
            case AD_TEXT_TYPE_RTF:
                if (this.adTextRTF.length() > 0) {
                    aPriceRangeId = AdOrderPriceRangeSelector.getPriceRangeIdForAdText(theCategoryId,
                            this.adTextRTF,
                            aCurrencySymbol,
                            aSeparator,
                            aDecimalSeparator);
                }
                break;
            case AD_TEXT_TYPE_ASCII:
                if (this.adTextAscii.length() > 0) {
                    aPriceRangeId = AdOrderPriceRangeSelector.getPriceRangeIdForAdText(theCategoryId,
                            this.adTextAscii,
                            aCurrencySymbol,
                            aSeparator,
                            aDecimalSeparator);
                }
                break;
            default:
                break;
        }	// end of switch
        return (aPriceRangeId);
    }	// end of determinePriceRangeIdForAdText

    //	get & set for hyphenation flag
    public boolean getHyphenation() {
        return this.hyphenation;
    }

    public void setHyphenation(boolean value) {
        this.hyphenation = value;
        setChanged();
    }

    /**
     * Validates the ad on the server first, then each live run schedule, and stops at the first
     * schedule that fails. The failure message is appended to the caller's buffer. With no CoAd
     * attached it returns true without checking anything.
     */
    public boolean Validate(StringBuffer error) {
        StringHolder aSize_s = new StringHolder();
        StringHolder aMin_s = new StringHolder();
        StringHolder aMax_s = new StringHolder();
        StringHolder aUOM_s = new StringHolder();
        IntHolder aErrorType = new IntHolder(0);
        Iterator i;
        boolean aResult = true;
        if (this.corbaAd != null) {
            try {
                if (corbaAd.Validate(aSize_s, aMin_s, aMax_s, aUOM_s, aErrorType)) { //start if

                    for (i = this.adRunSchedules.listIterator(); i.hasNext();) {
                        AdRunSchedule aRunSched = (AdRunSchedule) (i.next());
                        StringBuffer ss = new StringBuffer();
                        StringBuffer sm = new StringBuffer();
                        StringBuffer sx = new StringBuffer();
                        StringBuffer su = new StringBuffer();
                        IntHolder errorType = new IntHolder(0);
                        if (!aRunSched.Validate(ss, sm, sx, su, errorType)) {
                            aResult = false;
                            error.append(FormatErrorMessage(ss.toString(),
                                    sm.toString(),
                                    sx.toString(),
                                    su.toString(),
                                    errorType.value));
                            break;
                        }	// end of if !validate 

                    }
                }
                else {
                    aResult = false;
                    error.append(
                            FormatErrorMessage(aSize_s.value,
                            aMin_s.value,
                            aMax_s.value,
                            aUOM_s.value,
                            aErrorType.value));
                }
            } // end of try
            catch (SystemException e) {
                System.err.println("Ad::Validate():  caught CORBA SYSTEM Exception while attempting call to corbaAd.Validate()");
                commonDisplayException(e);
                aResult = false;
            } catch (Exception e) {
                System.err.println("Ad::Validate():  caught generic exception while attempting call to corbaAd.Validate()");
                aResult = false;
            }
        }	// end of of if
        return (aResult);
    }	// end of Validate()

    /**
     * Builds a localized depth-error message. The kind defaults to exact. A positive error type
     * gives between, when min is non-zero and differs from max, or max when min is "0". A negative
     * type gives between, or min when max is "0". For example, type 1 with min "2" and max "5"
     * gives between, and type 1 with min "3" and max "3" stays exact.
     */
    protected String FormatErrorMessage(String s, String aMin_s, String aMax_s, String aUOM_s, int aErrorType) {
        // fancy messages depending on what has failed
        ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");

        if ("cl".equals(aUOM_s)) {
            aUOM_s = "line(s)";
        }
        else if ("li".equals(aUOM_s)) {
            aUOM_s = "line(s)";
        }
        else if ("w".equals(aUOM_s)) {
            aUOM_s = "word(s)";
        }

        String msg = "";
        char msgKind = 'e';
        try {
            if (aErrorType > 0) {
                if (!aMin_s.equals("0")) {
                    if (!aMin_s.equals(aMax_s)) {
                        msgKind = 'b';
                    }
                }
                else {
                    msgKind = 'x';
                }
            }

            if (aErrorType < 0) {
                if (!aMax_s.equals("0")) {
                    if (!aMax_s.equals(aMin_s)) {
                        msgKind = 'b';
                    }
                }
                else {
                    msgKind = 'm';
                }
            }

            // format the error message based on rule being broken
            String depthMsgFormat = "";
            switch (msgKind) {
                case 'e': // exact
                    // Two lookups: the App.DepthStatus key names another key, whose value is the
                    // pattern. {0} to {3} are filled with size, min, max and unit.
                    depthMsgFormat = resources.getString("App.DepthStatus.Exact");
                    String formatExact = resources.getString(depthMsgFormat);
                    msg = MessageFormat.format(formatExact, s, aMin_s, aMax_s, aUOM_s);
                    break;
                case 'm': // min
                    depthMsgFormat = resources.getString("App.DepthStatus.Min");
                    String formatMin = resources.getString(depthMsgFormat);
                    msg = MessageFormat.format(formatMin, s, aMin_s, aMax_s, aUOM_s);
                    break;
                case 'x': // max
                    depthMsgFormat = resources.getString("App.DepthStatus.Max");
                    String formatMax = resources.getString(depthMsgFormat);
                    msg = MessageFormat.format(formatMax, s, aMin_s, aMax_s, aUOM_s);
                    break;
                default: // between
                    depthMsgFormat = resources.getString("App.DepthStatus.Between");
                    String formatBetween = resources.getString(depthMsgFormat);
                    msg = MessageFormat.format(formatBetween, s, aMin_s, aMax_s, aUOM_s);
                    break;
            } // end of switch
        } // end of try
        catch (Exception e) {
            System.err.println("Ad:formatErrorMessage: Caught general exception while formatting ad depth error message");
            commonDisplayException(e);
        }

        return (msg);
    }	// end of FormatErrorMessage

    /**
     * Makes a remote call, and also reports false when no CoAd is attached; every false result is
     * logged with a stack dump.
     */
    public boolean CorbaObjectExists() {
        boolean aExistsFlag = false;

        if (this.corbaAd != null) {
            aExistsFlag = !this.corbaAd._non_existent();
        } // end of if

        if (!aExistsFlag) {
            System.err.println("Ad::CorbaObjectExists():  Corba Ad (unique id = " + this.theUniqueId + " ) DOES NOT EXIST!");
            Thread.dumpStack();
        } // end of if

        return (aExistsFlag);
    }

    public CoAd getCorbaObject() {
        return (this.corbaAd);
    }

    // this method loops over the collection of run schedules and determines
    // whether or not edits are still allowed
    public boolean isEditEnabled() {
        // Uses a non-short-circuit &, so isEditEnabled is called on every schedule. An ad with no
        // schedules returns true.
        boolean aReturnValue = true;
        Iterator aRS_it = this.adRunSchedules.iterator();
        while (aRS_it.hasNext()) {
            AdRunSchedule aCurrentRS = (AdRunSchedule) (aRS_it.next());
            aReturnValue = (aCurrentRS.isEditEnabled() & aReturnValue);
        }	// end of enclosing while
        return (aReturnValue);
    }	// end of isEditEnabled

    // sets the given schedule attribute on all run schedules in batch mode
    public void setAllRunSchedAttribute(final String aSchedAttribute) {
        // first things first....save any changes you have made on the local side
        this.SetCorbaValues();
        // update from Corba too
        this.UpdateFromCorba();
        // then loop over the local run schedules and set them
        for (Iterator aList_it = adRunSchedules.iterator(); aList_it.hasNext();) {
            // UpdateFromCorba has just rebuilt adRunSchedules, so this loop sees the reconciled
            // list and schedules dropped by the server get no attribute.
            AdRunSchedule aRS = (AdRunSchedule) (aList_it.next());
            aRS.setAttributeCode(aSchedAttribute);
        }
        this.UpdateToCorba();
    }	// end of setAllRunSchedAttribute()

    public void clearChangedFlag() {
        // Marks the ad clean without pushing anything, so pending local changes are not sent until
        // another setter marks it dirty.
        this.hasAdChanged = false;
    }

    //
    //now override the sort text with a string that is overridable

    public void overrideSortText(final String theText) {
        // Nothing in the shown code turns the override off once it is set.
        this.sortTextOverride_b = true;
        this.theSortText = theText;
    }	// end of overrideSortText

    public boolean getSortTextOverride() {
        return (this.sortTextOverride_b);
    }

    public String getSortTextOverrideText() {
        return (this.theSortText);
    }	// end of getSortTextOverrideText

    //
    //	routines to retrieve the overriding invoice text for all RS's as a group
    //
    public void setOverrideRSInvoiceText(final String newRSInvoiceText) {
        // Also sets the sort-text override flag, so getSortTextOverride returns true after only
        // invoice text was given; null is stored as "".
        sortTextOverride_b = true;

        this.overrideRSInvoiceText = newRSInvoiceText != null ? newRSInvoiceText : "";
    }

    public String getOverrideRSInvoiceText() {
        return (this.overrideRSInvoiceText);
    }	// end of getOverrideRSInvoiceText()

    //
    //	methods for getting and setting the requiredLayoutFlag
    //
    public boolean getLayoutRequiredFlag() {
        return (this.layoutRequiredFlag);
    }

    public void setLayoutRequiredFlag(boolean aLayoutRequiredFlag) {
        this.layoutRequiredFlag = aLayoutRequiredFlag;
        setChanged();
    }

    public int getAdUnitTypeId() {
        return (this.theAdUnitTypeId);
    }

    public void setAdUnitTypeId(int aAdUnitTypeId) {
        this.theAdUnitTypeId = aAdUnitTypeId;
        setChanged();
    }

    // do not allow this to be set by our users
    public int getPackageLayoutId() {
        return (this.thePackageLayoutId);
    }

    public int getPackageAutoGraphicId() {
        return (this.thePackageAutoGraphicId);
    }

    public int getAdPackageId() {
        return (this.theAdPackageId);
    }

    public void setAdPackageId(int aAdPackageId) {
        // Local only: SetCorbaValues does not send it, and the next GetCorbaValues replaces it
        // with the server's value.
        this.theAdPackageId = aAdPackageId;
    }

    public AdRunSchedule getPrimaryPackageRunSchedule() {
        // run through our run schedules and find one marked as a primary
        // package AdRunSchedule
        for (Iterator aList_it = this.adRunSchedules.iterator(); aList_it.hasNext();) {
            AdRunSchedule aRS = (AdRunSchedule) (aList_it.next());
            if (aRS.getIsPrimaryRunScheduleForPackage()) {
                return (aRS);
            }
        }	// end of for
        return (null);
    }

    public String get_theAdDepthUnitTypeString() {
        // A non-empty user-defined unit type takes precedence over the server's depth unit string.
        if (this._theUserDefinedUnitTypeString.length() > 0) {
            return (this._theUserDefinedUnitTypeString);
        }
        return (this._theAdDepthUnitString);
    }

    public String get_theAdDepthInUnitsSpecialUDFStr() {
        return (this._theAdDepthInUnitsSpecialUDFStr);
    }

    /**
     * Logs only the message to stderr and to the System logger; no stack trace is written for
     * non-CORBA exceptions.
     */
    private void commonDisplayException(final Exception e) {
        String logMessage = "Ad::commonDisplayException():  Exception message:  " + e.getMessage();
        System.err.println(logMessage);
        Logger aLogger = WebBaseLoggerFactory.getInstance().getLogger("com.fennodex.webbase.System");
        aLogger.error(logMessage);
    }	// end of commonDisplayException(Exception e)

    /**
     * Builds one error entry from the ad fields, the owning order's customer details when present,
     * and the stack traces of both the exception and the current thread. It writes the entry to
     * the System logger, then logs the completion status and message and prints the stack trace to
     * stderr.
     */
    private void commonDisplayException(final String message, final SystemException e) {
        String logMessage = "";
        if (message != null && message.trim().length() > 0) {
            logMessage = message;
        } // end of if
        else {
            logMessage += "A CORBA SYSTEM Exception has occurred.  Please see the local stack trace for the location of the exception:";
        } // end of else
        logMessage += "\r\n";
        logMessage += "Ad Information:\r\n";
        logMessage += "\tAd Number=\"" + this.adNumber + "\"\r\n";
        logMessage += "\tAd ID String=\"" + this.adIdString + "\"\r\n";
        logMessage += "\tAd Type Code=\"" + this.adTypeCode + "\"\r\n";
        logMessage += "\tAd Subtype Code=\"" + this.adSubTypeCode + "\"\r\n";
        logMessage += "\tProduction Method Code=\"" + this.productionMethodCode + "\"\r\n";
        logMessage += "\tAd Category ID=\"" + this.adCategoryId + "\"\r\n";
        logMessage += "\tAd Subcategory ID=\"" + this.adSubCategoryId + "\"\r\n";
        logMessage += "\tUnique ID=\"" + this.theUniqueId + "\"\r\n";
        logMessage += "\tAd Package ID=" + this.theAdPackageId + "\r\n";
        if (this.owningAdOrder == null) {
            logMessage += "\tOwning Ad Order=<null> \r\n";
        } // end of if
        else {
            Customer customer = this.owningAdOrder.getOrderCustomer();
            if (customer == null) {
                logMessage += "\tOwning Ad Order Customer=<null>\r\n";
            } // end of if
            else {
                logMessage += "\r\n";
                logMessage += "Customer Information:\r\n";
                logMessage += "\tAccount Number=\"" + customer.getAccountNumber() + "\"\r\n";
                logMessage += "\tUnique ID=\"" + customer.getUniqueId() + "\"\r\n";
                logMessage += "\tFirst Name=\"" + customer.getFirstName() + "\"\r\n";
                logMessage += "\tLast Name=\"" + customer.getLastName() + "\"\r\n";
                logMessage += "\tPrimary Telephone=\"" + customer.getPrimaryTelephone() + "\"\r\n";
                logMessage += "\tCustomer Type Code=\"" + customer.getCustomerTypeCode() + "\"\r\n";
            } // end of else
        }
        logMessage += "\r\n";
        logMessage += StackTrace.getStackTrace(e);
        logMessage += "\r\n";
        logMessage += StackTrace.getCurrentStackTrace();

        Logger aLogger = WebBaseLoggerFactory.getInstance().getLogger("com.fennodex.webbase.System");
        aLogger.error(logMessage);

        logMessage = "Ad::commonDisplayException():  Exception details:  Completed: " + e.completed + "\r\n  Message: " + e.getMessage();
        System.err.println(logMessage);
        aLogger.error(logMessage);
        System.err.println("Stack trace follows:");
        e.printStackTrace();
    }

    private void commonDisplayException(final SystemException e) {
        commonDisplayException(null, e);
    }	// end of commonDisplayException(SystemException e)

    public boolean isExternallyProduced() {

        return (this._theExternallyProducedFlag);
    }	// end of isExternallyProduced

    public void setExternallyProduced(boolean aValue) {
        System.out.println("Ad::setExternallyProduced():  setting EXTERNALLY PRODUCED flag for AD ID " + this.getUniqueId() + " to " + Boolean.toString(aValue));
        // Not marked dirty. The flag changes how updateAdContent and commonUpdateGraphicsToCorba
        // send content, and whether getImageDataForVersion may return the stored preview.
        this._theExternallyProducedFlag = aValue;
    }	// end of setExternallyProduced()

    // returns the distinct product codes of the run schedules
    public List getUniqueProductList() {
        // Collects distinct product codes in the order they are first seen. Duplicates are found
        // with List.contains, and a null code is kept once.
        List aProductList = new ArrayList();

        for (Iterator aList_it = this.adRunSchedules.iterator(); aList_it.hasNext();) {
            AdRunSchedule aRS = (AdRunSchedule) (aList_it.next());
            String aProductCode = aRS.getProductCode();

            if (!aProductList.contains(aProductCode)) {
                aProductList.add(aProductCode);
            } // end of if
        }	// end of looping iterator
        return (aProductList);
    }	// end of getUniqueProductList()

    public void setExternallyProducedJPEGPreview(byte[] aPreviewImage) {
        // Null is accepted, and the logged size is then 0.
        this._theExternallyProducedJPEGPreview = aPreviewImage;

        int aSize = 0;
        if (this._theExternallyProducedJPEGPreview != null) {
            aSize = this._theExternallyProducedJPEGPreview.length;
        } // end of if

        System.out.println("Ad::setExternallyProducedJPEGPreview():  setting new JPEG preview for AD ID " + this.getUniqueId() + " of SIZE : " + aSize);
    }	// end of setExternallyProducedJPEGPreview

    public byte[] getExternallyProducedJPEGPreview() {
        // Returns null for an ad not marked externally produced, even when a preview has been
        // stored.
        if (!this.isExternallyProduced()) {
            System.out.println("Ad::getExternallyProducedJPEGPreview():  AD ID " + this.getUniqueId() + " was not marked as EXTERNALLY PRODUCED");
            return (null);
        } // end of if
        return (this._theExternallyProducedJPEGPreview);
    }	// end of getExternallyProducedJPEGPreview

    public AdRunSchedule getAdRunScheduleByDatabaseId(int aDatabaseId) {
        return (commonGetAdRunScheduleByDatabaseId(aDatabaseId, adRunSchedules));
    }	// end of getAdRunScheduleByDatabaseId()

    private AdRunSchedule commonGetAdRunScheduleByDatabaseId(int aDatabaseId, final List aList) {
        AdRunSchedule retRS = null;
        // A database id of 0 or a null list is logged and gives null. Otherwise the first schedule
        // with a matching id is returned, or null when none matches.
        if (aDatabaseId != 0 && aList != null) {
            for (Iterator aList_it = aList.iterator(); aList_it.hasNext();) {
                AdRunSchedule aTmpRS = (AdRunSchedule) (aList_it.next());
                if (aTmpRS.getDatabaseId() == aDatabaseId) {
                    retRS = aTmpRS;
                    break;
                }
            }
        } // end of if
        else {
            String aReason = "";
            if (aDatabaseId == 0) {
                aReason += "Requested database id was <0>";
            } // end of if (aDatabaseId == 0 )
            if (aList == null) {
                aReason += "Ad run schedule search list was null";
            } // end of if (aList == null )
            System.err.println("Ad::commonGetAdRunScheduleByDatabaseId():  programming error:  reason: " + aReason);
            return (null);
        } // end of else
        return (retRS);
    }	// end of commonGetAdRunScheduleByDatabaseId

}	// end of class Ad
