/*
 * Persists an HTTP cookie as an ORMLite row in table http_cookie and implements the Apache
 * HttpClient Cookie interface. parse splits a header on semicolons, sets defaults for path,
 * version, URI and domain, then walks each name=value segment. It checks the domain against the
 * request host and records the other attributes. Every setter also writes its pair into
 * attributesBuilder and stores the encoded result in _attributes. After a row is loaded, restore
 * reparses the saved header against the saved URI to rebuild the fields.
 */
package com.renvirel.cityconnect.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renvirel.cityconnect.utilities.URLEncodedStringBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Date;

import org.apache.http.cookie.Cookie;

@DatabaseTable(tableName = "http_cookie")
public class CookieDbase implements Cookie
{
	private final static String cookieExpiresDateFormat = "ddd, dd-MMM-YYYY hh:mm:ss"; 

	/**
	 * Query-string encoding of every attribute passed through setAttribute, refreshed on each
	 * call.
	 */
	@DatabaseField(canBeNull = true)
	private String _attributes;
    
	@DatabaseField(canBeNull = true)
    private String _comment;
    
	@DatabaseField(canBeNull = true)
    private String _commentURL;
    
	@DatabaseField(canBeNull = true)
    private String _domain;
    
	/**
	 * Set only through setExpires; parse ignores the expiry attribute.
	 */
	@DatabaseField(canBeNull = true)
    private Long _expires;
    
	/**
	 * The only non-nullable column, and restore needs it to rebuild the cookie.
	 */
	@DatabaseField(canBeNull = false)
    private String _header;
    
	@DatabaseField(canBeNull = true)
    private String _name;
    
	@DatabaseField(canBeNull = true)
    private String _path;
    
	@DatabaseField(canBeNull = true)
    private String _uri;

	@DatabaseField(canBeNull = true)
    private String _value;

	@DatabaseField(canBeNull = true)
    private Boolean _isPersistent = false;

	@DatabaseField(canBeNull = true)
    private Boolean _isSecure = false;

	@DatabaseField(canBeNull = true)
    private Integer _version = 0;

    /**
     * Not a database column. It fills through the setters, or from _header when getAttribute or
     * containsAttribute finds it empty.
     */
    private final URLEncodedStringBuilder attributesBuilder = new URLEncodedStringBuilder();

    /**
     * ORMLite uses this to create instances when reading rows; call restore afterwards to reparse
     * the stored header.
     */
    public CookieDbase() { }

    public CookieDbase(String header, URI uri) throws Exception
    { parse(header, uri); }

    /**
     * Call after loading from the database. It does nothing without a stored header, and parse
     * failures are printed, not thrown.
     */
    public void restore()
    {
    	try
		{
			if(_header != null)
			{
				// If no URI was stored, getURI returns null and parse fails on it; the catch below
				// prints that failure.
				parse(_header, getURI());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }

    public void parse (String header, URI uri) throws Exception
    {
        try
        {
        	this._header = header;
            // For example, "sid=abc; path=/app; secure" splits into three segments.
            String[] attribList = header.split(";");
            String name = attribList[0];

            // default values
            setPath("/");
            setVersion(0);
            setURI(uri);
            // The request host is the default domain; only a matching domain attribute replaces
            // it.
            setDomain(uri.getHost());
            // Only the final segment is checked, so the example above sets the flag. The field is
            // written directly, not through setSecure, so no secure attribute is recorded.
            if(attribList[attribList.length - 1].trim().equals("secure")){
            	_isSecure = true;
            }

            for (int i = 0; i < attribList.length; i++)
            {
            	String attr = attribList[i].trim();
                // Segments without '=' are skipped here, including a trailing secure.
                int ind = attr.indexOf('=');
                if (ind != -1)
                {
                	String attrName = attr.substring(0, ind);
                	String attrValue = attr.substring(ind + 1);

                	// Attribute names match in any letter case.
                	if (attrName.equalsIgnoreCase("domain"))
                	{
                		//check that cookie domain the same as server's host
                		String host = uri.getHost();
                		if (host.equals(attrValue))
                		{
                			setDomain(attrValue);
                		}
                		else
                		{
                			if (!attrValue.startsWith("."))
                			{
                				attrValue = "." + attrValue;
                			}
                			int tmp = host.indexOf('.');
                			String hostannex = host.substring(tmp);
                			if(hostannex.equals(attrValue)){
                					setDomain(attrValue);
                			}
                			else
                			{
                				// Any other domain aborts parsing with an exception; fields set
                				// before this point keep their values.
                				throw new Exception("Server tried to set cookie in another domain");
                			}
                		}
                	}
                	else if (attrName.equalsIgnoreCase("path"))
                	{
                        setPath(attrValue);
                    }
                	else if (attrName.equalsIgnoreCase("comment"))
                	{
                    	setComment(attrValue);
                    }
                	else if (attrName.equalsIgnoreCase("commenturl"))
                	{
                    	setCommentURL(attrValue);
                    }
                	else if (attrName.equalsIgnoreCase("expiry"))
                	{
                    	// expiry attribute is ignored
                    }
                	else if (attrName.equalsIgnoreCase("Version"))
                	{
                		// Only version 1 is accepted; any other value throws.
                		if ("1".equals(attrValue))
                		{
                			setVersion(Integer.valueOf(attrValue));
                		}
                		else
                		{
                			throw new Exception("Unexpected version " + attrValue);
                		}
                	}
                	else
                	{
                		// Any unrecognized name=value pair becomes the cookie's name and value, so
                		// with several such pairs the last one wins.
                		setName(attrName);
                		setValue(attrValue);
                		setAttribute(attrName, attrValue);
                	}
                }
            }
        }
        catch (Exception ex)
        {
        	// Rethrows the same exception so callers see the original failure.
        	throw ex;
        }
    }

    /**
     * Static factory equivalent to the two-argument constructor.
     */
    public static CookieDbase parseCookie (String header, URI uriRequest) throws Exception
    { return new CookieDbase(header, uriRequest); }

    public String getAttributes() { return _attributes; }
    
    /**
     * Loads the builder from the raw header only while it holds no keys. Once any setter has run
     * it already has keys, so values come from the setter-recorded attributes instead.
     */
    public String getAttribute(String name) throws UnsupportedEncodingException
    {
    	if(attributesBuilder.numKeys() == 0)
    	{ attributesBuilder.setValues(_header); }
    	return attributesBuilder.getValue(name);
    }
    
    public String getComment() { return _comment; }
    
    public String getCommentURL() { return _commentURL; }
    
    public String getDomain() { return _domain; }
    
    public String getName() { return _name; }
    
    public String getPath() { return _path; }
    
    /**
     * Rebuilt from the stored string on each call; URI.create throws IllegalArgumentException for
     * malformed text.
     */
    public URI getURI() { return _uri == null ? null : URI.create(_uri); }
    
    public String getValue() { return _value; }
    
    public int getVersion() { return _version; }
    
    public Date getExpiryDate(){ return null; }
    
    public Long getExpires() { return _expires; }
    
    public int[] getPorts(){ return null; }
    
	public boolean isExpired(Date date) { return false; }
	
    public boolean isPersistent() { return _isPersistent; }
    
    public boolean isSecure() { return _isSecure; }
    
    public void setExpiryDate(Date date){ }
    
    public void setComment(String comment) throws UnsupportedEncodingException { this._comment = comment; this.setAttribute("comment", comment); }
    
    public void setCommentURL(String commentURL) throws UnsupportedEncodingException { this._commentURL = commentURL; this.setAttribute("commenturl", commentURL); }
    
	public void setDomain(String domain) throws UnsupportedEncodingException { this._domain = domain; this.setAttribute("domain", domain); }
	
    public void setName(String name) throws UnsupportedEncodingException { this._name = name; this.setAttribute("name", name);}
    
    public void setPath(String path) throws UnsupportedEncodingException { this._path = path; this.setAttribute("path", path); }
    
	public void setSecure(boolean isSecure) throws UnsupportedEncodingException { this._isSecure = isSecure; this.setAttribute("secure", ((Boolean)isSecure).toString()); }

    /**
     * expires must be non-null, because its toString is called for the attribute.
     */
    public void setExpires(Long expires) throws UnsupportedEncodingException { this._expires = expires; this.setAttribute("expiry", expires.toString()); }

	/**
	 * uri must be non-null; both the column and the attribute use its string form.
	 */
	public void setURI(URI uri) throws UnsupportedEncodingException { this._uri = uri.toString(); this.setAttribute("uri", uri.toString()); }
	
	public void setValue(String val) throws UnsupportedEncodingException { this._value = val; this.setAttribute("value", val); }

	public void setVersion(int version) throws UnsupportedEncodingException { this._version = version; this.setAttribute("version", ((Integer)version).toString()); }
	
	public boolean containsAttribute(String attrName) throws UnsupportedEncodingException
	{
    	if(attributesBuilder.numKeys() == 0)
    	{ attributesBuilder.setValues(_header); }
    	return attributesBuilder.containsKey(attrName);
	}
	
    /**
     * Records the pair in the builder, then re-encodes all of the builder's contents into the
     * persisted _attributes column.
     */
    private void setAttribute(String attrName, String attrValue) throws UnsupportedEncodingException
	{
		attributesBuilder.setValue(attrName, attrValue);
		_attributes = attributesBuilder.result();
	}
}
