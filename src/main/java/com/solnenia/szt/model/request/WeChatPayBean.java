/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.solnenia.szt.model.request;

public class WeChatPayBean {
}
