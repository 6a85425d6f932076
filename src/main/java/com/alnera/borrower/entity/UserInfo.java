/*
 * Describes one user: identity fields, the ID card front, bank card details, an emergency contact,
 * a status, current and certificate addresses, and the ID photo type the user chose. Every field
 * is a String with no validation, and every setter returns this, so a profile can be built in one
 * chained expression such as new UserInfo().setId(id).setBankNo(no).setBankPhone(phone). Any field
 * that has not been set reads null.
 */
package com.alnera.borrower.entity;

public class UserInfo {

    /**
     * Stored as a String, not a number, so identifiers in any format pass through unchanged.
     */
    private String id;
    private String userName;
    private String nickname;
    private String name;
    //身份证正面
    private String bodyCard;
    /**
     * bankName, bankNo and bankPhone describe one bank card; bankType and cardType below classify
     * that same card further.
     */
    private String bankName;
    private String bankNo;
    private String bankPhone;
    private String   bankType; //银行类型
    private String   cardType; //卡类型
    /**
     * urgentName and urgentPhone identify the emergency contact; urgentRelation, declared below,
     * records how that person is related to the user.
     */
    private String urgentName;
    private String urgentPhone;
    //兼职人从key:user_status
    private String userStatus;
    //紧急联系人关系
    private String urgentRelation;
    //现居地址
    private String address;
    //证件地址
    private String regions;
    // 用户选择证件照类型
    private String photoUrl;

    /**
     * The accessors for bankType, cardType, urgentRelation and userStatus come before those for id
     * and the remaining fields, so method order differs from field declaration order; look up an
     * accessor by name, not by position.
     */
    public String getBankType() {
        return bankType;
    }

    public UserInfo setBankType(String bankType) {
        this.bankType = bankType;
        return this;
    }

    public String getCardType() {
        return cardType;
    }

    public UserInfo setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public String getUrgentRelation() {
        return urgentRelation;
    }

    public UserInfo setUrgentRelation(String urgentRelation) {
        this.urgentRelation = urgentRelation;
        return this;
    }

    public String getUserStatus() {
        return userStatus;
    }

    /**
     * Takes any string; no check is made against the values the field comment refers to.
     */
    public UserInfo setUserStatus(String userStatus) {
        this.userStatus = userStatus;
        return this;
    }

    public String getId() {
        return id;
    }

    public UserInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public UserInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public UserInfo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getName() {
        return name;
    }

    public UserInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getBodyCard() {
        return bodyCard;
    }

    /**
     * Stores whatever string is passed for the ID card front; the class attaches no format to it.
     */
    public UserInfo setBodyCard(String bodyCard) {
        this.bodyCard = bodyCard;
        return this;
    }

    public String getBankName() {
        return bankName;
    }

    public UserInfo setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public String getBankNo() {
        return bankNo;
    }

    public UserInfo setBankNo(String bankNo) {
        this.bankNo = bankNo;
        return this;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public UserInfo setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
        return this;
    }

    public String getUrgentName() {
        return urgentName;
    }

    public UserInfo setUrgentName(String urgentName) {
        this.urgentName = urgentName;
        return this;
    }

    public String getUrgentPhone() {
        return urgentPhone;
    }

    public UserInfo setUrgentPhone(String urgentPhone) {
        this.urgentPhone = urgentPhone;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public UserInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getRegions() {
        return regions;
    }

    /**
     * regions holds the address printed on the certificate, and it is kept separate from address,
     * the current residence; setting one never changes the other.
     */
    public UserInfo setRegions(String regions) {
        this.regions = regions;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public UserInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }
}
