/*
 * A Realm model of a user account, holding profile, VIP and token fields as strings plus one int
 * flag. The public getters and setters never touch fields directly: they go through the realmGet$
 * and realmSet$ methods of UserRealmProxyInterface. On a plain object those methods read and write
 * the fields below. A managed Realm proxy subclass overrides them to use stored data instead. So
 * code that changes a value must go through these methods, not through the fields.
 */
package com.fenbemex.inovel;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/** 用戶類
 * <br> 用戶帳號的Model類
 */
public class User extends RealmObject implements UserRealmProxyInterface {

  /**
   * Realm primary key; Realm identifies the stored user row by this value.
   */
  @PrimaryKey
  private String id;
  /**
   * Exposed through getChannel_uid/setChannel_uid, which keep the underscore naming of the other
   * accessors.
   */
  private String channel_uid;

  private String nickname;
  private String headimgurl;
  private String vip_status;
  private String is_vip;
  private String vip_expiry_time;
  private String welth;
  private String phone;
  private String mood;
  private String birthday;
  private String sex;
  private String token;
  private String expires_in;
  private String is_author;
  /**
   * The only int field; isNewUser reads it as a flag rather than returning it.
   */
  private int is_new_member;

  /**
   * Kept as a string like the other numeric-looking fields, so any arithmetic needs parsing by the
   * caller.
   */
  private String useable_total;

  /**
   * When the instance is a Realm proxy, this injects the object context the proxy's accessors need
   * before any getter or setter runs; a plain User skips it.
   */
  public User() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Every public accessor delegates like this one so that a managed proxy's overrides are the ones
   * that run.
   */
  public String getId() {
    return realmGet$id();
  }

  public void setId(String id) {
    realmSet$id(id);
  }

  public String getChannel_uid()
  {
      return  realmGet$channel_uid();
  }
  public void setChannel_uid(String uid){
      realmSet$channel_uid(uid);
  }

  public String getIs_vip() {
    return realmGet$is_vip();
  }

  public void setIs_vip(String is_vip) {
    realmSet$is_vip(is_vip);
  }

  public String getVip_status() {
    return realmGet$vip_status();
  }

  public void setVip_status(String vip_status) {
    realmSet$vip_status(vip_status);
  }

  public String getVip_expiry_time() {
    return realmGet$vip_expiry_time();
  }

  public void setVip_expiry_time(String vip_expiry_time) {
    realmSet$vip_expiry_time(vip_expiry_time);
  }

  public String getNickname() {
    return realmGet$nickname();
  }

  public void setNickname(String nickname) {
    realmSet$nickname(nickname);
  }

  public String getHeadimgurl() {
    return realmGet$headimgurl();
  }

  public void setHeadimgurl(String headimgurl) {
    realmSet$headimgurl(headimgurl);
  }

  public String getWelth() {
    return realmGet$welth();
  }

  public void setWelth(String welth) {
    realmSet$welth(welth);
  }

  public String getPhone() {
    return realmGet$phone();
  }

  public void setPhone(String phone) {
    realmSet$phone(phone);
  }

  public String getMood() {
    return realmGet$mood();
  }

  public void setMood(String mood) {
    realmSet$mood(mood);
  }

  public String getBirthday() {
    return realmGet$birthday();
  }

  public void setBirthday(String birthday) {
    realmSet$birthday(birthday);
  }

  public String getSex() {
    return realmGet$sex();
  }

  public void setSex(String sex) {
    realmSet$sex(sex);
  }

  public String getToken() {
    return realmGet$token();
  }

  public void setToken(String token) {
    realmSet$token(token);
  }

  public String getExpires_in() {
    return realmGet$expires_in();
  }

  public void setExpires_in(String expires_in) {
    realmSet$expires_in(expires_in);
  }

  /**
   * Stores the raw int as given; no range check is made.
   */
  public void setIsNewUser(int newMember){
    realmSet$is_new_member(newMember);
  }

  /**
   * Only exactly 1 counts as new, e.g. 1 gives true, while 0, 2 or -1 give false.
   */
  public boolean isNewUser(){
    return realmGet$is_new_member() == 1;
  }

  public String getUseable_total() {
    return realmGet$useable_total();
  }

  public void setUseable_total(String useable_total) {
    realmSet$useable_total(useable_total);
  }



  public String getIs_author() {
    return realmGet$is_author();
  }

  public void setIs_author(String is_author) {
    realmSet$is_author(is_author);
  }




  /**
   * Accessors for the proxy interface: here they simply read or write the backing field, and a
   * managed proxy replaces them with reads and writes of the stored row.
   */
  @Override public String realmGet$birthday() {
    return birthday;
  }

  @Override public String realmGet$channel_uid() {
    return channel_uid;
  }

  @Override public String realmGet$expires_in() {
    return expires_in;
  }

  @Override public String realmGet$headimgurl() {
    return headimgurl;
  }

  @Override public String realmGet$id() {
    return id;
  }

  @Override public String realmGet$is_author() {
    return is_author;
  }

  @Override public int realmGet$is_new_member() {
    return is_new_member;
  }

  @Override public String realmGet$is_vip() {
    return is_vip;
  }

  @Override public String realmGet$mood() {
    return mood;
  }

  @Override public String realmGet$nickname() {
    return nickname;
  }

  @Override public String realmGet$phone() {
    return phone;
  }

  @Override public String realmGet$sex() {
    return sex;
  }

  @Override public String realmGet$token() {
    return token;
  }

  @Override public String realmGet$useable_total() {
    return useable_total;
  }

  @Override public String realmGet$vip_expiry_time() {
    return vip_expiry_time;
  }

  @Override public String realmGet$vip_status() {
    return vip_status;
  }

  @Override public String realmGet$welth() {
    return welth;
  }

  /**
   * Setters assign without validation, so null and empty strings are stored as given.
   */
  @Override public void realmSet$birthday(String value) {
    this.birthday = value;
  }

  @Override public void realmSet$channel_uid(String value) {
    this.channel_uid = value;
  }

  @Override public void realmSet$expires_in(String value) {
    this.expires_in = value;
  }

  @Override public void realmSet$headimgurl(String value) {
    this.headimgurl = value;
  }

  @Override public void realmSet$id(String value) {
    this.id = value;
  }

  @Override public void realmSet$is_author(String value) {
    this.is_author = value;
  }

  /**
   * Backs setIsNewUser; any int is accepted, though isNewUser only treats 1 as true.
   */
  @Override public void realmSet$is_new_member(int value) {
    this.is_new_member = value;
  }

  @Override public void realmSet$is_vip(String value) {
    this.is_vip = value;
  }

  @Override public void realmSet$mood(String value) {
    this.mood = value;
  }

  @Override public void realmSet$nickname(String value) {
    this.nickname = value;
  }

  @Override public void realmSet$phone(String value) {
    this.phone = value;
  }

  @Override public void realmSet$sex(String value) {
    this.sex = value;
  }

  @Override public void realmSet$token(String value) {
    this.token = value;
  }

  @Override public void realmSet$useable_total(String value) {
    this.useable_total = value;
  }

  @Override public void realmSet$vip_expiry_time(String value) {
    this.vip_expiry_time = value;
  }

  @Override public void realmSet$vip_status(String value) {
    this.vip_status = value;
  }

  @Override public void realmSet$welth(String value) {
    this.welth = value;
  }
}
