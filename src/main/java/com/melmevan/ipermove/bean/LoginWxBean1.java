/*
 * Holds token fields as public strings plus an integer expires_in, extending BaseBean.
 */
package com.melmevan.ipermove.bean;

public class LoginWxBean1 extends BaseBean {

  public String access_token;
  public int expires_in;
  public String refresh_token;
  public String openid;
  public String scope;
  public String unionid;

}
