// Stands in for the Dow Jones CreditCardService's card record (Axis bean com.dowjones.util.CC.AllCardInfo):
// the status of a card look-up and the brand, expiry ("MM/yyyy") and masked number of the card found.
package com.dowjones.util.CC;

public class AllCardInfo {

  private String status;
  private String creditCardType;
  private String creditCardExp;
  private String creditCardMask;

  public AllCardInfo(String status, String creditCardType, String creditCardExp, String creditCardMask) {
    this.status = status;
    this.creditCardType = creditCardType;
    this.creditCardExp = creditCardExp;
    this.creditCardMask = creditCardMask;
  }

  public String getStatus() {
    return status;
  }

  public String getCreditCardType() {
    return creditCardType;
  }

  public String getCreditCardExp() {
    return creditCardExp;
  }

  public String getCreditCardMask() {
    return creditCardMask;
  }
}
