/*
 * Empty model class with no fields or methods.
 */
package com.renvirel.cityconnect.model;

public class CrimeReportItem
{
}
