/*
 * Declares an empty class with no fields or methods.
 */
package com.renvirel.cityconnect.data.download;

public class AgencyImageDownloader {
}
