package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.adorder.AoAdPositions;
import com.fennodex.po.adorder.AoAdType;
import com.fennodex.po.adorder.AoAdTypeCustTypeLink;
import com.fennodex.po.adorder.AoAdTypeDefinition;
import com.fennodex.po.adorder.AoEditions;
import com.fennodex.po.adorder.AoPageType;
import com.fennodex.po.adorder.AoPageTypeLink;
import com.fennodex.po.adorder.AoPlacementCustTypeLink;
import com.fennodex.po.adorder.AoPlacements;
import com.fennodex.po.adorder.AoProdPlacementLink;
import com.fennodex.po.adorder.AoProductDef;
import com.fennodex.po.adorder.AoProducts;
import com.fennodex.po.adorder.AoSubClassLevel3;
import com.fennodex.po.adorder.AoSubClassLevel4;
import com.fennodex.po.adorder.AoZoneAdTypeLink;
import com.fennodex.po.adorder.AoZoneTemplate;
import com.fennodex.po.adorder.AoZones;
import com.fennodex.po.adorder.factory.AoAdPositionsFactory;
import com.fennodex.po.adorder.factory.AoAdTypeCustTypeLinkFactory;
import com.fennodex.po.adorder.factory.AoAdTypeDefinitionFactory;
import com.fennodex.po.adorder.factory.AoAdTypeFactory;
import com.fennodex.po.adorder.factory.AoEditionsFactory;
import com.fennodex.po.adorder.factory.AoPageTypeFactory;
import com.fennodex.po.adorder.factory.AoPageTypeLinkFactory;
import com.fennodex.po.adorder.factory.AoPlacementCustTypeLinkFactory;
import com.fennodex.po.adorder.factory.AoPlacementsFactory;
import com.fennodex.po.adorder.factory.AoProdPlacementLinkFactory;
import com.fennodex.po.adorder.factory.AoProductDefFactory;
import com.fennodex.po.adorder.factory.AoProductsFactory;
import com.fennodex.po.adorder.factory.AoSubClassLevel3Factory;
import com.fennodex.po.adorder.factory.AoSubClassLevel4Factory;
import com.fennodex.po.adorder.factory.AoZoneAdTypeLinkFactory;
import com.fennodex.po.adorder.factory.AoZoneTemplateFactory;
import com.fennodex.po.adorder.factory.AoZonesFactory;
import com.fennodex.po.customer.CustomerType;
import com.fennodex.po.customer.factory.CustomerTypeFactory;
import com.fennodex.po.user.UsrCompanyLink;
import com.fennodex.po.user.factory.UsrCompanyLinkFactory;
import com.fennodex.po.util.DateObject;
import com.fennodex.po.util.SystemLevelSettings;
import com.fennodex.po.util.WebBaseLoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class will manage the list of dependent objects that have to be
 * referenced when a selection is to be made that affects the list of "children" of 
 * a different object. Instead of reloading the whole tree when a single change is
 * required, each branch of the tree (customer type, ad type, product, edition, zone,
 * placement, position, subclass level 3 and 4) is built only when it is first needed
 * and kept for later use.
 */
public class ConstraintManager {
	/**
	 * This will be the value of all objects that are flagged as deleted or are
	 * otherwise invalid.
	 */
	public final static int InvalidObjectIdVal = 0;
	/**
	 * This enumb defines all the possible legal booking states. Each state names
	 * the selection that has to be made next.
	 */
	public static final int stSetCustomerType = 0;

	public static final int stSetAdType = 1;

	public static final int stSetProduct = 2;

	public static final int stSetEditionAndZone = 3;

	public static final int stSetPlacement = 4;

	public static final int stSetPosition = 5;

	public static final int stSetSubClass3 = 6;

	public static final int stSetSubClass4 = 7;

	/**
	 * The final state: every selection is made, and only from here do the date and mask methods
	 * return results.
	 */
	public static final int stSetRunDays = 8;

	/**
	 * This class represents the levels of the constraint map. Each level below
	 * the root level (customer type) contain the objects that conform to the constraints
	 * set by the constraint map entries one level higher in the map. In the context of
	 * the overall tree, each level is a particular type of node. The layering of the map
	 * represents a layering of the overall tree. At the bottom of each non-customer-type
	 * level is a list of constraint map entries. the overall structure is a tree in which
	 * the intermediate branch nodes each have one container node (which is where the map itself
	 * is located) per branch which has a one to many association with the objects whose
	 * types are named by the level.
	 */
	public final static int LevelCustomerType = 0;

	public final static int LevelAdType = 1;

	public final static int LevelProduct = 2;

	public final static int LevelEdition = 3;

	public final static int LevelZone = 4;

	public final static int LevelPlacement = 5;

	public final static int LevelPosition = 6;

	public final static int LevelSubClass3 = 7;

	public final static int LevelSubClass4 = 8;

	private AoZoneTemplate currentZoneTemplate;

	/**
	 * Edition and zone can be chosen in either order. Placements become selectable once both flags
	 * are true.
	 */
	private boolean validEditionFlag_b, validZoneFlag_b;

	// This is the level of valid information that we currently have in our objects.
	private int currentBookingState;

	// some variables to keep track of where certain selected
	// information can be found
	private int currentCustomerTypeId;

	private int currentAdTypeId;

	private int currentProductId;

	private int currentEditionId;

	private int currentZoneId;

	private int currentPlacementId;

	private int currentPositionId;

	private int currentSubClassLevel3Id;

	private int currentSubClassLevel4Id;

	private int currentColumnDefId;

	private int deadlineMinutesOffset;

	private int currentPageTypeId;

	// additional class members when dealing with user-specific information
	private int currentUserId;

	private int currentOrderSourceId;

	// these Information Managers encapsulate the specific information of each type of
	// object that we might be working at a time
	private AdTypeInformationManager theAdTypeInformation;

	private ProductInformationManager theProductInformation;

	private PlacementInformationManager thePlacementInformation;

	private SubClassInformationManager theSubClassInformation;

	// Here are the objects that we call on whenever we need to establish valid
	// references that are reused many times and where invalidations are frequent
	private List aoAdTypeList;

	private List aoPageTypeLinkList;

	private List customerTypeList;

	private List usrProductList;

	// the following lists are for restricting column and page type values
	private List validProductIdList;

	private List validPageTypeIdList;

	private List validPlacementIdList;

	private List validZoneTemplateIdList;

	// This is a static object representing the entire tree of information.
	private static TreeMap constraintMap = new TreeMap();

	//list of all page type links to a given page type id
	//to speed up the search for valid products on customertype change
	private static TreeMap pageType2PageTypeLinkMap = new TreeMap();

	private static boolean _Debug = false;

	/**
	 * The argument is not used; all three constructors start in the same state.
	 */
	public ConstraintManager(boolean aInitializeImmediatelyFlag) {
		commonInitialization();

	}

	public ConstraintManager(String aSelectiveCustomerTypePropList,
			String aSelectiveAdTypePropList, String aSelectiveProductNamePropList) {
		commonInitialization();

	}

	public ConstraintManager() {
		commonInitialization();
	}

	/**
	 * currentSubClassLevel3Id and currentSubClassLevel4Id are not set here; they keep Java's
	 * default 0, which equals InvalidObjectIdVal.
	 */
	private void commonInitialization() {
		// First, initialize the class members
		currentBookingState = stSetCustomerType;
		deadlineMinutesOffset = 0;
		currentCustomerTypeId = InvalidObjectIdVal;
		currentAdTypeId = InvalidObjectIdVal;
		currentProductId = InvalidObjectIdVal;
		currentEditionId = InvalidObjectIdVal;
		currentZoneId = InvalidObjectIdVal;
		currentPlacementId = InvalidObjectIdVal;
		currentPositionId = InvalidObjectIdVal;
		currentColumnDefId = InvalidObjectIdVal;
		currentPageTypeId = InvalidObjectIdVal;
		currentOrderSourceId = InvalidObjectIdVal;
		currentUserId = InvalidObjectIdVal;
		validEditionFlag_b = false;
		validZoneFlag_b = false;
		currentZoneTemplate = null;
		theAdTypeInformation = null;
		theProductInformation = null;
		thePlacementInformation = null;
		theSubClassInformation = null;
		aoAdTypeList = null;
		aoPageTypeLinkList = null;
		customerTypeList = null;
		usrProductList = null;

		validProductIdList = new ArrayList();
		validPlacementIdList = new ArrayList();
		validPageTypeIdList = new ArrayList();
		validZoneTemplateIdList = new ArrayList();
	}

	/**
	 * This method attempts to set the customer type for the constraint manager.
	 * @param customerTypeId The newly selected customer type. If it is valid, then,
	 * the constraint manager state will be raised to stSetAdType.
	 * @return If the value was valid and the changes to the state were made,
	 * then true, otherwise, false;
	 */
	public boolean setCustomerType(int customerTypeId) {
		boolean returnValue = false;
		// Since a new customer type has been selected, all values and state below the
		// customer type must be invalidated.
		currentBookingState = stSetCustomerType;
		// Everything is reset even if customerTypeId then proves invalid. On failure the state
		// stays stSetCustomerType and false is returned; id 0 always fails.
		currentCustomerTypeId = InvalidObjectIdVal;
		currentAdTypeId = InvalidObjectIdVal;
		currentProductId = InvalidObjectIdVal;
		currentEditionId = InvalidObjectIdVal;
		currentZoneId = InvalidObjectIdVal;
		currentPlacementId = InvalidObjectIdVal;
		currentPositionId = InvalidObjectIdVal;
		currentSubClassLevel3Id = InvalidObjectIdVal;
		currentSubClassLevel4Id = InvalidObjectIdVal;
		currentColumnDefId = InvalidObjectIdVal;
		currentPageTypeId = InvalidObjectIdVal;
		currentOrderSourceId = InvalidObjectIdVal;

		synchronized (constraintMap) {
			if (customerTypeId != InvalidObjectIdVal) {
				TreeMap theMap = getMap(LevelCustomerType);
				if (theMap != null) {
					// Adds the customer type to the shared root map on first use, with its ad type
					// map left null for getMap to build. A type not found in the cache is not
					// added, so the check below fails.
					addCustomerTypeEntry(theMap, customerTypeId);
					// verify that the entry is in the map already
					if (theMap.get(new Integer(customerTypeId)) != null){
						currentCustomerTypeId = customerTypeId;
						currentBookingState = stSetAdType;
						returnValue = true;
					}
				}
			}
		}

		return returnValue;
	}


	/**
	 * This method attempts to set the ad type for the constraint manager.
	 * @param adTypeId The newly selected ad type. If it is valid, then,
	 * the constraint manager state will be raised to at least stSetProduct.
	 * @return If the value was valid and the changes to the state were made,
	 * then true, otherwise, false;
	 */
	public boolean setAdType(int adTypeId) {
		boolean returnValue = false;
		// Below stSetAdType, meaning no customer type is set, nothing changes and false is
		// returned.
		if (currentBookingState >= stSetAdType){
			// Remembered so the fast path below can restore the deeper selections instead of
			// rebuilding them.
			int previousBookingState = currentBookingState;
			currentBookingState = stSetAdType;

			synchronized (constraintMap) {
				TreeMap theMap = getMap(LevelAdType);

				// verify that the object is actually in the map
				if ((theMap != null) && (theMap.get(new Integer(adTypeId)) != null)) {
					theAdTypeInformation = new AdTypeInformationManager(adTypeId);

					if (theAdTypeInformation.isInitialized()) {
						// this might change the column and page types
						// information
						int newColumnDefId = theAdTypeInformation.getColumnDefId();
						// Refreshed on both paths. findProducts and, later, findPlacements filter
						// on validPageTypeIdList, which must match the new column definition.
						findPageTypes(newColumnDefId, null);

						//if the column definition has not changed for the same adtype
						// try to optimize: we don't need to change products
						if ((currentColumnDefId == newColumnDefId) && (newColumnDefId != InvalidObjectIdVal)
							&& (previousBookingState > stSetAdType) && !zoneTemplateChange(adTypeId)) {
							//we'd only get here if we already had a valid column def
							// also there is less to do
							currentBookingState = previousBookingState;
							currentAdTypeId = adTypeId;
							returnValue = true;
						} else {
							//else we do need to find products
							findZoneTemplates(adTypeId);

							// currentProductId is not cleared before this point. The previous
							// product therefore survives as the key checked below and is
							// reselected if the new ad type's product map still contains it.
							if (findProducts(newColumnDefId)) {
								currentColumnDefId = newColumnDefId;
								currentAdTypeId = adTypeId;
								// The state must be raised before getMap(LevelProduct) below, or
								// the walk would stop at the ad type level and return null.
								currentBookingState = stSetProduct;

								//we automatically set the product if the previously
								//selected product id is in the new list
								theMap = getMap(LevelProduct);

								// verify that the object is actually in the map
								if ((theMap != null) && (theMap.get(new Integer(currentProductId)) != null)) {
									setProduct(currentProductId);
								} else {
									currentProductId = InvalidObjectIdVal;
								}
								returnValue = true;
							}
						}
					} else theAdTypeInformation = null;
				}
			}

			if (!returnValue) {
				// If we weren't successful in setting the ad type,
				// then, the objects are now indeterminate, so, clear
				// all of the values
				currentColumnDefId = InvalidObjectIdVal;
				currentPageTypeId = InvalidObjectIdVal;
				currentProductId = InvalidObjectIdVal;
				currentPlacementId = InvalidObjectIdVal;
				currentPositionId = InvalidObjectIdVal;
				currentSubClassLevel3Id = InvalidObjectIdVal;

				currentAdTypeId = InvalidObjectIdVal;

			}
		}
		return returnValue;
	}

	/**
	 * This method attempts to set the product for the constraint manager
	 * @param productId The newly selected product. If it is valid, then
	 * the constraint manager state will be raised to at least stSetEditionAndZone.
	 * @return If the value was valid and the changes to the state were made
	 * then true, otherwise, false.
	 */
	public boolean setProduct(int productId) {
		boolean returnValue = false;
		if (currentBookingState >= stSetProduct) {
			currentBookingState = stSetProduct;
			currentProductId = InvalidObjectIdVal;
			currentPageTypeId = InvalidObjectIdVal;
			currentPlacementId = InvalidObjectIdVal;
			currentPositionId = InvalidObjectIdVal;
			currentSubClassLevel3Id = InvalidObjectIdVal;

			synchronized (constraintMap) {
				TreeMap theMap = getMap(LevelProduct);

				if ((theMap != null) && (theMap.get(new Integer(productId)) != null)) {//verify that the object is present in the map
					theProductInformation = new ProductInformationManager(productId);

					// The stored offset is applied to each new product manager, so an offset set
					// before the product was chosen still takes effect.
					theProductInformation.setDeadlineMinutesOffset(deadlineMinutesOffset);
					if (theProductInformation.isInitialized()) {
						// Both flags are cleared, so placements stay unavailable until edition and
						// zone are chosen again for this product.
						validEditionFlag_b = false;
						validZoneFlag_b = false;
						currentProductId = productId;
						// Raised before the setEdition and setZone calls below, because both
						// require at least stSetEditionAndZone.
						currentBookingState = stSetEditionAndZone;

						// to communicate to the UI that these values are irrelevant since
						// they're hard-wired
						if (theProductInformation.getNumberEditions() == 0) {
							// Key 0 is the "No Editions" placeholder that is built when the
							// product has no editions. This lookup therefore succeeds and also
							// builds the edition map under the product entry.
							setEdition(InvalidObjectIdVal);
						}
						if (theProductInformation.getNumberZones() == 0) {
							// This succeeds only once an edition is set, as after the setEdition
							// call above for a product without editions. Otherwise setEdition does
							// it once an edition is chosen.
							setZone(InvalidObjectIdVal);
						}
						returnValue = true;
					} else theProductInformation = null;
				}
			}
		}
		return returnValue;
	}

	/**
	 * This method sets the current advance time offset for
	 * deadline determination.
	 * @param theOffset
	 */
	public void setDeadlineMinutesOffset(int theOffset) {
		deadlineMinutesOffset = theOffset;
		if (theProductInformation != null) {
			theProductInformation.setDeadlineMinutesOffset(theOffset);
		}
	}

	/**
	 * This method attempts to set the edition for the constraint manager.
	 * @param editionId The newly selected edition. If it is valid, then,
	 * the constraint manager state will be raised to at least stSetEditionAndZone.
	 * @return If the value was valid and the changes to the state were made,
	 * then true, otherwise, false;
	 */
	public boolean setEdition(int editionId) {
		boolean returnValue = false;
		if ((currentBookingState >= stSetEditionAndZone) && (theProductInformation != null)) {
			currentBookingState = stSetEditionAndZone;
			currentEditionId = InvalidObjectIdVal;

			synchronized (constraintMap) {
				TreeMap theMap = getMap(LevelEdition);

				if ((theMap != null) && (theMap.get(new Integer(editionId)) != null)) {
					currentEditionId = editionId;
					validEditionFlag_b = true;
					// placements become selectable once both edition and zone are set
					if (validZoneFlag_b) currentBookingState = stSetPlacement;
					// the zone map hangs under the edition: a product without zones has its zone set here
					if (theProductInformation.getNumberZones() == 0) setZone(InvalidObjectIdVal);
					returnValue = true;
				}
			}

		}

		return returnValue;
	}

	/**
	 * This method attempts to set the zone for the constraint manager.
	 * @param zoneId The newly selected zone. If it is valid, then,
	 * the constraint manager state will be raised to at least stSetEditionAndZone.
	 * @return If the value was valid and the changes to the state were made,
	 * then true, otherwise, false;
	 */
	public boolean setZone(int zoneId) {
		boolean returnValue = false;
		if ((currentBookingState >= stSetEditionAndZone) && (theProductInformation != null)) {
			currentBookingState = stSetEditionAndZone;
			currentZoneId = InvalidObjectIdVal;

			synchronized (constraintMap) {
				TreeMap theMap = getMap(LevelZone);
				if ((theMap != null) && (theMap.get(new Integer(zoneId)) != null)) {
					currentZoneId = zoneId;
					validZoneFlag_b = true;

					// placements become selectable once both edition and zone are set
					if (validEditionFlag_b) currentBookingState = stSetPlacement;

					// Placement ids are recomputed on every successful zone change, for the
					// current product and this zone.
					findPlacements(currentProductId, currentZoneId, null);
					returnValue = true;
				}
			}

		}

		return returnValue;
	}

	/**
	 * This method attempts to set the Placement for the constraint manager.
	 * @param placementId The newly selected placement. If it is valid, then,
	 * the constraint manager state will be raised to at least stSetPosition.
	 * @return If the value was valid and the changes to the state were made,
	 * then true, otherwise, false;
	 */
	public boolean setPlacement(int placementId) {
		boolean returnValue = false;
		if (currentBookingState >= stSetPlacement) {
			currentBookingState = stSetPlacement;
			currentPageTypeId = InvalidObjectIdVal;
			currentPlacementId = InvalidObjectIdVal;
			currentPositionId = InvalidObjectIdVal;
			currentSubClassLevel3Id = InvalidObjectIdVal;

			//	get the correct zone template information
			synchronized (constraintMap) {

				currentZoneTemplate = null;
				// The zone template of the chosen placement is looked up only when the ad type has
				// zone templates and a zone is selected. Otherwise currentZoneTemplate stays null
				// and is passed on as null. If several links match, the first one returned is
				// used.
				if (validZoneTemplateIdList.size() > 0 && currentZoneId != InvalidObjectIdVal) {//if there are no zone templates no need to get the correct one
					SearchObject theSearchObject = new SearchObject();

					AoProdPlacementLink theAoProdPlacementLink = new AoProdPlacementLink();
					theAoProdPlacementLink.setProductId(currentProductId);
					theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);
					theAoProdPlacementLink.setPageTypeId(
						theProductInformation.getPageTypeForProductPlacementAndZone(
							currentProductId, placementId, currentZoneId));
					theSearchObject.addCriteria(SearchOperatorEnum.Equal, 3);
					theAoProdPlacementLink.setPlacementId(placementId);
					theSearchObject.addCriteria(SearchOperatorEnum.Equal, 4);
					theAoProdPlacementLink.setZoneId(currentZoneId);
					theSearchObject.addCriteria(SearchOperatorEnum.Equal, 5);
					List aoProdPlacementLinkList = AoProdPlacementLinkFactory.findMatch(theAoProdPlacementLink, theSearchObject.getSearchList());
					Iterator theIterator = aoProdPlacementLinkList.iterator();

					if (theIterator.hasNext()) {
						theAoProdPlacementLink = (AoProdPlacementLink) theIterator.next();
						currentZoneTemplate = AoZoneTemplateFactory.findById(theAoProdPlacementLink.getAoZoneTemplateId());
					}
				} //end if there are zone templates

				TreeMap theMap = getMap(LevelPlacement);
				if ((theMap != null) && (theMap.get(new Integer(placementId)) != null)) {
					// Created with the zone template found above, so that lookup has to come
					// first.
					thePlacementInformation = new PlacementInformationManager(placementId, currentZoneTemplate,
							currentCustomerTypeId);

					if (thePlacementInformation.isInitialized()) {
						currentPageTypeId = theProductInformation.getPageTypeForProductPlacementAndZone(
								currentProductId, placementId, currentZoneId);
						// The placement counts only if the product has a page type for it in the
						// current zone. Otherwise the state stays stSetPlacement and false is
						// returned.
						if (currentPageTypeId != InvalidObjectIdVal) {
							currentPlacementId = placementId;
							// The state must be at least stSetPosition before setPosition below
							// can walk to the position level. The position map is built from
							// thePlacementInformation just set.
							currentBookingState = stSetPosition;
							// to communicate to the UI that these values are irrelevant since
							// they're hard-wired
							if (thePlacementInformation.getNumberPositions() == 0)
								setPosition(InvalidObjectIdVal);
							returnValue = true;
						}
					} else thePlacementInformation = null;
				}
			}
		}
		return returnValue;
	}

	/**
	 * This method attempts to set the position for the constraint manager.
	 * @param positionId The newly selected position. If it is valid, then,
	 * the constraint manager state will be raised to at least stSetSubClass3.
	 * @return If the value was valid and the changes to the state were made,
	 * then true, otherwise, false;
	 */
	public boolean setPosition(int positionId) {
		boolean returnValue = false;

		if ((currentBookingState >= stSetPosition) && (thePlacementInformation != null)) {
			//reset invalid
			currentPositionId = InvalidObjectIdVal;
			currentSubClassLevel3Id = InvalidObjectIdVal;
			theSubClassInformation = null;

			//go to proper state
			currentBookingState = stSetPosition;

			synchronized (constraintMap) {
				TreeMap theMap = getMap(LevelPosition);
				if ((theMap != null) && (theMap.get(new Integer(positionId)) != null)) {
					returnValue = true;
					currentPositionId = positionId;

					// Created before setSubClassLevel3 walks to LevelSubClass3, because that map
					// is built from this manager.
					theSubClassInformation = new SubClassInformationManager(positionId);
					currentBookingState = stSetSubClass3;

					if (positionId != InvalidObjectIdVal) {
						// picking a position reloads the placement template of that position
						int aPlacTemplateId = InvalidObjectIdVal;

						AoAdPositions aPosition = AoAdPositionsFactory.findByIdInCache(positionId);
						if (aPosition != null) {
							aPlacTemplateId = aPosition.getPlacTemplateId();
						}
						// For a real position, the return value becomes the result of reloading
						// that position's placement template. The call can therefore return false
						// even though the position and state stSetSubClass3 have been kept. A
						// position missing from the cache reloads with template id 0.
						returnValue = thePlacementInformation.reloadPlacTemplate(aPlacTemplateId);
					}
					//end if valid position
					if (theSubClassInformation.getNumberSubClassLevel3() == 0 ||
							!SystemLevelSettings.getBoolSystemLevelSetting("SysUseSubClassLevel3and4")) {
						setSubClassLevel3(InvalidObjectIdVal);
					}
				}
			}
		}

		return returnValue;
	}

	/**
	 * This method attempts to set the sublcass3 for the constraint manager.
	 * @param subClassId The newly selected subclass. If it is valid, then,
	 * the constraint manager state will be raised to at least stSetSubClass4.
	 * @return If the value was valid and the changes to the state were made,
	 * then true, otherwise, false;
	 */
	public boolean setSubClassLevel3(int subClassId) {
		boolean returnValue = false;

		if ((currentBookingState >= stSetSubClass3) && (theSubClassInformation != null)) {
			currentSubClassLevel3Id = InvalidObjectIdVal;
			currentBookingState = stSetSubClass3;
			synchronized (constraintMap) {
				TreeMap theMap = getMap(LevelSubClass3);
				if ((theMap != null) && (theMap.get(new Integer(subClassId)) != null)) {
					currentSubClassLevel3Id = subClassId;
					// Set on the manager before the level 4 count is read and before the level 4
					// map is built from it.
					theSubClassInformation.setSubClassLevel3Id(subClassId);
					currentBookingState = stSetSubClass4;
					returnValue = true;
					// As at level 3, selecting key 0 from a placeholder-only map takes the state
					// to stSetRunDays without a user choice.
					if (theSubClassInformation.getNumberSubClassLevel4() == 0 ||
							!SystemLevelSettings.getBoolSystemLevelSetting("SysUseSubClassLevel3and4")) {
						currentSubClassLevel4Id = InvalidObjectIdVal;
						setSubClassLevel4(InvalidObjectIdVal);
					}
				}
			}
		}
		return returnValue;
	}

	/**
	 * This method attempts to set the sublcass4 for the constraint manager.
	 * @param subClassId The newly selected subclass. If it is valid, then,
	 * the constraint manager state will be raised to stSetRunDays.
	 * @return If the value was valid and the changes to the state were made,
	 * then true, otherwise, false;
	 */
	public boolean setSubClassLevel4(int subClassId) {
		boolean returnValue = false;

		if ((currentBookingState >= stSetSubClass4) && (theSubClassInformation != null)) {//we might not have an information  manager
			currentSubClassLevel4Id = InvalidObjectIdVal;
			//go to proper state
			currentBookingState = stSetSubClass4;
			synchronized (constraintMap) {
				TreeMap theMap = getMap(LevelSubClass4);
				if ((theMap != null) && (theMap.get(new Integer(subClassId)) != null)) {
					currentSubClassLevel4Id = subClassId;
					currentBookingState = stSetRunDays;
					returnValue = true;
				}
			}
		}
		return returnValue;
	}

	/**
	 * This method retrieves the list of acceptable order sources for the place order page
	 * from the product information created from the current product settings.
	 * @param orderSourceList A list that is cleared and then filled with the order source results.
	 * @return The result of the product's order source lookup, or false if no product is set.
	 */
	public boolean getAllowedOrderSources(List orderSourceList) {
		boolean returnResult = false;

		// The list is cleared even when no product is set and nothing is added.
		orderSourceList.clear();
		if (theProductInformation != null) {
			returnResult = theProductInformation.getOrderSources(orderSourceList);
		}

		return returnResult;
	}

	/**
	 * This method attempts to set the order source for the constraint manager.
	 * @param orderSourceId The newly selected order source.
	 * @return If the value was valid and the changes to the state were made,
	 * then true, otherwise, false;
	 */
	public boolean setOrderSource(int orderSourceId) {
		boolean returnResult = false;
		if ((theProductInformation != null) && (isValidOrderSource(orderSourceId))) {
			currentOrderSourceId = orderSourceId;
			returnResult = true;
		}
		return returnResult;
	}

	/**
	 * This is a utility method to check a given order source id. Currently any id
	 * is accepted as long as a product has been set.
	 * @param orderSourceId Integer id to check
	 * @return True if a product has been set.
	 */
	private boolean isValidOrderSource(int orderSourceId) {
		boolean returnResult = false;

		if (theProductInformation != null) {
			returnResult = true;
		}

		return returnResult;
	}

	/**
	 * This method returns a true boolean if the given day is legal according to the
	 * ad type, placement, and product requirements.
	 * @return This method returns a true boolean if the given day is legal according to the
	 * ad type, placement, and product requirements.
	 */
	public boolean isBookableDate(DateObject aRunDate, boolean mustBeFutureDate_b) {
		boolean returnValue = false;
		// With mustBeFutureDate_b, past dates are rejected here before any manager is asked. A
		// date must then pass the product, placement and ad type checks in that order, and the
		// first failure stops the chain.
		if ((currentBookingState >= stSetRunDays) && !(mustBeFutureDate_b && aRunDate.dateBeforeCurrent())) {
			returnValue = theProductInformation.isBookableDate(aRunDate, currentPageTypeId, currentEditionId,
					currentZoneId, currentPlacementId, currentPositionId, currentSubClassLevel3Id, currentAdTypeId,
					mustBeFutureDate_b, currentOrderSourceId, currentZoneTemplate);
			if (returnValue) {
				returnValue = thePlacementInformation.isBookableDate(aRunDate, mustBeFutureDate_b);
				if (returnValue) {
					returnValue = theAdTypeInformation.isBookableDate(aRunDate, mustBeFutureDate_b);
				}
			}
		}
		return returnValue;
	}

	/**
	 * This allows anyone to retrieve the current list of valid publish days.
	 * @return An array list of valid instances of the DateObject bean
	 */
	public ArrayList getPublishDays() {
		ArrayList returnValue = null;
		if (currentBookingState >= stSetRunDays) {
			returnValue = theProductInformation.getPublishDays();
		}
		return returnValue;
	}

	/**
	 * This allows anyone to retrieve the current list of invalid publish days.
	 * @return An array list of invalid instances of the DateObject bean
	 */
	public ArrayList getNonpublishDays() {
		ArrayList returnValue = null;
		if (currentBookingState >= stSetRunDays) {
			returnValue = theProductInformation.getNonpublishDays();
		}
		return returnValue;
	}

	/**
	 * Here we use all current selections to return a valid calendar day
	 * mask for use in paper-specific user interfaces.
	 * @return A valid calendar day mask based on the selections of the
	 * current ad type, product and placement.
	 */
	public int getValidDayMask() {
		// The result is a bitwise AND of the three managers' masks, so a day bit survives only if
		// all three allow it. Example: 0b1111100 & 0b0111110 & 0b1111111 = 0b0111100. Below
		// stSetRunDays the mask is 0.
		int returnValue = 0;
		if (currentBookingState >= stSetRunDays) {
			returnValue = theProductInformation.getValidDayMask();
			returnValue &= thePlacementInformation.getValidDayMask();
			returnValue &= theAdTypeInformation.getValidDayMask();
		}
		return returnValue;
	}

	/**
	 * This method returns an list that contains the currently
	 * bookable dates.
	 * @return This method returns an list that contains the currently
	 * bookable dates.
	 */
	 public ArrayList getBookableDates() {
		ArrayList returnValue = null;
		if (currentBookingState >= stSetRunDays) {
			// Dates are counted from now plus deadlineMinutesOffset minutes.
			returnValue = theProductInformation.getBookableDates(theProductInformation.addMinutes(deadlineMinutesOffset,
			new DateObject()),
				currentPageTypeId, currentEditionId, currentZoneId, currentPlacementId, currentPositionId,
				currentSubClassLevel3Id, currentAdTypeId, currentOrderSourceId);
		}

		return returnValue;
	}

	/**
	 * This method returns an object that contains the earliest currently
	 * bookable date.
	 * @return This method returns a DateObject that contains the earliest currently
	 * bookable date or, the current date if no dates currently bookable.
	 */
	public DateObject getEarliestBookableDate() {
		// Starts at the current date, which is what is returned when no listed date is bookable.
		DateObject returnValue = new DateObject();

		List dateList = getBookableDates();
		if ((dateList != null) && (dateList.size() != 0)) {
			Iterator theIterator = dateList.iterator();
			while (theIterator.hasNext()) {
				DateObject nextDate = (DateObject) theIterator.next();
				// Only the dates that isBookableDate() accepts count: the first found, then any earlier one
				if (isBookableDate(nextDate, true)
						&& (!isBookableDate(returnValue, true) || !nextDate.dateTimeAfter(returnValue))) {
					// Example: bookable dates listed as D3, D1, D2 in that order. D3 is taken
					// first, then D1 replaces it, and D2 is rejected because it is after D1.
					returnValue = nextDate;
				}
			}
		}
		return returnValue;
	}

	/**
	 * This method returns a list of the customer types that are currently selectable.
	 * @return This method returns a list of the customer types that are currently selectable.
	 */
	public ArrayList getCustomerTypes() {
		ArrayList returnList = new ArrayList();
		synchronized (constraintMap) {
			TreeMap theMap = getMap(LevelCustomerType);
			if (theMap != null) {
				Collection theCollection = theMap.values();
				Iterator theIterator = theCollection.iterator();
				while (theIterator.hasNext()) {
					returnList.add(((ConstraintMapEntry) theIterator.next()).getConstraintObject());
				}
			}
		}
		return returnList;
	}

	/**
	 * This method returns a list of the ad types that are currently selectable.
	 * @return This method returns a list of the ad types that are currently selectable.
	 */
	public ArrayList getAdTypes(){
		ArrayList returnList = new ArrayList();
		synchronized (constraintMap) {
			TreeMap theMap = getMap(LevelAdType);
			if (theMap != null) {
				Collection theCollection = theMap.values();
				Iterator theIterator = theCollection.iterator();
				while (theIterator.hasNext()) {
					returnList.add(((ConstraintMapEntry) theIterator.next()).getConstraintObject());
				}
			}
		}
		return returnList;
	}

	/**
	 * This method returns a list of the products that are currently active.
	 * @return This method return the list of currently active product objects that
	 * meet the criteria of the currently selected customer type and ad type.
	 */
	public ArrayList getProducts(){
		ArrayList returnList = new ArrayList();
		synchronized (constraintMap) {
			TreeMap theMap = getMap(LevelProduct);
			if (theMap != null) {
				Collection theCollection = theMap.values();
				Iterator theIterator = theCollection.iterator();
				while (theIterator.hasNext()) {
					returnList.add(((ConstraintMapEntry) theIterator.next()).getConstraintObject());
				}
			}
		}
		return returnList;
	}

	/**
	 * This method returns a list of the editions that are currently active.
	 * @return This method returns the list of currently active edition objects that
	 * are refernced by the currently active product.
	 */
	public ArrayList getEditions(){
		ArrayList returnList = new ArrayList();
		synchronized (constraintMap) {
			TreeMap theMap = getMap(LevelEdition);
			if (theMap != null) {
				Collection theCollection = theMap.values();
				Iterator theIterator = theCollection.iterator();
				while (theIterator.hasNext()) {
					returnList.add(((ConstraintMapEntry) theIterator.next()).getConstraintObject());
				}
			}
		}
		return returnList;
	}

	/**
	 * This method returns a list of the zones that are currently active.
	 * @return This method returns the list of currently active zone objects that
	 * are refernced by the currently active product and edition
	 */
	public ArrayList getZones(){
		ArrayList returnList = new ArrayList();

		synchronized (constraintMap) {
			TreeMap theMap = getMap(LevelZone);
			if (theMap != null) {
				Collection theCollection = theMap.values();
				Iterator theIterator = theCollection.iterator();
				while (theIterator.hasNext()) {
					returnList.add(((ConstraintMapEntry) theIterator.next()).getConstraintObject());
				}
			}
		}
		return returnList;
	}

	/**
	 * This method returns a list of the placements that are currently active.
	 * @return This method returns the list of currently active placement objects that
	 * are refernced by the currently active product.
	 */
	public ArrayList getPlacements(){
		ArrayList returnList = new ArrayList();
		synchronized (constraintMap) {
			TreeMap theMap = getMap(LevelPlacement);
			if (theMap != null) {
				Collection theCollection = theMap.values();
				Iterator theIterator = theCollection.iterator();
				while (theIterator.hasNext()) {
					returnList.add(((ConstraintMapEntry) theIterator.next()).getConstraintObject());
				}
			}
		}
		return returnList;
	}

	/**
	 * This method returns a list of the positions that are currently active.
	 * @return This method returns the list of currently active position objects that
	 * are refernced by the currently active placement.
	 */
	public ArrayList getPositions(){
		ArrayList returnList = new ArrayList();
		synchronized (constraintMap) {
			TreeMap theMap = getMap(LevelPosition);
			if (theMap != null) {
				Collection theCollection = theMap.values();
				Iterator theIterator = theCollection.iterator();
				while (theIterator.hasNext()) {
					returnList.add(((ConstraintMapEntry) theIterator.next()).getConstraintObject());
				}
			}
		}
		return returnList;
	}

	//*************** utility methods and accessors
	public Object getLockObject() {
		// constraintMap is static, so the whole tree and its lazily built branches are shared by
		// every ConstraintManager. This class reads and builds it only while holding this lock,
		// and callers walking maps obtained from getConstraintMap should synchronize on this
		// object too.
		return constraintMap;
	}


	/**
	 * Returns the live shared map for the level, not a copy, or null when the booking state has
	 * not reached it. The product level is the one exception: it is a filtered copy while a user
	 * id is set. Calling this can build missing branches.
	 */
	public TreeMap getConstraintMap(int constraintLevel) {
		return getMap(constraintLevel);
	}

	// a utility function to get the map so that we don't have to do this in each method
	private TreeMap getMap(int constraintLevel) {
		// Walks down the shared tree from the customer type level to constraintLevel, one level
		// per pass. At each level it uses this instance's selected id as the key into the map
		// found so far. A level is entered only when the booking state has reached it; otherwise
		// the result is null and the walk stops. From LevelZone on, a level needs the state one
		// below its own number. LevelEdition (3) and LevelZone (4) both need stSetEditionAndZone
		// (3), LevelPlacement (5) needs stSetPlacement (4), and so on up to LevelSubClass4 (8),
		// which needs stSetSubClass4 (7). Each pass also builds the child map of the entry it
		// passes through if that map is still null, so merely reading a level can grow the shared
		// tree.
		TreeMap returnMap = null;
		synchronized (constraintMap) {
			for (int i = 0; i <= constraintLevel; i++) {
				switch (i) {
					case LevelCustomerType: {
						if (currentBookingState >= stSetCustomerType)
							returnMap = constraintMap;
						else
							returnMap = null;
						break;
					}
					case LevelAdType: {
						if (currentBookingState >= stSetAdType){
							adTypeLoadOnDemand((ConstraintMapEntry) returnMap.get(new Integer(currentCustomerTypeId)));
							returnMap = ((ConstraintMapEntry) returnMap.get(new Integer(currentCustomerTypeId))).
									getConstraintMap();
						}
						else
							returnMap = null;
						break;
					}
					case LevelProduct: {
						if (currentBookingState >= stSetProduct){
							productLoadOnDemand((ConstraintMapEntry) returnMap.get(new Integer(currentAdTypeId)));
							returnMap = ((ConstraintMapEntry) returnMap.get(new Integer(currentAdTypeId))).
										getConstraintMap();
								//prune the list of products based on the user settings
								if (currentUserId != InvalidObjectIdVal)
								returnMap = filterProducts(returnMap);
						}
						else
							returnMap = null;
						break;
					}
					case LevelEdition: {
						if (currentBookingState >= stSetEditionAndZone) {
							// The edition map is built from this instance's theProductInformation,
							// not from the product entry itself, so that manager must already
							// belong to the product being entered. setProduct assigns it before
							// its setEdition and setZone calls reach this level.
							editionLoadOnDemand((ConstraintMapEntry) returnMap.get(new Integer(currentProductId)));
							returnMap = ((ConstraintMapEntry) returnMap.get(new Integer(currentProductId))).
									getConstraintMap();
						} else
							returnMap = null;
						break;
					}
					case LevelZone: {
						if (currentBookingState >= stSetEditionAndZone){
							// Only this level tolerates a missing key. The zone map hangs under
							// the edition entry, so until an edition is selected there is no zone
							// map here. For a product with editions, key 0 is absent, so the
							// result is null and setZone fails.
							if (returnMap.get(new Integer(currentEditionId)) != null){
								zoneLoadOnDemand((ConstraintMapEntry) returnMap.get(new Integer(currentEditionId)));
								returnMap = ((ConstraintMapEntry) returnMap.get(new Integer(currentEditionId))).
								getConstraintMap();
							}
							else {
								//this way the constraint go levels down correctly
								returnMap = null;
							}
						} else
							returnMap = null;
						break;
					}
					case LevelPlacement: {
						if (currentBookingState >= stSetPlacement){
							placementLoadOnDemand(currentProductId,(ConstraintMapEntry) returnMap.get(new Integer(currentZoneId)));
							returnMap = ((ConstraintMapEntry) returnMap.get(new Integer(currentZoneId))).
										getConstraintMap();
						}
						else
							returnMap = null;
						break;
					}
					case LevelPosition: {
						if (currentBookingState >= stSetPosition){
							positionLoadOnDemand((ConstraintMapEntry) returnMap.get(new Integer(currentPlacementId)));
							returnMap = ((ConstraintMapEntry) returnMap.get(new Integer(currentPlacementId))).
										getConstraintMap();
						}
						else
							returnMap = null;
						break;
					}
					case LevelSubClass3: {
						if (currentBookingState >= stSetSubClass3){
							SubClass3LoadOnDemand((ConstraintMapEntry) returnMap.get(new Integer(currentPositionId)));
							returnMap = ((ConstraintMapEntry) returnMap.get(new Integer(currentPositionId))).
										getConstraintMap();
						}
						else
							returnMap = null;
						break;
					}
					case LevelSubClass4: {
						if (currentBookingState >= stSetSubClass4){
							SubClass4LoadOnDemand((ConstraintMapEntry) returnMap.get(new Integer(currentSubClassLevel3Id)));
							returnMap = ((ConstraintMapEntry) returnMap.get(new Integer(currentSubClassLevel3Id))).
										getConstraintMap();
						}
						else
							returnMap = null;
						break;
					}
				}
				// At every other level the selected id of the level above is dereferenced
				// directly, so it must be a key of that map. The set methods store an id only
				// after finding it in its level's map.
				if (returnMap == null)
					break;
			}
		}
		return returnMap;
	}

	/**
	 * Id 0 gets a "no name" entry with no constraint object. An existing entry is never replaced,
	 * so its built branches are kept.
	 */
	private void addCustomerTypeEntry(Map custLevelMap, int custTypeId){
		if (custLevelMap != null){
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Adding to custLevelMap : " + custLevelMap.toString());
			if (custTypeId != InvalidObjectIdVal){
				CustomerType customerType = CustomerTypeFactory.findByIdInCache(custTypeId);
				if (customerType != null){
					if (custLevelMap.get(new Integer(custTypeId)) == null){
						ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(customerType, customerType.getId(), customerType.getName(), null);
						custLevelMap.put(new Integer(customerType.getId()), constraintMapEntry);
						WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Customer Type : " + custTypeId);
					}
				}
			}
			else{
				if (custLevelMap.get(new Integer(custTypeId)) == null){
					ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(null, InvalidObjectIdVal, "no name", null);
					custLevelMap.put(new Integer(InvalidObjectIdVal), constraintMapEntry);
					WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Customer Type : " + custTypeId);
				}
			}
		}
	}
	/**
	 * A customer type's ad types are built once, on the first walk through its entry, and then
	 * shared by all instances.
	 */
	private void adTypeLoadOnDemand(ConstraintMapEntry aCustTypeEntry){
			if(aCustTypeEntry.getConstraintMap() == null){
				WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] About to add ad type map for Customer Type : " + aCustTypeEntry.getConstraintName());
				aCustTypeEntry.setConstraintMap(buildNewAdTypeMapEntry(aCustTypeEntry.getConstraintId()));
		}
	}

	private void productLoadOnDemand(ConstraintMapEntry aAdTypeEntry){
		if(aAdTypeEntry.getConstraintMap() == null){
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] About to add product map for Ad Type : " + aAdTypeEntry.getConstraintName());
			// The product list under an ad type depends only on its ad template id.
			aAdTypeEntry.setConstraintMap(buildNewProductMapEntry(((AoAdType) aAdTypeEntry.getConstraintObject()).getAdTemplateId()));
		}
	}

	private void editionLoadOnDemand(ConstraintMapEntry aProductEntry){
		if (aProductEntry.getConstraintMap() == null){
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] About to add edition map for Product : " + aProductEntry.getConstraintName());
			aProductEntry.setConstraintMap(buildNewEditionMapEntry());
		}
	}

	private void zoneLoadOnDemand(ConstraintMapEntry aEditionEntry){
		if (aEditionEntry.getConstraintMap() == null){
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] About to add zone map for Edition : " + aEditionEntry.getConstraintName());
			aEditionEntry.setConstraintMap(buildZoneMapEntryNew());
		}
	}

	private void placementLoadOnDemand(int productId, ConstraintMapEntry aZoneEntry){
		if (aZoneEntry.getConstraintMap() == null){
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] About to add placement map for Zone : " + aZoneEntry.getConstraintName());
			aZoneEntry.setConstraintMap(buildNewPlacementMapEntry(productId, aZoneEntry.getConstraintId()));
		}
	}

	private void positionLoadOnDemand(ConstraintMapEntry aPlacementEntry){
		if (aPlacementEntry.getConstraintMap() == null){
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] About to add position map for Placement : " + aPlacementEntry.getConstraintName());
			aPlacementEntry.setConstraintMap(buildNewPositionMapEntry());
		}
	}

	private void SubClass3LoadOnDemand(ConstraintMapEntry aPositionEntry){
		if (aPositionEntry.getConstraintMap() == null){
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] About to add subClass3 map for Position : " + aPositionEntry.getConstraintName());
			aPositionEntry.setConstraintMap(buildNewSubClass3MapEntry());
		}
	}

	private void SubClass4LoadOnDemand(ConstraintMapEntry aSubClassLevel3Entry){
		if (aSubClassLevel3Entry.getConstraintMap() == null){
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] About to add subClass4 map for SubClass3 : " + aSubClassLevel3Entry.getConstraintName());
			aSubClassLevel3Entry.setConstraintMap(buildNewSubClass4MapEntry());
		}
	}

	/**
	 * An accessor that allows any entity to get the current value of the CustomerType property of
	 * the ConstraintManager object
	 * @return The current value of the CustomerType property of
	 * the ConstraintManager object
	 */
	public int getCustomerTypeId() {
		return currentCustomerTypeId;
	}

	/**
	 * An accessor that allows any entity to get the current value of the AdType property of
	 * the ConstraintManager object
	 * @return The current value of the AdType property of
	 * the ConstraintManager object
	 */
	public int getAdTypeId() {
		return currentAdTypeId;
	}

	/**
	 * An accessor that allows any entity to get the current value of the Product property of
	 * the ConstraintManager object
	 * @return The current value of the Product property of
	 * the ConstraintManager object
	 */
	public int getProductId() {
		return currentProductId;
	}

	/**
	 * An accessor that allows any entity to get the current value of the Edition property of
	 * the ConstraintManager object.
	 * @return The current value of the Edition property of
	 * the ConstraintManager object.
	 */
	public int getEditionId() {
		return currentEditionId;
	}

	/**
	 * An accessor that allows any entity to get the current value of the Zone property of
	 * the ConstraintManager object.
	 * @return The current value of the Zone property of
	 * the ConstraintManager object.
	 */
	public int getZoneId() {
		return currentZoneId;
	}

	/**
	 * An accessor that allows any entity to get the current value of the Placement property of
	 * the ConstraintManager object.
	 * @return The current value of the Placement property of
	 * the ConstraintManager object.
	 */
	public int getPlacementId() {
		return currentPlacementId;
	}

	/**
	 * An accessor that allows any entity to get the current value of the Position property of
	 * the ConstraintManager object
	 * @return The current value of the Position property of
	 * the ConstraintManager object
	 */
	public int getPositionId() {
		return currentPositionId;
	}

	/**
	 * An accessor that allows any entity to get the current value of the bookingState property of
	 * the ConstraintManager object
	 * @return The current value of the bookingState property of
	 * the ConstraintManager object
	 */
	public int getBookingState() {
		return currentBookingState;
	}

	public int getUserId() {
		return currentUserId;
	}

	/**
	 * Rebuilds the list of product ids the user may book: every product of each company linked to
	 * the user with link type 1, each id once. With id 0 the list is dropped and getMap stops
	 * filtering products. Current selections are not reset here.
	 */
	public void setUserId(int theId) {
		currentUserId = theId;
		if (theId == InvalidObjectIdVal)
			usrProductList = null;
		else {
			if (usrProductList == null)
				usrProductList = new ArrayList();
			else
				usrProductList.clear();
			SearchObject theSearchObject = new SearchObject();
			UsrCompanyLink theUsrCompanyLink = new UsrCompanyLink();
			AoProductDef theAoProductDef = new AoProductDef();
			theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);
			theUsrCompanyLink.setUserId(theId);
			theSearchObject.addCriteria(SearchOperatorEnum.Equal, 4);
			theUsrCompanyLink.setLinkType(1);
			List usrCompanyLinkList = UsrCompanyLinkFactory.findMatch(theUsrCompanyLink, theSearchObject.getSearchList());
			Iterator theIterator = usrCompanyLinkList.iterator();
			theSearchObject.clear();

			theSearchObject.addCriteria(SearchOperatorEnum.Equal, 10);
			while (theIterator.hasNext()) {
				theUsrCompanyLink = (UsrCompanyLink) theIterator.next();
				theAoProductDef.setCompanyId(theUsrCompanyLink.getCompanyId());
				List aoProductDefList = AoProductDefFactory.findMatch(theAoProductDef, theSearchObject.getSearchList());
				Iterator theIterator2 = aoProductDefList.iterator();

				while (theIterator2.hasNext()) {
					theAoProductDef = (AoProductDef) theIterator2.next();
					if (usrProductList.contains(new Integer(theAoProductDef.getProductId()))==false)
					usrProductList.add(new Integer(theAoProductDef.getProductId()));
				}
			}
		}
	}

	/**
	 * This method re-builds the product map so that it only holds the products
	 * allowed for the current user.
	 */
	private TreeMap filterProducts(TreeMap productMap) {
		// Keeps the ids of usrProductList that are keys of productMap, in ascending id order.
		// Example: productMap {4, 7, 9} and user list [9, 2, 4] give {4, 9}. Without a user list,
		// productMap itself is returned.
		TreeMap returnMap = new TreeMap();
		if (usrProductList == null)
			returnMap = productMap;
		else {
			Iterator theIterator = usrProductList.iterator();
			while (theIterator.hasNext()) {
				Integer theId = (Integer) theIterator.next();
				if (productMap.get(theId) != null)
					returnMap.put(theId, productMap.get(theId));
			}
		}
		return returnMap;
	}

	/**
	 * This helper method takes in zone and placement, and returns a list of
	 * those placements that can be published in that zone and be accepted by
	 * the corresponding customer type.
	 * @param theProductId Integer id of the product id that is to be used forpublish
	 * @param theZoneId Integer id of the zone object to check for validity
	 * @param returnList List to be filled with the valid references for the place order, may be null
	 * @return always true
	 */
	private boolean findPlacements(int theProductId, int theZoneId, List returnList){
		// Refills validPlacementIdList for the product and zone. A placement link qualifies when
		// its page type is in validPageTypeIdList and its placement's template is linked to the
		// selected customer type. A placement missing from the cache passes that customer type
		// check. When the ad type has zone templates and a zone is selected, the link's zone
		// template must also be one of them. That last test uses currentZoneId, not theZoneId. A
		// placement id can be added once per qualifying link. The method always returns true.
		boolean returnValue = true;
		List aoPlacementTemplateIdList = new ArrayList();

		validPlacementIdList.clear();
		//we need to find aoplaceemplatesId's for the seleccted customertype
		if (currentCustomerTypeId != InvalidObjectIdVal){
			// With no customer type, the template list stays empty and the customer type check
			// below is skipped.
			List aoPlacementCustTypeLinkList = AoPlacementCustTypeLinkFactory.findInCache(2,
				new Integer(currentCustomerTypeId));
			Iterator theIterator = aoPlacementCustTypeLinkList.iterator();

			while (theIterator.hasNext()) {
				aoPlacementTemplateIdList.add(new Integer(((AoPlacementCustTypeLink) theIterator.next()).getPlacTemplateId()));
			}
		}
		// now we query AoProdPlacementLinks for all placementIds with proper productId and zoneId
		if (returnValue) {
			SearchObject theSearchObject = new SearchObject();
			AoProdPlacementLink theAoProdPlacementLink = new AoProdPlacementLink();
			theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);
			theAoProdPlacementLink.setProductId(theProductId);
			if (theZoneId != InvalidObjectIdVal)
			theSearchObject.addCriteria(SearchOperatorEnum.Equal, 5);
			else
				// without a zone, match the links that have no zone
				theSearchObject.addCriteria(SearchOperatorEnum.isOp, 5);
			theAoProdPlacementLink.setZoneId(theZoneId);

			List aoProdPlacementLinkList = AoProdPlacementLinkFactory.findMatch(
				theAoProdPlacementLink, theSearchObject.getSearchList());

			Iterator theIterator = aoProdPlacementLinkList.iterator();
			int thePlacementId;
			while (theIterator.hasNext()) {
				theAoProdPlacementLink = (AoProdPlacementLink) theIterator.next();
				if (isPageTypeAllowed(theAoProdPlacementLink.getPageTypeId())) {
					thePlacementId = theAoProdPlacementLink.getPlacementId();
					boolean placementValidSoFar_b = true;

					if (currentCustomerTypeId != InvalidObjectIdVal){//we only care about the customer type if one has been selected
						AoPlacements theAoPlacements = AoPlacementsFactory.
							findByIdInCache(thePlacementId);

						if ((theAoPlacements != null) && (!aoPlacementTemplateIdList.contains(new Integer(theAoPlacements.getPlacTemplateId()))))
							placementValidSoFar_b = false;
					}
					if (placementValidSoFar_b && validZoneTemplateIdList.size() != 0 && currentZoneId!=InvalidObjectIdVal){//if no zone template, than nothing to be filter by
						if (!validZoneTemplateIdList.contains(new Integer(theAoProdPlacementLink.getAoZoneTemplateId())))
							placementValidSoFar_b = false;
					}
					if (placementValidSoFar_b) validPlacementIdList.add(new Integer(thePlacementId));
				}
			}
		}
		if (returnList != null) returnList.addAll(validPlacementIdList);
		return returnValue;
	}

	/**
	 * Recomputes validPageTypeIdList for columnDefId, then collects the product id of every page
	 * type link whose page type is in it. A product appears once per matching link. All page type
	 * links are loaded once per instance and then reused.
	 */
	private boolean findProducts(int columnDefId){
		boolean returnValue = true;
		validProductIdList.clear();

		if (returnValue) returnValue = findPageTypes(columnDefId, null);
		if (returnValue) {
			if (aoPageTypeLinkList == null)
				aoPageTypeLinkList = AoPageTypeLinkFactory.findAllInCache();
			if(aoPageTypeLinkList != null){
				Iterator theIterator = aoPageTypeLinkList.iterator();
				while (theIterator.hasNext()) {
					AoPageTypeLink theAoPageTypeLink = (AoPageTypeLink) theIterator.next();

					//Now get the list of productids that use the same pageTypeId as the filtered pagetype list
					if (isPageTypeAllowed(theAoPageTypeLink.getPageTypeId())){
						validProductIdList.add(new Integer(theAoPageTypeLink.getProductId()));
					}
				}
			}
		}
		return returnValue;
	}

	/**
	 * Replaces validPageTypeIdList with the ids of the page types having columnDefId, and copies
	 * them into returnList when one is given. Always returns true.
	 */
	private boolean findPageTypes(int columnDefId, List returnList){
		WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Entering findPageTypes");
		boolean returnValue = true;
		SearchObject theSearchObject = new SearchObject();
		theSearchObject.addCriteria(SearchOperatorEnum.Equal, 17);
		AoPageType valueObject = new AoPageType();
		valueObject.setColumnDefId(columnDefId);
		List pageTypes = AoPageTypeFactory.findMatch(valueObject,theSearchObject.getSearchList());
		validPageTypeIdList.clear();

		Iterator theIterator = pageTypes.iterator();
		while (theIterator.hasNext()) {
			validPageTypeIdList.add(new Integer(((AoPageType)theIterator.next()).getId()));
		}
		if (returnList != null) returnList.addAll(validPageTypeIdList);
		WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(" validPageTypeIdList size: " + validPageTypeIdList.size());
		WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(" currentProductId: " + currentProductId);

		return returnValue;
	}

	private boolean isProductAllowed(int productId){
		boolean returnValue = false;

		if (validProductIdList.contains(new Integer(productId)))
			returnValue = true;

			return returnValue;
	}

	private boolean isPageTypeAllowed(int PageTypeId){
	 	WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Entering isPageTypeAllowed");
		boolean returnValue = false;

		if (validPageTypeIdList.contains(new Integer(PageTypeId)))
			returnValue = true;
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(" validPageTypeIdList size: "+validPageTypeIdList.size());
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(" currentProductId: "+currentProductId);

		return returnValue;
	}

	private boolean isPlacementAllowed(int placementId){
		boolean returnValue = false;

		if (validPlacementIdList.contains(new Integer(placementId)))
			returnValue = true;

			return returnValue;
	}

	private TreeMap buildNewAdTypeMapEntry(int customerTypeId){
		TreeMap theMap = new TreeMap();

		SearchObject theSearchObject = new SearchObject();
		theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);
		AoAdTypeCustTypeLink valueObject = new AoAdTypeCustTypeLink();
		valueObject.setCustTypeId(customerTypeId);

		List custAdTypeLinks = AoAdTypeCustTypeLinkFactory.findMatch(valueObject, theSearchObject.getSearchList());

		List custAdTypes = new ArrayList();
		Iterator theIterator = custAdTypeLinks.iterator();
		// Ad types are collected through each linked ad type template. An ad type reached through
		// several links ends up as a single entry, because the map is keyed by id.
		while(theIterator.hasNext()){
			theSearchObject.clear();
			theSearchObject.addCriteria(SearchOperatorEnum.Equal, 6);
			AoAdType valueObj = new AoAdType();
			valueObj.setAdTemplateId(((AoAdTypeCustTypeLink)theIterator.next()).getAdTypeTemplateId());
			custAdTypes.addAll(AoAdTypeFactory.findMatch(valueObj, theSearchObject.getSearchList()));
		}

		theIterator = custAdTypes.iterator();
		while (theIterator.hasNext()){
			AoAdType theAoAdType = (AoAdType) theIterator.next();
			   ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(theAoAdType,
									   theAoAdType.getId(), theAoAdType.getName(), null);
			theMap.put(new Integer(theAoAdType.getId()), constraintMapEntry);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for AdType : " + theAoAdType.getName());
		}

		return theMap;
	}

	 /**
	  * Collects the active products linked to any page type of the template's column definition.
	  * If the template is not found or nothing qualifies, the map holds only the "No Products"
	  * placeholder under key 0. The findPageTypes call also replaces this instance's
	  * validPageTypeIdList.
	  */
	 private TreeMap buildNewProductMapEntry(int adTemplateId){
		TreeMap theMap = null; // to indicate no products
		 AoAdTypeDefinition theAoAdTypeDefinition = AoAdTypeDefinitionFactory.findByIdInCache(adTemplateId);

		 boolean returnValue = false;
		 List pageTypeIds = new ArrayList();

		 if (theAoAdTypeDefinition!= null) returnValue = findPageTypes(theAoAdTypeDefinition.getColumnDefId(),pageTypeIds);
		 // Guarded by its own lock because the cache is static. When reached from getMap, this
		 // lock is taken while constraintMap is already held.
		 synchronized (pageType2PageTypeLinkMap){
			 Iterator pageTypeIter = pageTypeIds.iterator();
			 while(pageTypeIter.hasNext()){
				 Integer pageId = (Integer)pageTypeIter.next();
				 // The links for a page type are fetched once and kept for all instances, even
				 // when the list is empty.
				 if (!pageType2PageTypeLinkMap.containsKey(pageId)){
					 SearchObject theSearchObject = new SearchObject();
					 theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);
					 AoPageTypeLink valueObject = new AoPageTypeLink();
					 valueObject.setPageTypeId(pageId.intValue());
					 List theList = AoPageTypeLinkFactory.findMatch(valueObject,theSearchObject.getSearchList());
					 pageType2PageTypeLinkMap.put(pageId, theList);
				 }
				 List pageLinkList = (List)pageType2PageTypeLinkMap.get(pageId);
				 if (pageLinkList != null){
					 Iterator iter = pageLinkList.iterator();
					 while(iter.hasNext()){
						 AoPageTypeLink theValidPageTypeLink = (AoPageTypeLink)iter.next();
						 // Ids already in the map are skipped, so each product's information
						 // manager is built at most once per map.
						 if (theMap == null || theMap.get(new Integer(theValidPageTypeLink.getProductId())) == null){
							 ProductInformationManager aProductInformation = new ProductInformationManager(theValidPageTypeLink.getProductId());
							 if (aProductInformation.isInitialized()) {
								  //now get the product object
								   AoProducts theAoProducts  = AoProductsFactory.findByIdInCache(theValidPageTypeLink.getProductId());
								   // Products missing from the cache or flagged inactive are left
								   // out.
								   if((theAoProducts != null)&& !(theAoProducts.isIsInactiveFlag())){
									   //we found it, put it to the map if necessary
									   if (theMap == null) theMap = new TreeMap();
											ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(theAoProducts, theAoProducts.getId(), theAoProducts.getName(), null);
											theMap.put(new Integer(theAoProducts.getId()), constraintMapEntry);
											WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Product : " + theAoProducts.getName());
								   }
							 }
						 }
					 }
				 }
			 }
		 }
		 //if no map, add "No Products"
		 if (theMap == null){
			 theMap = new TreeMap();
			 ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(null, InvalidObjectIdVal, "No Products", null);
			 theMap.put(new Integer(InvalidObjectIdVal), constraintMapEntry);
			 WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Product : 'No Products' " );
		 }

		return theMap;
	}

	/**
	 * Uses this instance's theProductInformation. With no product manager, no editions, or no
	 * edition found in the cache, only the "No Editions" placeholder under key 0 is stored, which
	 * is exactly what setEdition(InvalidObjectIdVal) looks up.
	 */
	private TreeMap buildNewEditionMapEntry(){
		TreeMap theMap = null;
		if ((theProductInformation != null)&&(theProductInformation.getNumberEditions()>0)){
			List editionIds = new ArrayList();
			theProductInformation.getValidEditions(editionIds);
			Iterator editionsIter = editionIds.iterator();
			while(editionsIter.hasNext()){
				Integer theEditionId = (Integer)editionsIter.next();
				AoEditions theAoEditions = AoEditionsFactory.findByIdInCache(theEditionId);
				if (theAoEditions!= null){
					// if we didn't already have an example, we needed to create a new one
					if (theMap == null) theMap = new TreeMap();
					ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(theAoEditions, theAoEditions.getId(), theAoEditions.getName(), null);
					theMap.put(new Integer(theAoEditions.getId()), constraintMapEntry);
					WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Edition : " + theAoEditions.getName());
				}
			}
		}

		if (theMap == null) {
			theMap = new TreeMap();
			ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(null, InvalidObjectIdVal, "No Editions", null);
			theMap.put(new Integer(InvalidObjectIdVal), constraintMapEntry);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Edition : 'No Editions' " );
		}
		return theMap;
	}

	/**
	 * Same scheme as editions: zones come from theProductInformation, and the "No Zones"
	 * placeholder under key 0 is stored when none are found.
	 */
	private TreeMap buildZoneMapEntryNew() {
		TreeMap theMap = null;
		if ((theProductInformation != null) && (theProductInformation.getNumberZones() > 0)) {
			List zoneIds = new ArrayList();

			theProductInformation.getValidZones(zoneIds);
			Iterator zonesIter = zoneIds.iterator();
			while (zonesIter.hasNext()) {
				Integer theZoneId = (Integer) zonesIter.next();
				AoZones theAoZones = AoZonesFactory.findByIdInCache(theZoneId);
				if (theAoZones != null) {
					// if we didn't already have an example, we needed to create a new one
					if (theMap == null) theMap = new TreeMap();
					ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(theAoZones, theAoZones.getId(),
						theAoZones.getName(), null);
					theMap.put(new Integer(theAoZones.getId()), constraintMapEntry);
					WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(
							"[ConstraintManager] Added entry for Zone : " + theAoZones.getName());
				}
			}
		}
		if (theMap == null) {
			theMap = new TreeMap();
			ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(null, InvalidObjectIdVal, "No Zones", null);
			theMap.put(new Integer(InvalidObjectIdVal), constraintMapEntry);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Zone : 'No Zones' " );
		}
		return theMap;
	}

	/**
	 * Builds the placements for one zone entry of the shared tree, using the findPlacements
	 * filters as they stand for this instance: customer type, ad type zone templates and page
	 * types. The map is stored under the zone entry and reused on later walks, so it reflects
	 * those filters as they were when it was first built. Only placements for which the product
	 * has a page type in this zone are kept.
	 */
	private TreeMap buildNewPlacementMapEntry(int productId, int zoneId){
		TreeMap theMap = null; // to indicate no placements for the current customer type

		ArrayList placementIdList = new ArrayList();
		findPlacements(productId, zoneId, placementIdList);
		Iterator theIterator = placementIdList.iterator();
		while (theIterator.hasNext()) {
			Integer theAoPlacementId = (Integer) theIterator.next();
			// This assigns the instance field, not a local. After the loop it holds the manager of
			// the last placement tried; setPlacement creates its own manager again once the map
			// exists.
			thePlacementInformation = new PlacementInformationManager(theAoPlacementId.intValue(),
				currentZoneTemplate, currentCustomerTypeId);
			// only placements with a page type for the product and zone are added
			if(thePlacementInformation.isInitialized() && (theProductInformation != null)){
				AoPlacements theAoPlacements = AoPlacementsFactory.findByIdInCache(theAoPlacementId);
	
				int pageTypeId = theProductInformation.getPageTypeForProductPlacementAndZone(productId, theAoPlacementId.intValue(),
					zoneId);
				if ((pageTypeId != InvalidObjectIdVal) && (theAoPlacements != null)) {
					if (theMap == null) theMap = new TreeMap();
					ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(theAoPlacements, theAoPlacements.getId(),
						theAoPlacements.getName() + "-" + theAoPlacements.getDescription(), null);
					theMap.put(new Integer(theAoPlacements.getId()), constraintMapEntry);
					WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Placement : " + theAoPlacements.getName());
				}
			}
		}
		if (theMap == null) {
			// With no qualifying placement the field is cleared, and only the "No Placements"
			// placeholder under key 0 is stored.
			thePlacementInformation = null;
			theMap = new TreeMap();
			ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(null, InvalidObjectIdVal, "No Placements", null);
			theMap.put(new Integer(InvalidObjectIdVal), constraintMapEntry);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Placement : 'No Placements' " );
		}

		return theMap;
	}

	/**
	 * Built from thePlacementInformation, which setPlacement has set before the position level is
	 * first walked. With no positions, only the "No Positions" placeholder under key 0 is stored.
	 */
	private TreeMap buildNewPositionMapEntry(){
		TreeMap theMap = null;
		if ((thePlacementInformation != null) && (thePlacementInformation.getNumberPositions() >0)){
			List positionIds = new ArrayList();
			thePlacementInformation.getValidPositions(positionIds);
			Iterator positionsIter = positionIds.iterator();
			while(positionsIter.hasNext()){
				Integer theAoAdPositionId = (Integer)positionsIter.next();
				AoAdPositions theAoAdPositions = AoAdPositionsFactory.findByIdInCache(theAoAdPositionId);
				if (theAoAdPositions!= null){
					// if we didn't already have an example, we needed to create a new one
					if (theMap == null) theMap = new TreeMap();
					ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(theAoAdPositions, theAoAdPositions.getId(), theAoAdPositions.getName(), null);
					theMap.put(new Integer(theAoAdPositions.getId()), constraintMapEntry);
					WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Position : " + theAoAdPositions.getName());
				}
			}
		}

		if (theMap == null) {
			theMap = new TreeMap();
			ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(null, InvalidObjectIdVal, "No Positions", null);
			theMap.put(new Integer(InvalidObjectIdVal), constraintMapEntry);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Added entry for Position : 'No Positions' " );
		}
		return theMap;
	}

	/**
	 * When SysUseSubClassLevel3and4 is off, only the placeholder is stored, whatever the position
	 * offers. This matches setPosition, which then selects key 0 at once.
	 */
	private TreeMap buildNewSubClass3MapEntry(){
		TreeMap theMap = null;
		boolean useLevel3and4 = SystemLevelSettings.getBoolSystemLevelSetting("SysUseSubClassLevel3and4");

		if ((theSubClassInformation != null) &&useLevel3and4&&
				(theSubClassInformation.getNumberSubClassLevel3() > 0)){
			List subClass3Ids = new ArrayList();
			theSubClassInformation.getValidSubClassLevel3(subClass3Ids);
			Iterator subClass3Iter = subClass3Ids.iterator();
			while(subClass3Iter.hasNext()){
				Integer theAoSubClassLevel3Id = (Integer) subClass3Iter.next();
				AoSubClassLevel3 theAoSubClassLevel3 = AoSubClassLevel3Factory.findByIdInCache(theAoSubClassLevel3Id);
				if (theAoSubClassLevel3 != null) {
					// if we didn't already have an example, we needed to create a new one
					if (theMap == null)
						theMap = new TreeMap();
					ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(theAoSubClassLevel3,
							theAoSubClassLevel3.getId(), theAoSubClassLevel3.getName(), null);
					theMap.put(new Integer(theAoSubClassLevel3.getId()), constraintMapEntry);
					WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(
							"[ConstraintManager] Added entry for SubClass3 : " + theAoSubClassLevel3.getName());
				}
			}
		}

		if (theMap == null) {
			theMap = new TreeMap();
			ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(null, InvalidObjectIdVal, "No SubClass3", null);
			theMap.put(new Integer(InvalidObjectIdVal), constraintMapEntry);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(
					"[ConstraintManager] Added entry for SubClass3 : 'No SubClass3' " );
		}
		return theMap;
	}

	/**
	 * Uses the level 3 id already set on theSubClassInformation. The placeholder rules are the
	 * same as at level 3.
	 */
	private TreeMap buildNewSubClass4MapEntry() {
		TreeMap theMap = null;
		boolean useLevel3and4 = SystemLevelSettings.getBoolSystemLevelSetting("SysUseSubClassLevel3and4");

		if ( theSubClassInformation != null&& useLevel3and4&&
				theSubClassInformation.getNumberSubClassLevel4() > 0) {
			List subClass4Ids = new ArrayList();

			theSubClassInformation.getValidSubClassLevel4(subClass4Ids);
			Iterator subClass4Iter = subClass4Ids.iterator();
			while (subClass4Iter.hasNext()) {
				Integer theAoSubClassLevel4Id = (Integer) subClass4Iter.next();
				AoSubClassLevel4 theAoSubClassLevel4 = AoSubClassLevel4Factory.
						findByIdInCache(theAoSubClassLevel4Id);

				if (theAoSubClassLevel4 != null) {
					// if we didn't already have an example, we needed to create a new one
					if (theMap == null)
						theMap = new TreeMap();
					ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(theAoSubClassLevel4,
							theAoSubClassLevel4.getId(), theAoSubClassLevel4.getName(), null);
					theMap.put(new Integer(theAoSubClassLevel4.getId()), constraintMapEntry);
					WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(
							"[ConstraintManager] Added entry for SubClass4 : " + theAoSubClassLevel4.getName());
				}
			}
		}

		if (theMap == null) {
			theMap = new TreeMap();
			ConstraintMapEntry constraintMapEntry = new ConstraintMapEntry(null, InvalidObjectIdVal, "No SubClass4", null);
			theMap.put(new Integer(InvalidObjectIdVal), constraintMapEntry);
			WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(
					"[ConstraintManager] Added entry for SubClass4 : 'No SubClass4' " );
		}
		return theMap;
	}

	/**
	 * Replaces validZoneTemplateIdList with the zone templates linked to adTypeId. An empty list
	 * turns off both zone template filtering in findPlacements and the zone template lookup in
	 * setPlacement.
	 */
	private void findZoneTemplates(int adTypeId) {
		WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug("[ConstraintManager] Entering findZoneTemplates");
		validZoneTemplateIdList.clear();

		List zoneAdTypeLinkList = new ArrayList();
		AoZoneAdTypeLink valueObject = new AoZoneAdTypeLink();
		valueObject.setAoAdTypeId(adTypeId);

		SearchObject theSearchObject = new SearchObject();
		theSearchObject.addCriteria(SearchOperatorEnum.Equal, 3);

		zoneAdTypeLinkList = AoZoneAdTypeLinkFactory.findMatch(valueObject,theSearchObject.getSearchList());

		Iterator it = zoneAdTypeLinkList.iterator();
		while(it.hasNext()){
		   AoZoneAdTypeLink zoneAdTypeLink = (AoZoneAdTypeLink)it.next();
		   validZoneTemplateIdList.add(new Integer(zoneAdTypeLink.getAoZoneTemplateId()));
		}
		WebBaseLoggerFactory.getInstance().getLogger(getClass()).debug(" validZoneTemplateIdList size: "+validZoneTemplateIdList.size());
	}

	/**
	 * Reports whether adTypeId links to a different set of zone templates than
	 * validZoneTemplateIdList. setAdType calls this while the list still holds the previous ad
	 * type's templates, so findZoneTemplates must not run before it. Example: held [3, 5], links
	 * to 5 and 7; the sizes match, but 7 is not held, so the result is true.
	 */
	boolean zoneTemplateChange(int adTypeId) {
		SearchObject theSearchObject = new SearchObject();
		AoZoneAdTypeLink theAoZoneAdTypeLink = new AoZoneAdTypeLink();
		theAoZoneAdTypeLink.setAoAdTypeId(adTypeId);
		theSearchObject.addCriteria(SearchOperatorEnum.Equal, 3);
		List aoZoneAdTypeList = AoZoneAdTypeLinkFactory.findMatch(theAoZoneAdTypeLink, theSearchObject.getSearchList());

		if (aoZoneAdTypeList.size() != validZoneTemplateIdList.size())
			return true;
		else {
			Iterator theIterator = aoZoneAdTypeList.iterator();
			while (theIterator.hasNext()) {
				theAoZoneAdTypeLink = (AoZoneAdTypeLink) theIterator.next();
				if (!validZoneTemplateIdList.contains(new Integer(theAoZoneAdTypeLink.getAoZoneTemplateId())))
					return true;
			}
		}
		return false;
	}

}
