/*
 * Mirrors one ad order held on a CORBA server and acts as the client's working copy of it. A load
 * method obtains the remote reference, GetCorbaValues copies the order's value struct into local
 * fields, and then the primary customer, the order-customer records and one Ad wrapper per remote
 * ad are loaded. Edits go to the local fields and wrappers; UpdateToCorba pushes them back with a
 * read-modify-write of the server struct followed by each ad's own push, and Store or
 * StorePartialOrder persist the order and pull the stored values back. Customer records,
 * materials, hot links, fielded data and photo charges travel through their own server calls
 * rather than through SetData. Release frees the ads, the customer and the remote reference, after
 * which methods that check corbaAdOrder report failure. Most methods log a failure and return
 * false, null, zero or an empty list instead of throwing.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.AdOrderEditingReturnTypeEnum;
import com.fennodex.corba.AdbaseIF.CoAd;
import com.fennodex.corba.AdbaseIF.CoAdHolder;
import com.fennodex.corba.AdbaseIF.CoAdList_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrder;
import com.fennodex.corba.AdbaseIF.CoAdOrderDataMissingException;
import com.fennodex.corba.AdbaseIF.CoAdOrderHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderHotLink_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderHotLink_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderInputRequiredInformationList_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderInputRequiredInformation_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderInsertCountInformationList_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderInsertCountInformation_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderIpixValue_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderMaterial_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderMaterial_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderValue_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_tHolder;
import com.fennodex.corba.AdbaseIF.CoFreeAdQualifyResult_tHolder;
import com.fennodex.corba.AdbaseIF.CoGenericErrorException;
import com.fennodex.corba.AdbaseIF.CoIdList_tHolder;
import com.fennodex.corba.AdbaseIF.CoMessageList_tHolder;
import com.fennodex.corba.AdbaseIF.CoOptionalRunScheduleInformationList_tHolder;
import com.fennodex.corba.AdbaseIF.CoOptionalRunScheduleInformation_s;
import com.fennodex.corba.AdbaseIF.CoOrderCustomerValueList_tHolder;
import com.fennodex.corba.AdbaseIF.CoOrderCustomerValue_s;
import com.fennodex.corba.AdbaseIF.CoOrderFieldedDataValue_s;
import com.fennodex.corba.AdbaseIF.CoRunSchedule;
import com.fennodex.corba.AdbaseIF.CoStoreException;
import com.fennodex.corba.AdbaseIF.CouponStatusEnum;
import com.fennodex.corba.AdbaseIF.CouponStatusEnumHolder;
import com.fennodex.corba.AdbaseIF.ExternalOrderStatusEnum;
import com.fennodex.corba.AdbaseIF.OrderRatingResultTypeEnum;
import com.fennodex.corba.AdbaseIF.OrderingCustomersTypeEnum;
import com.fennodex.corba.AdbaseIF.RunScheduleChargeInfo_s;
import com.fennodex.corba.AdbaseIF.RunScheduleChargeInfo_tHolder;
import com.fennodex.interfaces.adbase.util.CompanyName2Id;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;
import com.fennodex.interfaces.adbase.util.CorbaStringEncoder;
import com.fennodex.interfaces.adbase.util.InternationalizationSupport;
import com.fennodex.interfaces.adbase.util.MaterialName2Id;
import com.fennodex.interfaces.adbase.util.OrbManager;
import com.fennodex.interfaces.adbase.util.WebCryptoManager;
import com.fennodex.po.adorder.AoPriceRange;
import com.fennodex.po.adorder.factory.AoPriceRangeFactory;
import com.fennodex.po.configuration.AdAttributeType;
import com.fennodex.po.configuration.AdChoiceInfo;
import com.fennodex.po.configuration.CfLogicalPlacement;
import com.fennodex.po.configuration.CfPackageBuy;
import com.fennodex.po.configuration.factory.AdChoiceInfoFactory;
import com.fennodex.po.configuration.factory.CfLogicalPlacementFactory;
import com.fennodex.po.configuration.factory.CfPackageBuyFactory;
import com.fennodex.po.configuration.factory.ext.AdAttributeTypeFactory;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.util.DateObject;
import com.fennodex.po.util.SeqNumbers;
import com.fennodex.po.util.WebBaseLoggerFactory;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

import org.castor.util.Base64Encoder;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UserException;

/**
 * Only some methods are synchronized, among them GetCorbaValues, UpdateToCorba, Store,
 * StorePartialOrder and Release. The load methods and the plain accessors are not guarded by the
 * instance lock.
 */
public class AdOrder {
   static public final boolean _Debug = false;
   static public final boolean _UpdateDebug = false;
   /**
    * File name used for the edit XML document when StoreEditAdOrderXMLDocument or
    * RemoveEditAdOrderXMLDocument is given a null name.
    */
   static private String DEFAULT_NAME = "EditAdOrderVER0.xml";
   /**
    * Passed as the requested length to the sequence-number generator when a 3-D Secure transaction
    * id is created. The byte-length constant below sizes the ByteBuffer window over its UTF-8
    * form.
    */
   private final static int MAX_3D_SECURE_TRANSACTION_ID_LENGTH = 20;
   private final static int MAX_3D_SECURE_TRANSACTION_ID_BYTE_LENGTH = 20;

	private String AdOrderNumberStr;
	private String CopyFromOrderNumberStr;	
	private String AdOrderIdStr;
	/**
	 * Filled from the server's EstimatedPrice by GetCorbaValues. SetCorbaValues never writes any
	 * cost field back, so the cost setters change only the local view, and the next pull
	 * overwrites them.
	 */
	private double adOrderCost = 0.0;
	private double adOrderGrossCost = 0.0;
	private double adOrderCostNotIncludingTax = 0.0;
	private double adOrderTaxAmount = 0.0;
	/**
	 * Server-supplied cost before the current edit; read in GetCorbaValues and exposed only
	 * through a getter.
	 */
	private double adOrderPreEditCost = 0.0;
	private double adOrderDefaultCost = 0.0;
	/**
	 * Keeps the last non-zero EstimatedPrice seen. GetCorbaValues updates it only when the new
	 * cost is non-zero, so a pull of 25.0 followed by a pull of 0.0 leaves it at 25.0.
	 */
	private double adOrderNonZeroCost = 0.0;
	/**
	 * All six dates are converted from the server struct in GetCorbaValues and are not sent back
	 * by SetCorbaValues. Setting them locally therefore has no effect on the server order.
	 */
	private GregorianCalendar orderCreateDate; // OrderCreated
	private GregorianCalendar orderExpireDate; // OrderExpiry
	private GregorianCalendar orderKilledDate; // OrderKilled
	private GregorianCalendar orderLastEditDate; // OrderLastEdit
	private GregorianCalendar orderRunDateLast; // OrderRunDateLast;
	private GregorianCalendar orderRunDateFirst; // OrderRunDateFirst;
	private String AdOrderStatusCodeStr;
	private int CreditStatus;
	private String PaymentMethodCode;
	private ExternalOrderStatusEnum ExternalOrderStatus;
	private String eoNotes; // string
	private String eoReasonId; // string
	/**
	 * Server-owned read-only flag. When it is set, isEditEnabled returns false at once, without
	 * asking the server.
	 */
	private boolean readOnly;
	private String readOnlyReason;
	private String queueName;
	private String repName;
	private String promotionCode;
	private boolean couponDiscount = false;
	/**
	 * Holds the int value of the CouponStatusEnum last returned for the promotion code; it is
	 * reset to the no-discount value when validation throws.
	 */
	private int couponDiscountStatus;
	private String confirmationContent;
	private String orderSource;

	private String catCluster;
	private String catCode;

	private boolean receiptRequestedFlag = false;

	private int blindBoxId;
	private int deadlineMinutesOffset;

	/**
	 * Sent as PriceRangeId by SetCorbaValues. When _theSetPriceRangeFromAdText is set, it is
	 * recomputed from the ads' text just before sending.
	 */
	private int priceRangeId;
	private int packageId;
	private String orderNotes;
	private String killReasonCode;
	private boolean ratingErrorFlag_b = false;
	private boolean freeAdFlag = false;

	private boolean quoteFlag = false;
	private boolean quoteExpiredFlag = false;
	private boolean quoteToOrderFlag = false;
	private boolean quoteToOrderChg = false;
	private String prevQueueName = null;
	private int numDaysQuoteExpire;
	private String orderInvoiceText;

	/**
	 * Default record for a customer who both orders and pays. SelectOrderCustomersRecord falls
	 * back to it and then stores this same instance in the list, so later edits made through
	 * either path change one object.
	 */
	private OrderCustomersInformation orderPayorCustomersInformation; // Customer Def 3
	private OrderCustomersInformation orderCustomersInformation; // Customer Def 2
	private OrderCustomersInformation payorCustomersInformation; // Customer Def 1
	/**
	 * Order-customer records mirrored from the server; UpdateOrderCustomerValuesFromCORBA rebuilds
	 * the list and UpdateAllOrderCustomersValues sends it back whole. Records are told apart by
	 * their ordered-by and paid-by flags, not by position.
	 */
	private ArrayList orderCustomersInformationList;

	private double aPriceRangePrice = 0.0;

	/**
	 * When true, SetCorbaValues replaces priceRangeId with the highest range found in the ads'
	 * text before each push.
	 */
	private boolean _theSetPriceRangeFromAdText = false;

	/**
	 * Remote order reference. It stays null until a load method, LoadCopiedOrder or MakeNewAdOrder
	 * sets it, and it is null again after Release; most server-calling methods check it first.
	 */
	private CoAdOrder corbaAdOrder;
	// The master list of ADS
	private ArrayList adList = new ArrayList();
	/** customer related */
	private Customer orderCustomer;

	/** Payment status, set from the error code of a failed payment. */
	private int paymentStatus;
	/**
	 * Source of the remote factories; it is also handed to every Customer this order creates.
	 */
	private OrbManager orbManager;

	/** IPIX material and charge dimension. */
	private String ipixBasicMaterial;
	/**
	 * Legacy photo charging uses the basic and extra material names plus the count of photos
	 * covered by the basic material. UpdateIpixOrderValuesLegacy needs all three.
	 */
	private String ipixExtraMaterial;
	private int ipixBasicRateCount;
	/**
	 * Photo charge material that UpdateOrderPhotoValues chose for the current photo count; it is
	 * reset to null at the start of each run.
	 */
	private PhotoMaterial photoMaterial = null;

	/** Who placed the order. */
	private String orderPlacedBy;
	
	/** Whether the store function was called for this order. */
	private boolean storeCalledFlag_b = false;

	/**
	 * Created lazily by getFreeAdOrderInfo and kept from then on.
	 */
	private FreeAdOrderInfo freeAdOrderInfo = null;
	
	/**
	 * Set by Release; read and written only through the synchronized accessors.
	 */
	private boolean _theReleasedFlag = false;
	

	public static final int EOSTSTUS_Undefined = 0;
	public static final int EOSTSTUS_Needs_Review = 1;
	public static final int EOSTSTUS_Approved = 2;
	public static final int EOSTSTUS_Declined = 3;

	public static final int COPY_NONE = 0;
	public static final int COPY_RENEW = 1;
	public static final int COPY_FULL = 2;

	protected String theExtDocName = null;
	/**
	 * External document waiting to be sent. SetExternalDocumentData sends it during SetCorbaValues
	 * and clears both fields only after the server accepts it, so a rejected document is sent
	 * again on the next push.
	 */
	protected byte theExtDocContent[] = null;

	/** Original status and original queue name of a partially completed order. */
	private String _thePartialOrderOriginalOrderStatus;
	private String _thePartialOrderOriginalQueueName;
	
	/** Transaction ID passed to the 3DSecure provider */
	private String _the3dSecureTransactionId = null;

   // Exchanged with the server; false means the order may not be edited by the Adbase Enterprise editing application.
   private boolean AllowEditingAdbaseEFlag = true;

   // primary ad and run schedule of a package buy
   private Ad _thePrimaryAdForPackage = null;
   private AdRunSchedule _thePrimaryRunScheduleForPackage = null;
   /**
    * Logical placement used for package-buy creation and rescheduling. It is set locally and never
    * read back from the server struct.
    */
   private int _theLogicalPlacementIdForPackage = 0;

   /**
    * Placement and position overrides for the package's primary run schedule.
    * CreateOrderByPackageBuySpecification resets them to 0 and stores new values only when the
    * override call succeeds.
    */
   private int placementIdOverrideForPackagePrimaryRS = 0; // placement Id #1
   private int positionIdOverrideForPackagePrimaryRS  = 0; // position Id #1

   /**
    * COPY_NONE for orders loaded by number or id, COPY_RENEW after LoadCopiedOrder. isEditEnabled
    * changes it to COPY_FULL or COPY_RENEW when the server reports that the order is a copy.
    */
   private int _copyMode = COPY_NONE;

   public int getLogicalPlacementIdForPackage() { return _theLogicalPlacementIdForPackage; }
   public void setLogicalPlacementIdForPackage(int aLogicalPlacementId) { _theLogicalPlacementIdForPackage = aLogicalPlacementId; }

   // last order cost and next transaction id per set, used to detect a change in the cost of an order
   private int _theTransactionFileCountId = 1;
   /**
    * Both maps are keyed by the set number as a string. The first holds the last cost seen for
    * that set; the second holds the version number for that set's next charge-transaction file.
    */
   private Map _theLastOrderCostMap = new TreeMap();
   private Map _theLastTranIdMap = new TreeMap();


	/**
	 * Writes the server's charge transactions to a file whenever an order's cost changes between
	 * calls for the same set number. The first call for a set only records the cost and starts the
	 * version at 1. Each later call with a different cost writes a file and bumps the version. For
	 * set 3 seen at 10.0 and then 12.0, the second call writes AdOrder-<unique id>-SET-3VER-1, and
	 * the next file will be VER-2.
	 */
	public void dumpChargeTransactionIfCostDifferent(int aGenericId, double aCurrentOrderCost)
	{
	   String aKey = String.valueOf(aGenericId);

      Double aLastValue = (Double) _theLastOrderCostMap.get(aKey);
      Integer aLastTranId = (Integer) _theLastTranIdMap.get(aKey);

      if (aLastValue == null)
      {
         _theLastOrderCostMap.put(aKey, new Double(aCurrentOrderCost));
         _theLastTranIdMap.put(aKey, new Integer(1)); // this will be the next transaction Id
      }
      else
      {
         // Costs are compared with exact double inequality, so any difference at all triggers a
         // dump. Equal costs leave both maps untouched.
         if (aLastValue.doubleValue() != aCurrentOrderCost)
         {
            _theLastOrderCostMap.put(aKey, new Double(aCurrentOrderCost));

            int aTempLastTranId = aLastTranId.intValue();
            String aFileName = "AdOrder-" + corbaAdOrder.GetCorbaAdOrderUniqueID() + "-" +
                                 "SET-" + aKey +
                                 "VER-" + String.valueOf(aTempLastTranId);

            // Uses the current remote reference, so corbaAdOrder must be set.
            // commonUpdateFromCorba reaches this point only after GetCorbaValues.
            corbaAdOrder.WriteChargeTransactionsToFile(aFileName);

            System.err.println("Warning:  Ad order cost for SET # " + aKey + " was different, dumping out file to file :" + aFileName);
            aTempLastTranId++;
            _theLastTranIdMap.put(aKey, new Integer(aTempLastTranId)); // this will be the next transaction Id
         }
      }
      return;
	}

	/**
	 * AdOrder Constructor
	 */
	public AdOrder(OrbManager theOrbManager){
		// Set initial values of orm members
		this.orbManager = theOrbManager;
		corbaAdOrder = null;
		// GetCorbaValues loads into orderCustomer without creating it, so a Customer has to exist
		// before the first pull. The load methods later replace it with one built from the primary
		// ordering customer.
		orderCustomer = new Customer(theOrbManager);

		// Initialize AdList
		adList = new ArrayList();

		// Set default values and return
		setDefaultValues();
		// Return
		return;
	}

   /**
    * Releases every Ad wrapper and then empties the list, so no released wrapper stays reachable.
    * Release uses it, and so do package creation and rescheduling before they rebuild the ads from
    * the server.
    */
   private void ReleaseAllAds() {
      Iterator aList_it = adList.iterator();
      while (aList_it.hasNext()) {
         Ad aAd = (Ad) aList_it.next();
         aAd.Release();
      }
      adList.clear();
      return;
   }

   public synchronized void setReleasedFlag(boolean aValue) { _theReleasedFlag = aValue; }
   public synchronized boolean getReleasedFlag() { return _theReleasedFlag; }

   /**
    * Tears the order down in a fixed order: mark it released, free the ads, free the customer,
    * then hand the remote order to the factory's Release and drop the local reference. Afterwards
    * corbaAdOrder and orderCustomer are both null.
    */
   public synchronized void Release()
   {
      setReleasedFlag(true);

      ReleaseAllAds();
      ReleaseOrderCustomer();

      if (corbaAdOrder != null)
      {
         CoAdOrderHolder aAdOrderHolder = new CoAdOrderHolder(corbaAdOrder);
         orbManager.getCoAdOrderFactory().Release(aAdOrderHolder);
         // _release is the standard CORBA call that drops this client's reference to the remote
         // object. Clearing the field afterwards makes later null checks fail early.
         corbaAdOrder._release();
         corbaAdOrder = null;
      }
      return;
   }

	/**
	 * By Order Number
	 */
	public boolean LoadByOrderNumber(String theOrderNumber){
		boolean retval = true;

		// A missing factory returns false before any state changes; any reference already held is
		// left as it was.
		if( orbManager.getCoAdOrderFactory() == null){
			return false;
		}

		CoAdOrderHolder aOrderHolder = new CoAdOrderHolder();
		// The holder receives a reference only when the lookup returns true, and only then is
		// corbaAdOrder replaced.
		retval = orbManager.getCoAdOrderFactory().FindOrderByOrderNumber(theOrderNumber, aOrderHolder);
		if(retval){
                        // Assign the reference
			corbaAdOrder = aOrderHolder.value;
                        // Get attribute values from server
			retval = GetCorbaValues();
		}

		// The primary ordering customer is loaded after GetCorbaValues and replaces the Customer
		// that call filled. The order-customer list is rebuilt next, and the ads are loaded last.
		if(retval){
                        // Create the customer
			CreateNewOrderCustomer();
                        // Load values from server
			orderCustomer.LoadByCorbaCustomer(corbaAdOrder.GetPrimaryOrderingCustomer_ex());
			UpdateOrderCustomerValuesFromCORBA();
			// Load the ads
			retval = loadAdsFromCorba();
		}

		// The order is marked as stored whether or not loading succeeded.
		SetStoreCalledFlag(true);

		_copyMode = COPY_NONE;

		// All done
		return retval;
	} //end

	/**
	 * Asks the factory for a new order copied from theOrderId and starting on theStartDate, pulls
	 * its values and marks it as a renewal copy. Customers and ads are then loaded as in
	 * LoadByOrderNumber.
	 */
	public boolean LoadCopiedOrder(String theOrderId, GregorianCalendar theStartDate){
		boolean retval = true;

		CoDateTime_s aCorbaStartDate = CorbaDateConverter.convertGregorian2Corba(theStartDate);

		if( orbManager.getCoAdOrderFactory() == null){
			return false;
		}

		try {
      	corbaAdOrder = orbManager.getCoAdOrderFactory().CreateNewCopiedOrder(theOrderId, aCorbaStartDate);
			retval = GetCorbaValues();
			// COPY_RENEW is set whenever the factory call returns, even when GetCorbaValues
			// reports failure.
			_copyMode = COPY_RENEW;
		} catch (SystemException e) {
			System.err.println("AdOrder::LoadCopiedOrder(): caught CORBA generic SYSTEM exception on call to CoAdOrderFactory::CreateNewCopiedOrder()");
			commonDisplayException(e);
			retval = false;
		} catch (Throwable e) {
			System.err.println("AdOrder::LoadCopiedOrder: Received an exception during the LoadCopiedOrder operation");
			retval = false;
		}

		if(retval){
                        // Create the customer
			CreateNewOrderCustomer();
                        // Load values from server
			orderCustomer.LoadByCorbaCustomer(corbaAdOrder.GetPrimaryOrderingCustomer_ex());
			UpdateOrderCustomerValuesFromCORBA();
			// Load the ads
			retval = loadAdsFromCorba();
		}

		SetStoreCalledFlag(true);

		// All done
		return retval;
	} //end
	
	/**
	 * isRenewedOrder reads this value; the load methods and isEditEnabled overwrite it.
	 */
	public int get_copyMode() { return _copyMode; }
	public void set_copyMode(int copyMode) { _copyMode = copyMode; }


	/**
	 * By Order ID
	 */
	public boolean LoadByOrderId(String theOrderId){
		boolean retval = true;

		// Handle bad corba reference
		if( orbManager.getCoAdOrderFactory() == null){
			return false;
		}

		if(retval){
			// FindOrderByOrderId returns the reference directly. A null result makes
			// GetCorbaValues return false, which skips loading customers and ads.
			corbaAdOrder = orbManager.getCoAdOrderFactory().FindOrderByOrderId(theOrderId);
			retval = GetCorbaValues();
		}

		if(retval){
                        // Create the customer
			CreateNewOrderCustomer();
                        // Load values from server
			orderCustomer.LoadByCorbaCustomer(corbaAdOrder.GetPrimaryOrderingCustomer_ex());
			UpdateOrderCustomerValuesFromCORBA();
			// Load the ads
			retval = loadAdsFromCorba();
		}

		SetStoreCalledFlag(true);

		_copyMode = COPY_NONE;

		// All done
		return retval;
	} //end



	/**
	 * Load Ads
	 */
	private boolean loadAdsFromCorba(){
		// Wraps each remote ad in an Ad and appends it to adList. A system exception from
		// GetAllAds returns false before any ad is added. Ads whose LoadCorba fails are left out
		// while the rest are still added, and the result is false if any of them failed.
		boolean retval = true;

		CoAdList_tHolder aAdList = new CoAdList_tHolder();
		try {
                        // Load list of ads
			corbaAdOrder.GetAllAds(aAdList);
		}catch(SystemException e){
			System.err.println("AdOrder::loadAdsFromCorba():  received CORBA System exception on corbaAdOrder.GetAllAds()");
                        commonDisplayException(e);
			return false;
		}catch(java.lang.Throwable e){
			System.err.println("AdOrder::loadAdsFromCorba():  received generic exception");
		}

                // Loop through list of CoAd references
		int adCount = aAdList.value.length;
		for(int Ad_i = 0; Ad_i < adCount; Ad_i++){
			CoAd aCorbaAd = aAdList.value[Ad_i];
			// Each wrapper keeps a back reference to this order.
			Ad ad = new Ad(this);
			if(ad.LoadCorba(aCorbaAd)==true){
                                // Add ad to list
				adList.add(ad);
			}else{
				retval = false;
			}
		}
		return retval;
	} //end

	/**
	 * Resets every local field to the values a new web order starts with. The constructor runs it
	 * before any server reference exists.
	 */
	private void setDefaultValues()	{
		AdOrderNumberStr = "";
		CopyFromOrderNumberStr = "";
		AdOrderIdStr = "";
		orderCreateDate = null;
		orderExpireDate = null;
		orderKilledDate = null;
		orderLastEditDate = null;
		orderRunDateLast = null;
		orderRunDateFirst = null;
		AdOrderStatusCodeStr = "Ready";
		PaymentMethodCode = "Credit Card";
		CreditStatus = 0;
		adOrderCost = 0.0;
		adOrderGrossCost = 0.0;
		adOrderPreEditCost = 0.0;
		adOrderDefaultCost = 0.0;
		adOrderNonZeroCost = 0.0;
		ExternalOrderStatusEnum eose = ExternalOrderStatus;
		ExternalOrderStatus = ExternalOrderStatusEnum.EOStatus_Needs_Reviewed;
		readOnly = false;
		readOnlyReason = "";
		eoNotes = "";
		eoReasonId = "";
		queueName = "Ready";
		repName = "WEB";

		promotionCode = "";
		couponDiscount = false;
		couponDiscountStatus = CouponStatusEnum._CouponNoDiscount;
		orderSource = "";

		catCluster = "";
		catCode = "";

		receiptRequestedFlag = false;
		confirmationContent = null;
		// Starts as EOSTSTUS_Approved. Only a CoGenericErrorException from a card payment changes
		// it, to that exception's error code.
		paymentStatus = EOSTSTUS_Approved;

		blindBoxId = 0;
		deadlineMinutesOffset = 0;

		ipixBasicMaterial = "";
		ipixExtraMaterial = "";
		ipixBasicRateCount = 0;
		photoMaterial = null;

		priceRangeId = 0;
		orderPlacedBy = "";
		packageId = 0;
		orderNotes = "";
		killReasonCode = "";
		freeAdFlag = false;

		quoteFlag = false;
		quoteExpiredFlag = false;
		quoteToOrderFlag = false;
		quoteToOrderChg = false;
		prevQueueName = "";
		numDaysQuoteExpire = 0;	

		orderInvoiceText = "";
		// Fresh default records for each ordering-customer role, plus an empty list.
		// SelectOrderCustomersRecord hands these out when the server sent no matching record.
		this.orderPayorCustomersInformation = new OrderCustomersInformation(OrderingCustomersTypeEnum._PrimaryOrdererPayorType);
		this.orderCustomersInformation = new OrderCustomersInformation(OrderingCustomersTypeEnum._PrimaryOrdererType);
		this.payorCustomersInformation = new OrderCustomersInformation(OrderingCustomersTypeEnum._PrimaryPayorType);
		this.orderCustomersInformationList = new ArrayList();

		AllowEditingAdbaseEFlag = true;

		_thePrimaryAdForPackage = null;
		_thePrimaryRunScheduleForPackage = null;
		_thePartialOrderOriginalOrderStatus = "";
		_thePartialOrderOriginalQueueName = "";
		_copyMode = COPY_NONE;

		RerateNotAllowedFlag = false;
		NoPriceChangeFlag = 0;
	}

	// Create a new ad order
	public boolean MakeNewAdOrder(){
		// Creates a remote order only when none is held, then pushes the local defaults with
		// SetCorbaValues. Returns true only if that push succeeds.
		boolean retval = false;

		if(corbaAdOrder==null){
			try{
                                // Create a new order
				corbaAdOrder = orbManager.getCoAdOrderFactory().CreateNew();
			}catch(SystemException e){
				System.err.println("AdOrder::MakeNewAdOrder:  caught CORBA System Exception on CoAdOrderFactory.CreateNew()");
                                commonDisplayException(e);
			}catch(java.lang.Throwable e){
				System.err.println("AdOrder::MakeNewAdOrder:  caught some type of generic exception on CoAdOrderFactory.CreateNew()");
			}
		}

		// A null reference is possible here only when CreateNew failed, and in that case the
		// result stays false.
		if(corbaAdOrder!=null){
                        // Send variables to adorder
			if(SetCorbaValues()==true){
                                // Set return value with success
				retval = true;
			}
		}

                // Return
		return retval;
	}

	// Add an ad object
	public Ad createAd(){
		// Creates an ad on the server and wraps it, appending the new Ad to adList. Returns null
		// when there is no order or the server call fails.
		Ad retAd = null;
		if(corbaAdOrder==null)
                        {
                                // Get out if no corba order found
                                return null;
                        }
		CoAd aNewAd = null;
		try{
                        // Try to create the ad from corba
			aNewAd = corbaAdOrder.CreateNewAd();
		}catch(SystemException e){
			System.err.println("AdOrder::createAd():  caught CORBA system excetpion on corbaAdOrder.CreateNewAd()");
                        commonDisplayException(e);
		}catch(java.lang.Throwable e){
			System.err.println("AdOrder::createAd():  caught some type of generic exception on corbaAdOrder.CreateNewAd()");
		}

                // Found ad
		if(aNewAd!=null){
			Ad ad = new Ad(this);
                        // Execute SetData
			ad.MakeCorba(aNewAd);
			adList.add(ad);
			retAd = ad;
		}
		// Return
		return retAd;
	} //end

	// delete an ad object
	public boolean deleteAd(Ad aAd){
		// Rejects ads that are not in adList. Otherwise it deletes on the server first; the
		// wrapper is removed from adList and released only when the server confirms. On any
		// failure the ad stays listed and usable.
		boolean aReturnValue = true;

		if(aAd==null){
			return false;
		}

		if(adList.contains(aAd)){
			CoAdHolder aAdHolder = new CoAdHolder(aAd.getCorbaObject());
			try{
				if(corbaAdOrder.DeleteAd(aAdHolder)==true){
					adList.remove(aAd);
					aAd.Release();
				}else{
					System.err.println("Had a problem deleting an AD from an adorder");
					aReturnValue = false;
				}
			}catch(SystemException e){
				System.err.println("AdOrder::deleteAd():  received CORBA System exception on call to corbaAdOrder.DeleteaAd()");
                                commonDisplayException(e);
				aReturnValue = false;
			}catch(java.lang.Throwable e){
				System.err.println("AdOrder::deleteAd():  received generic exception on call to corbaAdOrder.DeleteaAd()");
				aReturnValue = false;
			}
		}else{
			System.err.println("Specified ad was not controlled by this AD ORDER");
			aReturnValue = false;
		}

		// Return
		return aReturnValue;
	} //end

        /**
         * Returns the server's cost for one of this order's ads. The result is 0.0 when the order
         * or ad is missing, the ad is not in adList, its remote object is gone, or the call fails,
         * so a returned 0.0 does not tell a free ad from a failure.
         */
        public synchronized double getCostForAd(Ad aAd)
		{
			double aReturnValue = 0.0;

                if ((corbaAdOrder == null) || (aAd == null))
                        return aReturnValue;

                if (adList.contains(aAd))
                {
                        try
						{
                                if (aAd.CorbaObjectExists())
                                	aReturnValue = corbaAdOrder.GetCostForAd(aAd.getCorbaObject());
                                else
                                {
                                        System.err.println("AdOrder::getCostForAd():  Ad CORBA object did not seem to exist for AD!!!" + aAd.getUniqueId());
                                }
                        }
                        catch (SystemException e)
						{
                                System.err.println("AdOrder::getCostForAd():  caught an CORBA system exception while executing corbaAdOrder.GetCostForAd()");
                                commonDisplayException(e);
                        }
                        catch (java.lang.Throwable e)
						{
                                System.err.println("AdOrder::getCostForAd():  caught a generic exception while executing corbaAdOrder.GetCostForAd()");
                        }
                }
                else
                {
                        System.err.println("AdOrder::getCostForAd():  didnt find AD on the AD list");
                }

                return aReturnValue;
        }

	// Get all ads
	public ArrayList GetAllAds(){
		// Returns adList itself, so changes the caller makes alter this order's ad list.
		return adList;
	} //end

 	/**
 	 * Linear search for the first ad whose unique id equals the argument. A null argument or no
 	 * match returns null, and ads with a null id are skipped.
 	 */
 	public Ad GetAdByUniqueId(String aUniqueAdId) {
 		if (aUniqueAdId == null)
 			return null;

 		Iterator aList_it = adList.iterator();
 		while (aList_it.hasNext()) {
 			Ad aAd = (Ad) aList_it.next();
 			String aUniqueId = aAd.getUniqueId();

 			if (aUniqueId != null) {
 				if (aUniqueId.equals(aUniqueAdId)) {
 					// MATCH!!
 					return aAd;
 				}
 			}
 		}
 		return null;
 	}

 	/**
 	 * Returns the first ad with this database id; an id of 0 is rejected up front and returns
 	 * null.
 	 */
 	public Ad GetAdByDatabaseId(int aDatabaseId) {
 		if (aDatabaseId == 0)
 			return null;

 		Iterator aList_it = adList.iterator();
 		while (aList_it.hasNext()) {
 			Ad aAd = (Ad) aList_it.next();
 			if (aAd.getDatabaseId() == aDatabaseId) {
 				return aAd;
 			}
 		}

 		return null;
 	}

	// Store
	public synchronized void UpdateToCorba() {
		// Execute SetData on adorder
		SetCorbaValues();
		// Send local and corba values to all the ads. note that updatetocorba for a given ad calls SetValues()
		UpdateAllAdsToCorba();

		// DONE
		return;
	}

	/**
	 * Each ad pushes its own values. UpdateToCorba runs this after the order's SetData.
	 */
	private void UpdateAllAdsToCorba() {
		Iterator aList_it = adList.iterator();
		while (aList_it.hasNext()) {
			Ad aAd = (Ad) aList_it.next();
			aAd.UpdateToCorba();
		}

		return;
	}

     /**
      * Pulls the order struct, then every ad. Only when asked does it compare the fresh cost with
      * the last one recorded for the set number.
      */
     private synchronized void commonUpdateFromCorba(boolean aDumpFlag, int aSetNumber)
        {
                GetCorbaValues();
                UpdateAllAdsFromCorba();

                if (aDumpFlag)
				{
                        dumpChargeTransactionIfCostDifferent(aSetNumber, adOrderCost);
                }
                return;
        }

		/**
		 * call this method to update the details of the Ad Order AND its Ad(s) attributes from within the AdOrder's
		 *  corba attributes.
		 */
		public void UpdateFromCorba() {
			commonUpdateFromCorba(false, 0);
		}

		public void UpdateFromCorba(int aSetNumber) {
			// Passes false for the dump flag, so this set number does not lead to a
			// charge-transaction file.
			commonUpdateFromCorba(false, aSetNumber);
		}

		/**
		 * Asks every ad to refresh its image data.
		 */
		public void UpdateAllAdImages() {
			Iterator aList_it = adList.iterator();

			while (aList_it.hasNext()) {
				Ad aAd = (Ad) aList_it.next();
				aAd.getImageData();
			}
			return;
		}

		private void UpdateAllAdsFromCorba() {
			Iterator aList_it = adList.iterator();
			while (aList_it.hasNext()) {
				Ad aAd = (Ad) aList_it.next();
				aAd.UpdateFromCorba();

		}
			return;
		}

	/**
	 * Same sequence as Store, but it calls StorePartialOrder on the server: push local values,
	 * store, then pull the server values back. Without a remote order the ads are still pushed,
	 * the store is skipped and false is returned.
	 */
	public synchronized boolean StorePartialOrder()
	{
		boolean retval = true;

		if(corbaAdOrder == null)
			retval = false;

		UpdateToCorba();
									
		if(retval){
			try {
				corbaAdOrder.StorePartialOrder();
				
				GetCorbaValues();
			} catch(CoStoreException e) {
				 System.err.println("AdOrder::StorePartialOrder(): caught Store exception.  Message is " + e.getMessage());
				retval = false;
			} catch(UserException e){
				 System.err.println("AdOrder::StorePartialOrder():  caught unspecified user exception on call to corbaAdOrder.StorePartialOrder()");
				retval = false;
			} catch(SystemException e) {
				 System.err.println("AdOrder::StorePartialOrder():  caught CORBS system exception on call to corbaAdOrder.StorePartialOrder()");
                                 commonDisplayException(e);
				retval = false;
			}catch(java.lang.Throwable e) {
				 System.err.println("AdOrder::StorePartialOrder():  caught generic exception on call to corbaAdOrder.StorePartialOrder()");
				retval = false;
			}			
		}
		
		SetStoreCalledFlag(true);
		

		return retval;
	}

	// Store
	public synchronized boolean Store(){
		// Pushes local order and ad values, asks the server to store the order, then pulls the
		// stored values back so values the server sets while storing show up locally. A store
		// failure returns false, but the push has already reached the server by then.
		boolean retval = true;

		if(corbaAdOrder == null)
		{
			retval = false;
		}
		
		UpdateToCorba();

		if(retval){
			try {
				// Store
				corbaAdOrder.Store();
				GetCorbaValues();				
			} catch(CoStoreException e) {	
				System.err.println("AdOrder::Store:: caught Store exception.  Message is " + e.getMessage());
				retval = false;
			} catch(UserException e){
				System.err.println("AdOrder::Store():  caught unspecified user exception on call to corbaAdOrder.Store()");
				retval = false;
			} catch(SystemException e) {
				System.err.println("AdOrder::Store():  caught CORBS system exception on call to corbaAdOrder.Store()");
                                commonDisplayException(e);
				retval = false;
			}catch(java.lang.Throwable e) {
				System.err.println("AdOrder::Store():  caught generic exception on call to corbaAdOrder.Store()");
				retval = false;
			}
		}

	    // Set after every attempt, whether it failed or not.
	    SetStoreCalledFlag(true);

	  return retval;
	}



        /**
         * Asks the server to unlock the order. Any exception, including one raised because no
         * reference is held, returns false.
         */
        public boolean Unlock() {
                boolean retval = true;

                if(corbaAdOrder == null) {
                        retval = false;
		}

                try {
                        corbaAdOrder.UnlockAdOrder();
                } catch(java.lang.Exception e) {
	           retval = false;
	        } 
                return retval;
        }


	
	public void SetStoreCalledFlag(boolean aValue)
	{
		storeCalledFlag_b = aValue;			
		return;		
	}	
	
	public boolean GetStoreCalledFlag()
	{
		return storeCalledFlag_b;			
	}
	
	/**
	 * Scans all ads without stopping at the first hit; true if any ad ever had an automatic
	 * graphic.
	 */
	private boolean anyAdsEverHadAutomaticGraphic(){
               boolean aReturnValue = false;
               Iterator aList_it = adList.iterator();
               while (aList_it.hasNext()) {
                  Ad aAd = (Ad) aList_it.next();
                  if (aAd.getHadAutomaticGraphic())
                     aReturnValue = true;
               }
               return aReturnValue;
    }

    /**
     * With a null current ad, every ad gets the flag. Otherwise only that ad gets it and the rest
     * are skipped.
     */
    public void allowAutomaticGraphicGeneration(Ad aCurrentAd,     boolean aValue){
               boolean aReturnValue = false;
               Iterator aList_it = adList.iterator();
               while (aList_it.hasNext()) {
                  Ad aAd = (Ad) aList_it.next();
                  if (aCurrentAd != null)
                  {
                     if (aCurrentAd != null && aAd != aCurrentAd) continue;
                  }
                  aAd.AllowAutomaticGraphicGeneration(aValue);
               }
    }

    /**
     * Returns true as soon as any ad carries a non-zero automatic graphic id.
     */
    public boolean anyAdContainsFirstDayLogo(){
      boolean aReturnValue = false;
      Iterator aList_it = adList.iterator();
      while (aList_it.hasNext()) {
             Ad aAd = (Ad) aList_it.next();
             if (aAd.getAutomaticGraphicId() != 0) return true;
      }
      return false;
    }

    /**
     * Stores the order temporarily with automatic graphic generation turned off for the given ad,
     * or for all ads when it is null. It then turns generation back on, pushes again and pulls the
     * server values.
     */
    public boolean KludgeStore(Ad aCurrentAd)
{
          boolean retval = true;

          if(corbaAdOrder == null)
               retval = false;

          // Orders with no ad that ever had an automatic graphic return true here, before any
          // push, so nothing is sent for them.
          if (!anyAdsEverHadAutomaticGraphic()) return true;

          allowAutomaticGraphicGeneration(aCurrentAd, false);
     UpdateToCorba();

          if(retval){
               try {
           		// Generation is turned back on only after TemporaryStore returns. If it throws,
           		// the ads keep the disabled setting.
           		corbaAdOrder.TemporaryStore();
          		allowAutomaticGraphicGeneration(aCurrentAd, true);
             	UpdateToCorba();
                GetCorbaValues();		
                    } catch(CoStoreException e)
                         {
                              System.err.println("AdOrder::KludgeStore(): caught Store exception on call");
                              retval = false;
                         } catch(UserException e){
                              System.err.println("AdOrder::KludgeStore():  caught unspecified user exception on call to corbaAdOrder.TemporaryStore()");
                              retval = false;
                         } catch(SystemException e){
                              System.err.println("AdOrder::KludgeStore():  caught unspecified corba system exception on call to corbaAdOrder.TemporaryStore()");
                              commonDisplayException(e);
                              retval = false;
                         } catch(java.lang.Throwable e){
                              System.err.println("AdOrder::KludgeStore():  caught generic exception on call to corbaAdOrder.TemporaryStore()");
                              retval = false;
                         }
          }
          return retval;
}

	/**
	 * GetCorbaValues()
	 * Get corba values into local members
	 */
	public synchronized boolean GetCorbaValues(){
		// Copies the remote order's value struct into the local fields and reloads orderCustomer
		// from the order customer. Returns false without changing any field when there is no
		// reference or GetData fails.
		boolean ReturnValue = false;
		if(corbaAdOrder != null){
			CoAdOrderValue_s AdOrderValues = null;
			try{
				AdOrderValues = corbaAdOrder.GetData();
			}
			catch(COMM_FAILURE e)
			{
			System.err.println("AdOrder::GetCorbaValues(): caught CORBA COMM exception on call to corbaAdOrder::GetData()");
				return false;
			}
			catch(UNKNOWN e)
			{
                              System.err.println("AdOrder::GetCorbaValues(): caught CORBA UNKNOWN exception on call to corbaAdOrder::GetData()");
                              return false;
			}
			catch (SystemException e)
			{
				System.err.println("AdOrder::GetCorbaValues(): caught CORBA generic exception on call to corbaAdOrder::GetData()");
                                commonDisplayException(e);
				return false;
			}
			catch (java.lang.Throwable e)
			{
				System.err.println("AdOrder::GetCorbaValues(): caught some other exception on call to corbaAdOrder::GetData()");
				return false;
			}
			// Get
			AdOrderNumberStr = AdOrderValues.AdOrderNumber;
			CopyFromOrderNumberStr = AdOrderValues.CopyFromOrderNumber;
			AdOrderIdStr = AdOrderValues.AdOrderIdString;
			// Reloads orderCustomer in place, so it must not be null at this point.
			orderCustomer.LoadByCorbaCustomer(corbaAdOrder.GetOrderCustomer());
			orderCreateDate = CorbaDateConverter.convertCorba2Gregorian(AdOrderValues.CreationDate);
			orderExpireDate = CorbaDateConverter.convertCorba2Gregorian(AdOrderValues.ExpireDate);
			orderKilledDate = CorbaDateConverter.convertCorba2Gregorian(AdOrderValues.KillDate);
			orderLastEditDate = CorbaDateConverter.convertCorba2Gregorian(AdOrderValues.LastEditDate);
			orderRunDateLast = CorbaDateConverter.convertCorba2Gregorian(AdOrderValues.RunDateLast);
			orderRunDateFirst = CorbaDateConverter.convertCorba2Gregorian(AdOrderValues.RunDateFirst);
			adOrderCost = AdOrderValues.EstimatedPrice;
			// adOrderNonZeroCost follows the cost only while the cost is non-zero.
			if (adOrderCost != 0.0)
				adOrderNonZeroCost = adOrderCost;
			adOrderGrossCost = AdOrderValues.GrossPrice;
			adOrderCostNotIncludingTax = AdOrderValues.TotalAmountNotIncludingTax;
			adOrderTaxAmount = AdOrderValues.TotalTaxAmount;

			AdOrderStatusCodeStr = AdOrderValues.AdOrderStatusCode;
			CreditStatus = AdOrderValues.CreditStatus;
			PaymentMethodCode = AdOrderValues.PaymentMethodCode;
			ExternalOrderStatus = AdOrderValues.ExternalOrderStatus;
			eoNotes = AdOrderValues.ExternalOrderNotes;
			eoReasonId = AdOrderValues.ExternalOrderReasonIdString;
			readOnly = AdOrderValues.ReadOnlyFlag;
			readOnlyReason = AdOrderValues.ReadOnlyReasonString;
			queueName = AdOrderValues.QueueName;
			repName = AdOrderValues.RepName;

			promotionCode = AdOrderValues.PromotionCode;
			orderSource = AdOrderValues.OrderSource;
			catCluster = AdOrderValues.CATClusterName;
			catCode = AdOrderValues.CATCodeName;
			receiptRequestedFlag = AdOrderValues.ReceiptRequestedFlag;
			blindBoxId = AdOrderValues.BlindBoxId;
			deadlineMinutesOffset = AdOrderValues.DeadlineMinutesOffset;
			priceRangeId = AdOrderValues.PriceRangeId;
			orderPlacedBy = AdOrderValues.PlacedBy;
			packageId = AdOrderValues.PackageId;
			orderNotes = AdOrderValues.OrderNotes;
			killReasonCode = AdOrderValues.KillReasonCode;
			// Only a RatingError result sets the flag; any other rating result clears it.
			ratingErrorFlag_b = (AdOrderValues.RatingSuccessResult == OrderRatingResultTypeEnum.RatingError);
			freeAdFlag = AdOrderValues.FreeAdFlag;

			quoteFlag = AdOrderValues.QuoteFlag;
			quoteExpiredFlag = AdOrderValues.QuoteExpiredFlag;
			quoteToOrderFlag = AdOrderValues.QuoteToOrderFlag;
			quoteToOrderChg = AdOrderValues.QuoteToOrderChg;
			prevQueueName = AdOrderValues.PreviousQueueName;
			numDaysQuoteExpire = AdOrderValues.NumberDaysQuoteExpire;

			AllowEditingAdbaseEFlag = AdOrderValues.AllowEditingAdbaseEFlag;

			adOrderPreEditCost = AdOrderValues.AdOrderPreEditCost;
			// The invoice text is encoded here and unencoded in SetCorbaValues, so after a pull
			// the local field holds the encoded form.
			orderInvoiceText = CorbaStringEncoder.encodeCorbaString(AdOrderValues.OrderInvoiceText);
			
			RerateNotAllowedFlag = AdOrderValues.RerateNotAllowedFlag;
			NoPriceChangeFlag = AdOrderValues.NoPriceChangeFlag;
			
			ReturnValue = true;
		}
		// Return
		return ReturnValue;
	} //end

	/**
	 * Returns the id whose cached price range has the highest maximum. The result is 0 if the list
	 * is empty or holds only zero ids, unknown ids, or ranges with a maximum of 0 or less. Only a
	 * strictly larger maximum replaces the current pick, so ties keep the earlier id. For example,
	 * ids [5, 7] with maxima 100 and 250 give 7, and [5, 9] with both at 100 give 5.
	 */
	public int determineHighestPriceRangeForListOfPriceRanges(List aPriceRangeIdList)
	{
		double aHighestMaximumValue = 0.0;
		int aHighestRangeId = 0;
		int aReturnId = 0;
		
		Iterator aList_it = aPriceRangeIdList.iterator();
		
		while (aList_it.hasNext())
		{
			Integer aPriceRangeId = (Integer) aList_it.next();
										
			if (aPriceRangeId.intValue() != 0)
			{
				AoPriceRange aPriceRange = AoPriceRangeFactory.findByIdInCache(aPriceRangeId); 			
				if (aPriceRange != null)
				{
					if (aPriceRange.getMaximum() > aHighestMaximumValue)
					{					
						aHighestMaximumValue = aPriceRange.getMaximum();
						aHighestRangeId = aPriceRangeId;
					}
				}	
			}		
		}	
		
		return aHighestRangeId;
	}

	/**
	 * Collects each ad's price range from its text, using the order customer's currency symbol and
	 * separators, and returns the highest one. priceRangeId is overwritten for each ad along the
	 * way; SetCorbaValues then replaces it with the returned value.
	 */
	private int determineHighestPriceRangeIdForAllAds()
	{		
		Iterator aList_it = adList.iterator();
		List aPriceRangeIdList = new ArrayList();
				
		while (aList_it.hasNext()) 
		{
			Ad aAd = (Ad) aList_it.next();
			// The separators and symbol come from the order customer on every pass, so
			// orderCustomer must be set before a push that derives the price range.
			String aNumericSeparator = InternationalizationSupport.getNumericSeparator(orderCustomer);
			String aDecimalSeparator = InternationalizationSupport.getDecimalSeparator(orderCustomer);
			String aCurrencySymbol = InternationalizationSupport.getCurrencySymbol(orderCustomer);

			priceRangeId = aAd.determinePriceRangeIdForAdText(aCurrencySymbol, aNumericSeparator, aDecimalSeparator);
			if (priceRangeId != 0)
			{
				aPriceRangeIdList.add(new Integer(priceRangeId));
			}
		}
		
		return determineHighestPriceRangeForListOfPriceRanges(aPriceRangeIdList);
	}

	/**
	 * SetCorbaValues()
	 * Set local member values into corba and execute SetData
	 */
	public boolean SetCorbaValues(){
		// Read-modify-write push. It fetches the current server struct, overwrites the fields the
		// client owns and sends the struct back with SetData, so server-owned fields keep their
		// server values. Returns false when there is no reference, GetData fails or SetData fails.
		boolean ReturnValue = false;
		if(corbaAdOrder != null){
			CoAdOrderValue_s AdOrderValues = null;
			try{
				AdOrderValues = corbaAdOrder.GetData();
			}catch(COMM_FAILURE e){
				System.err.println("AdOrder::SetCorbaValues(): caught CORBA COMM exception on call to corbaAdOrder::GetData()");
				return ReturnValue;
			}catch(UNKNOWN e){
				System.err.println("AdOrder::SetCorbaValues(): caught CORBA UNKNOWN exception on call to corbaAdOrder::GetData()");
				return ReturnValue;
			}catch(SystemException e){
                                commonDisplayException(e);
				System.err.println("AdOrder::SetCorbaValues(): caught CORBA generic exception on call to corbaAdOrder::GetData()");
				return ReturnValue;
			}catch(java.lang.Throwable e){
				System.err.println("AdOrder::SetCorbaValues(): caught some other exception on call to corbaAdOrder::GetData()");
				return ReturnValue;
			}
			// Set
			AdOrderValues.AdOrderNumber = AdOrderNumberStr;
			AdOrderValues.CopyFromOrderNumber = CopyFromOrderNumberStr;
			AdOrderValues.AdOrderStatusCode = AdOrderStatusCodeStr;
			AdOrderValues.CreditStatus = CreditStatus;
			AdOrderValues.PaymentMethodCode = PaymentMethodCode;
			AdOrderValues.ExternalOrderStatus = ExternalOrderStatus;
			AdOrderValues.ExternalOrderNotes = eoNotes;
			AdOrderValues.ExternalOrderReasonIdString = eoReasonId;
			AdOrderValues.RepName = repName;
			AdOrderValues.QueueName = queueName;
			AdOrderValues.PromotionCode = promotionCode;
			AdOrderValues.OrderSource = orderSource;
			AdOrderValues.CATClusterName = catCluster;
			AdOrderValues.CATCodeName = catCode;
			
			AdOrderValues.ReceiptRequestedFlag = receiptRequestedFlag;

			AdOrderValues.BlindBoxId = blindBoxId;
			AdOrderValues.DeadlineMinutesOffset = deadlineMinutesOffset;
			AdOrderValues.PlacedBy = orderPlacedBy;
			AdOrderValues.PackageId = packageId;	
			AdOrderValues.OrderNotes = orderNotes;
			AdOrderValues.KillReasonCode = killReasonCode;	
			
			AdOrderValues.QuoteFlag = quoteFlag;
			AdOrderValues.QuoteExpiredFlag = quoteExpiredFlag;
			AdOrderValues.QuoteToOrderFlag = quoteToOrderFlag;
			AdOrderValues.QuoteToOrderChg = quoteToOrderChg;
			AdOrderValues.PreviousQueueName = prevQueueName;
			AdOrderValues.NumberDaysQuoteExpire = numDaysQuoteExpire;
			
			AdOrderValues.RerateNotAllowedFlag = RerateNotAllowedFlag;
			AdOrderValues.NoPriceChangeFlag = NoPriceChangeFlag;

			// Reverses the encoding applied in GetCorbaValues.
			AdOrderValues.OrderInvoiceText = CorbaStringEncoder.unEncodeCorbaString(orderInvoiceText);


			// If user wants us to look at the matter and set it on their behalf then...
			if (_theSetPriceRangeFromAdText)
			{
				priceRangeId = determineHighestPriceRangeIdForAllAds();
			}
			AdOrderValues.PriceRangeId = priceRangeId;
			AdOrderValues.AllowEditingAdbaseEFlag = AllowEditingAdbaseEFlag;

			ReturnValue = true;
			try{
				// ReturnValue is set to true before SetData, and any exception resets it. The
				// pending external document is sent only after SetData returns, and its own result
				// does not affect ReturnValue.
				corbaAdOrder.SetData(AdOrderValues);
				// Setting document data needs to be done when this object attempts to save its state			
				SetExternalDocumentData();									
			}catch(CoAdOrderDataMissingException e){
				System.err.println("AdOrder::SetCorbaValues():  caught AdOrderDataMissingException on call to corbaAdOrder.SetData()");
				ReturnValue = false;
			}catch(COMM_FAILURE e){
				System.err.println("AdOrder::SetCorbaValues():  caught CORBA COMM exception on call to corbaAdOrder.SetData()");
				ReturnValue = false;
			}catch(UserException e){
				System.err.println("AdOrder::SetCorbaValues(): caught CORBA generic USER exception on call to corbaAdOrder::SetData()");
				ReturnValue = false;
			}catch (SystemException e){
				System.err.println("AdOrder::SetCorbaValues(): caught CORBA generic exception on call to corbaAdOrder::SetData()");
                                commonDisplayException(e);
				ReturnValue = false;
			}catch (java.lang.Throwable e){
				System.err.println("AdOrder::SetCorbaValues():  caught some other type of exception on call to corbaAdOrder.SetData()");
				ReturnValue = false;
			}
		}
		// All Done
		return ReturnValue;
	} //end

	// Set the order customer type
	public void setOrderCustomerType(String customerType){
		// Handle bad corba entity
		if(corbaAdOrder != null){
			try{
				// Failures are only logged; the caller gets no indication of them.
				corbaAdOrder.SetOrderCustomerType(customerType);
			}catch( SystemException e){
				System.err.println("AdOrder:setOrderCustomerType():  caught generic CORBA SYSTEM exception on call to corbaAdOrder:SetCustomerType()");
                                commonDisplayException(e);
			}catch( java.lang.Throwable e){
				System.err.println("AdOrder:setOrderCustomerType():  caught generic exception on call to corbaAdOrder:SetCustomerType()");
			}
		}
	}

	// Set the order company
	public boolean setOrderCompany(String companyName){
		// Flag
		boolean aResult = false;
		// Check validity of arguments
		if(corbaAdOrder != null && companyName != null){
			try{
                                // Remove whitespace from company name
				String aCompanyNameStr = companyName.trim();
				// The trimmed name is sent. The result is false when there is no order, the name
				// is null or the call throws.
				aResult = corbaAdOrder.SetOrderCompany(aCompanyNameStr);
			}catch( SystemException e){
				System.err.println("AdOrder:setOrderCompany():  caught generic CORBA SYSTEM exception on call to corbaAdOrder:SetOrderCompany()");
                                commonDisplayException(e);
			}catch( java.lang.Throwable e){
				System.err.println("AdOrder:setOrderCompany():  caught generic exception on call to corbaAdOrder:SetOrderCompany()");
			}
		}
		// Return
		return aResult;
	} //end

	// Generate a payment by credit card id
	public boolean generatePaymentByCreditCardId( String creditCardId, boolean deferred_b){
		// Sends the card id in encrypted form and returns the server's result. On a
		// CoGenericErrorException, the error code is kept in paymentStatus for getPaymentStatus.
		// Other exceptions return false and leave paymentStatus unchanged.
		WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("AdOrder::generatePaymentByCreditCardId() entered ");
		boolean retval = true;


		// The card id is encrypted with WebCryptoManager first, and only the encrypted string is
		// passed to the server.
		try{
			// Get Encrypted credit card data
			String aEncryptedCreditCardId_s = WebCryptoManager.encryptData(creditCardId);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("AdOrder::generatePaymentByCreditCardId(): BEFORE calling GeneratePaymentByCreditCard() in CORBA");			
			
			// Generate payment		
			retval = corbaAdOrder.GeneratePaymentByCreditCard(aEncryptedCreditCardId_s, deferred_b);
		} catch( CoGenericErrorException e) {
			this.paymentStatus = e.UserDefinedErrorCode;
			System.err.println(e.getMessage());
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).error("AdOrder::generatePaymentByCreditCardId(): Error Code: " + paymentStatus + " Reason: " + e.Reason);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).error("Reason: " + e.Reason);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).error("Cause: " + e.getCause());
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).error("Message: " + e.getMessage());
			e.printStackTrace();
			retval = false;
		} catch(UserException e){
			System.err.println("AdOrder::generatePaymentByCreditCardId(): caught CORBA generic USER exception on call to corbaAdOrder::GeneratePaymentByCreditCard()");
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).error("AdOrder::generatePaymentByCreditCardId(): caught CORBA generic USER exception on call to corbaAdOrder::GeneratePaymentByCreditCard()");
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(e.getMessage());
			return false;		
		}catch( SystemException e){
			System.err.println("AdOrder::generatePaymentByCreditCardId(): caught CORBA generic SYSTEM exception on call to corbaAdOrder::GeneratePaymentByCreditCard()");
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).error("AdOrder::generatePaymentByCreditCardId(): caught CORBA generic SYSTEM exception on call to corbaAdOrder::GeneratePaymentByCreditCard()");
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(e.getMessage());
			commonDisplayException(e);
			return false;
					
		}catch( java.lang.Throwable e){
			System.err.println("AdOrder::generatePaymentByCreditCardId(): caught generic exception on call to corbaAdOrder::GeneratePaymentByCreditCard()");
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).error("AdOrder::generatePaymentByCreditCardId(): caught generic exception on call to corbaAdOrder::GeneratePaymentByCreditCard()");
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(e.getMessage());
			return false;
		}
		return retval;
	} //end

	// Translate ORM External Order Status enum to AdOrder Direct enum
	static public ExternalOrderStatusEnum TranslateExternalOrderStatus(int aStatusVal){
		switch(aStatusVal){
			case EOSTSTUS_Needs_Review:
				return ExternalOrderStatusEnum.EOStatus_Needs_Reviewed;
			case EOSTSTUS_Approved:
				return ExternalOrderStatusEnum.EOStatus_Approved;
			case EOSTSTUS_Declined:
				return ExternalOrderStatusEnum.EOStatus_Declined;
			default:
				return ExternalOrderStatusEnum.EOStatus_Undefined;
		}
	} //end

	// Translate AdOrder Direct External Order Status enum to ORM enum
	static public int TranslateExternalOrderStatus(ExternalOrderStatusEnum aStatusVal){
		// Inverse mapping through the enum's int value; any status not listed maps to
		// EOSTSTUS_Undefined.
		switch(aStatusVal.value()){
			case ExternalOrderStatusEnum._EOStatus_Needs_Reviewed:
				return EOSTSTUS_Needs_Review;
			case ExternalOrderStatusEnum._EOStatus_Approved:
				return EOSTSTUS_Approved;
			case ExternalOrderStatusEnum._EOStatus_Declined:
				return EOSTSTUS_Declined;
			default:
				return EOSTSTUS_Undefined;
		}
	} //end

	// Kill adorder
	public boolean KillAdOrder(String aKillReasonId){
		// Kills the order on the server now with the given reason and logs the outcome. Returns
		// false when there is no order, the server refuses or the call throws. Local fields such
		// as the kill date change only after a later pull.
		boolean retval = true;
		
		if(corbaAdOrder == null){
			retval = false;
		}else{
			try{
				retval = corbaAdOrder.KillAdOrder(aKillReasonId);

				if(retval == false)
				{
                                     WebBaseLoggerFactory.getInstance().getLogger(getClass()).info("[AdOrder::KillAdOrder] Had a problem KILLING Ad Order # " + getAdOrderNumberStr());
				}
				else
				{
				     WebBaseLoggerFactory.getInstance().getLogger(getClass()).info("[AdOrder::KillAdOrder] Ad Order # " + getAdOrderNumberStr() +
				     	" was successfully KILLED : " + getAdOrderNumberStr());
				}
			}catch(SystemException e){
				System.err.println("AdOrder::KillAdOrder(): caught CORBA generic SYSTEM exception on call to corbaAdOrder::KillAdOrder()");
                commonDisplayException(e);
				retval = false;
			}catch(java.lang.Throwable e){
				System.err.println("AdOrder::KillAdOrder(): caught generic exception on call to corbaAdOrder::KillAdOrder()");
				retval = false;
			}
		}
		// Return
		return retval;
	} //end

	// Kill adorder
	public boolean KillAdOrder(GregorianCalendar aKillDate, String aKillReasonId){
		// Schedules the kill for a given date instead of now. The date is converted before the
		// null check.
		CoDateTime_s aCorbaKillDate = CorbaDateConverter.convertGregorian2Corba(aKillDate);

		boolean retval = false;
		if(corbaAdOrder == null){
			retval = false;
		}else{
			try{
				retval = corbaAdOrder.KillAdOrderForFutureDate(aCorbaKillDate, aKillReasonId);
				if(retval == false) {
                                     WebBaseLoggerFactory.getInstance().getLogger(getClass()).info("[AdOrder::KillAdOrder] Had a problem KILLING Ad Order # " + getAdOrderNumberStr());
				} else {
				     WebBaseLoggerFactory.getInstance().getLogger(getClass()).info("[AdOrder::KillAdOrder] Ad Order # " + getAdOrderNumberStr() +
				     	" was successfully KILLED : " + getAdOrderNumberStr());
				}
			}catch(SystemException e) {
				System.err.println("AdOrder::KillAdOrder(): caught CORBA generic SYSTEM exception on call to corbaAdOrder::KillAdOrderForFutureDate()");
                                commonDisplayException(e);
				retval = false;
			}catch(java.lang.Throwable e) {
				System.err.println("AdOrder::KillAdOrder: Received an exception during the KillAdOrderForFutureDate operation");
				retval = false;
			}
		}

		// Return
		return retval;
	} //end

	/**
	 * Converts the server's list of allowed future kill dates into DateObjects, in server order.
	 * It needs a remote order, and a failed call reaches the caller as an exception.
	 */
	public List DeterminePossibleFutureKillDates(){
		List aReturnList = new ArrayList();
		CoDateTime_s[] aFKillDateList = corbaAdOrder.DeterminePossibleFutureKillDates();
		for(int aIndex = 0;aIndex < aFKillDateList.length;aIndex++){
			GregorianCalendar aFutureKillDate = CorbaDateConverter.convertCorba2Gregorian(aFKillDateList[aIndex]);
			DateObject aDateObject = new DateObject(aFutureKillDate);
			aReturnList.add(aDateObject);
		}
		return aReturnList;
	}

    /**
     * Sends the first ad's photo links and its photo charge material to the server. Links are
     * stripped of the configured prefix, and the material is picked by photo count and charged per
     * photo or once. Returns false with no server call when there is no order, there are no ads,
     * or no material matches the count.
     */
    public boolean UpdateOrderPhotoValues()
    {
        boolean retval = true;

        if ((corbaAdOrder == null) || (adList.size() == 0))
            return false;

        // Cleared first so that a failed run leaves no stale material behind.
        photoMaterial = null;

        ArrayList photoWebLinks = new ArrayList();

        Iterator aList_it = adList.iterator();

        Ad adWithPhotos = null;
        // Only the first ad's photos and charge definition are used. adList is non-empty here, so
        // adWithPhotos is always set.
        if(aList_it.hasNext())
        {
            adWithPhotos = (Ad) aList_it.next();
            photoWebLinks.addAll( adWithPhotos.getAllPhotoWebLinks() );
        }

        // Get the photo get charge materials
        String[] allPhotoChargeMaterials = (String[])adWithPhotos.getPhotoChargeDefintion().getPhotoMaterialNames().toArray(new String[0]);

        String[] newUrlList = new String[ photoWebLinks.size() ];
        int urlCount = 0;

        Iterator theIterator = photoWebLinks.iterator();

        while(theIterator.hasNext())
        {
            IpixImageInfo tmpInfo = (IpixImageInfo)theIterator.next();

            String tmpString = tmpInfo.getUrl();

            ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");

            int theIndex;

            try
            {
                // Everything up to and including the first occurrence of the Ipix.UrlPrefix
                // property is cut off; with prefix PFX/, the link PFX/a/b.jpg becomes a/b.jpg. A
                // missing property leaves the link whole because the exception is swallowed.
                String ipixUrlPrefix = resources.getString("Ipix.UrlPrefix");

                if ((theIndex = tmpString.indexOf(ipixUrlPrefix)) != -1)
                {
                    theIndex += ipixUrlPrefix.length();
                    tmpString = tmpString.substring(theIndex);
                }
            }
            catch (Exception ex)
            {
            }

            newUrlList[urlCount] = tmpString;

            urlCount++;
        }

        // Now update the CORBA server with the IPIX charge information
        CoAdOrderIpixValue_s ipixData = new CoAdOrderIpixValue_s();

        ipixData.IpixHotLinkList = newUrlList;
        ipixData.PhotoMaterialList = allPhotoChargeMaterials;

        // With no photos, an empty material with quantity 0 is sent along with the empty link
        // list.
        if (urlCount == 0)
        {
            ipixData.IpixMaterialName = "";
            ipixData.IpixMaterialQty = 0.0;
        }
        else
        {
            IpixPhotoChargeDefinition photoChargeDef = adWithPhotos.getPhotoChargeDefintion();

            // The charge definition picks a material for this many photos. If it finds none, the
            // method fails without calling the server.
            photoMaterial = photoChargeDef.getPhotoMaterial( urlCount );

            if (photoMaterial != null)
            {
                ipixData.IpixMaterialName = photoMaterial.getName();

                // Per-photo materials are charged once per link, so 4 links give quantity 4.0;
                // other materials are charged 1.0.
                if (photoMaterial.getPerPhoto())
                    ipixData.IpixMaterialQty = urlCount;
                else
                    ipixData.IpixMaterialQty = 1.0;
            }
            else
            {
                retval = false;
            }
        }

        if (retval)   // if no error yet
        {
            try
            {
                corbaAdOrder.UpdateIpixData(ipixData);
            }
            catch (SystemException e)
            {
                System.err.println("AdOrder::UpdateIpixOrderValues(): caught CORBA generic SYSTEM exception on call to corbaAdOrder::UpdateIpixData()");
                commonDisplayException(e);
                retval = false;
            }
            catch(java.lang.Throwable e)
            {
                System.err.println("AdOrder::UpdateIpixOrderValues(): caught generic exception on call to corbaAdOrder::UpdateIpixData()");
                retval = false;
            }
        }

        return retval;
    }
    	
	/**
	 * Older photo charging. It needs a remote order, at least one ad, both material names and a
	 * positive basic count, and otherwise returns false at once. It strips the URL prefix as
	 * UpdateOrderPhotoValues does. It then chooses the extra material when the first ad has more
	 * photos than the basic count, and the basic material otherwise.
	 */
	public boolean UpdateIpixOrderValuesLegacy()
	{
		boolean retval = true;
		
		if ((corbaAdOrder == null) ||
		    (adList.size() == 0) ||
		    (ipixBasicMaterial.length() <= 0) ||
		    (ipixExtraMaterial.length() <= 0) ||
		    (ipixBasicRateCount <= 0))
			return false;
			
		ArrayList ipixWebLinks = new ArrayList();
		
		Iterator aList_it = adList.iterator();
		if(aList_it.hasNext()) 
		{
			Ad aAd = (Ad) aList_it.next();
			ipixWebLinks.addAll(aAd.getAllIpixWebLinks());
		}
		
		String[] newUrlList = new String[ipixWebLinks.size()];
			
		String ipixMaterialName = "";
		int urlCount = 0;
		
		Iterator theIterator = ipixWebLinks.iterator();
		while( theIterator.hasNext() ) 
		{
			IpixImageInfo tmpInfo = (IpixImageInfo)theIterator.next();
			
			String tmpString = tmpInfo.getUrl();
			
			ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
			
			int theIndex;
			
			try
			{
				String ipixUrlPrefix = resources.getString("Ipix.UrlPrefix");
				
				if ((theIndex = tmpString.indexOf(ipixUrlPrefix)) != -1)
				{
					theIndex += ipixUrlPrefix.length();
					tmpString = tmpString.substring(theIndex);
				}
			}
			catch (Exception ex)
			{
			}
			
			newUrlList[urlCount] = tmpString;
		
			urlCount ++;
		}

		// With a basic count of 3, five photos use the extra material and two use the basic one;
		// zero photos send an empty name.
		if (urlCount == 0)
			ipixMaterialName = "";
		else if ((urlCount > 0) && (urlCount > ipixBasicRateCount))
			ipixMaterialName = ipixExtraMaterial; //this.ipixExtraMaterial is the name of the material of the ExtraPhotoAd
		else
			ipixMaterialName = ipixBasicMaterial; //this.ipixBasicMaterial is the name of the material of the BasicPhotoAd
				
		// Now update the CORBA server with the IPIX charge information
		CoAdOrderIpixValue_s ipixData = new CoAdOrderIpixValue_s();
		
		ipixData.IpixMaterialName = ipixMaterialName;
		// The quantity is always 1.0 here, and no photo material list is sent, unlike
		// UpdateOrderPhotoValues.
		ipixData.IpixMaterialQty = 1.0;
		ipixData.IpixHotLinkList = newUrlList;
		ipixData.PhotoMaterialList = new String[0];
				
		try
		{
			corbaAdOrder.UpdateIpixData(ipixData);
		}
		catch (SystemException e) 
		{
			System.err.println("AdOrder::UpdateIpixOrderValuesLegacy(): caught CORBA generic SYSTEM exception on call to corbaAdOrder::UpdateIpixData()");
			commonDisplayException(e);
			retval = false;
		}
		catch(java.lang.Throwable e) 
		{
			System.err.println("AdOrder::UpdateIpixOrderValuesLegacy(): caught generic exception on call to corbaAdOrder::UpdateIpixData()");
			retval = false;
		}
		
		return retval;
	}
    	
    // Verify Customer Credit
    public long checkCustomerCredit(double orderCost)
    {
		// Returns the server's credit-check code for the given cost, or 0 when the call fails.
		long aReturnValue = 0;
    	
    try
    {
        aReturnValue = corbaAdOrder.CreditCheck(orderCost);
    }
    catch(SystemException e)
    {
       System.err.println("AdOrder::checkCustomerCredit(): received generic CORBA SYSTEM exception on call to corbaAdOrder.CreditCheck()");
       commonDisplayException(e);
    }
    catch(java.lang.Throwable e)
    {
       System.err.println("AdOrder::checkCustomerCredit(): received generic exception on call to corbaAdOrder.CreditCheck()");
    }
    
    return aReturnValue;
    } //end


	// Return the AD ORDER NUMBER
	public String getAdOrderNumberStr(){
		// All done
		return AdOrderNumberStr;
	} //end
	// Set the AD ORDER NUMBER
	public void setAdOrderNumberStr(String theValue){
		AdOrderNumberStr = theValue;
		// All done
		return;
	} //end


	// Return the Copy From ORDER NUMBER 
	public String getCopyFromOrderNumberStr(){
		// All done
		return CopyFromOrderNumberStr;
	} //end
	// Set the Copy From ORDER NUMBER 
	public void setCopyFromOrderNumberStr(String theValue){
		// Protect against null value
		CopyFromOrderNumberStr = (theValue != null) ? theValue : "";
		// All done
		return;
	} //end


	/**
	 * True only for an order that names a source order and is in COPY_RENEW mode. A full copy with
	 * an edit document is not treated as a renewal.
	 */
	public boolean isRenewedOrder() {
	   return CopyFromOrderNumberStr != null && CopyFromOrderNumberStr.length() > 0 &&
	   	_copyMode == COPY_RENEW;
	}


	// ADORDER ID
	public String getAdOrderIdStr(){
		// All done
		return AdOrderIdStr;
	} //end
	// Set the AD ORDER ID 
	public void setAdOrderIdStr(String theValue){
		AdOrderIdStr = theValue;
		// All done
		return;
	} //end


	// EstimatedPrice
	public double getAdOrderCost(){
		// All done
		return adOrderCost;
	} //end
	// Set the COST
	public void setAdOrderCost(double theValue){
		// Changes only the local value, because SetCorbaValues does not send costs.
		adOrderCost = theValue;
		// All done
		return;
	} //end


	// GrossPrice
	public double getAdOrderGrossCost(){
		// All done
		return adOrderGrossCost;
	} //end
	// Set the GROSS COST
	public void setAdOrderGrossCost(double theValue){
		adOrderGrossCost = theValue;
		// All done
		return;
	} //end


        public double getAdOrderCostNotIncludingTax() {
                return adOrderCostNotIncludingTax;
        }
        public void setAdOrderCostNotIncludingTax(double aValue) {
                adOrderCostNotIncludingTax = aValue;
        }

        public double getAdOrderTaxAmount() {
                return adOrderTaxAmount;
        }
        public void setAdOrderTaxAmount(double aValue) {
                adOrderTaxAmount = aValue;
        }


	// Dates
	// Return the CREATE DATE of the ORDER
	public GregorianCalendar getOrderCreateDate(){
		// All done
		return orderCreateDate;
	} //end

	// Set the CREATE DATE of the ORDER
	public void setOrderCreateDate(GregorianCalendar theValue){
		orderCreateDate = theValue;
		// All done
		return;
	} //end


	// Return the EXPIRE DATE of the ORDER
	public GregorianCalendar getOrderExpireDate(){
		// All done
		return orderExpireDate;
	} //end
	// Set the EXPIRE DATE of the ORDER
	public void setOrderExpireDate(GregorianCalendar theValue){
		orderExpireDate = theValue;
		// All done
		return;
	} //end


	// Return the KILL DATE of the ORDER
	public GregorianCalendar getOrderKilledDate(){
		// All done
		return orderKilledDate;
	} //end
	// Set the KILL DATE of the ORDER
	public void setOrderKilledDate(GregorianCalendar theValue){
		orderKilledDate = theValue;
		// All done
		return;
	} //end


	// Return the LAST EDIT DATE of the ORDER
	public GregorianCalendar getOrderLastEditDate(){
		// All done
		return orderLastEditDate;
	} //end
	// Set the LAST EDIT DATE of the ORDER
	public void setOrderLastEditDate(GregorianCalendar theValue){
		orderLastEditDate = theValue;
		// All done
		return;
	} //end


	// Return the RUN DATE LAST of the ORDER
	public GregorianCalendar getOrderRunDateLast(){
		// All done
		return orderRunDateLast;
	} //end

	// Return the RUN DATE FIRST of the ORDER
	public GregorianCalendar getOrderRunDateFirst(){
		// All done
		return orderRunDateFirst;
	} //end

	// set the IPIX basic rate photo qualification material
	public void setIpixBasicMaterial(String theValue) {
		// Used only by UpdateIpixOrderValuesLegacy, which refuses to run while this is empty.
		ipixBasicMaterial = theValue;
	} //end

	// return the IPIX basic rate photo qualification material
	public String getIpixBasicMaterial() {
		return ipixBasicMaterial;
	} //end

	// set the IPIX extra rate photo charge material
	public void setIpixExtraMaterial(String theValue) {
		ipixExtraMaterial = theValue;
	} //end

	// return the IPIX extra rate photo charge material
	public String getIpixExtraMaterial() {
		return ipixExtraMaterial;
	} //end

	// set the IPIX basic rates count, e.g. the number of at no cost photos on the advertisement
	public void setIpixBasicRateCount(int theValue) {
		// In UpdateIpixOrderValuesLegacy, photos up to this count are charged with the basic
		// material; a value of 0 or less makes that method fail.
		ipixBasicRateCount = theValue;
	} //end

	// return the IPIX basic rate count
	public int getIpixBasicRateCount() {
		return ipixBasicRateCount;
	} //end







	// Status
	// Return AdOrder Status
	public String getAdOrderStatusCodeStr(){
		// All done
		return AdOrderStatusCodeStr;
	} //end
	// Set AdOrder Status
	public void setAdOrderStatusCodeStr(String theValue){
		// Sent as AdOrderStatusCode on the next SetCorbaValues; setDefaultValues starts it at
		// Ready.
		AdOrderStatusCodeStr = theValue;
		// All done
		return;
	} //end


	// Return the CREDIT STATUS of the ORDER
	public int getCreditStatus(){
                // All done
		return CreditStatus;
	} //end
	// Set the CREDIT STATUS of the ORDER
	public void setCreditStatus(int theValue){
		CreditStatus = theValue;
                // All done
		return;
	} //end


	// Return the Payment Method for the ORDER
	public String getPaymentMethodCode(){
                // All done
		return PaymentMethodCode;
	} //end
	// Set the Payment Method for the ORDER
	public void setPaymentMethodCode(String theValue){
		PaymentMethodCode = theValue;
		// All done
		return;
	} //end


	// External Order Status
	// Return the EXTERNAL ORDER STATUS
	public ExternalOrderStatusEnum getExternalOrderStatus(){
		// All done
		return ExternalOrderStatus;
	} //end
	// Set the EXTERNAL ORDER STATUS
	public void setExternalOrderStatus(ExternalOrderStatusEnum theValue){
		ExternalOrderStatus = theValue;
		// All done
		return;
	}

	// Return the first ad of the order
	public Ad getAd(){
		// Returns the first ad, or null when the order has none. The photo methods also treat the
		// first ad as the one that carries the photos.
		if(adList.size() > 0){
			return (Ad) adList.get(0);
		}
		return null;
	} //end



	/*******************************/
	// EXTERNAL ORDER PAYOR INTERFACE
	public OrderCustomersInformation getOrderCustomersRecord(int aType) {
		// Finds the first record whose flags match the role: payor only (paid, not ordered),
		// orderer only (ordered, not paid) or orderer-payor (both). Returns null when nothing
		// matches or the role is unknown.
		OrderCustomersInformation aRecord = null;
		boolean found_b = false;

		Iterator theIterator = orderCustomersInformationList.iterator();
		while((theIterator.hasNext()) && !found_b) {
			OrderCustomersInformation tmpRecord = (OrderCustomersInformation) theIterator.next();


                        switch(aType) {
                           case OrderingCustomersTypeEnum._PrimaryPayorType:
                              if((tmpRecord.getPayedBy()) && (!tmpRecord.getOrderedBy())){
                                 aRecord = tmpRecord;
                                 found_b = true;
                              }
                              break;
                           case OrderingCustomersTypeEnum._PrimaryOrdererType:
                              if((!tmpRecord.getPayedBy()) && (tmpRecord.getOrderedBy())) {
                                 aRecord = tmpRecord;
                                 found_b = true;
                              }
                              break;
                           case OrderingCustomersTypeEnum._PrimaryOrdererPayorType:
                              if((tmpRecord.getPayedBy()) && (tmpRecord.getOrderedBy())) {
                                 aRecord = tmpRecord;
                                 found_b = true;
                              }
                              break;
                           default:
                        }
		}
                return aRecord;
        }

	/**
	 * Returns the record for a role and creates it from the defaults when it is missing. A missing
	 * payor or orderer gets its default record, which is also stored in the list. A missing
	 * orderer-payor first falls back to an existing payor-only record, returned as it is. Only
	 * when that is absent too is the orderer-payor default stored and returned.
	 */
	public OrderCustomersInformation SelectOrderCustomersRecord(int aType){
           OrderCustomersInformation aRecord = getOrderCustomersRecord(aType);
           boolean aReplaceRecordFlag = false; /* This happens only when a default value is created */
           if (aRecord == null) {
                   aReplaceRecordFlag = true;

                   switch(aType) {
                      case OrderingCustomersTypeEnum._PrimaryPayorType:
                         aRecord = payorCustomersInformation;
                         break;
                      case OrderingCustomersTypeEnum._PrimaryOrdererType:
                         aRecord = orderCustomersInformation;
                         break;
                      case OrderingCustomersTypeEnum._PrimaryOrdererPayorType:
                         aRecord = getOrderCustomersRecord(OrderingCustomersTypeEnum._PrimaryPayorType);
                         if (aRecord != null) {
                            aReplaceRecordFlag = false;
                            break;
                         }
                         //If Payor was not defined, force to ordererpayor
                         aRecord = orderPayorCustomersInformation;
                         break;
                      default:
                         break;
                   }

                  // For the known roles the lookup above found no match, so
                  // SetOrderCustomersRecord appends the default to the list.
                  if (aReplaceRecordFlag)
                     SetOrderCustomersRecord(aType, aRecord);
           }

           // All done
           return aRecord;
        }


       /**
        * Rebuilds the local records from the server. The loop uses the count the server returns
        * rather than the holder's array length. Clearing first also drops any defaults that
        * SelectOrderCustomersRecord added.
        */
       private void UpdateOrderCustomerValuesFromCORBA() {

           orderCustomersInformationList.clear();
    	   CoOrderCustomerValueList_tHolder aListHolder = new CoOrderCustomerValueList_tHolder();

           int aCount = corbaAdOrder.GetAllOrderCustomerInformation_ex(aListHolder);
           for (int aIndex = 0; aIndex < aCount; aIndex++)
    	   {
			   CoOrderCustomerValue_s aCorbaRecord = aListHolder.value[aIndex];
                           OrderCustomersInformation aCustomerInformationRecord =
                                   CorbaValue2OrderCustomersInformation(aCorbaRecord);
                           // Add it to the list
                           orderCustomersInformationList.add(aCustomerInformationRecord);
			}
        }


        /**
         * Replaces the first record that matches the role's flags with aRecord, or appends aRecord
         * when none matches. The match uses the flags of the record already in the list, not those
         * of aRecord.
         */
        private void SetOrderCustomersRecord(int aType, OrderCustomersInformation aRecord) {
           Iterator theIterator = orderCustomersInformationList.iterator();
		   boolean found_b = false;
           int index = 0; /* Index will store each position from [0..n] */
		   while((theIterator.hasNext()) && !found_b){
			OrderCustomersInformation tmpRecord = (OrderCustomersInformation) theIterator.next();

                        switch(aType) {
                           case OrderingCustomersTypeEnum._PrimaryPayorType:
                              if((tmpRecord.getPayedBy()) && (!tmpRecord.getOrderedBy())) {
                                 // List.set does not change the list's structure, so the running
                                 // iterator stays valid.
                                 orderCustomersInformationList.set(index, aRecord);
                                 found_b = true;
                              }
                              break;
                           case OrderingCustomersTypeEnum._PrimaryOrdererType:
                              if((!tmpRecord.getPayedBy()) && (tmpRecord.getOrderedBy())) {
                                 orderCustomersInformationList.set(index, aRecord);
                                 found_b = true;
                              }
                              break;
                           case OrderingCustomersTypeEnum._PrimaryOrdererPayorType:
                              if((tmpRecord.getPayedBy()) && (tmpRecord.getOrderedBy())) {
                                 orderCustomersInformationList.set(index, aRecord);
                                 found_b = true;
                              }
                              break;
                           default:
                        }
                        index ++; /* increase counter */
                }

                if (!found_b)
                   orderCustomersInformationList.add(aRecord);
         }



	/**
     * InternalUpdateOrderCustomersValues() - refreshes the local order customer records from the CORBA server.
     */
    private void InternalUpdateOrderCustomersValues()
    {
            // Refreshes each local record from the server by role, chosen from the record's own
            // flags; records with neither flag are left alone. The first failure stops the refresh
            // and is logged, and records already refreshed keep their new values.
            if (corbaAdOrder != null)
            {

            	try {

			Iterator theIterator = orderCustomersInformationList.iterator();
			while((theIterator.hasNext())) {
                           OrderCustomersInformation tmpRecord = (OrderCustomersInformation) theIterator.next();


				if (tmpRecord.getOrderedBy() &&
                                    tmpRecord.getPayedBy()){

                                    CoOrderCustomerValue_s aOrdererPayorCORBAValue = null;
                                    aOrdererPayorCORBAValue = corbaAdOrder.GetOrderCustomerInformation_ex(OrderingCustomersTypeEnum.PrimaryOrdererPayorType);

                                    OrderCustomersInformation aRec = CorbaValue2OrderCustomersInformation(aOrdererPayorCORBAValue);
                                    SetOrderCustomersRecord(OrderingCustomersTypeEnum._PrimaryOrdererPayorType, aRec);

                       	        }
                       	        else
                                if (tmpRecord.getOrderedBy() &&
                                     !tmpRecord.getPayedBy()){

                                    CoOrderCustomerValue_s aOrdererCORBAValue = null;
                                    aOrdererCORBAValue = corbaAdOrder.GetOrderCustomerInformation_ex(OrderingCustomersTypeEnum.PrimaryOrdererType);

                                    OrderCustomersInformation aRec = CorbaValue2OrderCustomersInformation(aOrdererCORBAValue);
                                    SetOrderCustomersRecord(OrderingCustomersTypeEnum._PrimaryOrdererType, aRec);

                       	        }
                       	        else
                                if (!tmpRecord.getOrderedBy() &&
                       	             tmpRecord.getPayedBy()){

                                    CoOrderCustomerValue_s aPayorCORBAValue = null;
                                    aPayorCORBAValue = corbaAdOrder.GetOrderCustomerInformation_ex(OrderingCustomersTypeEnum.PrimaryPayorType);

                                    OrderCustomersInformation aRec = CorbaValue2OrderCustomersInformation(aPayorCORBAValue);
                                    SetOrderCustomersRecord(OrderingCustomersTypeEnum._PrimaryPayorType, aRec);
                       	        }
                       }

            	} catch (Exception e) {
            		System.err.println("AdOrder::InternalUpdateCustomerValues:  Problem during GetOrderCustomerInformation_ex");
            	}

          }
     }


    /**
     * UpdateAllOrderCustomersValues() - sends all order customer records back to the CORBA server.
     */
    public boolean UpdateAllOrderCustomersValues()
    {
            // Sends all local records to the server in list order. A blank account number is first
            // filled from the order customer, and that change stays in the local record too.
            // Returns false without a reference or when the call throws.
            boolean retval = true;

            if (corbaAdOrder != null)
            {
               // The array is sized to the list, so each record fills one slot in order.
               CoOrderCustomerValue_s[] aList = new CoOrderCustomerValue_s[orderCustomersInformationList.size()];

			   Iterator theIterator = orderCustomersInformationList.iterator();
			   int index = 0;
			   while((theIterator.hasNext())) {
                  OrderCustomersInformation aRec = (OrderCustomersInformation) theIterator.next();

                  /* If Customer account number is blank, then try to use order customer */
                  if (aRec.getCustomerAccountNumber().equals("") &&
                      (orderCustomer != null)) {
                      aRec.setCustomerAccountNumber(orderCustomer.getAccountNumber());
                  }

	          aList[index] = OrderCustomersInformation2CorbaValue(aRec);
                  index ++;
               }
	       try
               {
                  corbaAdOrder.UpdateAllOrderCustomersValues(aList);
               }
               catch (Exception e)
               {
                  retval = false;
               }

            }
            else
               retval = false;

            return retval;
       }

   /**
    * Copies each field of the server struct into a new local record.
    */
   private OrderCustomersInformation CorbaValue2OrderCustomersInformation( CoOrderCustomerValue_s aCorbaRecord )
   {
           OrderCustomersInformation aToRecord = new OrderCustomersInformation();

           aToRecord.setCustomerAccountNumber(aCorbaRecord.CustomerAccountNumber);
           aToRecord.setOrderedBy(aCorbaRecord.OrderedBy);
           aToRecord.setOrderPercent(aCorbaRecord.OrderPercent);
           aToRecord.setPayedBy(aCorbaRecord.PayedBy);
           aToRecord.setPayAmount(aCorbaRecord.PayAmount);
           aToRecord.setPrimaryOrdererFlag(aCorbaRecord.PrimaryOrdererFlag);
           aToRecord.setPrimaryPayorFlag(aCorbaRecord.PrimaryPayorFlag);
           aToRecord.setPayPercent(aCorbaRecord.PayPercent);
           aToRecord.setPONumber(aCorbaRecord.PONumber);
           aToRecord.setCoOpInvoice(aCorbaRecord.CoOpInvoice);
           aToRecord.setMemoInvoice(aCorbaRecord.MemoInvoice);

           aToRecord.setNumUnitsColorOverride(aCorbaRecord.NumUnitsColorOverride);
           aToRecord.setNumUnitsSpaceOverride(aCorbaRecord.NumUnitsSpaceOverride);
           aToRecord.setNumUnitsOtherOverride(aCorbaRecord.NumUnitsOtherOverride);
           aToRecord.setPercentOverrideColorCharge(aCorbaRecord.PercentOverrideColorCharge);
           aToRecord.setPercentOverrideSpaceCharge(aCorbaRecord.PercentOverrideSpaceCharge);
           aToRecord.setPercentOverrideOtherCharge(aCorbaRecord.PercentOverrideOtherCharge);

            aToRecord.setPlacedBy(aCorbaRecord.PlacedBy);
            aToRecord.setPaymentUnits(aCorbaRecord.PaymentUnits);
            aToRecord.setUnitTypeForOverride(aCorbaRecord.UnitTypeForOverride);

            aToRecord.setPaymentMethod(aCorbaRecord.PaymentMethod);
            aToRecord.setCustomerType(aCorbaRecord.CustomerType);

            aToRecord.setCustomerName1(aCorbaRecord.CustomerName1);
            aToRecord.setCustomerName2(aCorbaRecord.CustomerName2);

            return aToRecord;
   }

   /**
    * Copies each field into a new server struct, then replaces null strings before returning it.
    */
   private CoOrderCustomerValue_s OrderCustomersInformation2CorbaValue( OrderCustomersInformation aFromRecord )
   {
	    CoOrderCustomerValue_s aCorbaRec = new CoOrderCustomerValue_s();

           aCorbaRec.CustomerAccountNumber = aFromRecord.getCustomerAccountNumber();
           aCorbaRec.OrderedBy = aFromRecord.getOrderedBy();
           aCorbaRec.OrderPercent = aFromRecord.getOrderPercent();
           aCorbaRec.PayedBy = aFromRecord.getPayedBy();
           aCorbaRec.PayAmount = aFromRecord.getPayAmount();
           aCorbaRec.PrimaryOrdererFlag = aFromRecord.getPrimaryOrdererFlag();
           aCorbaRec.PrimaryPayorFlag = aFromRecord.getPrimaryPayorFlag();
           aCorbaRec.PaymentMethod = aFromRecord.getPaymentMethod();
           aCorbaRec.PayPercent = aFromRecord.getPayPercent();
           aCorbaRec.PONumber = aFromRecord.getPONumber();
           aCorbaRec.CoOpInvoice = aFromRecord.getCoOpInvoice();
           aCorbaRec.MemoInvoice = aFromRecord.getMemoInvoice();

           aCorbaRec.NumUnitsColorOverride = aFromRecord.getNumUnitsColorOverride();
           aCorbaRec.NumUnitsSpaceOverride = aFromRecord.getNumUnitsSpaceOverride();
           aCorbaRec.NumUnitsOtherOverride = aFromRecord.getNumUnitsOtherOverride();
           aCorbaRec.PercentOverrideColorCharge = aFromRecord.getPercentOverrideColorCharge();
           aCorbaRec.PercentOverrideSpaceCharge = aFromRecord.getPercentOverrideSpaceCharge();
           aCorbaRec.PercentOverrideOtherCharge = aFromRecord.getPercentOverrideOtherCharge();

           aCorbaRec.CustomerType = aFromRecord.getCustomerType();
           aCorbaRec.PlacedBy = aFromRecord.getPlacedBy();
           aCorbaRec.PaymentUnits = aFromRecord.getPaymentUnits();
           aCorbaRec.UnitTypeForOverride = aFromRecord.getUnitTypeForOverride();
           aCorbaRec.CustomerName1 = aFromRecord.getCustomerName1();
           aCorbaRec.CustomerName2 = aFromRecord.getCustomerName2();

			// A CORBA string cannot be null when marshalled, so null strings become empty. A
			// missing payment method becomes Cash instead.
			if (aCorbaRec.CustomerAccountNumber == null)
				aCorbaRec.CustomerAccountNumber = "";
			if (aCorbaRec.PaymentMethod == null)
				aCorbaRec.PaymentMethod = "Cash";
			if (aCorbaRec.CustomerType == null)
				aCorbaRec.CustomerType = "";
			if (aCorbaRec.PlacedBy == null)
				aCorbaRec.PlacedBy = "";
			if (aCorbaRec.PONumber == null)
				aCorbaRec.PONumber = "";
            if (aCorbaRec.CustomerName1 == null)
            	aCorbaRec.CustomerName1 = "";
            if (aCorbaRec.CustomerName2 == null)
            	aCorbaRec.CustomerName2 = "";

            return aCorbaRec;
   }


	/**
	 * Builds a server struct for a role's record, creating the default record first if needed.
	 */
	private CoOrderCustomerValue_s getCORBAOrderCustomersParameter(int aType){
           OrderCustomersInformation aRecord = SelectOrderCustomersRecord(aType);
           return OrderCustomersInformation2CorbaValue(aRecord);
    }

	private CoOrderCustomerValue_s createCORBAOrderCustomerParameter(String aCustomerAccountNumber,
                                                                                           int aType){
        // The selected record is changed in place, so the new account number also stays in the
        // local list or in the default field.
        OrderCustomersInformation aOrderCustomersRecord = SelectOrderCustomersRecord(aType);
        aOrderCustomersRecord.setCustomerAccountNumber(aCustomerAccountNumber);
        return OrderCustomersInformation2CorbaValue(aOrderCustomersRecord);
	}
	/*******************************/
	static public final int FIELDED_DATA_BLOCK_SIZE = 30;

	// EXTERNAL ORDER Fielded Data INTERFACE
	public boolean UpdateFieldedDataValues(Map theMap)
	{
		// Turns a map of attribute id to entered value into fielded-data structs and sends them in
		// one call. Keys are attribute ids as strings. Values are a Set of choices for data types
		// 1 and 2 and a String for types 4 to 9, while type 3 uses only its key. Unknown attribute
		// ids are skipped. Returns false without a reference or when the send throws.
		boolean retval = true;

		if (corbaAdOrder != null)
		{
			// The array starts with 30 slots and grows by 30 whenever index reaches its length.
			// For example, adding the 30th record makes it 60 slots, copying the 30 filled ones
			// across.
			CoOrderFieldedDataValue_s[] aList = new CoOrderFieldedDataValue_s[FIELDED_DATA_BLOCK_SIZE];
			int currentFieldedDataListSize = FIELDED_DATA_BLOCK_SIZE;

			Iterator theIterator = theMap.entrySet().iterator();
			int index = 0; /* Index will store each position from [0..n] */
			while(theIterator.hasNext())
			{
				Map.Entry mapEntry = (Map.Entry) theIterator.next();
				// A non-numeric key throws NumberFormatException to the caller.
				int attributeId = Integer.parseInt((String) mapEntry.getKey());
				AdAttributeType adAttributeType = AdAttributeTypeFactory.findByIdInCache(attributeId);

				if (adAttributeType == null)
				{
					// unknown attribute type, skip processing of the item
					continue;
				}

				switch (adAttributeType.getAttrDataType()) {

						case 1: /* Has choices */
						case 2: {
							Set choiceSet = (Set) mapEntry.getValue();
							Iterator choiceIterator = choiceSet.iterator();
							while (choiceIterator.hasNext()) {
								Object theChoice = choiceIterator.next();
								// String choices are choice-info ids, and 0 is skipped. A choice
								// is sent only when it maps to a non-zero user list id; it then
								// carries that id and the choice name, with attribute id 0.
								if (theChoice instanceof String) {
									String adChoiceInfoId = (String) theChoice;
									int theId = Integer.parseInt(adChoiceInfoId);
									if (theId != 0) {
										AdChoiceInfo adChoiceInfo = AdChoiceInfoFactory.findByIdInCache(Integer
												.parseInt(adChoiceInfoId));
										if (adChoiceInfo.getShUserListId() != 0) {
											CoOrderFieldedDataValue_s aCorbaRec = new CoOrderFieldedDataValue_s();

											aCorbaRec.AdAttributeId = 0;
											aCorbaRec.AdChoiceId = adChoiceInfo.getShUserListId();
											aCorbaRec.FieldedDataValue = adChoiceInfo.getName();

											aList[index] = aCorbaRec;
											index++; /* increase counter */
										}
									}
								} else if (theChoice instanceof Integer) {
									// Integer choices are range numbers, and 0 is skipped. Others
									// are sent as text against the attribute's user field id.
									int theRangeNumber = ((Integer) theChoice).intValue();

									if (theRangeNumber != 0) {
										CoOrderFieldedDataValue_s aCorbaRec = new CoOrderFieldedDataValue_s();

										aCorbaRec.AdAttributeId = adAttributeType.getShUserFieldPropertiesId();
										aCorbaRec.AdChoiceId = 0;
										aCorbaRec.FieldedDataValue = ((Integer) theChoice).toString();

										aList[index] = aCorbaRec;
										index++; /* increase counter */
									}
								}
								// Checked after every choice, because one entry can add many
								// records.
								if (index == currentFieldedDataListSize) {
									currentFieldedDataListSize = currentFieldedDataListSize + FIELDED_DATA_BLOCK_SIZE;
									CoOrderFieldedDataValue_s[] tmpList = new CoOrderFieldedDataValue_s[currentFieldedDataListSize];
									System.arraycopy(aList, 0, tmpList, 0, aList.length);
									aList = tmpList;
								}
							}
							break;
						}
						case 3: /* Boolean */ {
							// A boolean attribute present in the map is sent as True, but only
							// when both its configuration id and its user field id are non-zero.
							if (adAttributeType.getShConfigurationId() != 0
									&& adAttributeType.getShUserFieldPropertiesId() != 0) {
								CoOrderFieldedDataValue_s aCorbaRec = new CoOrderFieldedDataValue_s();
								aCorbaRec.AdAttributeId = adAttributeType.getShUserFieldPropertiesId();
								aCorbaRec.AdChoiceId = 0;
								aCorbaRec.FieldedDataValue = "True";
								aList[index] = aCorbaRec;
								index++; /* increase counter */
							}
							break;
						}
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9: {
							// An empty string sends nothing for this attribute.
							String fieldValue = (String) mapEntry.getValue();
							// Only set field attribute if string is not zero length
							if (fieldValue.length() == 0)
								break;

							if (adAttributeType.getShConfigurationId() != 0
									&& adAttributeType.getShUserFieldPropertiesId() != 0) {
								CoOrderFieldedDataValue_s aCorbaRec = new CoOrderFieldedDataValue_s();

								aCorbaRec.AdAttributeId = adAttributeType.getShUserFieldPropertiesId();
								aCorbaRec.AdChoiceId = 0;
								aCorbaRec.FieldedDataValue = fieldValue;

								aList[index] = aCorbaRec;
								index++; /* increase counter */
							}
							break;
						}
						default:
							break;
				}

				// Covers the single record that the non-choice cases can add.
				if (index == currentFieldedDataListSize)
				{
					currentFieldedDataListSize = currentFieldedDataListSize + FIELDED_DATA_BLOCK_SIZE;
					CoOrderFieldedDataValue_s[] tmpList = new CoOrderFieldedDataValue_s[currentFieldedDataListSize];
					System.arraycopy(aList, 0, tmpList, 0, aList.length);
					aList = tmpList;
				}

			}

			try
			{
				// When nothing was collected, no server call is made, so the existing server
				// values stay as they were.
				if (index != 0)
				{
					// Create a new list that only includes actual filled in data points.
					CoOrderFieldedDataValue_s[] newList = new CoOrderFieldedDataValue_s[index];
					// Copies only the filled slots into an array of exactly that length.
					for(int i = 0;i < index;i++){
						newList[i] = aList[i];
					}
					corbaAdOrder.UpdateFieldedDataValues(newList);
				}
			}
			catch (Exception e)
			{
				// Received some type of exception when trying to update CORBA
				e.printStackTrace();
				retval = false;
			}
		}
		else
			retval = false;

		// All done
		return retval;
	} //end




	// PO NUMBER
	public void setPONumber(int aType, String aPONumber){
           // Sets the PO number on one role's record, creating the default record if it is
           // missing, then sends every record to the server.
           OrderCustomersInformation aRecord = SelectOrderCustomersRecord(aType);
           if (aRecord != null) {
             aRecord.setPONumber(aPONumber);
             if (!UpdateAllOrderCustomersValues())
                System.err.println("AdOrder::setPONumber: Had problem updating the ORDER CUSTOMER values objects");
           }
    }

   /**
    * Puts the same PO number on every record and sends them all.
    */
   public void setPONumber(String aPONumber){
           Iterator theIterator = orderCustomersInformationList.iterator();
           while((theIterator.hasNext())) {
              OrderCustomersInformation aRec = (OrderCustomersInformation) theIterator.next();
              aRec.setPONumber(aPONumber);
           }

           if (!UpdateAllOrderCustomersValues())
              System.err.println("Had problem updating the ORDER CUSTOMER values objects");
    } //end


  public String getPONumber() {

           String PONumber = "";
           // Refreshes the records from the server first, then returns the first record's PO
           // number, or an empty string when there are no records.
           InternalUpdateOrderCustomersValues();

           Iterator theIterator = orderCustomersInformationList.iterator();
           if((theIterator.hasNext())) {
              OrderCustomersInformation aRec = (OrderCustomersInformation) theIterator.next();
              PONumber = aRec.getPONumber();
           }

           return PONumber;
    }

	// Set the order Customer By account number
   public void setOrderCustomerByAccnumber(String newCustomerAccnumber){
       // Registers one account as both orderer and payor. The local customer and the record list
       // are reloaded only when the server call succeeds.
       boolean aCanContinueFlag_b = true;

       System.err.println("Orderor / Payor is " + newCustomerAccnumber);

       CoOrderCustomerValue_s aValue = createCORBAOrderCustomerParameter(newCustomerAccnumber, OrderingCustomersTypeEnum._PrimaryOrdererPayorType);

       try
       {
           corbaAdOrder.AddOrderCustomer_ex(aValue);
       }
       catch (java.lang.Exception e)
       {
          aCanContinueFlag_b = false;
          System.out.println("Caught some type of exception when attempting to set the AD ORDER CUSTOMER on the CORBA server");
       }
       //--
       if (aCanContinueFlag_b)
       {
	   // Had no problem in which case we can attempt
	   //   to load the order customer
	   CreateNewOrderCustomer();
	   orderCustomer.LoadByCorbaCustomer(corbaAdOrder.GetPrimaryOrderingCustomer_ex());
	   UpdateOrderCustomerValuesFromCORBA();
       }
       //--
    } //end

   // Set the order Customer By account number
   public void setOrderCustomerByAccnumber(String newOrderCustomerAccnumber, String newPayorCustomerAccnumber){
      // Different account numbers add a separate orderer and payor; equal ones add a single
      // orderer-payor. Failed add calls are only logged, and the customer and records are reloaded
      // from the server in every case.
      if (newOrderCustomerAccnumber.compareTo(newPayorCustomerAccnumber) != 0) {
           System.err.println("Orderor is '" + newOrderCustomerAccnumber + "', Payor is '" + newPayorCustomerAccnumber+ "'");

           CoOrderCustomerValue_s aOrderValue = createCORBAOrderCustomerParameter(newOrderCustomerAccnumber, OrderingCustomersTypeEnum._PrimaryOrdererType);

           // corba related catch
           try
           {
               corbaAdOrder.AddOrderCustomer_ex(aOrderValue);
           }
           catch(java.lang.Exception e)
           {
               System.err.println("AdOrder::setOrderCustomerByAccnumber:  caught an exception while trying to call AddOrderCustomer_ex.  Account number was :"
                       + newOrderCustomerAccnumber);
           }

           // The payor is added even if adding the orderer failed.
           CoOrderCustomerValue_s aPayorValue = createCORBAOrderCustomerParameter(newPayorCustomerAccnumber, OrderingCustomersTypeEnum._PrimaryPayorType);

           // corba related catch
           try
           {
               corbaAdOrder.AddOrderCustomer_ex(aPayorValue);
           }
           catch (java.lang.Exception e)
           {
               System.err.println("AdOrder::setOrderCustomerByAccnumber:  caught an exception while trying to call AddOrderCustomer_ex.  Payor Account number was :"
                       + newPayorCustomerAccnumber);
           }
      }
      else {
           System.err.println("Orderor / Payor is " + newOrderCustomerAccnumber);

           CoOrderCustomerValue_s aValue = createCORBAOrderCustomerParameter(newOrderCustomerAccnumber, OrderingCustomersTypeEnum._PrimaryOrdererPayorType);

           // corba related catch
           try
           {
               corbaAdOrder.AddOrderCustomer_ex(aValue);
           }
           catch (java.lang.Exception e)
           {
              System.err.println("AdOrder::setOrderCustomerByAccnumber:  caught an exception while trying to call AddOrderCustomer_ex.  Order/Payor Account number was :"
                      + newOrderCustomerAccnumber);
           }
      }

      CreateNewOrderCustomer();
      orderCustomer.LoadByCorbaCustomer(corbaAdOrder.GetPrimaryOrderingCustomer_ex());
      UpdateOrderCustomerValuesFromCORBA();

      //--
    } //end


	// Release the customer
	private void ReleaseOrderCustomer() {
		// Releases the current customer when there is one; the field ends up null either way.
		if (orderCustomer != null) {
                        // Release
			orderCustomer.Release();
		}

                orderCustomer = null;
	}

	// Create the customer object
	private void CreateNewOrderCustomer() {
                // Each reload starts from a new Customer, and the previous one is released first.
                ReleaseOrderCustomer();
                orderCustomer = new Customer(orbManager);
        }


	/**
	 * LateLogin
	 */
	public void setOrderCustomerLateLogin(Customer newCustomer){
		// Adds the logged-in customer as orderer-payor and reloads the primary customer. On
		// failure it returns before the reload. The order-customer record list is not rebuilt
		// here.
		CoOrderCustomerValue_s aValue = createCORBAOrderCustomerParameter(newCustomer.getAccountNumber(), OrderingCustomersTypeEnum._PrimaryOrdererPayorType);
		try{
			corbaAdOrder.AddOrderCustomer_ex(aValue);
		}catch( SystemException e){
			System.err.println("AdOrder::setOrderCustomerLateLogin():  caught generic CORBA SYSTEM error on call to corbaAdOrder.AddOrderCustomer_ex()");
			return;
		}catch( java.lang.Throwable e){
			System.err.println("AdOrder::setOrderCustomerLateLogin():  caught generic exception on call to corbaAdOrder.AddOrderCustomer_ex()");
			return;
		}

                // Create a new order customer
                CreateNewOrderCustomer();
                // Load customer information
		orderCustomer.LoadByCorbaCustomer(corbaAdOrder.GetPrimaryOrderingCustomer_ex());
	} //end



	// Set and get the CUSTOMER
	public void setOrderCustomer(Customer theValue){
                // Release old values
                ReleaseOrderCustomer();
                // Load with new values
		orderCustomer = theValue;
		// All done
		return;
	}//end

        public Customer getOrderCustomer(){
		return orderCustomer;
        } //end

//////////////////////////////////////////////////////
	// set and get external order status notes
	public void setEoNotes(String newEoNotes){
		eoNotes = newEoNotes;
		// All done
		return;
	} //end

	// get external order status notes
	public String getEoNotes(){
		// All done
		return eoNotes;
	} //end

	// Set order notes
	public void setOrderNotes(String newOrderNotes){
		orderNotes = newOrderNotes;
		// All done
		return;
	} //end

	// get notes
	public String getOrderNotes(){
		// All done
		return orderNotes;
	} //end

	// set order invoice text
	public void setOrderInvoiceText(String newOrderInvoiceText){
		orderInvoiceText = newOrderInvoiceText;
		// All done
		return;
	} //end

	// get order invoice text
	public String getOrderInvoiceText(){
		// All done
		return orderInvoiceText;
	} //end

/////////////////////////////////////////////////////
	// set and get external order status reason
	public void setEoReasonId(String newEoReasonId){
		eoReasonId = newEoReasonId;
		// All done
		return;
	} //end
	// get external order status reason
	public String getEoReasonId(){
		// All done
		return eoReasonId;
	} //end

	// Return READ ONLY FLAG
	public boolean isReadOnly(){
		// All Done
		return readOnly;
	} //end
	// Return read only reason
	public String getReadOnlyReason(){
		// All Done
		return readOnlyReason;
	} //end

	// Return kill reason code
        public String getKillReasonCode(){
                // All Done
                return killReasonCode;
        } //end

	// AD ORDER QUEUE
	public void setQueueName(String newQueueName){
		queueName = newQueueName;
		// All done
		return;
	} //end
	public String getQueueName(){
		// All done
		return queueName;
	} //end

	// Rep Name
	public void setRepName(String newRepName){
		repName = newRepName;
		// All done
		return;
	} //end
	public String getRepName(){
		// All done
		return repName;
	} //end

	public PhotoMaterial getPhotoMaterial() {
		return photoMaterial;
	} //end

	public void setPhotoMaterial(PhotoMaterial aPhotoMaterial) {
		photoMaterial = aPhotoMaterial;
	} //end

	// Promotion code
	public void setPromotionCode(String newPromotionCode){
		promotionCode = newPromotionCode;
	} //end

	public String getPromotionCode(){
		return promotionCode;
	} //end

        // OrderSource
	public void setOrderSource(String newOrderSource){
		orderSource= newOrderSource;
	} //end

	public String getOrderSource(){
		return orderSource;
	} //end

	//Confirmation Content
	public void setConfirmationContent(String value) {
		confirmationContent = value;
	}

	public String getConfirmationContent() {
		return confirmationContent;
	}

   public int getPaymentStatus() {
      return this.paymentStatus;
   }

   // BlindBoxId
   public void setBlindBoxId(int newBlindBoxId) {
      blindBoxId = newBlindBoxId;
   } //end

   public int getBlindBoxId() {
      return blindBoxId;
   } //end

   // DeadlineMinutesOffset
   public int getDeadlineMinutesOffset() {
      // All done
      return deadlineMinutesOffset;
   } //end

   // DeadlineMinutesOffset
   public void setDeadlineMinutesOffset(int theValue){
      deadlineMinutesOffset = theValue;
      // All done
      return;
   } //end

   // PriceRangeId
   public void setPriceRangeId(int newPriceRangeId) {
      priceRangeId = newPriceRangeId;
   } //end

   public int getPriceRangeId() {
      return priceRangeId;
   } //end

   // OrderPlacedBy
   public void setOrderPlacedBy(String newOrderPlacedBy) {
      orderPlacedBy = newOrderPlacedBy;
   } //end

   public String getOrderPlacedBy() {
      return orderPlacedBy;
   } //end

   public void setPackageId(int newPackageId) {
      packageId = newPackageId;
   } //end

   public int getPackageId() {
      return packageId;
   } //end

   // Return ad order rating error
   public boolean isRatingError() {
      return ratingErrorFlag_b;
   } //end

   // Set receipt requested flag
   public void setReceiptRequestedFlag(boolean newValue){
      receiptRequestedFlag = newValue;
   } //end

   public boolean isReceiptRequestedFlag() {
      return receiptRequestedFlag;
   } //end

   // Set free ad flag
   public void setFreeAdFlag(boolean newValue)
   {
      freeAdFlag = newValue;
   } //end

   public boolean isFreeAdFlag() { return freeAdFlag; }

   public boolean isCouponDiscount()
   {
   	return couponDiscount;
   }

   public int getCouponDiscountStatus() {
   	return couponDiscountStatus;
   }

   /**
    * Created on first request with this order as its owner. The method is synchronized, so
    * concurrent first calls create only one instance.
    */
   synchronized public FreeAdOrderInfo getFreeAdOrderInfo()
   {
   	if (freeAdOrderInfo == null)
   		freeAdOrderInfo = new FreeAdOrderInfo(this);

   	return freeAdOrderInfo;
   }

   public void setQuoteFlag(boolean newValue){
      quoteFlag = newValue;
   }//end

   public boolean getQuoteFlag() {
      return quoteFlag;
   }//end

   public void setQuoteExpiredFlag(boolean newValue){
      quoteExpiredFlag = newValue;
   }//end

   public boolean getQuoteExpiredFlag(){
      return quoteExpiredFlag;
   }//end

   public void setQuoteToOrderFlag(boolean newValue){
      quoteToOrderFlag = newValue;
   }//end

   public boolean getQuoteToOrderFlag(){
      return quoteToOrderFlag;
   }//end

   public void setQuoteToOrderChg(boolean newValue){
      quoteToOrderChg = newValue;
   }//end

   public boolean getQuoteToOrderChg(){
      return quoteToOrderChg;
   }//end

   public void setPrevQueueName(String newValue){
      prevQueueName = newValue;
   }//end

   public String getPrevQueueName(){
      return prevQueueName;
   }//end

   public void setNumDaysQuoteExpire(int newValue){
       numDaysQuoteExpire = newValue;
   }//end

    public int getNumDaysQuoteExpire(){
       return numDaysQuoteExpire;
    }//end


	public void setExtDocName(String newValue)
	{
		theExtDocName = newValue;
	}
	public String getExtDocName()
	{
		return theExtDocName;
	}

	public void setExtDocContent(byte[] newValue)
	{
		theExtDocContent = newValue;
	}

	public byte[] getExtDocContent()
	{
		return theExtDocContent;
	}

	/**
	 * Sends the pending external document and clears it on success. Returns false when there is no
	 * order, no pending name or content, or the server refuses or throws.
	 */
	public boolean SetExternalDocumentData()
	{
		boolean ReturnValue = false;

		if ((corbaAdOrder != null) && (theExtDocName != null) && (theExtDocContent != null))
		{
			try
			{
				boolean retval = corbaAdOrder.SetExternalDocument(theExtDocName, theExtDocContent);

				if (retval == true)
				{
					theExtDocName = null;
					theExtDocContent = null;

					ReturnValue = true;
				}
			}
			catch( SystemException e)
			{
				System.err.println("AdOrder::SetExternalDocumentData():  caught CORBA system exception on call to corbaAdOrder.SetExternalDocument()");
	            commonDisplayException(e);
			}
			catch( java.lang.Throwable e)
			{
				System.err.println("AdOrder::SetExternalDocumentData():  caught general exception on call to corbaAdOrder.SetExternalDocument()");
			}
		}
		return ReturnValue;
	}



	public void setPriceRangeFromAdText(boolean aValue)
	{
		_theSetPriceRangeFromAdText = aValue;
	}

	public boolean getPriceRangeFromAdText()
	{
		return _theSetPriceRangeFromAdText;
	}




	public boolean isExpired(){
		DateObject now = new DateObject();
		DateObject aExpireDate = new DateObject(getOrderExpireDate());
		// expired when today is the expire date (0) or after it (1)
		if((now.compareToDate(aExpireDate) == 0) || (now.compareToDate(aExpireDate) == 1)){
			return true;
		}else{
			return false;
		}
    }

	/**
	 * isKilled
	 * 	Returns false if the order kill date is DateObject.InvalidDateValue,
	 * otherwise returns true.
	 */
	public boolean isKilled() {
	   boolean retval = false;
	   
           DateObject aKillDate = new DateObject(getOrderKilledDate());
           
           if(aKillDate.compareToDate(DateObject.InvalidDateValue) == 0) {
              retval = false;
           } else {
           	retval = true;
           }

           return retval;
        }	
   
	/**
	 * Fetches the order's materials for the company's id, which is 0 when the name is null, and
	 * converts them to a local list. Any failure gives an empty list.
	 */
	public java.util.List getMaterials(String aCompanyName){
		List aResult = new ArrayList();
		if(corbaAdOrder != null){
			int aCount = 0;
			try{
                                // Create holder for materials array
				CoAdOrderMaterial_tHolder aHolder = new CoAdOrderMaterial_tHolder();
                                // Load materials array from server;  returns a count
				aCount = corbaAdOrder.GetAllMaterials(getCompanyId(aCompanyName), aHolder);
                                // Convert CORBA array to local list
				aResult = AdOrderMaterials.GetAllMaterials(aHolder, aCount);
			}catch( SystemException e){
				System.err.println("AdOrder::getMaterials():  caught CORBA system exception on call to corbaAdOrder.GetAllMaterials()");
                commonDisplayException(e);
			}catch( java.lang.Throwable e) {
				System.err.println("AdOrder::getMaterials():  caught general exception on call to corbaAdOrder.GetAllMaterials()");
			}
		}
		// All done
		return aResult;
	} //end

	/**
	 * Sends a list of materials for a company in one call. An empty list or a missing order makes
	 * no call.
	 */
	private void commonAddMaterials(String aCompanyName, List aList) {
		if(corbaAdOrder != null && aList.size() > 0){
                        // Create array
			CoAdOrderMaterial_s[] aHolder = new CoAdOrderMaterial_s[aList.size()];
                        // Initialize list counter
			int index = 0;

                        // List iterator
			Iterator i = aList.iterator();
                        // Loop through all materials
			while(i.hasNext()){
                                // Get next material
				AdOrderMaterials.Material aMaterial = (AdOrderMaterials.Material) i.next();

			 	CoAdOrderMaterial_s aCorbaMaterial = new CoAdOrderMaterial_s();

				// Only id, unit price and units are carried into the server struct.
				aCorbaMaterial.MaterialId = aMaterial.getId();
				aCorbaMaterial.UnitPrice = aMaterial.getUnitPrice();
				aCorbaMaterial.Units = aMaterial.getUnits();

                                // Assign to array element
				aHolder[index++] = aCorbaMaterial;
			}

			try{
                                // Write materials list to server
				corbaAdOrder.SetAllMaterials(getCompanyId(aCompanyName), aHolder);
			}catch( SystemException e){
				System.err.println("AdOrder::commonAddMaterials():  caught CORBA system exception on call to corbaAdOrder.SetAllMaterials()");
                                commonDisplayException(e);
			}catch( java.lang.Throwable e){
				System.err.println("AdOrder::commonAddMaterials():  caught generic exception on call to corbaAdOrder.SetAllMaterials()");
			}
		}
	} //end

   /**
    * addMaterials
    * aValue syntax = name|price|units;name|price|units
    */
	public void addMaterials(String aValue, String aCompanyName) {
                // New material list
		List aList = new ArrayList();

                // Get a list of materials on one line delimited by ";";
                StringTokenizer l = new StringTokenizer(aValue, ";");
                // Loop through material list
                while(l.hasMoreTokens()) {
                    // Parse out material name|price|units
                    StringTokenizer t = new StringTokenizer(l.nextToken(), "|");
                    // Skip entries with fewer than three tokens
                    if (t.countTokens() >= 3) {
						// Each entry needs at least three tokens: name, price and units. Extra
						// tokens are ignored and shorter entries skipped. For
						// Bold|2.5|1;Border|1|2, two materials are built, with ids converted from
						// their names. A non-numeric price or units value throws
						// NumberFormatException to the caller.
						String n = t.nextToken();// name
						String i = new Integer(MaterialName2Id.ConvertName2Id(n)).toString();
						double p = Double.parseDouble(t.nextToken());// price
						double u = Double.parseDouble(t.nextToken());// units
						// The first ad's photo charge materials are left out here;
						// addPhotoMaterials sends materials without this check.
						if (!isPhotoMaterial(n)) {
                        // Add material to list
                        aList.add(new AdOrderMaterials.Material(i, p, u));
					}
					else {
						System.out.println("AdOrder::addMaterials(): not adding material that is a photo charge material: " + n);
					}
                    }
                }
                //
                commonAddMaterials(aCompanyName, aList);
	} //end

        /**
         * Same format as addMaterials, but photo charge materials are not skipped.
         */
        public void addPhotoMaterials(String aValue, String aCompanyName) {
           List aList = new ArrayList();
           StringTokenizer l = new StringTokenizer(aValue, ";");
           while(l.hasMoreTokens()) {
              StringTokenizer t = new StringTokenizer(l.nextToken(), "|");
			  // Skip entries with fewer than three tokens
              if (t.countTokens() >= 3) {
                 String n = t.nextToken();
                 String i = new Integer(MaterialName2Id.ConvertName2Id(n)).toString();
                 double p = Double.parseDouble(t.nextToken());// price
                 double u = Double.parseDouble(t.nextToken());// units
                 aList.add(new AdOrderMaterials.Material(i, p, u));
              }
           }

           commonAddMaterials(aCompanyName, aList);
	} //end

	/**
	 * Removes the listed materials by id, sending price and units as 0. An empty list or a missing
	 * order makes no call.
	 */
	private void commonRemoveMaterials(List aList) {
                // make sure list size is valid
		if(corbaAdOrder != null && aList.size() > 0) {
                        // Create holder object
			CoAdOrderMaterial_s[] aHolder = new CoAdOrderMaterial_s[aList.size()];
                        // initialize list counter
			int index = 0;

			Iterator i = aList.iterator();
			while(i.hasNext()) {
                                // Get next material object
				AdOrderMaterials.Material aMaterial = (AdOrderMaterials.Material) i.next();
                                // Create corba struct and set values
			 	CoAdOrderMaterial_s aCorbaMaterial = new CoAdOrderMaterial_s();
				aCorbaMaterial.MaterialId = aMaterial.getId();
				aCorbaMaterial.UnitPrice = aMaterial.getUnitPrice();
				aCorbaMaterial.Units = aMaterial.getUnits();
                                // Assign value to array position
				aHolder[index++] = aCorbaMaterial;
			}

			try{
                                // Remove materials from server
				corbaAdOrder.RemoveMaterials(aHolder);
			}catch( SystemException e){
				System.err.println("AdOrder::commonRemoveMaterials():  caught CORBA system exception on call to corbaAdOrder.RemoveMaterials()");
                                commonDisplayException(e);
			}catch( java.lang.Exception e){
				System.err.println("AdOrder::commonRemoveMaterials():  caught generic exception on call to corbaAdOrder.RemoveMaterials()");
			}
		}
	} //end

   /**
    *
    * removeMaterials
    */
	public void removeMaterials(String aValue) {
           // Takes a comma-separated list of names. Names that convert to id 0 are skipped, and so
           // are photo charge materials. Without an order nothing is collected.
           List aList = new ArrayList();
           if(corbaAdOrder != null) {
              StringTokenizer l = new StringTokenizer(aValue, ",");
              while(l.hasMoreTokens()) {
                 String n = l.nextToken().trim();
                 String i = new Integer(MaterialName2Id.ConvertName2Id(n)).toString();
                 if (!i.equals("0")) {
                     if (!isPhotoMaterial(n)) {
                         aList.add(new AdOrderMaterials.Material(i, 0.00, 0.00));
                         //  n = name, i = id #
                     }
                     else {
                         System.out.println("AdOrder::removeMaterials(): not removing material that is a photo charge material: " + n);
                     }
                 }
              }
           }
           commonRemoveMaterials(aList);
        }

        /**
         * Like removeMaterials, except that photo charge materials are removed as well.
         */
        public void removePhotoMaterials(String aValue) {
           List aList = new ArrayList();
           if(corbaAdOrder != null) {
              StringTokenizer l = new StringTokenizer(aValue, ",");
              while(l.hasMoreTokens()) {
                 String n = l.nextToken().trim();

                 String i = new Integer(MaterialName2Id.ConvertName2Id(n)).toString();
                 if (!i.equals("0")) {
                    aList.add(new AdOrderMaterials.Material(i, 0.00, 0.00));
                    //  n = name, i = id #
                 }
              }
           }
           commonRemoveMaterials(aList);
        }

    /**
     * True when the first ad has at least one photo link and the name is one of its photo charge
     * materials. False when there are no ads or no photos.
     */
    public boolean isPhotoMaterial(String aMaterialName)
    {
        boolean materialInUse_b = false;
 		List photoChargeMaterials = null;
		Iterator adIter = adList.iterator();

		if (adIter.hasNext())
		{
			Ad firstAd = (Ad)adIter.next();

			if (firstAd.getAllPhotoWebLinks().size() > 0)
				photoChargeMaterials = firstAd.getPhotoChargeDefintion().getPhotoMaterialNames();
		}

		if (photoChargeMaterials != null)
			materialInUse_b = photoChargeMaterials.contains(aMaterialName);

	   return materialInUse_b;
	} //end


    /**
     * Splits a comma-separated value into cluster and code, trimming each; "Jobs, Sales" gives
     * cluster Jobs and code Sales. Text after the second comma is ignored. An empty cluster, or a
     * value with no second part, leaves catCode unchanged.
     */
    public void setCATCodes(String sNamesStr) {
        String[] CATCodeNames = sNamesStr.split(",");
        if (CATCodeNames.length > 0)
            catCluster = CATCodeNames[0].trim();
        if (catCluster.length() > 0) {
            if (CATCodeNames.length > 1)
                catCode = CATCodeNames[1].trim();
        }
    }


   /**
    * Returns the server's free-ad qualification result. It returns null when there is no order,
    * the server returns false or the call throws.
    */
   public CoFreeAdQualifyResult_tHolder ProcessFreeAdByCustomer(){
		CoFreeAdQualifyResult_tHolder aReturnHolder = null;
		 if(corbaAdOrder != null){
			try{
				CoFreeAdQualifyResult_tHolder aFreeAdQualifyHolder = new CoFreeAdQualifyResult_tHolder();
				if(corbaAdOrder.ProcessFreeAdByCustomer(aFreeAdQualifyHolder))
				{
					aReturnHolder = aFreeAdQualifyHolder;
				}else{
				   System.err.println("AdOrder::ProcessFreeAdByCustomer():  status returned from CORBA call is FALSE");
				}
			}catch( SystemException e){
				System.err.println("AdOrder::ProcessFreeAdByCustomer():  caught CORBA system exception on call to corbaAdOrder.ProcessFreeAdByCustomer()");
                	        commonDisplayException(e);
			}catch( java.lang.Exception e){
				System.err.println("AdOrder::ProcessFreeAdByCustomer():  caught general exception on call to corbaAdOrder.ProcessFreeAdByCustomer()");
                   }
		}
		// All done
		return aReturnHolder;
	}


    /**
     * Validates a promotion code with the server and returns whether it gives a discount. If the
     * trimmed code equals the current one, the previous result is returned with no server call. A
     * new code clears the old result first, and the code the server hands back replaces
     * promotionCode.
     */
    public boolean SetCouponPromoCodeDetermineDiscount(String couponCode)
    {
        String aCouponCode = couponCode.trim();

        if (!aCouponCode.equals(promotionCode))
        {
            couponDiscount = false;		/* a changed promotional code has to be re-validated */
            promotionCode = "";

            try
            {
                StringHolder aCouponCodeHolder = new StringHolder();
                CouponStatusEnumHolder aStatusHolder = new CouponStatusEnumHolder();

                couponDiscount = corbaAdOrder.SetCouponPromoCode(aCouponCode, aCouponCodeHolder, aStatusHolder);

                promotionCode = aCouponCodeHolder.value;
                couponDiscountStatus = aStatusHolder.value.value();

            }
            catch( SystemException e)
            {
                System.err.println("AdOrder::SetCouponPromoCodeDetermineDiscount():  caught CORBA system exception on call to corbaAdOrder.SetCouponPromoCode()");
                commonDisplayException(e);
                // After an exception, promotionCode stays empty, so passing the same code again
                // calls the server again.
                couponDiscount = false;
                couponDiscountStatus = CouponStatusEnum._CouponNoDiscount;
            }
            catch( java.lang.Throwable e)
            {
                System.err.println("AdOrder::SetCouponPromoCodeDetermineDiscount():  caught general exception on call to corbaAdOrder.SetCouponPromoCode()");
                couponDiscount = false;
                couponDiscountStatus = CouponStatusEnum._CouponNoDiscount;
            }
        }

        // All done
        return couponDiscount;
    } //end


 	/**
 	 * Null names map to 0 without calling the converter.
 	 */
 	protected int getCompanyId(String aName) {
 		return (aName != null) ? CompanyName2Id.ConvertCompanyName2Id(aName) : 0;
 	} //end


    /**
     * Fetches the order's hot links into a local list; the list is empty on any failure.
     */
    public java.util.List getHotLinks(){
    	List aResult = new ArrayList();
    	if(corbaAdOrder != null){
    	    CoAdOrderHotLink_tHolder aHolder = new CoAdOrderHotLink_tHolder();
    	    int aCount = 0;
    	    try{
                        // Load list of hotlinks from server
    	        aCount = corbaAdOrder.GetAllHotLinks(aHolder);
                        // Convert list to local array
    	        aResult = AdOrderHotLinks.GetAllHotLinks(aHolder, aCount);
    	    }catch( SystemException e){
    	        System.err.println("AdOrder::getHotLinks():  caught CORBA system exception on call to corbaAdOrder.GetAllHotLinks()");
                commonDisplayException(e);
    	    }catch( java.lang.Throwable e){
    	        System.err.println("AdOrder::getHotLinks():  caught general exception on call to corbaAdOrder.GetAllHotLinks()");
    	    }

    	}
    	// All Done
    	return aResult;
    } //end

    /**
     * Sends the given hot links to the server in one call. Null URL and email values become empty
     * strings, as CORBA strings cannot be null.
     */
    public void setHotLinks(java.util.List aList){
    	if(corbaAdOrder != null){
                // Create hotlink array
    	    CoAdOrderHotLink_s[] aHolder = new CoAdOrderHotLink_s[aList.size()];
                // Initialize list counter
    	    int index = 0;

                // List iterator
    	    Iterator i = aList.iterator();
                // Loop through list
    	    while(i.hasNext()){
                    // Grab next item
    	        AdOrderHotLinks.HotLink aHotLink = (AdOrderHotLinks.HotLink) i.next();

    	        CoAdOrderHotLink_s aCorbaHotLink = new CoAdOrderHotLink_s();

    	        aCorbaHotLink.Type = aHotLink.getType();
    	        aCorbaHotLink.URL = (aHotLink.getURL() == null) ? "" : aHotLink.getURL();
    	        aCorbaHotLink.Email = (aHotLink.getEmail() == null) ? "" : aHotLink.getEmail();
    	        aCorbaHotLink.IsBillable = aHotLink.getBillable();

                    // Assign item to corba array
    	        aHolder[index++] = aCorbaHotLink;
    	    }

    	    try{
                        // Write hotlink list to server
    	        corbaAdOrder.SetAllHotLinks(aHolder);
    	    }catch( SystemException e){
    	        System.err.println("AdOrder::setHotLinks():  caught CORBA system exception on call to corbaAdOrder.SetAllHotLinks()");
                commonDisplayException(e);
            }catch( java.lang.Throwable e){
    	        System.err.println("AdOrder::setHotLinks():  caught general exception on call to corbaAdOrder.SetAllHotLinks()");
    	    }
        }
    } //end

   /**
    * addHotLinks
    * aValue syntax = type|value|billable;type|value|billable
    */
	public void addHotLinks(String aValue)
        {
		// Parses type|value|billable entries separated by semicolons, skipping entries with fewer
		// than three tokens. A type of email, in any case, builds type 1 with the value as the
		// second argument; anything else builds type 2 with it as the third. Billable is true only
		// for the exact text true, so email|x|true is billable and email|x|TRUE is not.
		java.util.List aList = new java.util.ArrayList();

                // Get a list of hotlinks on one line delimited by ";";
                StringTokenizer l = new StringTokenizer(aValue, ";");
                // Loop through hotlink list
                while(l.hasMoreTokens())
                {
                   // Parse out type|value|billable
                   StringTokenizer t = new StringTokenizer(l.nextToken(), "|");
                   if (t.countTokens() >= 3)
                   {
                      String n = t.nextToken();// type
                      String v = t.nextToken();// value
                      boolean b = "true".equals(t.nextToken());// billable
                      if("email".equals(n.toLowerCase()))
                      {
                         // email link
                         aList.add(new AdOrderHotLinks.HotLink(1, v, null, b));
                      }
                      else
                      {
                         // URL link
                         aList.add(new AdOrderHotLinks.HotLink(2, null, v, b));
                      }
		   }
                }

                setHotLinks(aList);

	} //end

	/**
	 * Reschedules the order to another package and logical placement, then rebuilds the local
	 * state. It is refused when the order is not editable or the package id is 0. Local ads are
	 * released before the server call, so after a failed or throwing call adList stays empty until
	 * the order is reloaded.
	 */
	public boolean ReschedulePackage(int aPackageId, int aLogicalPlacementId)
	{
		boolean aReturnValue = false;

		System.out.println("AdOrder::ReschedulePackage():  original PackageId = " + packageId);
		System.out.println("AdOrder::ReschedulePackage():  new package id = " + aPackageId);
		System.out.println("AdOrder::ReschedulePackage():  original LogicalPlacement = " + _theLogicalPlacementIdForPackage);
		System.out.println("AdOrder::ReschedulePackage():  new LogicalPlacementId = " + aLogicalPlacementId);

		String aDescription_s = " AdOrder #" + getAdOrderNumberStr() + " [AdOrderId: " + getAdOrderIdStr() + "  packageId =" + aPackageId  +
									" logicalPlacement = " + aLogicalPlacementId + " ] ";

		// only orders that are editable are rescheduled
		if (isEditEnabled() == false)
		{
			System.err.println("AdOrder::ReschedulePackage():" + aDescription_s + " : ad order was not EDITABLE");
			return false;
		}

		if (aPackageId != 0)
		{
			try
			{
				// release and clear ads
				ReleaseAllAds();

				// packageId and the logical placement are updated locally only after the server
				// accepts the change; the fields and ads are then pulled fresh.
				if (corbaAdOrder.ReschedulePackage(aPackageId, aLogicalPlacementId) == true)
				{
					// List the current package and placement id on the client
					packageId = aPackageId;
					_theLogicalPlacementIdForPackage = aLogicalPlacementId;

					// Get all details from the AdOrder
					aReturnValue = GetCorbaValues();

					if (aReturnValue)
					{
						aReturnValue = loadAdsFromCorba();

						if (aReturnValue == false)
						{
							System.err.println("AdOrder::ReschedulePackage():  loadAdsFromCorba() returned FALSE for " + aDescription_s);
						}
						else
						{
							System.out.println("AdOrder::ReschedulePackage():  ReschedulePackage appears to be successful for " + aDescription_s);
						}
					}
					else
					{
						System.err.println("AdOrder::ReschedulePackage():  GetCorbaValues() returned FALSE for " + aDescription_s);
					}
				}
				else
				{
					System.err.println("AdOrder::ReschedulePackage():  Had some problem rescheduling a PACKAGE AD for " + aDescription_s);
				}
			}
			catch(SystemException e)
			{
				System.err.println("AdOrder::ReschedulePackage():  caught CORBA system exception on call to corbaAdOrder.ReschedulePackage()");
				commonDisplayException(e);
			}
			catch(java.lang.Exception e)
			{
				System.err.println("AdOrder::ReschedulePackage(): caught some type of exception call to corbaAdOrder.ReschedulePackage()");
				commonDisplayException(e);
			}
		}
		else
		{
			System.err.println("AdOrder::ReschedulePackage(): package id was INVALID for " + aDescription_s);
		}

		return aReturnValue;
	}
        
        /**
         * Builds the order's ads from a package-buy definition, optionally overriding the primary
         * run schedule's placement and position. On success the fields and ads are pulled fresh.
         * When the App.SetPackageAdsFixedSize property is true, every loaded ad is then marked to
         * set depth and to allow resizing.
         */
        public boolean CreateOrderByPackageBuySpecification(int                 aPackageId,
                                                         int                 aLogPlacementId, boolean override,
            int placementId,
            int positionId)
		{
			boolean retval = false;

			packageId = aPackageId;
			_theLogicalPlacementIdForPackage = aLogPlacementId;
			// The overrides are reset before the call and restored below only when the override
			// call succeeds.
			placementIdOverrideForPackagePrimaryRS	= 0;
			positionIdOverrideForPackagePrimaryRS	= 0;
			boolean FixedSizeAds_b = false;

			ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");

			try
			{
				// new Boolean yields true only for the text true in any case; a missing property
				// leaves the flag false.
				FixedSizeAds_b = (new Boolean(resources.getString("App.SetPackageAdsFixedSize"))).booleanValue();
			}
			catch (Exception ex)
			{
			}			
			try
			{
				// Existing ads are released first, so adList is empty if creation fails.
				ReleaseAllAds();

				boolean status = false;

				if (!override)
				{
					status = corbaAdOrder.CreateOrderByPackageBuySpecification(packageId, _theLogicalPlacementIdForPackage);
				}
				else
				{
					status = corbaAdOrder.CreateOrderByPackageBuySpecificationOverridePrimary(packageId, _theLogicalPlacementIdForPackage,
                      placementId, positionId);

						if (status)
						{
							placementIdOverrideForPackagePrimaryRS = placementId;
                                                        positionIdOverrideForPackagePrimaryRS  = positionId;
						}
				}

				if (status)
				{
					retval = GetCorbaValues();

					if (retval)
					{
						retval = loadAdsFromCorba();
						
						// The flags are applied whenever the field pull succeeded, even if some
						// ads failed to load.
						if (FixedSizeAds_b)
						{
							Iterator aList_it = adList.iterator();

							while (aList_it.hasNext()) 
							{
								Ad aAd = (Ad) aList_it.next();
								
								aAd.setSetDepthFlag(true);	
								aAd.setAllowResizeFixedSizedAd(true);
							}				
						}						
					}
				}
				else
				{
					System.err.println("AdOrder::CreateOrderByPackageBuySpecification:  Had a problem creating order via package buy specification for package id = " + String.valueOf(packageId));
				}
			}
			catch (Exception e)
			{
				System.err.println("AdOrder::CreateOrderByPackageBuySpecification: caught some type of CORBA exception during package expansion");
			}
			return retval;
		}

    /**
     * Stores the edit XML document under the given name, or under DEFAULT_NAME when the name is
     * null. An empty document only triggers a warning and is still sent. Returns false when the
     * server refuses or throws.
     */
    public boolean StoreEditAdOrderXMLDocument(String aName, byte[] aByteArray)
    {
       boolean aReturnValue_b = true;


       if (aByteArray.length == 0)
          System.err.println("AdOrder::StoreEditAdOrderXMLDocument:  warning XML document length was 0");

       if (aName == null)
          aName = DEFAULT_NAME;

       try
       {
          if (corbaAdOrder.StoreEditAdOrderXMLDocument(aName, aByteArray)  == false)
          {
             System.err.println("AdOrder::StoreEditAdOrderXMLDocument: had a problem storing the XML Document with the AdOrder #" + AdOrderNumberStr);
             aReturnValue_b = false;
          }
       }
       catch (java.lang.Exception e)
       {
          System.err.println("AdOrder::StoreEditAdOrderXMLDocument: caught some type of CORBA exception");
          aReturnValue_b = false;
       }
       return aReturnValue_b;
    }

    /**
     * Fetches the edit XML document. Returns null when the server returns none or the call throws.
     */
    public byte[] GetAdOrderXMLDocument()
    {
       byte[] aReturnValue = null;

       try
       {
          CoDateTime_tHolder aLastEditDateHolder = new CoDateTime_tHolder();

          if ((aReturnValue = corbaAdOrder.GetEditAdOrderXMLDocument(aLastEditDateHolder))  == null)
          {
             System.err.println("AdOrder::GetAdOrderXMLDocument:  the returned XML Document was NULL");
          }
       }
       catch (java.lang.Exception e)
       {
          System.err.println("AdOrder::StoreEditAdOrderXMLDocument: caught some type of CORBA exception");
       }
       return aReturnValue;
    }


    /**
     * Removes the named edit document, or DEFAULT_NAME when the name is null. There is no catch
     * here, so a failed call reaches the caller as an exception.
     */
    public boolean RemoveEditAdOrderXMLDocument(String aName)
    {
       boolean aReturnValue_b = true;

       if (aName == null)
          aName = DEFAULT_NAME;

       if ((aReturnValue_b = corbaAdOrder.RemoveEditAdOrderXMLDocument(aName))  == false)
       {
          System.err.println("AdOrder::RemoveEditAdOrderXMLDocument:  the REMOVE operation for the XML document failed for AdOrder # " + AdOrderIdStr);
       }
       return aReturnValue_b;
    }


   // f(x) - determines whether or not an order can be edited
   public boolean isEditEnabled()
   {
      // Decides whether the order can be edited. A read-only order is refused at once; otherwise
      // the server's answer decides. Enabled stays true, while read-only or locked give false. A
      // copy is editable only when an edit XML document exists, which also sets _copyMode to
      // COPY_FULL; otherwise _copyMode becomes COPY_RENEW and the result is false.
      boolean aReturnValue = !readOnly;
      if (!aReturnValue) {
    	  WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[AdOrder::isEditEnabled] Ad Order is not editable because it is READONLY for reason: " + readOnlyReason);
      } else {
          // Read before the server call; a missing bundle or key keeps the override off.
          boolean overrideAdOrderEditEnabled = false;

          try {
              ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
              overrideAdOrderEditEnabled = (new Boolean(resources.getString("App.OverrideAdOrderEditEnabled"))).booleanValue();
          } catch (Exception ex) {
          }

         try
         {
             AdOrderEditingReturnTypeEnum aEditReturnValue = corbaAdOrder.isEditEnabled();

             switch(aEditReturnValue.value())
             {
                case AdOrderEditingReturnTypeEnum._EditEnabled:
                	break;
                case AdOrderEditingReturnTypeEnum._EditDisabledReadOnly:
                  aReturnValue = false;
                  break;
                case AdOrderEditingReturnTypeEnum._EditDisabledLocked:
                   aReturnValue = false;
                   break;
                case AdOrderEditingReturnTypeEnum._EditEnabledOrderIsCopy: // the order is a copy
                {
                   WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[AdOrder::isEditEnabled] Ad Order is not editable because it is a COPY");
                   byte[] xmlData = this.GetAdOrderXMLDocument();

                   // Whether an edit document is present is the only test that separates COPY_FULL
                   // from COPY_RENEW.
                   if ((xmlData != null) && (xmlData.length > 0))
                   {
							_copyMode = COPY_FULL;
							aReturnValue = true;
				   }						
					else
					{
						_copyMode = COPY_RENEW;
						aReturnValue = false;
		            }				
		                break;
		         }	                

                // Any other server answer gives false unless App.OverrideAdOrderEditEnabled is
                // true.
                default:
                   aReturnValue = false;
                   if (overrideAdOrderEditEnabled) {
                       String message = "[AdOrder::isEditEnabled] Overriding the ad order edit flag based on the 'App.overrideAdOrderEditEnabled' property value";
                       WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(message);
                       System.out.println(message);
                       aReturnValue = true;
                   }
                   break;
             }
         }
         catch (java.lang.Exception e)
         {
            System.err.println("AdOrder::isEditEnabled:  Caught some type of exception on CORBA call");
         }
      }
      return aReturnValue;
   }

   /**
    * Sends the new deadline offset, and updates the local copy only when the call does not throw.
    */
   public boolean UpdateDeadlineOffsetInMinutes(int aDeadlineOffsetInMinutes)
   {
       boolean aReturnValue = true;

       try
       {
          corbaAdOrder.UpdateDeadlineOffsetInMinutes(aDeadlineOffsetInMinutes);

          // keep the client deadline minutes in sync
          deadlineMinutesOffset = aDeadlineOffsetInMinutes;
       }
       catch (java.lang.Exception e)
       {
          System.err.println("AdOrder::UpdateDeadlineOffsetInMinutes:  Caught some type of exception on CORBA call to UpdateDeadlineOffsetInMinutes");
          aReturnValue = false;
       }
       return aReturnValue;
   }


   /**
    * Asks the server for a refund; any failure returns false. A CoGenericErrorException's error
    * code is logged but not stored.
    */
   synchronized public boolean generateRefund()
   {
        boolean retval = true;
        int refundStatus = 0;

        try
        {
            retval = corbaAdOrder.GenerateRefund();
        }
        catch (CoGenericErrorException e)
        {
            refundStatus = e.UserDefinedErrorCode;
            System.out.println("AdOrder::GenerateRefund:  Message in exception was" + e.getMessage());
            System.out.println("AdOrder::GenerateRefund:  refund status was " + String.valueOf(refundStatus));
            retval = false;
        }
        catch (SystemException e)
        {
            System.err.println("AdOrder::generateRefund():  caught CORBA system exception on call to corbaAdOrder.GenerateRefund()");
            commonDisplayException(e);
            retval = false;
        }
        catch (java.lang.Throwable e)
        {
            System.err.println("AdOrder::generateRefund():  caught general exception on call to corbaAdOrder.GenerateRefund()");
            retval = false;
        }

        return retval;
   }

   /**
    * Returns the server's amount due, or 0.0 when the call throws.
    */
   public double getTotalOrderAmountDue()
   {
       double aAmountDue = 0.0;

       try
       {
          aAmountDue = corbaAdOrder.DetermineAmountDueForAdOrder();
       }
       catch (java.lang.Exception e)
       {
          System.err.println("AdOrder::getTotalOrderAmountDue():  Caught exception during CORBA call");
       }

       return aAmountDue;
   }

   public double getAdOrderPreEditCost() { return adOrderPreEditCost; }

   private boolean getAllowEditingAdbaseEFlag() {return AllowEditingAdbaseEFlag;}
   private void setAllowEditingAdbaseEFlag(boolean aValue) { AllowEditingAdbaseEFlag = aValue; }

   /**
    * This query and the two that follow return the server's array, or null when the server returns
    * false or the call throws.
    */
   public CoAdOrderInputRequiredInformation_s[] GetPackageBuyUserInputRequiredInformation()
   {
	   CoAdOrderInputRequiredInformationList_tHolder aHolder = new CoAdOrderInputRequiredInformationList_tHolder();

	   try
	   {
		   if (corbaAdOrder.GetPackageBuyUserInputRequiredInformation(aHolder) == false)
		   {
			   return null;
		   }

		   return (aHolder.value);
	   }
       catch (java.lang.Exception e)
       {
          System.err.println("AdOrder::GetPackageBuyUserInputRequiredInformation:  caught some type of exception");
          return null;
       }
   }

   public CoOptionalRunScheduleInformation_s[] GetPackageBuyOptionalRunScheduleInformation()
   {
	   CoOptionalRunScheduleInformationList_tHolder aHolder = new CoOptionalRunScheduleInformationList_tHolder();

	   try
	   {
		   if (corbaAdOrder.GetPackageBuyOptionalRunScheduleInformation(aHolder) == false)
		   {
			   return null;
		   }

		   return (aHolder.value);
	   }
       catch (java.lang.Exception e)
       {
          System.err.println("AdOrder::GetPackageBuyOptionalRunScheduleInformation:  caught some type of exception");
          return null;
       }
   }

   public CoAdOrderInsertCountInformation_s[] GetPackageBuyInsertCountInformation()
   {
	   CoAdOrderInsertCountInformationList_tHolder aHolder = new CoAdOrderInsertCountInformationList_tHolder();

	   try
	   {
		   if (corbaAdOrder.GetPackageBuyInsertCountInformation(aHolder) == false)
		   {
			   return null;
		   }

		   return (aHolder.value);
	   }
       catch (java.lang.Exception e)
       {
          System.err.println("AdOrder::GetPackageBuyInsertCountInformation:  caught some type of exception");
          return null;
       }
   }

   /**
    * Maps the server's logical placement ids to cached configuration objects, skipping ids that
    * are not in the cache. The list is empty on failure.
    */
   public List GetLogicalPlacementsForPackage(int aPackageId)
   {
   	   int aId;
   	   ArrayList aReturnList = new ArrayList();

       try
       {
       	   CoIdList_tHolder aHolder = new CoIdList_tHolder();

       	   if (corbaAdOrder.GetLogicalPlacementsForPackage(aPackageId, aHolder) == true)
	   {
	       for (int aIndex = 0; aIndex < aHolder.value.length; aIndex++)
	       {
	               aId = aHolder.value[aIndex];
	               CfLogicalPlacement aLogicalPlacement = CfLogicalPlacementFactory.findByIdInCache(aId);

	               if (aLogicalPlacement != null)
	               {
	                       aReturnList.add(aLogicalPlacement);
	               }
	       }
	   }
	   else
	   {
	           System.out.println("AdOrder::GetLogicalPlacementsForPackage: GetLogicalPlacementsForPackage returned false");
	   }
       }
       catch(CoGenericErrorException e)
       {
               System.err.println("AdOrder::GetLogicalPlacementsForPackage: Caught a CoGenericErrorException. Error is ");
               System.err.println(e.getMessage());
       }
       catch(java.lang.Exception e)
       {
               System.err.println("AdOrder::GetLogicalPlacementsForPackage: Caught a general exception");
       }

       return aReturnList;
   }

      /**
       * Maps the ids of the packages available for the category to cached package-buy objects,
       * skipping ids not in the cache, then sorts them by description or by name.
       */
      public java.util.List GetAvailablePackages(int    aCategoryId,
                            boolean aSortByDescriptionFlag)
   {
       int aId;
       java.util.ArrayList aReturnList = new java.util.ArrayList();

       try
       {
          CoIdList_tHolder aHolder = new CoIdList_tHolder();

          if (corbaAdOrder.GetAvailablePackages(aCategoryId, aHolder) == true)
          {
             for (int aIndex = 0; aIndex < aHolder.value.length; aIndex++)
             {
                aId = aHolder.value[aIndex];
                CfPackageBuy aPackageBuy = CfPackageBuyFactory.findByIdInCache(aId);

                if (aPackageBuy != null)
                   aReturnList.add(aPackageBuy);
             }
          }
          else
		  {
             System.out.println("AdOrder::GetAvailablePackages: GetAvailablePackages returned false");
      }

		   }
	       catch(CoGenericErrorException e)
		   {
		       System.err.println("AdOrder::GetAvailablePackages: Caught a CoGenericErrorException. Error is ");
		       System.err.println(e.getMessage());
	       }
       catch(java.lang.Exception e)
       {
		       System.err.println("AdOrder::GetAvailablePackages: Caught a general exception");
       }

	   aReturnList = sortPackageList(aReturnList, aSortByDescriptionFlag);

	   return aReturnList;
	}

	/**
	 * Compares package names, ignoring case.
	 */
	public Comparator _PackageBuyNameComparator = new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
               CfPackageBuy aPackageBuy1 = (CfPackageBuy)o1;
               CfPackageBuy aPackageBuy2 = (CfPackageBuy)o2;

               return aPackageBuy1.getName().compareToIgnoreCase(aPackageBuy2.getName());
            }
        };

   /**
    * Compares package descriptions, ignoring case.
    */
   public Comparator _PackageBuyDescriptionComparator = new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
               CfPackageBuy aPackageBuy1 = (CfPackageBuy)o1;
               CfPackageBuy aPackageBuy2 = (CfPackageBuy)o2;

               return aPackageBuy1.getDescription().compareToIgnoreCase(aPackageBuy2.getDescription());
            }
        };

   /**
    * Returns a sorted copy and leaves the input list unchanged. The TreeSet only carries the
    * chosen comparator. Collections.sort is stable, so packages that compare equal keep their
    * input order.
    */
   public java.util.ArrayList sortPackageList(java.util.List aPackageList, boolean aSortByDescriptionFlag)
   {
   	  TreeSet aSortedSet = null;
   	  java.util.ArrayList aReturnList = new java.util.ArrayList();

      if (aSortByDescriptionFlag)
         aSortedSet = new TreeSet(_PackageBuyDescriptionComparator);
      else
         aSortedSet = new TreeSet(_PackageBuyNameComparator);

      aReturnList.addAll(aPackageList);

      Iterator aIterator = aSortedSet.iterator();

      java.util.Collections.sort(aReturnList, aSortedSet.comparator());

      return aReturnList;
   }

   /**
    * Records the first ad that has a primary package run schedule, together with that schedule.
    * When no ad has one, the previous values are kept rather than cleared.
    */
   public void setupPrimaryPackageInformation()
   {
   	   AdRunSchedule aReturnRS = null;

           Iterator aList_it = adList.iterator();

           while (aList_it.hasNext())
           {
              Ad aAd = (Ad) aList_it.next();

              aReturnRS = aAd.getPrimaryPackageRunSchedule();

              if (aReturnRS != null)
              {
                 // we found the run schedule!!
                 _thePrimaryAdForPackage = aAd;
                 _thePrimaryRunScheduleForPackage = aReturnRS;
                 return;
              }
          }
   }

   public Ad getPrimaryAdForPackage()
   {
      return _thePrimaryAdForPackage;
   }

   public AdRunSchedule getPrimaryRunScheduleForPackage()
   {
      return _thePrimaryRunScheduleForPackage;
   }

   /**
    * Distinct non-null product codes of the ad's run schedules, in first-seen order; the list is
    * empty for a null ad.
    */
   public java.util.ArrayList getProductListForAd(Ad aAd)
   {
	   java.util.ArrayList aReturnProductList = new java.util.ArrayList();

       if (aAd != null)
       {		
		   java.util.List aRSList = aAd.getAdRunSchedules();
		   Iterator aRSList_it = aRSList.iterator();
		   
		   while (aRSList_it.hasNext())
		   {
		   	  AdRunSchedule aRS = (AdRunSchedule) aRSList_it.next();
		   	  String aProduct = aRS.getProductCode();
			
		   	  if (aProduct != null)
           {
		      	  if (aReturnProductList.indexOf(aProduct) == -1)
		          	  aReturnProductList.add(aProduct);
		   	  }
		   }
       }

	   return aReturnProductList;
   }

   /**
    * Same as getProductListForAd across all ads, with duplicates removed across ads as well.
    */
   public java.util.ArrayList getProductListForOrder()
   {
	   java.util.ArrayList aReturnProductList = new java.util.ArrayList();

	   Iterator aList_it = adList.iterator();
	   
       while (aList_it.hasNext()) 
       {
	   	  Ad aAd = (Ad) aList_it.next();
		   
		   java.util.List aRSList = aAd.getAdRunSchedules();
	      Iterator aRSList_it = aRSList.iterator();
		   
		   while (aRSList_it.hasNext())
		   {
		   	  AdRunSchedule aRS = (AdRunSchedule) aRSList_it.next();
		   	  String aProduct = aRS.getProductCode();
			
		      if (aProduct != null)
              {
		         if (aReturnProductList.indexOf(aProduct) == -1)
		             aReturnProductList.add(aProduct);
		      }						
		   }
	   }

	   return aReturnProductList;
   }

   /**
    * True only when the server reports success; false when it returns false or throws.
    */
   public boolean ResurrectAllRestorableDeletedRunSchedules()
   {
   		boolean aReturnValue_b = false;
   		
   	   
   	   try
   	   {
   	   		if (corbaAdOrder.ResurrectAllRestorableDeletedRunSchedules() == false)
            {
               System.err.println("AdOrder::ResurrectAllRestorableDeletedRunSchedules:  ResurrectAllRestorableDeletedRunSchedules returned false");
            }
            else
            	aReturnValue_b = true;   
   	   }
   	   catch (java.lang.Exception e)
   	   {
   	   		System.err.println("AdOrder::ResurrectAllRestorableDeletedRunSchedules: Caught a CORBA exception");
   	   }
   	   
   	   return aReturnValue_b;
   }
   
   // does the order contain a premium which is overbooked?
   public boolean premPosOverbooked() {
       // False without an order. Any exception from the server call reaches the caller.
       boolean returnVal = false;

       if (corbaAdOrder!=null) {
           returnVal = corbaAdOrder.AnyPremiumPositionsOverbooked();
       }

       return returnVal;
   }

   /**
    * Converts the server's message report into a local list using the count the server returns;
    * the list is empty without an order.
    */
   public java.util.List getPremPosMessageReport(){
       java.util.List aResult = new java.util.ArrayList();

       if(corbaAdOrder != null){
            // Create holder for message list
    	   CoMessageList_tHolder aHolder = new CoMessageList_tHolder();
            // Load message list from server;  returns a count
    	   int aCount = corbaAdOrder.GatherMessageReport(aHolder);
            // Convert CORBA array to local list
    	   aResult = AdOrderMessage.GetAllMassages(aHolder, aCount);
       }
    // All done
    return aResult;
}




        /**
         * Copies the gross amount, net amount, discount amount and discount name for a run
         * schedule from the server into that run schedule. This happens only when both the ad and
         * the run schedule still have remote objects. Exceptions are printed and swallowed.
         */
        public void getChargeInfoForRunSchedule(AdRunSchedule aAdRunSchedule)
        {
           try
           {
                  Ad aAd = aAdRunSchedule.getOwningAd();
                  CoAd aCorbaAdRef =  aAd.getCorbaObject();
                  CoRunSchedule aCorbaRSRef = aAdRunSchedule.getCorbaObject();

                  if (aAd.CorbaObjectExists() && aAdRunSchedule.CorbaObjectExists())
                  {
                         RunScheduleChargeInfo_tHolder aHolder = new RunScheduleChargeInfo_tHolder();

                         boolean aResult_b = corbaAdOrder.GetChargeInfoForRunSchedule(aCorbaAdRef, aCorbaRSRef, aHolder);

                         if (aResult_b)
                         {
                                 RunScheduleChargeInfo_s aValue = aHolder.value;

                                 aAdRunSchedule.setGrossAmount(aValue.GrossAmount);
                                 aAdRunSchedule.setNetAmount(aValue.NetAmount);
                                 aAdRunSchedule.setDiscountAmount(aValue.DiscountAmount);
                                 aAdRunSchedule.setDiscountName(aValue.DiscountName);
                         }
                         else
                         {
                                 System.out.println("The return value is False.");
                         }
                  }
           }
           catch (java.lang.Exception e)
           {
           	e.printStackTrace();
                   System.err.println("AdOrder::GetChargeInfoForRunSchedule: Caught a CORBA exception");
           }
        }



   public boolean CorbaObjectExists()
   {
   	   boolean aExistsFlag = false;

   	   // _non_existent asks the ORB whether the remote object is gone. A missing or gone order
   	   // also dumps the current stack, which shows where the check was made.
   	   if (corbaAdOrder != null)
   	   	  aExistsFlag = !corbaAdOrder._non_existent();
   	   if (aExistsFlag == false)
       {
          System.err.println("AdOrder::CorbaObjectExists():  Corba Ad Order DOES NOT EXIST!");

          java.lang.Thread.dumpStack();
       }

   	   return aExistsFlag;
   }

   /**
    * Overload for non-CORBA exceptions; it prints the message only. Calls made with a
    * SystemException bind to the more specific overload below.
    */
   private void commonDisplayException(java.lang.Exception e)
   {
        System.err.println("AdOrder::commonDisplayException():  Exception message:  " + e.getMessage());

   }

   /**
    * Prints the completion status CORBA attaches to system exceptions, then the stack trace.
    */
   private void commonDisplayException(SystemException e)
   {
        System.err.println("AdOrder::commonDisplayException():  Exception details:  Completed: " + e.completed +
                            "  Message: " + e.getMessage());

        System.err.println("Stack trace follows:");

        e.printStackTrace();
   }
   
   
	
	public String getPartialOrderOriginalOrderStatus()
	{
		return _thePartialOrderOriginalOrderStatus;	
	}
   
	public void setPartialOrderOriginalOrderStatus(String aOrderStatus)
	{
		_thePartialOrderOriginalOrderStatus = aOrderStatus;	
	}
	
	public String getPartialOrderOriginalQueueName()
	{
		return _thePartialOrderOriginalQueueName;	
	}
			
	public void setPartialOrderOriginalQueueName(String aQueueName)
	{
		_thePartialOrderOriginalQueueName = aQueueName;
	}
	

	/**
	 * Creates the 3-D Secure transaction id once and returns the stored one afterwards. To create
	 * it, it takes a sequence number string, wraps its UTF-8 bytes in a ByteBuffer and
	 * Base64-encodes the buffer's backing array. With aCreateFlag false and no stored id, null is
	 * returned. Database and encoding errors are logged and also leave the id null, so a later
	 * call tries again.
	 */
	private String generateModirum3dSecureTransactionId(boolean aCreateFlag) {
		if (_the3dSecureTransactionId == null ){
			if (aCreateFlag) {
				String aSequenceNumber = null ;
				try {
					// get a sequence number and Base64-encode its bytes
					aSequenceNumber =  SeqNumbers.getSeqNumberStr(23, MAX_3D_SECURE_TRANSACTION_ID_LENGTH);
					
					byte[] aByteArray = null;
	
					try {
						aByteArray = aSequenceNumber.getBytes("UTF-8");
	
						int aOffset = aByteArray.length - MAX_3D_SECURE_TRANSACTION_ID_BYTE_LENGTH; 
						ByteBuffer aByteBuffer = ByteBuffer.wrap(aByteArray,aOffset,MAX_3D_SECURE_TRANSACTION_ID_BYTE_LENGTH);
						aByteArray = aByteBuffer.array();
						char[] aEncodedCharArray = Base64Encoder.encode(aByteArray);
						
						String aEncodedString = new String(aEncodedCharArray);
						
						_the3dSecureTransactionId = aEncodedString;
	
					} catch (UnsupportedEncodingException e) {
						WebBaseLoggerFactory.getInstance().getLogger(getClass()).error("[AdOrder::generateModirum3dSecureTransactionId]  caught UnsupportedEncodingException  message:" + e.getMessage());
					}
					
				} catch (MactiveDbException dbException) {
					WebBaseLoggerFactory.getInstance().getLogger(getClass()).error("[AdOrder::generateModirum3dSecureTransactionId]  caught MactiveDbException message: "+ dbException.getDbMessage());
				}
			} else {
				WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[AdOrder::generateModirum3dSecureTransactionId]  _the3dSecureTransaction was NULL and create flag was false");
			}
		} else {
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[AdOrder::generateModirum3dSecureTransactionId]  _the3dSecureTransaction has already been generated");
		}

		return this._the3dSecureTransactionId;
	}

	/**
	 * Replaces the stored id directly; setting null lets the next create call generate a new one.
	 */
	public void setModirum3dSecureTransactionId(String aTransactionId)
	{
		_the3dSecureTransactionId = aTransactionId;
	}
	
	public String getModirum3dSecureTransactionId()
	{
		return _the3dSecureTransactionId;	
	}	
	
	/**
	 * With true, creates the id if needed; with false, only returns an existing one.
	 */
	public String getModirum3dSecureTransactionId(boolean aCreateIfNotExistFlag)
	{
		return generateModirum3dSecureTransactionId(aCreateIfNotExistFlag);
	}	
	
	/**
	 * Pulled and pushed with the order struct; setDefaultValues resets it to false.
	 */
	private boolean RerateNotAllowedFlag;
	public void setRerateNotAllowedFlag(boolean rerateNotAllowedFlag) {RerateNotAllowedFlag = rerateNotAllowedFlag; }
	
	/**
	 * Int flag pulled and pushed with the order struct; setDefaultValues resets it to 0.
	 */
	private int NoPriceChangeFlag;
	public void setNoPriceChangeFlag(int noPriceChangeFlag) { NoPriceChangeFlag = noPriceChangeFlag;}
	
       /**
     * addPrimaryPayorCustomer
     */
	public boolean addPrimaryPayorCustomer( String accountNumber){

		// Blank or whitespace-only account numbers are refused before any server call; the
		// placed-by name is sent with the request.
		if(accountNumber.trim().length()==0) {
		   // All done
			System.out.println("Customer account number cannot be blank");
		   return false;
		}
		try {
			corbaAdOrder.AddPrimaryPayorCustomer(accountNumber, getOrderPlacedBy());
			return true;
		} catch (java.lang.Exception e) {
		    System.out.println("Caught some type of exception when attempting to add a primary payor to the AD ORDER on the CORBA server");
	        return false;
		}
	}

	/**
     * addNonPrimaryOrderer
     */
	public boolean addNonPrimaryOrderer( String accountNumber){

	try {
	    // There is no blank check here, unlike addPrimaryPayorCustomer; any exception returns
	    // false.
	    corbaAdOrder.AddNonPrimaryOrderCustomer(accountNumber, getOrderPlacedBy());
	    return true;
	} catch (java.lang.Exception e) {
		   System.out.println("Caught some type of exception when attempting to add a non-primary orderer to the AD ORDER CUSTOMER on the CORBA server");
	       return false;
	   }
	}

public double getAdOrderDefaultCost() { return adOrderDefaultCost; }

public void setAdOrderDefaultCost(double theValue)
{
    adOrderDefaultCost = theValue;
    return;
}

public double getAdOrderNonZeroCost() { return adOrderNonZeroCost; }

public void setAdOrderNonZeroCost(double theValue)
{
    adOrderNonZeroCost = theValue;
    return;
}

public int getPlacementIdOverrideForPackagePrimaryRS() { return placementIdOverrideForPackagePrimaryRS; }

public void setPlacementIdOverrideForPackagePrimaryRS(int theValue)
{
    placementIdOverrideForPackagePrimaryRS = theValue;
    return;
}

public int getPositionIdOverrideForPackagePrimaryRS() { return positionIdOverrideForPackagePrimaryRS; }

public void setPositionIdOverrideForPackagePrimaryRS(int theValue)
{
    positionIdOverrideForPackagePrimaryRS = theValue;
    return;
}

/**
 * addOrderRole
 */
public boolean addOrderRole(String orderRole, String accountNumber){

	// Returns the server's result. False is also returned, with a log line, when the call throws.
	try {
		if (corbaAdOrder.AddOrderRole(orderRole, accountNumber)) {
        	return true;
		}
		System.out.println("An error occurred when attempting to add the order role of the account on the CORBA server");
	    return false;
	} catch (java.lang.Exception e) {
		System.out.println("Caught some type of exception when attempting to add the order role of the account on the CORBA server");
        return false;
	}

}


/**
 * removeOrderRole
 */
public boolean removeOrderRole(String orderRole, String accountNumber){

	try {
		if (corbaAdOrder.RemoveOrderRole(orderRole, accountNumber)) {
        	return true;
		}
		System.out.println("An error occurred when attempting to remove the order role of the account on the CORBA server");
	    return false;
	} catch (java.lang.Exception e) {
		System.out.println("Caught some type of exception when attempting to remove the order role of the account on the CORBA server");
        return false;
	}

}

/**
 * On success, rebuilds the record list from the server and then refreshes each record by role. An
 * exception from the replace call or from rebuilding the list returns false.
 */
public boolean replacePayor( String accountNumber){

	try {
		if (corbaAdOrder.ReplacePayor(accountNumber, getOrderPlacedBy())) {
			UpdateOrderCustomerValuesFromCORBA();
			InternalUpdateOrderCustomersValues();
	    	return true;
		}
		System.out.println("An error occurred when attempting to replace the payor on the order on the CORBA server");
	    return false;
	} catch (java.lang.Exception e) {
		System.out.println("Caught some type of exception when attempting to replace the payor on the order on the CORBA server");
		return false;
	}

}

}
