// Stands in for Edgil ECCO's cardholder record (com.edgil.ecco.eccoapi.CardholderData): the card and its
// holder sent to ECCOClient.requestCreateToken, which fills in the token.
package com.edgil.ecco.eccoapi;

public class CardholderData {

  private String accountNumber;
  private String street;
  private String city;
  private String state;
  private String zip;
  private String expirationMonth;
  private String expirationYear;
  private String name;
  private String telephone;
  private String token;

  public String getAccountNumber() {
    return accountNumber;
  }

  public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public void setAddress(String street, String city, String state, String zip) {
    this.street = street;
    this.city = city;
    this.state = state;
    this.zip = zip;
  }

  public String getExpirationMonth() {
    return expirationMonth;
  }

  public void setExpirationMonth(String expirationMonth) {
    this.expirationMonth = expirationMonth;
  }

  public String getExpirationYear() {
    return expirationYear;
  }

  public void setExpirationYear(String expirationYear) {
    this.expirationYear = expirationYear;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }

  public String getToken() {
    return token;
  }

  void setToken(String token) {
    this.token = token;
  }
}
