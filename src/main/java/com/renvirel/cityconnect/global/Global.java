/*
 * Keeps the session cookies in an ORMLite cookie table, reached through
 * DatabaseHelperService.dbaseHelper, and mirrors them into MyApplication's session cookie list.
 * storeSessionCookiesInDbase clears the table and the list, inserts the new rows, then reloads
 * them, so the list matches what was written. userIsLoggedIn asks AccountHelper for an active
 * account. The openReportDialog overloads log a message and show it in an alert dialog. The
 * closeActivity variants can also finish the calling Activity when Ok is pressed, passing the
 * context and flag through two static fields.
 */
package com.renvirel.cityconnect.global;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.renvirel.cityconnect.cca.MyApplication;
import com.renvirel.cityconnect.data.AccountHelper;
import com.renvirel.cityconnect.model.AccountDbase;
import com.renvirel.cityconnect.model.CookieDbase;
import com.renvirel.cityconnect.services.DatabaseHelperService;

import java.net.URI;
import java.sql.SQLException;
import java.util.List;

public class Global
{
    private static final String 		TAG							= Global.class.toString();
    
    /**
     * Set by the closeActivity overloads of openReportDialog and read by their Ok listener at
     * click time, so a click acts on the context and flag of the latest such call.
     */
    static public Context               openReportDialogContext;
    static public Boolean               openReportDialogCloseActivity;
    
    // Delete all session cookies from dbase.
    public static void clearSessionCookiesInDbase() throws SQLException
    {
        // A delete builder with no where clause prepares a delete of every row in the cookie
        // table.
        DeleteBuilder<CookieDbase, Integer>     deleteBldr = DatabaseHelperService.dbaseHelper.getCookieDao().deleteBuilder();
        PreparedDelete<CookieDbase>             prepdDelete = deleteBldr.prepare();
        
        DatabaseHelperService.dbaseHelper.getCookieDao().delete(prepdDelete);
        // The in-memory list is reset as well, so it never keeps cookies that the table no longer
        // has.
        MyApplication.getInstance().setSessionCookies(null);
    }
    
    
    /**
     * Replaces the application's session cookies with every row of the cookie table. The list is
     * set to null before the query runs, so if the query throws SQLException the list stays null.
     */
    public static void loadSessionCookiesFromDbase() throws SQLException
    {
        QueryBuilder<CookieDbase, Integer>      queryBldr;
        PreparedQuery<CookieDbase>              prepdQuery;
        List<CookieDbase>                       cookies;
        
        // Reset first so an empty table leaves the session list empty rather than holding stale
        // cookies.
        MyApplication.getInstance().setSessionCookies(null);
        queryBldr = DatabaseHelperService.dbaseHelper.getCookieDao().queryBuilder();
        prepdQuery = queryBldr.prepare();
        
        cookies = DatabaseHelperService.dbaseHelper.getCookieDao().query(prepdQuery);
        if (cookies.size() > 0)
        {
            MyApplication.getInstance().setSessionCookies(cookies);
            // restore is called on every loaded row, through the objects now held by the
            // application.
            for (CookieDbase cookie : MyApplication.getInstance().getSessionCookies())
            {
                cookie.restore();
            }
        }
    }
    
    /**
     * Clears the table and memory, inserts one row per string tagged with uri, then reloads. An
     * empty list leaves both cleared, and an exception partway through the loop leaves only the
     * rows created so far.
     */
    public static void storeSessionCookiesInDbase(List<String> cookiesStr, URI uri) throws Exception
    {
        // Clear out old cookies from dbase
        clearSessionCookiesInDbase();
        
        // Store passed-in cookies
        for (String cookieStr: cookiesStr)
        {
            CookieDbase cookie = new CookieDbase(cookieStr, uri);
            DatabaseHelperService.dbaseHelper.getCookieDao().create(cookie);
        }
        
        // Fetch stored cookies
        loadSessionCookiesFromDbase();
    }
    
    /**
     * True when AccountHelper returns a non-null active account; no other check is made.
     */
    public static boolean userIsLoggedIn() throws SQLException
    {
        AccountDbase            account;

        account = AccountHelper.getActiveAccountInfo();
        
        return account != null;
    }
    
    /**
     * A null exception is shown as the text "null"; otherwise the exception's message goes to the
     * string overload.
     */
    static public void openReportDialog(Context context, String title, Exception ex)
    {
        Log.i(TAG, "openReportDialog().1: " + (ex != null ? ex.getMessage() : "null"));
        
        Global.openReportDialog(context, title, ex == null ? "null" : ex.getMessage());
    }
    
    /**
     * Shows a dialog whose Ok button only dismisses it; the calling screen stays open.
     */
    static public void openReportDialog(Context context, String title, String report)
    {
        Log.i(TAG, "openReportDialog().2: " + (report == null ? "null" : report));
        // Open report in an alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
               .setMessage(report)
               .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       dialog.cancel();
                   }
               });
        builder.show();    
    }
    
    static public void openReportDialog(Context context, String title, Exception ex, boolean closeActivity)
    {
        Log.i(TAG, "openReportDialog().1: " + (ex != null ? ex.getMessage() : "null"));
        
        openReportDialog(context, title, ex == null ? "null" : ex.getMessage(), closeActivity);
    }
    
    /**
     * Works like the plain overload, but first stores context and flag in the static fields. When
     * closeActivity is true, context must be an Activity, because the listener casts it in order
     * to finish it.
     */
    static public void openReportDialog(Context context, String title, String report, boolean closeActivity)
    {
        Log.i(TAG, "openReportDialog().3: " + (report == null ? "null" : report));
        // Open report in an alert dialog
        openReportDialogContext = context;
        openReportDialogCloseActivity = closeActivity;
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
               .setMessage(report)
               .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       dialog.cancel();
                       // Reads the static flag when clicked, not the closeActivity parameter.
                       if (Global.openReportDialogCloseActivity)
                       {
                           ((Activity)Global.openReportDialogContext).finish();
                       }
                   }
               });
        builder.show();
    }
}
