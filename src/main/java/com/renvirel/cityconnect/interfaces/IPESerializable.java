package com.renvirel.cityconnect.interfaces;

/**
 * Provides a generic serialization interface.
 * 
 */
public interface IPESerializable {
    /**
     * Serializes this object into a string.
     * 
     * @param serializedString Serialized string as output parameter.
     * 
     * @throws Exception on exception during serialization.
     */
    public void serialize(StringBuilder serializedString ) throws Exception;
}
