/*
 * Keeps one account record in the local "account" table through ORMLite and converts it to and
 * from the forms the rest of the app uses. Instances are built empty, from explicit values, or
 * from a SignInResponse plus a local remain-logged-in choice. Timestamps are stored as Long epoch
 * milliseconds: the PECalendar and Date setters reduce their argument to milliseconds, and the
 * calendar getters build a new PECalendar from the stored number. Most fields have a raw getter
 * that may return null and an overload that returns a fallback instead; string fallbacks also
 * apply to blank text. The reset GUID is stored as lowercase text and parsed back into a UUID on
 * every read.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.PECalendar;

import java.util.Date;
import java.util.UUID;

/**
 * ORMLite maps this class to the "account" table and, with no column names given, takes each
 * column name from its field name, so renaming a field renames its column.
 */
@DatabaseTable(tableName = "account")
public class AccountDbase
{

    /**
     * With generatedId the database assigns this value when the row is inserted, and ORMLite
     * writes it back into the object; objects built in code keep the default 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * @return Id: unique identifier
     */
    public int getId()
    {
        // This is the local row key, separate from identifier, which holds the ID copied from a
        // SignInResponse.
        return id;
    }

    /**
     * @param id
     *            : unique identifier
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Nullable columns use wrapper types (Integer, Boolean, Long), so an absent value is stored as
     * NULL rather than being confused with 0 or false.
     */
    @DatabaseField(canBeNull = true)
    public String business;
    @DatabaseField(canBeNull = true)
    public Integer camera_count;
    @DatabaseField(canBeNull = true)
    public Integer default_location_id;
    @DatabaseField(canBeNull = true)
    public Integer default_neighborhood_id;
    @DatabaseField(canBeNull = true)
    public String email;
    @DatabaseField(canBeNull = true)
    public String facebook_id;
    /**
     * Filled from SignInResponse.getID() by the response constructor; unlike id, the database does
     * not generate it.
     */
    @DatabaseField(canBeNull = true)
    public Integer identifier;
    @DatabaseField(canBeNull = true)
    public String name_last;
    @DatabaseField(canBeNull = true)
    public Integer location_id;
    @DatabaseField(canBeNull = true)
    public String login;
    @DatabaseField(canBeNull = true)
    public String name_middle;
    /**
     * Unboxed with a fallback by getMustChangePassword(boolean), so a stored null never reaches
     * callers that use that overload.
     */
    @DatabaseField(canBeNull = true)
    public Boolean must_change_password;
    @DatabaseField(canBeNull = true)
    public String name_first;
    @DatabaseField(canBeNull = true)
    public String name_suffix;
    @DatabaseField(canBeNull = true)
    public String name_title;
    @DatabaseField(canBeNull = true)
    public Integer org_id;
    /**
     * password_hash and password_salt are copied as strings from the response and are not read or
     * checked anywhere in this class.
     */
    @DatabaseField(canBeNull = true)
    public String password_hash;
    @DatabaseField(canBeNull = true)
    public String password_salt;
    @DatabaseField(canBeNull = true)
    public String phone;
    @DatabaseField(canBeNull = true)
    public String phone_2;
    @DatabaseField(canBeNull = true)
    public String phone_3;
    @DatabaseField(canBeNull = true)
    public Boolean remember_token;
    @DatabaseField(canBeNull = true)
    public String residential;
    @DatabaseField(canBeNull = true)
    public Boolean verified;

    /*
     * Fields kept locally only
     */

    @DatabaseField(canBeNull = true)
    public String password;

    /**
     * Declared NOT NULL, so this flag must be set before the row is written; the empty constructor
     * leaves it null, while the response constructor always fills it from a primitive boolean.
     */
    @DatabaseField(canBeNull = false)
    public Boolean remain_logged_in;

    /**
     * Each timestamp from here on holds milliseconds since the epoch, as produced by
     * Date.getTime() or getTimeInMillis(); for example, a Date of one second after the epoch is
     * stored as 1000L.
     */
    @DatabaseField(canBeNull = true)
    public Long created_at;
    @DatabaseField(canBeNull = true)
    public Long image_created_at;
    @DatabaseField(canBeNull = true)
    public Long last_login_at;
    @DatabaseField(canBeNull = true)
    public Long remember_token_expires_at;
    @DatabaseField(canBeNull = true)
    public String reset_password_guid;
    @DatabaseField(canBeNull = true)
    public Long reset_password_guid_expires_at;
    @DatabaseField(canBeNull = true)
    public Long tou_accepted_at;
    @DatabaseField(canBeNull = true)
    public Long updated_at;

    /**
     * Empty constructor for an AccountDbase.
     * 
     */
    public AccountDbase()
    {

    }

    /**
     * (Constructor) AccountDbase
     * 
     * @param business
     * @param camera_count
     * @param created_at
     * @param default_location_id
     * @param default_neighborhood_id
     * @param email
     * @param facebook_id
     * @param identifier
     * @param image_created_at
     * @param last_login_at
     * @param location_id
     * @param login
     * @param must_change_password
     * @param name_first
     * @param name_last
     * @param name_middle
     * @param name_suffix
     * @param name_title
     * @param org_id
     * @param password_hash
     * @param password_salt
     * @param phone
     * @param phone_2
     * @param phone_3
     * @param remember_token
     * @param remember_token_expires_at
     * @param reset_password_guid
     * @param reset_password_guid_expires_at
     * @param residential
     * @param tou_accepted_at
     * @param updated_at
     * @param verified
     * @param remain_logged_in
     */
    public AccountDbase(String business, Integer camera_count,
                        Long created_at, Integer default_location_id,
                        Integer default_neighborhood_id, String email,
                        String facebook_id, Integer identifier,
                        Long image_created_at, Long last_login_at,
                        Integer location_id, String login,
                        Boolean must_change_password, String name_first,
                        String name_last, String name_middle, String name_suffix,
                        String name_title, Integer org_id, String password_hash,
                        String password_salt, String phone, String phone_2,
                        String phone_3, Boolean remember_token,
                        Long remember_token_expires_at,
                        String reset_password_guid,
                        Long reset_password_guid_expires_at,
                        String residential, Long tou_accepted_at,
                        Long updated_at, Boolean verified,
                        Boolean remain_logged_in)
    {
        // Every argument is stored as given, without conversion, so timestamp arguments must
        // already be epoch milliseconds; several neighbouring parameters share a type, so passing
        // them in the wrong order still compiles.
        this.business = business;
        this.camera_count = camera_count;
        this.created_at = created_at;
        this.default_location_id = default_location_id;
        this.default_neighborhood_id = default_neighborhood_id;
        this.email = email;
        this.facebook_id = facebook_id;
        this.identifier = identifier;
        this.image_created_at = image_created_at;
        this.last_login_at = last_login_at;
        this.location_id = location_id;
        this.login = login;
        this.must_change_password = must_change_password;
        this.name_first = name_first;
        this.name_last = name_last;
        this.name_middle = name_middle;
        this.name_suffix = name_suffix;
        this.name_title = name_title;
        this.org_id = org_id;
        this.password_hash = password_hash;
        this.password_salt = password_salt;
        this.phone = phone;
        this.phone_2 = phone_2;
        this.phone_3 = phone_3;
        this.remember_token = remember_token;
        this.remember_token_expires_at = remember_token_expires_at;
        this.reset_password_guid = reset_password_guid;
        // Any of these arguments may be null except remain_logged_in, which the table requires to
        // be non-null.
        this.reset_password_guid_expires_at =
            reset_password_guid_expires_at;
        this.residential = residential;
        this.tou_accepted_at = tou_accepted_at;
        this.updated_at = updated_at;
        this.verified = verified;
        this.remain_logged_in = remain_logged_in;
    }

    /**
     * (Constructor) SignInResponse => AccountDbase
     * 
     * @param signInResponse
     * @param remain_logged_in
     */
    public AccountDbase(SignInResponse signInResponse, boolean remain_logged_in)
    {
        // Plain values are copied field by field, while timestamps and the reset GUID pass through
        // this class's setters so they are converted into the stored forms.
        business = signInResponse.getBusiness();
        camera_count = signInResponse.getCameraCount();
        // The setter overload used depends on the declared return type of the response getter; the
        // Long and Date overloads accept null, while the PECalendar overload does not.
        setCreatedAt(signInResponse.getCreatedAt());
        default_location_id = signInResponse.getDefaultLocationID();
        default_neighborhood_id = signInResponse.getDefaultNeighborhoodID();
        email = signInResponse.getEmail();
        facebook_id = signInResponse.getFacebookID();
        // The response ID goes into identifier, not into the generated id column, so saving this
        // object inserts a new row unless id is set first.
        identifier = signInResponse.getID();
        setImageCreatedAt(signInResponse.getImageCreatedAt());
        name_last = signInResponse.getLastName();
        location_id = signInResponse.getLocationID();
        login = signInResponse.getLogin();
        name_middle = signInResponse.getMiddleFirst();
        must_change_password = signInResponse.getMustChangePassword();
        name_first = signInResponse.getNameFirst();
        name_suffix = signInResponse.getNameSuffix();
        name_title = signInResponse.getNameTitle();
        org_id = signInResponse.getOrgID();
        password_hash = signInResponse.getPasswordHash();
        password_salt = signInResponse.getPasswordSalt();
        phone = signInResponse.getPhone();
        phone_2 = signInResponse.getPhone2();
        phone_3 = signInResponse.getPhone3();
        remember_token = signInResponse.getRememberToken();
        // last_login_at is not copied by this constructor and stays null in records built from a
        // response.
        setRememberTokenExpiresAt(signInResponse
            .getRememberTokenExpiresAt());
        // setResetPasswordGuid takes a UUID and stores it as lowercase text, or stores null when
        // the response has none.
        setResetPasswordGuid(signInResponse.getResetPasswordGUID());
        setResetPasswordGuidExpiresAt(
            signInResponse.getResetPasswordGUIDExpiresAt());
        residential = signInResponse.getResidential();
        setTouAcceptedAt(signInResponse.getTouAcceptedAt());
        setUpdatedAt(signInResponse.getUpdatedAt());
        verified = signInResponse.getVerified();
        // Because the parameter is a primitive boolean, records built this way always meet the NOT
        // NULL rule on remain_logged_in.
        this.remain_logged_in = remain_logged_in;
    }

    public String getBusiness()
    {
        return business;
    }

    public String getBusiness(String ifNull)
    {
        // Returns ifNull when the value is null or only whitespace; other values come back
        // untrimmed, so " Acme " is returned as " Acme " while "   " yields ifNull.
        return business == null || business.trim().length() == 0 ? ifNull
                                                                : business.toString();
    }

    public void setBusiness(String business)
    {
        this.business = business;
    }

    public Integer getCameraCount()
    {
        return camera_count;
    }

    public int getCameraCount(int ifNull)
    {
        // Only null triggers the fallback; a stored 0 is returned as 0, and the wrapper is unboxed
        // to int.
        return camera_count == null ? ifNull : camera_count;
    }

    public void setCameraCount(Integer camera_count)
    {
        this.camera_count = camera_count;
    }

    public PECalendar getCreatedAt()
    {
        // Each call creates a new PECalendar from the stored milliseconds, so changing the
        // returned calendar does not change the stored field.
        return created_at == null ? null : new PECalendar(created_at);
    }

    public PECalendar getCreatedAt(PECalendar ifNull)
    {
        // The fallback object itself is returned when the field is null; no copy of it is made.
        return created_at == null ? ifNull : new PECalendar(created_at);
    }

    public void setCreatedAt(Long created_at)
    {
        // Passing a Long stores it unchanged, including null; to clear the field, use a typed null
        // such as (Long) null so the right overload is chosen.
        this.created_at = created_at;
    }

    public void setCreatedAt(PECalendar created_at)
    {
        // This overload calls getTimeInMillis() on its argument without a null check, so a null
        // calendar throws NullPointerException; use the Long or Date overload to clear the field.
        this.created_at = created_at.getTimeInMillis();
    }

    public void setCreatedAt(Date created_at)
    {
        // A null Date clears the stored timestamp instead of throwing, unlike the PECalendar
        // overload.
        if (created_at != null)
        {
            this.created_at = created_at.getTime();
        }
        else
        {
            this.created_at = null;
        }
    }

    public Integer getDefaultLocationId()
    {
        return default_location_id;
    }

    public int getDefaultLocationId(int ifNull)
    {
        // Same rule as the other numeric fallbacks: only null gives ifNull, and any stored ID,
        // including 0 or a negative value, is returned.
        return default_location_id == null ? ifNull
                                          : default_location_id;
    }

    public void setDefaultLocationId(Integer default_location_id)
    {
        this.default_location_id = default_location_id;
    }

    public Integer getDefaultNeighborhoodId()
    {
        return default_neighborhood_id;
    }

    public int getDefaultNeighborhoodId(int ifNull)
    {
        return default_neighborhood_id == null ? ifNull
                                              : default_neighborhood_id;
    }

    public void setDefaultNeighborhoodId(Integer default_neighborhood_id)
    {
        this.default_neighborhood_id = default_neighborhood_id;
    }

    public String getEmail()
    {
        return email;
    }

    public String getEmail(String ifNull)
    {
        return email == null || email.trim().length() == 0 ? ifNull
                                                          : email.toString();
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getFacebookId()
    {
        return facebook_id;
    }

    public String getFacebookId(String ifNull)
    {
        return facebook_id == null || facebook_id.trim().length() == 0 ? ifNull
                                                                      : facebook_id.toString();
    }

    public void setFacebookId(String facebook_id)
    {
        this.facebook_id = facebook_id;
    }

    public Integer getIdentifier()
    {
        return identifier;
    }

    public int getIdentifier(int ifNull)
    {
        // The fallback applies when no response ID has been stored, for example in records built
        // with the empty constructor.
        return identifier == null ? ifNull : identifier;
    }

    public void setIdentifier(Integer identifier)
    {
        this.identifier = identifier;
    }

    public PECalendar getImageCreatedAt()
    {
        // Built from the stored millisecond value, so a stored 1000L gives a calendar set one
        // second after the epoch.
        return image_created_at == null ? null
                                       : new PECalendar(image_created_at);
    }

    public PECalendar getImageCreatedAt(PECalendar ifNull)
    {
        return image_created_at == null ? ifNull
                                       : new PECalendar(image_created_at);
    }

    public void setImageCreatedAt(Long image_created_at)
    {
        this.image_created_at = image_created_at;
    }

    public void setImageCreatedAt(PECalendar image_created_at)
    {
        // The argument must be non-null; its getTimeInMillis() value replaces the stored
        // milliseconds.
        this.image_created_at = image_created_at.getTimeInMillis();
    }

    public void setImageCreatedAt(Date image_created_at)
    {
        if (image_created_at != null)
        {
            this.image_created_at = image_created_at.getTime();
        }
        else
        {
            this.image_created_at = null;
        }
    }

    public PECalendar getLastLoginAt()
    {
        // Returns null for records built from a SignInResponse, because that constructor does not
        // fill last_login_at.
        return last_login_at == null ? null : new PECalendar(last_login_at);
    }

    public PECalendar getLastLoginAt(PECalendar ifNull)
    {
        return last_login_at == null ? ifNull
                                    : new PECalendar(last_login_at);
    }

    public void setLastLoginAt(Long last_login_at)
    {
        this.last_login_at = last_login_at;
    }

    public void setLastLoginAt(PECalendar last_login_at)
    {
        // Like the other calendar setters, this one requires a non-null argument.
        this.last_login_at = last_login_at.getTimeInMillis();
    }

    public void setLastLoginAt(Date last_login_at)
    {
        if (last_login_at != null)
        {
            // Date.getTime() already returns epoch milliseconds, so no further conversion is
            // needed.
            this.last_login_at = last_login_at.getTime();
        }
        else
        {
            this.last_login_at = null;
        }
    }

    public Integer getLocationId()
    {
        return location_id;
    }

    public int getLocationId(int ifNull)
    {
        return location_id == null ? ifNull : location_id;
    }

    public void setLocationId(Integer location_id)
    {
        this.location_id = location_id;
    }

    public String getLogin()
    {
        return login;
    }

    public String getLogin(String ifNull)
    {
        // A blank login falls back to ifNull, so callers that need to tell an empty login from a
        // missing one should use getLogin().
        return login == null || login.trim().length() == 0 ? ifNull
                                                          : login.toString();
    }

    public void setLogin(String login)
    {
        this.login = login;
    }

    public Boolean getMustChangePassword()
    {
        return must_change_password;
    }

    public boolean getMustChangePassword(boolean ifNull)
    {
        // Unboxes the stored Boolean; a stored false is returned as false, and only null triggers
        // the fallback.
        return must_change_password == null ? ifNull : must_change_password;
    }

    public void setMustChangePassword(Boolean must_change_password)
    {
        this.must_change_password = must_change_password;
    }

    public String getNameFirst()
    {
        return name_first;
    }

    public String getNameFirst(String ifNull)
    {
        // The whitespace test uses trim(), so any mix of spaces, tabs or line breaks with nothing
        // else counts as empty.
        return name_first == null || name_first.trim().length() == 0 ? ifNull
                                                                    : name_first.toString();
    }

    public void setNameFirst(String name_first)
    {
        this.name_first = name_first;
    }

    public String getNameLast()
    {
        return name_last;
    }

    public String getNameLast(String ifNull)
    {
        return name_last == null || name_last.trim().length() == 0 ? ifNull
                                                                  : name_last.toString();
    }

    public void setNameLast(String name_last)
    {
        this.name_last = name_last;
    }

    public String getNameMiddle()
    {
        return name_middle;
    }

    public String getNameMiddle(String ifNull)
    {
        return name_middle == null || name_middle.trim().length() == 0 ? ifNull
                                                                      : name_middle.toString();
    }

    public void setNameMiddle(String name_middle)
    {
        this.name_middle = name_middle;
    }

    public String getNameSuffix()
    {
        return name_suffix;
    }

    public String getNameSuffix(String ifNull)
    {
        return name_suffix == null || name_suffix.trim().length() == 0 ? ifNull
                                                                      : name_suffix.toString();
    }

    public void setNameSuffix(String name_suffix)
    {
        this.name_suffix = name_suffix;
    }

    public String getNameTitle()
    {
        return name_title;
    }

    public String getNameTitle(String ifNull)
    {
        return name_title == null || name_title.trim().length() == 0 ? ifNull
                                                                    : name_title.toString();
    }

    public void setNameTitle(String name_title)
    {
        this.name_title = name_title;
    }

    public Integer getOrgId()
    {
        return org_id;
    }

    public int getOrgId(int ifNull)
    {
        return org_id == null ? ifNull : org_id;
    }

    public void setOrgId(Integer org_id)
    {
        this.org_id = org_id;
    }

    public String getPasswordHash()
    {
        return password_hash;
    }

    public String getPasswordHash(String ifNull)
    {
        // Same blank-or-null rule as the other string getters; a non-blank hash is returned
        // exactly as stored.
        return password_hash == null || password_hash.trim().length() == 0 ? ifNull
                                                                          : password_hash.toString();
    }

    public void setPasswordHash(String password_hash)
    {
        this.password_hash = password_hash;
    }

    public String getPasswordSalt()
    {
        return password_salt;
    }

    public String getPasswordSalt(String ifNull)
    {
        return password_salt == null || password_salt.trim().length() == 0 ? ifNull
                                                                          : password_salt.toString();
    }

    public void setPasswordSalt(String password_salt)
    {
        this.password_salt = password_salt;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getPhone(String ifNull)
    {
        return phone == null || phone.trim().length() == 0 ? ifNull
                                                          : phone.toString();
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getPhone2()
    {
        return phone_2;
    }

    public String getPhone2(String ifNull)
    {
        return phone_2 == null || phone_2.trim().length() == 0 ? ifNull
                                                              : phone_2.toString();
    }

    public void setPhone2(String phone_2)
    {
        this.phone_2 = phone_2;
    }

    public String getPhone3()
    {
        return phone_3;
    }

    public String getPhone3(String ifNull)
    {
        return phone_3 == null || phone_3.trim().length() == 0 ? ifNull
                                                              : phone_3.toString();
    }

    public void setPhone3(String phone_3)
    {
        this.phone_3 = phone_3;
    }

    public Boolean getRememberToken()
    {
        return remember_token;
    }

    public boolean getRememberToken(boolean ifNull)
    {
        // Unlike its name suggests, this field is a Boolean, and the fallback is used only when it
        // is null.
        return remember_token == null ? ifNull : remember_token;
    }

    public void setRememberToken(Boolean remember_token)
    {
        this.remember_token = remember_token;
    }

    public PECalendar getRememberTokenExpiresAt()
    {
        // Like the other time getters, this converts the stored milliseconds into a new PECalendar
        // and returns null when none is stored.
        return remember_token_expires_at == null ? null
                                                : new PECalendar(remember_token_expires_at);
    }

    public PECalendar getRememberTokenExpiresAt(PECalendar ifNull)
    {
        return remember_token_expires_at == null ? ifNull
                                                : new PECalendar(remember_token_expires_at);
    }

    public void setRememberTokenExpiresAt(Long remember_token_expires_at)
    {
        this.remember_token_expires_at = remember_token_expires_at;
    }

    public void setRememberTokenExpiresAt(PECalendar remember_token_expires_at)
    {
        this.remember_token_expires_at = remember_token_expires_at.getTimeInMillis();
    }

    public void setRememberTokenExpiresAt(Date remember_token_expires_at)
    {
        if (remember_token_expires_at != null)
        {
            this.remember_token_expires_at = remember_token_expires_at.getTime();
        }
        else
        {
            this.remember_token_expires_at = null;
        }
    }


    public UUID getResetPasswordGuid()
    {
        // The stored text is parsed on every call, so malformed text makes UUID.fromString throw
        // IllegalArgumentException; a blank string is not treated as missing here, unlike in the
        // string getters.
        return reset_password_guid == null ? null
                                          : UUID.fromString(reset_password_guid.toString());
    }

    public UUID getResetPasswordGuid(UUID ifNull)
    {
        // Only null selects the fallback; any non-null stored text is parsed and can throw the
        // same way.
        return reset_password_guid == null ? ifNull
                                          : UUID.fromString(reset_password_guid.toString());
    }

    public void setResetPasswordGuid(UUID reset_password_guid)
    {
        if (reset_password_guid != null)
        {
            // Stored as lowercase hyphenated text, the 8-4-4-4-12 hex grouping UUID.toString()
            // produces, which getResetPasswordGuid parses back.
            this.reset_password_guid =
                reset_password_guid.toString().toLowerCase();
        }
        else
        {
            // A null UUID clears the column rather than storing the text "null".
            this.reset_password_guid = null;
        }
    }


    public PECalendar getResetPasswordGuidExpiresAt()
    {
        // The reset GUID and its expiry are kept in separate columns; nothing here keeps them
        // consistent, so either can be present without the other.
        return reset_password_guid_expires_at == null ? null
                                                     : new PECalendar(reset_password_guid_expires_at);
    }

    public PECalendar getResetPasswordGuidExpiresAt(PECalendar ifNull)
    {
        return reset_password_guid_expires_at == null ? ifNull
                                                     : new PECalendar(reset_password_guid_expires_at);
    }

    public void setResetPasswordGuidExpiresAt(Long reset_password_guid_expires_at)
    {
        this.reset_password_guid_expires_at = reset_password_guid_expires_at;
    }

    public void setResetPasswordGuidExpiresAt(PECalendar reset_password_guid_expires_at)
    {
        this.reset_password_guid_expires_at = reset_password_guid_expires_at.getTimeInMillis();
    }

    public void setResetPasswordGuidExpiresAt(Date reset_password_guid_expires_at)
    {
        if (reset_password_guid_expires_at != null)
        {
            // Null-safe like the other Date setters: a null Date clears the expiry.
            this.reset_password_guid_expires_at = reset_password_guid_expires_at.getTime();
        }
        else
        {
            this.reset_password_guid_expires_at = null;
        }
    }

    public String getResidential()
    {
        return residential;
    }

    public String getResidential(String ifNull)
    {
        // Although the name may suggest a flag, this field is stored and compared as text, so the
        // blank-or-null fallback applies.
        return residential == null || residential.trim().length() == 0 ? ifNull
                                                                      : residential.toString();
    }

    public void setResidential(String residential)
    {
        this.residential = residential;
    }

    public PECalendar getTouAcceptedAt()
    {
        return tou_accepted_at == null ? null
                                      : new PECalendar(tou_accepted_at);
    }

    public PECalendar getTouAcceptedAt(PECalendar ifNull)
    {
        return tou_accepted_at == null ? ifNull
                                      : new PECalendar(tou_accepted_at);
    }

    public void setTouAcceptedAt(Long tou_accepted_at)
    {
        this.tou_accepted_at = tou_accepted_at;
    }

    public void setTouAcceptedAt(PECalendar tou_accepted_at)
    {
        // A null calendar throws here, as with every PECalendar setter in this class.
        this.tou_accepted_at = tou_accepted_at.getTimeInMillis();
    }

    public void setTouAcceptedAt(Date tou_accepted_at)
    {
        if (tou_accepted_at != null)
        {
            this.tou_accepted_at = tou_accepted_at.getTime();
        }
        else
        {
            this.tou_accepted_at = null;
        }
    }

    public PECalendar getUpdatedAt()
    {
        return updated_at == null ? null : new PECalendar(updated_at);
    }

    public PECalendar getUpdatedAt(PECalendar ifNull)
    {
        // The fallback is returned when no update time has been stored, for example in records
        // built with the empty constructor.
        return updated_at == null ? ifNull : new PECalendar(updated_at);
    }

    public void setUpdatedAt(Long updated_at)
    {
        this.updated_at = updated_at;
    }

    public void setUpdatedAt(PECalendar updated_at)
    {
        this.updated_at = updated_at.getTimeInMillis();
    }

    public void setUpdatedAt(Date updated_at)
    {
        if (updated_at != null)
        {
            this.updated_at = updated_at.getTime();
        }
        else
        {
            this.updated_at = null;
        }
    }

    public Boolean getVerified()
    {
        return verified;
    }

    public boolean getVerified(boolean ifNull)
    {
        // Only null selects the fallback; a stored false from the response is kept.
        return verified == null ? ifNull : verified;
    }

    public void setVerified(Boolean verified)
    {
        this.verified = verified;
    }

    /**
     * Get the Account Password
     * 
     * @return (String) Password
     */
    public String getPassword()
    {
        // Unlike the hashed fields, this value is never copied from a SignInResponse; it is set
        // only through the setter or left null.
        return password;
    }

    public String getPassword(String ifNull)
    {
        // A password made only of spaces counts as missing here and yields ifNull.
        return password == null || password.trim().length() == 0 ? ifNull
                                                                : password.toString();
    }

    /**
     * Set the Account Password
     * 
     * @param password
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    public Boolean getRemainLoggedIn()
    {
        // Can be null only on objects built with the empty constructor, or after
        // setRemainLoggedIn(null), before the flag is set again.
        return remain_logged_in;
    }

    public boolean getRemainLoggedIn(boolean ifNull)
    {
        // The fallback covers that null case, for example when the object was built with the empty
        // constructor and never given a value.
        return remain_logged_in == null ? ifNull : remain_logged_in;
    }

    /**
     * Set the Account Remain Logged In flag
     * 
     * @param remainLoggedIn
     */
    public void setRemainLoggedIn(Boolean remainLoggedIn)
    {
        // Accepts null, but the column is NOT NULL, so a null flag must be replaced before the
        // object is saved.
        this.remain_logged_in = remainLoggedIn;
    }


}
