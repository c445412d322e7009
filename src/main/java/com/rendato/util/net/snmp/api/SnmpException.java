package com.rendato.util.net.snmp.api;

import com.rendato.util.resource.ResourceManager;

import java.util.Locale;

/**
 * Agent specific Exception.
 */
@SuppressWarnings("serial")
public class SnmpException extends Exception {
  
  /**
   * The message is resolved from this tag each time getMessage is called, in the default locale at
   * that moment.
   */
  private String messageTag = null;
  private Object[] formatObjs = null;

  /*
   * Construct a new exception with the localized resource that corresponds
   * with the messageTag locale appropriate value.
   */
   
  public SnmpException(String messageTag) {
    this.messageTag = messageTag;
  }
   
   /*
    * Construct a new exception with the localized resource that corresponds
    * with the messageTag locale appropriate value, formatting the locale specific
    * text with the formatObjs.
    */
   
  public SnmpException(String messageTag, Object[] formatObjs) {
    this.messageTag = messageTag;
    this.formatObjs = formatObjs;
  }
  
  /*
   * Get the detail message string of this throwable.
   */
   
  public String getMessage() {
    // Builds the text on every call, so changing the default locale changes the result.
    return(ResourceManager.formatString(messageTag, formatObjs, Locale.getDefault()));
  }
  
  /*
   * Get the messageTag used to construct this exception, this will be a locale neutral 
   * message specifier.
   */
   
  public String getMessageTag() {
    return(messageTag);
  }
  
  /*
   * Get the object which was used to format the messages, this will be a locale neutral 
   * argument for the message text.
   */
   
  public Object[] getMessageFormatObjs() {
    // Returns the same array that was passed in, not a copy.
    return(formatObjs);
  }
}
