/*
 * An empty class: it declares no fields, methods or constructors.
 */
package com.renvirel.cityconnect.model;

public class ActivityForResultsInfo
{
}
