/*
 * Resolves an integer URL-type code to an endpoint address string held in Constants, picking the
 * variant for whichever deployment environment Constants.CONST_BASEURL_ENV names. The single
 * static method first branches on the environment, then walks an if-else chain of type codes
 * inside that environment's block, and the first code that matches decides the result. No state is
 * kept here; every answer is read straight from Constants. Null stands for either an unknown
 * environment or an unmatched code, so callers must check for it before building a request.
 */
package com.renvirel.cityconnect.utilities;

import com.renvirel.cityconnect.constants.Constants;

/**
 * Has no fields, so its one static method gives the same answer for the same code for as long as
 * the Constants values it reads stay the same.
 */
public class URLUtilities
{
	/**
	 * Resolves crimeReportSoftURLType in two stages, environment first and then code, and returns
	 * the matching Constants string as it is, with nothing appended or built here. For example,
	 * with CONST_BASEURL_ENV set to "BETA" and the argument equal to
	 * CONST_TIPSAPI_URLTYPES_TIPSLIST, the PROD test fails, the BETA test passes, and the chain
	 * inside skips sixteen earlier codes before returning CONST_TIPSLIST_URL_BETA. Codes from the
	 * crime-report group and the tips group are tested in one chain. If two of those constants
	 * ever share a number, the one listed earlier wins and the later one can never be returned.
	 */
	public static String getCrimeReportAPIURL(int crimeReportSoftURLType)
	{
		// Environments are tried in the fixed order PROD, BETA, ALPHA, DEV. Any other value of
		// CONST_BASEURL_ENV reaches the final else, which returns null for every code rather than
		// throwing, so a mistyped environment name shows up only as null URLs downstream.
		if (Constants.CONST_BASEURL_ENV == "PROD")
		{
			// Each environment block lists the same codes in the same order and differs only in
			// the PROD, BETA, ALPHA or DEV suffix of the constant it returns. A new URL type must
			// be added to all four blocks; in any environment where it is missing, it will quietly
			// resolve to null. A code that is not listed falls through to the closing else of its
			// block and also returns null. Matching is plain int equality, so only the exact
			// constant value selects a branch.
			if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_INCIDENTS)
				return Constants.CONST_CRIMEREPORT_INCIDENTS_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_SEXOFFENDERS)
        return Constants.CONST_CRIMEREPORT_SEXOFFENDERS_URL_PROD;
			else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMETYPE)
				return Constants.CONST_CRIMETYPE_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SEXOFFENDER)
        return Constants.CONST_SEXOFFENDERIMAGE_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION)
        return Constants.CONST_SESSIONS_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SIGNUP)
        return Constants.CONST_SIGNUP_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_VIEWPORT)
        return Constants.CONST_CRIMEUPDATES_VIEWPORT_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_ADDRESS)
        return Constants.CONST_CRIMEUPDATES_ADDRESS_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_AGENCYALERTSIGNUP)
        return Constants.CONST_AGENCYALERTSIGNUP_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_TIPSOFT)
        return Constants.CONST_TIPSOFT_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_REPORTEDPROBLEMS)
        return Constants.CONST_REPORTEDPROBLEMS_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGS)
        return Constants.CONST_CITYCONNECTORGS_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGSIMAGES)
        return Constants.CONST_CITYCONNECTORGS_IMAGES_BASEURL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_US)
        return Constants.CONST_INCIDENTTYPE_IMAGES_URL_US_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_UK)
        return Constants.CONST_INCIDENTTYPE_IMAGES_URL_UK_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_IMAGES_BASE)
        return Constants.CONST_INCIDENTTYPE_IMAGES_BASE_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_TIPSLIST)
        return Constants.CONST_TIPSLIST_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_TIPDETAILS)
        return Constants.CONST_TIPDETAILS_URL_PROD;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_DIALOGENTRYSUBMIT)
        return Constants.CONST_TIPDIALOGENTRYSUBMIT_URL_PROD;
			else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORG)
				return Constants.CONST_CITYCONNECTORG_URL_PROD;
			else
				return null;
		}
		else if (Constants.CONST_BASEURL_ENV == "BETA")
		{
			// The BETA branch tests the codes in the same order as the PROD block and returns the
			// BETA constants. For example, CONST_CRIMEREPORTAPI_URLTYPES_SESSION is matched on the
			// fifth test and returns CONST_SESSIONS_URL_BETA. Keeping the order identical across
			// blocks keeps the precedence the same in every environment when codes collide.
			if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_INCIDENTS)
				return Constants.CONST_CRIMEREPORT_INCIDENTS_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_SEXOFFENDERS)
        return Constants.CONST_CRIMEREPORT_SEXOFFENDERS_URL_BETA;
			else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMETYPE)
				return Constants.CONST_CRIMETYPE_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SEXOFFENDER)
        return Constants.CONST_SEXOFFENDERIMAGE_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION)
        return Constants.CONST_SESSIONS_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SIGNUP)
        return Constants.CONST_SIGNUP_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_VIEWPORT)
        return Constants.CONST_CRIMEUPDATES_VIEWPORT_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_ADDRESS)
        return Constants.CONST_CRIMEUPDATES_ADDRESS_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_AGENCYALERTSIGNUP)
        return Constants.CONST_AGENCYALERTSIGNUP_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_TIPSOFT)
        return Constants.CONST_TIPSOFT_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_REPORTEDPROBLEMS)
        return Constants.CONST_REPORTEDPROBLEMS_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGS)
        return Constants.CONST_CITYCONNECTORGS_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGSIMAGES)
        return Constants.CONST_CITYCONNECTORGS_IMAGES_BASEURL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_US)
        return Constants.CONST_INCIDENTTYPE_IMAGES_URL_US_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_UK)
        return Constants.CONST_INCIDENTTYPE_IMAGES_URL_UK_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_IMAGES_BASE)
        return Constants.CONST_INCIDENTTYPE_IMAGES_BASE_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_TIPSLIST)
        return Constants.CONST_TIPSLIST_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_TIPDETAILS)
        return Constants.CONST_TIPDETAILS_URL_BETA;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_DIALOGENTRYSUBMIT)
        return Constants.CONST_TIPDIALOGENTRYSUBMIT_URL_BETA;
			else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORG)
				return Constants.CONST_CITYCONNECTORG_URL_BETA;
			else
				return null;
		}
		else if (Constants.CONST_BASEURL_ENV == "ALPHA")
		{
			// The ALPHA branch mirrors the other blocks but returns the ALPHA constants. The US
			// and UK incident-type codes map to separate constants, so the caller's choice of code
			// decides the region and nothing here inspects locale. The images-base code is a
			// third, separate entry that is resolved independently of those two.
			if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_INCIDENTS)
				return Constants.CONST_CRIMEREPORT_INCIDENTS_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_SEXOFFENDERS)
        return Constants.CONST_CRIMEREPORT_SEXOFFENDERS_URL_ALPHA;
			else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMETYPE)
				return Constants.CONST_CRIMETYPE_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SEXOFFENDER)
        return Constants.CONST_SEXOFFENDERIMAGE_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION)
        return Constants.CONST_SESSIONS_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SIGNUP)
        return Constants.CONST_SIGNUP_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_VIEWPORT)
        return Constants.CONST_CRIMEUPDATES_VIEWPORT_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_ADDRESS)
        return Constants.CONST_CRIMEUPDATES_ADDRESS_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_AGENCYALERTSIGNUP)
        return Constants.CONST_AGENCYALERTSIGNUP_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_TIPSOFT)
        return Constants.CONST_TIPSOFT_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_REPORTEDPROBLEMS)
        return Constants.CONST_REPORTEDPROBLEMS_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGS)
        return Constants.CONST_CITYCONNECTORGS_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGSIMAGES)
        return Constants.CONST_CITYCONNECTORGS_IMAGES_BASEURL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_US)
        return Constants.CONST_INCIDENTTYPE_IMAGES_URL_US_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_UK)
        return Constants.CONST_INCIDENTTYPE_IMAGES_URL_UK_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_IMAGES_BASE)
        return Constants.CONST_INCIDENTTYPE_IMAGES_BASE_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_TIPSLIST)
        return Constants.CONST_TIPSLIST_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_TIPDETAILS)
        return Constants.CONST_TIPDETAILS_URL_ALPHA;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_DIALOGENTRYSUBMIT)
        return Constants.CONST_TIPDIALOGENTRYSUBMIT_URL_ALPHA;
			else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORG)
				return Constants.CONST_CITYCONNECTORG_URL_ALPHA;
			else
				return null;
		}
		else if (Constants.CONST_BASEURL_ENV == "DEV")
		{
			// The DEV branch holds the last environment tested, and its chain ends, like the
			// others, in a null for an unmatched code. An environment string that matches none of
			// the four names never reaches any of these lookups and goes straight to the outer
			// else.
			if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_INCIDENTS)
				return Constants.CONST_CRIMEREPORT_INCIDENTS_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEREPORT_SEXOFFENDERS)
        return Constants.CONST_CRIMEREPORT_SEXOFFENDERS_URL_DEV;
			else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMETYPE)
				return Constants.CONST_CRIMETYPE_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SEXOFFENDER)
        return Constants.CONST_SEXOFFENDERIMAGE_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SESSION)
        return Constants.CONST_SESSIONS_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_SIGNUP)
        return Constants.CONST_SIGNUP_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_VIEWPORT)
        return Constants.CONST_CRIMEUPDATES_VIEWPORT_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CRIMEUPDATES_ADDRESS)
        return Constants.CONST_CRIMEUPDATES_ADDRESS_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_AGENCYALERTSIGNUP)
        return Constants.CONST_AGENCYALERTSIGNUP_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_TIPSOFT)
        return Constants.CONST_TIPSOFT_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_REPORTEDPROBLEMS)
        return Constants.CONST_REPORTEDPROBLEMS_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGS)
        return Constants.CONST_CITYCONNECTORGS_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORGSIMAGES)
        return Constants.CONST_CITYCONNECTORGS_IMAGES_BASEURL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_US)
        return Constants.CONST_INCIDENTTYPE_IMAGES_URL_US_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_UK)
        return Constants.CONST_INCIDENTTYPE_IMAGES_URL_UK_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_INCIDENTTYPES_IMAGES_BASE)
        return Constants.CONST_INCIDENTTYPE_IMAGES_BASE_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_TIPSLIST)
        return Constants.CONST_TIPSLIST_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_TIPDETAILS)
        return Constants.CONST_TIPDETAILS_URL_DEV;
      else if (crimeReportSoftURLType == Constants.CONST_TIPSAPI_URLTYPES_DIALOGENTRYSUBMIT)
        return Constants.CONST_TIPDIALOGENTRYSUBMIT_URL_DEV;
			else if (crimeReportSoftURLType == Constants.CONST_CRIMEREPORTAPI_URLTYPES_CITYCONNECTORG)
				return Constants.CONST_CITYCONNECTORG_URL_DEV;
			else
				return null;
		}
		else
			return null;
	}
}
