package com.renvirel.cityconnect.baseclasses;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.DeserializerProvider;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.SerializerProvider;

/**
 * JSON object mapper extended from the Jackson ObjectMapper.
 *
 */
public class PEObjectMapper extends ObjectMapper {

	//constructor
	public PEObjectMapper()
	{
		
		// Only this constructor applies the defaults below. Mappers built through the other
		// constructors keep Jackson's settings, where unknown properties fail deserialization.
		this.init();
	}
	
	// constructor
    public PEObjectMapper(JsonFactory jf)
	{
		super(jf);
	}
	
	// constructor()
    public PEObjectMapper(JsonFactory jf,
            SerializerProvider jsp,
            DeserializerProvider jdp)
	{
		super(jf, jsp, jdp);
	}
	
    // constructor()
    public PEObjectMapper(JsonFactory jf,
            SerializerProvider sp,
            DeserializerProvider dp,
            SerializationConfig config,
            DeserializationConfig dcfg)
	{
		super(jf, sp, dp, config, dcfg);
	}
	
	/**
	 * Sets up defaults for the mapper: unknown properties do not fail deserialization.
	 */
	private void init()
	{
		// Lets JSON that carries extra fields map onto model classes that lack them, instead of
		// throwing.
		super.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}
	
}
