/*
 * Holds one chat-list row as public String fields, read and written directly with no accessors.
 */
package com.fenralor.store.models.chat;

public class ModelChatList {


  public String     userName;
  public String     userDateTime;
  public String     userProfile;
  public String     userServicesName;
  public String     lastMsg;
  public String     lastMsgTime;
  public String     userId;

}
