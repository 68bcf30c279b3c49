/*
 * Holds one user's profile record as decoded from JSON: names, contact details, birth date,
 * address and region ids, personal details, a PIN, a transfer number with its status, a referral
 * code, a parent id, an image reference, a status and a creation time. Gson fills the fields from
 * the keys in their @SerializedName, and each getter returns the stored value unchanged. The
 * getters carry androidx @Nullable, which only tells lint and Kotlin callers to expect null;
 * nothing here checks for null at run time.
 */
package com.lanvedor.earn.status.Model.walletinfo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile {

    /**
     * id is a boxed Integer, as is parentId further down, so a missing key leaves null, and
     * assigning either to an int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("lname")
    @Expose
    private String lname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    /**
     * date_of_birth, like created_at further down, stays as the raw JSON string; this class does
     * no date parsing or format check, so any date arithmetic must parse it first.
     */
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("address_1")
    @Expose
    private String address1;
    @SerializedName("address_2")
    @Expose
    private String address2;
    /**
     * The country, state and city ids are Strings, so matching one against an Integer id needs a
     * conversion, e.g. "5" equals Integer.toString(5), while "5".equals(5) is false.
     */
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("occupation")
    @Expose
    private String occupation;
    @SerializedName("interest")
    @Expose
    private String interest;
    @SerializedName("income")
    @Expose
    private String income;
    @SerializedName("relationship_status")
    @Expose
    private String relationshipStatus;
    @SerializedName("education")
    @Expose
    private String education;
    @SerializedName("family_members")
    @Expose
    private String familyMembers;
    @SerializedName("religion")
    @Expose
    private String religion;
    /**
     * myPin is kept as a String, so a value such as "0042" keeps its leading zeros, where an
     * Integer field would hold 42.
     */
    @SerializedName("my_pin")
    @Expose
    private String myPin;
    /**
     * transferMobileNo pairs with mobileStatus below, and mobile_status is the same Integer key
     * that TransferNumberData decodes on its own.
     */
    @SerializedName("transfer_mobile_no")
    @Expose
    private String transferMobileNo;
    @SerializedName("mobile_status")
    @Expose
    private Integer mobileStatus;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    /**
     * profileImage holds only a string; no URL building or image loading happens in this class.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    /**
     * status is a String here, as in the video response and unlike the Integer status in the terms
     * response.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @Nullable
    public Integer getId() {
        return id;
    }

    /**
     * The setters carry no annotation and accept null, which the matching getter then returns
     * unchanged.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Nullable
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    @Nullable
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @Nullable
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Nullable
    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    @Nullable
    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    @Nullable
    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    @Nullable
    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    @Nullable
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Nullable
    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    @Nullable
    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    @Nullable
    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    @Nullable
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    @Nullable
    public String getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setRelationshipStatus(String relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    @Nullable
    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    @Nullable
    public String getFamilyMembers() {
        return familyMembers;
    }

    public void setFamilyMembers(String familyMembers) {
        this.familyMembers = familyMembers;
    }

    @Nullable
    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    @Nullable
    public String getMyPin() {
        return myPin;
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
    }

    @Nullable
    public String getTransferMobileNo() {
        return transferMobileNo;
    }

    public void setTransferMobileNo(String transferMobileNo) {
        this.transferMobileNo = transferMobileNo;
    }

    @Nullable
    public Integer getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(Integer mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    @Nullable
    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    @Nullable
    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    @Nullable
    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Nullable
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
