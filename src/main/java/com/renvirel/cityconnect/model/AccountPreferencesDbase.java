/*
 * Stores one row of per-account preferences in the "account_preferences" table through ORMLite,
 * linking an account number to an optional default city-connect ID. The copy constructor and
 * clone() build a new object through the setters and carry over only those two values. The copy's
 * generated id keeps its default 0, so it does not refer to the source row.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "account_preferences")
public class AccountPreferencesDbase
{

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * @return Id: Unique Identifier.
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id: Unique Identifier.
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * A primitive int column declared NOT NULL; when it is never set, it is stored as 0.
     */
    @DatabaseField(canBeNull = false)
    public int account_id;

    @DatabaseField(canBeNull = true)
    public Integer default_city_connect_id;


    /**
     * Empty constructor for an AccountPreferencesDbase.
     * 
     */
    public AccountPreferencesDbase()
    {

    }

    /**
     * (Constructor) AccountPreferencesDbase
     * 
     * @param account_id
     * @param default_city_connect_id
     */
    public AccountPreferencesDbase(int account_id,
                                   Integer default_city_connect_id)
    {
        this.account_id = account_id;
        this.default_city_connect_id = default_city_connect_id;
    }

    /**
     * (Constructor) AccountPreferencesDbase
     * 
     * @param acctPreferences
     */
    public AccountPreferencesDbase(AccountPreferencesDbase acctPreferences)
    {
        // id is not copied, so the new object has no row identity of its own until the database
        // assigns one.
        this.setAccountId(acctPreferences.getAccountId());
        this.setDefaultCityConnectId(acctPreferences.getDefaultCityConnectId());
    }

    public int getAccountId()
    {
        return account_id;
    }
    
    public void setAccountId(int account_id)
    {
        this.account_id = account_id;
    }

    public Integer getDefaultCityConnectId()
    {
        return default_city_connect_id;
    }

    public int getDefaultCityConnectId(int ifNull)
    {
        // Only a null default selects ifNull; a stored 0 is returned unchanged.
        return default_city_connect_id == null ? ifNull : default_city_connect_id;
    }

    public void setDefaultCityConnectId(Integer default_city_connect_id)
    {
        this.default_city_connect_id = default_city_connect_id;
    }


    /**
     * Creates a copy of these preferences.
     */
    @Override
    public AccountPreferencesDbase clone()
    {
        // Builds the copy through the copy constructor instead of Object.clone(), so the class
        // does not need to implement Cloneable.
        return new AccountPreferencesDbase(this);
    }

}
