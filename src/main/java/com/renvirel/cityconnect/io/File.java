package com.renvirel.cityconnect.io;

import com.renvirel.cityconnect.utilities.PECalendar;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>
 * Provides methods to manipulate files.
 * </p>
 * 
 * <p>Methods reflect the .NET <b>File</b> Class Methods.
 * This implementation is intended only to expose the required API and it does not provide the full .NET functionality.
 * </p>
 */
public class File {

    /**
     * Source file not found error value used with copy(String, String, boolean);
     */
    public static final int COPYFILERESULTS_SourceFileNotFound = 1;

    /**
     * Destination file exists error value used with copy(String, String, boolean);
     */
    public static final int COPYFILERESULTS_DestinationFileExists = 2;

    /**
     * IO error value used with copy(String, String, boolean);
     */
    public static final int COPYFILERESULTS_IOError = 3;

    /**
     * File copied value used with copy(String, String, boolean);
     */ 
    public static final int COPYFILERESULTS_FileCopied = 4;

    /**
     *  Recursive methods errors logging tag.
     */
    private static String TAG = File.class.toString();
    
    /**
     * Copies an existing file to a new file.
     * 
     * @param sourceFileName A String containing the file to copy.
     * @param destinationFileName A String containing the name of the destination file.
     * @param overWriteDestination True if the destination file can be overwritten;
     *            otherwise, false.
     * 
     * @return COPYFILERESULTS_DestinationFileExists (2) if the destination file exists;
     *         COPYFILERESULTS_IOError (3) if an I/O error occurs;
     *         COPYFILERESULTS_FileCopied (4) if the file was copied.
     */
    public static int copy(String sourceFileName, String destinationFileName, boolean overWriteDestination) {
        // Starts as the I/O error code, so every early return below reports 3 unless copying
        // completes.
        int result = COPYFILERESULTS_IOError;

        // The source is not checked first; a missing source surfaces as FileNotFoundException and
        // returns 3, not COPYFILERESULTS_SourceFileNotFound.
        if (exists(destinationFileName) && !overWriteDestination) {
            result = COPYFILERESULTS_DestinationFileExists;
            System.out.println("File.copy(): Error -> destination file exists.");
        } else {
            // copy file if it's safe
            InputStream srcData = null;
            OutputStream destin = null;
            try {
                // create a streaming input source stream to the file that we
                // want to copy because the copy operation will occur in
                // chunks
                srcData = new FileInputStream(sourceFileName);
                
                // streaming output stream for the destination file
                destin = new FileOutputStream(destinationFileName, false);

                // choose a byte buffer
                byte[] buffer = new byte[1024];
                int ret;

                // copy data from source to the destination in chunks
                while ((ret = srcData.read(buffer)) > 0)
                    destin.write(buffer, 0, ret);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return result;
            } catch (IOException e) {
                System.out.println("File.copy(): Error -> " + e.getMessage());
                return result;
            } finally {
                // cleanup
                try {
                    if (srcData != null)
                        srcData.close();
                    // Flush before close so buffered bytes reach the file; an error here also
                    // returns 3.
                    if (destin != null) {
                        destin.flush();
                        destin.close();
                    }
                } catch (IOException e) {
                    System.out.println("File.copy(): Error -> " + e.getMessage());
                    // A return inside finally discards any pending return or exception from the
                    // try block.
                    return result;
                }
            }

            System.out.println("File.copy(): file copied.");
            result = COPYFILERESULTS_FileCopied;
        }

        return result;
    }

    /**
     * Renames either a file or directory.
     * 
     * @param sourcePath   The name of the file or directory to move.
     * @param destinationPath Either the new name and path of the file or the new name of the
     *            directory.
     * @param overwriteExistingFile True if the existing file can be overwritten; otherwise, false.
     * 
     * @return True if the file or directory was renamed; otherwise, false.
     *
     */
    public static boolean rename(String sourcePath, String destinationPath, boolean overwriteExistingFile) {
        boolean renamed = false;

        // test whether the source and destination exist on the file system
        if (exists(sourcePath) && !Directory.exists(destinationPath)) {
            // destination exists -> check whether to proceed
            if (exists(destinationPath)) {
                // proceed if we have permission to overwrite
                if (overwriteExistingFile) {
                    // remove the destination file
                    if (!delete(destinationPath)) {
                        return renamed;
                    }
                }
                else {
                    return renamed;
                }
            }

            java.io.File fileSrce = new java.io.File(sourcePath);
            java.io.File fileDest = new java.io.File(destinationPath);

            // renameTo can fail across file systems; nothing falls back to copying here.
            if (fileSrce.renameTo(fileDest))
                renamed = true;
        }

        return renamed;
    }

    /**
     * Deletes the specified file.
     * 
     * @param path The name of the file to be deleted.
     * 
     * @return True if the file was deleted; otherwise, false.
     */
    public static boolean delete(String path) {
        boolean result = false;

        if (existsAsFile(path)) {
            java.io.File file = new java.io.File(path);
            result = file.delete();

            if (result)
                System.out.println("File.delete(): file deleted -> " + path);
                else
                    System.out.println("File.delete(): file not deleted -> " + path);
        } else if (Directory.exists(path)) {
            // let the caller know the file is a directory
            result = false;
            System.out.println("File.delete(): path refers to a directory -> " + path);
        } else {
            result = false;
            System.out.println("File.delete(): file not found -> " + path);
        }

        return result;
    }

    /**
     * Determines whether the specified file exists.
     * 
     * @param path The file to check.
     * 
     * @return True if the caller has the required permissions and path contains the name of an existing file;
     *         otherwise, false.
     */
    public static boolean exists(String path) {
        boolean result = false;

        java.io.File file = new java.io.File(path);

        // Returns true for directories as well as files; use existsAsFile to exclude directories.
        result = file.exists();

        return result;
    }

    /**
     * Unlike exists, this is true only for regular files.
     */
    public static boolean existsAsFile(String path) {
        java.io.File file = new java.io.File(path);

        boolean existsFile = file.exists();
        boolean isFile = file.isFile();

        return (existsFile && isFile);
    }

    /**
     * Same as Directory.exists: true only for an existing directory.
     */
    public static boolean existsAsDirectory(String path) {
        java.io.File file = new java.io.File(path);

        boolean existsAsDir = file.exists();
        boolean isDirectory = file.isDirectory();

        return (existsAsDir && isDirectory);
    }

    /**
     * Creates a new <b>java.io.File</b> object for the specified path.
     * <p>
     * Nothing is created on the file system.
     * </p>
     * @param path The path of the file.
     * 
     * @return The new file object.
     */
    public static java.io.File createNew(String path) {
        java.io.File result = null;

        result = new java.io.File(path);

        return result;
    }

    /**
     * Gets a file's size as a bytes count.
     * 
     * @param path The full path to the file.
     * 
     * @return -1 if the path does not refer to a file;
     *         -2 if the path refers to a directory;
     *         otherwise, the size.
     */
    public static Long getSize(String path) {
        Long result;

        if (existsAsFile(path)) {
            java.io.File file = new java.io.File(path);
            result = file.length();
        } else if (Directory.exists(path)) {
            System.out.println("File.getSize(): path refers to a directory -> " + path);
            result = -2L;
        } else {
            System.out.println("File.getSize(): file not found -> " + path);
            result = -1L;
        }

        return result;
    }

    /**
     * Returns the date and time the file was last written to.
     * 
     * @param path The file path to check.
     * 
     * @return The last write date and time.
     */
    public static PECalendar getLastWriteTime(String path) {
        PECalendar result = null;

        if (existsAsFile(path)) {
            java.io.File file = new java.io.File(path);
            // lastModified returns 0 when the value cannot be read, which gives the epoch rather
            // than null.
            result = PECalendar.createPECalendar(file.lastModified());
        } else if (Directory.exists(path))
            System.out.println("File.getLastWriteTime(): path refers to a directory -> " + path);
        else
            System.out.println("File.getLastWriteTime(): file not found -> " + path);

        return result;
    }

    /**
     * Opens a binary file, reads the contents of the file into a byte array, and then closes the file.
     * 
     * @param fileName A String containing the file to open for reading.
     * @return A byte array containing the contents of the file.
     * @throws IOException Thrown if an IOException occurs.
     */
    public static byte[] readFileToByteArray(String fileName) throws IOException {
        byte[] result;
        Long fileLength;
        InputStream is;
        int bytesRead;

        // test for presence of file
        if (existsAsFile(fileName)) {
            // test for valid file length
            fileLength = getSize(fileName);
            // An empty file needs no stream, so nothing is opened.
            if (fileLength == 0)
                result = new byte[0];
            else if (fileLength > Integer.MAX_VALUE) {
                // throw an exception
                throw new IOException("File size is too large to read to byte array.");
            } else {
                // assign the byte array by length
                result = new byte[fileLength.intValue()];
    
                // the stream for reading the file data
                is = new FileInputStream (fileName);
    
                // read the file contents into the byte array and confirm
                bytesRead = is.read(result);
                if (bytesRead < fileLength.intValue()) {
                    // throw an exception
                    throw new IOException("Unable to completely read contents to byte array for file: "+ fileName);
                }
    
                // close the stream
                is.close();
            }
        }
        else
        {
            throw new IOException ("readFileToByteArray(): File not found: "+ fileName);
        }
        
        return result;    
    }
}
