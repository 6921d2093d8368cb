// Stands in for the Dow Jones ACPTokenService's token request (Axis bean com.dowjones.util.acp.ACPToken):
// who asks for a hosted card-capture (ACP) session, for which customer and action, and where to return.
package com.dowjones.util.acp;

public class ACPToken {

  private String consumerID;
  private String actionType;
  private String customerID;
  private String transactionID;
  private String errorRetry;
  private String verify;
  private String returnURL;

  public String getConsumerID() {
    return consumerID;
  }

  public void setConsumerID(String consumerID) {
    this.consumerID = consumerID;
  }

  public String getActionType() {
    return actionType;
  }

  public void setActionType(String actionType) {
    this.actionType = actionType;
  }

  public String getCustomerID() {
    return customerID;
  }

  public void setCustomerID(String customerID) {
    this.customerID = customerID;
  }

  public void setTransactionID(String transactionID) {
    this.transactionID = transactionID;
  }

  public void setErrorRetry(String errorRetry) {
    this.errorRetry = errorRetry;
  }

  public void setVerify(String verify) {
    this.verify = verify;
  }

  public void setReturnURL(String returnURL) {
    this.returnURL = returnURL;
  }
}
