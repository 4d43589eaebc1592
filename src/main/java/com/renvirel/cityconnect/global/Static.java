/*
 * Declares an empty public class with no fields or methods.
 */
package com.renvirel.cityconnect.global;

public class Static
{
}
