package com.renvirel.cityconnect.io;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * Provides methods to manipulate file system directories.
 * </p>
 * 
 * <p>Methods reflect the .NET <b>Directory</b> Class Methods.
 * This implementation is intended only to expose the required API and it does not provide the full .NET functionality.
 * 
 */
public class Directory {

    /**
     *  Recursive methods errors logging tag.
     */
    private static String TAG = Directory.class.toString();
    
    /**
     * Creates a new directory, including any missing parent directories.
     * <p>
     * Nothing is created if the path already exists as a directory or a file.
     * </p>
     * 
     * @param fullPath Fully-qualified path of the directory to create.
     * @return True if the directory was created; otherwise, false.
     */
    public static boolean createDirectory(String fullPath) {
        // Stays false when the path already exists in any form, so false does not by itself mean
        // failure.
        boolean fileCreated = false;

        // don't do anything if the directory exists
        if ((!exists(fullPath)) && (!File.exists(fullPath))) {

            // create the return value
            java.io.File dir = new java.io.File(fullPath);

            // mkdirs creates missing parents as well and returns false if any level could not be
            // made.
            fileCreated = dir.mkdirs();
        }

        return fileCreated;
    }

    /**
     * Create specified directory. 
     * 
     * @param path The directory path to create.
     * @return True if the directory already exists or was created; otherwise false.
     */
    public static boolean validateExistenceOfDirectory(String path) {
        boolean result = false;

        // An existing directory counts as success without touching the file system.
        if (exists(path))
            result = true;
        else if (File.exists(path))
            result = false;
        else {
            java.io.File dir = new java.io.File(path);
            // The mkdirs return value is ignored; isDirectory below decides the outcome, so a
            // directory made concurrently by another caller still counts as success.
            dir.mkdirs();
            result = dir.isDirectory();
        }

        return result;
    }

    /**
     * Renames a directory.
     * 
     * @param sourceDirectory Directory path to rename.
     * @param destinationDirectory The new name or path of the directory.
     * @return True if the directory was renamed; otherwise, false.
     */
    public static boolean rename(String sourceDirectory, String destinationDirectory) {
        boolean renamed = false;
        // Refuses to replace an existing destination directory; a plain file at the destination is
        // left for renameTo to handle.
        if (exists(sourceDirectory) && !exists(destinationDirectory)) {
            java.io.File dirSrce = new java.io.File(sourceDirectory);
            java.io.File dirDest = new java.io.File(destinationDirectory);
            renamed = dirSrce.renameTo(dirDest);
        }
        return renamed;
    }

    /**
     * Deletes an empty directory.
     * 
     * @param path The name of the directory to delete.
     * @return True if the directory was deleted; otherwise, false.
     */
    public static boolean delete(String path) {
        boolean deleted = false;

        // java.io.File.delete only removes a directory when it is empty, so a non-empty directory
        // returns false here.
        if (exists(path)) {
            java.io.File file = new java.io.File(path);
            deleted = file.delete();
        } else if (File.exists(path))
            System.out.println("Directory.delete(): path refers to a file -> " + path);
        else
            System.out.println("Directory.delete(): path not found -> " + path);

        return deleted;
    }

    /**
     * Recursively deletes a directory.
     * @param file The directory to delete.
     * @return True if the directory was successfully deleted; otherwise, false.
     * @throws IOException if an error occurs.
     */
    public static boolean deleteRecursively(java.io.File file) throws IOException {
        boolean result = false;
    
        // A missing path or a plain file gives false without an exception; only directories are
        // removed.
        if (file.isDirectory()) {
            // The canonical path is captured before deletion because it cannot be resolved once
            // the directory is gone.
            String dir = file.getCanonicalPath();
            // Removes the whole tree, including files; a failure part-way throws IOException and
            // may leave some contents deleted.
            org.apache.commons.io.FileUtils.deleteDirectory(file);
            Log.i(TAG, "Directory deleted recursively: " + dir);
            result = true;
        }
        
        return result;    
    }
    
    /**
     * Recursively deletes a directory.
     * @param path The path of the directory to delete.
     * @return True if the directory was successfully deleted; otherwise, false.
     * @throws IOException if an error occurs.
     */
    public static boolean deleteRecursively(String path) throws IOException {
        boolean result = false;
    
        // Uses the absolute rather than the canonical path for the log, so symbolic links are not
        // resolved in the message.
        java.io.File file = File.createNew(path);
        
        if (file.isDirectory()) {
            String dir = file.getAbsolutePath();
            org.apache.commons.io.FileUtils.deleteDirectory(file);
            Log.i(TAG, "Directory deleted recursively: " + dir);
            result = true;
        }
        
        return result;    
    }
    
    /**
     * Determines whether the specified directory exists.
     * 
     * @param path The directory to check.
     * @return True if the caller has the required permissions and path contains the name of an existing directory; otherwise, false.
     */
    public static boolean exists(String path) {
        java.io.File file = new java.io.File(path);

        // isDirectory already implies existence, so the result equals isDirectory alone.
        boolean existsAsFile = file.exists();
        boolean existsAsDir = file.isDirectory();

        return (existsAsFile && existsAsDir);
    }

    /**
     * Gets the names of subdirectories in the specified directory.
     * 
     * @param path The relative or absolute file path.
     * @param filenameFilter The FilenameFilter that selects only the specified directories in the result set.
     * 
     * @return An array of type java.io.File[].
     */
    public static java.io.File[] getDirectories(String path, FilenameFilter filenameFilter) {
        java.io.File[] result = null;

        // Returns null, not an empty array, when the path is not a directory.
        if (exists(path)) {
            java.io.File filePath = new java.io.File(path);
            // listFiles can return null on an I/O error, in which case null is returned.
            java.io.File[] files = filePath.listFiles(filenameFilter);
            if (files == null)
                return result;

            // compute the size of the directories only
            int dirCount = 0;
            // Two passes, one to size the array exactly and one to fill it, so no list is needed;
            // e.g. 3 entries with 2 directories give an array of 2.
            for (int i = 0; i < files.length; i++)
                if (files[i].isDirectory())
                    dirCount++;

            result = new java.io.File[dirCount];

            // copy subdirectory names to the return value
            int j = 0;
            for (int i = 0; i < files.length; i++)
                if (files[i].isDirectory())
                    result[j++] = files[i];
        }

        return result;
    }

    /**
     * Gets the names of files that meet all criteria in the specified directory path.
     * 
     * @param path The relative or absolute file path
     *            
     * @return An array of type java.io.File[].
     * 
     * @throws IOException if an error occurs.
     */
    public static java.io.File[] getFiles(String path) throws IOException {
        // The casts choose the FilenameFilter overload; a bare null would be ambiguous with the
        // FileFilter overloads.
        return getFiles(path, (FilenameFilter)null, false, (FilenameFilter) null);
    }

    /**
     * Gets the names of files that meet all criteria in the specified directory path.
     * 
     * @param path The relative or absolute file path
     *            
     * @param filenameFilter The FilenameFilter to select path in the returned collection.
     * 
     * @return An array of type java.io.File[].
     * 
     * @throws IOException if an error occurs.
     */
    public static java.io.File[] getFiles(String path, FilenameFilter filenameFilter) throws IOException {
        return getFiles(path, filenameFilter, false, null);
    }

    /**
     * Gets the names of files that meet all criteria in the specified directory path.
     * 
     * @param path The relative or absolute file path
     *            
     * @param filenameFilter The FilenameFilter to select files in the returned collection.
     * 
     * @param directoryTree True to traverse the directory tree; otherwise, false.
     * 
     * @return An array of type java.io.File[].
     * 
     * @throws IOException if an error occurs.
     */
    public static java.io.File[] getFiles(String path, FilenameFilter filenameFilter, 
                                          boolean directoryTree) throws IOException { 
        return getFiles(path, filenameFilter, directoryTree, null);
    }
    
    /**
     * Gets the names of files that meet all criteria in the specified directory path.
     * 
     * @param path The relative or absolute file path
     *            
     * @param filenameFilter The FilenameFilter to select files in the returned collection.
     * 
     * @param directoryTree True to traverse the directory tree; otherwise, false.
     * 
     * @param directoryFilter The FilenameFilter to select paths to traverse in the returned collection.
     * 
     * @return An array of type java.io.File[].
     * 
     * @throws IOException if an error occurs.
     */
    public static java.io.File[] getFiles(String path, FilenameFilter filenameFilter, 
                                          boolean directoryTree, FilenameFilter directoryFilter) throws IOException {
        return getFiles(path, filenameFilter, directoryTree, directoryFilter, null, null);
    }

    /**
     * Gets the names of files that meet all criteria in the specified directory path.
     * 
     * @param path The relative or absolute file path
     * 
     * @param filenameFilter The FilenameFilter to select files in the returned collection.
     * 
     * @param traverseDirectoryTree True to traverse the directory tree; otherwise, false.
     * 
     * @param directoryFilter The FilenameFilter to select paths to traverse in the returned collection.
     * 
     * @param ignoreFiles The full pathnames of the files to ignore, where the key indicates the pathname.
     * @param ignoreDirs The full pathnames of the directories to ignore, where the key indicates the pathname.
     * 
     * @return An array of type java.io.File[]; null if no files were found.
     * 
     * @throws IOException if an error occurs.
     */
    public static java.io.File[] getFiles(String path, FilenameFilter filenameFilter, 
                                          boolean traverseDirectoryTree, FilenameFilter directoryFilter,
                                          HashMap<String, String> ignoreFiles, HashMap<String, String> ignoreDirs) throws IOException {
        java.io.File[] result = null;
        
        // get all the matching files on this path
        ArrayList<java.io.File> filesFoundList = new ArrayList<java.io.File>();
        // Accumulates into one shared list across the recursion instead of merging arrays at each
        // level.
        getFiles(path, filenameFilter, traverseDirectoryTree, directoryFilter, ignoreFiles, ignoreDirs, filesFoundList);

        // copy array list results into array
        if (filesFoundList.size() > 0) {
            result = new java.io.File[filesFoundList.size()];
            for (int i = 0; i < filesFoundList.size(); i++)
                result[i] = filesFoundList.get(i);
        }

        return result;
    }

    /**
     * Gets the names of files that meet all criteria in the specified directory path.
     * 
     * @param path The relative or absolute file path.
     * 
     * @param filenameFilter The FilenameFilter to select files in the returned collection.
     * 
     * @param traverseDirectoryTree True to traverse the directory tree; otherwise, false.
     * 
     * @param directoryFilter The FilenameFilter to select paths to traverse in the returned collection.
     * 
     * @param ignoreFiles The list of full pathnames of the files to ignore, where the key indicates the pathname.
     * 
     * @param ignoreDirs The list of full pathnames of the diretories to ignore, where the key indicates the pathname.
     * 
     * @param filesFoundList The list of files meeting the specified criteria.
     * 
     * @throws IOException 
     */
    private static void getFiles(String path, FilenameFilter filenameFilter, 
                                 boolean traverseDirectoryTree, FilenameFilter directoryFilter,
                                 HashMap<String, String> ignoreFiles, HashMap<String, String> ignoreDirs, 
                                 ArrayList<java.io.File> filesFoundList) throws IOException {
        // A missing path or a plain file adds nothing and raises no error.
        if (exists(path)) {

            java.io.File dir = new java.io.File(path);
            // A null filter lists every entry; the filter may also pass directories, which the
            // isFile test below drops.
            java.io.File[] matchedFiles = dir.listFiles(filenameFilter);

            if (matchedFiles != null) {
                // get files and add to the existing list
                for (int i = 0; i < matchedFiles.length; i++) {
                    java.io.File file = matchedFiles[i];
                    
                    // add the file if it's readable
                    if (file.isFile() && file.canRead()) {
                        // check for ignore
                        String fullPathName = file.getCanonicalPath();
                        if (ignoreFiles != null) {
                            if (!ignoreFiles.containsKey(fullPathName))
                                filesFoundList.add(file);
                        } else
                            filesFoundList.add(file);
                    }
                }
            }

            // traverse the subdirectory tree if specified
            if (traverseDirectoryTree) {
                // traverse the specified directory using the specified filter
                java.io.File[] matchedDirs = dir.listFiles(directoryFilter);

                if (matchedDirs != null) {
                    // get files in subdirectories
                    String currentDirectory = null;
                    for (int i = 0; i < matchedDirs.length; i++) {
                        java.io.File subDir = matchedDirs[i];
                        
                        // Unreadable subdirectories are skipped silently rather than failing the
                        // whole search.
                        if (subDir.isDirectory() && subDir.canRead()) {
                            
                            // check for ignore
                            currentDirectory = subDir.getCanonicalPath();
                            if (ignoreDirs != null) {
                                if (!ignoreDirs.containsKey(currentDirectory))
                                    getFiles(currentDirectory, filenameFilter, 
                                             traverseDirectoryTree, directoryFilter,  
                                             ignoreFiles, ignoreDirs, 
                                             filesFoundList);
                            } else
                                getFiles(currentDirectory, filenameFilter, 
                                         traverseDirectoryTree, directoryFilter,  
                                         ignoreFiles, ignoreDirs, 
                                         filesFoundList);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * (Overloaded) Gets the names of files that meet the specified criteria in the specified directory path. 
     * 
     * @param path The relative or absolute file path.
     * 
     * @param fileFilter The FileFilter to select files in the returned collection.
     * 
     * @return An array of type java.io.File[].
     * 
     * @throws IOException if an error occurs.
     */
    public static java.io.File[] getFiles(String path, FileFilter fileFilter) throws IOException {
        // The null traversal filter resolves to the FileFilter overload because fileFilter is
        // typed FileFilter.
        return getFiles(path, fileFilter, false, null);
    }

    /**
     * (Overloaded) Gets the names of files that meet the specified criteria in the specified directory path. 
     * 
     * @param path The relative or absolute file path.
     * 
     * @param fileFilter The FileFilter to select files in the returned collection.
     * 
     * @param directoryTree True to traverse the directory tree; otherwise, false.
     * 
     * @return An array of type java.io.File[].
     * 
     * @throws IOException if an error occurs.
     */
    public static java.io.File[] getFiles(String path, FileFilter fileFilter, boolean directoryTree) throws IOException {
        return getFiles(path, fileFilter, directoryTree, null);
    }
    
    /**
     * (Overloaded) Gets the names of files that meet the specified criteria in the specified directory path. 
     * 
     * @param path The relative or absolute file path.
     * 
     * @param fileFilter The FileFilter to select files in the returned collection.
     * 
     * @param traverseDirectoryTree True to traverse the directory tree; otherwise, false.
     * 
     * @param directoryFilter The FileFilter to select directories in the returned collection.
     * 
     * @return An array of type java.io.File[].
     * 
     * @throws IOException if an error occurs.
     */
    public static java.io.File[] getFiles(String path, FileFilter fileFilter, 
                                          boolean traverseDirectoryTree, FileFilter directoryFilter) throws IOException {
        java.io.File[] result = null;
        
        // get all the matching files on this path
        ArrayList<java.io.File> filesFoundList = new ArrayList<java.io.File>();
        getFiles(path, fileFilter, traverseDirectoryTree, directoryFilter, filesFoundList);

        // copy array list results into array
        if (filesFoundList.size() > 0) {
            result = new java.io.File[filesFoundList.size()];
            for (int i = 0; i < filesFoundList.size(); i++)
                result[i] = filesFoundList.get(i);
        }

        return result;
    }
    
    /**
     * Same walk as the FilenameFilter version but without ignore lists; an unreadable listing
     * adds nothing.
     */
    private static void getFiles(String path, FileFilter fileFilter, 
                                 boolean traverseDirectoryTree, FileFilter directoryFilter,
                                 ArrayList<java.io.File> filesFoundList) throws IOException {
        if (exists(path)) {
            java.io.File dir = new java.io.File(path);
            java.io.File[] matchedFiles = dir.listFiles(fileFilter);
           
            // get files and add to the existing list
            for (int i = 0; matchedFiles != null && i < matchedFiles.length; i++) {
                // add the file if it's readable
                if (matchedFiles[i].isFile() && matchedFiles[i].canRead())
                    filesFoundList.add(matchedFiles[i]);
            }

            // traverse the subdirectory tree if specified
            if (traverseDirectoryTree) {

                // traverse the specified directory using the specified filter
                java.io.File[] matchedDirs = dir.listFiles(directoryFilter);

                // get files in subdirectories
                for (int i = 0; matchedDirs != null && i < matchedDirs.length; i++) {
                    // recurse into the directory if it's readable
                    if (matchedDirs[i].isDirectory() && matchedDirs[i].canRead()) {
                        getFiles(matchedDirs[i].getCanonicalPath(), fileFilter, traverseDirectoryTree, directoryFilter, filesFoundList);
                    }
                }
            }
        }
    }

    /**
     * (Overloaded) Gets the number of files under a specified directory.
     * 
     * @param path The relative or absolute file path.
     * 
     * @return The number of files under a specified directory;
     *         otherwise, -1 if the path is not found,
     *         and -2 if the path refers to a file.
     */
    public static int getFileCount(String path) {
        return getFileCount(path, null);
    }

    /**
     * (Overloaded) Gets the number of files under a specified directory for specified search criteria.
     * 
     * @param path The relative or absolute file path.
     * @param filenameFilter The FilenameFilter to select specific files to retrieve for count.
     * 
     * @return The number of files under a specified directory for the specified search criteria;
     *         otherwise, -1 if the path is not found,
     *         and -2 if the path refers to a file.
     */
    public static int getFileCount(String path, FilenameFilter filenameFilter) {
        int result;

        // Counts the direct entries only, including subdirectories, and does not recurse.
        if (exists(path)) {
            java.io.File file = new java.io.File(path);
            java.io.File[] files = file.listFiles(filenameFilter);
            result = (files != null) ? files.length : -1;
        } else if (File.exists(path)) {
            System.out.println("Directory.getFileCount(): path refers to a file -> " + path);
            // Negative codes keep errors apart from a valid count of 0: -1 means not found and -2
            // means a file.
            result = -2;
        } else {
            System.out.println("Directory.getFileCount(): path not found -> " + path);
            result = -1;
        }

        return result;
    }

    /**
     * Used to the get required external storage state.
     * @return String containing the required external storage state.
     */
    public static String getExternalStorageState() {
        // Thin wrappers so callers use this class instead of calling Environment directly.
        return Environment.getExternalStorageState();
    }

    /**
     * Used to get the data directory.
     * @return The data directory.
     */
    public static java.io.File getDataDirectory() {
        return Environment.getDataDirectory();
    }

    /**
     * Used to get the primary shared/external storage directory of the device.
     * @return The primary shared/external storage directory.
     */
    public static java.io.File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Used to get a standard public directory for placing files of a particular type.
     * @param type The type of storage directory to return, such as Environment.DIRECTORY_MUSIC.
     * @return The public directory for the specified type.
     */
    public static java.io.File getExternalStoragePublicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }

    /**
     * Used to get the current working directory on the system.
     * @return String containing the current working directory.
     */
    public static String getCurrentWorkingDirectory() {
        // The system property holding the current working directory; on Android this is usually
        // the root.
        String USER_DIR_KEY = "user.dir";
        String workingDir = System.getProperty(USER_DIR_KEY);
        System.out.println("Working Directory: " + workingDir);

        return workingDir;
    }

    /**
     * Used to get the application's data directory.
     * @return String containing the application's data directory; the package name if it cannot be determined.
     */
    public static String getApplicationDataDirectory(Context context) {
        PackageManager manager = context.getPackageManager();
        String applicationName = context.getPackageName();
        // The package name is preset as the fallback, so a lookup failure returns a name instead
        // of null.
        String dataDir = applicationName;
        PackageInfo info;
        try {
            info = manager.getPackageInfo(applicationName, 0);
            // A flags value of 0 requests the basic PackageInfo, which is enough to read
            // applicationInfo.dataDir.
            dataDir = info.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("yourtag", "Error Package name not found ", e);
        } catch (Exception e) {
            Log.e("yourtag", "Error Package name not found ", e);
        } 
        
        return dataDir;
    }
}
