/*
 * Subclass of BaseBean that adds no fields or methods of its own.
 */
package com.melmevan.ipermove.bean;

public class FasciaSaveBean extends BaseBean {

}
