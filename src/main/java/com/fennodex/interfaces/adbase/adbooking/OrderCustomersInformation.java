package com.fennodex.interfaces.adbase.adbooking;

/**
 * One customer's part in an order: whether it orders, whether it pays, and what share of each it
 * takes. The field defaults describe a customer who both orders and pays the whole order, so the
 * no-argument constructor gives the same state as PRIMARY_ORDERER_PAYOR_TYPE.
 */
public class OrderCustomersInformation {

	// member data
	private String _CustomerAccountNumber = "";
	/**
	 * Each pair of flags and its percent is set together only by the typed constructor. The
	 * setters change one field at a time and never bring the others into line.
	 */
	private boolean _PrimaryPayorFlag = true;
	private boolean _PrimaryOrdererFlag = true;
	/**
	 * Percents are on a 0 to 100 scale, where 100.0 is the whole share. Nothing here checks the
	 * range or that the shares of several customers add up to 100.
	 */
	private double _PayPercent = 100.0;
	private double _OrderPercent = 100.0;
	private boolean _OrderedBy = true;
	private boolean _PayedBy = true;
	/**
	 * PayAmount starts at 0.0 and is kept apart from PayPercent. Neither value is ever worked out
	 * from the other in this class.
	 */
	private double _PayAmount = 0.0;
	private boolean _CoOpInvoice = false;
	private boolean _MemoInvoice = false;
	/**
	 * PaymentMethod and PlacedBy default to the fixed strings "Cash" and "WEB". The setters store
	 * any string as given.
	 */
	private String _PaymentMethod = "Cash";
	private String _PONumber = "";
	private String _PlacedBy = "WEB";
	private String _CustomerType = "";
	/**
	 * PaymentUnits defaults to 1 and is never checked, so zero or negative values are stored as
	 * they are.
	 */
	private int _PaymentUnits = 1;
	private String _CustomerName1 = "";
	private String _CustomerName2 = "";
	private boolean _CustomerCompanyFlag_b = false;
	/**
	 * The percent overrides default to 100.0 and the unit-count overrides to 0.0. Their setters
	 * store any value without checks.
	 */
	private double _PercentOverrideColorCharge = 100.0;
	private double _PercentOverrideSpaceCharge = 100.0;
	private double _PercentOverrideOtherCharge = 100.0;
	private double _NumUnitsColorOverride = 0.0;
	private double _NumUnitsSpaceOverride = 0.0;
	private double _NumUnitsOtherOverride = 0.0;
	/**
	 * UnitTypeForOverride defaults to 0. No constants for other values are defined in this class.
	 */
	private int _UnitTypeForOverride = 0;
	
	//////////////////////////////////////////////////////////////////////////
	public static final int PRIMARY_PAYOR_TYPE = 1;
	/**
	 * These type codes have meaning only in the typed constructor, which matches exact values. 3
	 * is handled as its own case and is not treated as 1 and 2 combined.
	 */
	public static final int PRIMARY_ORDERER_TYPE = 2;
	public static final int PRIMARY_ORDERER_PAYOR_TYPE = 3;
	
	//////////////////////////////////////////////////////////////////////////	
	public OrderCustomersInformation(int aDefaultType) {
	    // The constructor clears the side the customer does not take. Any value other than 1 or 2
	    // leaves the full orderer-and-payor defaults and raises no error.
	    switch ( aDefaultType )
	    {
	        // Payor only: the order share becomes 0.0 and both orderer flags become false. The pay
	        // side keeps its 100.0 share.
	        case PRIMARY_PAYOR_TYPE:
				_PrimaryOrdererFlag = false;
				_OrderPercent = 0.0;
				_OrderedBy = false;
	            break;
	            
	        // Orderer only: the pay share becomes 0.0 and both payor flags become false. The order
	        // side keeps its 100.0 share.
	        case PRIMARY_ORDERER_TYPE:
				_PayedBy = false;
				_PayPercent = 0.0;
				_PrimaryPayorFlag = false;
	            break;
	            
	        // The combined type and every unknown value share this branch and change no fields.
	        case PRIMARY_ORDERER_PAYOR_TYPE:
	        default:
	            // default is to fill in the orderer and payor data
	            break;
	    }
	}
	
	//////////////////////////////////////////////////////////////////////////
	public OrderCustomersInformation() {
	}
	
//  -----------------------------------------------------------------------
	//  Name: getCustomerAccountNumber
	//  Description: Returns the value of CustomerAccountNumber
	//  -----------------------------------------------------------------------
	public String getCustomerAccountNumber() {
	    return _CustomerAccountNumber;
	}

//  -----------------------------------------------------------------------
	//  Name: setCustomerAccountNumber
	//  Description: Sets the value of CustomerAccountNumber
	//  -----------------------------------------------------------------------
	public void setCustomerAccountNumber(String aCustomerAccountNumber) {
	    // A null argument is stored as is, so the getter can then return null despite the
	    // empty-string default.
	    this._CustomerAccountNumber = aCustomerAccountNumber;
	}

//  -----------------------------------------------------------------------
	//  Name: getPrimaryPayorFlag
	//  Description: Returns the value of PrimaryPayorFlag
	//  -----------------------------------------------------------------------
	public boolean getPrimaryPayorFlag() {
		return _PrimaryPayorFlag;
	}

//  -----------------------------------------------------------------------
	//  Name: setPrimaryPayorFlag
	//  Description: Sets the value of PrimaryPayorFlag
	//  -----------------------------------------------------------------------
	public void setPrimaryPayorFlag(boolean aFlag) {
		// Setting this flag does not change PayPercent or PayedBy, so they can be made to
		// disagree.
		this._PrimaryPayorFlag = aFlag;
	}

//  -----------------------------------------------------------------------
	//  Name: getPrimaryOrdererFlag
	//  Description: Returns the value of PrimaryOrdererFlag
	//  -----------------------------------------------------------------------
	public boolean getPrimaryOrdererFlag() {
		return _PrimaryOrdererFlag;
	}

//  -----------------------------------------------------------------------
	//  Name: setPrimaryOrdererFlag
	//  Description: Sets the value of PrimaryOrdererFlag
	//  -----------------------------------------------------------------------
	public void setPrimaryOrdererFlag(boolean aFlag) {
		this._PrimaryOrdererFlag = aFlag;
	}

//  -----------------------------------------------------------------------
	//  Name: getPayPercent
	//  Description: Returns the value of PayPercent
	//  -----------------------------------------------------------------------
	public double getPayPercent() {
		return _PayPercent;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPayPercent
	//  Description: Sets the value of PayPercent
	//  -----------------------------------------------------------------------
	public void setPayPercent(double aPercent) {
		// Setting the share to 0.0 leaves PayedBy and PrimaryPayorFlag as they were. Update them
		// too when moving the payor role.
		this._PayPercent = aPercent;
	}

//  -----------------------------------------------------------------------
	//  Name: getOrderPercent
	//  Description: Returns the value of OrderPercent
	//  -----------------------------------------------------------------------
	public double getOrderPercent() {
		return _OrderPercent;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setOrderPercent
	//  Description: Sets the value of OrderPercent
	//  -----------------------------------------------------------------------
	public void setOrderPercent(double aPercent) {
		// Setting the share to 0.0 leaves OrderedBy and PrimaryOrdererFlag as they were. Update
		// them too when moving the orderer role.
		this._OrderPercent = aPercent;
	}

//  -----------------------------------------------------------------------
	//  Name: getOrderedBy
	//  Description: Returns the value of OrderedBy
	//  -----------------------------------------------------------------------
	public boolean getOrderedBy() {
		return _OrderedBy;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setOrderedBy
	//  Description: Sets the value of OrderedBy
	//  -----------------------------------------------------------------------
	public void setOrderedBy(boolean aFlag) {
		this._OrderedBy = aFlag;
	}

//  -----------------------------------------------------------------------
	//  Name: getPayedBy
	//  Description: Returns the value of PayedBy
	//  -----------------------------------------------------------------------
	public boolean getPayedBy() {
		return _PayedBy;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPayedBy
	//  Description: Sets the value of PayedBy
	//  -----------------------------------------------------------------------
	public void setPayedBy(boolean aFlag) {
		this._PayedBy = aFlag;
	}

//  -----------------------------------------------------------------------
	//  Name: getPayAmount
	//  Description: Returns the value of PayAmount
	//  -----------------------------------------------------------------------
	public double getPayAmount() {
		return _PayAmount;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPayAmount
	//  Description: Sets the value of PayAmount
	//  -----------------------------------------------------------------------
	public void setPayAmount(double aPayAmount) {
		// The amount is stored as a double with no rounding, so sums of amounts may carry binary
		// fraction error.
		this._PayAmount = aPayAmount;
	}

//  -----------------------------------------------------------------------
	//  Name: getCoOpInvoice
	//  Description: Returns the value of CoOpInvoice
	//  -----------------------------------------------------------------------
	public boolean getCoOpInvoice() {
		return _CoOpInvoice;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setCoOpInvoice
	//  Description: Sets the value of CoOpInvoice
	//  -----------------------------------------------------------------------
	public void setCoOpInvoice(boolean aFlag) {
		this._CoOpInvoice = aFlag;
	}

//  -----------------------------------------------------------------------
	//  Name: getMemoInvoice
	//  Description: Returns the value of MemoInvoice
	//  -----------------------------------------------------------------------
	public boolean getMemoInvoice() {
		return _MemoInvoice;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setMemoInvoice
	//  Description: Sets the value of MemoInvoice
	//  -----------------------------------------------------------------------
	public void setMemoInvoice(boolean aFlag) {
		this._MemoInvoice = aFlag;
	}

//  -----------------------------------------------------------------------
	//  Name: getPaymentMethod
	//  Description: Returns the value of PaymentMethod
	//  -----------------------------------------------------------------------
	public String getPaymentMethod() {
		return _PaymentMethod;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPaymentMethod
	//  Description: Sets the value of PaymentMethod
	//  -----------------------------------------------------------------------
	public void setPaymentMethod(String aPaymentMethod) {
		this._PaymentMethod = aPaymentMethod;
	}

//  -----------------------------------------------------------------------
	//  Name: getPONumber
	//  Description: Returns the value of PONumber
	//  -----------------------------------------------------------------------
	public String getPONumber() {
		return _PONumber;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPONumber
	//  Description: Sets the value of PONumber
	//  -----------------------------------------------------------------------
	public void setPONumber(String aPONumber) {
		this._PONumber = aPONumber;
	}

//  -----------------------------------------------------------------------
	//  Name: getPlacedBy
	//  Description: Returns the value of PlacedBy
	//  -----------------------------------------------------------------------
	public String getPlacedBy() {
		return _PlacedBy;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPlacedBy
	//  Description: Sets the value of PlacedBy
	//  -----------------------------------------------------------------------
	public void setPlacedBy(String aPlacedBy) {
		this._PlacedBy = aPlacedBy;
	}

//  -----------------------------------------------------------------------
	//  Name: getCustomerType
	//  Description: Returns the value of CustomerType
	//  -----------------------------------------------------------------------
	public String getCustomerType() {
		return _CustomerType;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setCustomerType
	//  Description: Sets the value of CustomerType
	//  -----------------------------------------------------------------------
	public void setCustomerType(String aCustomerType) {
		this._CustomerType = aCustomerType;
	}

//  -----------------------------------------------------------------------
	//  Name: getPaymentUnits
	//  Description: Returns the value of PaymentUnits
	//  -----------------------------------------------------------------------
	public int getPaymentUnits() {
		return _PaymentUnits;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPaymentUnits
	//  Description: Sets the value of PaymentUnits
	//  -----------------------------------------------------------------------
	public void setPaymentUnits(int aPaymentUnits) {
		this._PaymentUnits = aPaymentUnits;
	}

//  -----------------------------------------------------------------------
	//  Name: getPercentOverrideColorCharge
	//  Description: Returns the value of PercentOverrideColorCharge
	//  -----------------------------------------------------------------------
	public double getPercentOverrideColorCharge() {
		return _PercentOverrideColorCharge;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPercentOverrideColorCharge
	//  Description: Sets the value of PercentOverrideColorCharge
	//  -----------------------------------------------------------------------
	public void setPercentOverrideColorCharge(double aCharge) {
		this._PercentOverrideColorCharge = aCharge;
	}

//  -----------------------------------------------------------------------
	//  Name: getPercentOverrideSpaceCharge
	//  Description: Returns the value of PercentOverrideSpaceCharge
	//  -----------------------------------------------------------------------
	public double getPercentOverrideSpaceCharge() {
		return _PercentOverrideSpaceCharge;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPercentOverrideSpaceCharge
	//  Description: Sets the value of PercentOverrideSpaceCharge
	//  -----------------------------------------------------------------------
	public void setPercentOverrideSpaceCharge(double aCharge) {
		this._PercentOverrideSpaceCharge = aCharge;
	}

//  -----------------------------------------------------------------------
	//  Name: getPercentOverrideOtherCharge
	//  Description: Returns the value of PercentOverrideOtherCharge
	//  -----------------------------------------------------------------------
	public double getPercentOverrideOtherCharge() {
		return _PercentOverrideOtherCharge;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setPercentOverrideOtherCharge
	//  Description: Sets the value of PercentOverrideOtherCharge
	//  -----------------------------------------------------------------------
	public void setPercentOverrideOtherCharge(double aCharge) {
		this._PercentOverrideOtherCharge = aCharge;
	}

//  -----------------------------------------------------------------------
	//  Name: getNumUnitsColorOverride
	//  Description: Returns the value of NumUnitsColorOverride
	//  -----------------------------------------------------------------------
	public double getNumUnitsColorOverride() {
		return _NumUnitsColorOverride;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setNumUnitsColorOverride
	//  Description: Sets the value of NumUnitsColorOverride
	//  -----------------------------------------------------------------------
	public void setNumUnitsColorOverride(double aNumUnits) {
		this._NumUnitsColorOverride = aNumUnits;
	}

//  -----------------------------------------------------------------------
	//  Name: getNumUnitsSpaceOverride
	//  Description: Returns the value of NumUnitsSpaceOverride
	//  -----------------------------------------------------------------------
	public double getNumUnitsSpaceOverride() {
		return _NumUnitsSpaceOverride;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setNumUnitsSpaceOverride
	//  Description: Sets the value of NumUnitsSpaceOverride
	//  -----------------------------------------------------------------------
	public void setNumUnitsSpaceOverride(double aNumUnits) {
		this._NumUnitsSpaceOverride = aNumUnits;
	}

//  -----------------------------------------------------------------------
	//  Name: getNumUnitsOtherOverride
	//  Description: Returns the value of NumUnitsOtherOverride
	//  -----------------------------------------------------------------------
	public double getNumUnitsOtherOverride() {
		return _NumUnitsOtherOverride;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setNumUnitsOtherOverride
	//  Description: Sets the value of NumUnitsOtherOverride
	//  -----------------------------------------------------------------------
	public void setNumUnitsOtherOverride(double aNumUnits) {
		this._NumUnitsOtherOverride = aNumUnits;
	}

//  -----------------------------------------------------------------------
	//  Name: getUnitTypeForOverride
	//  Description: Returns the value of UnitTypeForOverride
	//  -----------------------------------------------------------------------
	public int getUnitTypeForOverride() {
		return _UnitTypeForOverride;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setUnitTypeForOverride
	//  Description: Sets the value of UnitTypeForOverride
	//  -----------------------------------------------------------------------
	public void setUnitTypeForOverride(int aUnitType) {
		this._UnitTypeForOverride = aUnitType;
	}

	//  -----------------------------------------------------------------------
	//  Name: getCustomerName1
	//  Description: Returns the value of CustomerName1
	//  -----------------------------------------------------------------------
	public String getCustomerName1() {
		return _CustomerName1;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setCustomerName1
	//  Description: Sets the value of CustomerName1
	//  -----------------------------------------------------------------------
	public void setCustomerName1(String aValue) {
		_CustomerName1 = aValue;
	}
	//  -----------------------------------------------------------------------
	//  Name: getCustomerName2
	//  Description: Returns the value of CustomerName2
	//  -----------------------------------------------------------------------
	public String getCustomerName2() {
		return _CustomerName2;
	}
	
	//  -----------------------------------------------------------------------
	//  Name: setCustomerName2
	//  Description: Sets the value of CustomerName2
	//  -----------------------------------------------------------------------
	public void setCustomerName2(String aValue) {
		_CustomerName2 = aValue;
	}

}
