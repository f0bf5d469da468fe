/*
 * Holds public profile fields, among them openid, nickname, an integer sex, location strings,
 * headimgurl, a privilege string list and unionid.
 */
package com.melmevan.ipermove.bean;

import java.util.List;

public class LoginWxBean2 extends BaseBean {

  public String openid;
  public String nickname;
  public int sex;
  public String province;
  public String city;
  public String country;
  public String headimgurl;
  public List<String> privilege;
  public String unionid;


}
