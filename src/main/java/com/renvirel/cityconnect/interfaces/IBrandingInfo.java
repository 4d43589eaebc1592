package com.renvirel.cityconnect.interfaces;

/**
 * This interface will handle branding information
 * for an application.
 * 
 */
public interface IBrandingInfo {}
