/*
 * Resolves, once at class initialization, the working, Java home, user home and temp directories
 * from system properties, plus a .tordafen folder under user home and another under temp. The
 * helper methods resolve a subdirectory name under one of those two folders and can create it.
 */
package com.tordafen.fileutils;

import java.io.File;

/**
 * This class lists some significant folders of
 * program, user and application.
 * Please use a deep analysis before adding something to this class.
 */
public final class SpecialFolders
{
   /**
    * System property that getHomeDirectory always sets, here to user.home, to record which source
    * gave the home path.
    */
   private static final String USER_HOME_METHOD = "lp.user.home.method";
   
   private SpecialFolders()
   {
   };

   public static final String DOT_LEX_PERSONA_DIRECTORY_NAME =
         ".tordafen";
   public static final String KEYSTORES_DIRECTORY_NAME = "keystores";
   public static final String CRL_DIRECTORY_NAME = "crl";
   public static final String CRLS_DIRECTORY_NAME = "crls";
   public static final String CRL_ARCHIVE_DIRECTORY_NAME = "crl_archive";
   public static final String CRLS_ARCHIVES_DIRECTORY_NAME = "crls_archives";
   public static final String OCSP_DIRECTORY_NAME = "ocsp";
   public static final String PLUGINS_DIRECTORY_NAME = "plugins";
   public static final String LIB_DIRECTORY_NAME = "lib";
   public static final String DOCUMENTATIONS_DIRECTORY_NAME = "docs";
   public static final String LOG_DIRECTORY_NAME = "log";
   public static final String TEMP_DIRECTORY_NAME = "temp";
   
   public static final String USER_DIR_KEY = "user.dir";
   public static final File WORKING_DIRECTORY = FileUtilities
         .tryToCreateCanonicalFileFromSystemProperty(USER_DIR_KEY);

   public static final String JAVA_HOME_KEY = "java.home";
   public static final File JAVA_HOME = FileUtilities
         .tryToCreateCanonicalFileFromSystemProperty(JAVA_HOME_KEY);

   public static final String USER_HOME_KEY = "user.home";
   /**
    * Static fields initialize in textual order, so USER_HOME must stay above the next line; if it
    * were still null there, new File(null, ".tordafen") would give the relative path .tordafen.
    */
   public static final File USER_HOME = getHomeDirectory();
   public static final File USER_HOME_DOT_LEX_PERSONA = new File(USER_HOME, ".tordafen");

   public static final String JAVA_IO_TMPDIR = "java.io.tmpdir";
   public static final File TEMP = FileUtilities
         .tryToCreateCanonicalFileFromSystemProperty(JAVA_IO_TMPDIR);
   public static final File TEMP_DOT_LEX_PERSONA = new File(TEMP, ".tordafen");
   
   
   /**
    * Candidate document folders; none of them is checked for existence.
    */
   public static final File DOCUMENTS = new File( USER_HOME, "Documents" );
   public static final File MY_DOCUMENTS = new File( USER_HOME, "My Documents" );
   public static final File MES_DOCUMENTS = new File( USER_HOME, "Mes Documents" );
   
   /**
    * Retrieve user home directory.
    * @return the user home directory.
    */
   public static File getHomeDirectory()
   {
      simpleDebug("Searching user home directory...");

      String home = null;

      String javaVersion = System.getProperty("java.specification.version");
      simpleDebug("Java version: " + javaVersion);

      // For debug;
      Boolean forceUserHome = Boolean.getBoolean("force.user.home");
      if (forceUserHome != null && forceUserHome)
      {
         home = System.getProperty("user.home");
         simpleDebug("User home from System property user.home: " + home);
         System.setProperty(USER_HOME_METHOD, USER_HOME_KEY);
      }

      // Fallback: system property user.home
      if (home == null)
      {
         // Runs when the forced branch was skipped or found no value; both branches read the same
         // property.
         home = System.getProperty(USER_HOME_KEY);
         simpleDebug("User home from System property user.home: " + home);
         System.setProperty(USER_HOME_METHOD, USER_HOME_KEY);
      }

      return FileUtilities.tryToCreateCanonicalFile(home);

   }

   /**
    * The mkdirs result is ignored, so the File is returned whether or not the directory exists
    * afterwards; for example, LOG_DIRECTORY_NAME gives user.home/.tordafen/log.
    */
   public static final File createUserHomeLPSubDirectory(String subDirectoryName)
   {
      File directory = locateUserHomeLPSubDirectory(subDirectoryName);
      directory.mkdirs();
      return directory;
   }
   
   public static final File locateUserHomeLPSubDirectory(String subDirectoryName)
   {
      return new File(USER_HOME_DOT_LEX_PERSONA, subDirectoryName);
   }
   
   /**
    * Works like the user home variant but under the temp .tordafen folder; for example,
    * TEMP_DIRECTORY_NAME gives java.io.tmpdir/.tordafen/temp.
    */
   public static final File createTempLPSubDirectory(String subDirectoryName)
   {
      File directory = locateTempLPSubDirectory( subDirectoryName );
      directory.mkdirs();
      return directory;
   }
   
   public static final File locateTempLPSubDirectory(String subDirectoryName)
   {
      return new File(TEMP_DOT_LEX_PERSONA, subDirectoryName);
   }
   
   /**
    * Prints to standard output unconditionally, including during class initialization through
    * getHomeDirectory.
    */
   private static void simpleDebug(Object object)
   {
      System.out.println( object );
   }
}
